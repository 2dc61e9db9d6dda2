/*
 * Reads driver settings from the EES_ADM resource bundle, which is loaded when each instance is
 * constructed; a missing key raises the bundle's MissingResourceException.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;

import java.util.ResourceBundle;

public class EESHssDriverConfig
{
	private ResourceBundle ConfigProps = ResourceBundle.getBundle("com.brinera.ap.ees.EES_ADM");
	
	public String getString(String key)
	{
    	return ConfigProps.getString(key);
	}
   
	public String getTrimmedString(String key)
	{
    	return ConfigProps.getString(key).trim();
	}

	public String getUpperTrimmedString(String key)
	{
    	return ConfigProps.getString(key).trim().toUpperCase();
	}
	
	/**
	 * Accepts "true" or "false" in any case with surrounding spaces; any other value raises the
	 * key "4001" exception, with the key name passed as additional info.
	 */
	public boolean getBoolean(String key) throws APException
	{
    	String s = ConfigProps.getString(key).trim().toLowerCase();
    	if (s.equals("true")) {
    		return true;
    	}
    	if (s.equals("false")) {
    		return false;
    	}
		
    	throw new EESHssEnvironment().createEESHssException("4001", null, null, key);
	}
}
