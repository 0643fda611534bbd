/*
 * Creates a per-user folder layout under a relative web/ directory: Settings with a per-user
 * subfolder, a per-user UserResc folder holding AutoSaved, Macros and TRTasks, and Temp. The class
 * is a singleton reached through getInstance. Nothing is created until createDirectoryStructure is
 * called. All paths resolve against the working directory, and the user name comes from the
 * user.name system property.
 */
package com.privanex.commons.swing;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DirectoryStructureCreator {

	private static final DirectoryStructureCreator instance = new DirectoryStructureCreator();

	public static DirectoryStructureCreator getInstance() {
		return instance;
	}

	static Logger logger = LogManager.getLogger(DirectoryStructureCreator.class);

	/**
	 * Public and static; after createDirectoryStructure returns it holds the last folder checked,
	 * web/Temp/.
	 */
	public static File dirName = null;

	private DirectoryStructureCreator() {

	}

	/**
	 * mkdirs creates each folder together with any missing parents ("web/", "web/UserResc/"). The
	 * result of mkdirs is not checked.
	 */
	public void createDirectoryStructure() {
		System.out.println("\n*****************************************\n");
		System.out.println("Checking/Creating directories... ");

		dirName = new File("web/Settings/");
		if (!dirName.exists()) {
			dirName.mkdirs();
		}

		dirName = new File("web/Settings/" + System.getProperty("user.name")
				+ "/");
		if (!dirName.exists()) {
			dirName.mkdirs();
		}

		dirName = new File("web/UserResc/" + System.getProperty("user.name")
				+ "/");
		if (!dirName.exists()) {
			dirName.mkdirs();
		}

		dirName = new File("web/UserResc/" + System.getProperty("user.name")
				+ "/AutoSaved/");
		if (!dirName.exists()) {
			dirName.mkdirs();
		}

		dirName = new File("web/UserResc/" + System.getProperty("user.name")
				+ "/Macros/");
		if (!dirName.exists()) {
			dirName.mkdirs();
		}

		dirName = new File("web/UserResc/" + System.getProperty("user.name")
				+ "/TRTasks/");
		if (!dirName.exists()) {
			dirName.mkdirs();
		}

		dirName = new File("web/Temp/");
		if (!dirName.exists()) {
			dirName.mkdirs();
		}

		System.out.println("Done Checking/Creating directories... ");
	}

	public static void main(String[] args) {
		new DirectoryStructureCreator();
	}
}
