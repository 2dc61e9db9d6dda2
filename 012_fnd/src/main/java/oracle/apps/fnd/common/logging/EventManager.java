package oracle.apps.fnd.common.logging;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ProfileStore;

/**
 * Takes the log records of a context and hands them to its destination handler. Until it is
 * configured, records wait in the buffer queue. The mode (0 synchronous, 1 asynchronous, 2
 * asynchronous with database sequencing) and the queue size govern the database handler.
 */
public abstract class EventManager
{
  public static final int DEFAULT_QSIZE = 1000;

  protected AppsContext mAppsContext;
  protected AppsLog mAppsLog;
  protected ProfileStore mProfileStore;
  protected Vector mBufferQueue = new Vector();
  protected boolean mConfigured = false;
  protected Handler mDestHandler;
  protected int mMode = 0;
  private int mQSize = DEFAULT_QSIZE;

  protected EventManager(AppsContext pAppsContext)
  {
    mAppsContext = pAppsContext;
    if( pAppsContext != null )
    {
      mProfileStore = pAppsContext.getProfileStore();
    }
  }

  public int getMode()
  {
    return mMode;
  }

  /**
   * Back to synchronous writing; what was queued is flushed first.
   */
  public boolean resetMode()
  {
    if( mMode != 0 && mDestHandler != null )
    {
      mDestHandler.flush();
    }
    mMode = 0;
    return true;
  }

  public int getQSize()
  {
    return mQSize;
  }

  public void setQSize(int pQSize)
  {
    if( pQSize > 0 )
    {
      mQSize = pQSize;
    }
  }

  public abstract boolean isLoggable(int pLevel);

  public abstract boolean isLoggable(String pModule, int pLevel);

  public abstract void log(LogRecord pLogRecord);

  public abstract String getSQLString();

  public abstract CallableStatement setJDBCWriteParams(CallableStatement pCallableStatement,
                                                       LogRecord pLogRecord)
    throws SQLException;

  public abstract Connection getLogConnection();

  public abstract void releaseLogConnection(Connection pConn);

  abstract Connection getExtraLogConnection();

  abstract void releaseExtraLogConnection(Connection pConn);

  public abstract void handlerException(Vector pMsgs, Exception pException);
}
