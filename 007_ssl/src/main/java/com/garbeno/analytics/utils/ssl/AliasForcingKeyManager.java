/*
 * Wraps an X509KeyManager so that alias selection on both the client and server side returns the
 * configured alias whenever the wrapped manager holds a private key under it, and otherwise
 * returns the wrapped manager's own choice. Key and chain lookups pass straight through, so the
 * chosen alias resolves against the same base store.
 */
package com.garbeno.analytics.utils.ssl;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

/**
 * A key manager that always offers the preferred alias, when the base key manager holds it.
 */
class AliasForcingKeyManager implements X509KeyManager
{
	private final X509KeyManager m_base;
	private final String m_strAlias;

	AliasForcingKeyManager(X509KeyManager base, String strAlias)
	{
		m_base = base;
		m_strAlias = strAlias;
	}

	private boolean hasAlias()
	{
		// The check runs on every choose call rather than once in the constructor, so it follows
		// whatever the base manager holds at that moment; when the alias is present, the key type
		// and issuers asked for are not consulted.
		return m_base.getPrivateKey(m_strAlias) != null;
	}

	public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket)
	{
		return hasAlias() ? m_strAlias : m_base.chooseClientAlias(keyType, issuers, socket);
	}

	public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket)
	{
		return hasAlias() ? m_strAlias : m_base.chooseServerAlias(keyType, issuers, socket);
	}

	public X509Certificate[] getCertificateChain(String alias)
	{
		return m_base.getCertificateChain(alias);
	}

	public String[] getClientAliases(String keyType, Principal[] issuers)
	{
		return m_base.getClientAliases(keyType, issuers);
	}

	public PrivateKey getPrivateKey(String alias)
	{
		return m_base.getPrivateKey(alias);
	}

	public String[] getServerAliases(String keyType, Principal[] issuers)
	{
		return m_base.getServerAliases(keyType, issuers);
	}
}
