package com.privanex.commons;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * FormatUtil
 * For String to primitive wrapper classes and vice versa.
 * 
 * 
 */
public class FormatUtil {

	private static final FormatUtil instance = new FormatUtil();
	public static FormatUtil getInstance() {
		return instance;
	}

    /**
     * One formatter, position and result are shared through the singleton, so concurrent calls can
     * interfere with each other.
     */
    private DecimalFormat dForm = null;
    private ParsePosition pos = null;
    private Number number = null;

    
    
    public FormatUtil() {
        dForm = new DecimalFormat();
        pos = new ParsePosition(0);
    }

    /**
     * 
     * @param floatStrValue
     * @return the parsed value
     */
    public Float getFloatValue(String floatStrValue) {
    	// The position is reset on every call because parse advances it.
    	pos.setIndex(0);
    	// On empty or unparseable input parse returns null, and so does this method.
    	number = dForm.parse(floatStrValue, pos);
    	return number == null ? null : new Float(number.floatValue());
    }
    
    /**
     * 
     * @param integerStrValue
     * @return the parsed value
     */
    public Integer getIntegerValue(String integerStrValue) {
    	pos.setIndex(0);
    	number = dForm.parse(integerStrValue, pos);
    	return number == null ? null : new Integer(number.intValue());
    }
    
    
    
    
    /**
     * Formats the Date into nicely formatted String.
     * 
     * @param date
     * 
     */
    public String getDateAsString(Date date){
        // A Date never equals a String, so only the null check affects the result.
        if (date!=null &&!date.equals("")){
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            return formatter.format(date);
        }else{
            return "";
        }
    }
}
