package com.garbeno.analytics.utils.ssl;

import com.garbeno.analytics.utils.AbstractConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the credential store for a kind of credential key. The known factories are tried in
 * turn; the first that recognizes the key type loads the store.
 */
public abstract class CredentialStoreFactory
{
	/** Factories of other parts, found by name so that this part does not depend on them. */
	private static final String[] s_knownFactories = {
		"com.garbeno.analytics.mad.CsfContext$CsfContextFactory"
	};

	public abstract boolean recognizeCredentialKeyType(String strType, AbstractConfig config);

	public abstract CredentialStore loadCredentialStore(AbstractConfig config) throws Exception;

	static List<CredentialStoreFactory> getFactories()
	{
		List<CredentialStoreFactory> ret = new ArrayList<CredentialStoreFactory>();
		for (String strClass : s_knownFactories)
		{
			try
			{
				ret.add((CredentialStoreFactory)Class.forName(strClass).newInstance());
			}
			catch (Exception e)
			{
				// not in this installation
			}
		}
		return ret;
	}

	/**
	 * Returns the store for the key type, or null when no factory recognizes it.
	 */
	public static CredentialStore findCredentialStore(String strType, AbstractConfig config) throws Exception
	{
		for (CredentialStoreFactory f : getFactories())
		{
			if (f.recognizeCredentialKeyType(strType, config))
				return f.loadCredentialStore(config);
		}
		return null;
	}
}
