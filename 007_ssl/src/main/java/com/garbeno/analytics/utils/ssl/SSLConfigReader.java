/*
 * Turns a configuration whose names are already stripped of their prefix into an
 * SSLContextFactory.SSLConfig. It reads the store files and types, the protocol and cipher lists,
 * the factory class and its parameters, the trusted DNs and finally the passwords. Each password
 * is used either literally or as a key into the credential store picked by CredentialKeyType.
 */
package com.garbeno.analytics.utils.ssl;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.utils.AbstractConfigReader;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.x500.X500Principal;

/**
 * Reads SSL settings from a configuration whose names are already stripped of their prefix
 * (see ConfigWithPrefix): CertStoreFile, CertStoreType, CertStorePassword, CertAlias,
 * TrustStoreFile, TrustStoreType, TrustStorePassword, TrustAnyPeer, Protocol, CipherSuites,
 * SSLContextFactoryClass, SSLContextFactoryParams, TrustedDN0, TrustedDN1, ...
 * With UseDefaultCertStorePasswords the passwords of the javax.net.ssl system properties are
 * kept. With CredentialKeyType set (for example "csfkey"), the password settings name keys of
 * the credential store that recognizes that type, and the passwords are read from there.
 */
public class SSLConfigReader extends AbstractConfigReader
{
	public SSLContextFactory.SSLConfig readSSLConfig(AbstractConfig config) throws AbstractConfigException
	{
		SSLContextFactory.SSLConfig ret = new SSLContextFactory.SSLConfig();

		// Each setting passes the SSLConfig's own initial field as its default, so an unset
		// parameter leaves that value in place.
		ret.keyStoreFile = getStringParam(config, "CertStoreFile", ret.keyStoreFile, false);
		ret.keyStoreType = getStringParam(config, "CertStoreType", ret.keyStoreType, false);
		ret.trustStoreFile = getStringParam(config, "TrustStoreFile", ret.trustStoreFile, false);
		// The trust store type defaults to the key store type just read, not to its own initial
		// value: with CertStoreType "PKCS12" and no TrustStoreType, both are "PKCS12".
		ret.trustStoreType = getStringParam(config, "TrustStoreType", ret.keyStoreType, false);
		ret.trustAnyPeer = getBooleanParam(config, "TrustAnyPeer", false, false);
		ret.preferredKeyAlias = getStringParam(config, "CertAlias", null, false);

		String strProtocol = getStringParam(config, "Protocol", null, false);
		// Blanks around commas are dropped, so "TLSv1.2 , TLSv1.3" gives two entries; an unset or
		// empty value leaves the field at its default.
		if (strProtocol != null && strProtocol.length() != 0)
			ret.enabledProtocols = strProtocol.split("\\s*,\\s*");
		String strCiphers = getStringParam(config, "CipherSuites", null, false);
		if (strCiphers != null && strCiphers.length() != 0)
			ret.enabledCipherSuites = strCiphers.split("\\s*,\\s*");

		ret.sslContextFactoryClass = getStringParam(config, "SSLContextFactoryClass", null, false);
		String strFactoryParams = getStringParam(config, "SSLContextFactoryParams", null, false);
		// Unlike the protocols, an unset value gives an empty array here; an empty string gives an
		// array of one empty element.
		ret.sslContextFactoryParams = strFactoryParams == null ? new String[0] : strFactoryParams.split("\\s*,\\s*");

		List<Principal> principals = new ArrayList<Principal>();
		// Reads TrustedDN0, TrustedDN1 and so on up to the first missing index, so a gap ends the
		// list: with TrustedDN0 and TrustedDN2 set, only TrustedDN0 is read. A malformed DN makes
		// X500Principal throw IllegalArgumentException.
		for (int i = 0; ; ++i)
		{
			String strDN = getStringParam(config, "TrustedDN" + i, null, false);
			if (strDN == null)
				break;
			principals.add(new X500Principal(strDN));
		}
		if (!principals.isEmpty())
			ret.trustedPrincipals = principals.toArray(new Principal[principals.size()]);

		// When this is true, none of the three password fields are touched and the SSLConfig keeps
		// its own values.
		if (!getBooleanParam(config, "UseDefaultCertStorePasswords", false, false))
		{
			String strKeyType = getStringParam(config, "CredentialKeyType", null, false);
			ret.keyStorePwd = readPassword(config, "CertStorePassword", strKeyType, ret.keyStorePwd);
			// The key password defaults to the store password resolved on the line above, so this
			// order matters: with only CertStorePassword set, both fields get the same password.
			ret.keyPwd = readPassword(config, "CertPassword", strKeyType, ret.keyStorePwd);
			ret.trustStorePwd = readPassword(config, "TrustStorePassword", strKeyType, null);
		}
		return ret;
	}

	/**
	 * Returns strDefault when the parameter is unset and the literal value when no key type is
	 * given; otherwise the value is a key into the credential store, and the factories are
	 * searched anew on each call.
	 */
	private String readPassword(AbstractConfig config, String strParam, String strKeyType, String strDefault)
		throws AbstractConfigException
	{
		String strValue = getStringParam(config, strParam, null, false);
		if (strValue == null)
			return strDefault;
		if (strKeyType == null)
			return strValue;
		try
		{
			CredentialStore store = CredentialStoreFactory.findCredentialStore(strKeyType, config);
			if (store == null)
				throw new AbstractConfigException("No credential store for key type " + strKeyType);
			CredentialStore.PasswordCredential cred = store.getPasswordCredential(strValue, strKeyType);
			if (cred == null)
				throw new AbstractConfigException("No credential under key " + strValue);
			return new String(cred.getPassword());
		}
		catch (AbstractConfigException e)
		{
			// Rethrown unchanged so that the two specific messages above are not wrapped into the
			// generic one below.
			throw e;
		}
		catch (Exception e)
		{
			throw new AbstractConfigException("Cannot read credential " + strValue, e);
		}
	}
}
