/*
 * Builds client SSLContext and socket factories from an SSLConfig. getSSLContext first tries a
 * custom factory class named in the config. Otherwise it loads key and trust stores through
 * getKeyStore. It wraps the key store in a SingleEntryKeyStore when a preferred alias is set, and
 * wraps each trust manager with a subject-name check when trusted principals are given.
 * getClientSSLSocketFactory and openUrlConnection put the resulting socket factory behind
 * IntermidiateSocketFactory, which applies the configured protocols and cipher suites to each
 * socket it creates.
 */
package com.garbeno.analytics.utils.ssl;

import com.garbeno.analytics.utils.EncryptionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public class SSLContextFactory
{
	/**
	 * Each createSocket overload here delegates to the wrapped factory and then restricts the new
	 * socket's enabled protocols and cipher suites; a null or empty array in either field leaves
	 * that setting at the socket's default.
	 */
	private static class IntermidiateSocketFactory
		extends SSLSocketFactory
	{

		private SSLSocketFactory m_fact;
		private String[] m_arrEnabledCipherSuites;
		private String[] m_arrEnabledProtocols;
		
		IntermidiateSocketFactory(SSLSocketFactory fact, String[] arrEnabledCipherSuites, String[] arrEnabledProtocols)
		{
			m_fact = fact;
			m_arrEnabledCipherSuites  = arrEnabledCipherSuites;
			m_arrEnabledProtocols = arrEnabledProtocols;
		}

		private void setSocketOptions(SSLSocket sslsoc)
		{
			// Protocols are first filtered to those the socket supports and set only if at least
			// one survives, so a list matching none of the supported names keeps the socket
			// defaults instead of handing unsupported names to setEnabledProtocols, which rejects
			// them.
			if(m_arrEnabledProtocols != null && m_arrEnabledProtocols.length > 0)
			{
				String[] arrProtocols = supportedOnly(m_arrEnabledProtocols, sslsoc.getSupportedProtocols());
				if(arrProtocols.length > 0)
					sslsoc.setEnabledProtocols(arrProtocols);
			}
			// Cipher suites are applied as given, without filtering against the supported list.
			if(m_arrEnabledCipherSuites != null && m_arrEnabledCipherSuites.length > 0)
				sslsoc.setEnabledCipherSuites(m_arrEnabledCipherSuites);
		}

		/**
		 * Keeps the requested names in their original order, duplicates included; e.g. names
		 * {"TLSv1.2","SSLv2"} against supported {"TLSv1","TLSv1.2"} yields {"TLSv1.2"}, and no
		 * match yields an empty array.
		 */
		private static String[] supportedOnly(String[] arrNames, String[] arrSupported)
		{
			List<String> supported = Arrays.asList(arrSupported);
			List<String> result = new ArrayList<String>();
			for(int i = 0; i < arrNames.length; ++i)
				if(supported.contains(arrNames[i]))
					result.add(arrNames[i]);
			return result.toArray(new String[result.size()]);
		}

		public Socket createSocket(InetAddress inetaddress, int i)
			throws IOException
		{
			// The cast relies on the wrapped factory returning SSLSocket instances, as a factory
			// obtained from an SSLContext does.
			SSLSocket sslsoc = (SSLSocket)m_fact.createSocket(inetaddress, i);
			setSocketOptions(sslsoc);
			return sslsoc;
		}

		public Socket createSocket(String s, int i)
			throws IOException, UnknownHostException
		{
			SSLSocket sslsoc = (SSLSocket)m_fact.createSocket(s, i);
			setSocketOptions(sslsoc);
			return sslsoc;
		}

		public Socket createSocket(Socket socket, String s, int i, boolean flag)
			throws IOException
		{
			SSLSocket sslsoc = (SSLSocket)m_fact.createSocket(socket, s, i, flag);
			setSocketOptions(sslsoc);
			return sslsoc;
		}

		public Socket createSocket(InetAddress inetaddress, int i, InetAddress inetaddress1, int j)
			throws IOException
		{
			SSLSocket sslsoc = (SSLSocket)m_fact.createSocket(inetaddress, i, inetaddress1, j);
			setSocketOptions(sslsoc);
			return sslsoc;
		}

		public Socket createSocket(String s, int i, InetAddress inetaddress, int j)
			throws IOException, UnknownHostException
		{
			SSLSocket sslsoc = (SSLSocket)m_fact.createSocket(s, i, inetaddress, j);
			setSocketOptions(sslsoc);
			return sslsoc;
		}

		public String[] getDefaultCipherSuites()
		{
			// An empty configured array is returned as is, although setSocketOptions ignores it
			// and leaves socket defaults.
			return m_arrEnabledCipherSuites != null ? m_arrEnabledCipherSuites : m_fact.getDefaultCipherSuites();
		}

		public String[] getSupportedCipherSuites()
		{
			return m_fact.getSupportedCipherSuites();
		}

	}


	/**
	 * Mutable settings holder read by getSSLContext; callers assign the public fields directly
	 * after construction.
	 */
	public static class SSLConfig
	{
		public static final String oracleWalletKeysStoreType = "Oracle Wallet";
		/**
		 * Trust store used when the javax.net.ssl.trustStore property is absent: the cacerts file
		 * under the running JRE's lib/security directory.
		 */
		final static String strTrustStorePathDefault = System.getProperty("java.home") + File.separator + "lib" + File.separator + 
			"security" + File.separator + "cacerts";

		public String keyStoreFile;
		public String keyStorePwd;
		public String keyPwd;

		public String keyStoreType;
		/**
		 * When true, getSSLContext loads no trust store and installs TrustAnyTrustManager, so
		 * trust store settings and trustedPrincipals have no effect.
		 */
		public boolean trustAnyPeer;
		public String trustStoreFile;
		public String trustStorePwd;
		public String trustStoreType;
		/**
		 * When set, the key manager is built over a SingleEntryKeyStore so only this alias is
		 * offered as a key entry.
		 */
		public String preferredKeyAlias;

		/**
		 * The first element names the SSLContext protocol; the whole array is applied to each
		 * socket after filtering against supported protocols.
		 */
		public String[] enabledProtocols; 
		/**
		 * Class name of a custom factory; when non-null it replaces all key and trust store
		 * handling in getSSLContext.
		 */
		public String sslContextFactoryClass; 
		public String[] sslContextFactoryParams; 

		public String[] enabledCipherSuites; 

		/**
		 * Each entry must be an X500Principal, since TrustPricipalsArrayTrustManager casts it.
		 */
		public Principal[] trustedPrincipals;

		/**
		 * Seeds defaults from the standard javax.net.ssl system properties: both store types start
		 * as JKS, the key password equals the store password, the trust store password stays null
		 * and the protocol list is {"TLS"}.
		 */
		public SSLConfig()
		{
			keyStoreFile = System.getProperty("javax.net.ssl.keyStore");
			keyStoreType = "JKS"; 
			keyStorePwd = System.getProperty("javax.net.ssl.keyStorePassword");
			
			trustStoreFile = System.getProperty("javax.net.ssl.trustStore", strTrustStorePathDefault);
			trustStoreType = keyStoreType; 
			keyPwd = keyStorePwd;
			
			enabledProtocols = new String[]{ "TLS"};
		}

		/**
		 * Feeds settings into the digest in a fixed order, which MessageDigest output depends on;
		 * passwords and sslContextFactoryParams are not added, and the key store file goes through
		 * both addToMessageDigest and addFilePathToMessageDigest while the trust store file goes
		 * only through the latter.
		 */
		public void updateHash(MessageDigest alg)
		{
			Charset charset = Charset.forName("UTF-8");
			
			EncryptionUtils.addToMessageDigest(alg, charset, keyStoreFile);
			EncryptionUtils.addFilePathToMessageDigest(alg, charset, keyStoreFile);

			EncryptionUtils.addToMessageDigest(alg, charset, keyStoreType);
			EncryptionUtils.addToMessageDigest(alg, trustAnyPeer);
			EncryptionUtils.addFilePathToMessageDigest(alg, charset, trustStoreFile);
			EncryptionUtils.addToMessageDigest(alg, charset, trustStoreType);
			EncryptionUtils.addToMessageDigest(alg, charset, preferredKeyAlias);
			EncryptionUtils.addToMessageDigest(alg, charset, enabledProtocols);
			EncryptionUtils.addToMessageDigest(alg, charset, sslContextFactoryClass);
			EncryptionUtils.addToMessageDigest(alg, charset, enabledCipherSuites);
			EncryptionUtils.addArrayToMessageDigest(alg, charset, trustedPrincipals);
		}
		/**
		 * Passwords are printed as a fixed mask; each protocol is followed by a comma and each
		 * cipher suite by a space, and principal i appears as SSL.TrustedDNi.
		 */
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			sb.append("SSL.keyStoreFile=");
			sb.append(this.keyStoreFile);
			sb.append("\nSSL.keyStorePwd=");
			sb.append("****************");
			sb.append("\nSSL.SSL.keyPwd=");
			sb.append("****************");
			sb.append("\nSSL.keyStoreType=");
			sb.append(this.keyStoreType);
			sb.append("\nSSL.trustAnyPeer=");
			sb.append(this.trustAnyPeer);
			sb.append("\nSSL.trustStoreFile=");
			sb.append(this.trustStoreFile);
			sb.append("\nSSL.trustStoreType=");
			sb.append(this.trustStoreType);
			sb.append("\nSSL.trustStorePwd=");
			sb.append("****************");
			sb.append("\nSSL.preferredKeyAlias=");
			sb.append(this.preferredKeyAlias);
			sb.append("\nSSL.protocols=");
			if(this.enabledProtocols == null)
				sb.append("null");
			else
			{
				for(int i = 0; i < this.enabledProtocols.length; ++i)
				{
					sb.append(this.enabledProtocols[i]);
					sb.append(",");
				}
			}
			sb.append("\nSSL.sslContextFactoryClass=");
			sb.append(this.sslContextFactoryClass == null ? "<default>" : this.sslContextFactoryClass );
			sb.append("\nSSL.enabledCipherSuites=");
			if(this.enabledCipherSuites == null)
				sb.append("<default>");
			else
			{
				for(int i = 0; i < this.enabledCipherSuites.length; ++i)
				{
					sb.append(this.enabledCipherSuites[i]);
					sb.append(" ");
				}
			}

			if(this.trustedPrincipals != null)
				for(int i = 0; i < this.trustedPrincipals.length; ++i)
				{
					sb.append("\nSSL.TrustedDN"+i+"=");
					sb.append(this.trustedPrincipals[i]);
				}
			return sb.toString();
		}
	}
	




	/**
	 * Builds a new SSLContext on every call; the returned IntermidiateSocketFactory is also an
	 * SSLSocketFactory, which openUrlConnection relies on when casting.
	 */
	public static SocketFactory getClientSSLSocketFactory(SSLConfig cfg) throws Exception
	{
		SSLSocketFactory fact = getSSLContext(cfg).getSocketFactory();
		SocketFactory sslfact = new IntermidiateSocketFactory(fact, cfg.enabledCipherSuites, cfg.enabledProtocols);
		return sslfact;
	}

	public static URLConnection openUrlConnection(URL url, SSLConfig cfg) throws Exception
	{
		URLConnection conn = url.openConnection();
		// Non-HTTPS connections and a null config come back untouched; otherwise the socket
		// factory is set before the connection is used, because openConnection has not connected
		// yet.
		if(!(conn instanceof HttpsURLConnection) || cfg == null)
			return conn;
		HttpsURLConnection httpsConnection = (HttpsURLConnection)conn;

		SocketFactory fact = getClientSSLSocketFactory(cfg);
		httpsConnection.setSSLSocketFactory((SSLSocketFactory)fact);

		return httpsConnection;
	}

	/**
	 * A custom factory, when configured, wins outright. Otherwise the context protocol is the
	 * first configured protocol, or "TLS" when the array is null, empty or starts with null; e.g.
	 * {"TLSv1.2","TLSv1.1"} gives SSLContext.getInstance("TLSv1.2"). Any failure is printed and
	 * rethrown unchanged.
	 */
	public static SSLContext getSSLContext(SSLConfig cfg) throws Exception
	{
		try
		{
			SSLContext ctx = getSSLCtxFromCustomFactory(cfg);
			if(ctx != null)
				return ctx;


			// The key store is always loaded; with a null file name getKeyStore yields an empty
			// store.
			KeyStore ks = getKeyStore(cfg.keyStoreFile, cfg.keyStoreType, cfg.keyStorePwd);
			KeyStore ts =  cfg.trustAnyPeer ? null : getKeyStore(cfg.trustStoreFile, cfg.trustStoreType, cfg.trustStorePwd);

			return getSSLContext(ks, ts, cfg.trustAnyPeer, 
				cfg.enabledProtocols != null && cfg.enabledProtocols.length != 0 && cfg.enabledProtocols[0] != null ? cfg.enabledProtocols[0] : "TLS", 
				cfg.keyPwd, cfg.preferredKeyAlias, cfg.trustedPrincipals);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Loads the named class, constructs it with sslContextFactoryParams as its single String[]
	 * argument, and returns what its public no-argument getInstance returns, cast to SSLContext;
	 * reflection failures propagate to getSSLContext.
	 */
	private static SSLContext getSSLCtxFromCustomFactory(SSLConfig cfg) throws IllegalAccessException, InstantiationException, NoSuchMethodException, ClassNotFoundException, InvocationTargetException
	{
		if(cfg.sslContextFactoryClass == null)
			return null;

		// The custom factory takes a String[] of parameters and exposes getInstance() returning the SSLContext
		Class sslContextFactoryClass = Class.forName( cfg.sslContextFactoryClass );

		Constructor sslContextFactoryConstructor = sslContextFactoryClass.getConstructor(
			String[].class );
		Class c = sslContextFactoryClass;

		Method sslContextFactoryGetInstance = c.getMethod("getInstance");
		// The params array is wrapped in an Object[] so newInstance passes it as one argument
		// instead of spreading its elements.
		Object sslContextFactoryClassObj = sslContextFactoryConstructor.newInstance(new Object[] { cfg.sslContextFactoryParams });
		return (SSLContext)sslContextFactoryGetInstance.invoke(sslContextFactoryClassObj, (Object[])null);
	}

	/**
	 * Opens the wallet by reflection, so its library is needed only at run time and only for this
	 * store type; every failure, including a missing class, is rethrown as
	 * GeneralSecurityException with the cause kept.
	 */
	public static KeyStore getKeyStoreFromOracleWallet(String fileName, char[] pwd) throws GeneralSecurityException
	{
		try
		{
			Class cWallet = Class.forName("oracle.security.pki.OracleWallet");
			Constructor cWallet_Ctr = cWallet.getConstructor();
			Method cWallet_open = cWallet.getMethod("open", new Class[]{String.class /*wallet URL*/, (new char[0]).getClass() /*password*/ });
			Method cWallet_getKeyStore = cWallet.getMethod("getKeyStore");
			Object cWallet_Ctr_Inv[] = new Object[]{  };
			Object wallet = cWallet_Ctr.newInstance(cWallet_Ctr_Inv);

			cWallet_open.invoke(wallet, fileName, pwd);

			return (KeyStore) cWallet_getKeyStore.invoke(wallet);
		}
		catch(Exception ex)
		{
			throw new GeneralSecurityException(ex);
		}

	}

	/**
	 * A null file name loads an empty store, and a null password is passed on as null. The stream
	 * is closed in finally even when load fails.
	 */
	public static KeyStore getKeyStore(String strKeyStoreFile, String strKeyStoreType, String strKeypwd) throws IOException, GeneralSecurityException
	{
		if(strKeyStoreType.equals( SSLConfig.oracleWalletKeysStoreType ))
			return getKeyStoreFromOracleWallet(strKeyStoreFile, strKeypwd == null ? null : strKeypwd.toCharArray());
		FileInputStream fisKeyStore = strKeyStoreFile == null ? null : new FileInputStream(strKeyStoreFile);
		try
		{
			KeyStore ks = KeyStore.getInstance( strKeyStoreType );
			ks.load( fisKeyStore, strKeypwd == null ? null : strKeypwd.toCharArray() );
			return ks;
		}
		finally
		{
			if(fisKeyStore != null)
				fisKeyStore.close();
		}
	}

	private static TrustManager[] getTrustManagers(KeyStore ts) throws IOException, GeneralSecurityException 
	{
		TrustManagerFactory trustMgrFact = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
		// A null store lets the default factory fall back to its own default trust source.
		trustMgrFact.init( ts );
		TrustManager tm[] = trustMgrFact.getTrustManagers();
		return tm;
	}

	private static KeyManager[] getKeyManagers(KeyStore ks, String preferredKeyAlias, String keypwd) throws IOException, GeneralSecurityException 
	{
		KeyManagerFactory keyFact = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );

		KeyStore outksForKeyManager = ks;
		char keyMgrpwd[] = keypwd == null ? null : keypwd.toCharArray();
		// The wrapper must be loaded before use because KeyStore methods throw KeyStoreException
		// on an uninitialised store; its engineLoad does nothing, so load(null, null) only marks
		// it ready.
		if(preferredKeyAlias != null)
		{
			outksForKeyManager = new SingleEntryKeyStore(ks, preferredKeyAlias, keyMgrpwd);
			outksForKeyManager.load(null, null);
		}

		// The same password recovers keys through the wrapper and serves as the factory's key
		// password.
		keyFact.init( outksForKeyManager, keyMgrpwd );
		KeyManager km[] = keyFact.getKeyManagers();
		return km;
	}



	/**
	 * Combines the key managers with trust managers chosen by trustAnyPeer and trustedPrincipals,
	 * then initialises a context for the given protocol.
	 */
	private static SSLContext getSSLContext(KeyStore ks, KeyStore ts, boolean trustAnyPeer, String protocol, String keypwd, 
		String preferredKeyAlias, Principal[] trustedPrincipals) throws Exception
	{
		KeyManager km[] = getKeyManagers(ks, preferredKeyAlias, keypwd);

		TrustManager[] tm;
		TrustManager tmAnyTrustManager[] = new TrustManager[]{ new TrustAnyTrustManager() };
		if(trustAnyPeer)
			tm = tmAnyTrustManager;
		else
		{
			
			tm = getTrustManagers(ts);
			if(trustedPrincipals != null)
			{
				// With no managers from the factory, the principal check alone decides trust.
				// Otherwise each manager is replaced in place by a wrapper that runs the base
				// check first and the principal check after; the cast requires X509TrustManager
				// instances.
				if(tm == null || tm.length == 0)
				{
					tm = new TrustManager[]{ new TrustPricipalsArrayTrustManager(trustedPrincipals, null)};
				}
				else
				{
					for(int i = 0; i < tm.length; ++i)
					{
						TrustPricipalsArrayTrustManager tmpa = new TrustPricipalsArrayTrustManager(trustedPrincipals, (X509TrustManager)tm[i]);
						tm[i] = tmpa;
					}
				}
			}
			
		}

		SSLContext sslContext = SSLContext.getInstance(protocol);

		// A null SecureRandom makes the context use its default source.
		sslContext.init(km, tm, null);

		return sslContext;
	}



	static X509KeyManager getAliasForcingKeyManager(X509KeyManager keyManager, String preferredKeyAlias) throws Exception
	{
		// Without SSLEngine the local key manager is used, otherwise the jdk50 implementation is loaded reflectively
		try
		{
			Class.forName("javax.net.ssl.SSLEngine");
		}
		catch(ClassNotFoundException cnf)
		{
			return new AliasForcingKeyManager(keyManager, preferredKeyAlias);
		}
		
		// Loaded by name, so this class holds no compile-time reference to the jdk50 package;
		// reflection failures propagate to the caller.
		Class aliasForcingKeyManagerClass = Class.forName("com.garbeno.analytics.utils.ssl.jdk50.AliasForcingKeyManager");
		Constructor aliasForcingKeyManagerConstructor = aliasForcingKeyManagerClass.getConstructor(
			new Class[]{ Class.forName("javax.net.ssl.X509KeyManager"), Class.forName("java.lang.String") } );

		Object aliasForcingKeyManager = aliasForcingKeyManagerConstructor.newInstance( new Object[]{ keyManager, preferredKeyAlias } );
		return (X509KeyManager)aliasForcingKeyManager;
	}

	/**
	 * Both check methods return without throwing, so every peer chain is accepted, and no issuers
	 * are advertised.
	 */
	private static class TrustAnyTrustManager
		implements X509TrustManager
	{
		public void checkClientTrusted(X509Certificate[] x509certificate, String s)
		{
		}

		public void checkServerTrusted(X509Certificate[] x509certificate, String s)
		{
		}

		public X509Certificate[] getAcceptedIssuers()
		{
			return new X509Certificate[0];
		}

		TrustAnyTrustManager()
		{
		}
	}

	private static class TrustPricipalsArrayTrustManager
		implements X509TrustManager
	{
		X509TrustManager m_base;
		String[] m_principalsCanonicalNames;
		public TrustPricipalsArrayTrustManager(Principal[] trustedPrincipals, X509TrustManager base)
		{
			m_base = base;
			// Names are canonicalised once here; a principal that is not an X500Principal makes
			// the cast throw ClassCastException at construction.
			m_principalsCanonicalNames = new String[trustedPrincipals.length];
			for(int i = 0; i < trustedPrincipals.length; ++i)
			{
				X500Principal p = (X500Principal)trustedPrincipals[i];
				m_principalsCanonicalNames[i] = p.getName(X500Principal.CANONICAL);
			}
		}

		/**
		 * Scans every certificate in the chain, not only the leaf, and returns at the first match.
		 * Example: trusted O=Acme has the canonical form "o=acme", and subject "CN=host, O=Acme"
		 * becomes "cn=host,o=acme", which ends with ",o=acme" and is accepted.
		 */
		public void checkTrusted(X509Certificate[] x509certs) throws CertificateException
		{
			for(int i = 0; i < x509certs.length; ++i)
			{
				X509Certificate cert = x509certs[i];
				Principal dn = cert.getSubjectDN();
				X500Principal xPrincipal;
				String strCanonicalName = null;
				// A subject that cannot be parsed leaves strCanonicalName null, so that
				// certificate matches nothing and the scan moves on.
				try
				{
					xPrincipal = new X500Principal(dn.getName());
					strCanonicalName = xPrincipal.getName(X500Principal.CANONICAL);
				}
				catch(Exception ex)
				{
				}

				for(int j = 0; j < this.m_principalsCanonicalNames.length; ++j)
				{
					String s = this.m_principalsCanonicalNames[j];
					if(strCanonicalName == null)
						continue;
					if(strCanonicalName.equals(s) || strCanonicalName.endsWith("," + s))
						return;
				}
			}

			// Reached when no certificate matched, including an empty chain; the message lists the
			// received subjects and the trusted names.
			StringBuffer sb = new StringBuffer();
			sb.append("Peer certicate chain is not trusted. Certificate  chain received:\n");
			for(int i = 0; i < x509certs.length; ++i)
			{
				sb.append("\t");
				sb.append(x509certs[i].getSubjectDN().getName());
				sb.append("\n");
			}
			sb.append("Trusted peers:\n");
			for(int i = 0; i < this.m_principalsCanonicalNames.length; ++i)
			{
				sb.append("\t");
				sb.append(this.m_principalsCanonicalNames[i]);
				sb.append("\n");
			}

			
			throw new CertificateException(sb.toString());
		}

		public void checkClientTrusted(X509Certificate x509certs[], String s) throws CertificateException
		{
			// The base check runs first, so its exception is thrown before the principal check is
			// reached.
			if(this.m_base != null)
				this.m_base.checkClientTrusted(x509certs, s);
			this.checkTrusted(x509certs);
		}

		public void checkServerTrusted( X509Certificate x509certs[], String s) throws CertificateException
		{
			if(this.m_base != null)
				this.m_base.checkServerTrusted(x509certs, s);
			this.checkTrusted(x509certs);
		}

		public X509Certificate[] getAcceptedIssuers()
		{
			if(this.m_base == null)
				return new X509Certificate[0];
			return m_base.getAcceptedIssuers();
		}

	}

}
