/*
 * Abstract base for cell properties in which every typed getter parses the text returned by
 * getString(), which subclasses supply. Numeric getters throw NumberFormatException when the text
 * does not parse. getDate reads the text as milliseconds since the epoch, and both enumeration
 * getters return null.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.dataquery.EdgeCellProperty;

import java.util.Date;

/*******************************
 * 			Cell Property
 *******************************/
abstract class EdgeCellPre70Property implements EdgeCellProperty {
	/**
	 * Boolean.parseBoolean gives true only for "true" in any case, so every other text, including
	 * null, reads as false.
	 */
	public boolean getBoolean() throws APException { return Boolean.parseBoolean(getString()); }
	public byte getByte() throws APException { return Byte.parseByte(getString()); }
	public Date getDate() throws APException { return new Date(Long.parseLong(getString())); }
	public double getDouble() throws APException { return Double.parseDouble(getString()); }
	public int[] getEnumerationInts() throws APException { return null; }
	public String[] getEnumerationStrings() throws APException { return null; }
	public float getFloat() throws APException { return Float.parseFloat(getString()); }
	public int getInt() throws APException { return Integer.parseInt(getString()); }
	public long getLong() throws APException { return Long.parseLong(getString()); }
	public short getShort() throws APException { return Short.parseShort(getString()); }
	/**
	 * Returns the exception's text instead of the value, so printing a property never throws
	 * APException.
	 */
	public String toString() {
		try {
			return getString();
		}
		catch (APException x) {
			return x.toString();
		}
	}
}
