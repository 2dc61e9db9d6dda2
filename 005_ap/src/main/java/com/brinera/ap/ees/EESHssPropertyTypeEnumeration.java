/*
 * Pairs a numeric value with its string for one enumeration entry kept by EESHssPropertyType; both
 * are set once in the constructor.
 */
package com.brinera.ap.ees;

public class EESHssPropertyTypeEnumeration
{
	// private data members
	private int m_iValueNum;
	private String m_rstValueString;
	
	protected EESHssPropertyTypeEnumeration(int iValueNum, String rstValueString)
	{
		m_iValueNum = iValueNum;
		m_rstValueString = rstValueString;
	}
	
	// accessors
	protected int getValueNum() { return m_iValueNum; }
	protected String getValueString() { return m_rstValueString; }

}
