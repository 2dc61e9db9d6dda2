/*
 * Captures a managed component's runtime settings from JVM system properties: its canonical path,
 * farm name, component type and name, and its configuration directory. The component type is
 * mapped to a short component code. The configuration path, which defaults to the working
 * directory ".", serves as the wallet root and, with a trailing separator, as the config
 * directory. A missing required property, or an unsupported component type, makes the constructor
 * throw.
 */
package com.garbeno.analytics.mad;

import java.io.File;

public final class MadEnvironment
{
	private final String m_strConfigDir;
	private final String m_strWalletRootDir;

	private final String m_biApplication;
	private final String m_componentType;
	private final String m_componentName;
	private final String m_canonicalPath;
	private final String m_farmName;
	private final String m_myComponent;
	
	private final static String ksSep = "_";

	private final static String ksOBICCSComponentType = "OracleBIClusterControllerComponent";

	private final static String ksOBISComponentType = "OracleBIServerComponent";
	private final static String ksOBIPSComponentType = "OracleBIPresentationServicesComponent";
	private final static String ksOBISchComponentType = "OracleBISchedulerComponent";
	private final static String ksOBIJHComponentType = "OracleBIJavaHostComponent";
	private final static String ksOC4JComponentType = "OC4JComponent";

	private final static String ksOBISComponent = "obis";
	private final static String ksOBIPSComponent = "obips";
	private final static String ksOBISchComponent = "obisch";
	private final static String ksOBIJHComponent = "obijh";
	private final static String ksOBICCSComponent = "obiccs";

	private final static String ksOC4JComponent = "oc4j_bifoundation";

	public MadEnvironment(String biApplication) throws Exception {
		m_biApplication = biApplication;

		// These four properties have no default, so getProperty throws
		// MissingMadConfigValueException if any of them is absent, and the first missing one stops
		// construction.
		m_canonicalPath = getProperty("oracle.canonical.path", null);
		m_farmName = getProperty("oracle.farm.name", null);
		m_componentType = getProperty("oracle.component.type", null);
		m_componentName = getProperty("oracle.component.name", null);
		m_myComponent = getMyComponent(m_componentType);

		// Only this property has a default; with "." the config dir becomes "./" where the
		// separator is "/".
		m_strWalletRootDir = getProperty("oracle.component.configpath", ".");	// either absolute path or relative to user.dir (e.g. ".")
		m_strConfigDir = m_strWalletRootDir + File.separator;
	}


	public final String getConfigDir()
	{
		return m_strConfigDir;
	}

	public final String getWalletRootDir()
	{
		return m_strWalletRootDir;
	}
	
	/**
	 * Unlike getProperty, which accepts an empty value, this check treats an empty configpath the
	 * same as an absent one.
	 */
	public static boolean controlledByOAS()
	{
		String strConfigPath = System.getProperty("oracle.component.configpath");
		return strConfigPath != null && strConfigPath.length() != 0;
	}

	/**
	 * Maps a full component type name to its short code; for example, "OracleBIServerComponent"
	 * gives "obis". Comparisons are exact, so a null or unknown type reaches the final branch and
	 * throws.
	 */
	static String getMyComponent(String strComponentType) throws MadConfigException
	{
		String strMyComponent = null;

		if (ksOBICCSComponentType.equals(strComponentType))
			strMyComponent = ksOBICCSComponent;
		else if (ksOBISchComponentType.equals(strComponentType))
			strMyComponent = ksOBISchComponent;
		else if (ksOBISComponentType.equals(strComponentType))
			strMyComponent = ksOBISComponent;
		else if (ksOBIJHComponentType.equals(strComponentType))
			strMyComponent = ksOBIJHComponent;
		else if (ksOBIPSComponentType.equals(strComponentType))
			strMyComponent = ksOBIPSComponent;
		else if (ksOC4JComponentType.equals(strComponentType))
			strMyComponent = ksOC4JComponent;
		else
		{
			throw new MadConfigException("Component type " + strComponentType + " not supported");
		}
		return strMyComponent;
	}

	private static class MadConfigException extends Exception {
		public MadConfigException(String strMessage) {
			super(strMessage);
		}
	}
	
	private static class MissingMadConfigValueException extends MadConfigException {
		public MissingMadConfigValueException(String strValue) {
			super("Missing configuration value: " + strValue);
		}
	}
	
	/**
	 * Returns the system property when it is set, even if empty, or else strDefault, and throws
	 * only when both are null.
	 */
	private static String getProperty(String strName, String strDefault) throws MissingMadConfigValueException {
		String strValue = System.getProperty(strName);
		if (null != strValue) {
			return strValue;
		}
		if (null != strDefault) {
			return strDefault;
		}
		
		throw new MissingMadConfigValueException(strName);
	}
}
