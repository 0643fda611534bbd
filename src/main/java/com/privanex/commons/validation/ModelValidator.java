package com.privanex.commons.validation;

/**
 * Implementations check a model object's own attributes and, separately, whether it clashes with
 * records already stored.
 */
public interface ModelValidator
{
	/**
	 * Validates the attributes of the given model object.
	 * 
	 * @param objToValidate
	 * @return Boolean
	 */
	public Boolean isValidObject( Object objToValidate );
	
	/**
	 * Validate the objects against records in the system -- For unique record validations
	 * @param objToValidate The object to validate against the objects in the system
	 * @return Boolean
	 */
	public Boolean isUniqueObjectInSystem( Object objToValidate );
}
