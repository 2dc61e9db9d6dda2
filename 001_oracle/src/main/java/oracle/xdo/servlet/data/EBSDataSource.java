/*
 * Opens and prepares applications database connections for a user. One shared instance caches an
 * AppsContext per principal. getConnection draws an extra JDBC connection from that context and
 * applies the responsibility ids that setSecurityContext looked up earlier and stored in the
 * principal's properties. It then sets the multi-org policy to the current organization when the
 * current application is multi-org enabled. closeConnection releases each connection to the same
 * context.
 */
package oracle.xdo.servlet.data;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * The applications suite data source: connections of the applications database, opened
 * through the user's applications context (DBC file) and initialized with the user's current
 * responsibility and organization.
 */
public class EBSDataSource
{
  /**
   * The only instance, because the constructor is private, so getInstance and the static methods
   * all share it.
   */
  private static final EBSDataSource s_instance = new EBSDataSource();

  /**
   * Looks up the user, responsibility, application and security group ids for an upper-cased user
   * name and a responsibility key, joined through the user's responsibility assignment.
   */
  private static final String SQL_RESP =
    "SELECT F.USER_ID, R.RESPONSIBILITY_ID, R.APPLICATION_ID, U.SECURITY_GROUP_ID " +
    "FROM FND_USER F, FND_RESPONSIBILITY R, FND_USER_RESP_GROUPS U " +
    "WHERE F.USER_NAME = ? AND R.RESPONSIBILITY_KEY = ? AND F.USER_ID = U.USER_ID AND " +
    "R.APPLICATION_ID = U.RESPONSIBILITY_APPLICATION_ID AND " +
    "R.RESPONSIBILITY_ID = U.RESPONSIBILITY_ID";
  /**
   * Returns a row only when the application short name is listed as initializing multi-org.
   */
  private static final String SQL_MO_PRODUCT =
    "SELECT 1 FROM FND_MO_PRODUCT_INIT WHERE APPLICATION_SHORT_NAME = ?";
  private static final String SQL_MO_INIT = "{call MO_GLOBAL.INIT(?)}";
  private static final String SQL_MO_ORG = "{call MO_GLOBAL.SET_POLICY_CONTEXT('S', ?)}";
  private static final String SQL_ORGS =
    "SELECT ORGANIZATION_ID, ORGANIZATION_NAME FROM MO_GLOB_ORG_ACCESS_TMP";

  // The DBC file; the default is the one of FndValidator.DEFAULT_DBC_FILE.
  private final String m_dbc = System.getProperty(SystemProperties.EBS_DBC_FILENAME, "fnd.doc");

  private EBSDataSource()
  {
  }

  public static EBSDataSource getInstance()
  {
    return s_instance;
  }

  /**
   * The name of the DBC file, without its folder.
   */
  public String getDBCFileName()
  {
    // Only the last path part is kept, so a setting of /u01/conf/prod.dbc yields prod.dbc.
    return new File(m_dbc).getName();
  }

  private AppsContext getAppsContext(XDOPrincipal user)
  {
    // The context is created once per principal and cached on it, so later connections and
    // closeConnection reuse the same context.
    AppsContext ctx =
      (AppsContext)user.getThridPartySecurityObject(SystemProperties.EBS_APPS_CONTEXT);
    if (ctx == null)
    {
      ctx = new AppsContext(getDBCFileName());
      user.setThirdPartySecurityObject(SystemProperties.EBS_APPS_CONTEXT, ctx);
    }
    return ctx;
  }

  /**
   * A connection for the user, with the applications context of the user's current
   * responsibility and the multi-org context of the current organization set.
   */
  public Connection getConnection(XDOPrincipal user) throws DataException
  {
    AppsContext ctx = getAppsContext(user);
    Connection conn = ctx.getExtraJDBCConnection(ctx, ctx.getSessionId());
    if (conn == null)
      return null;
    try
    {
      String userId = user.getProperty(SystemProperties.EBS_USER_ID);
      String respId = user.getProperty(SystemProperties.EBS_RESP_ID);
      // Both ids come from setSecurityContext. When they are set, the application and security
      // group ids must also parse, or the exception path below closes the connection.
      if (userId != null && respId != null)
        ctx.setSecurityContext(Integer.parseInt(userId), Integer.parseInt(respId),
                               Integer.parseInt(user.getProperty(SystemProperties.EBS_RESP_APP_ID)),
                               Integer.parseInt(user.getProperty(SystemProperties.EBS_SECURITY_GROUP_ID)),
                               conn);
      String orgId = user.getProperty(SystemProperties.EBS_CURRENT_ORG);
      String appName = user.getProperty(SystemProperties.EBS_CURRENT_APP_NAME);
      // Multi-org is set up only for a non-empty org id and a product listed in the product table.
      // The init call runs before the policy context on this same connection.
      if (orgId != null && orgId.length() > 0 && appName != null && isMOEabledProduct(conn, appName))
      {
        initMO(conn, appName);
        CallableStatement cs = conn.prepareCall(SQL_MO_ORG);
        try
        {
          cs.setInt(1, Integer.parseInt(orgId));
          cs.execute();
        }
        finally
        {
          cs.close();
        }
      }
      return conn;
    }
    catch (Exception e)
    {
      // Any failure, including a badly formed id, releases the connection before it is wrapped, so
      // callers never receive a half-initialized connection.
      closeConnection(user, conn);
      throw new DataException(e);
    }
  }

  public void closeConnection(XDOPrincipal user, Connection conn)
  {
    try
    {
      // Goes through getAppsContext, so a principal without a cached context gets a new one just
      // to release the connection. Errors are only logged.
      getAppsContext(user).releaseExtraJDBCConnection(conn);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.ERROR);
    }
  }

  /**
   * Makes roleName the user's current responsibility: its ids are read from the applications
   * database and kept in the user's properties for the connections opened later.
   */
  public static void setSecurityContext(XDOPrincipal user, String roleName) throws DataException
  {
    // The responsibility name is stored before the lookup, so it stays even when the query finds
    // no row or fails.
    user.setProperty(SystemProperties.EBS_CURRENT_RESP, roleName);
    AppsContext ctx = s_instance.getAppsContext(user);
    Connection conn = ctx.getExtraJDBCConnection(ctx, ctx.getSessionId());
    if (conn == null)
      throw new DataException("Can not establish database connection(" +
                              SystemProperties.EBS_DEFAULT_DB + ")");
    try
    {
      PreparedStatement stmt = conn.prepareStatement(SQL_RESP);
      try
      {
        stmt.setString(1, user.getName().toUpperCase());
        stmt.setString(2, roleName);
        ResultSet rs = stmt.executeQuery();
        // Only the first matching row is used. When no row matches, earlier ids in the properties
        // are left unchanged.
        if (rs.next())
        {
          user.setProperty(SystemProperties.EBS_USER_ID, rs.getString(1));
          user.setProperty(SystemProperties.EBS_RESP_ID, rs.getString(2));
          user.setProperty(SystemProperties.EBS_RESP_APP_ID, rs.getString(3));
          user.setProperty(SystemProperties.EBS_SECURITY_GROUP_ID, rs.getString(4));
        }
        rs.close();
      }
      finally
      {
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      throw new DataException(e);
    }
    finally
    {
      // The lookup connection is released here whether the query succeeded or threw.
      s_instance.closeConnection(user, conn);
    }
  }

  /**
   * Whether the application uses multiple organizations.
   */
  public static boolean isMOEabledProduct(Connection conn, String appName) throws SQLException
  {
    if (appName == null)
      return false;
    PreparedStatement stmt = conn.prepareStatement(SQL_MO_PRODUCT);
    try
    {
      stmt.setString(1, appName);
      ResultSet rs = stmt.executeQuery();
      boolean found = rs.next();
      rs.close();
      return found;
    }
    finally
    {
      stmt.close();
    }
  }

  /**
   * Initializes the multi-org context of the application on the connection.
   */
  public static void initMO(Connection conn, String appName) throws SQLException
  {
    CallableStatement cs = conn.prepareCall(SQL_MO_INIT);
    try
    {
      cs.setString(1, appName);
      cs.execute();
    }
    finally
    {
      cs.close();
    }
  }

  /**
   * The organizations the multi-org context gives access to, by id.
   */
  public static Hashtable<Integer, String> getOrganizations(Connection conn) throws SQLException
  {
    Hashtable<Integer, String> orgs = new Hashtable<Integer, String>();
    Statement stmt = conn.createStatement();
    try
    {
      ResultSet rs = stmt.executeQuery(SQL_ORGS);
      while (rs.next())
        orgs.put(rs.getInt(1), rs.getString(2));
      rs.close();
    }
    finally
    {
      stmt.close();
    }
    return orgs;
  }
}
