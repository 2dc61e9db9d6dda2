/*
 * Pools client connections to one server so that callers can borrow and return them instead of
 * opening a socket per request. getConnection hands out the most recently returned idle
 * connection, or opens a new one while in-use, idle and pending connections together stay under
 * the maximum, and otherwise waits in slices until a timeout. releaseConnection puts a connection
 * back at the front of the idle list or closes it, and can report timing and byte counts to an
 * optional load-balancer data collector. A timer closes idle connections from the old end of the
 * list and, when enabled, sends heartbeats. All list and counter state is guarded by the pool's
 * monitor, and sockets are closed outside it.
 */
package com.garbeno.analytics.web.sawconnect;

import com.garbeno.analytics.web.sawconnect.base.ConnectionPoolBase;
import com.garbeno.analytics.web.sawconnect.base.SAWConnectionBase;
import com.garbeno.analytics.web.sawconnect.loadbalance.LoadBalancerDataCollector;
import com.garbeno.analytics.web.sawconnect.loadbalance.RequestsStats;
import com.garbeno.analytics.web.sawconnect.loadbalance.ServerLoadStatistics;
import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;
import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocolException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ConnectionPool extends ConnectionPoolBase {
  public byte[] getID(){
    return m_id;
  }
  public String getDisplayName(){
    return m_displayName;
  }
  @Override
  public String getHostAndPortId(){
    return m_socketFactory.getHostAndPortId();
  }

  /**
   * Supplies the raw sockets that createNewConnection handshakes over, and the host/port id that
   * the pool reports as its own.
   */
  public interface SocketFactory {
    public Socket createSocket() throws IOException;
    public String getHostAndPortId();
  }

  public ConnectionPool(
      int m_iMinC,
      int m_iMaxC,
      long m_lIdleDuration,
      long m_lIdleCheckFreq,
      long m_lShortHeartbeatFreq,
      long m_lLongHeartbeatFreq,
      long m_lWaitForSocketTimeoutMls,
      boolean m_bUseNewSocketForHeartbeat,
      boolean m_bNoDelay,
      String m_displayName,
      byte[] m_id,
      SocketFactory m_socketFactory
    )
  {
    super();
    this.m_socketFactory = m_socketFactory;
    this.m_id = m_id;
    this.m_displayName = m_displayName;
    this.m_iMaxC = m_iMaxC;
    this.m_bNoDelay = m_bNoDelay;
    this.m_lIdleDuration = m_lIdleDuration;
    this.m_lWaitForSocketTimeoutMls = m_lWaitForSocketTimeoutMls;

    // Sets how often a heartbeat is a long one: with long 30000 and short 10000 this is 3, so
    // heartbeat counts 0, 3, 6 are long. It is forced to at least 1 so the modulo in sendHeartBeat
    // never divides by zero when the long period is shorter than the short one.
    m_nShortHeartbeatsPerLong = m_lLongHeartbeatFreq / m_lShortHeartbeatFreq;
    if(m_nShortHeartbeatsPerLong == 0)
      m_nShortHeartbeatsPerLong = 1;
    
    // Idle enforcement runs every m_lIdleCheckFreq ms, first after one period, and closes cached
    // connections whose last checkpoint is older than now minus the idle duration.
    m_timer.schedule(
      new TimerTask () {
        @Override
        public void run() {
          cleanUp(System.currentTimeMillis()-m_lIdleDuration);
        }
      },
      m_lIdleCheckFreq,
      m_lIdleCheckFreq
    );
    
    // The heartbeat task is scheduled only when the flag is false; with it true, no heartbeat runs
    // at all.
    if(!m_bUseNewSocketForHeartbeat){
      m_timer.schedule(
        new TimerTask () {
          @Override
          public void run() {
            sendHeartBeat();
            // Cached sockets are dropped only in one case: short heartbeats are disabled after
            // repeated failures, a data collector exists, and its server K is exactly zero.
            if(!m_bShortHeartbeatDisabled || m_dataCollector == null || m_dataCollector.getServerK() != 0.)
              return;

            disconnectAllSockets();
            
            // we should notify in case somebody waiting for a socket
            // to be returned to the cache
            synchronized(ConnectionPool.this){
              ConnectionPool.this.notifyAll();
            }
          }
        },
        m_lShortHeartbeatFreq,
        m_lShortHeartbeatFreq
      );
    }
  }

  /**
   * Cancels the timers and closes only the idle connections; in-use and dead connections are left
   * as they are.
   */
  public void destroy(){
    m_timer.cancel();
    while(!m_lstSocketsAvail.isEmpty())
      m_lstSocketsAvail.removeLast().close();
  }
  @Override
  public SAWConnectionBase getConnection() throws IOException{
    SAWConnection ret = null;
    try{
      boolean bNewConnection = false;
      synchronized(this){

        if(iShuttingDown()){
          throw new IOException("Connection pool is shutting down.");
        }


        // we wait for a certain time while looking for available connections
        // if it comes empty we decide wether we are allowed to create
        // one more connection or we simply stop waiting
        int nWaitSliceMls = (int)(m_lWaitForSocketTimeoutMls/10);
        if( nWaitSliceMls < 100)
          nWaitSliceMls = 100;
        else if(nWaitSliceMls > 2000)
          nWaitSliceMls = 2000;

        long lElapsed = 0;
        // lElapsed adds a whole slice on each pass even when a notify wakes the wait early, so the
        // loop makes at most timeout/slice passes.
        while(lElapsed < m_lWaitForSocketTimeoutMls){
          if(!m_lstSocketsAvail.isEmpty()){
            // Release pushes to the front and cleanup trims from the back, so this hands out the
            // most recently used connection and lets the oldest age out.
            ret = m_lstSocketsAvail.removeFirst();
            break;
          }
          else if(m_lstSocketsInUse.size()+m_lstSocketsAvail.size()+m_nPendingConnections < m_iMaxC){
            bNewConnection = true;
            ++m_nPendingConnections;
            break;
          }
          wait(nWaitSliceMls);

          lElapsed += nWaitSliceMls;
        }
        // Leaving the loop without a connection and without permission to create one means the
        // timeout elapsed.
        if(!bNewConnection){
          if(ret == null)
            throw new IOException("Couldn't obtain connection from connection pool within specified " +
              " timeout");
          m_lstSocketsInUse.add(ret);
          // The checkpoint stamps when the borrow began; release uses it for request duration and
          // cleanup uses it for idle age.
          ret.checkPoint();
          return ret;
        }
      }

      if(bNewConnection){
        // The handshake does network I/O, so it runs without the lock; the finally block releases
        // the pending slot even if creation throws.
        try{
          ret = createNewConnection();
        }
        finally{
          synchronized(this){
            --m_nPendingConnections;
            if(ret != null){
              m_lstSocketsInUse.add(ret);
              ret.checkPoint();
            }
          }
        }
      }
      return ret;
    }
    catch(InterruptedException e){throw new IOException("Unexpected InterruptedException occured");}
  }

  @Override
  public void releaseConnection(SAWConnectionBase _connection, int flags, boolean bDisconnect) {
    SAWConnection connection = (SAWConnection)_connection;
    boolean bDestroySocket = false;
    synchronized(this){
      try{
        bDestroySocket = bDisconnect || iShuttingDown();

        long lCheckPointTS = 0;
        long numBytes = 0;
        if(connection != null){
          m_lstSocketsInUse.remove(connection);
          // The connection was opened to an earlier server process, since the server id changed
          // after it was made, so it is parked for cleanUp to close and no request statistics are
          // reported.
          if(m_ServerID != connection.getServerProcessID()){
            m_lstSocketsDead.add(connection);
            notifyAll();
            return;
          }
          lCheckPointTS = connection.getCheckPointTS();
          numBytes = connection.getTotalBytes();

          // The connection is kept only if no disconnect was asked for, the pool is not shutting
          // down, and in-use plus idle stays below the maximum.
          if(bDestroySocket || m_lstSocketsInUse.size()+m_lstSocketsAvail.size() >= m_iMaxC)
            bDestroySocket = true;
          else{
            connection.checkPoint();
            m_lstSocketsAvail.addFirst(connection);
          }
        }

        // flag bit 1 reports the request to the data collector,
        // bit 2 marks it as not successful, bit 4 counts it as timed out
        if((flags & 1) != 0 && m_dataCollector != null){
          // The reported duration runs from the checkpoint set at borrow time to now; a null
          // connection reports the full current time since the checkpoint stays 0.
          m_dataCollector.onRequestCompleted(
                              System.currentTimeMillis() - lCheckPointTS,
                              numBytes,
                              (flags & 2) == 0,
                              (flags & 4) == 0 ? 0 : 1);
        }
      }
      finally{
        // Wakes one caller waiting in getConnection, since a connection or a slot may now be free.
        if(m_lstSocketsInUse.size()  < m_iMaxC)
          notify();
      }
    }
    // Closing happens after the monitor is released, so slow socket teardown does not block other
    // borrowers.
    if(bDestroySocket && connection != null)
      connection.close();
  }
  private final boolean m_bDebugHeartbeat = false;

  /**
   * Long heartbeats and the heartbeat after a failure use a freshly created connection, while
   * others borrow from the pool. Two failures in a row disable short heartbeats, and any success
   * re-enables them. With n = 3, counts 1 and 2 are short and are skipped while disabled.
   */
  private void sendHeartBeat(){
    boolean bLongHeartbeat = (m_HeartBeatCount % m_nShortHeartbeatsPerLong == 0);
    ++m_HeartBeatCount;

    if(!bLongHeartbeat && m_bShortHeartbeatDisabled)
      return;

    boolean bUseNewSocket = bLongHeartbeat || m_bPreviousHeartbeatFailed;
    SAWConnection connection;
    try{
      connection = bUseNewSocket ? createNewConnection() : (SAWConnection)getConnection();
    }
    catch (Exception e) {
      if(m_bPreviousHeartbeatFailed)
        m_bShortHeartbeatDisabled = true;
      else
        m_bPreviousHeartbeatFailed = true;
      return;
    }

    try {
      // The input stream is passed only when a data collector exists; otherwise null goes in its
      // place.
      SAWProtocol.sendHeartBeat(connection.getOutputStream().getBaseStream(),
                                  m_dataCollector == null ? null
                                    : connection.getInputStream().getBaseStream());
      // Flags 5 report the heartbeat as successful with the bit-4 count set. A new-socket
      // heartbeat connection is closed rather than cached.
      releaseConnection(connection, 5, bUseNewSocket);

      m_bPreviousHeartbeatFailed = false;
      m_bShortHeartbeatDisabled = false;
    }
    catch (IOException e) {
      releaseConnection(connection, 7, true);
      if(m_bPreviousHeartbeatFailed)
        m_bShortHeartbeatDisabled = true;
      else
        m_bPreviousHeartbeatFailed = true;
    }
  }
  /**
   * Scans from the back, where the oldest checkpoints sit, and stops at the first connection that
   * is still fresh. Waiters are woken because removing connections frees capacity for them to
   * create new ones. Dead connections are always closed here too.
   */
  private void cleanUp(long llMinCheckPointTS){
    List<SAWConnection> lstToClose = new ArrayList<SAWConnection>();
    boolean bClea = false;
    synchronized (this) {
      while(!m_lstSocketsAvail.isEmpty()){
        SAWConnection connection = m_lstSocketsAvail.getLast();
        if(connection.getCheckPointTS() >= llMinCheckPointTS)
          break;

        m_lstSocketsAvail.removeLast();
        lstToClose.add(connection);
        bClea = true;
      }
      if(bClea)
        notifyAll();
      lstToClose.addAll(m_lstSocketsDead);
      m_lstSocketsDead.clear();
    }
    for (SAWConnection connection : lstToClose)
      connection.close();
  }

  @Override
  public void shutdown(){
    List<SAWConnection> lstToClose = new ArrayList<SAWConnection>();
    synchronized (this) {
      lstToClose.addAll(m_lstSocketsAvail);
      lstToClose.addAll(m_lstSocketsDead);
      lstToClose.addAll(m_lstSocketsInUse);

      m_bIsShuttingDown = true;

      m_lstSocketsAvail.clear();
      m_lstSocketsInUse.clear();
      m_lstSocketsDead.clear();
      m_timer.cancel();
      if(m_dataCollector != null)
        m_dataCollector.shutdown();
    }
    for (SAWConnection socket : lstToClose)
      socket.close();
  }

  private synchronized SAWConnection [] removeSocketsFromCache(){
    SAWConnection [] connections = new SAWConnection[m_lstSocketsAvail.size()];
    connections = m_lstSocketsAvail.toArray(connections);
    m_lstSocketsAvail.clear();
    return connections;

  }

  private void disconnectAllSockets(){
    disconnectAllSockets(removeSocketsFromCache());
  }
  private void disconnectAllSockets(SAWConnection [] connections){
    for(int i = 0; i < connections.length; ++i)
      connections[i].close();
  }


  /**
   * The handshake offers versions 1 through 2; any server answer outside that range fails the
   * connection.
   */
  final short m_minProtocolVersion = 1;
  final short m_ProtocolVersion = 2;

  private static Random m_rand = new Random(System.currentTimeMillis());

  /**
   * The static process id is shared by every pool in the JVM, while the sub id differs per pool
   * instance; both are sent in the trace-id message.
   */
  private static int m_ProcessID = m_rand.nextInt();
  private int m_ProcessSubID = m_rand.nextInt();
  /**
   * -1 until the first trace-id response, so the first connection always counts as a server
   * change.
   */
  private int m_ServerID = -1;
  
  private SAWConnection createNewConnection() throws IOException{
    Socket socket = null;
    try{
      socket = m_socketFactory.createSocket();
      socket.setTcpNoDelay(m_bNoDelay);

      OutputStream out = socket.getOutputStream();
      InputStream in = socket.getInputStream();

      SAWProtocol.sendHandshake(m_minProtocolVersion, m_ProtocolVersion, out);

      short _protVersion = SAWProtocol.readHandshakeResponse(in);
      if(_protVersion < m_minProtocolVersion || _protVersion > m_ProtocolVersion)
        throw new SAWProtocolException();

      SAWProtocol.sendTraceIDMessage(out, m_ProcessID, m_ProcessSubID);

      int thisServerID = SAWProtocol.readTraceIDResponse(in);

      // Re-checked under the lock so that only one thread handles a given change. It tells the
      // collector, and every cached connection is moved to the dead list for cleanUp to close.
      if(m_ServerID != thisServerID){
        synchronized (this) {
          if(m_ServerID != thisServerID){
            if(m_dataCollector != null)
              m_dataCollector.onServerRestarted();

            m_ServerID = thisServerID;
            m_lstSocketsDead.addAll(m_lstSocketsAvail);
            m_lstSocketsAvail.clear();
          }
        }
      }
      return new SAWConnection(socket, thisServerID, m_ServerID, _protVersion);
    }
    catch (IOException e) {
      // A failed connect is reported as an unsuccessful zero-length request with a count of 2, and
      // the socket is closed before the exception is rethrown.
      if(m_dataCollector != null){
        synchronized (this) {
          m_dataCollector.onRequestCompleted(0L,0L,false,2);
        }
      }
      if(socket!=null)
        socket.close();
      throw e;
    }
  }

  public LoadBalancerDataCollector getLDDataCollector(){
    return m_dataCollector;
  }
  /**
   * Installs the collector and registers a statistics source that reports, for each borrowed
   * connection, its time since checkpoint and its byte count; getSyncObject exposes the pool as
   * the lock to use.
   */
  public void setLDDataCollector(LoadBalancerDataCollector dataCollector){
    m_dataCollector = dataCollector;

    m_dataCollector.setServerLoadStatistics(
      new ServerLoadStatistics() {
        public RequestsStats getCurRequestsStats() {
          RequestsStats requestsStats = null;
          long lCurTS = System.currentTimeMillis();
          synchronized (this) {
            long [] curRequestTimesMS = new long[m_lstSocketsInUse.size()];
            long [] curRequestDataSizes = new long[m_lstSocketsInUse.size()];
            Iterator<SAWConnection> sockets = m_lstSocketsInUse.iterator();
            for(int i = 0; i < curRequestTimesMS.length; ++i){
              SAWConnection connection = sockets.next();
              curRequestTimesMS[i] = lCurTS - connection.getCheckPointTS();
              curRequestDataSizes[i] = connection.getTotalBytes();
            }
            requestsStats = new RequestsStats(curRequestTimesMS, curRequestDataSizes);
          }
          return requestsStats;
        }

        public Object getSyncObject() {
          return ConnectionPool.this;
        }
      }
    );
  }
  private boolean iShuttingDown(){
    return m_bIsShuttingDown;
  }
  private int m_iMaxC;
  private long m_lIdleDuration;
  /**
   * The constructor always overwrites this and m_bNoDelay, so these initial values never take
   * effect.
   */
  private long m_lWaitForSocketTimeoutMls = 60000;
  SocketFactory m_socketFactory;
  private boolean m_bNoDelay = true;

  private byte[] m_id;
  private String m_displayName;

  public final boolean m_bDebugConnnections = false;

  /**
   * A connection is in use from borrow until release, idle in the linked list, or dead after a
   * server change until cleanUp or shutdown closes it.
   */
  private HashSet<SAWConnection> m_lstSocketsInUse = new HashSet<SAWConnection>();
  private LinkedList<SAWConnection> m_lstSocketsAvail = new LinkedList<SAWConnection>();
  private int m_nPendingConnections = 0;
  private List<SAWConnection> m_lstSocketsDead = new ArrayList<SAWConnection>();

  private Timer m_timer = new Timer();

  LoadBalancerDataCollector m_dataCollector;
  boolean m_bPreviousHeartbeatFailed = false;
  boolean m_bShortHeartbeatDisabled = false;
  long m_HeartBeatCount = 0;
  /**
   * The constructor recomputes this from the two heartbeat periods.
   */
  long m_nShortHeartbeatsPerLong = 3;
  
  boolean m_bIsShuttingDown = false;
}
