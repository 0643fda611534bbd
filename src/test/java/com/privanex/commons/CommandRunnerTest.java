package com.privanex.commons;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandRunnerTest {

	@Test
	void runCommandReturnsTheOutputInItsLog() {
		assertTrue(CommandRunner.getInstance().runCommand("echo hello").toString().contains("hello"));
	}
}
