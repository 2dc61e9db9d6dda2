package oracle.apps.fnd.wf.common;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ResourceStore;

/**
 * The context in which workflow and service code runs: an applications context made from the DBC
 * file of the process, or one that works on a given connection.
 */
public class WorkflowContext
{
  private AppsContext mContext;
  private boolean mOwnConnection;

  /**
   * A context on the DBC file named by DBC.getFileName() (system property dbcfile).
   */
  public WorkflowContext() throws ContextFactoryException
  {
    String dbc = DBC.getFileName();
    if( dbc == null )
    {
      throw new ContextFactoryException("No DBC file: set the system property dbcfile");
    }
    try
    {
      mContext = new AppsContext(dbc);
      mOwnConnection = true;
    }
    catch( RuntimeException e )
    {
      throw new ContextFactoryException("Cannot create the context from " + dbc + ": " + e, e);
    }
  }

  /**
   * A context that works on the given connection.
   */
  public WorkflowContext(Connection pConn) throws ContextFactoryException
  {
    if( pConn == null )
    {
      throw new ContextFactoryException("Null connection");
    }
    try
    {
      mContext = new AppsContext(pConn);
    }
    catch( RuntimeException e )
    {
      throw new ContextFactoryException("Cannot create the context on the connection: " + e, e);
    }
  }

  public WorkflowContext(AppsContext pContext)
  {
    mContext = pContext;
  }

  public AppsContext getContext()
  {
    return mContext;
  }

  /**
   * The context's connection. That of a context made from the DBC file comes with auto-commit off:
   * the service code that makes such contexts commits or rolls back its work itself.
   */
  public Connection getJDBCConnection()
  {
    Connection conn = mContext.getJDBCConnection();
    try
    {
      if( mOwnConnection && conn != null && conn.getAutoCommit() )
      {
        conn.setAutoCommit(false);
      }
    }
    catch( SQLException e )
    {
      // The callers' commit then reports the connection's state.
    }
    return conn;
  }

  public void releaseJDBCConnection()
  {
    mContext.releaseJDBCConnection();
  }

  /**
   * Names the database session (module type and name) so it can be told apart.
   */
  public void tagDBSession(String pModuleType, String pModuleName)
  {
    mContext.tagDBSession(pModuleType, pModuleName);
  }

  public Log getLog()
  {
    return mContext.getLog();
  }

  public ResourceStore getResourceStore()
  {
    return mContext.getResourceStore();
  }
}
