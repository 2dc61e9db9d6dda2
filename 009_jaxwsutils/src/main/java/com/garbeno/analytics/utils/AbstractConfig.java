package com.garbeno.analytics.utils;

/**
 * A source of named configuration values: servlet init parameters, a property file, or a
 * combination of them.
 */
public interface AbstractConfig
{
	/** Returns the value of the parameter, or null when it is not set. */
	String getConfigParam(String strParam) throws AbstractConfigException;

	/** Describes the Java server this configuration belongs to. */
	String getMyJavaServerInfo() throws AbstractConfigException;
}
