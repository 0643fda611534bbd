package com.privanex.commons;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * To run any batch commands and scripts, and also external programs.
 *  
 */
public class CommandRunner {

	private static final CommandRunner instance = new CommandRunner();
	public static CommandRunner getInstance() {
		return instance;
	}

	/**
	 * Runs any batch commands and scripts, and also external programs.
	 * @param command the command line to execute
	 * @return the log of the run, including the output of the process
	 */
	public StringBuffer runCommand(String command) {
		// The buffer collects both the progress markers and the process output, so callers get a
		// mixed log.
		StringBuffer logs = new StringBuffer();
		try {
			logs.append("\nGetting Runtime.");

			Runtime rt = Runtime.getRuntime();
			logs.append("\nRuntime Got.");

			logs.append("\nCommand=" + command);

			logs.append("\nExecuting process...");
			Process process = rt.exec(command);
			// The error stream is read and dropped on its own thread, so a command that writes much
			// to it cannot fill the pipe and block while the output below is read.
			new Thread(() -> {
				try {
					process.getErrorStream().transferTo(OutputStream.nullOutputStream());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
			logs.append("\nProcess started.");

			logs.append("\nGetting input stream...");
			InputStreamReader reader = new InputStreamReader(process.getInputStream());
			logs.append("INPUT STREAM READER got.");

			logs.append("\nPreparing buffer reader");
			BufferedReader buf_reader = new BufferedReader(reader);
			logs.append("BUFFERED READER got.");

			String line;
			// Output lines are appended without separators, so lines run together in the returned
			// log.
			while ((line = buf_reader.readLine()) != null) {
				logs.append(line);
			}
			logs.append("Process exited with value " + process.waitFor());
		} catch (Exception e) {
			// Any failure is printed and swallowed, so the caller gets the partial log rather than
			// an exception.
			e.printStackTrace();
			
		}
		return logs;
	}
	
	
	
	public static void main(String[] arg) {
		new CommandRunner();
	}
}
