/*
 * Declares a value tagged with one data type that can be read as a plain Object or through one
 * getter per type, each of which can throw EssException.
 */
package com.ralnetia.api.base;

import java.util.Date;

/**
 * A typed value, such as a member property value.
 */
public interface IEssValueAny
{
	public static enum EEssDataType
	{
		NONE, BOOLEAN, SHORT, INT, LONG, FLOAT, DOUBLE, STRING, DATE;

		/**
		 * The number is the ordinal, so NONE is 0 and DATE is 8; reordering the constants changes
		 * these numbers.
		 */
		public int intValue()
		{
			return ordinal();
		}
	}

	public EEssDataType getDataType();

	public boolean getBoolean() throws EssException;

	public short getShort() throws EssException;

	public int getInt() throws EssException;

	public long getLong() throws EssException;

	public float getFloat() throws EssException;

	public double getDouble() throws EssException;

	public String getString() throws EssException;

	public Date getDate() throws EssException;

	public Object getObject();
}
