package com.garbeno.analytics.utils;

/** A configuration value is missing or cannot be read. */
public class AbstractConfigException extends Exception
{
	public AbstractConfigException(String strMessage)
	{
		super(strMessage);
	}

	public AbstractConfigException(String strMessage, Throwable cause)
	{
		super(strMessage, cause);
	}

	public AbstractConfigException(Throwable cause)
	{
		super(cause);
	}
}
