package com.brinera.ap.adm;

import java.util.Vector;

/**
 * Contains Token Parameter instance.
 */
public class HssParameterInstance
{
	/**
	 * Default constructor.
	 */
	HssParameterInstance(HssParameterType type)
	{
		m_type = type;
		m_value = null;
		m_multiValueVector = null;
	}


	/**
	 * Return the data type associated with this parameter.
	 *
	 * @return the data type
	 */
	public int getDataType()
	{
		return getType().getDataType();
	}


	/**
	 * Return the name of this parameter.
	 *
	 * @return String the name
	 */
	public String getName()
	{
		return getType().getName();
	}


	/**
	 * Sets the value of the parameter for single-valued parameters.
	 * Also adds the value for multi-value parameters (Vector backed).
	 *
	 * @param value the parameters value
	 */
	public void setValue(String value)
	{
		// Multi-valued: the value is appended and also becomes the single value, so getValue
		// returns the last one added. A null clears all values.
		if (isMultiValue())
			addMultiValue(value);
		m_value = value;
	}


	/**
	 * for single-valued parameters,
	 * returns the value of this parameter (for multi-valued
	 * parameters returns the last value added).
	 *
	 * @return String the parameter's value
	 */
	public String getValue()
	{
		return m_value;
	}


	/**
	 * for single-valued parameters, the <i>index</i> must be 0, for multi-valued
	 * parameters returns the value associated with 'index' (0 based).
	 *
	 * @param index position of value to be returned
	 * @return String the parameters value
	 */
	public String getValue(int index)
	{
		// Single-valued parameters ignore index. Multi-valued ones return null when no value was
		// added, and an index past the end throws ArrayIndexOutOfBoundsException.
		if (!isMultiValue())
			return getValue();
		if (m_multiValueVector == null)
			return null;
		return (String)m_multiValueVector.elementAt(index);
	}


	/**
	 * Returns the number of values held by this parameter. 1 for single-valued parameters, and
	 * the number of values in the Vector back end for multi-valued parameters.
	 *
	 * @return int the number parameters
	 */
	public int getValueCount()
	{
		// A single-valued parameter always counts 1, even when its value is null.
		if (!isMultiValue())
			return 1;
		if (m_multiValueVector == null)
			return 0;
		return m_multiValueVector.size();
	}


	/**
	 * Return whether this parameter can accept multiple values or not.
	 *
	 * @return boolean <b>true</b> if this parameter can accept multiple values or not.
	 */
	boolean isMultiValue()
	{
		return getType().isMultiValue();
	}

    
	/*
	 * Internal methods.
	 */

	private HssParameterType getType()
	{
		return m_type;
	}


	private void addMultiValue(String value)
	{
		// Created on first add with capacity 5, growing by 5.
		if (m_multiValueVector == null)
			m_multiValueVector = new Vector(5, 5);
		if (value == null)
			m_multiValueVector.removeAllElements();
		else
			m_multiValueVector.addElement(value);
	}


	/*
	 * Properties.
	 */
	private HssParameterType m_type;
	private String m_value;
	private Vector m_multiValueVector;
}
