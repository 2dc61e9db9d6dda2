/*
 * Stores unit keys and their conversion rates in two parallel arrays, paired by index; init
 * replaces both arrays with new ones of equal size.
 */
package com.garsaza.bwacc;

/**
 * Unit Conversion info holder
 *
 */
class UnitConversionInfo
{
	String[] conv_unitkey;
	double[] conv_rate;

	UnitConversionInfo()
	{
		conv_unitkey = new String[0];
		conv_rate = new double[0];
	}
	
	public void init(int  size)
	{
		conv_unitkey = new String[size];
		conv_rate = new double[size];

	}

}//end class
