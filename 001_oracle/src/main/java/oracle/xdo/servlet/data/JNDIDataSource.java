/*
 * Supplies JDBC connections by looking up a javax.sql.DataSource in JNDI and then preparing each
 * connection for use. On Oracle drivers it resets session package state, optionally runs a
 * configured boolean PL/SQL pre-process function, and optionally opens a proxy session for the
 * user taken from the thread-bound principal. The InitialContext is built on the first connection
 * request and cached for later lookups. releaseConnection is the counterpart: it runs the optional
 * post-process function and then closes the connection. The pre-process and post-process calls
 * both go through runProcedure, which wraps the function call in an anonymous PL/SQL block and
 * reports whether it returned TRUE.
 */
package oracle.xdo.servlet.data;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.jdbc.OracleConnection;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.ConnectionSettings;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.XDOPrincipal;

public class JNDIDataSource extends AbstractDataSource {
    // Unique data source name
    protected String m_name;
    /**
     * JNDI name looked up to get the javax.sql.DataSource; the string is also the lock object used
     * when m_initContext is first created.
     */
    protected String m_jndiName;
    /**
     * When non-empty, getContext builds an explicit environment from this provider URL, with
     * m_driver as the context factory and m_username/m_password as credentials; when null or empty
     * the default InitialContext is used.
     */
    protected String m_url;
    protected String m_username;
    protected String m_password;
    protected String m_driver;
    /**
     * Created on the first getConnectionInternally call and reused for every later lookup.
     */
    protected InitialContext m_initContext;
    protected String m_newName;
    /**
     * Set only through setProxyAuthentication; when true, each new connection opens a user-name
     * proxy session.
     */
    protected boolean m_proxyAuthentication;
    /**
     * PL/SQL boolean function call; stays null until setPreProcess gets a non-null value, and an
     * empty string is treated like null.
     */
    protected String m_preprocessor;
    protected String m_postprocessor;

    // Unique data source name
    public String getName() {
        return m_name;
    }

    public String getNewName() {
        return m_newName;
    }

    public String getType() {
        return "jndi";
    }

    public String getJndiName() {
        return m_jndiName;
    }

    public String getUrl() {
        return m_url;
    }

    public String getUsername() {
        return m_username;
    }

    public String getPassword() {
        return m_password;
    }

    public String getProxyAuthentication() {
        // Gives "true" or "false" as text, the same form that setProxyAuthentication accepts.
        return "" + m_proxyAuthentication;
    }

	public String getDriver() {
		return m_driver;
	}

    // Reset the package state of an Oracle session taken from the pool
    protected void reinitializeDBSession(Connection conn) {
        // Skipped for a null connection or a non-Oracle driver, because the reset calls an
        // Oracle-specific package.
        if (conn == null || !ConnectionSettings.isOracleDriver(conn)) {
            return;
        }

        // Reinitializing clears package variables left in the session by its previous use, so the
        // pre-process function and later queries start from default package state.
        String sqlStr = "{call DBMS_SESSION.MODIFY_PACKAGE_STATE(DBMS_SESSION.REINITIALIZE)}";
        CallableStatement cs = null;
        try {
            cs = conn.prepareCall(sqlStr);
            cs.execute();
        } catch (SQLException ex) {
            // A failed reset is only logged; the connection is still handed on.
            Logger.log(this, ex, 5);
        } finally {
            if (cs != null) {
                try {
                    cs.close();
                } catch (SQLException e) {
                    Logger.log(this, e, 5);
                }
            }
        }
    }

    // Create and return a new connection
    @Override
    protected Connection getConnectionInternally() throws DataException {
        try {
            // The null check is repeated inside a lock on the JNDI name string, so concurrent
            // first callers do not each build a context.
            if (m_initContext == null) {
                synchronized(m_jndiName) {
                    if (m_initContext == null) {
                        m_initContext = getContext();
                    }
                }
            }

            // Each call looks the data source up again through the cached context; only the
            // context is cached, not the DataSource.
            javax.sql.DataSource ds =
                (javax.sql.DataSource)m_initContext.lookup(m_jndiName);
            Connection conn = ds.getConnection();
            // The reset comes before the pre-process function so that the function runs in a fresh
            // package state.
            reinitializeDBSession(conn);
            // When the pre-process function returns FALSE or fails, the caller never receives the
            // connection, so it is closed here before the DataException is raised. runProcedure
            // returns false on any exception.
            if (m_preprocessor != null && !"".equals(m_preprocessor)) {
                boolean ret = runProcedure(conn, m_preprocessor);
                if (!ret) {
                    // procedure returned false. Release the connection here.
                    if (conn != null) {
                        try {
                            conn.close();
                        } catch (SQLException ex) {
                            Logger.log(this, ex, 5);
                        }
                    }
                    throw new DataException("Pre process call failed.");
                }
            }
            // proxy?
            if (m_proxyAuthentication && conn != null) {
                XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
                String username = "";
                if (user == null) {
                    Logger.log(this, "Principal is not set on the local thread",
                               5);
                } else {
                    username = user.getProperty("username");
                }
                Properties p = new Properties();
                p.setProperty("proxytype",
                              Integer.toString(OracleConnection.PROXYTYPE_USER_NAME));
                p.setProperty(OracleConnection.PROXY_USER_NAME, username);
                // Only an OracleConnection offers openProxySession; any other connection class is
                // returned without a proxy session after a log entry.
                if (conn instanceof OracleConnection) {
                     OracleConnection oc = (OracleConnection)conn;
                    try {
                        oc.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, p);
                    } catch (SQLException ex) {
                        // If the proxy session cannot be opened, the connection is closed before
                        // the rethrow so it does not leak; the outer catch then wraps the
                        // SQLException.
                        try {
                            conn.close();
                        } catch (SQLException closeEx) {
                            Logger.log(this, closeEx, 5);
                        }
                        throw ex;
                    }
                } else {
                    Logger.log("Unable to use proxy authentication: " +
                               conn.getClass().getName(), 5);
                }
            }
            return conn;
        } catch (Exception e) {
            throw new DataException(e);
        }

    }

    protected InitialContext getContext() throws NamingException {
        // A non-empty URL selects the explicit environment; otherwise the no-argument
        // InitialContext takes its settings from the default JNDI environment.
        if (m_url != null && m_url.length() > 0 ) {
            // some conditions are set.
            Properties env = new Properties();
            env.put(Context.INITIAL_CONTEXT_FACTORY, m_driver);
            env.put(Context.PROVIDER_URL, m_url);
            env.put(Context.SECURITY_PRINCIPAL, m_username);
            env.put(Context.SECURITY_CREDENTIALS, m_password);
            final InitialContext initCtx = new InitialContext(env);
            return initCtx;
        }
        else {
            // no special environment was set
            final InitialContext initCtx = new InitialContext();
            return initCtx;
        }
    }

	/**
	 * Returns null; the context is used only inside getConnectionInternally.
	 */
	public InitialContext getInitialContext() {
		// not supported in this class
		return null;
	}

    // Release this connection in a safe way
    public void releaseConnection(Connection conn) {
        try {
            if (conn != null) {
                // The post-process result is ignored and its failures are logged inside
                // runProcedure, so the close is always reached for a non-null connection.
                if (m_postprocessor != null && !"".equals(m_postprocessor)) {
                    runProcedure(conn, m_postprocessor);
                }
                conn.close();
            }
        } catch (SQLException e) {
            // A failed close is only logged.
            Logger.log(e, 4);
        }
    }

	// Close this context in a safe way
	public void closeContext(InitialContext context) {
		// do nothing
	}

    public void setName(String name) {
        m_name = name;
    }

    public void setJndiName(String jndiName) {
        m_jndiName = jndiName;
    }

    public void setUrl(String url) {
        m_url = url;
    }

    public void setUsername(String username) {
        m_username = username;
    }

    public void setPassword(String password) {
        m_password = password;
    }

    public void setProxyAuthentication(String proxyAuth) {
        // Any value other than "true" in any letter case, including null, turns proxy
        // authentication off.
        m_proxyAuthentication = "true".equalsIgnoreCase(proxyAuth);
    }

    public void setDriver(String driver) {
        m_driver = driver;
    }

    public void setNewName(String name) {
        m_newName = name;
    }

    /**
     * Uses a default InitialContext, so an instance's URL and factory settings play no part. It
     * opens one connection and closes it in finally; success means no exception was thrown.
     */
    public static void testConnection(String jndiName) throws SQLException,
                                                             NamingException {
        Connection conn = null;
        try {
            final InitialContext ctx = new InitialContext();
            javax.sql.DataSource ds =
                (javax.sql.DataSource)ctx.lookup(jndiName);
            // Covers a name that is bound to a null value; an unbound name already makes lookup
            // throw NamingException.
            if (ds == null) {
                Logger.log("JNDI name not found: " + jndiName, 4);
                throw new NamingException("JNDI name not found: " + jndiName);
            }
            conn = ds.getConnection();
        } catch (SQLException e) {
            Logger.log(e.getMessage(), 4);
            throw e;
        } catch (NamingException e) {
            Logger.log(e.getMessage(), 4);
            throw e;
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    Logger.log(e.getMessage(), 4);
                }
            }
        }
    }

    /**
     * Get the pre process
     * @return null if no pre process is defined.
     */
    public String getPreProcess() {
        return m_preprocessor;
    }

    /*
     * set pre process string. The pre process string is a call to a PL/SQL function
     * defined in the database that returns BOOLEAN. Each ":xdo_user_name" in it is
     * replaced with the current user name, surrounded by '.
     */
    public void setPreProcess(String preprocessor) {
        //nullable
        if (preprocessor != null)
            m_preprocessor = preprocessor;
    }

    /**
     * Null until setPostProcess gets a non-null value; releaseConnection skips the call when the
     * value is null or empty.
     */
    public String getPostProcess() {
        return m_postprocessor;
    }

	/**
	 * A null argument keeps the earlier value, so the post-process can be switched off only by
	 * passing an empty string.
	 */
	public void setPostProcess(String postprocessor) {
		//nullable
        if (postprocessor != null)
            m_postprocessor = postprocessor;
        }

        /**
         * Common function to run pre and post process.
         */
        private boolean runProcedure(Connection conn, String proc) throws SQLException {
            // Substitutes the quoted user name into the function text, puts the result in the
            // block template and reads the out bind. For example, proc "pkg.ok(:xdo_user_name)"
            // with user a'b becomes "l_flag := pkg.ok('a''b');". The method returns true only when
            // the bind is 1 or more.
            try {
                // The block sets :1 to 1 only when the function returns TRUE; on FALSE or NULL the
                // bind stays unset, and getInt reads SQL NULL as 0, so the result is false.
                String pstmt_template =
                    "DECLARE\n  l_flag BOOLEAN;\nBEGIN\nl_flag := <plsql_function_name>;\nIF (l_flag) THEN\n   :1 := 1;\nEND IF;\nEND;\n";
                // Here the name comes from the principal's getName, whereas the proxy path uses
                // its "username" property. With no principal, the name is an empty string.
                XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
                String username = "";
                if (user != null) {
                    username = user.getName();
                }

                // quotes in the user name are doubled so it stays a single SQL literal
                String func = proc.replace(":xdo_user_name",
                                           "'" + String.valueOf(username).replace("'", "''") + "'");
                String pstmt =
                    pstmt_template.replace("<plsql_function_name>", func);
                Logger.log("JNDI DataSource: function call: " + func, 1);
                CallableStatement cs = conn.prepareCall(pstmt);
                int result;
                try {
                    cs.registerOutParameter(1, Types.NUMERIC);
                    cs.execute();
                    result = cs.getInt(1);
                } finally {
                    cs.close();
                }
                if (result >= 1) {
                    return true;
                } else {
                    Logger.log("JNDI DataSource: procedure call returned FALSE: " + func,
                               4);
                    return false;
                }
            } catch (Exception ex) {
                Logger.log(this, ex, 5);
                return false;
            }
        }

    /**
     * Returns null; this source provides JDBC connections only.
     */
    public Object getOlapConnection() throws DataException {
        // Not supported in this class
        return null;
    }

    public void closeOlapConnection(Object conn) {
        // Not supported in this class
    }
}
