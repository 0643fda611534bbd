/*
 * Holds string constants that name validation types: one family for new forms and one for edit
 * forms. Each family has an unnumbered base value followed by variants suffixed 01 to 10, and the
 * class has no methods or state.
 */
package com.privanex.commons.validation;

public class ValidationConstants
{

	/**
	 * The base value is a prefix of every numbered variant, so a prefix test for newForm would
	 * also match newForm01 through newForm10; only full equality tells them apart.
	 */
	public static final String VALIDATION_TYPE_NEW_FORM = "newForm";
	public static final String VALIDATION_TYPE_NEW_FORM_01 = "newForm01";
	public static final String VALIDATION_TYPE_NEW_FORM_02 = "newForm02";
	public static final String VALIDATION_TYPE_NEW_FORM_03 = "newForm03";
	public static final String VALIDATION_TYPE_NEW_FORM_04 = "newForm04";
	public static final String VALIDATION_TYPE_NEW_FORM_05 = "newForm05";
	public static final String VALIDATION_TYPE_NEW_FORM_06 = "newForm06";
	public static final String VALIDATION_TYPE_NEW_FORM_07 = "newForm07";
	public static final String VALIDATION_TYPE_NEW_FORM_08 = "newForm08";
	public static final String VALIDATION_TYPE_NEW_FORM_09 = "newForm09";
	public static final String VALIDATION_TYPE_NEW_FORM_10 = "newForm10";
	
	/**
	 * The edit values mirror the new-form set one for one and differ only in the editForm prefix.
	 */
	public static final String VALIDATION_TYPE_EDIT_FORM = "editForm";
	public static final String VALIDATION_TYPE_EDIT_FORM_01 = "editForm01";
	public static final String VALIDATION_TYPE_EDIT_FORM_02 = "editForm02";
	public static final String VALIDATION_TYPE_EDIT_FORM_03 = "editForm03";
	public static final String VALIDATION_TYPE_EDIT_FORM_04 = "editForm04";
	public static final String VALIDATION_TYPE_EDIT_FORM_05 = "editForm05";
	public static final String VALIDATION_TYPE_EDIT_FORM_06 = "editForm06";
	public static final String VALIDATION_TYPE_EDIT_FORM_07 = "editForm07";
	public static final String VALIDATION_TYPE_EDIT_FORM_08 = "editForm08";
	public static final String VALIDATION_TYPE_EDIT_FORM_09 = "editForm09";
	public static final String VALIDATION_TYPE_EDIT_FORM_10 = "editForm10";
	

}
