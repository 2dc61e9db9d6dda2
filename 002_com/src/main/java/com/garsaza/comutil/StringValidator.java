package com.garsaza.comutil;

/**  
 *  Property validator for String properties.
  *
 */  

public class StringValidator extends AbstractPropertyValidator
{

	/**
	  *  Creates a property value object from a value string.
	  *
	  *  @param pValue property value string
	  *
	  *  @return  an instance of the property value object
	  *
	  *  @exception  PropertyException
	  *
	  *  @see AbstractPropertyValidator#createValue
	  */

	public Object createValue( String pValue )
			throws PropertyException
	{
		// Yields a separate String equal to pValue; a null pValue throws NullPointerException
		// here.
		return new String( pValue );
	}


	/**
	  *  Compares the order of two String objects
	  *
	  *  @param  pValue1  String Object 1
	  *  @param  pValue2  String Object 2
	  *
	  *  @return  -1 if pValue1 < pValue2
	  *           0  if pValue1 == pValue2
	  *           1  if pValue1 > pValue2
	  *  @see 	AbstractPropertyValidator#compare
	  */

	public  int compare( Object pValue1, Object pValue2 )
		throws PropertyException
	{
		// String.compareTo returns any signed difference, so it is clamped below to exactly -1, 0
		// or 1. Non-String arguments throw ClassCastException.
		int result = ((String)pValue1).compareTo( (String)pValue2 );
		return result < 0 ? -1 : ( result == 0 ? 0 : 1 );
	}

}
