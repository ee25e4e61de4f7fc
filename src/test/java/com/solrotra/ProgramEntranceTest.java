/*
 * Checks that ProgramEntrance.main prints exactly its entrance text, with the surrounding
 * whitespace trimmed.
 */
package com.solrotra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class ProgramEntranceTest {

	@Test
	void mainPrintsEntrance() {
		String out = StdoutCapture.capture(() -> ProgramEntrance.main(new String[0]));
		assertEquals("程序入口", out.trim());
	}
}
