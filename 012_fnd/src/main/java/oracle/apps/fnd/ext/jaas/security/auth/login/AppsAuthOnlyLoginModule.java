/*
 * Specializes the base login module so that a login checks only the user name and password,
 * delegating to loginWithoutAuthorization instead of the role-fetching query. init reads the extra
 * guestAllowed option after the base options, and that flag is passed on each validation.
 */
package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.sql.Connection;
import java.sql.SQLException;

import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import oracle.apps.fnd.common.VersionInfo;

public class AppsAuthOnlyLoginModule
extends AppsLoginModule
implements LoginModule
{
	// Whether the guest user is granted the GLOBAL role as well.
	private boolean guestAllowed = false;

	protected void init()
	{
		super.init();
		try
		{
			// Any value other than a case-insensitive "true" gives false; a missing key, or a null
			// options map, makes this line throw the NullPointerException handled below.
			guestAllowed = (new Boolean(options.get("guestAllowed").toString())).booleanValue();
		}
		catch (NullPointerException npe)
		{
			// Set the guestAllowed flag to false.
			// This is the default case.
			guestAllowed = false;
		}
	}

	protected boolean validateLogin(Connection conn, AppsUserRoles appsUserRoles)
	throws SQLException
	{
		return AppsLoginModuleHelper.loginWithoutAuthorization(conn, appsUserRoles, guestAllowed);
	}

	public boolean login()
	throws javax.security.auth.login.LoginException
	{
		try
		{
			return super.login();
		}
		catch (LoginException le)
		{
			throw le;
		}
	}

    public static final String RCS_ID="$Header: AppsAuthOnlyLoginModule.java 120.1.12010000.1 2008/10/15 12:25:25 jdoe noship $";

    public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jaas.security.auth.login");
}
