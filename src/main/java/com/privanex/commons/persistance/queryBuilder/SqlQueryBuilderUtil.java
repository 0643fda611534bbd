/*
 * Singleton helper that zips a header row and a data row into a column-to-value map.
 */
package com.privanex.commons.persistance.queryBuilder;

import com.privanex.commons.exception.DALException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SqlQueryBuilderUtil {

	private final static SqlQueryBuilderUtil instance = new SqlQueryBuilderUtil();

	static Logger logger = LogManager.getLogger(SqlQueryBuilderUtil.class);

	public static SqlQueryBuilderUtil getInstance() {
		return instance;
	}

	public Map<String, String> convertToMapForSqlUpdate(
			List<String> headerRow, List<String> dataRow) throws DALException {
		try {
			Map<String, String> updateData = new HashMap<String, String>();
			// Header i maps to data value i. A repeated header keeps its last value and extra data
			// values are ignored. A shorter data row throws IndexOutOfBoundsException, which is
			// printed and rethrown as DALException like any failure.
			for (int i = 0; i < headerRow.size(); i++) {
				updateData.put(headerRow.get(i), dataRow.get(i));
			}
			return updateData;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DALException(ex, ex.getMessage());
		}
	}


}
