package com.privanex.commons.swing;

/**
 * This allows searching in linear fashion. Can search an element in single dimension array - both String and ints. This returns the index in the array at which the element was found. -1 is returned if element is not found in the given array.
 */
public class LinearSearch extends Thread
{
	/**
	 * This searches for the element in the given array of strings in linear fashion. Ignores case.
	 */
	public int linearSearch(String[] array, String valueToBeSearched)
	{
		setPriority(2);
		for (int counter = 0; counter < array.length; counter++)
		{
			// A null element throws NullPointerException. A null search value never matches.
			if (array[counter].equalsIgnoreCase(valueToBeSearched))
			{
				return counter;
			}
		}
		return -1;
	}

	/**
	 * This searches for the element in the given array of integers in linear fashion.
	 */
	public int linearSearch(int[] array, int valueToBeSearched)
	{
		setPriority(2);
		for (int counter = 0; counter < array.length; counter++)
		{
			if (array[counter] == valueToBeSearched)
			{
				return counter;
			}
		}
		return -1;
	}

}
