/*
 * Declares a session: three signOn overloads that each return an IEssDomain, signOff and
 * isSignedOn, password and locale changes, and version queries. It also holds a nested enum of ORB
 * plug-in types and a Home factory that builds the Ralnetia implementation.
 */
package com.ralnetia.api.session;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;
import com.ralnetia.api.domain.IEssDomain;
import java.util.Locale;

/**
 * A session of the multidimensional API: signs on to a domain of servers.
 */
public interface IRalnetia extends IRalneTiaObject
{
	public static enum EEssOrbPluginType
	{
		DIRECT, TCPIP, HTTP;

		/**
		 * intValue is the ordinal: DIRECT 0, TCPIP 1, HTTP 2.
		 */
		public int intValue()
		{
			return ordinal();
		}

		/**
		 * The type of the given name, ignoring case.
		 */
		public static EEssOrbPluginType sm_fromString(String name) throws EssException
		{
			// Matches names ignoring case, so http and Http both give HTTP; a null or unknown name
			// matches nothing and ends in the EssException below.
			for (EEssOrbPluginType type : values())
			{
				if (type.name().equalsIgnoreCase(name))
				{
					return type;
				}
			}
			throw new EssException("Unknown ORB plug-in type " + name);
		}
	}

	/**
	 * Creates sessions.
	 */
	public static class Home
	{
		/**
		 * A new session speaking the given API version.
		 */
		public static IRalnetia create(String apiVersion) throws EssException
		{
			// Each call builds a new session that is not yet signed on and keeps apiVersion as
			// given.
			return new Ralnetia(apiVersion);
		}
	}

	public IEssDomain signOn(String user, String password, boolean passwordIsToken, String userFunction, String providerUrl) throws EssException;

	public IEssDomain signOn(String user, String password, String domain, String providerUrl) throws EssException;

	public IEssDomain signOn(String token, String domain, String providerUrl) throws EssException;

	public void signOff() throws EssException;

	public boolean isSignedOn();

	public void changePassword(String newPassword) throws EssException;

	public void setUserLocale(Locale locale, boolean useLocale) throws EssException;

	public String getApiVersion();

	public String getApiVersionDetail();

	public String getServerVersionDetail() throws EssException;
}
