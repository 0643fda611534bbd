package com.privanex.commons.swing;

import java.util.Vector;

public class DistinctElements {

	/*
	 * Returns the distinct elements of the Vector as strings, in order of
	 * first occurrence.
	 */
	public Vector getDistinctElements(Vector source) {

		Vector vector = new Vector();

		try {

			// toArray() copies the whole vector on each pass, so the loop costs quadratic time as
			// well as the contains check.
			for (int i = 0; i < source.toArray().length; i++) {

				// Elements are compared by their toString text, so distinct objects with equal
				// text collapse into one. A null element throws, the error is reported, and null
				// is returned.
				if (vector.contains(source.elementAt(i).toString())) {
				} else {
					vector.addElement(source.elementAt(i).toString());// add
																		// distinct
																		// element

				}
			}

			return vector;

		} catch (Exception e) {
			new ErrorReport(e, false);
			return null;
		}

	}

	public static void main(String x[]) {
		DistinctElements d = new DistinctElements();
		Vector v = new Vector();
		d.getDistinctElements(v);

	}

}
