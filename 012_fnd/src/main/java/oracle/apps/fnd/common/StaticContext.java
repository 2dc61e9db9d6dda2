package oracle.apps.fnd.common;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.security.ConnectString;
import oracle.apps.fnd.security.UserPwd;

/**
 * <p>The static context class provides a mechanism to use APPS infrastructure classes
 *    from a non-DataObject class. This could be  beans, static helper methods, servelets,
 *    regular java classes or in-memory pl/sql-like procedures.</p>
 * <br>
 */
public class StaticContext {
  //---------------------------------------------------------------------------
  //
  //   Constants
  //
  //---------------------------------------------------------------------------
  /** A string containing the CVS revision of this class. */
  public final static String RCS_ID =
      "$Header: StaticContext.java 120.1.12010000.2 2010/03/15 15:14:06 dev_c ship $";
  /** Boolean indicating whether version has been recorded. */
  public final static String RCS_ID_RECORDED =
      VersionInfo.recordVersion(RCS_ID, StaticContext.class);

  //---------------------------------------------------------------------------
  //
  //   Variables
  //
  //---------------------------------------------------------------------------
  private static Hashtable s_instances = new Hashtable(2);
  private static Hashtable s_connections = new Hashtable();

  private Context  m_ctx;
  
  //---------------------------------------------------------------------------
  //
  //    Private Methods
  //
  //---------------------------------------------------------------------------
  private StaticContext(Context pCtx) {
    m_ctx = pCtx;
  }

  private Context getContext() {
    return(m_ctx);
  }

  private static StaticContext getInstance() {
    return getInstance(DBC.getFileName());
  }


  private static StaticContext getInstance(String pFileName) {
    Context ctx = null;

    synchronized(s_instances) {
      ctx = (Context)s_instances.get(pFileName);
      if (null == ctx) {
        ctx = (new AppsContext(pFileName)).setContextProperty("dedicated", "true");

        Context ctx2 = (Context)s_instances.get(pFileName);
        if (ctx2 == null) {
          s_instances.put(pFileName, ctx);
        }
        ctx.free();
        if (ctx2 != null) {
          ctx = ctx2;
        }
      } else {
        ctx.getErrorStack().clear();
      }
    }

    if (null == ctx) {
      return null;
    }

    return(new StaticContext(ctx));
  }

  private static StaticContext getInstance(String pFileName, String pLookupCode) {
    Context ctx = null;

    synchronized(s_instances) {
        String key = pFileName+":"+pLookupCode;
        ctx = (Context)s_instances.get(key);
        if (null == ctx) {
            ctx = new ExternalSchemaContext(pFileName,pLookupCode);
            s_instances.put(key,ctx);
        }
    }

    if (null == ctx) {
      return null;
    }

    return(new StaticContext(ctx));
  }

  private static StaticContext getInstance(UserPwd pUserPwd, ConnectString pConnectString) {
    Context ctx = null;

    synchronized(s_instances) {
      String key = pUserPwd+"@"+pConnectString;
      ctx = (Context)s_instances.get(key);
      if (null == ctx) {
        ctx = new Context(pUserPwd, pConnectString);
        s_instances.put(key, ctx);
      }
    }

    if (null == ctx) {
      return null;
    }

    return(new StaticContext(ctx));
  }

  private static StaticContext getInstance(Connection pConn) {
    if (null == pConn) {
      return null;
    }

    StaticContext ctx = (StaticContext)s_connections.get(pConn);
    if (null == ctx) {
      // The connection was not handed out by this class.
      throw new AppsException(pConn + " was not obtained through " + StaticContext.class);
    }

    return(ctx);
  }

  static Log getLog() {
    return getInstance().getContext().getLog();
  }

  static AppsLog getAppsLog() {
    Log log = getLog();

    if (log instanceof AppsLog) {
      return (AppsLog)log;
    } else {
      return null;
    }
  }

  //---------------------------------------------------------------------------
  //
  //   Public methods: Non-Destructive Methods
  //
  //---------------------------------------------------------------------------
  /**
   * Get a JDBC connection based on the running Apps instance.
   * Connections are released through calls to the release method.
   *
   * Association of the connection with a StaticContext instance
   * effectively provides a caller with access to tracing,
   * error handling, profiles, localization, etc.
   **/
  public static Connection getConnection() {
    return getInstance().getInstanceConnection();
  }

  /**
   * Get a JDBC connection based on the specified context file.
   * Connections are released through calls to the release method.
   *
   * Association of the connection with a StaticContext instance
   * effectively provides a caller with access to tracing,
   * error handling, profiles, localization, etc.
   **/
  public static Connection getConnection(String pFileName) {
    return getInstance(pFileName).getInstanceConnection();
  }

  /**
   * Get a JDBC connection based on the specified context file and db lookup code..
   * Connections are released through calls to the release method.
   *
   * Association of the connection with a StaticContext instance
   * effectively provides a caller with access to tracing,
   * error handling, profiles, localization, etc.
   **/
  public static Connection getConnection(String pFileName,String pLookupCode) {
      return getInstance(pFileName, pLookupCode).getInstanceConnection();
  }

  /**
   * Get a JDBC connection based on the specified UserPwd and ConnectString
   * Connections are released through calls to the release method.
   *
   * Association of the connection with a StaticContext instance
   * effectively provides a caller with access to tracing,
   * error handling, profiles, localization, etc.
   **/
  public static Connection getConnection(UserPwd pUserPwd, ConnectString pConnectString) {
    return getInstance(pUserPwd,pConnectString).getInstanceConnection();
  }


  /**
   * Returns the connection to the free connection list. A null argument
   * is ignored; a connection that was not obtained through this class
   * causes an AppsException.
   **/
  public static void release(Connection pConn) {
    if (null != pConn) {
      synchronized(s_connections){
        getInstance(pConn).getContext().releaseExtraJDBCConnection(pConn);
        s_connections.remove(pConn);
      }
    }
  }

  private Connection getInstanceConnection() {
    Connection conn = getContext().getExtraJDBCConnection();
    s_connections.put(conn, this);
    return conn;
  }

  public String toString() {
    String inst = String.valueOf(s_instances);
    int len = 200+inst.length();
    StringBuffer r = new StringBuffer(len);
    r.append("[").append(StaticContext.class.getName()).append("@")
     .append(java.lang.Integer.toHexString(hashCode()))
     .append(" {");
    try {
      r.append("instances=").append(s_instances.size())
       .append(" ").append(inst)
       .append(",connections=").append(s_connections.size());
    } catch (Exception x) {
      // eat it
    } finally {
    	r.append("}");
    }
    r.append("]");
    return r.toString();
  }
}
