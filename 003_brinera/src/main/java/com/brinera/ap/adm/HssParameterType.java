package com.brinera.ap.adm;

import com.brinera.ap.IAPParameterType;

import java.io.Serializable;

/**
 * Class contains Token Parameter types.
 */
public class HssParameterType implements IAPParameterType, Serializable
{
	/**
	 * Return the data type associated with this parameter.
	 *
	 * @return the data type
	 */
	public int getDataType()
	{
		return m_dataType;
	}


	/**
	 * Return the description of this parameter.
	 *
	 * @return String the description
	 */
	public String getDescription()
	{
		return m_description;
	}

	
	/**
	 * Return whether this parameter can accept multiple string values or not.
	 * Same as (getStyle() == 1);
	 * @return boolean <b>true</b> if this parameter can accept multiple string values or not.
	 */
	public boolean isMultiValue()
	{
		// Any style other than 1, including the default 0, means single-valued.
		return m_style == 1;
	}

	
	/**
	 * Return the name of this parameter.
	 *
	 * @return String the name
	 */
	public String getName()
	{
		return m_name;
	}

	
	/**
	 * Return whether this parameter is optional or not.
	 *
	 * @return boolean <b>true</b> if this parameter is optional or not.
	 */
	public boolean isOptional()
	{
		return m_isOptional;
	}


	/**
	 * Returns the token style, specifying whether this parameter
	 * is single-valued or multi-valued (1).
	 *
	 * @return int value of style
	 */
	public int getStyle()
	{
		return m_style;
	}

	
	/*
	 * Internal methods.
	 */

	void setDataType(int type)
	{
		// Setters are package-private, so only this package fills in a type. Unset fields stay 0,
		// null or false.
		m_dataType = type;
	}
	

	void setDescription(String description)
	{
		m_description = description;
	}

	
	void setName(String name)
	{
		m_name = name;
	}
	

	void setOptional(boolean isOptional)
	{
		m_isOptional = isOptional;
	}
	

	void setStyle(int style)
	{
		m_style = style;
	}

	
	/*
	 * Properties.
	 */
	private int m_dataType;
	private String m_description;
	private String m_name;
	private boolean m_isOptional;
	private int m_style;

}
