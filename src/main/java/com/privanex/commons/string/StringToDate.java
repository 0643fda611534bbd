/*
 * Parses text of the form "year-month-day hour:minute:second" into a java.util.Date through its
 * deprecated field setters, echoing input and result to standard output. The result is also kept
 * in the field d, so concurrent calls on one instance share it.
 */
package com.privanex.commons.string;

import com.privanex.commons.swing.ErrorReport;

import java.util.Date;

public class StringToDate {
	private Date d;
	String sdate = "";

	public Date getDate(String sdate) {
		System.out.println("***************************************");
		System.out.println("Converting string to date");
		System.out.println("Source string="+sdate);
		// Starts from the current time, so if parsing stops part way, the fields not yet set keep
		// their current values.
		d = new java.util.Date();

		try {
			// With no space, indexOf gives -1 and this substring throws, which sends control to
			// the catch before any field changes.
			sdate.substring(0, sdate.indexOf(' '));
			String timePart = sdate.substring(sdate.indexOf(' ')+1, sdate.length());
			
			int firstDashIndex = sdate.indexOf('-');
			// Date stores years from 1900 and months from zero, so "2005-4-19 22:18:58" sets year
			// 105, month 3 and day 19.
			d.setYear(Integer.parseInt(sdate.substring(0, firstDashIndex))-1900);
			
			d.setMonth(Integer.parseInt(sdate.substring(sdate.indexOf('-')+1, sdate.lastIndexOf('-')))-1);
			
			d.setDate(Integer.parseInt(sdate.substring(sdate.lastIndexOf('-')+1, sdate.indexOf(' '))));
			
			int firstColonIndex = timePart.indexOf(':');
			d.setHours(Integer.parseInt(timePart.substring(0, firstColonIndex)));
			
			d.setMinutes(Integer.parseInt(timePart.substring(timePart.indexOf(':')+1, timePart.lastIndexOf(':'))));
			
			d.setSeconds(Integer.parseInt(timePart.substring(timePart.lastIndexOf(':')+1, timePart.length())));
			
		} catch (Exception e) {
			// Errors are reported, and the partly set date is still returned.
			new ErrorReport(e, true,null);
		}
		System.out.println("Converted date="+d.toString());
		return d;
	}

	public static void main(String args[]) {
		StringToDate stringToDate = new StringToDate();
		stringToDate.getDate("2005-4-19 22:18:58");

	}
}
