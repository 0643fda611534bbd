/*
 * Exercises the file read and write helpers in a JUnit temp folder. Text that is written reads
 * back through both readers, a missing file reads as empty, repeated reads leave no descriptors
 * open, and answering No to the replace prompt keeps the old text. Other tests run two reads at
 * once, and cover folder listing, word counting and renaming a folder whose name ends in _files.
 */
package com.privanex.commons.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.privanex.commons.testutil.Gui;

class FileIoTest {

	@TempDir
	Path tmp;

	@AfterEach
	void close() {
		// Closes any prompt a failing test left open, so it cannot hold up the next test.
		Gui.disposeAll();
	}

	@Test
	@Timeout(60)
	void writtenTextReadsBackAndConfirmNoKeepsTheOldText() throws Exception {
		String f = tmp.resolve("new.txt").toString();
		// The file does not exist yet, so this write is expected to finish with no prompt to
		// answer.
		new WriteAFileAsString(f, "abc", true);
		assertEquals("abc", ReadAFileAsString.getInstance().readAFileAsString(f));
		assertEquals("abc", ReadFileAsString.getInstance().readAFileAsString(f));
		assertEquals("", ReadAFileAsString.getInstance().readAFileAsString(tmp.resolve("missing").toString()));
		String u = tmp.resolve("u.txt").toString();
		new WriteAFileAsString(u, "caf\u00e9", false);
		// Counts this process's open descriptors through /proc/self/fd, so this check needs Linux.
		int fds = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++) {
			// The expected text is encoded and then decoded with the platform default charset, so
			// the check holds whatever that charset is.
			assertEquals(new String("caf\u00e9".getBytes()), ReadAFileAsString.getInstance().readAFileAsString(u));
			assertEquals(new String("caf\u00e9".getBytes()), ReadFileAsString.getInstance().readAFileAsString(u));
		}
		// The loop makes forty reads, so growth below 20 shows that the readers close the files
		// they open.
		assertTrue(new File("/proc/self/fd").list().length < fds + 20);
		// Writing over an existing file with true raises a replace prompt, so the write runs in
		// the background while this thread answers No. get() then waits for the write to end.
		Gui.Background<Object> bg = Gui.background(() -> new WriteAFileAsString(f, "xyz", true));
		Gui.click(Gui.window("Confirm File Replace."), "No");
		bg.get();
		WriteFileAsString.getInstance().writeFile(tmp.resolve("w.txt").toString(), "def", false);
		assertEquals("abc", Files.readString(Path.of(f)));
		assertEquals("def", Files.readString(tmp.resolve("w.txt")));
	}

	@Test
	void concurrentReadsKeepTheirOwnText() throws Exception {
		String a = Files.writeString(tmp.resolve("a.txt"), "a".repeat(10000)).toString();
		String b = Files.writeString(tmp.resolve("b.txt"), "b".repeat(10000)).toString();
		// Both reads use the same singleton at the same time, and each must get only its own
		// file's 10000 characters.
		Gui.Background<String> other = Gui.background(() -> ReadAFileAsString.getInstance().readAFileAsString(b));
		assertEquals("a".repeat(10000), ReadAFileAsString.getInstance().readAFileAsString(a));
		assertEquals("b".repeat(10000), other.get());
	}

	@Test
	void foldersWordsAndRename() throws Exception {
		File d = tmp.resolve("d").toFile();
		new File(d, "a").mkdirs();
		new File(d, "b").mkdirs();
		Files.writeString(new File(d, "a/x.txt").toPath(), "x");
		assertEquals(2, FileUtilsX.listOneLevelDirectories(d.getPath()).size());
		// Folder a, folder b and a/x.txt make 3, so listf returns both files and folders at every
		// depth.
		assertEquals(3, FileUtilsX.listf(d.getPath()).size());
		assertEquals(3, FileUtilsX.countWords("a b, c"));
		new File(d, "foo_files").mkdir();
		// A folder ending in _files is expected to lose that suffix, so foo_files becomes foo.
		YahooFileRename.getInstance().rename(d.getPath());
		assertTrue(new File(d, "foo").isDirectory());
	}
}
