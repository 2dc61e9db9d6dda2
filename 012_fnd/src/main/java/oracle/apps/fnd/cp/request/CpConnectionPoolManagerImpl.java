/*
 * Supplies JDBC connections to framework code from a CpContext passed in the connection Properties
 * under "CP_CONTEXT", and counts how many times each connection is currently handed out.
 * getConnection takes the connection from the context and turns any errors left on the context's
 * error stack into an OAException, logging pool diagnostics first. On success it raises the shared
 * reference count, and returnConnection lowers it. The return path acts on the connection only
 * when the count is one or below: with a context it reports stacked errors, and without one it
 * hands the connection to the superclass pool. The internal-use variants delegate to these same
 * two methods.
 */
package oracle.apps.fnd.cp.request;

import com.sun.java.util.collections.HashMap;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Properties;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.jbo.server.ConnectionPoolManager;
import oracle.jbo.server.ConnectionPoolManagerImpl;
import oracle.apps.fnd.common.Log;

/**
 * Custom CP ConnectionPoolManagerImpl class that is used with
 * the AOL/J components.
 *
 * @see ConnectionPoolManagerImpl
 */
public class CpConnectionPoolManagerImpl extends ConnectionPoolManagerImpl implements ConnectionPoolManager {
  public static final String RCS_ID = "$Header: CpConnectionPoolManagerImpl.java 120.3 2006/01/12 10:50 cpdev noship $";
  /**
   * Registers the header string with VersionInfo when the class is initialised; the boolean result
   * is only kept as a constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.cp.request");

  /**
   * Guarded by its own monitor; maps each connection returned by getConnection to the number of
   * times it is outstanding, where no entry means zero.
   */
  private HashMap /*<Connection --> Integer>*/ mConnRefCounts = new HashMap();


  public CpConnectionPoolManagerImpl() {
    super();
  }


  /**
   * Never asks the superclass pool: a connection comes only from a CpContext found in info, so a
   * null info or a missing context ends in the failure below.
   */
  public Connection getConnection(String connectionPoolKey,
                                  String url,
                                  Properties info,
                                  String user,
                                  String password) {

    // Check if we got passed a CpContext.

    Connection       conn = null;

    if( info != null ) {

        // The cast throws ClassCastException if the key holds some other type.
        CpContext cpContext = (CpContext)info.get("CP_CONTEXT");

        if (cpContext != null) {

            // Clear out the error stack before calling a AOL/J API
            // so that we can catch any errors it throws.

            cpContext.getErrorStack().clear();

            // Get a connection for use by the calling AOL/J API.

            if (((AppsLog) cpContext.getLog()).isEnabled(Log.STATEMENT)) {
                ((AppsLog) cpContext.getLog()).write ("cp.request.CpConnectionPoolManagerImpl","Getting Connection...",
                                        Log.STATEMENT);
            }
            // The context is given this manager and its toString as arguments; errors from the
            // call are read from the context's error stack rather than caught, which is why the
            // stack is cleared beforehand and checked afterwards.
            conn = cpContext.getJDBCConnection (this, toString());
            if (((AppsLog) cpContext.getLog()).isEnabled(Log.STATEMENT)) {
                ((AppsLog) cpContext.getLog()).write ("cp.request.CpConnectionPoolManagerImpl","Got Connection: " + conn,
                                        Log.STATEMENT);
            }

            // See if we encountered an error

            OAException oaException = OAExceptionUtils.processAOLJErrorStack(cpContext.getErrorStack());

            // Pool diagnostics are written before throwing so the log shows the pool at the moment
            // of failure; no reference is counted for a failed call.
            if (oaException != null) {
                // Dump database connection pool state
                dumpPoolState(cpContext);
                throw oaException;
            }
        }
    }

    // If we couldn't get a connection through cpContext then fail.

    if (conn == null) {
        // Also reached when the context returns null without reporting an error.
        throw new OAException("Failed to establish the database connection.");
    }

    // The count rises only after success, so it matches the calls that actually returned this
    // connection; two calls yielding the same connection leave its count at 2.
    incrementConnectionRefCount(conn);

    return (conn);
  }

  /**
   * Reads the shared DBConnObjPool instance and writes its limits, buffer settings, counts and
   * waiting threads as one log entry; nothing is written unless STATEMENT logging is enabled.
   */
  private void dumpPoolState (CpContext ctx) {
     DBConnObjPool connPool = DBConnObjPool.getInstance();
     // Dump state of the connection pool: number of connections in the
     // pool, total connections allowed in the pool, buffer settings and
     // number of threads waiting for a connection.

      if (connPool != null) {
        StringBuffer sbuf = new StringBuffer(700);

        sbuf.append("\nCP DIAGNOSTIC : Connection pool state at ")
            .append(new Timestamp(System.currentTimeMillis()))
            .append(":\n");
        sbuf.append("CP DIAGNOSTIC : Max number of connections Allowed = ")
            .append(connPool.getMaxNumberObjects())
            .append('\n');
        sbuf.append("CP DIAGNOSTIC : Min number of available connections that should be maintained by the pool maintenance thread = ")
            .append(connPool.getBufferMin())
            .append('\n');
        sbuf.append("CP DIAGNOSTIC : Max number  of available connections that should bemaintained by the pool maintenance thread = ")
            .append(connPool.getBufferMax())
            .append('\n');
        sbuf.append("CP DIAGNOSTIC : Number of available connections = ")
            .append(connPool.numberOfAvailableObjects())
            .append('\n');
        sbuf.append("CP DIAGNOSTIC : Number of used connections = ")
            .append(connPool.numberOfLockedObjects())
            .append('\n');
        // Total is derived as used plus available; for example, 3 locked and 5 available gives 8.
        sbuf.append("CP DIAGNOSTIC : Total number of Connections = ")
            .append(connPool.numberOfLockedObjects() + connPool.numberOfAvailableObjects())
            .append('\n');
        sbuf.append("CP DIAGNOSTIC : Number of Waiting Threads = ")
            .append(connPool.numberOfAliveWaitingThreads())
            .append('\n');
        sbuf.append("CP DIAGNOSTIC : Buffer Decay Interval = ")
            .append(connPool.getBufferDecayInterval())
            .append('\n');
        sbuf.append("CP DIAGNOSTIC : Maximum number of available connections to remove during each decay interval = ")
            .append(connPool.getBufferDecaySize())
            .append('\n');

        if (((AppsLog) ctx.getLog()).isEnabled(Log.STATEMENT)) {
            ((AppsLog) ctx.getLog()).write ("cp.request.CpConnectionPoolManagerImpl",sbuf.toString(),Log.STATEMENT);
        }

      } else {
         if (((AppsLog) ctx.getLog()).isEnabled(Log.STATEMENT)) {
            ((AppsLog) ctx.getLog()).write ("cp.request.CpConnectionPoolManagerImpl","CP DIAGNOSTIC : Could not get a pool instance",
                                Log.STATEMENT);
         }
      }
  }

  public Connection getConnectionForInternalUse(String connectionPoolKey,
                                                String url,
                                                Properties info,
                                                String user,
                                                String password) {
    return(getConnection(connectionPoolKey,url,info,user,password));
  }

  /**
   * Acts on the connection only for its last outstanding reference, which is a count of one, or
   * zero for a connection never counted; earlier returns just decrement.
   */
  @Override
  public void returnConnection(String poolKey, Connection connection,
                               Properties info) {
    if( info != null ) {

        CpContext cpContext = (CpContext)info.get("CP_CONTEXT");

        if (cpContext != null) {

            // Clear out any stale errors

            cpContext.getErrorStack().clear();

            // Last reference to the connection

            if (getConnectionRefCount(connection) <= 1) {
                if (((AppsLog) cpContext.getLog()).isEnabled(Log.STATEMENT)) {
                    ((AppsLog) cpContext.getLog()).write ("cp.request.CpConnectionPoolManagerImpl","Returning Connection: " + connection.toString(),
                                            Log.STATEMENT);
                }

                // And throw any error reported

                OAException oaException = OAExceptionUtils.processAOLJErrorStack(cpContext.getErrorStack());

                // A thrown exception skips the decrement below, so the connection keeps its count.
                if (oaException != null) {
                    throw oaException;
                }

            }

            // Continuing the example, a count of 2 makes this return only lower it to 1, and the
            // next return is then treated as the last.
            decrementConnectionRefCount(connection);

        } else {
            // Without a context, the connection goes back to the superclass pool on its last
            // reference.
            if (getConnectionRefCount(connection) <= 1) {
                super.returnConnection(poolKey, connection, info);
            }
            decrementConnectionRefCount(connection);
          }
    } else {
           // Same handling as the branch above, for the case where info itself is null.
           if (getConnectionRefCount(connection) <= 1) {
               super.returnConnection(poolKey, connection, info);
           }
           decrementConnectionRefCount(connection);
      }
  }

  public void returnConnectionForInternalUse(String poolKey,
                                             Connection connection,
                                             Properties info) {

    returnConnection(poolKey,connection,info);
  }

  /**
   * Increment the reference count of connections.
   */
  private void incrementConnectionRefCount(Connection connection) {
      // A connection with no entry starts at 1.
      synchronized (mConnRefCounts) {
          Integer refCount = (Integer)mConnRefCounts.get(connection);
          if (refCount != null) {
              mConnRefCounts.put(connection, new Integer(refCount.intValue() + 1));
          } else {
              mConnRefCounts.put(connection, new Integer(1));
          }
      }
  }

  /**
   * Decrement the reference count of connections.
   */
  private void decrementConnectionRefCount(Connection connection) {
      // A count of 1 removes the entry rather than storing 0, so getConnectionRefCount reports 0
      // again; a connection with no entry is left alone.
      synchronized (mConnRefCounts) {
          Integer refCount = (Integer)mConnRefCounts.get(connection);
          if (refCount != null) {
              int iRefCount = refCount;
              if (iRefCount > 1) {
                  mConnRefCounts.put(connection, new Integer(iRefCount - 1));
              } else {
                  mConnRefCounts.remove(connection);
              }
          }
      }
  }

  /**
   * Get reference count for a connection.
   */
  private int getConnectionRefCount(Connection connection) {
      // Returns 0 for a connection with no entry, which returnConnection treats like a last
      // reference.
      int iRefCount = 0;
      Integer refCount = null;
      synchronized (mConnRefCounts) {
          refCount = (Integer)mConnRefCounts.get(connection);
      }
      if (refCount != null) {
          iRefCount = refCount.intValue();
      }
      return iRefCount;
  }
}
