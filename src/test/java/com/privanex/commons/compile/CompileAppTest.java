/*
 * Builds a source folder next to the working directory holding one Java file and one text file,
 * then constructs CompileApp. It checks that the batch file written sets the path and compiles
 * only the .java file. Both the folder and any old batch file are removed first, so the assertions
 * see only this run's output.
 */
package com.privanex.commons.compile;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class CompileAppTest {

	@Test
	@Timeout(60)
	void writesCompileAllForTheJavaFiles() throws Exception {
		File dir = new File("../MainResc");
		// Clearing the folder means only A.java and b.txt exist when CompileApp scans it.
		FileUtils.deleteDirectory(dir);
		dir.mkdirs();
		Files.writeString(new File(dir, "A.java").toPath(), "class A {}");
		Files.writeString(new File(dir, "b.txt").toPath(), "b");
		Files.deleteIfExists(Path.of("Compile All.bat"));
		// Constructing the object alone writes the batch file; no method is called.
		new CompileApp();
		String bat = Files.readString(Path.of("Compile All.bat"));
		// The match includes the trailing "\n", so each javac command must end its own line.
		assertTrue(bat.startsWith("set path=") && bat.contains("javac A.java\n"), bat);
		assertFalse(bat.contains("b.txt"));
	}
}
