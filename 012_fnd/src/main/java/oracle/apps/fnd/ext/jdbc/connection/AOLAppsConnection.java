package oracle.apps.fnd.ext.jdbc.connection;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * AppsConnection implementation class to get the Connection object from an AppsContext object
 */
public class AOLAppsConnection implements AppsConnection {

  /** CVS/RCS Id */
  public static final String RCS_ID =
      "$Header: AOLAppsConnection.java 120.1.12010000.1 2008/10/15 12:46:53 devuser1 noship $";

  /** Record the version information */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jdbc");

  
  /**
   * Each instance owns one AppsContext, created with the object. Every connection comes from it
   * and is released back through it.
   */
  private AppsContext aCtx = new AppsContext();

  /**
   * @see oracle.apps.fnd.ext.jdbc.connection.AppsConnection#getConnection()
   */
  public Connection getConnection() throws SQLException {
    return aCtx.getJDBCConnection();
  }

  /**
   * @see oracle.apps.fnd.ext.jdbc.connection.AppsConnection#closeConnection(java.sql.Connection)
   */
  public void closeConnection(Connection conn) throws SQLException {
    /*
     * The connection is released back to the AppsContext instead of being closed.
     */
    aCtx.releaseJDBCConnection();
  }

  /**
   * Nothing to set up. Mode and reference are ignored because the connection comes from the
   * AppsContext alone.
   */
  public void init(int mode, ConnectionReference reference) {
  }
}
