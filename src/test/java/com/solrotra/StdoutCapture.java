/*
 * Swaps System.out for a UTF-8 buffer while the action runs, restores it in finally even if the
 * action throws, and returns the captured text.
 */
package com.solrotra;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * 测试辅助：捕获标准输出
 */
public class StdoutCapture {

	public static String capture(Runnable action) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			action.run();
		} finally {
			System.setOut(old);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
}
