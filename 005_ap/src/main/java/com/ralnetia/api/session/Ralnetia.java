/*
 * Implements a session in memory. A password sign-on loads the CubeStore singleton, checks the
 * user and password, takes a number from a counter shared by every instance and builds an
 * EssDomain over the store. signOff drops the domain and the id. isSignedOn and getSessionId
 * reflect only the latest sign-on.
 */
package com.ralnetia.api.session;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.datasource.EssOlapServer;
import com.ralnetia.api.domain.EssDomain;
import com.ralnetia.api.domain.IEssDomain;

import java.util.Locale;

/**
 * A session of the multidimensional API. Sign-on checks the user and password against the users
 * of the cube store; a token sign-on needs a security service that is not available here.
 */
public class Ralnetia implements IRalnetia
{
	/**
	 * Shared by every instance and read only through the synchronized nextLogin, so two sign-ons
	 * never get the same number; the first is 1.
	 */
	private static long s_nextLogin = 1;

	private final String m_apiVersion;
	private String m_sessionId;
	private IEssDomain m_domain;
	private Locale m_locale = Locale.getDefault();

	public Ralnetia(String apiVersion)
	{
		m_apiVersion = apiVersion;
	}

	private static synchronized long nextLogin()
	{
		return s_nextLogin++;
	}

	public IEssDomain signOn(String user, String password, boolean passwordIsToken, String userFunction, String providerUrl)
		throws EssException
	{
		// Checked before the store is loaded, so a token sign-on fails even when no cube file
		// exists.
		if (passwordIsToken)
			throw new EssException("Token sign-on needs a security service, which is not available");
		CubeStore store = CubeStore.getInstance();
		// checkPassword is false for a null user, an unknown user or a different password, so all
		// three give this same message.
		if (!store.checkPassword(user, password))
			throw new EssException("Cannot sign on user " + user + ": the user name or password is invalid");
		long login = nextLogin();
		// For user u1 taking login 3 the id is u1-3.
		m_sessionId = user + "-" + login;
		m_domain = new EssDomain(providerUrl == null ? "Embedded" : providerUrl, store, login);
		return m_domain;
	}

	public IEssDomain signOn(String user, String password, String domain, String providerUrl) throws EssException
	{
		IEssDomain result = signOn(user, password, false, null, providerUrl);
		return result;
	}

	public IEssDomain signOn(String token, String domain, String providerUrl) throws EssException
	{
		// Passes the token as the password with passwordIsToken true, so this overload always ends
		// in the token exception.
		return signOn(null, token, true, null, providerUrl);
	}

	public void signOff()
	{
		m_domain = null;
		m_sessionId = null;
	}

	public boolean isSignedOn()
	{
		return m_domain != null;
	}

	/**
	 * The id of the signed-on session, null when signed off.
	 */
	public String getSessionId()
	{
		return m_sessionId;
	}

	public void changePassword(String newPassword) throws EssException
	{
		throw new EssException("Passwords of the cube store's users cannot be changed");
	}

	public void setUserLocale(Locale locale, boolean useLocale)
	{
		// The locale changes only when useLocale is true and locale is non-null; otherwise the
		// earlier value stays, which at construction is the default locale.
		if (useLocale && locale != null)
			m_locale = locale;
	}

	public String getApiVersion()
	{
		return m_apiVersion;
	}

	public String getApiVersionDetail()
	{
		return m_apiVersion;
	}

	public String getServerVersionDetail()
	{
		return EssOlapServer.VERSION;
	}
}
