/*
 * Holds one typed layer property value, stored as a one-element array whose element type matches a
 * numeric type code. allocateMemory creates that array for a code so a caller can fill it and pass
 * it to the constructor as rValue. Each typed getter checks the code, throws an APException built
 * from message "7031" on a mismatch, and otherwise reads element zero. getString turns any
 * supported type into text by delegating to the matching getter.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.dataquery.LayerProperty;

import java.util.Date;
import java.util.Locale;

class EdgeLayerProperty implements LayerProperty {
	public EdgeLayerProperty(String rstID, String rstDisplayName, int iType, Object rValue,Locale locale) {
		m_rstID = rstID;
		m_rstDisplayName = rstDisplayName;
		m_iType = iType;
		m_rValue = rValue;
		m_rLocale = locale;
	}
	// type codes: 3 string, 4 boolean, 7 float, 8 int, 9 date/time,
	// 10 double, 11 byte, 12 short, 14 long
	static Object allocateMemory(int iType,Locale locale) throws APException {
		// Codes 9 and 14 both get a long[1], because getDate also reads a millisecond count. An
		// unknown code throws an exception built against the class instead of an instance, using
		// the caller's locale.
		switch (iType) {
			case 4:
				return new boolean[1];
			case 11:
				return new byte[1];
			case 9:
				return new long[1];
			case 10:
				return new double[1];
			case 7:
				return new float[1];
			case 8:
				return new int[1];
			case 14:
				return new long[1];
			case 3:
				return new String[1];
			case 12:
				return new short[1];
			default :
				String[] args = new String[1];
				args[0] = "" + iType;
				throw HssEnvironment.createException(EdgeLayerProperty.class,
												"7031",
												args,locale);
		}
	}
	public boolean getBoolean() throws APException {
		// The code check runs before the cast, so a mismatch raises APException instead of
		// ClassCastException; every typed getter below follows the same pattern.
		if (m_iType != 4) {
			String[] args = new String[1];
			args[0] = "boolean";
			throw HssEnvironment.createException(this,"7031",args,m_rLocale);
		}
		//gets the boolean value from the edgeVariant
		boolean abl[] = (boolean [])m_rValue;
		return abl[0];
	}
	public byte getByte() throws APException {
		if (m_iType != 11) {
			String[] args = new String[1];
			args[0] = "byte";
			throw HssEnvironment.createException(this,"7031",args,m_rLocale);
		}
		//gets the byte value from the edgeVariant
		byte ab[] = (byte [])m_rValue;
		return ab[0];
	}
	public Date getDate() throws APException {
		if (m_iType != 9) {
			String[] args = new String[1];
			args[0] = "LONG_DATETIME";
			throw HssEnvironment.createException(this,"7031",args,m_rLocale);
		}
		long al[] = (long[])m_rValue;
		// Element zero holds milliseconds since the epoch, so a value of 0 gives the epoch
		// instant.
		return new Date(al[0]);
	}
	public String getDisplayName() {
		return m_rstDisplayName;
	}
	public double getDouble() throws APException {
		if (m_iType != 10) {
			String[] args = new String[1];
			args[0] = "double";
			throw HssEnvironment.createException(this,"7031",args,m_rLocale);
		}
		double adbl[] = (double[])m_rValue;
		return adbl[0];
	}
	public float getFloat() throws APException {
		if (m_iType != 7) {
			String[] args = new String[1];
			args[0] = "float";
			throw HssEnvironment.createException(this,"7031",args,m_rLocale);
		}
		float af[] = (float [])m_rValue;
		return af[0];
	}
	public String getID() {
		return m_rstID;
	}
	public int getInt() throws APException {
		if (m_iType != 8) {
			String[] args = new String[1];
			args[0] = "int";
			throw HssEnvironment.createException(this,"7031",args,m_rLocale);
		}
		int ai[] = (int [])m_rValue;
		return ai[0];
	}
	public long getLong() throws APException {
		if (m_iType != 14) {
			String[] args = new String[1];
			args[0] = "long";
			throw HssEnvironment.createException(this,"7031",args,m_rLocale);
		}
		long al[] = (long [])m_rValue;
		return al[0];
	}
	public short getShort() throws APException {
		if (m_iType != 12) {
			String[] args = new String[1];
			args[0] = "short";
			throw HssEnvironment.createException(this,"7031",args,m_rLocale);
		}
	    
		short ash[] = (short [])m_rValue;
		return ash[0];
	}
	public String getString() throws APException {
		// Strings are returned as stored, so the result is null if the element allocated by
		// allocateMemory was never set.
		if (m_iType == 3) {
			String arst[] = (String [])m_rValue;
			return arst[0];
		}
		// Each other known code calls its own getter, whose check then passes; for example, type 8
		// holding {42} gives "42". Date.toString formats in the JVM default time zone and does not
		// use m_rLocale.
		switch(m_iType) {
			case 4:
				return "" + getBoolean();
			case 11:
				return "" + getByte();
			case 9:
				return getDate().toString() ;
			case 10:
				return "" + getDouble();
			case 7:
				return "" + getFloat();
			case 8:
				return "" + getInt();
			case 14:
				return "" + getLong();
			case 12:
				return "" + getShort();
			default :
				// An unknown code gives an empty string, not an exception.
				return "";
		}
	}
	public int getType() {
		return m_iType;
	}
	String m_rstID;
	String m_rstDisplayName;
	int m_iType;
	/**
	 * Must be the one-element array that allocateMemory returns for m_iType, because the getters
	 * cast it to that array type.
	 */
	Object m_rValue;
	/**
	 * Used only to localize exception messages.
	 */
	Locale m_rLocale;
}
