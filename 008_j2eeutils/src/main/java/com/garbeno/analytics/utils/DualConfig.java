/*
 * Chains configurations so that each lookup asks them in array order and returns the first
 * non-null answer. Null entries are skipped, and null is returned when none answers.
 */
package com.garbeno.analytics.utils;

/**
 * Looks a parameter up in several configurations in turn; the first one that has it wins.
 */
public class DualConfig implements AbstractConfig
{
	private final AbstractConfig[] m_configs;

	public DualConfig(AbstractConfig[] configs)
	{
		m_configs = configs;
	}

	public String getConfigParam(String strParam) throws AbstractConfigException
	{
		for (AbstractConfig c : m_configs)
		{
			if (c == null)
				continue;
			String strValue = c.getConfigParam(strParam);
			if (strValue != null)
				return strValue;
		}
		return null;
	}

	public String getMyJavaServerInfo() throws AbstractConfigException
	{
		for (AbstractConfig c : m_configs)
		{
			if (c == null)
				continue;
			String strValue = c.getMyJavaServerInfo();
			if (strValue != null)
				return strValue;
		}
		return null;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (AbstractConfig c : m_configs)
		{
			if (sb.length() != 0)
				sb.append("\n");
			// Null entries, which the lookups skip, still appear here as "null".
			sb.append(c);
		}
		return sb.toString();
	}
}
