package com.privanex.commons;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandRunnerTest {

	@Test
	void runCommandReturnsTheOutputInItsLog() {
		assertTrue(CommandRunner.getInstance().runCommand("echo hello").toString().contains("hello"));
	}

	@Test
	void everyRunWaitsForTheExitValue() {
		for (int i = 0; i < 20; i++) {
			String log = CommandRunner.getInstance().runCommand("echo hi").toString();
			assertTrue(log.contains("hi") && log.contains("Process exited with value 0"), log);
		}
	}
}
