/*
 * Display strings naming kinds of data source. They are human-readable labels, so comparisons must
 * match the exact text, including spaces.
 */
package com.brinera.ap;

public final class EAPDataSourceType 
{
	public final static String RALNETIA = "Hyperion Ralnetia";	
	public final static String FINANCIAL_MANAGEMENT = "Hyperion Financial Management";	
	public final static String STAR_SCHEMA	 = "Star Schema";
	public final static String PLANNING = "Hyperion Planning";
	public final static String ENTERPRISE = "Hyperion Enterprise";
	public final static String ODBO		= "ODBO Compliant";
	public final static String SAP_BAPI	= "SAP BAPI";
}
