package com.brinera.dsf.server.framework;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The framework's texts, by key, from the DsfResources bundle beside this class; a key the
 * bundle lacks reads as itself with spaces for underscores.
 */
public class DsfResourceBundle
{
	private static final String BUNDLE = "com.brinera.dsf.server.framework.DsfResources";

	public static String sm_getString(String key)
	{
		try
		{
			return ResourceBundle.getBundle(BUNDLE).getString(key);
		}
		catch (MissingResourceException e)
		{
			return key.replace('_', ' ');
		}
	}
}
