/*
 * Assembles SQL condition fragments, column lists and ? placeholder lists by string concatenation.
 * Each typed getCondition overload turns its value into text, with null becoming an empty string.
 * It then hands the text to the seven-argument String overload, which emits nothing for an absent
 * value unless addIfValNull is set, and otherwise quotes, wildcards and escapes it through
 * getQuryParamValueSql. A present Date is formatted and returned directly instead.
 */
package com.privanex.commons.persistance.queryBuilder;

import com.privanex.commons.date.DateUtil;
import com.privanex.commons.enums.SearchFilterType;
import com.privanex.commons.persistance.domain.DomainObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DynamicQueryBuilder {

	private final static DynamicQueryBuilder instance = new DynamicQueryBuilder();

	static Logger logger = LogManager.getLogger(DynamicQueryBuilder.class);

	public static DynamicQueryBuilder getInstance() {
		return instance;
	}

	/**
	 * Null becomes "", which the core overload treats as absent. Values match exactly and are
	 * still quoted under "=": "and", "id", "=", 42 gives " and id = '42' ".
	 */
	public String getCondition(String prepand, String paramName,
			String operator, Long paramValue, String postpend,
			Boolean addIfValNull) {
		String paramValueAsString = "";
		if (paramValue != null) {
			paramValueAsString = paramValue + "";
		}

		return getCondition(prepand, paramName, operator, paramValueAsString,
				postpend, addIfValNull, SearchFilterType.exact_terms);
	}

	public String getCondition(String prepand, String paramName,
			String operator, Double paramValue, String postpend,
			Boolean addIfValNull) {
		String paramValueAsString = "";
		if (paramValue != null) {
			paramValueAsString = paramValue + "";
		}

		return getCondition(prepand, paramName, operator, paramValueAsString,
				postpend, addIfValNull, SearchFilterType.exact_terms);
	}

	/**
	 * True becomes "1" and false "0", so "and", "flag", "=" gives " and flag = '1' ".
	 */
	public String getCondition(String prepand, String paramName,
			String operator, Boolean paramValue, String postpend,
			Boolean addIfValNull) {
		String paramValueAsString = "";
		if (paramValue != null) {
			if (paramValue.booleanValue()) {
				paramValueAsString = "1";
			} else {
				paramValueAsString = "0";
			}
		}

		return getCondition(prepand, paramName, operator, paramValueAsString,
				postpend, addIfValNull, SearchFilterType.exact_terms);
	}

	public String getCondition(String prepand, String paramName,
			String operator, Date paramValue, String postpend,
			Boolean addIfValNull) {
		String paramValueAsString = "";
		if (paramValue != null) {
			// A present date returns here and skips getQuryParamValueSql, so no wildcard or
			// escaping applies; the column is wrapped in TIMESTAMP( ) as well.
			paramValueAsString = " timestamp('"
					+ DateUtil.getInstance().getDateAsString(paramValue,
							"yyyy-MM-dd HH:mm:ss") + "') ";
			// the timestamp() expression goes in unquoted
			return " " + prepand + " TIMESTAMP( " + paramName + " ) " + operator + paramValueAsString + postpend;
		}

		// Only a null date reaches this call, and it yields text only when addIfValNull is true.
		return getCondition(prepand, "TIMESTAMP( " + paramName + " )", operator,
				paramValueAsString, postpend, addIfValNull, SearchFilterType.exact_terms);
	}

	public String getCondition(String prepand, String paramName,
			String operator, String paramValue, String postpend,
			Boolean addIfValNull) {

		return getCondition(prepand, paramName, operator, paramValue, postpend,
				addIfValNull, SearchFilterType.exact_terms);
	}
	
	public String getCondition(String prepand, String paramName,
			String operator, List<String> paramValue, String postpend,
			Boolean addIfValNull) {
		StringBuilder paramValueAsStr = new StringBuilder();
		// Each element is escaped, single-quoted and comma-joined: ["a","o'k"] gives " 'a',
		// 'o''k'". This text is appended raw only for operators other than =, !=, LIKE and NOT
		// LIKE. A null or empty list counts as absent.
		if (paramValue != null && !paramValue.isEmpty()) {
			for (int i = 0; i < paramValue.size(); i++) {
				if (i != 0) {
					paramValueAsStr.append(",");
				}
				paramValueAsStr.append(" '");
				paramValueAsStr.append(escapeSqlLiteral(paramValue.get(i)));
				paramValueAsStr.append("'");
			}
		}
		
		return getCondition(prepand, paramName, operator,
				paramValueAsStr.toString(), postpend, addIfValNull);

	}
	
	/**
	 * Same quoting and joining as the list overload, but returns the text without building a
	 * condition.
	 */
	public String toCommaSeparated(String[] paramValue) {
		StringBuilder paramValueAsStr = new StringBuilder();
		if (paramValue != null && paramValue.length > 0) {
			for (int i = 0; i < paramValue.length; i++) {
				if (i != 0) {
					paramValueAsStr.append(",");
				}
				paramValueAsStr.append(" '");
				paramValueAsStr.append(escapeSqlLiteral(paramValue[i]));
				paramValueAsStr.append("'");
			}
		}
		
		return paramValueAsStr.toString();
	}
	
	/**
	 * Array counterpart of the list overload, with the same absent-value rule.
	 */
	public String getCondition(String prepand, String paramName,
			String operator, String[] paramValue, String postpend,
			Boolean addIfValNull) {
		StringBuilder paramValueAsStr = new StringBuilder();
		if (paramValue != null && paramValue.length > 0) {
			for (int i = 0; i < paramValue.length; i++) {
				if (i != 0) {
					paramValueAsStr.append(",");
				}
				paramValueAsStr.append(" '");
				paramValueAsStr.append(escapeSqlLiteral(paramValue[i]));
				paramValueAsStr.append("'");
			}
		}
		
		return getCondition(prepand, paramName, operator,
				paramValueAsStr.toString(), postpend, addIfValNull);

	}

	public String getCondition(String prepand, String paramName,
			String operator, String paramValue, String postpend,
			Boolean addIfValNull, SearchFilterType searchType) {
		StringBuilder queryPart = new StringBuilder();
		// The text "null" counts as absent, as do null and "". With addIfValNull false an absent
		// value yields "", so fragments can be concatenated unconditionally.
		if (paramValue != null && !paramValue.equals("")
				&& !paramValue.equals("null")) {
			queryPart.append(" ");
			queryPart.append(prepand);
			queryPart.append(" ");
			queryPart.append(paramName);
			queryPart.append(" ");
			queryPart.append(operator);
			// "and", "name", "like", "bob", ")" with any_terms gives " and name like '%bob%' )".
			queryPart.append(getQuryParamValueSql(operator, paramValue, searchType));
			queryPart.append(postpend);
		} else {
			if (addIfValNull) {
				queryPart.append(" ");
				queryPart.append(prepand);
				queryPart.append(" ");
				queryPart.append(paramName);
				queryPart.append(" ");
				queryPart.append(operator);
				queryPart.append(getQuryParamValueSql(operator, paramValue, searchType));
				queryPart.append(postpend);
			}
		}
		return queryPart.toString();
	}
	
	// Quotes the value for =, !=, LIKE and NOT LIKE and adds wildcards by search type;
	// IS NULL and IS NOT NULL take no value
	public String getQuryParamValueSql(String operator, String paramValue, SearchFilterType searchType) {

		StringBuilder queryPart = new StringBuilder();
		// = and != are matched exactly, and LIKE and NOT LIKE in any case. ends_with adds a
		// leading %, starts_with a trailing one, any_terms both, and exact_terms neither.
		if (operator.equals("=") || operator.equals("!=") || operator.equalsIgnoreCase("like")
				|| operator.equalsIgnoreCase("not like")) {
			queryPart.append(" '");
			if (searchType.equals(SearchFilterType.any_terms)
					|| searchType.equals(SearchFilterType.ends_with)) {
				queryPart.append("%");
			}

			queryPart.append(escapeSqlLiteral(paramValue));

			if (searchType.equals(SearchFilterType.any_terms)
					|| searchType.equals(SearchFilterType.starts_with)) {
				queryPart.append("%");
			}

			queryPart.append("' ");

		} else if (!operator.equalsIgnoreCase("is null") && !operator.equalsIgnoreCase("is not null")) {
			// Other operators get the value appended raw, with no space or quotes: ">" and "5"
			// give ">5".
			queryPart.append(paramValue);
		}
		
		return queryPart.toString();
	}

	/**
	 * Doubles backslashes and single quotes, so O'Brien\ becomes O''Brien\\. Null stays null,
	 * which StringBuilder.append writes as the text null.
	 */
	private String escapeSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public String getColumnNames(List<String> columns) {
		StringBuilder columnNames = new StringBuilder();
		int counter = 0;
		int listSize = columns.size();
		for (String column : columns) {
			columnNames.append(column);
			// The separator follows every column but the last: [a, b, c] gives "a, b, c", and an
			// empty list gives "".
			if (counter != listSize - 1) {
				columnNames.append(", ");
			}
			++counter;
		}

		return columnNames.toString();
	}

	public String getColumnParams(List<String> columns) {
		StringBuilder columnNames = new StringBuilder();
		int listSize = columns.size();
		int counter = 0;
		for (String column : columns) {
			// Three columns give "?, ?, ?", in the same order as getColumnNames.
			columnNames.append("?");
			if (counter != listSize - 1) {
				columnNames.append(", ");
			}
			++counter;
		}

		return columnNames.toString();
	}

	public List<DomainObject> getOperators() {
		// A new list is built on each call; each string matches a case in getQuryParamValueSql.
		List<DomainObject> operators = new ArrayList<DomainObject>();
		operators.add(new DomainObject("=", "="));
		operators.add(new DomainObject("!=", "!="));
		operators.add(new DomainObject("LIKE", "LIKE"));
		operators.add(new DomainObject("NOT LIKE", "NOT LIKE"));
		operators.add(new DomainObject("IS NULL", "IS NULL"));
		operators.add(new DomainObject("IS NOT NULL", "IS NOT NULL"));
		return operators;
	}

}
