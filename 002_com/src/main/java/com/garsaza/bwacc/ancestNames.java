package com.garsaza.bwacc;

/**
 * Defines the array containing mapped SAP dimension characteristic names
 *
 */
class ancestNames
{
	String[][] ancestorNames;

	public ancestNames(String[][] aNames)
	{
		ancestorNames = aNames;
	}
	
	public int getNbrRows()
	{
		if (ancestorNames != null)
			return ancestorNames.length;
		else
			return -1;
	}

	public int getNbrCols()
	{
		if (ancestorNames != null)
			return ancestorNames[0].length;
		else
			return -1;
	}

}
