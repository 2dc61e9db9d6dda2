/*
 * Gets JDBC connections from a DataSource found by a JNDI name. The name is stored by init, which
 * AppsConnectionFactory calls right after creating the instance, so init must run before
 * getConnection. Each getConnection call does a fresh lookup, and closeConnection closes the
 * connection it is given.
 */
package oracle.apps.fnd.ext.jdbc.connection;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.apps.fnd.common.VersionInfo;

/**
 * AppsConnection class to get database connections from DataSource
 */
public class DatasourceAppsConnection implements AppsConnection {

    /** CVS/RCS Id */
    public static final String RCS_ID =
        "$Header: DatasourceAppsConnection.java 120.2.12010000.1 2008/10/15 12:47:37 devuser1 noship $";

    /** Record the version information */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jdbc");
    /**
     * Held per instance, as set by this instance's init call.
     */
    private String dsName;

    /**
     * @see oracle.apps.fnd.ext.jdbc.connection.AppsConnection#getConnection()
     */
    public Connection getConnection() throws SQLException {
        Context ctx = null;
        DataSource ds = null;

        try {

            // A new InitialContext is built and closed on every call; nothing from the lookup is
            // cached.
            ctx = new InitialContext();

            ds = (DataSource) ctx.lookup(dsName);
        } catch (NamingException ne) {
            ne.printStackTrace();
            // Naming failures are rethrown as SQLException with the original as cause, so callers
            // handle one exception type.
            SQLException se = new SQLException(ne.getMessage());
            se.initCause(ne);
            throw se;
        } finally {
            // The context is closed before the connection is requested; only the looked-up
            // DataSource is used after this.
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (NamingException ce) {
                    // A failure to close is only printed and does not replace the lookup result or
                    // its exception.
                    ce.printStackTrace();
                }
            }
        }
        return ds.getConnection();
    }

    /**
     * @see oracle.apps.fnd.ext.jdbc.connection.AppsConnection#closeConnection(java.sql.Connection)
     */
    public void closeConnection(Connection conn) throws SQLException {
        conn.close();
    }

    public void init(int mode, ConnectionReference reference) {
        // The reference string is taken as the JNDI name, for example APPS_DATASOURCE as set by
        // AppsLogHandler.
        dsName = reference.getReference();
    }

}
