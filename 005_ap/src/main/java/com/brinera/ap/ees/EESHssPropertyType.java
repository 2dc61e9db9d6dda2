/*
 * Holds one property type's name, access, data type, style, validation type, custom flag and
 * driver type, plus an optional list of EESHssPropertyTypeEnumeration entries. The list may start
 * as null and is created on the first addEnumeration. The count and lookup methods treat a null
 * list as empty.
 */
package com.brinera.ap.ees;

import java.util.Vector;

public class EESHssPropertyType
{
	public static final int UNKNOWN = -1;

	/**
	 * These category codes and the DRIVERTYPE codes below reuse the same small integers, so a
	 * value alone does not tell which set it comes from.
	 */
	public static final int UDA =			0;
	public static final int ALIAS =			1;
	public static final int ATTRIB_DIM =	2;
	public static final int MEMBER =		3;

	public static final int DRIVERTYPE_NORMAL =       0;
	public static final int DRIVERTYPE_ALIAS =        1;
	public static final int DRIVERTYPE_UDA =          2;
	public static final int DRIVERTYPE_ATTR_DIM =     3;
	public static final int DRIVERTYPE_ACCT_MEMBER =  5;
	public static final int DRIVERTYPE_MEMBER =       6;
	
	public static final int NOT_CUSTOM = 0;
	public static final int CUSTOM = 1;

	private String m_rstName;
	private int m_iAccess;
	private int m_iDataType;
	private int m_iStyle;
	private int m_iValidationType;
	private int m_iIsCustom;
	private int m_iDriverType;

	private Vector m_rvPropertyEnumerationItem;
	
	protected EESHssPropertyType(String rstName, int iAccess, int iDataType, int iStyle, int iValidationType, int iIsCustom, int iDriverType, Vector rv)
	{
		m_rstName = rstName;
		m_iAccess = iAccess;
		m_iDataType = iDataType;
		m_iStyle = iStyle;
		m_iValidationType = iValidationType;
		m_iIsCustom = iIsCustom;
		m_iDriverType = iDriverType;
		// The Vector is kept by reference, so when one was given, a later addEnumeration appends
		// to the caller's Vector.
		m_rvPropertyEnumerationItem = rv;
	}

	// accessors
	protected String getName() { return m_rstName; }
	protected int getAccess() { return m_iAccess; }
	protected int getDataType() { return m_iDataType; }
	protected int getStyle() { return m_iStyle; }
	protected int getValidationType() { return m_iValidationType; }
	protected int getIsCustom() { return m_iIsCustom; }
	protected int getDriverType() { return m_iDriverType; }
	
	protected int getEnumerationCount()
	{
		if (m_rvPropertyEnumerationItem == null)
			return 0;
		return m_rvPropertyEnumerationItem.size();
	}
	protected EESHssPropertyTypeEnumeration getEnumeration(int i)
	{
		if (m_rvPropertyEnumerationItem == null)
			return null;
		// An index outside 0..getEnumerationCount()-1 makes elementAt throw
		// ArrayIndexOutOfBoundsException; null comes back only when there is no list.
		return (EESHssPropertyTypeEnumeration)m_rvPropertyEnumerationItem.elementAt(i);
	}

	protected void addEnumeration(EESHssPropertyTypeEnumeration rEnum)
	{
		// Creates the list on demand, so a type built with a null Vector can still gain entries.
		if(m_rvPropertyEnumerationItem == null)
			m_rvPropertyEnumerationItem = new Vector();
		m_rvPropertyEnumerationItem.addElement(rEnum);
	}
}
