package com.garbeno.analytics.utils.ssl;

/**
 * A store of user names and passwords looked up by key, such as the passwords of key stores.
 */
public abstract class CredentialStore
{
	public static class PasswordCredential
	{
		private final String m_strName;
		private final char[] m_password;

		public PasswordCredential(String strName, char[] password)
		{
			m_strName = strName;
			m_password = password;
		}

		public String getName()
		{
			return m_strName;
		}

		public char[] getPassword()
		{
			return m_password;
		}
	}

	/** Returns null when the store has no credential under the key. */
	public abstract PasswordCredential getPasswordCredential(String key, String type) throws Exception;
}
