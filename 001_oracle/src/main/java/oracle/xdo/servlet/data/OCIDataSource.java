/*
 * Hands out Oracle JDBC connections from an OCI connection pool. The pool is created on the first
 * connection request from the stored URL and credentials and then kept for the life of the object.
 * getConnection and getProxyConnection both make sure the pool exists, and both return null if
 * pool creation failed. Proxy connections authenticate a given user name, optionally with a
 * password. releaseConnection closes a connection. JNDI and OLAP methods are not supported.
 */
package oracle.xdo.servlet.data;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.naming.InitialContext;

import oracle.jdbc.pool.OracleOCIConnectionPool;
import oracle.xdo.common.log.Logger;

/**
 * OCI DataSource class
 *
 */
public class OCIDataSource extends AbstractDataSource {
    // Unique data source name
    private String m_name;
    private String m_url;
    private String m_username;
    private String m_password;
    private String m_driver;
    /**
     * volatile so that a pool published by createConnectionPool under its lock is seen by threads
     * doing the unlocked null check.
     */
    private volatile OracleOCIConnectionPool m_pool;
    protected String m_newName;


    // Unique data source name
    public String getName() {
        return m_name;
    }

    public String getNewName() {
        return m_newName;
    }

    // Create and return a new connection
    @Override
    public Connection getConnection() throws DataException {
        // If the pool is still null after creation, the SQLException has already been logged and
        // the caller receives null rather than an exception.
        if (m_pool == null) {
            createConnectionPool();
        }
        if (m_pool != null) {
            try {
                return m_pool.getConnection();
            } catch (SQLException e) {
                throw new DataException(e);
            }
        }
        return null;
    }

	public InitialContext getInitialContext() {
		// not supported in this class
		return null;
	}

    public Connection getProxyConnection(String username, String password) throws DataException {

        if (m_pool == null) {
            createConnectionPool();
        }

        if (m_pool != null) {
            // The proxy password is added only when one is given; the user name is always set.
            Properties p = new Properties();
            p.setProperty(m_pool.PROXY_USER_NAME, username);
            if (password != null) {
                p.setProperty(m_pool.PROXY_PASSWORD, password);
            }
            try {
                return m_pool.getProxyConnection(m_pool.PROXYTYPE_USER_NAME, p);
                
            } catch (SQLException e) {
                throw new DataException(e);
            }
        }

        return null;
        
    }

    /**
     * Synchronized, with the null check repeated, so concurrent first callers create only one
     * pool. The pool is limited to at most 3 connections, starts at 1 and grows by 1. Credentials
     * changed after creation do not affect the existing pool.
     */
    private synchronized void createConnectionPool()  {
        if (m_pool == null) {
            Properties poolConfig = new Properties();
            poolConfig.put("connpool_max_limit", "3");
            poolConfig.put("connpool_min_limit", "1");
            poolConfig.put("connpool_increment", "1");
            try {
                OracleOCIConnectionPool pool = new OracleOCIConnectionPool();
                pool.setUser(m_username);
                pool.setPassword(m_password);
                pool.setURL(m_url);
                pool.setPoolConfig(poolConfig);
                m_pool = pool;
            } catch (SQLException sqle) {
                m_pool = null;
                Logger.log(sqle, Logger.EXCEPTION);
            }
        }
    }

    // Release this connection in a safe way
    public void releaseConnection(Connection conn) {
        try {
            // A null connection is ignored and close failures are only logged.
            if (conn != null) {
                // Should just close the connection
                conn.close();
            }
        } catch (SQLException e) {
            Logger.log(e, Logger.EXCEPTION);
        }
    }
    
    // Close this context in a safe way
	public void closeContext(InitialContext context) {
		// do nothing
	}

    public void setName(String name) {
        m_name = name;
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

    public void setDriver(String driver) {
        // A null or empty driver is ignored; otherwise it is trimmed and registered through
        // JDBCUtil.registerDriver.
        if (driver != null && !"".equals(driver)) {
            m_driver = driver.trim();
            JDBCUtil.registerDriver(m_driver);

        }
    }

    public String getType() {
        return "oci";
    }

    public void setNewName(String name) {
        m_newName = name;
    }

    public Object getOlapConnection() throws DataException {
        // Not supported in this class
        return null;
    }

    public void closeOlapConnection(Object conn) {
        // Not supported in this class
    }

    @Override
    protected Connection getConnectionInternally() throws DataException {
        return null;
    }

}
