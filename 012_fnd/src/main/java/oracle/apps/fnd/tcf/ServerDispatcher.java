package oracle.apps.fnd.tcf;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.net.Connection;
import oracle.apps.fnd.tcf.util.ComStat;
import oracle.apps.fnd.tcf.util.InputBuffer;
import oracle.apps.fnd.tcf.util.OutputBuffer;
import oracle.apps.fnd.tcf.util.StringRef;
import oracle.apps.fnd.common.Log;

/***
 * ServerDispatcher is the main control mechanism on the Server side.  It
 * shuttles Items between the Executors and the Connection.  Parsed
 * _incoming_ item from the Connection go into the Item Queue, while
 * processed _outgoing_ messages to the client get sent straight to the
 * Connection to be delivered to the client
 ****/
public class ServerDispatcher extends Dispatcher
{
  /***
   * called to Check out the Version
   ****/
  public static final String RCS_ID = "$Header: ServerDispatcher.java 120.2 2005/08/22 05:09:24 rosthoma ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");

  private String m_dbcPath;
  private Connection m_connection;
  private boolean    m_loginStatus = true;

  private java.sql.Connection m_dbConn = null;

  protected OutputBuffer mAlertMessage;
  protected InputBuffer mAlertReply;

  /***
   * Constructor. Remembers the connection and initializes the server-side
   * dispatcher variables.
   ****/
  public ServerDispatcher(Connection connection)
  {
    super();
    m_connection = connection;
    initVars();
  }

  /*****************************************************************************/
  /** Initialize other instance variables of Dispatcher <br>                   */
  /*****************************************************************************/
  private void initVars() {
     // Server-side proxy IDs start at 0 and count downward.
     mCurrentID = new ProxyID(0);
     mIDIncrement = -1;
     if (mProxyFactory instanceof DefaultProxyFactory) {
       ((DefaultProxyFactory)mProxyFactory).setLog(getSocketServer().getLog());
     }
  }

  // The connection is cached until releaseJDBCConnection() is called
  public java.sql.Connection getJDBCConnection(Object pThis) {

    if (m_dbConn != null)
        return m_dbConn;

    if (!m_loginStatus)
        return null;

    m_dbConn = mCtx.getJDBCConnection(pThis, mCtx.getSessionId(), true);

    if (m_dbConn == null)
    {
        writeLog("ServerDispatcher.getJDBCConnection failed to get the connection",Log.EXCEPTION);
        writeLog(mCtx.getErrorStack().getAllMessages(), Log.EXCEPTION);
    }
    else
    {
        try {
            ServerTimeZoneManager.initDBTimeZones(m_dbConn);
            writeLog("TCF ServerDispatcher initialized database timezones", Log.EVENT);
        } catch (SQLException sqle) {
            writeLog("TCF ServerDispatcher raised " + sqle + " initializing database timezones", Log.EXCEPTION);
        }
    }
    return m_dbConn;
  }

  public void releaseJDBCConnection() {
     if (mCtx != null) {
        mCtx.releaseJDBCConnection();
     }
     m_dbConn = null;
  }

  protected void setLoginStatus(boolean status)
  {
      m_loginStatus = status;
  }


  public AppsContext getContext() {
    return mCtx;
  }

  public void setDBCPath(java.lang.String path) {
      m_dbcPath = path;
  }

  public java.lang.String getDBCPath() {
      return m_dbcPath;
  }


  /***
   * Parses the asynchronous input and returns the produced output
   * through pAsynchOut
   ****/
  public ComStat receive(String pAsynchIn, StringRef pAsynchOut)
  {
    ComStat retVal = new ComStat((short) 0, "");

    mAsynchInBuffer = new InputBuffer(pAsynchIn);
    setOutputBuffer(mAsynchOutBuffer);
    parseAsynch(mAsynchInBuffer);
    pAsynchOut.mValue = mAsynchOutBuffer.toString();
    mAsynchOutBuffer = new OutputBuffer();
    setOutputBuffer(mAsynchOutBuffer);

    return retVal;
  }

  public ComStat receiveSynch(String pSynchIn, StringRef pSynchOut)
  {
      ComStat retVal = new ComStat((short) 0,"");

      mSynchInBuffer = new InputBuffer(pSynchIn);
      setOutputBuffer(mPostSynchOutBuffer);
      parseSynch(mSynchInBuffer, mSynchOutBuffer);
      pSynchOut.mValue = mSynchOutBuffer.toString();
      mSynchOutBuffer = new OutputBuffer();
      setOutputBuffer(mAsynchOutBuffer);

      return retVal;
  }

  public SocketServer getSocketServer()
  {
      return m_connection.getSocketServer();
  }

  /***
   * The following methods delegate to the SocketServer of the connection.
   ****/

  String getServerStatus()
  {
     if (m_connection == null)
         return null;
     SocketServer socketServer = getSocketServer();
     if (socketServer == null)
         return null;
     return socketServer.getServerStatus();
  }

  boolean shutDownServer(String mode, String password)
  {
     if (m_connection == null)
         return false;
     SocketServer socketServer = getSocketServer();
     if (socketServer == null)
         return false;
     return socketServer.shutDownServer(mode, password);
  }

  String updateServer(String name, String value, String password)
  {
     if (m_connection == null)
         return "FAILED";
     SocketServer socketServer = getSocketServer();
     if (socketServer == null)
         return "FAILED";
     return socketServer.updateServer(name, value, password);
  }

}
