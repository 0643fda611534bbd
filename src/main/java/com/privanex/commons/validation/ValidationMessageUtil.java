/*
 * Builds user-facing validation messages by joining a field name with a fixed phrase and, for
 * limit checks, the limit value. A single shared instance comes from getInstance, and the methods
 * keep no state, so they may be called in any order.
 */
package com.privanex.commons.validation;

public class ValidationMessageUtil
{
	private static final ValidationMessageUtil instance = new ValidationMessageUtil();
	public static ValidationMessageUtil getInstance() { return instance;}
	

	/**
	 * The message is 
	 * getRequiredFieldMessage("Firstname");
	 * @return "Firstname  is Required Field."
	 */
	public String getRequiredFieldMessage( String fieldName )
	{
		// Two spaces sit between the name and the phrase, and a null fieldName yields the text
		// null followed by the phrase.
		return fieldName + "  is Required Field.";
	}
	
	public String getStringValueMinLimitExceeds(String fieldName, Long minLimit)
	{
		// For example, ("Password", 8L) gives Password should be minimum 8 Characters Wide.
		return fieldName + " should be minimum "+minLimit+" Characters Wide.";
	}
	
	
	public String getStringValueMaxLimitExceeds(String fieldName, Long maxLimit)
	{
		return fieldName + " should be maximum "+maxLimit+" Characters Wide.";
	}
		
	/**
	 * The Integer and Long variants produce identical text, and both take a Long limit.
	 */
	public String getIntegerValueMinLimitExceeds(String fieldName, Long minLimit)
	{
		return fieldName + " should be minimum "+minLimit+".";
	}
	
	public String getLongValueMinLimitExceeds(String fieldName, Long minLimit)
	{
		return fieldName + " should be minimum "+minLimit+".";
	}
	
	
	
	public String getIntegerValueMaxLimitExceeds(String fieldName, Long maxLimit)
	{
		return fieldName + " should be maximum "+maxLimit+".";
	}
	
	
	public String getLongValueMaxLimitExceeds(String fieldName, Long maxLimit)
	{
		return fieldName + " should be maximum "+maxLimit+".";
	}
	
	public String getFloatValueMinLimitExceeds(String fieldName, Float minLimit)
	{
		// A Float limit prints in Java float form, so a limit of 5F appears as 5.0.
		return fieldName + " should be minimum "+minLimit+".";
	}
	
	public String getFloatValueMaxLimitExceeds(String fieldName, Float maxLimit)
	{
		return fieldName + " should be maximum "+maxLimit+".";
	}
	
	
	public String getFieldShouldBeInteger( String fieldName)
	{
		return fieldName + " should be an integer.";
	}
	
	public String getFieldShouldBeFloat( String fieldName )
	{
		return fieldName + " should be a float number.";
	}
	
	
	
	
	
	
	public static void main(String[] args) throws Exception
	{	}

}
