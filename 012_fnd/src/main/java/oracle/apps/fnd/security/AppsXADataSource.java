package oracle.apps.fnd.security;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import javax.naming.NamingException;
import javax.naming.Reference;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.xa.client.OracleXADataSource;

/**
 * <p>
 *  This util class is used to convert FND user password to AOL format before
 *  creating an XADataSource.
 * </p>
 *<p>
 *
 *  Example of use of the AppsXADataSource
 *<PRE>
 *
 *      AppsXADataSource xa = new AppsXADataSource();
 *      xa.setDbcFile("your_intlvision_dbc.dbc");
 *      xa.setUser("apps");
 *      xa.setPassword("apps");
 *
 *      XAConnection xac = xa.getXAConnection();
 *      XAResource xar = xac.getXAResource();
 *      ...
 *</PRE>
 *  </p>
 *  <p>
 * Here is the pseudo-logic implemented:
 * </p>
 * <OL>
 *  <LI> Convert FND user and password into AOL user and password
 *       Read GWYUID details from applicatio .dbc file.</LI>
 *  <LI> Call a stored procedure in the FND database to translate FND user
 *      password into AOL password.</LI>
 *  <LI> Overrides user and password entered by calling setUserName and
 *      setPassword methods with  the AOL user and password.</LI>
 * </OL>
 * @see oracle.jdbc.xa.client.OracleXADataSource
 *
 */
public class AppsXADataSource extends oracle.jdbc.xa.client.OracleXADataSource
{
  public static final String RCS_ID = "$Header: AppsXADataSource.java 120.0.12010000.2 2009/04/20 11:21:45 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
                    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.security");

  private String dbcFile;
  private java.util.Properties dbProps;
  private boolean isDbcFileSet;
  private boolean isUserNameSet;
  private boolean isPasswordSet;
  private boolean isOdsSet;
  private boolean isConnPropertiesSet;

  private static final String APPL_SERVER_ID = "APPL_SERVER_ID";
  private static final String GWYUID        = "GWYUID";
  private static final String FNDNAM        = "FNDNAM";
  private static final String NETWORK_PROTOCOL = "NETWORK_PROTOCOL";
  private static final String DRIVER_TYPE      = "DRIVER_TYPE";
  private static final String FNDPWD           = "FNDPWD";
  private static final String APPS_JDBC_URL    = "APPS_JDBC_URL";
  private static final String USER              = "user";
  private static final String USERNAME          = "username";
  private static final String PASSWORD          = "password";
  private static final String URL               = "url";



  /**
   * private method to set connection parameters
   * check if connection parameters (.dbc file) have been set
   * and if user and password have been set.
   * If it is true then set AOL user name and AOL password in configuration
   * connection parameters
   */
  private void setOds()
  {
    // Called from setDbcFile, setUser and setPassword, whichever of the three completes the set
    // last. This guard makes the translation run only once per instance.
    if(isOdsSet) {
      return;
    }
    // The flag is set before setUser and setPassword are called below. Both call setOds while the
    // flag is false, so setting it first stops them re-entering. A failed translation also leaves
    // the flag set, so it is not tried again.
    isOdsSet = true;

    try
    {
      // getUser and getPassword still hold the FND credentials here. The lines below overwrite
      // them with the AOL ones.
      UserPwd up     = authenticateFndUserPwd(getUser(),getPassword());
      String userName= up.getUsername();
      String userPwd = up.getPassword();

      setUser(userName);
      setPassword(userPwd);
      // Falls back to "tcp" when the .dbc file has no NETWORK_PROTOCOL entry.
      setNetworkProtocol(dbProps.getProperty(NETWORK_PROTOCOL, "tcp"));
      setURL(dbProps.getProperty(APPS_JDBC_URL));

      // Re-apply any connection properties so that they pick up the
      // AOL user, password and URL.
      if (isConnPropertiesSet) {
        // Passing the stored properties back through setConnectionProperties now that isOdsSet is
        // true replaces their user, password, username and url entries.
        Properties newProperties = getConnectionProperties();
        if (newProperties != null) {
           setConnectionProperties(newProperties);
        }
      }
    }
    catch (Exception e)
    {
      // Only the message is kept; the cause and its stack trace are dropped. The public setters
      // cannot throw checked exceptions.
      throw new RuntimeException(e.getMessage());
    }

  }

  /**
   * Sets the name of the information file
   *
   * @param dbcFile name of the information file
   */

  public synchronized void setDbcFile(String dbcFile)
  {
    try
    {
      this.dbcFile  = dbcFile;
      if(dbProps != null) {
        dbProps.clear();
        dbProps = null;
      }
      dbProps = loadProperties();
      isDbcFileSet = true;
      // Translation needs the .dbc properties, so it runs here only if user and password were set
      // first.
      if (isPasswordSet && isUserNameSet && !isOdsSet)
      {
        setOds();
      }
    }
    catch (Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Returns the name of the information file
   *
   * @return the name of the information file
   */
  public synchronized String getDbcFile()
  {
    return dbcFile;
  }

  /**
   * Constructor
   */
  public AppsXADataSource() throws SQLException
  {
    super();
    this.isDbcFileSet = false;
    this.isUserNameSet = false;
    this.isPasswordSet = false;
    this.isOdsSet = false;
    this.isConnPropertiesSet = false;
  }

  /* Makes this datasource JNDI able.
   *
   * Creates a JNDI reference containing:
   * - the OracleXADataSource class name
   * - a Reference Address corr. to each one of the datasource properties.
   * - a Factory class name to be used to recreate the datasource object
   *   from the JNDI reference
   *
   * @return the reference for this datasource
   */
  public synchronized Reference getReference() throws NamingException
  {
    // The reference names OracleXADataSource and its factory. An object rebuilt from it is that
    // class, without the .dbc handling of this one.
    Reference result = new Reference(OracleXADataSource.class.getName(),
                                     "oracle.jdbc.pool.OracleDataSourceFactory",
                                     null);

    addRefProperties(result);

    return result;
  }

  // Sets the connection properties; once the AOL credentials are known,
  // any user, password and URL entries are replaced with them.
  public void setConnectionProperties(Properties connProperties)
    throws SQLException {

    // Use the given properties as defaults of a new property set

    Properties newConnProps = new Properties(connProperties);
    // Before translation the entries pass through unchanged.
    if (isOdsSet) {

      // Replace user and password with the AOL ones

      if (newConnProps.getProperty(USER) != null) {
         newConnProps.setProperty(USER, getUser());
      }
      if (newConnProps.getProperty(PASSWORD) != null) {
        newConnProps.setProperty(PASSWORD, getPassword());
      }

      // Replace username with the AOL user

      if (newConnProps.getProperty(USERNAME) != null) {
         newConnProps.setProperty(USERNAME, getUser());
      }

      // If connection properties has URL set

      if (newConnProps.getProperty(URL) != null) {
        newConnProps.setProperty(URL, getURL());
      }
    }

    super.setConnectionProperties(newConnProps);
    // Lets setOds re-apply these properties once the AOL values are known.
    isConnPropertiesSet = true;
  }

  /**
   * Sets the FND user password.
   * If GWYUID details from information file are set, it will set AOL
   * user and AOL password.
   */
  public void setPassword(String pass)
  {
    super.setPassword(pass);
    // The password is stored before the flag, because setOds reads it back through getPassword.
    this.isPasswordSet = true;
    if (isDbcFileSet && isUserNameSet && !isOdsSet)
    {
      setOds();
    }
  }

  /**
   * Sets the FND user name.
   */
  public void setUser(String user)
  {
    super.setUser(user);
    this.isUserNameSet = true;
    if (isDbcFileSet && isPasswordSet && !isOdsSet)
    {
      setOds();
    }
  }

  /**
   * Load Java information file (.dbc).
   */
  private java.util.Properties loadProperties() throws IOException
  {
    java.util.Properties props = new java.util.Properties();
    java.io.FileInputStream infile = new java.io.FileInputStream(dbcFile);
    // The .dbc file is read in java.util.Properties key=value format. A missing file ends in an
    // IOException.
    try
    {
      props.load(infile);
    }
    finally
    {
      infile.close();
    }
    return props;
  }


  /**
   * Authenticate FND user and return translation to AOL user and AOL password.
   *
   */
  private UserPwd authenticateFndUserPwd(String fndUser,String fndPwd)
    throws SQLException
  {
    UserPwd inputFnd  = null;

    oracle.jdbc.pool.OracleDataSource ods = null;

    Connection sysac = null;
    UserPwd gwyUserPwd = null;

    // The user name is upper-cased and the password keeps its case. A null user fails here with a
    // NullPointerException.
    inputFnd = new UserPwd(fndUser.toUpperCase() ,fndPwd);
    ods = new oracle.jdbc.pool.OracleDataSource();
    ods.setNetworkProtocol(
              dbProps.getProperty(NETWORK_PROTOCOL, "tcp"));
    ods.setURL(dbProps.getProperty(APPS_JDBC_URL));
    gwyUserPwd = new UserPwd(dbProps.getProperty(GWYUID));

    // Connects as the account given by the GWYUID entry, not as the FND user.
    sysac = ods.getConnection(gwyUserPwd.getUsername(),
                                 gwyUserPwd.getPassword());

    String sqlcmd = "BEGIN fnd_security_pkg.fnd_encrypted_pwd_x(:1,:2,:3,:4,:5,:6,:7,:8); END;";

    String rawPasswd  = new UserPwd(inputFnd.getUsername().toUpperCase(), inputFnd.getPassword()).toString();
    String fnd40Pwd   = null;
    String fnd40PwdU  = null;
    String aolUserPwd = null;
    String outUserName = null;

    OracleCallableStatement sqlstmt = null;
    try
    {
      // Two hashes are computed: one of the string as is and one of it fully upper-cased. They are
      // bound to parameters 7 and 8.
      fnd40Pwd = new Security().userPwdHash(rawPasswd);
      fnd40PwdU = new Security().userPwdHash(rawPasswd.toUpperCase());
    }
    catch (IllegalArgumentException iae)
    {
      sysac.close();
      throw new RuntimeException(iae.getMessage());
    }
    try
    {
      sqlstmt = (OracleCallableStatement)sysac.prepareCall(sqlcmd);
      sqlstmt.setString(1,inputFnd.getUsername().toUpperCase());
      String serverID = dbProps.getProperty(APPL_SERVER_ID);
      // Binds SQL NULL when the .dbc file has no APPL_SERVER_ID entry.
      if(!(serverID == null)) {
        sqlstmt.setString(2,serverID);
      }
      else {
        sqlstmt.setNull(2,Types.VARCHAR);
      }
      sqlstmt.setString(3,null);
      sqlstmt.setString(4,null);
      sqlstmt.setString(5,"FNDPUB");
      sqlstmt.setString(6,null);
      sqlstmt.setString(7, fnd40Pwd);
      sqlstmt.setString(8, fnd40PwdU);

      // Arguments are index, type, scale 0 and maximum length. Only parameter 4 is read back.
      sqlstmt.registerOutParameter(3,Types.VARCHAR,0,15);
      sqlstmt.registerOutParameter(4,Types.VARCHAR,0,100);

      sqlstmt.execute();

      outUserName = sqlstmt.getString(4);

      aolUserPwd = new Security().decryptAolUser(rawPasswd,outUserName);

      // A null result is treated as a rejected login and reported with the ORA-01017 text.
      if(aolUserPwd == null)
      {
        throw new SQLException("ORA-01017: "+ "Invalid Oracle Applications username/password; logon denied");
      }

      // The returned user is the FNDNAM entry, not the FND user name.
      return new UserPwd(dbProps.getProperty(FNDNAM),aolUserPwd);
    }
    catch (SQLException sqle)
    {
      throw sqle;
    }
    finally
    {
      if (sysac != null) sysac.close();
      if (sqlstmt != null) sqlstmt.close();
    }
  }
}
