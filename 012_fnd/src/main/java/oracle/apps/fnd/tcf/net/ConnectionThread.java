package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.apps.fnd.common.Log;

/**
 This represents a single open socket connection between a client and this TCF server.
 It waits for incoming data from the client.
*/

public class  ConnectionThread 
      extends Thread 
{
  // RCS id, version info
  public static final String RCS_ID =
    "$Header: ConnectionThread.java 120.1 2005/06/06 17:57:14 dehu ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  static int mConnectionThreadNumber = 0;

  protected Socket mClient;
  protected Scavenger mScavenger;
  protected DataInputStream mIn;
  protected DataOutputStream mOut;
  protected String mState;
  private static final String DISCONNECTED = "D";
  private static final String LISTENING = "L";
  private static final String PROCESSING = "P";
  protected SocketServer m_socketServer;

/** 
 * @return state of this ConnectionThread
  */

public String getConnectionThreadState()
{
  return this.mState;
}

  private final Boolean ASLEEP = new Boolean(true);
  private final Boolean NOT_ASLEEP = new Boolean(false);
  private InputStream mis;
  private OutputStream mos;
  private int m_timeout;
  private boolean m_isConnected;
  private boolean m_run;
  private Connection m_conn;
  private boolean m_isHttpMode;
  private Boolean m_isAsleep;
  private final Object m_sleepLock = new Object();

/**
 * Constructor

  Instantiates the object.
  Passed parms:
   -pClient given by socket connection to client.
   -pScavenger the scavenger thread
*/

  public ConnectionThread(Socket pClient,
                          InputStream pis, OutputStream pos,
                          ThreadGroup pThreadGroup,
                          int pPriority, Scavenger pScavenger,
                          SocketServer socketServer)
  {
    super(pThreadGroup, "ConnectionThread-" + mConnectionThreadNumber++);
    setPriority(pPriority);
    mState = DISCONNECTED;
    mClient = pClient;
    mScavenger = pScavenger;
    m_socketServer = socketServer;
    m_timeout      = 0;
    m_isConnected = true;
    m_run = true;
    m_isAsleep = NOT_ASLEEP;

    mis = pis;
    mos = pos;
    if (mis instanceof HttpInputStream && mos instanceof HttpOutputStream)
      m_isHttpMode = true;

    mIn = new DataInputStream(mis);
    mOut = new DataOutputStream(mos);
    m_conn = new Connection(socketServer, mClient.getInetAddress().getHostName());
  }

/**
 * get Session Id
 * @return session ID
*/

  public String getSessionId()
  {
    return m_conn.getSessionId();
  }

/**
 * set Session Id
 * @param id session id
*/

  public void setSessionId(String id)
  {
    m_conn.setSessionId(id);
  }

/**
 * setTimeout - how long to wait for new client, after losing existing one
 *
 * @param mins minutes to wait for new client connection
 */

  public void setTimeout(int mins)
  {
    m_timeout = mins*1000*60;
  }

/**
 * reconnect - reconnect socket

  A new socket has been assigned. Update connection.
  Two possible states to process:
  -  thread is asleep waiting for client session to reconnect
  -  thread is processing a command
 * @param newSocket the new socket
 * @param is InputStream
*/

  public void reconnect(Socket newSocket, InputStream is)
    throws IOException
  {
    if (!m_isHttpMode)
    {
      writeLog("Developer error, reconnect called in SOCKET mode", Log.ERROR);
      return;
    }

    writeLog(toString() + " reconnected to "
                 + newSocket.toString(), Log.STATEMENT);

    Socket oldSocket = mClient;
    mClient = newSocket;

    mis = is;
    mIn = new DataInputStream(mis);

   ((HttpOutputStream)mos).reconnect(newSocket);
    m_isConnected = true;

    if (mState == PROCESSING)
    {
      // If still processing, interrupt processing
      writeLog("interrupting PROCESSING socket " + oldSocket, Log.STATEMENT);
      oldSocket.close();
    }
    else
    {
      // Wake up thread attempting reconnection of client
      synchronized (m_sleepLock)
      {
        if (m_isAsleep == ASLEEP)
          this.interrupt();
      }

      // Close old client
      oldSocket.close();
    }
  }

/**
 * Thread Run method
  Main thread routine.
*/

  public void run()
  {
    try
    {
      String client_verMajor = "";
      String client_verMinor = "";
      String client_title = "";
      boolean handshake = m_conn.readHandshake(mIn, mOut);
      if (!handshake)
      {
        writeLog("TCF handshake failed.  Aborting.", Log.ERROR);
        return;
      }

      boolean open = true;
      do
      {
        mState = PROCESSING;
        open = dispatchRoundTrip(mIn, mOut);
        mState = LISTENING;
      }
      while (open && m_run);
    }
    catch (IOException e)
    {
      // Connection is over - I/O error, or socket closed
    }
    finally
    {
      writeLog(this + " exiting", Log.EVENT);

      // Free JDBC connection and remove session from connection table
      readyForDestroy();
      m_socketServer.mConnections.remove(m_conn.getSessionId());
      m_socketServer.mConnectionList.remove(toString());
      m_conn = null;

      try
      {
        mOut.close();
        mClient.close();
      }
      catch (IOException ioe)
      { }

    }

    return;
  }

/**
 * Dispatch rountrip

  In HTTP mode, if connection is terminated (EOF) :-
  If session has not exceeded timeout period, wait for a new connection
  If timeout period has expired, the session is closed, and this thread is terminated
  In socket mode, all connection failures immediately lead to termination of session
  Return true to keep the session open, false to end it
 * @param pIn the DataInputStream
 * @param pOut the DataOutputStream
*/

  protected boolean dispatchRoundTrip(DataInputStream pIn,
                                   DataOutputStream pOut) 
    throws IOException
  { 
    try 
    {
      boolean status = m_conn.dispatchRoundTrip(pIn, pOut);
      return status;
    }
    catch (SocketException se)
    {
      // Reconnection occurred while data transfer active
      if (mState == PROCESSING)
      {
        return m_conn.dispatchRoundTrip(mIn, mOut);
      }
      else
      {
        // Socket, or local disconnect
        return false;
      }
    }
    catch (EOFException e)
    {
      // Connection closed
      mState = LISTENING;
      m_isConnected = false;

      // Exit thread (disconnect was requested)
      if (!m_run)
        return false;
    
      // HTTP mode, EOF to client.  Correct behavior is to 
      // hang up until a new connection comes in
      if (m_isHttpMode)
      { 
        writeLog(this + " encountered EOF, suspending thread " +
                     (m_timeout / 60000) + " min..", Log.STATEMENT);
    
        try
        {
          synchronized (m_sleepLock)
          {
            if (!m_isConnected && m_run && m_timeout > 0)
            {
              m_isAsleep = ASLEEP;
              m_sleepLock.wait(m_timeout);
            }
            m_isAsleep = NOT_ASLEEP;
          }
        }
        catch (InterruptedException ie)
        { 
          m_isAsleep = NOT_ASLEEP;
          writeLog(this + " woken up, isConnected = " +
                       m_isConnected, Log.STATEMENT);
        }
    
        // Did a reconnect occur ?
        if (m_isConnected)
          return true;
        else
          return false;
      }
      // Socket mode, EOF to client.  Session is over.
      else
      {
        return false;
      }
    }
    catch (IOException e)
    {
      if  (e == HttpInputStream.closeSession)
      {
        writeLog(this + " received TCFSession: close, shutting down", Log.STATEMENT);
      }
      return false;
    }
  }

/**
 * Identify this connection thread
 */

  public String toString()
  {
    return getName() + ", session " + getSessionId() + " connected to: " +
                       mClient.getInetAddress().getHostName();
  }

/**
 * disconnect
 * @param newSocket the new socket
 */

  public void disconnect(Socket newSocket)
  {
    m_run = false;

    Socket oldSocket = mClient;
    mClient = newSocket;

    // Close old socket
    try
    {
      if (m_isHttpMode)
      {
       ((HttpOutputStream)mos).reconnect(newSocket);
      }

      oldSocket.close();
    }
    catch (Exception e)
    { }

    // Wake up thread attempting reconnection of client
    synchronized (m_sleepLock)
    {
      if (m_isAsleep == ASLEEP)
        this.interrupt();
    }

  }

/**
 * readyForDestroy
 */

  public void readyForDestroy()
  {
    if (m_conn != null)
    {
      m_conn.readyForDestroy();
    }
  }

/**
 * getSocketServer
 */

  public SocketServer getSocketServer()
  {
    return m_socketServer;
  }

/**
 * writeLog
 */

  private void writeLog(String mesg, int level)
  {
    getSocketServer().getLog().write(this, mesg, level);
  }

}
