package oracle.xdo.servlet.data;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.naming.InitialContext;

import oracle.jdbc.OracleConnection;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.config.jdbc.JDBCAttributes;
import oracle.xdo.servlet.config.jdbc.JDBCConfigHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Connections come straight from DriverManager, one new connection per request. Optional pre and
 * post procedures wrap each connection's use. Proxy sessions are supported, JDE E1 drivers get a
 * separate path, and a DataGuard backup is available through getConnectionWithFallback.
 */
public class JDBCDataSource extends AbstractDataSource {

  /**
   * The name of this data source
   */
  protected String m_name;

  /**
   * The url of this data source
   */
  protected String m_url;

  /**
   * The username of the user to use.
   */
  protected String m_username;

  /**
   * The password of the user to use.
   */
  protected String m_password;

  /**
   * The JDBC-driver of this data source.
   */
  protected String m_driver;

  /**
   * The new name of this data source
   */
  protected String m_newName;

  /**
   * If true, it uses proxy authentication
   */
  protected boolean m_proxyAuthentication;
  
  /**
   * Driver type.
   */
  protected String    m_driverType;

  /**
   * Stored procedure name to call before actually using this datasource.
   */
  protected String m_preprocessor;

  /**
   * Stored procedure name to call after this datasource.
   */
  protected String m_postprocessor;

  /**
   * JDBC Connection information for DataGuard.
   */
  protected String m_dataGuardUrl;

  /**
   * JDBC User for DataGuard.
   */
  protected String m_dataGuardUsername;

  /**
   * JDBC Password for DataGuard.
   */
  protected String m_dataGuardPassword;

  /**
   *
   * Possible driver type is ORACLE (Oracle JDBC driver) or OTHER.
   */
  public static String ORACLE = "ORACLE";
  public static String OTHER = "OTHER";

  public JDBCDataSource() {
  }

  /**
   * Retrieves the name of this data source
   */
  public String getName() {
    return m_name;
  }

  /**
   * Retrieves the new name of this data source
   */
  public String getNewName() {
    return m_newName;
  }

  /**
   * Retrieves the type of this datasource
   */
  public String getType() {
    return "jdbc";
  }

  /**
   * Retrieves the DataGuard URL of this data source
   */
  public String getDataGuardUrl() {
    return m_dataGuardUrl;
  }

  /**
   * Retrieves the url of this data source
   */
  public String getUrl() {
    return m_url;
  }

  /**
   * Retrieves the username of this data source
   */
  public String getUsername() {
    return m_username;
  }

  /**
   * Retrieves the DataGuard username of this data source
   */
  public String getDataGuardUsername() {
    return m_dataGuardUsername;
  }

  /**
   * Retrieves the use of proxy athentication.
   */
  public String getProxyAuthentication() {
      // Always "true" or "false", never null.
      return "" + m_proxyAuthentication;
  }

  /**
   * Retrieves the password of this data source
   */
  public String getPassword() {
    return m_password;
  }

  /**
   * Retrieves the DataGuard password of this data source
   */
  public String getDataGuardPassword() {
    return m_dataGuardPassword;
  }

  /**
   * Retrieves the driver of this data source
   */
  public String getDriver() {
    return m_driver;
  }

  /**
   * Retrieves the driver type of this data source
   */
  public String getDriverType() {
    return m_driverType;
  }

  /**
   * Retrieves a connection for this data source, with a fall
   * back feature.  If the regular connection fails, it attempts
   * to get a connection using a backup db.
   */
  public Connection getConnectionWithFallback() throws DataException {
    // Any DataException from the primary attempt triggers the backup attempt. The primary failure
    // is logged at level 5 and not passed on.
    try {
      return getConnection();
    } catch (DataException ex) {
      Logger.log("Primary data source is not available. Trying to get a connection from backup..", 1);
      Logger.log( ex, 5);
      return getBackupConnection();
    }
  }

  /**
   * Retrieves a connection for this data source's backup.
   */
  public Connection getBackupConnection() throws DataException {
    Connection conn = null;
    try {
      // All three DataGuard settings must be non-null. If any is missing, this returns null with
      // no exception, so callers must check for null.
      if (m_dataGuardUrl != null && m_dataGuardUsername !=null
	  && m_dataGuardPassword != null) {
	///G Set 5 min timeout for connection first attempt.
	DriverManager.setLoginTimeout(5*60);
	conn = DriverManager.getConnection(m_dataGuardUrl, m_dataGuardUsername, m_dataGuardPassword);
      }

      return conn;
    }
    catch( SQLException e) {
      throw new DataException( e);
    }
  }

  /**
   * Retrieves a connectiom for this data source
   */
  protected Connection getConnectionInternally() throws DataException {
    // check if E1 driver
    if (isOracleE1Driver(m_driver)) {
	// E1 connections skip the preprocessor and the proxy session below, and use a 30-second
	// timeout instead.
	return getE1Connection();
    }

    Connection conn = null;
    try {
      ///G Set 5 min timeout for connection first attempt.
      DriverManager.setLoginTimeout(5*60);
      conn = DriverManager.getConnection(m_url, m_username, m_password);

      // call preprocessing if there's one specified.
      if (m_preprocessor!=null && !"".equals(m_preprocessor)) {
	// The preprocessor runs before any proxy session opens, on the connection as first logged in.
	boolean ok = runProcedure(conn, m_preprocessor);
	if (!ok) {
          IOUtil.close(conn);
          throw new DataException("Pre process call failed.");
	}
      }

      // Without a current user, the proxy user name is empty.
      if (m_proxyAuthentication && (conn!=null)) {
        // use proxy authentication
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        String username = "";
        if (user!=null) username = user.getName();

	Properties p = new Properties();
	p.setProperty("proxytype", Integer.toString(oracle.jdbc.OracleConnection.PROXYTYPE_USER_NAME));
	p.setProperty("PROXY_USER_NAME", username);
	// A non-Oracle connection is still returned, without a proxy session. The problem is only
	// logged at level 5.
	if (conn instanceof oracle.jdbc.OracleConnection){
	  OracleConnection oc = (OracleConnection)conn;
	  oc.openProxySession(oracle.jdbc.OracleConnection.PROXYTYPE_USER_NAME, p);
	} else {
	  Logger.log("Unable to use proxy authentication: " + conn.getClass().getName(), 5);
	}
      }
    }
    catch( SQLException e) {
      IOUtil.close(conn);
      throw new DataException( e);
    }
    return conn;
  }
    

  /**
   * Retrieves an InitialContext to the server of this data source
   */
  public InitialContext getInitialContext() {
    return null;
  }

  /**
   * Creates and returns a connection to the E1 database for this data source
   */
  private Connection getE1Connection() throws DataException {
    Connection conn = null;
    try {

      // to use proxy authentication, the username should be added to the url
      if (m_proxyAuthentication) {
	// use the original user name
	XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
	String username = "";
	// This path uses the original name rather than getName, upper-cased before it goes into the
	// URL.
	if (user!=null) username = user.getOriginalName();

	// add user name to the url
	String url = null;
	// Example: base URL "base" with user "user1" gives "base;impersonate=USER1". If the URL
	// already ends in ";", no second separator is added.
	if (m_url.endsWith(";")) {
	  url = m_url + "impersonate=" + username.toUpperCase();
	} else {
	  url = m_url + ";impersonate=" + username.toUpperCase();
	}

	DriverManager.setLoginTimeout(30);
	conn = DriverManager.getConnection(url, m_username, m_password);
      } else {
	DriverManager.setLoginTimeout(30);
	conn = DriverManager.getConnection(m_url, m_username, m_password);
      }
      return conn;

    }
    catch( SQLException e) {
      throw new DataException( e);
    }
  }

  /**
   * Gives back a connection to this data source
   */
  public void releaseConnection(Connection conn) {
    try {
      if( conn != null) {
        // call post process if there is one
        if (m_postprocessor!=null && !"".equals(m_postprocessor)) {
          // The post procedure's true or false result is ignored. It must run before close because
          // it uses this connection.
          try {
            runProcedure(conn, m_postprocessor);
          } catch (SQLException e) {
            Logger.log(e, 4);
          }
        }

        conn.close();
      }
    }
    catch( SQLException e) {
      Logger.log( e, 4);
    }
  }

  /**
   * Gives back a context to this data source
   */
  public void closeContext(InitialContext context) {
  }

  /**
   * Sets the name of this data source
   */
  public void setName(String name) {
    if( name != null) {
      m_name = name.trim();
    }
  }

  /**
   * Sets the url of this data source
   */
  public void setUrl(String url) {
    if( url != null) {
      m_url = url.trim();
    }
  }

  /**
   * Sets the username of this data source
   */
  public void setUsername(String username) {
    if( username != null) {
      m_username = username.trim();
    }
  }

  /**
   * Sets the password of this data source
   */
  public void setPassword(String password) {
    if( password != null) {
      m_password = password.trim();
    }
  }

  /**
   * Sets the DataGuard URL of this data source
   */
  public void setDataGuardUrl(String dataGuardUrl) {
    if( dataGuardUrl != null) {
      m_dataGuardUrl = dataGuardUrl.trim();
    }
  }

  /**
   * Sets the DataGuard username of this data source
   */
  public void setDataGuardUsername(String dataGuardUsername) {
    if( dataGuardUsername != null) {
      m_dataGuardUsername = dataGuardUsername.trim();
    }
  }

  /**
   * Sets the DataGuard password of this data source
   */
  public void setDataGuardPassword(String dataGuardPassword) {
    if( dataGuardPassword != null) {
      m_dataGuardPassword = dataGuardPassword.trim();
    }
  }

  /**
   * Sets the use of proxy authentication of this data source
   */
  public void setProxyAuthentication(String proxyAuth) {
    // Anything other than "true", in any letter case, turns proxy authentication off, including
    // null.
    m_proxyAuthentication = "true".equalsIgnoreCase(proxyAuth);
  }

  /**
   * Sets the Driver of this data source
   */
  public void setDriver(String driver) {
    if( driver != null) {
      m_driver = driver.trim();
      // The driver is registered as soon as it is set, so a later connect or test can find it.
      JDBCUtil.registerDriver(m_driver);
    }
  }

  /**
   * Sets the Driver type of this data source
   */
  public void setDriverType(String driverType) {
    if( driverType != null) {
      // Stored untrimmed, unlike the other string settings.
      m_driverType = driverType;
    }
  }

  /**
   * Sets the new name of this data source
   */
  public void setNewName( String name) {
    m_newName = name;
  }

  /**
   * Tests a connection by throwing an exception in case of problems.
   */
  public static void testConnection(String driver, String url,
    String username, String password) throws SQLException, ClassNotFoundException {
    Connection conn = null;
    try {
      JDBCUtil.registerDriver(driver);
      ///G Set 5 min timeout for connection first attempt.
      DriverManager.setLoginTimeout(5*60);
      // The connection is opened only to prove the login works and is always closed in the finally
      // block. On failure, the URL, username and driver are logged, but not the password.
      conn = DriverManager.getConnection(url, username, password);
    }
    catch( SQLException e) {
      Logger.log( url, 4);
      Logger.log( username, 4);
      Logger.log( driver, 4);
      Logger.log( e, 4);
      throw e;
    }
    finally {
      if( conn != null) {
        conn.close();
      }
    }
  }

  
  /**
   * Returns true if this is a Oracle BI driver, false otherwise.
   */
  public static boolean isOracleBIDriver(String driver) {
    if( driver != null) {
      driver = driver.trim();
      // Matching uses a package prefix after trimming, so a leading space does not defeat the
      // check.
      return driver.startsWith("oracle.bi.jdbc.");
    }
    return false;
  }

  
  /**
   * Returns true if this is a Oracle JDE E1 driver, false otherwise.
   */
  public static boolean isOracleE1Driver(String driver) {
    if( driver != null) {
      driver = driver.trim();
      return driver.startsWith("com.jdedwards.jdbc");
    }
    return false;
  }

  
  /**
   * Retrieves an OLAP connection for this data source
   */
  public Object getOlapConnection() throws DataException {
    return null;
  }
  

  /**
   * Close OLAP connection; JDBC datasource does not support OLAP connection.
   */
  public void closeOlapConnection(Object olapObj) {
  }

  /**
   * Gets default JDBC attributes for the selected family.
   * @param driverTypeName family name of JDBC drivers.
   * @return default JDBCAttributes
   */
  public static JDBCAttributes getDefaultJDBCAttributes(String driverTypeName) {
    return JDBCConfigHandler.getJDBCAttributes(driverTypeName);
  }

  /**
   * Gets default driver name for the selected family.
   * @param selectedDriver family name of JDBC drivers.
   * @return default driver class name
   */
  public static String getDefaultDriverName(String selectedDriver) {
    return JDBCConfigHandler.getDefaultDriverName(selectedDriver);

  }

  /**
   * Gets default driver class name for the selected family.
   * return the class name of driver class.
   */
  public static String getDefaultDriver(String driverTypeName) {
    JDBCAttributes attributes = getDefaultJDBCAttributes(driverTypeName);
    if (attributes!=null) {
      return attributes.getDriver();
    }
    return null;
  }

  /**
   * Gets default driver url for the selected family.
   * return the default driver url.
   */
  public static String getDefaultUrl(String driverTypeName) {
    JDBCAttributes attributes = getDefaultJDBCAttributes(driverTypeName);
    if (attributes!=null) {
      return attributes.getUrl();
    }
    return null;
  }
  
  /**
   * Returns the pre processor procedure name.
   */
  public String getPreProcess() { 
    return m_preprocessor; 
  }

  /**
   * Sets the pre processor procedure name.
   */
  public void setPreProcess(String preprocessor) {
    if (preprocessor!=null) {
      // Stored untrimmed. An empty string counts as no procedure when a connection is opened.
      m_preprocessor = preprocessor;
    }
  }

  /**
   * Returns the post processor procedure name.
   */
  public String getPostProcess() { 
    return m_postprocessor; 
  }

  /**
   * Sets the post processor procedure name.
   */
  public void setPostProcess(String postprocessor) {
    if (postprocessor!=null) {
      m_postprocessor = postprocessor;
    }
  }
  
  /**
   * Call the procedure and return true if the procedure run was
   * successful.
   */
  private boolean runProcedure(Connection conn, String proc) throws SQLException {
    // template
    String pstmt_template = "DECLARE\n"
        +"  l_flag BOOLEAN;\n"
        +"BEGIN\n"
	+"l_flag := <plsql_function_name>;\n"
	+"IF (l_flag) THEN\n"
	+"   :1 := 1;\n"
	+"END IF;\n"
	+"END;\n";

    // get user name
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    // The procedure text is spliced into the template as a PL/SQL boolean expression. Out
    // parameter 1 is set to 1 only when that expression is TRUE. Otherwise it stays SQL NULL,
    // which getInt reads as 0.
    String username = "";
    if (user!=null) username = user.getName();

    // replace variable, escaping quotes inside the literal
    String func = proc.replace(":xdo_user_name", "'"+username.replace("'", "''")+"'");

    // replace function name
    String pstmt = pstmt_template.replace("<plsql_function_name>", func);

    // The logged text includes the substituted user name. Example: user a'b is written into the
    // call as 'a''b'.
    Logger.log("JDBC DataSource: function call: "+func, 1);

    // run the call
    CallableStatement cs = conn.prepareCall(pstmt);
    int result;
    try {
      cs.registerOutParameter(1, java.sql.Types.NUMERIC);
      cs.execute();

      // get result
      result = cs.getInt(1);
    } finally {
      cs.close();
    }

	// FALSE and NULL both read as 0, so both count as failure.
	if (result < 1) {
	  Logger.log("JDBC DataSource: procedure call returned FALSE: "+func, 4);
	  return false;
	} else {
	  return true;
	}
  }
 
}
