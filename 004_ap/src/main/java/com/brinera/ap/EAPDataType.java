/*
 * Integer data-type codes, mostly small hex values with gaps, plus a lookup that turns a code into
 * a display name. The HSS_ constants repeat the values of DATE through OBJECT (0–6), so either set
 * can be passed to getDataTypeName.
 */
package com.brinera.ap;

public final class EAPDataType 
{
	public static final int DATE     		= 0x0000;
	public static final int DATETIME 		= 0x0001;
	public static final int NUMBER   		= 0x0002;
	public static final int TEXT     		= 0x0003;
	public static final int BOOLEAN  		= 0x0004;
	public static final int BLOB     		= 0x0005;
	public static final int OBJECT   		= 0x0006;
	public static final int FLOAT    		= 0x0007;
	/**
	 * LONG_DATETIME takes 9 and INT takes 8, 0x000d (13) is unassigned, and VOID, VARIANT,
	 * SMARTLIST and QUERYSUPPORT are 100, 20, 21 and 1000.
	 */
	public static final int LONG_DATETIME   = 0x0009;
	public static final int DOUBLE      	= 0x000a;
	public static final int BYTE      		= 0x000b;
	public static final int SHORT      		= 0x000c;
	public static final int INT     		= 0x0008;
	public static final int LONG        	= 0x000e;
	public static final int ENUMERATION 	= 0x000f;
	public static final int VOID      		= 0x0064;
	public static final int VARIANT    		= 0x0014;
	public static final int SMARTLIST  		= 0x0015;
    public static final int QUERYSUPPORT    = 0x03e8; 
	
	// HSS equivalate
	public final static int HSS_DATE		= 0;
	public final static int HSS_DATETIME	= 1;
	public final static int HSS_NUMBER		= 2;
	public final static int HSS_TEXT		= 3;
	public final static int HSS_BOOLEAN		= 4;
	public final static int HSS_BLOB		= 5;
	public final static int HSS_OBJECT		= 6;
	
	
	/**
	 * Maps each listed code through the switch and keeps "Unknown" for any other code, so
	 * LONG_DATETIME (9) and QUERYSUPPORT (1000) both give "Unknown". TEXT gives "String", and
	 * getDataTypeName(0x000a) gives "Double".
	 */
	public static String getDataTypeName(int pDataType){
		String sDataType = "Unknown";

		switch (pDataType) {
			case (EAPDataType.ENUMERATION):
				sDataType = "Enumeration";
				break;
			case (EAPDataType.NUMBER):
				sDataType = "Number";
				break;				
			case (EAPDataType.DOUBLE):
				sDataType = "Double";
				break;
			case (EAPDataType.FLOAT):
				sDataType = "Float";
				break;				
			case (EAPDataType.BYTE):
				sDataType = "Byte";
				break;
			case (EAPDataType.SHORT):
				sDataType = "Short";
				break;				
			case (EAPDataType.INT):
				sDataType = "Int";
				break;
			case (EAPDataType.LONG):
				sDataType = "Long";
				break;				
			case (EAPDataType.DATE):
				sDataType = "Date";
				break;				
			case (EAPDataType.DATETIME):
				sDataType = "Date Time";
				break;
			case (EAPDataType.TEXT):
				sDataType = "String";
				break;				
			case (EAPDataType.BLOB):
				sDataType = "BLOB";
				break;				
			case (EAPDataType.BOOLEAN):
				sDataType = "Boolean ";
				break;				
			case (EAPDataType.OBJECT):
				sDataType = "Object";
				break;				
			case (EAPDataType.VARIANT):
				sDataType = "Variant";
				break;				
			case (EAPDataType.SMARTLIST):
				sDataType = "SmartList";
				break;				
			case (EAPDataType.VOID):
				sDataType = "Void";
				break;				
		}
		
		return sDataType;
	}

};
