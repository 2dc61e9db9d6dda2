package oracle.apps.fnd.ext.jdbc.connection;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Classes which implement AppsConnection must provide an empty public constructor in order to work in
 * with AppsConnectionFactory
 */
public interface AppsConnection {
    /** CVS/RCS Id */
    public static final String RCS_ID =
        "$Header: AppsConnection.java 120.3.12010000.1 2008/10/15 12:47:17 devuser1 noship $";

    /** Record the version information */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jdbc.connection");

    /**
     * AppsLogHandler hands each returned connection back through closeConnection of the same
     * instance rather than closing it itself.
     */
    public java.sql.Connection getConnection() throws SQLException;

    /**
     * Implementations decide what release means. The AOL one ignores conn and releases its
     * context's connection; the datasource one closes conn.
     */
    public void closeConnection(Connection conn) throws SQLException;

    /**
     * Initialization should be done at this method. Not in the Constructor!!
     * 
     * This method is called by AppsConnectionFactory after an instance of class is created.
     */
    public void init(int mode, ConnectionReference reference);
}
