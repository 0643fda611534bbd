/*
 * Writes a Windows batch script, "Compile All.bat", that first sets the JDK path and then runs
 * javac on each .java file listed in ../MainResc, in the order the listing returns them.
 */
package com.privanex.commons.compile;

import com.privanex.commons.io.WriteAFileAsString;

import java.io.File;

import javax.swing.text.JTextComponent;

public class CompileApp {
	JTextComponent jtext;

	public CompileApp() {
		File currDir = new File("../MainResc");
		String outData = "set path=\"D:\\Program Files\\Java\\jdk1.6.0\\bin\\\"" + "\n";
		String[] fileNames = currDir.list();
		for (int i = 0; i < fileNames.length; i++) {
			if (fileNames[i].endsWith(".java")) {
				outData += "javac " + fileNames[i] + "\n";
			}
		}
		new WriteAFileAsString("Compile All.bat", outData, true);
	}

	public static void main(String args[]) {
		new CompileApp();
	}
}
