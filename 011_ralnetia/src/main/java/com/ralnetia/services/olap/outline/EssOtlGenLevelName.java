package com.ralnetia.services.olap.outline;

import java.io.Serializable;

/**
 * Own class of the thin driver: the name of one generation or level of a dimension, with its
 * number and whether the name is unique.
 */
public class EssOtlGenLevelName implements Serializable
{
	private short m_number;
	private String m_name;
	private boolean m_uniqueness;

	public EssOtlGenLevelName()
	{
	}

	public EssOtlGenLevelName(short number, String name, boolean uniqueness)
	{
		m_number = number;
		m_name = name;
		m_uniqueness = uniqueness;
	}

	public void setNumber(short number)
	{
		m_number = number;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public void setUniqueness(boolean uniqueness)
	{
		m_uniqueness = uniqueness;
	}
}
