/*
 * Third session level adding driver property access, driver services, saved cube view info, and
 * data and edge cell property calls. Several properties come as Count, Types, Enum and Enum count
 * calls, which let a caller learn a size before fetching values.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

public interface IAP_InternalConnSession3 extends IAP_InternalConnSession2 {
	

		/**
		 * The count comes back in arg_0; GetDriverProperties takes two String arrays and an int
		 * array.
		 */
		public int GetDriverPropertiesCount(int[] arg_0) throws APException;
		public int GetDriverProperties(String[] arg_0,String[] arg_1,int[] arg_2) throws APException;

    /**
     * Takes an IAP_InternalDriverServices object, declared outside these files.
     */
    public int SetDriverServices (
    	IAP_InternalDriverServices arg_0)  throws APException ;
	
	
		/**
		 * Save returns an Object that Restore takes back, alongside the query handle.
		 */
		public Object HssQrySaveDriverCubeViewInfo(Object arg_0)  throws APException;
		public Object HssQryRestoreDriverCubeViewInfo(Object arg_0) throws APException;
		
	    public int HssQryGetDataProperty(Object arg_0, int arg_1, int arg_2, 
	                                  String arg_3, Object arg_4[]) throws APException;
	    public int HssQryGetDataPropertyEnum(Object arg_0, String arg_1, 
	                                        String arg_2[], int arg_3[]) throws APException;
	    public int HssQryGetDataPropertyEnumCount(Object arg_0, String arg_1, 
	                                             int arg_2[]) throws APException;
	    public int HssQryGetDataPropertyTypes(Object arg_0, String arg_1[], 
	                                       String arg_2[], int arg_3[]) throws APException;
	    

	    /**
	     * Overloads the base HssQryGetEdgeCellProperty: a single String and an Object array
	     * replace its String array, so both signatures remain.
	     */
	    public int HssQryGetEdgeCellProperty(Object arg_0, int arg_1, int arg_2, 
	                                            int arg_3, 
	                                            int arg_4, String arg_5, 
	                                            Object arg_6[]) throws APException;
	    public int HssQryGetEdgeCellPropertyCount(Object arg_0, int arg_1, int arg_2, 
	                                             int arg_3[]) throws APException;
	    public int HssQryGetEdgeCellPropertyEnum(Object arg_0, int arg_1, int arg_2, 
	                                                String arg_3,
	                                                String arg_4[], 
	                                                int arg_5[])throws APException;
	    public int HssQryGetEdgeCellPropertyEnumCount(Object arg_0, int arg_1, int arg_2, 
	                                                     String arg_3, 
	                                                     int arg_4[]) throws APException;
	    public int HssQryGetEdgeCellPropertyTypes(Object arg_0, int arg_1, int arg_2, 
	                                                 String arg_3[], 
	                                                 String arg_4[], int arg_5[])throws APException;

	
}
