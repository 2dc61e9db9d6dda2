/*
 * Stand-in for the maker's CRM foundation library (resources, sessions, transactions and
 * utilities), which is not served: only the members that the project's files call.
 */
package oracle.apps.jtf.aom.transaction;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.resources.Architecture;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * The transaction of the current thread on the connection of its applications context: the one
 * who begins it (by key) ends it, committing unless it was marked rollback-only.
 */
public class TransactionScope
{
  private static final ThreadLocal<Object> sOwner = new ThreadLocal<Object>();
  private static final ThreadLocal<Boolean> sRollbackOnly = new ThreadLocal<Boolean>();

  public static void begin(Object key) throws FrameworkException
  {
    if (sOwner.get() == null)
    {
      sOwner.set(key);
      sRollbackOnly.set(Boolean.FALSE);
    }
  }

  public static Connection getConnection() throws FrameworkException
  {
    return ((WebAppsContext)Architecture.createAppsContext()).getJDBCConnection();
  }

  /** The connection stays with the thread's context. */
  public static void releaseConnection(Connection conn)
  {
  }

  public static void setRollbackOnly()
  {
    sRollbackOnly.set(Boolean.TRUE);
  }

  public static void end(Object key) throws FrameworkException
  {
    if (key != sOwner.get())
      return;
    sOwner.remove();
    try
    {
      Connection conn = getConnection();
      if (Boolean.TRUE.equals(sRollbackOnly.get()))
        conn.rollback();
      else
        conn.commit();
    }
    catch (SQLException e)
    {
      throw new FrameworkException(e, e.getMessage());
    }
  }
}
