/*
 * Runs a service loop that pulls messages from an AQ monitor and dispatches them by type: commands
 * run with this thread as mediator, and requests go to a request thread manager. init must run
 * before mainLoop, because it derives the process and thread IDs from _id, gets the monitor and
 * builds the manager sized by max_threads. When shutdown is flagged, the loop keeps receiving
 * until okToShutdown agrees, which checks the database for active processes and the node mode. It
 * then drains the queue, stops the monitor and manager, waits for request threads and releases the
 * connection.
 */
package oracle.apps.fnd.cp.opp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsf.BaseServiceThread;
import oracle.apps.fnd.cp.util.CPContextFactory;
import oracle.apps.fnd.cp.util.CPDatabaseContext;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.jdbc.OraclePreparedStatement;

/**
 * OPPServiceThread is the manager thread for OPP.
 */

public class OPPServiceThread extends BaseServiceThread
{

  public static final String RCS_ID =
    "$Header: OPPServiceThread.java 120.0 2005/05/07 07:04:10 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  /**
   * Per-process monitor from init; waitForMessages treats its shut-down state as an order for
   * immediate shutdown.
   */
  private AQMonitor _aqmon;
  private int _maxthreads;
  private CPDatabaseContext _ctx;
  private Connection _conn;

  private RequestThreadManager _tmgr;

  /**
   * _processID and _threadID are both set in init by splitting _id.
   */
  private String _processID;
  private String _threadID;
  /**
   * Looked up once, lazily, in okToShutdown and cached for later shutdown checks.
   */
  private String _node_name;

  /**
   * When true, okToShutdown returns true at once and skips the database checks.
   */
  private boolean _immediate_shutdown;

  /**
   * Seconds each receive blocks while not suspended; mainLoop lowers it to 15 for the shutdown
   * clearance phase.
   */
  private int _waitTime = 30;    /* 30 seconds */
  private int _cmdWaitTime = 10; /* if suspended we check only for commands */

  /**
   * Thread cap used when max_threads is missing or not an integer.
   */
  private final int DEF_MAX_REQ_THREADS = 5;

  public OPPServiceThread() {}

  public OPPServiceThread(String id, Properties props)
  {
    _id = id;
    _props = props;
  }

  protected void init()
  {
    CPLog.logMessage (new Message ("FND","CONC-OPP-START SERVICE THREAD"));
    // With _id "1234_2" the process ID is "1234" and the thread ID "2". Because the test is i > 1,
    // an underscore at index 0 or 1 is not a separator, so "1_2" keeps "1_2" for both IDs.
    int i = _id.indexOf('_');
    if (i > 1)
    {
      _processID = _id.substring(0, i);
      _threadID = _id.substring(i+1);
    } else {
      _processID = _id;
      _threadID = _id;
    }

    String classname = getClass().getName();
    // The name is the simple class name plus the thread ID, e.g. "OPPServiceThread2".
    setName(classname.substring(classname.lastIndexOf('.')+1) + _threadID);
    _aqmon = OPPAQMonitor.initialize(_processID);

    // Must come before the manager is built so _maxthreads holds the configured value.
    initProperties();

    _tmgr = oracle.apps.fnd.cp.opp.OPPRequestThreadManager.initialize(
            _maxthreads, _processID);
  }

  protected void handleShutdown()
  {
    CPLog.log(CPLog.STATEMENT, "Received shutdown message");
  }

  protected void handleSuspend()
  {
    CPLog.log(CPLog.STATEMENT, "Received suspend message");
  }

  protected void handleResume()
  {
    CPLog.log(CPLog.STATEMENT, "Received resume message");
  }

  /**
   * Re-reads max_threads and passes the new cap to the existing manager, not a new one.
   */
  public void refresh(Properties props)
  {
    _props = props;
    initProperties();
    _tmgr.setMaxThreads( _maxthreads );
  }

  protected void mainLoop() 
  {
    // Ends when _shutdown is set, for example by immediate_shutdown or by waitForMessages when the
    // monitor is shut down.
    while ( ! _shutdown ) 
    {
      CPLog.log(CPLog.STATEMENT, _tmgr.threadCount() + " threads running");

      waitForMessages();
    }

    CPLog.logMessage (new Message ("FND","CONC-OPP-ST EXITING"));

    // Wait until we have permission to shutdown, and act as long as we
    // are allowed to continue working.
    
    _waitTime = 15;   /* 15 seconds */
    // do-while gives at least one more receive, so messages keep being handled while clearance is
    // pending.
    do 
    {
      CPLog.log(CPLog.STATEMENT, "Waiting for clearance to shutdown");
      waitForMessages();
    } while (!okToShutdown());

    // Flush waiting messages.
    while (_aqmon.countMessages() > 0) 
      waitForMessages();

    // Runs only after the count loop above finds the queue empty.
    _aqmon.shutdown();
    CPLog.log(CPLog.STATEMENT, "OPP Queue is empty");

    // The manager is stopped first, then this thread blocks until its threads finish; an interrupt
    // just ends the wait and shutdown carries on.
    _tmgr.shutdown();

    try {
      _tmgr.waitUntilThreadsComplete();
    } catch (InterruptedException ex) { }

    // The connection exists only if okToShutdown opened it; it is released through the context
    // that supplied it.
    if ( _conn != null )
    {
      _ctx.releaseJDBCConnection();
    }

    CPLog.logMessage ( new Message ("FND","CONC-OPP-ST SHUTDOWN") );
  }

  /**
   * The monitor is shut down before the flags are set; _immediate_shutdown lets the clearance loop
   * in mainLoop pass on its first check.
   */
  public void immediate_shutdown( )
  {
    _immediate_shutdown = true;
    _aqmon.shutdown();
    _shutdown = true;
  }

  private void initProperties () {
    // "8" gives 8; a missing property gives "5" and thus 5; "abc" fails parsing and falls back to
    // 5.
    String s = _props.getProperty ("max_threads", Integer.toString(DEF_MAX_REQ_THREADS));
    try 
    {
      _maxthreads = Integer.parseInt(s);
    } catch ( NumberFormatException nfe ) {
      _maxthreads = DEF_MAX_REQ_THREADS;
    }
    CPLog.log (CPLog.STATEMENT, "Using max_threads = " + _maxthreads );
  }

  private void waitForMessages( )
  {
    // A monitor shut down elsewhere sets both flags, so mainLoop leaves its loop and okToShutdown
    // passes at once.
    if ( _aqmon.isShutdown() )
    {
      _immediate_shutdown = true;
      _shutdown = true;
    }

    OPPMessage msg;
    if (!_suspend) 
    {
      try 
      {
        // Seconds become milliseconds, e.g. 30 gives 30000; a null result is ignored below.
        msg = _aqmon.waitForNextMessage (_waitTime * 1000);
      } 
      catch (InterruptedException e) 
      {
        // An interrupt drops this round only; the calling loop decides whether to try again.
        return;
      }
    } 
    else 
    {
      //
      // Suspended mode, process only command requests
      //
      CPLog.log (CPLog.STATEMENT, "Processing commands only");

      try 
      {
        // Suspended receive waits 10000 ms and passes an extra argument of 0 to the monitor.
        msg = _aqmon.waitForNextMessage (_cmdWaitTime * 1000, 0);
      } 
      catch (InterruptedException e) 
      {
        return;
      }
    }

    if (msg != null ) 
      processMessage (msg);
  }

  private void processMessage (OPPMessage msg) 
  {
    // 0 = command, 1 = request
    switch (msg.type) 
    {
      // setMediator(this) must precede execute so the command can act on this service thread.
      case 0:
      {
          CPLog.log (CPLog.STATEMENT, "Got command");
          OPPCommand cmd = (OPPCommand) msg;
          cmd.setMediator (this);
          cmd.execute ();
          break;
      }
  
      case 1:
      {
          CPLog.log (CPLog.STATEMENT, "Got request");
          OPPRequest req = (OPPRequest) msg;
          processRequest (req);
          break;
      }
  
      // Messages of any other type are logged and dropped.
      default:
      {
          CPLog.log (CPLog.EVENT,
                     "Received unknown message type: " + msg.type);
          break;
      }

    }
  }

    /**
     * Logs the request ID and hands the request to the manager without waiting for it.
     */
    private void processRequest (OPPRequest req) 
  {
    Message msg = new Message( "FND", "CONC-OPP PROCESS REQUEST" );
    msg.setToken( "REQID", Long.toString(req.req_id), false );
    CPLog.logMessage ( msg );

    _tmgr.startRequestThread( req );
  }

  /**
   * Returns false only when the count query finds rows and the local node's mode is "O", or when
   * no fnd_nodes row exists because node_mode starts as "O". Immediate shutdown, no connection, a
   * zero count, a null mode or an SQLException all give true. For example, count 2 with mode "O"
   * gives false.
   */
  private boolean okToShutdown() 
  {

    if ( _immediate_shutdown )
      return true;

    // Context and connection are created on first use and kept in fields, so later calls reuse
    // them and mainLoop can release them.
    if ( _ctx == null )
    {
      _ctx = CPContextFactory.makeContext( );
    }

    if ( _conn == null )
    {
      _conn = _ctx.getJDBCConnection( );
    }

    if ( _conn == null )
      return true;

    String sql;
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;

    sql = "select count(*) from fnd_concurrent_processes where " +
          "process_status_code in ('A', 'C') and manager_type = 1";

    int count = 0;
    String node_mode = "O";

    try 
    {
      stmt = (OraclePreparedStatement)_conn.prepareStatement(sql);
      stmt.defineColumnType( 1, Types.INTEGER );
      rs = stmt.executeQuery();

      if ( rs.next() )
      {
        count = rs.getInt(1);
      }

      // The first statement is closed here because stmt is reassigned below; finally closes only
      // the second.
      stmt.close();
      rs.close();

      if ( count == 0 )
        return true;

      // If getLocalNode returns null, the null name is bound and the lookup normally finds no row,
      // which leaves node_mode "O".
      if ( _node_name == null )
      {
        _node_name = getLocalNode();
      }

      sql = "select node_mode from fnd_nodes where node_name = :1";

      stmt = (OraclePreparedStatement)_conn.prepareStatement(sql);
      stmt.defineColumnType( 1, Types.VARCHAR, 1 );
      stmt.setString( 1, _node_name );
      rs = stmt.executeQuery();

      if ( rs.next() )
      {
        node_mode = rs.getString(1);
        // A row with a null node_mode counts as clearance to shut down.
        if ( rs.wasNull() )
          return true;
      }

      return !node_mode.equals("O");
    }
    catch (SQLException e) 
    {
      CPLog.logException(e);
      return true;
    } 
    finally 
    {
      if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
      if (rs != null) try { rs.close();} catch (Exception ignore) {}
    }

  }

  /**
   * Returns the node name stored for this process ID, or null with no connection, no matching row
   * or an SQLException.
   */
  private String getLocalNode()
  {
    if ( _conn == null )
      return null;

    String sql;
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    String node_name = null;

    sql = "select node_name from fnd_concurrent_processes where " +
          "concurrent_process_id = :1";

    try 
    {
      stmt = (OraclePreparedStatement)_conn.prepareStatement(sql);
      stmt.defineColumnType( 1, Types.VARCHAR, 30 );
      // _processID is bound as a number, so it must parse as a long.
      stmt.setLong( 1, Long.parseLong(_processID) );
      rs = stmt.executeQuery();

      if ( rs.next() )
      {
        node_name = rs.getString(1);
      }

      return node_name;
    }
    catch (SQLException e) 
    {
      CPLog.logException(e);
      return null;
    } 
    finally 
    {
      if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
      if (rs != null) try { rs.close();} catch (Exception ignore) {}
    }

  }

}
