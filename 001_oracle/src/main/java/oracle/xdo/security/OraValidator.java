/*
 * Validates users against an Oracle database over JDBC and reads users and roles from the DBA
 * dictionary views. Each validation builds an environment table with the database URL, the
 * upper-cased user name and the credential. A String credential is checked by logging in as that
 * user, and any other credential is checked by an admin connection that runs the impersonation
 * query. A successful check sets mOraValidated and caches the user's roles plus the built-in
 * roles. Every later role or user listing requires that flag, opens its own admin connection and
 * closes it when done. close clears the flag.
 */
package oracle.xdo.security;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;

import oracle.xdo.servlet.data.JDBCUtil;

public class OraValidator
  extends DirectoryValidator
  implements ValidateService
{
  /** the oracle database url example (non-ssl): jdbc:oracle:thin:@example.com:1521:orcl */
  public static final String PROPERTY_ORA_URL =
    "xdo.xmlponline.ora-url";
  /** default oracle database url */
  public static final String DEFAULT_URL_FILE =
    "jdbc:oracle:thin:@example.com:1521:orcl";

  /** the oracle admin user */
  public static final String PROPERTY_ORA_ADMIN_USERNAME =
    "xdo.xmlponline.ora-admin-username";
  /** default oracle admin user */
  private static final String DEFAULT_ADMIN_USERNAME =
    "system";
  /** oracle admin password */
  public static final String PROPERTY_ORA_ADMIN_PASSWORD =
    "xdo.xmlponline.ora-admin-password";
  /** default oracle admin password */
  private static final String DEFAULT_ADMIN_PASSWORD =
    "";

	/** the oracle driver to use */
	public static final String PROPERTY_ORA_DRIVER =
    "xdo.xmlponline.ora-driver";
	/** default oracle jdbc driver */
	public static final String DEFAULT_JDBC_DRIVER =
    "oracle.jdbc.driver.OracleDriver";

	/**
	 * Returns the session's user name, so comparing it with the expected name confirms which
	 * account the connection actually belongs to.
	 */
	private static final String SQL_USER_VALIDATION =
    "SELECT user FROM dual";

	/**
	 * The bound name is matched exactly. Only OPEN or
	 * EXPIRED(GRACE) accounts count.
	 */
	private static final String SQL_USER_ROLES =
    "SELECT p.granted_role from dba_users u, dba_role_privs p"
    + " where u.username = p.grantee"
    + " AND u.account_status in ('OPEN','EXPIRED(GRACE)')"
    + " AND upper(u.username) = upper(:1)";

	private static final String SQL_ALL_USERS =
    "SELECT username FROM dba_users WHERE account_status in ('OPEN','EXPIRED(GRACE)')";

	private static final String SQL_ALL_ROLES =
    "SELECT role FROM dba_roles";

	/**
	 * Checks that an open user holds CREATE SESSION through a granted role
	 */
	private static final String SQL_IMPERSONATE =
    "SELECT r.grantee"
    + " FROM dba_users u, dba_sys_privs p, dba_role_privs r"
    + " WHERE u.username = r.grantee and p.grantee = r.granted_role"
    + " AND u.username = :1"
    + " AND p.privilege LIKE 'CREATE SESSION'"
    + " AND u.account_status in ('OPEN','EXPIRED(GRACE)')";

  private String mURL;
  private String mJDBCDriver;
  private String mAdminUsername;
  private String mAdminPassword;
	/**
	 * The last validated user's database roles plus the built-in roles, returned by getRoles().
	 */
	private Vector mRoles = null;
  private Connection mConn;
  private Hashtable mEnv;
  /**
   * Gate for every listing method; false makes them throw "Invalid context".
   */
  private boolean mOraValidated = false;

	/**
	 * Constructs an oracle-based validator
	 */
	public OraValidator(Properties props)
	{
    super(props);
		loadProperties();
    loadDefaultBuildinRoles();
		// Registers the configured JDBC driver so DriverManager can open the URLs used later.
		JDBCUtil.registerDriver(mJDBCDriver );
  }

	private void loadProperties()
	{
    mURL = getProperty( PROPERTY_ORA_URL,
                        DEFAULT_URL_FILE );
		mJDBCDriver = getProperty( PROPERTY_ORA_DRIVER,
                               DEFAULT_JDBC_DRIVER );
		mAdminUsername = getProperty( PROPERTY_ORA_ADMIN_USERNAME,
                                  DEFAULT_ADMIN_USERNAME );
		mAdminPassword = getProperty( PROPERTY_ORA_ADMIN_PASSWORD,
                                  DEFAULT_ADMIN_PASSWORD );
	}

  /** impersonate is same as the validate service */
	public boolean impersonate( String username )
    throws ValidateException
  {
    return validateInternal( username, CREDENTIAL_IMPERSONATE );
  }

  public boolean validate( String username, String password )
    throws ValidateException
  {
    return validateInternal( username, password );
  }

	private boolean validateInternal( String username, Object password )
    throws ValidateException
  {
    mEnv = new Hashtable( 10 );
    mEnv.put( Context.PROVIDER_URL, mURL );
    // Upper-cased here because Oracle reports unquoted user names in upper case, so "scott" is
    // stored as "SCOTT" to match SQL_USER_VALIDATION's result.
    mEnv.put( Context.SECURITY_PRINCIPAL, username.toUpperCase() );
    mEnv.put( Context.SECURITY_CREDENTIALS, password );
    return validate( mEnv );
  }

	public boolean validate( Hashtable env )
	{
    return validate( env, true );
  }

	/**
	 * Credentials come from env, which becomes mEnv. Every caller shown passes autoclose as true, so
	 * the connection is closed in the finally block.
	 */
	private boolean validate( Hashtable env, boolean autoclose )
    throws ValidateException
  {
    mOraValidated = false;
    // Must be stored before getAdminConnection runs, since getImpConnection reads the URL from
    // mEnv rather than from its argument.
    mEnv = env;
    mConn = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;
    String username = (String)mEnv.get( Context.SECURITY_PRINCIPAL );
    try
    {
			Object credential = mEnv.get( Context.SECURITY_CREDENTIALS );
			// With a password, success means the user can log in and the session user matches; for
			// example, "SCOTT" logging in gets "SCOTT" back and is validated.
			if( credential instanceof String )
      {
				mConn = DriverManager.getConnection((String)mEnv.get( Context.PROVIDER_URL ),
                                            username, (String)credential );
				stmt = mConn.prepareStatement( SQL_USER_VALIDATION );
				stmt.execute();
				rset = stmt.getResultSet();
        if( rset.next() )
          mOraValidated = rset.getString(1).equalsIgnoreCase( username );
      }
      else
      {
        // Without a String credential, the admin connection checks that the open or grace account
        // holds CREATE SESSION through a role, and the first grantee row must match the name.
        mConn = getAdminConnection( mEnv );
        stmt = mConn.prepareStatement( SQL_IMPERSONATE );
        stmt.setString( 1, username.trim().toUpperCase() );
        stmt.execute();
        rset = stmt.getResultSet();
        if( rset.next() )
        {
          mOraValidated = rset.getString(1).equalsIgnoreCase( username );
        }
      }
    }
    catch (Exception e)
    {
			e.printStackTrace();
      mOraValidated = false;
    }
    finally
    {
      if( rset != null ) try { rset.close(); } catch (Exception rsetEx){}
      if( stmt != null ) try { stmt.close(); } catch (Exception stmtEx){}
      if( mConn != null && autoclose )
      {
        try { mConn.close(); } catch (Exception connEx){}
      }
    }

    // Roles are cached only on success, so a failed check leaves the previous mRoles in place.
    if( mOraValidated )
    {
      mRoles = getRoles(username);
      addBuiltinRoles(mRoles, getBuiltinRoles());
    }
    return mOraValidated;
  }

  private Connection getAdminConnection( Hashtable env )
    throws ValidateException
  {
    return getImpConnection( env, null );
  }

  /**
   * Connects with the admin credentials and keeps the connection only if SELECT user confirms the
   * admin account; otherwise it is closed and null returned. A non-null username ends in an
   * exception, so only the admin path reaches the connection.
   */
  private Connection getImpConnection( Hashtable env, String username )
    throws ValidateException
  {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;
    boolean connected = false;
    String real_username = mAdminUsername;
    try
    {
      Properties props = new Properties();
      if( username != null )
      {
        props.put( "IMPERSONATE", username );
	throw new ValidateException("Ora Impersonation is not supported");
      }

      // The caller owns the returned connection and must close it.
      conn = DriverManager.getConnection((String)mEnv.get( Context.PROVIDER_URL ),
                                         mAdminUsername, mAdminPassword );
      stmt = conn.prepareStatement( SQL_USER_VALIDATION );
      stmt.execute();
      rset = stmt.getResultSet();
      if( rset.next() )
      {
        connected = rset.getString(1).equalsIgnoreCase( real_username );
      }
    }
    catch (Exception e)
    {
			e.printStackTrace();
      connected = false;
    }
    finally
    {
      if( rset != null ) try { rset.close(); } catch (Exception rsetEx){}
      if( stmt != null ) try { stmt.close(); } catch (Exception stmtEx){}
      if( !connected )
      {
        if( conn != null )
        {
          try { conn.close(); } catch (Exception connEx){}
          conn = null;
        }
      }
    }
    return conn;
  }

	/**
	 * Lists every database role and appends the built-in roles; if the admin connection is null,
	 * the result is an empty vector without built-in roles.
	 */
	public Vector getAllRoles()
    throws ValidateException
  {
    if( !mOraValidated )
      throw new ValidateException( "Invalid context" );

    Connection conn = null;
    Vector roles = new Vector(100);

    PreparedStatement stmt = null;
    ResultSet rset = null;
    try
    {
      conn = getAdminConnection( mEnv );
      if( conn != null )
      {
        stmt = conn.prepareStatement( SQL_ALL_ROLES );
        stmt.execute();
        rset = stmt.getResultSet();
        while( rset.next() )
        {
          roles.addElement(new XdoSARole(rset.getString(1)));
        }
        addBuiltinRoles(roles, getBuiltinRoles());
      }
    }
    catch (SQLException e) { throw new ValidateException(e.getMessage()); }
    finally
    {
      if( rset != null ) try { rset.close(); } catch (Exception rsetEx){}
      if( stmt != null ) try { stmt.close(); } catch (Exception stmtEx){}
      if( conn != null )
      {
        try { conn.close(); } catch (Exception connEx){}
      }
      conn = null;
    }
		return roles;
	}

	/** this method will return the roles which were granted directly to the user */
	public Vector getRoles( String name )
    throws ValidateException
  {
    if( !mOraValidated )
      throw new ValidateException( "Invalid context" );
    // A null name gives an empty vector without touching the database.
    if( name == null )
      return new Vector(0);

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;
    Vector roles = new Vector(100);

    try
    {
      conn = getAdminConnection( mEnv );
      if( conn != null )
      {
        stmt = conn.prepareStatement( SQL_USER_ROLES );
        // The name is trimmed and upper-cased, and the query also upper-cases both sides, so "
        // scott " matches the account SCOTT.
        stmt.setString( 1, name.trim().toUpperCase() );
        stmt.execute();
        rset = stmt.getResultSet();
        while( rset.next() )
        {
          roles.addElement(new XdoSARole(rset.getString(1)));
          addBuiltinRoles(roles, getBuiltinRoles());
        }
      }
    }
    catch (SQLException e) { throw new ValidateException(e.getMessage()); }
    finally
    {
      if( rset != null ) try { rset.close(); } catch (Exception rsetEx){}
      if( stmt != null ) try { stmt.close(); } catch (Exception stmtEx){}
      if( conn != null )
      {
        try { conn.close(); } catch (Exception connEx){}
      }
      conn = null;
    }
    return roles;
	}

  /** returns the roles kept from the last successful validation */
  public Vector getRoles()
    throws ValidateException
  {
    // Returns the roles cached by the last successful validation, without a database query.
    if( !mOraValidated )
      throw new ValidateException( "Invalid context" );
    return mRoles;
  }

  public Vector getAllRoles( String adminuser, String adminpassword )
    throws ValidateException
  {
    return getAllRoles();
  }

	public Vector getRoles( String adminuser, String adminpassword, String username )
    throws ValidateException
  {
    return getRoles(username);
  }

	/**
	 * Lists accounts whose status is OPEN or EXPIRED(GRACE) as XdoSAUser entries, each over a
	 * fresh admin connection.
	 */
	public Vector getAllUsers()
    throws ValidateException
  {
    if( !mOraValidated )
      throw new ValidateException( "Invalid context" );

    Connection conn = null;

    Vector users = new Vector(100);

    PreparedStatement stmt = null;
    ResultSet rset = null;
    try
    {
      conn = getAdminConnection( mEnv );
      if( conn != null )
      {
        stmt = conn.prepareStatement( SQL_ALL_USERS );
        stmt.execute();
        rset = stmt.getResultSet();
        while( rset.next() )
        {
          users.addElement(new XdoSAUser(rset.getString(1)));
        }
      }
    }
    catch (SQLException e) { throw new ValidateException(e.getMessage()); }
    finally
    {
      if( rset != null ) try { rset.close(); } catch (Exception rsetEx){}
      if( stmt != null ) try { stmt.close(); } catch (Exception stmtEx){}
      if( conn != null )
      {
        try { conn.close(); } catch (Exception connEx){}
      }
      conn = null;
    }
		return users;
	}

	public Vector getAllUsers( String adminuser, String adminpassword )
    throws ValidateException
  {
    return getAllUsers();
  }

	public void close() throws ValidateException
	{
    try
    {
      // Clearing the flag makes every listing method throw until the next successful validation;
      // the connection was already closed by validate.
      mOraValidated = false;
      mConn = null;
    }
    catch (Exception e)
    {
      throw new ValidateException(e.getMessage());
    }
  }

  public boolean isValidated()
  {
    return mOraValidated;
  }
}
