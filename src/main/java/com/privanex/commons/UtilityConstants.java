package com.privanex.commons;

/**
 * Constants Class.
 * 
 * To be used to define any application specific constants.
 * 
 *  
 */
public final class UtilityConstants {

	//Account
	public static final String ACCOUNT_ENTER_SECURITY_STRING = "Please enter the Security String as shown in the Security Image.";
	/**
	 * These messages are shown to the user, so the wording matters even though they are constants.
	 */
	public static final String ACCOUNT_INVALID_SECURITY_STRING_ENTERED = "The value in the Security Filed does not match with the Text in the Security Image.";
	
	
    /**
     * Suppress default constructor for noninstantiability.
     */
    private UtilityConstants() {
    }
    
    
    
}
