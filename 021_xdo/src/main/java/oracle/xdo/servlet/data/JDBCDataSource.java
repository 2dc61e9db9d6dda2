/*
 * Opens database connections through DriverManager from a configured URL, user name and password;
 * each setter ignores null and trims what it stores. A connection request first runs an optional
 * pre-process PL/SQL boolean function. When proxy authentication is on, it then opens a proxy
 * session for the principal from GlobalUser. Releasing a connection runs the optional post-process
 * function before closing it. Driver class names starting with "com.jdedwards.jdbc" take a
 * separate path that passes the user as an impersonate URL parameter instead. Data Guard URL and
 * credentials supply a second connection when the primary attempt fails, and static helpers test a
 * connection and read per-type defaults from JDBCConfigHandler.
 */
package oracle.xdo.servlet.data;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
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
 * JDBCDataSource
 *
 **/
 
public class JDBCDataSource extends AbstractDataSource {

	protected String m_moduleName;
	protected String m_name;
	protected String m_url;
	protected String m_username;
	protected String m_password;
	protected String m_driver;
	protected String m_newName;
	protected boolean m_proxyAuthentication;
	protected String m_driverType;

	protected String m_preprocessor;
	protected String m_postprocessor;

	protected String m_dataGuardUrl;
	protected String m_dataGuardUsername;
	protected String m_dataGuardPassword;

	public static String ORACLE = "ORACLE";
	public static String OTHER = "OTHER";

	public String getModuleName() {
		return m_moduleName;
	}

	public void setModuleName(String moduleName) {
		if (moduleName != null) {
			m_moduleName = moduleName.trim();
		}
	}

	public String getName() {
		return m_name;
	}

	public String getNewName() {
		return m_newName;
	}

	public String getType() {
		return "jdbc";
	}

	public String getDataGuardUrl() {
		return m_dataGuardUrl;
	}

	public String getUrl() {
		return m_url;
	}

	public String getUsername() {
		return m_username;
	}

	public String getDataGuardUsername() {
		return m_dataGuardUsername;
	}

	/**
	 * Returns "true" or "false" as text, the same form setProxyAuthentication accepts back.
	 */
	public String getProxyAuthentication() {
		return "" + m_proxyAuthentication;
	}

	public String getPassword() {
		return m_password;
	}

	public String getDataGuardPassword() {
		return m_dataGuardPassword;
	}

	public String getDriver() {
		return m_driver;
	}

	public String getDriverType() {
		return m_driverType;
	}

	/**
	 * Only a DataException from getConnection triggers the backup attempt; a failure there
	 * propagates. A null backup result, meaning no Data Guard settings, is returned as null.
	 */
	public Connection getConnectionWithFallback() throws DataException {
    Connection conn = null;
    try {
    	conn = getConnection();
    }
    catch(DataException ex) {
		Logger.log("Primary data source is not available. Trying to get a connection from backup..", Logger.STATEMENT);
		Logger.log(ex, Logger.ERROR);
		conn = getBackupConnection();
    }
		return conn;
	}

	/**
	 * Returns null unless all three Data Guard values are set. Because the setters ignore null,
	 * those values cannot be cleared once set. DriverManager.setLoginTimeout is static, so the
	 * 300-second timeout applies to every later DriverManager login in the JVM.
	 */
	public Connection getBackupConnection() throws DataException {
		Connection conn = null;
		try {
			if (m_dataGuardUrl != null && m_dataGuardUsername != null && m_dataGuardPassword != null) {
				DriverManager.setLoginTimeout(300);
				conn = DriverManager.getConnection(m_dataGuardUrl, m_dataGuardUsername, m_dataGuardPassword);
			}
		} catch (SQLException e) {
			throw new DataException(e);
		}
		return conn;
	}

	/**
	 * The order is connect, then pre-process, then proxy session, so the pre-process function runs
	 * as the configured user and not as the proxied one. E1 drivers return early and skip both
	 * steps. Any SQLException closes the connection and is rethrown wrapped in DataException.
	 */
	protected Connection getConnectionInternally() throws DataException {
		if (isOracleE1Driver(m_driver)) {
			return getE1Connection();
		}
		Connection conn = null;
		try {
			DriverManager.setLoginTimeout(300);
			conn = DriverManager.getConnection(m_url, m_username, m_password);
			if (m_preprocessor != null &&
					! "".equals(m_preprocessor)) {
				// A false result closes the connection first. The DataException thrown here is not
				// caught by the SQLException handler below, so it reaches the caller unchanged.
				if (! runProcedure(conn, m_preprocessor)) {
					IOUtil.close(conn);
					throw new DataException("Pre process call failed.");
				}
			}
			if (m_proxyAuthentication && conn != null) {
				XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
				String username = "";
				// Without a principal, the proxy session is requested with an empty user name.
				if (user != null) {
				 	username = user.getName();
				}
				Properties p = new Properties();
	     p.setProperty("proxytype", Integer.toString(OracleConnection.PROXYTYPE_USER_NAME));
	     p.setProperty("PROXY_USER_NAME", username);
				// A non-Oracle connection is still returned, but without a proxy session; the
				// problem is only logged.
				if (conn instanceof OracleConnection) {
		     OracleConnection oc = (OracleConnection) conn;
		     oc.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, p);
		    }else{
		     Logger.log("Unable to use proxy authentication: " + conn.getClass().getName(), Logger.ERROR);
		    }
			}
		} catch (SQLException e) {
			IOUtil.close(conn);
			throw new DataException(e);
		}
		return conn;
	}

	public InitialContext getInitialContext() {
		return null;
	}

	/**
	 * E1 connections use a 30-second login timeout and no pre-process step. With proxy
	 * authentication, the principal's original name is upper-cased and appended as impersonate. A
	 * ";" separator is added only if the URL lacks a trailing one, so "jdbc:x" with user "ab"
	 * gives "jdbc:x;impersonate=AB".
	 */
	private Connection getE1Connection() throws DataException {
		Connection conn = null;
		try {
			if (m_proxyAuthentication) {
				XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
				String username = "";
				if (user != null) {
					username = user.getOriginalName();
				}
				String url = null;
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
		} catch (SQLException e) {
			throw new DataException(e);
		}
		return conn;
	}

	/**
	 * The post-process result is ignored, and the connection is closed even when it returned
	 * false. An SQLException from it or from close() is only logged.
	 */
	public void releaseConnection(Connection conn) {
		try {
			if (conn != null) {
				if (m_postprocessor != null && !"".equals(m_postprocessor)) {
					try {
						runProcedure(conn, m_postprocessor);
					} catch (SQLException e) {
						Logger.log(e, Logger.EXCEPTION);
					}
				}
				conn.close();
			}
		} catch (SQLException e) {
			Logger.log(e, Logger.EXCEPTION);
		}
	}

	public void closeContext(InitialContext context) {
	}

	public void setName(String name) {
		if (name != null) {
			m_name = name.trim();
		}
	}

	public void setUrl(String url) {
		if (url != null) {
			m_url = url.trim();
		}
	}

	public void setUsername(String username) {
		if (username != null) {
			m_username = username.trim();
		}
	}

	public void setPassword(String password) {
		if (password != null) {
			m_password = password.trim();
		}
	}

	public void setDataGuardUrl(String dataGuardUrl) {
		if (dataGuardUrl != null) {
			m_dataGuardUrl = dataGuardUrl.trim();
		}
	}

	public void setDataGuardUsername(String dataGuardUsername) {
		if (dataGuardUsername != null) {
			m_dataGuardUsername = dataGuardUsername.trim();
		}
	}

	public void setDataGuardPassword(String dataGuardPassword) {
		if (dataGuardPassword != null) {
			m_dataGuardPassword = dataGuardPassword.trim();
		}
	}


	/**
	 * Any value other than a case-insensitive "true", including null, turns proxy authentication
	 * off.
	 */
	public void setProxyAuthentication(String proxyAuth) {
		m_proxyAuthentication = "true".equalsIgnoreCase(proxyAuth);
	}

	/**
	 * Each non-null driver name is also registered through JDBCUtil at the moment it is set.
	 */
	public void setDriver(String driver) {
		if (driver != null) {
			m_driver = driver.trim();
			JDBCUtil.registerDriver(m_driver);
		}
	}

	/**
	 * Unlike the other setters, the driver type is stored without trimming.
	 */
	public void setDriverType(String driverType) {
		if(driverType != null) {
			m_driverType = driverType;
		}
	}

	public void setNewName(String name) {
		m_newName = name;
	}

	/**
	 * Opens a connection and closes it straight away to prove the settings work. On failure it
	 * logs the URL, user name, driver and exception but not the password, then rethrows.
	 */
	public static void testConnection( String driver,
	                                    String url,
	                                    String username,
										  String password)
		throws SQLException, ClassNotFoundException {
		Connection conn = null;
		try {
			JDBCUtil.registerDriver(driver);
			DriverManager.setLoginTimeout(300);
			conn = DriverManager.getConnection(url, username, password);
		} catch (SQLException e) {
			Logger.log(url, Logger.EXCEPTION);
			Logger.log(username, Logger.EXCEPTION);
			Logger.log(driver, Logger.EXCEPTION);
			Logger.log(e, Logger.EXCEPTION);
			throw e;
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
	}

	/**
	 * The name is trimmed before the prefix check, and null gives false.
	 */
	public static boolean isOracleBIDriver(String driver) {
		if (driver != null) {
			driver = driver.trim();
			return driver.startsWith("oracle.bi.jdbc.");
		}
		return false;
	}

	public static boolean isOracleE1Driver(String driver) {
		if (driver != null) {
			driver = driver.trim();
			return driver.startsWith("com.jdedwards.jdbc");
		}
		return false;
	}

	public Object getOlapConnection() throws DataException {
		return null;
	}

	public void closeOlapConnection(Object conn) {
		return;
	}

	public static JDBCAttributes getDefaultJDBCAttributes(String driverTypeName) {
		return JDBCConfigHandler.getJDBCAttributes(driverTypeName);
	}

	public static String getDefaultDriverName(String selectedDriver) {
		return JDBCConfigHandler.getDefaultDriverName(selectedDriver);
	}

	/**
	 * Returns null when the configuration has no attributes for the given type name.
	 */
	public static String getDefaultDriver(String driverTypeName) {
		JDBCAttributes attributes = getDefaultJDBCAttributes(driverTypeName);
		if(attributes != null) {
			return attributes.getDriver();
		}
		return null;
	}

	public static String getDefaultUrl(String driverTypeName) {
		JDBCAttributes attributes = getDefaultJDBCAttributes(driverTypeName);
		if(attributes != null) {
			return attributes.getUrl();
		}
		return null;
	}

	public String getPreProcess() {
		return m_preprocessor;
	}

	/**
	 * The value is not trimmed, and null is ignored. An empty string disables the step, because
	 * both callers skip an empty value.
	 */
	public void setPreProcess(String preprocessor) {
		if (preprocessor != null) {
			m_preprocessor = preprocessor;
		}
	}

	public String getPostProcess() {
		return m_postprocessor;
	}

	public void setPostProcess(String postprocessor) {
		if (postprocessor != null) {
			m_postprocessor = postprocessor;
		}
	}

	/**
	 * Embeds proc as an expression in an anonymous PL/SQL block. The block sets bind :1 to 1 only
	 * when the function returns TRUE. A FALSE or NULL result leaves :1 as SQL NULL, which getInt
	 * reads as 0, so the method returns false. SQLExceptions propagate to the caller.
	 */
	private boolean runProcedure(Connection conn, String proc) throws SQLException {
		String pstmt_template =
				"DECLARE\n" +
				"  l_flag BOOLEAN;\n" +
				"BEGIN\n" +
				"l_flag := <plsql_function_name>;\n" +
				"IF (l_flag) THEN\n" +
				"   :1 := 1;\n" +
				"END IF;\n" +
				"END;\n";
		XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
		String username = "";
		if (user != null) {
			username = user.getName();
		}
		// quotes are doubled so the values stay inside their SQL string literals
		String func = proc.replace(":xdo_user_name", "'" + String.valueOf(username).replace("'", "''") + "'").replace(":xdo_module_name", "'" + String.valueOf(m_moduleName).replace("'", "''") + "'");
		String pstmt = pstmt_template.replace("<plsql_function_name>", func);

		Logger.log("JDBC DataSource: function call: " + func, Logger.STATEMENT);

		CallableStatement cs = conn.prepareCall(pstmt);
		int result;
		try {
			// Index 1 is the :1 bind in the template.
			cs.registerOutParameter(1, Types.NUMERIC);
			cs.execute();
			result = cs.getInt(1);
		} finally {
			// The statement is closed even when execute or getInt throws.
			cs.close();
		}
		if (result < 1) {
			Logger.log("JDBC DataSource: procedure call returned FALSE: " + func, Logger.EXCEPTION);
			return false;
		}
		return true;
	}

}
