/*
 * Derives the component's directories from environment variables: the wallet root is
 * ORACLE_INSTANCE/config/COMPONENT_TYPE/COMPONENT_NAME, and the config dir is that path with a
 * trailing separator.
 */
package com.garbeno.analytics.mad;

import java.io.File;

public final class OpmnEnvironment
{
	private final String m_strConfigDir;
	private final String m_strWalletRootDir;

	private final String m_biApplication;
	private final String m_OracleHomeDir;
	private final String m_OracleInstanceDir;
	private final String m_componentType;
	private final String m_componentName;

	public OpmnEnvironment() throws Exception
	{
		m_biApplication = System.getenv("ORACLE_BI_APPLICATION");

		m_componentType = System.getenv("COMPONENT_TYPE");
		m_componentName = System.getenv("COMPONENT_NAME");

		m_OracleHomeDir = System.getenv("ORACLE_HOME");

		m_OracleInstanceDir = System.getenv("ORACLE_INSTANCE");
				
		// An unset variable is joined in as the text "null", because getenv returns null and
		// string concatenation prints it that way.
		m_strWalletRootDir = m_OracleInstanceDir + File.separator + "config" +
			File.separator + m_componentType + File.separator + m_componentName;
		
		m_strConfigDir = m_strWalletRootDir + File.separator;
	}	

	public final String getConfigDir()
	{
		return m_strConfigDir;
	}
	
	public String getOracleHome() { return m_OracleHomeDir; }

	public final String getWalletRootDir()
	{
		return m_strWalletRootDir;
	}
	
	/**
	 * True only for a non-empty value that parseBoolean accepts, which is "true" in any letter
	 * case; values such as "1" or "yes" give false.
	 */
	public static boolean controlledByOpmn()
	{
		String strValue = System.getenv("ORACLE_BI_OPMNMANAGED");
		boolean result = strValue != null && strValue.length() != 0;

		if (result)
			result = Boolean.parseBoolean(strValue);

		return result;
	}
}
