/*
 * Presents another KeyStore through the KeyStore API while exposing only one alias as a key entry.
 * That key is read from the base store with the password given at construction, whatever password
 * the caller passes. Other reads delegate to the base store and turn KeyStoreException into null,
 * false or 0. Write and store calls throw, and engineLoad does nothing.
 */
package com.garbeno.analytics.utils.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

public class SingleEntryKeyStore
	extends KeyStore
{
	public SingleEntryKeyStore(KeyStore base, String alias, char[] password)
	{
		// Reuses the base store's provider and type, so the wrapper reports the same identity.
		super(new SingleEntryKeyStoreSpi(base, alias, password), base.getProvider(), base.getType());
	}

	private static class SingleEntryKeyStoreSpi
		extends KeyStoreSpi
	{

		/**
		 * Lists all aliases of the base store, not only the chosen one; key-entry filtering
		 * happens in engineIsKeyEntry.
		 */
		public Enumeration engineAliases()
		{
			try
			{
				return this.m_base.aliases();
			}
			catch(KeyStoreException kse)
			{
				return null;
			}
		}

		public boolean engineContainsAlias(String s)
		{
			try
			{
				return this.m_base.containsAlias(s);
			}
			catch(KeyStoreException kse)
			{
				return false;
			}
		}

		public Certificate engineGetCertificate(String s)
		{
			try
			{
				return this.m_base.getCertificate(s);
			}
			catch(KeyStoreException kse)
			{
				return null;
			}
		}

		public String engineGetCertificateAlias(Certificate certificate)
		{
			try
			{
				return this.m_base.getCertificateAlias(certificate);
			}
			catch(KeyStoreException kse)
			{
				return null;
			}
		}

		public Certificate[] engineGetCertificateChain(String s)
		{
			try
			{
				return this.m_base.getCertificateChain(s);
			}
			catch(KeyStoreException kse)
			{
				return null;
			}
		}

		public Date engineGetCreationDate(String s)
		{
			try
			{
				return this.m_base.getCreationDate(s);
			}
			catch(KeyStoreException kse)
			{
				return null;
			}
		}

		public void engineSetKeyEntry(String s, Key key, char ac[], Certificate certificate[]) throws KeyStoreException
		{
			throw new KeyStoreException("Not implemented");
		}

		public void engineSetKeyEntry(String s, byte abyte0[], Certificate acertificate[])
			throws KeyStoreException
		{
			throw new KeyStoreException("Not implemented");
		}

		public void engineSetCertificateEntry(String s, Certificate certificate)
			throws KeyStoreException
		{
			throw new KeyStoreException("Not implemented");
		}

		public void engineDeleteEntry(String s) throws KeyStoreException
		{
			throw new KeyStoreException("Not implemented");
		}

		/**
		 * Does nothing, so load succeeds with any arguments while the entries stay in the base
		 * store.
		 */
		public void engineLoad(InputStream inputstream, char ac[]) throws IOException,	NoSuchAlgorithmException, CertificateException
		{
		}

		public void engineStore(OutputStream outputstream, char ac[]) throws IOException, NoSuchAlgorithmException, CertificateException
		{
			throw new IOException("Not implemented");
		}

		public boolean engineIsCertificateEntry(String s)
		{
			try {
				return this.m_base.isCertificateEntry(s);
			} catch (KeyStoreException kse) {
				return false;
			}
		}

		public boolean engineIsKeyEntry(String s)
		{
			// A null alias matches only when the wrapper was built with a null alias.
			if(s == null)
				return this.m_alias == null;
			return s.equals(this.m_alias);
		}

		public int engineSize()
		{
			try {
				return this.m_base.size();
			} catch (KeyStoreException kse) {
				return 0;
			}
		}

		/**
		 * The ac argument is ignored in favour of m_password. Any alias other than the chosen one
		 * yields null rather than an exception.
		 */
		public Key engineGetKey(String s, char ac[])
			throws NoSuchAlgorithmException, UnrecoverableKeyException
		{
			if(!this.engineIsKeyEntry(s))
				return null;
			try {
				return this.m_base.getKey(s, this.m_password);
			} catch (KeyStoreException kse) {
				return null;
			}
		}

		private KeyStore m_base;
		private String m_alias;
		private char[] m_password;

		SingleEntryKeyStoreSpi(KeyStore base, String alias, char[] password)
		{
			m_alias = alias;
			m_password = password;
			m_base = base;
		}
	}



}
