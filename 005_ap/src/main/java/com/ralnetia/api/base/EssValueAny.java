/*
 * Holds one typed value and converts it on demand: every numeric getter goes through one Number,
 * parsed from the value when it is a string, and booleans and dates are derived from that Number.
 */
package com.ralnetia.api.base;

import java.util.Date;

/**
 * A value of one of the API's data types.
 */
public class EssValueAny implements IEssValueAny
{
	private final EEssDataType m_type;
	private final Object m_value;

	public EssValueAny(long value)
	{
		m_type = EEssDataType.LONG;
		m_value = Long.valueOf(value);
	}

	public EssValueAny(double value)
	{
		m_type = EEssDataType.DOUBLE;
		m_value = Double.valueOf(value);
	}

	public EssValueAny(String value)
	{
		// A null string takes type NONE; getString then returns null while toString returns an
		// empty string.
		m_type = value == null ? EEssDataType.NONE : EEssDataType.STRING;
		m_value = value;
	}

	public EssValueAny(boolean value)
	{
		m_type = EEssDataType.BOOLEAN;
		m_value = Boolean.valueOf(value);
	}

	public EEssDataType getDataType()
	{
		return m_type;
	}

	public Object getObject()
	{
		return m_value;
	}

	/**
	 * Strings parse as double, so "12.7" read by getInt gives 12; a Boolean or null value raises
	 * EssException.
	 */
	private Number number() throws EssException
	{
		if (m_value instanceof Number)
			return (Number) m_value;
		if (m_value instanceof String)
		{
			try
			{
				return Double.valueOf((String) m_value);
			}
			catch (NumberFormatException e)
			{
				throw new EssException("Value \"" + m_value + "\" is not a number");
			}
		}
		throw new EssException("Value of type " + m_type + " is not a number");
	}

	public boolean getBoolean() throws EssException
	{
		if (m_value instanceof Boolean)
			return ((Boolean) m_value).booleanValue();
		// Any nonzero number reads as true, so 0.5 gives true.
		return number().doubleValue() != 0;
	}

	public short getShort() throws EssException
	{
		return number().shortValue();
	}

	public int getInt() throws EssException
	{
		return number().intValue();
	}

	public long getLong() throws EssException
	{
		return number().longValue();
	}

	public float getFloat() throws EssException
	{
		return number().floatValue();
	}

	public double getDouble() throws EssException
	{
		return number().doubleValue();
	}

	public String getString()
	{
		return m_value == null ? null : m_value.toString();
	}

	/**
	 * A number read as seconds since 1970.
	 */
	public Date getDate() throws EssException
	{
		// Seconds scale to milliseconds: 86400 gives one day after the epoch.
		return new Date(number().longValue() * 1000L);
	}

	public String toString()
	{
		return m_value == null ? "" : m_value.toString();
	}
}
