/*
 * Reads passwords from a JPS credential store that is reached only through reflection, so the JPS
 * classes are resolved by name at run time rather than linked at compile time. CsfContextFactory
 * claims the "csfkey" credential key type and builds a CsfContext. Its constructor first reads the
 * context name and credential map name through ConfigReader, then caches the JPS methods and
 * obtains the context and its credential store service. getPasswordCredential reuses the cached
 * store and methods to look up one key in the configured map and wrap the result.
 */
package com.garbeno.analytics.mad;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.utils.AbstractConfigReader;
import com.garbeno.analytics.utils.ssl.CredentialStore;
import com.garbeno.analytics.utils.ssl.CredentialStoreFactory;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

/**
* An implementation of the jps csf context.  This is
* the strategy used when the user specifies the credential
* store framework (csf) as a keystore.
**/

public class CsfContext extends CredentialStore
{
	private static final String strContextNameParam = "jps.contextname";
	private static final String strCredentialMapName = "jps.credentialmapname";

	private static final String csfKeyType = "csfkey";	// csf keys are specified with this key type

	/**
	 * Settings read once in the constructor; credentialMapName chooses the map that every lookup
	 * searches.
	 */
	Config m_config;

	/**
	 * Held as Object because the JPS types are known only through reflection; both are set once in
	 * the constructor and read by getPasswordCredential.
	 */
	private Object m_JpsContext;					// type : JpsContext
	private Object m_CredentialStore;				// type : CredentialStore

	// Cached reflection methods

	Method m_JpsContext_getServiceInstance;			// type : getServiceInstance(class)
	Method m_CredentialStore_getCredential;			// type : getCredential(string, string)
	Method m_PasswordCredential_getPassword;		// type : getPassword
	Method m_PasswordCredential_getName;			// type : getName

	public static class Config
	{
		public String jpscontextname = null;
		public String credentialMapName = "oracle.bi.enterprise";
	}

	/**
	 * Throws ClassNotFoundException or NoSuchMethodException when a JPS class or method cannot be
	 * found, so an instance exists only once every reflective handle has been resolved.
	 */
	public CsfContext(AbstractConfig origConfig) throws Exception {

		m_config = ConfigReader.readConfig(origConfig);

		// load all of the class definitions and methods via reflections

		Method JpsContextFactory_getContextFactory;		// type : getContextFactory

		Method JpsContextFactory_getContext1;				// type : getContext
		Method JpsContextFactory_getContext2;				// type : getContext(string)

		Class jpsContextFactoryClass = Class.forName("oracle.security.jps.JpsContextFactory");

		JpsContextFactory_getContextFactory = jpsContextFactoryClass.getMethod("getContextFactory");

		JpsContextFactory_getContext1 = jpsContextFactoryClass.getMethod("getContext");
		JpsContextFactory_getContext2 = jpsContextFactoryClass.getMethod("getContext", String.class);

		Class jpsContextClass = Class.forName("oracle.security.jps.JpsContext");

		m_JpsContext_getServiceInstance = jpsContextClass.getMethod("getServiceInstance", java.lang.Class.class);

		Class credentialStoreClass = Class.forName("oracle.security.jps.service.credstore.CredentialStore");

		m_CredentialStore_getCredential = credentialStoreClass.getMethod("getCredential", java.lang.String.class, java.lang.String.class);

		Class passwordCredentialClass = Class.forName("oracle.security.jps.service.credstore.PasswordCredential");

		m_PasswordCredential_getPassword = passwordCredentialClass.getMethod("getPassword");
		m_PasswordCredential_getName = passwordCredentialClass.getMethod("getName");

	// create all of the objects

		Object JpsContextFactory_ContextFactory = JpsContextFactory_getContextFactory.invoke(null);

		// Without a configured name the factory's default context is used; jps.contextname=xyz
		// instead calls getContext("xyz").
		if (m_config.jpscontextname == null)
			m_JpsContext = JpsContextFactory_getContext1.invoke(JpsContextFactory_ContextFactory);
		else
		{
			m_JpsContext = JpsContextFactory_getContext2.invoke(JpsContextFactory_ContextFactory, m_config.jpscontextname);
		}

		// The CredentialStore class object resolved above is passed as the service type to request
		// from the context.
		m_CredentialStore = m_JpsContext_getServiceInstance.invoke(m_JpsContext, credentialStoreClass);
	}

	/**
	 * Returns null when the map has no entry for key; otherwise it returns a credential carrying
	 * the stored name and the password characters.
	 */
	public PasswordCredential getPasswordCredential(final String key, final String type) throws Exception
	{
		// look up the credential inside a privileged action run by the AccessController

		return AccessController.doPrivileged(
					new PrivilegedExceptionAction<CredentialStore.PasswordCredential>()
	{
		@Override
		public CredentialStore.PasswordCredential run() throws Exception {

			// Searches the map named by credentialMapName (default "oracle.bi.enterprise") for the
			// entry named key.
			Object credential = m_CredentialStore_getCredential.invoke(m_CredentialStore, m_config.credentialMapName, key);

			if (credential == null)
				return null;

			// The password comes back as a char array and is passed on as is, without ever being
			// turned into a String.
			char[] pwChars = (char[]) m_PasswordCredential_getPassword.invoke(credential);

			String name = (String)  m_PasswordCredential_getName.invoke(credential);

			return new CredentialStore.PasswordCredential(name, pwChars);
		}
	}, null);
	}

	public static class ConfigReader extends AbstractConfigReader
	{
		public static Config readConfig(AbstractConfig config) throws AbstractConfigException
		{
			ConfigReader cr = new ConfigReader();
			return cr.readConfig2(config);
		}

		/**
		 * Each field's initial value is passed to getStringParam as the default, so the Config
		 * defaults apply where a parameter is not given.
		 */
		private Config readConfig2(AbstractConfig configIn)
							throws AbstractConfigException {

			Config c = new Config();

			c.jpscontextname	= getStringParam(configIn, strContextNameParam,		c.jpscontextname, false);
			c.credentialMapName	= getStringParam(configIn, strCredentialMapName,	c.credentialMapName, false);

			return c;
		}
	}

	public static class CsfContextFactory extends CredentialStoreFactory
	{
		public boolean recognizeCredentialKeyType(String strType, AbstractConfig config)
		{
			// The comparison is exact and case-sensitive against "csfkey"; a null strType throws
			// NullPointerException.
			return strType.equals(csfKeyType);
		}

		public CredentialStore loadCredentialStore(AbstractConfig config) throws Exception
		{
			CsfContext csfContext = new CsfContext(config);

			return csfContext;
		}
	}
}
