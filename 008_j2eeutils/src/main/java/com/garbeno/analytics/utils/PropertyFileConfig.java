/*
 * Loads every key/value pair once, at construction, into a Properties object. Later lookups read
 * that snapshot, so later changes to the file are not seen; the server description is kept exactly
 * as given.
 */
package com.garbeno.analytics.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Configuration read from a Java properties file or stream.
 */
public class PropertyFileConfig implements AbstractConfig
{
	private final Properties m_props = new Properties();
	private final String m_strJavaServerInfo;
	private final String m_strSource;

	/** Reads the file at strFilePath; strJavaServerInfo may be null. */
	public PropertyFileConfig(String strFilePath, String strJavaServerInfo) throws IOException
	{
		InputStream is = new FileInputStream(strFilePath);
		try
		{
			m_props.load(is);
		}
		finally
		{
			// The finally closes the file even when loading fails, and the failure still reaches
			// the caller.
			is.close();
		}
		m_strJavaServerInfo = strJavaServerInfo;
		m_strSource = strFilePath;
	}

	/** Reads the stream, which the caller closes. */
	public PropertyFileConfig(InputStream is, String strJavaServerInfo) throws IOException
	{
		if (is == null)
			throw new IOException("Configuration stream not found");
		m_props.load(is);
		m_strJavaServerInfo = strJavaServerInfo;
		m_strSource = "stream";
	}

	public String getConfigParam(String strParam) throws AbstractConfigException
	{
		// The value is returned untrimmed; AbstractConfigReader trims it.
		return m_props.getProperty(strParam);
	}

	public String getMyJavaServerInfo() throws AbstractConfigException
	{
		return m_strJavaServerInfo;
	}

	@Override
	public String toString()
	{
		return "PropertyFileConfig(" + m_strSource + ")";
	}
}
