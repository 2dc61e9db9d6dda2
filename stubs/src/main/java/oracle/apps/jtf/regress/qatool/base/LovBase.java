/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.WebAppsContext;

/** The base of a list of values: a database connection of its own, opened on first use. */
public abstract class LovBase
{
  private WebAppsContext mContext;

  /** The connection of an applications context on the default DBC file. */
  protected Connection getConnection(Hashtable context)
  {
    if (mContext == null)
      mContext = new WebAppsContext();
    return mContext.getJDBCConnection();
  }

  /** Frees the connection. */
  protected void cleanup()
  {
    if (mContext != null)
      mContext.freeWebAppsContext();
    mContext = null;
  }
}
