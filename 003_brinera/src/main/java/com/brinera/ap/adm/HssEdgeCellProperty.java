package com.brinera.ap.adm;

import com.brinera.ap.IAPEdgeCellProperty;

import java.util.Vector;

/**
 * Edge cell property of a given type holding one or more values.
 */
public class HssEdgeCellProperty extends HssObject implements IAPEdgeCellProperty
{
	/**
	 * The constructor stores the first value, so a new property always has a count of at least 1
	 * and getValue() has an element 0 to return.
	 */
	protected HssEdgeCellProperty(String type, String value)
	{ 
		m_type = type; 
		m_values.addElement(value);
	}
	
	public int getCount() 
	{	
		return m_values.size();
	}
	
	public String getType() 
	{
		return m_type; 
	}

	public String getValue() 
	{		
		return (String)m_values.elementAt(0);
	}
	
	/**
	 * @return The value at the index, or null if the index is past the last value.
	 */
	public String getValue(int index) 
	{
		String value = null;
		int count = m_values.size();

		// Only an index at or past the count gives null; a negative index reaches elementAt and
		// throws ArrayIndexOutOfBoundsException.
		if (index<count)
			value = (String)m_values.elementAt(index);

		return value;
	}

	protected void addValue(String value)
	{
		m_values.addElement(value);
	}
	
	//ATTRIBUTES
	protected String m_type;

	protected Vector m_values = new Vector();
}
