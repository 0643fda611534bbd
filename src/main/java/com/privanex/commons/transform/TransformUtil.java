/*
 * Joins a table of strings into one delimited text through a shared singleton whose toCsv method
 * builds the result in one pass.
 */
package com.privanex.commons.transform;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TransformUtil {

	private final static TransformUtil instance = new TransformUtil();

	public static TransformUtil getInstance() {
		return instance;
	}

	static Logger logger = LogManager.getLogger(TransformUtil.class);

	public String toCsv(List<List<String>> result, char rowSeperator,
			char columSeperator) {
		StringBuilder fileData = new StringBuilder();

		int rows = result.size();
		// The first row's size decides where column separators stop, so every row should be that
		// wide; an empty table yields an empty string.
		int cols = result.isEmpty() ? 0 : result.get(0).size();

		int colCounter = 0;
		int rowCounter = 0;

		for (List<String> row : result) {
			colCounter = 0;

			for (String cell : row) {
				fileData.append(cell);
				if (colCounter != cols - 1)
					fileData.append(columSeperator);
				colCounter++;
			}

			// No separator follows the last row: [[a,b],[c,d]] with '\n' and ',' gives "a,b\nc,d".
			if (rowCounter != rows - 1)
				fileData.append(rowSeperator);
			rowCounter++;
		}

		return fileData.toString();

	}

}
