/*
 * Every typed getter goes through getStringParam, which trims the value. The numeric and boolean
 * getters treat an empty or all-blank value like an absent one and return the default. Otherwise
 * they parse the value and wrap any parse failure in an AbstractConfigException that names the
 * parameter and the value.
 */
package com.garbeno.analytics.utils;

/**
 * Base of the readers that turn an AbstractConfig into typed settings. Each getter returns the
 * default when the parameter is not set, or throws when it is required.
 */
public class AbstractConfigReader
{
	protected String getStringParam(AbstractConfig config, String strName, String strDefault, boolean bRequired)
		throws AbstractConfigException
	{
		String strValue = config.getConfigParam(strName);
		if (strValue == null)
		{
			if (bRequired)
				throw new AbstractConfigException("Missing required configuration parameter: " + strName);
			return strDefault;
		}
		// Trimming means " 42 " parses as 42, and a value made only of blanks becomes empty.
		return strValue.trim();
	}

	protected long getLongParam(AbstractConfig config, String strName, long lDefault, boolean bRequired)
		throws AbstractConfigException
	{
		// bRequired is passed down, so a missing required parameter throws there, while one that
		// is present but blank returns lDefault instead.
		String strValue = getStringParam(config, strName, null, bRequired);
		if (strValue == null || strValue.length() == 0)
			return lDefault;
		try
		{
			return Long.parseLong(strValue);
		}
		catch (NumberFormatException e)
		{
			throw new AbstractConfigException("Invalid integer value of " + strName + ": " + strValue, e);
		}
	}

	protected int getIntParam(AbstractConfig config, String strName, int nDefault, boolean bRequired)
		throws AbstractConfigException
	{
		// Reading as a long lets values outside int range be reported as out of range rather than
		// as unparsable: "3000000000" parses as a long and then throws here.
		long lValue = getLongParam(config, strName, nDefault, bRequired);
		if (lValue > Integer.MAX_VALUE || lValue < Integer.MIN_VALUE)
			throw new AbstractConfigException("Value of " + strName + " is out of range: " + lValue);
		return (int)lValue;
	}

	protected double getDoubleParam(AbstractConfig config, String strName, double dDefault, boolean bRequired)
		throws AbstractConfigException
	{
		String strValue = getStringParam(config, strName, null, bRequired);
		if (strValue == null || strValue.length() == 0)
			return dDefault;
		try
		{
			return Double.parseDouble(strValue);
		}
		catch (NumberFormatException e)
		{
			throw new AbstractConfigException("Invalid number value of " + strName + ": " + strValue, e);
		}
	}

	/** true/yes/y/1 and false/no/n/0, in any case. */
	protected boolean getBooleanParam(AbstractConfig config, String strName, boolean bDefault, boolean bRequired)
		throws AbstractConfigException
	{
		String strValue = getStringParam(config, strName, null, bRequired);
		if (strValue == null || strValue.length() == 0)
			return bDefault;
		// "1" and "0" must match exactly, while the words match in any case; any other text, such
		// as "on", throws.
		if (strValue.equalsIgnoreCase("true") || strValue.equalsIgnoreCase("yes")
				|| strValue.equalsIgnoreCase("y") || strValue.equals("1"))
			return true;
		if (strValue.equalsIgnoreCase("false") || strValue.equalsIgnoreCase("no")
				|| strValue.equalsIgnoreCase("n") || strValue.equals("0"))
			return false;
		throw new AbstractConfigException("Invalid boolean value of " + strName + ": " + strValue);
	}
}
