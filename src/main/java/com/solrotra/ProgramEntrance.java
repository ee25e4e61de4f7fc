/*
 * Entry point that only prints one fixed line to standard output.
 */
package com.solrotra;

public class ProgramEntrance {
	public static void main(String[] args) {
		System.out.println("程序入口");
	}
}
