package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ext.jaas.security.AppsPrincipal;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnection;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnectionFactory;

public class AppsLoginModule
implements LoginModule
{
	// Subject and CallbackHandler for this LoginModule
	protected Subject		subject;
	protected CallbackHandler	callbackHandler;

	// Shared state for inter-LoginModule communication
	protected Map			sharedState;

	// Options specified in the JAAS Configuration for this LoginModule
	protected Map			options;

	// Configurable options
	// log
	// connectionMode = DATASOURCE|CUSTOM|AOL
	// connectionReference
	private String log, connectionMode, connectionRef;

	// AppsUserRoles object which encapsulates the UserName, Password and UserRoles if required
	private AppsUserRoles appsUserRoles;

	private boolean succeeded = false;
	private boolean commitSucceeded = false;

	// Principals associated with the subject
	// Users are represented as AppsPrincipal 
	// Roles are represented as AppsPrincipal
	protected Vector principalsInSubject = new Vector();

	/**
	 * A null subject or handler is rejected before any state is stored. init() runs last because
	 * it reads the options map stored just above.
	 */
	public void initialize(Subject subject, 
		        				CallbackHandler callbackHander,
		        				Map<String,?> sharedState,
		        				Map<String,?> options)
	{
			if (subject == null)
			   throw new IllegalArgumentException("Error: subject is null ");
			if (callbackHander == null)
			   throw new IllegalArgumentException("Error: CallbackHandler is null ");

			this.subject	= subject;
			this.callbackHandler = callbackHander;
			this.sharedState = sharedState;
			this.options = options;
			init();
	}

	public boolean login()
	throws javax.security.auth.login.LoginException
	{
		if (callbackHandler == null)
			throw new LoginException("Error: no CallbackHandler available "
					               + "to garner authentication information from the user");

		// The casts below rely on this order: the name callback at index 0 and the password
		// callback at index 1.
		Callback[] callbacks = new Callback[2];
		callbacks[0] = new NameCallback("user name: ");
		callbacks[1] = new PasswordCallback("password: ", false); 

		String username = null;
		char password[] = null;
		Connection conn = null;
		try 
		{
			callbackHandler.handle(callbacks);
			username = ((NameCallback) callbacks[0]).getName();

			char tmpPassword[] = ((PasswordCallback) callbacks[1]).getPassword();
			if (tmpPassword == null)
				// treat a NULL password as an empty password
				tmpPassword = new char[0];

			// Clone the password as we will overwrite the PasswordCallback's password 
			password = new char[tmpPassword.length];
			// The copy keeps the password after clearPassword() wipes the callback's own array.
			System.arraycopy(tmpPassword, 0, password, 0, tmpPassword.length);
			((PasswordCallback)callbacks[1]).clearPassword();

			// The connection is opened only after the callbacks succeed, so a callback failure
			// never opens one.
			AppsConnection appsConnection = getAppsConnection();
			conn = appsConnection.getConnection();
			appsUserRoles = new AppsUserRoles(username, String.valueOf(password));
			// validateLogin is the hook subclasses override; on success it may fill in the roles
			// held by appsUserRoles.
			boolean auth = validateLogin(conn, appsUserRoles);
			if (! auth)
			{
				// Authentication Failure - Set Login Status to false & throw FailedLoginException
				this.succeeded = false;
				// On failure the roles and the holder are dropped, so a later commit has nothing
				// to add.
				this.appsUserRoles.setuserRoles(null);
				this.appsUserRoles = null;
				throw new FailedLoginException("Incorrect UserName Or Password");
			}
			// Login Successful - Set success status & return successfully
			this.succeeded = true;
			return true;	
		}
		catch (IOException ioe) {
			throw new LoginException(ioe.toString());
		}
		catch (UnsupportedCallbackException uce) {
			throw new LoginException("UnSupported Callback: " + uce.getCallback().toString());
		}
		catch (SQLException sqe) {
			throw new LoginException(sqe.getMessage());
		}
		finally 
		{
			try
			{
				conn.close();
		        }
		        catch (Exception ex) {
		        	ex.printStackTrace();
			}
		}
	}


	/**
	 * Principals reach the Subject only here, after a successful login. The user name becomes one
	 * principal and each role another.
	 */
	public boolean commit()
	throws javax.security.auth.login.LoginException
	{
		if (this.succeeded == false)
			return false;

		// Add the user and role principals to the subject
		addUserForSubject(this.appsUserRoles.getUsername());	
		addGroupsForSubject(this.appsUserRoles.getUserRoles());	

		this.commitSucceeded = true;
		return true;
	}


	/**
	 * Returns false when this module's login failed. If login succeeded but commit did not, only
	 * local state is dropped. After a commit, logout removes the principals that were added.
	 */
	public boolean abort()
	throws javax.security.auth.login.LoginException
	{
		if (this.succeeded == false)
			return false;

		if (this.succeeded == true && this.commitSucceeded == false)
		{
			this.succeeded = false;
			// Clean out state
			this.appsUserRoles.setuserRoles(null);
			this.appsUserRoles = null;
		}
		else
		{
			logout();
		}
		return true;
	}


	/**
	 * Only principals recorded in principalsInSubject are removed, so principals from other
	 * modules stay in the Subject. appsUserRoles is cleared only if it is set, which holds only after a
	 * successful login.
	 */
	public boolean logout()
	throws javax.security.auth.login.LoginException
	{
		// Remove all user/role PRincipals from the subject entity
		this.subject.getPrincipals().removeAll(this.principalsInSubject);
		this.succeeded = false;
		this.commitSucceeded = false;
		// Clean out state
		if (this.appsUserRoles != null)
			this.appsUserRoles.setuserRoles(null);
		this.appsUserRoles = null;
		return true;
	}


	/**
	 * Any connectionMode other than the three names leaves the code at -1 for the factory.
	 */
	private AppsConnection getAppsConnection()
		throws SQLException
	{
			// Create a new AppsConnection (1 = DATASOURCE, 2 = CUSTOM, 3 = AOL)
			int connectMode = -1;
			if (this.connectionMode.equalsIgnoreCase("DATASOURCE"))
			{
					// DATASOURCE with no connectionReference option falls back to
					// "APPS_DATASOURCE".
					if (this.connectionRef == null)
						this.connectionRef = "APPS_DATASOURCE";
					connectMode = 1;
			}
			else if (this.connectionMode.equalsIgnoreCase("CUSTOM"))
				connectMode = 2;
			else if (this.connectionMode.equalsIgnoreCase("AOL"))
				connectMode = 3;

			return new AppsConnectionFactory(connectMode, this.connectionRef).getAppsConnection();
	}


	/**
	 * Initialize variables of this LoginModule based upon the options specified in the JAAS Configuration
	 */
	protected void init()
	{
		try
		{
			Iterator keyIter = options.keySet().iterator();
			String key = null;
			while(keyIter.hasNext())
			{
				key = keyIter.next().toString();
				if ( key.equalsIgnoreCase("connectionMode") )
					this.connectionMode = options.get(key).toString();
				else if ( key.equalsIgnoreCase("connectionReference") )
					this.connectionRef = options.get(key).toString();
				else if ( key.equalsIgnoreCase("log") )
					this.log = options.get(key).toString();
			}		
		}
		catch (NullPointerException e) {
			// missing options leave the defaults
		}

		// The default is applied after the scan, so it also covers a scan that was cut short.
		if (this.connectionMode == null)
			this.connectionMode = "DATASOURCE";
	}

	/**
	 * The default check validates the password and loads the user's roles.
	 */
	protected boolean validateLogin(Connection conn, AppsUserRoles appsUserRoles)
	throws java.sql.SQLException
	{
		return AppsLoginModuleHelper.loginWithAuthorization(conn, appsUserRoles);
	}


	/**
	 * Each principal is also recorded in principalsInSubject so that logout removes exactly these.
	 */
	protected void addUserForSubject(String userName)
	{
		AppsPrincipal principal = new AppsPrincipal(userName);
		this.subject.getPrincipals().add(principal);
		this.principalsInSubject.add(principal);
	}

	protected void addGroupsForSubject(String[] userRoles)
	{
		// A null array adds no role principals; an empty array adds none either.
		if (userRoles == null)
			return;

		AppsPrincipal principal = null;
		for(int i=0; i<userRoles.length; i++)
		{
			principal = new AppsPrincipal(userRoles[i]);
			this.subject.getPrincipals().add(principal);
			this.principalsInSubject.add(principal);
		}
	}


    public static final String RCS_ID="$Header: AppsLoginModule.java 120.4.12010000.5 2009/10/08 01:49:50 rroe noship $";

    public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jaas.security.auth.login");
}
