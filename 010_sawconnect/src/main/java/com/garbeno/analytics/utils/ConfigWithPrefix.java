package com.garbeno.analytics.utils;

/**
 * Shows the parameters of another configuration that start with a prefix under their short
 * names: with prefix "oracle.bi.ssl.", "TrustAnyPeer" reads "oracle.bi.ssl.TrustAnyPeer".
 */
public class ConfigWithPrefix implements AbstractConfig
{
	private final AbstractConfig m_base;
	private final String m_strPrefix;

	public ConfigWithPrefix(AbstractConfig base, String strPrefix)
	{
		m_base = base;
		m_strPrefix = strPrefix;
	}

	public String getConfigParam(String strParam) throws AbstractConfigException
	{
		return m_base.getConfigParam(m_strPrefix + strParam);
	}

	public String getMyJavaServerInfo() throws AbstractConfigException
	{
		return m_base.getMyJavaServerInfo();
	}
}
