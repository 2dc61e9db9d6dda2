package oracle.apps.fnd.security;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.util.JDBC;

/**
 * The connection manager of an applications context: its connections come from the shared
 * DBConnObj pool, are opened as the gateway user of the DBC file (GWYUID), and are set up for a
 * user and responsibility with FND_GLOBAL.APPS_INITIALIZE.
 */
public class AppsConnectionManager extends ConnectionManager
{
  public AppsConnectionManager(Context ctx)
  {
    super(ctx);
  }

  protected Class getPoolClass()
  {
    return DBConnObjPool.class;
  }

  /**
   * A new connection as the gateway user (GWYUID, user/password); null, with the reason on the
   * error stack, when it can't be opened.
   */
  public Connection makeGuestConnection()
  {
    String gwyuid = getEnvironmentStore().getEnv(Const.GWYUID);
    try
    {
      if( gwyuid == null )
      {
        throw new SQLException("No " + Const.GWYUID + " in the DBC settings");
      }
      // The user name is passed as the DBC file gives it (UserPwd would upper-case it).
      int slash = gwyuid.indexOf('/');
      return slash < 0 ? dbConnect(gwyuid)
                       : dbConnect(gwyuid.substring(0, slash), gwyuid.substring(slash + 1));
    }
    catch( Exception e )
    {
      ErrorStack es = getErrorStack();
      if( es != null )
      {
        es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
        es.addToken("MESSAGE", "Cannot connect to " + getConnectString() + ": " + e);
        es.addStackTrace(e);
      }
      return null;
    }
  }

  Connection getGwyuidConn()
  {
    return makeGuestConnection();
  }

  /** The guest user and password of the DBC settings (GUEST_USER_PWD, user/password). */
  public String getGuestUserPwd()
  {
    return getEnvironmentStore().getEnv(Const.GUEST_USER_PWD);
  }

  /**
   * Checks the applications user (user/password) on the gateway connection and borrows a
   * connection of the manager's pool for it; null when the user is refused.
   */
  protected static Connection SecuredlocalAppsConnect(AppsConnectionManager pMgr, String pUserPwd,
                                                      Connection pGwyConn) throws PoolException
  {
    UserPwd up = new UserPwd(pUserPwd);
    if( pMgr.localAppsConnect(up.getUsername(), up.getPassword(), pGwyConn, null, new StringBuffer()) == null )
    {
      return null;
    }
    java.util.Hashtable attrs = new java.util.Hashtable();
    attrs.put("user", up.getUsername());
    attrs.put("password", up.getPassword());
    Object o = pMgr.getPool().borrowObject(attrs);
    return o instanceof oracle.apps.fnd.common.ConnectionContainer
           ? ((oracle.apps.fnd.common.ConnectionContainer)o).getConnection() : null;
  }

  /**
   * Sets up the connection's session as the user, responsibility and security group of the
   * applications session with that id (ICX_SESSIONS).
   */
  public boolean appsInitialize(int pSessionId, Connection pConn)
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = pConn.prepareStatement("SELECT user_id, responsibility_id, responsibility_application_id,"
                                  + " security_group_id FROM icx_sessions WHERE session_id = ?");
      ps.setInt(1, pSessionId);
      rs = ps.executeQuery();
      if( !rs.next() )
      {
        return false;
      }
      return appsInitialize(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getInt(4), pConn);
    }
    catch( SQLException e )
    {
      ErrorStack es = getErrorStack();
      if( es != null )
      {
        es.addMessage("FND", "SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON", e.toString());
        es.addToken("ROUTINE", "AppsConnectionManager.appsInitialize(session)");
      }
      return false;
    }
    finally
    {
      JDBC.close(ps, rs);
    }
  }

  public boolean appsInitialize(int pUserId, int pRespId, int pRespApplId, int pSecGroupId,
                                Connection pConn)
  {
    return call(pConn, "BEGIN FND_GLOBAL.APPS_INITIALIZE(:1, :2, :3, :4); END;",
                new Object[] { new Integer(pUserId), new Integer(pRespId),
                               new Integer(pRespApplId), new Integer(pSecGroupId) });
  }

  /**
   * Also sets the concurrent process and queue of the session.
   */
  public boolean appsInitialize(int pUserId, int pRespId, int pRespApplId, int pSecGroupId,
                                Connection pConn, int pCpid, int pQueueId, int pQueueApplId)
  {
    return appsInitialize(pUserId, pRespId, pRespApplId, pSecGroupId, pConn)
      && call(pConn, "BEGIN FND_GLOBAL.INITIALIZE_CONC(:1, :2, :3); END;",
              new Object[] { new Integer(pCpid), new Integer(pQueueId), new Integer(pQueueApplId) });
  }

  /**
   * Also sets the server, session and language of the session.
   */
  public boolean appsInitialize(int pUserId, int pRespId, int pRespApplId, int pSecGroupId,
                                Connection pConn, String pServerId, String pSessionId,
                                String pLanguage)
  {
    return appsInitialize(pUserId, pRespId, pRespApplId, pSecGroupId, pConn)
      && call(pConn, "BEGIN FND_GLOBAL.SET_SERVER_CONTEXT(:1, :2, :3); END;",
              new Object[] { pServerId, pSessionId, pLanguage });
  }

  private boolean call(Connection pConn, String pSQL, Object[] pArgs)
  {
    CallableStatement cs = null;
    try
    {
      cs = pConn.prepareCall(pSQL);
      for( int i = 0; i < pArgs.length; i++ )
      {
        if( pArgs[i] == null )
        {
          cs.setNull(i + 1, Types.VARCHAR);
        }
        else
        {
          cs.setObject(i + 1, pArgs[i]);
        }
      }
      cs.execute();
      return true;
    }
    catch( SQLException e )
    {
      ErrorStack es = getErrorStack();
      if( es != null )
      {
        es.addMessage("FND", "SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON", e.toString());
        es.addToken("ROUTINE", "AppsConnectionManager: " + pSQL);
      }
      return false;
    }
    finally
    {
      JDBC.close(cs);
    }
  }

  /**
   * A connection of the pool that needs initializing runs as the context's signed-in user: the
   * session values that the context reads back (such as FND_GLOBAL.USER_NAME) are the connection's.
   */
  public oracle.apps.fnd.common.ConnectionContainer borrowConnection(java.util.Hashtable pAttrs)
    throws PoolException
  {
    oracle.apps.fnd.common.ConnectionContainer c = super.borrowConnection(pAttrs);
    oracle.apps.fnd.common.EnvironmentStore env = getEnvironmentStore();
    if( c != null && c.needAppInit() && env.getEnv(Const.USER_ID) != null )
    {
      appsInitialize(id(env, Const.USER_ID), id(env, Const.RESP_ID), id(env, Const.RESP_APPL_ID),
                     id(env, Const.SECURITY_GROUP_ID), c.getConnection());
    }
    return c;
  }

  private static int id(oracle.apps.fnd.common.EnvironmentStore pEnv, String pName)
  {
    try
    {
      return Integer.parseInt(pEnv.getEnv(pName));
    }
    catch( NumberFormatException e )
    {
      return -1;
    }
  }

  /**
   * A pooled connection for the given owner and session.
   */
  public DBConnectionObj borrowConnection(Object pWho, String pSessionId, boolean pIsProtected)
    throws PoolException
  {
    Log l = getLog();
    return DBConnObjPool.getInstance().borrowDBConnObj(pWho, pSessionId, null, getDatabaseId(),
                                                       pIsProtected,
                                                       l instanceof AppsLog ? (AppsLog)l : null);
  }

  public void returnConnection(Connection pConn, String pSessionId)
  {
    Log l = getLog();
    DBConnObjPool.getInstance().returnDBConnObj(pConn, pSessionId, getDatabaseId(),
                                                getEnvironmentStore(),
                                                l instanceof AppsLog ? (AppsLog)l : null);
  }

  /**
   * The user and stored (encrypted) password of an applications user, from FND_USER.
   */
  public UserPwd getEncApplsysPwd(String pUserName, Connection pConn)
  {
    String user = new UserPwd(pUserName.indexOf('/') < 0 ? pUserName + "/" : pUserName).getUsername();
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = pConn.prepareStatement(
        "SELECT encrypted_foundation_password FROM fnd_user WHERE user_name = ?");
      ps.setString(1, user);
      rs = ps.executeQuery();
      return rs.next() ? new UserPwd(user, rs.getString(1)) : null;
    }
    catch( SQLException e )
    {
      ErrorStack es = getErrorStack();
      if( es != null )
      {
        es.addMessage("FND", "SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON", e.toString());
        es.addToken("ROUTINE", "AppsConnectionManager.getEncApplsysPwd");
      }
      return null;
    }
    finally
    {
      JDBC.close(ps, rs);
    }
  }

  /**
   * Checks an applications user's password (FND_WEB_SEC.VALIDATE_LOGIN). On success the user id
   * is put in pUserId and the connection is returned; otherwise null.
   */
  public Connection localAppsConnect(String pUser, String pPwd, Connection pConn,
                                     StringBuffer pFndUid, StringBuffer pUserId)
  {
    CallableStatement cs = null;
    try
    {
      cs = pConn.prepareCall("BEGIN :1 := FND_WEB_SEC.VALIDATE_LOGIN(:2, :3); END;");
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.setString(2, pUser);
      cs.setString(3, pPwd);
      cs.execute();
      if( !"Y".equals(cs.getString(1)) )
      {
        return null;
      }
      PreparedStatement ps = pConn.prepareStatement("SELECT user_id FROM fnd_user WHERE user_name = ?");
      try
      {
        ps.setString(1, pUser == null ? null : pUser.toUpperCase());
        ResultSet rs = ps.executeQuery();
        if( rs.next() )
        {
          pUserId.append(rs.getString(1));
          if( pFndUid != null )
          {
            pFndUid.append(rs.getString(1));
          }
        }
        rs.close();
      }
      finally
      {
        ps.close();
      }
      return pConn;
    }
    catch( SQLException e )
    {
      ErrorStack es = getErrorStack();
      if( es != null )
      {
        es.addMessage("FND", "SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON", e.toString());
        es.addToken("ROUTINE", "AppsConnectionManager.localAppsConnect");
      }
      return null;
    }
    finally
    {
      JDBC.close(cs);
    }
  }

  /**
   * The id of this node (FND_NODES), or -1.
   */
  public int getNodeID(Connection pConn)
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = pConn.prepareStatement("SELECT node_id FROM fnd_nodes WHERE UPPER(node_name) = UPPER(?)");
      ps.setString(1, java.net.InetAddress.getLocalHost().getHostName());
      rs = ps.executeQuery();
      return rs.next() ? rs.getInt(1) : -1;
    }
    catch( Exception e )
    {
      return -1;
    }
    finally
    {
      JDBC.close(ps, rs);
    }
  }
}
