/*
 * Supplies the fixed lists of operators offered for building queries: ten comparison operators,
 * and the two logical connectives AND and OR. Each call builds a fresh Vector, so a caller may
 * change its list without affecting any other caller.
 */
package com.privanex.commons.jdbc.query;

import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class provides the comparison and logical operators
 * used for building queries.
 * 
 */
public class OperatorUtil {
	private static final OperatorUtil instance = new OperatorUtil();

	public static OperatorUtil getInstance() {
		return instance;
	}

	static Logger logger = LogManager.getLogger(OperatorUtil.class);

	public Vector<Operator> getComparisionOperators() {
		Vector<Operator> operators = new Vector<Operator>();
		// Every comparison Operator gets the same text for both constructor arguments, and callers
		// receive them in this order.
		operators.add(new Operator("BEGINS WITH", "BEGINS WITH"));
		operators.add(new Operator("CONTAINS", "CONTAINS"));
		operators.add(new Operator("IS", "IS"));
		operators.add(new Operator("IS NOT", "IS NOT"));
		operators.add(new Operator("IS EMPTY", "IS EMPTY"));
		operators.add(new Operator("IS NOT EMPTY", "IS NOT EMPTY"));
		operators.add(new Operator("DOES NOT BEGIN WITH",
				"DOES NOT BEGIN WITH"));
		operators.add(new Operator("DOES NOT CONTAIN", "DOES NOT CONTAIN"));
		operators.add(new Operator("IS LIKE", "IS LIKE"));
		operators.add(new Operator("IS NOT LIKE", "IS NOT LIKE"));
		return operators;
	}

	public Vector<Operator> getLogicalOperators() {
		Vector<Operator> operators = new Vector<Operator>();
		operators.add(new Operator("AND", "AND"));
		operators.add(new Operator("OR", "OR"));
		return operators;
	}
}
