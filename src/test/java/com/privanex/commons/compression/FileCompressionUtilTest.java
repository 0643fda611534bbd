/*
 * Writes two small files and packs them into a zip and a jar under a folder that does not exist
 * yet, then checks that each archive holds both entries. It also checks that a missing input or a
 * repeated input makes creation throw a RuntimeException, and that temp cleanup removes a copy
 * lying beside the archive.
 */
package com.privanex.commons.compression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileCompressionUtilTest {

	@TempDir
	Path tmp;

	@Test
	void zipJarAndTempCleanUp() throws Exception {
		String a = Files.writeString(tmp.resolve("a.txt"), "a").toString();
		String b = Files.writeString(tmp.resolve("b.txt"), "b").toString();
		String[] files = { a, b };
		FileCompressionUtil u = FileCompressionUtil.getInstance();
		// The test never creates the z folder, so createZip must create the archive's parent
		// folder itself.
		String zip = tmp.resolve("z/out.zip").toString();
		u.createZip(files, zip);
		u.createJar(files, tmp.resolve("z/out.jar").toString());
		try (ZipFile z = new ZipFile(zip); ZipFile j = new ZipFile(tmp.resolve("z/out.jar").toFile())) {
			assertEquals(2, z.size());
			assertEquals(2, j.size());
		}
		String bad = tmp.resolve("z/bad.zip").toString();
		assertThrows(RuntimeException.class, () -> u.createZip(new String[] { a, tmp.resolve("none").toString() }, bad));
		// The same path given twice would put two entries with one name in the jar, and the test
		// expects that to fail.
		assertThrows(RuntimeException.class, () -> u.createJar(new String[] { a, a }, bad));
		File copy = Files.writeString(tmp.resolve("z/a.txt"), "a").toFile();
		// A file with the input's name was placed in the zip's folder just above, and cleanup is
		// expected to delete it.
		u.deleteAllTempFiles(new String[] { a }, zip);
		assertFalse(copy.exists());
	}
}
