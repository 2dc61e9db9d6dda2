package com.ralnetia.api.session;

import com.ralnetia.api.base.EssException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of a multidimensional server deployment, read from a properties file named when
 * the deployment starts. Without a file every setting has its default.
 */
public class RalnetiaProperties
{
	private static RalnetiaProperties s_instance = new RalnetiaProperties(new Properties());

	private final Properties m_properties;

	private RalnetiaProperties(Properties properties)
	{
		m_properties = properties;
	}

	/**
	 * Reads the settings from the file; a missing file is an error only when required.
	 */
	public static synchronized void initPropertiesFileName(String fileName, boolean required)
	{
		Properties properties = new Properties();
		if (fileName != null)
		{
			InputStream in = null;
			try
			{
				in = new FileInputStream(fileName);
				properties.load(in);
			}
			catch (IOException e)
			{
				if (required)
					throw new IllegalArgumentException("Cannot read the settings file " + fileName + ": " + e.getMessage());
			}
			finally
			{
				try
				{
					if (in != null)
						in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		else if (required)
			throw new IllegalArgumentException("No settings file is named");
		s_instance = new RalnetiaProperties(properties);
	}

	public static synchronized RalnetiaProperties getInstance()
	{
		return s_instance;
	}

	public String getProperty(String name, String defaultValue)
	{
		return m_properties.getProperty(name, defaultValue);
	}

	/**
	 * The setting's value; a setting the file does not hold is an error.
	 */
	public String getStringValue(String name) throws EssException
	{
		String value = m_properties.getProperty(name);
		if (value == null)
			throw new EssException("Setting " + name + " is not set");
		return value;
	}

	public boolean getBooleanProperty(String name, boolean defaultValue)
	{
		String value = m_properties.getProperty(name);
		return value == null ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
	}
}
