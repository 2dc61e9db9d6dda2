package oracle.apps.fnd.common;

import java.sql.Connection;

/**
 * Gives the log classes the database connections and session of a context.
 */
public class AppsLogHelper
{
  /**
   * An extra connection of the context, not the one its own work uses, so log writes don't take
   * part in the caller's transaction.
   */
  public static Connection getConnection(Object pThis, AppsContext pCtx)
  {
    return getExtraConnection(pThis, pCtx);
  }

  public static Connection getExtraConnection(Object pThis, AppsContext pCtx)
  {
    return pCtx == null ? null : pCtx.getExtraJDBCConnection(pThis, pCtx.getSessionId());
  }

  public static void releaseConnection(AppsContext pCtx, Connection pConn)
  {
    if( pCtx != null && pConn != null )
    {
      pCtx.releaseExtraJDBCConnection(pConn);
    }
  }

  /**
   * The session id of the context as a number, -1 when it has none.
   */
  public static int getSessionId(AppsContext pCtx)
  {
    String id = pCtx == null ? null : pCtx.getSessionId();
    try
    {
      return id == null ? -1 : Integer.parseInt(id.trim());
    }
    catch( NumberFormatException e )
    {
      return -1;
    }
  }
}
