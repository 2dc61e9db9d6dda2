/*
 * Runs a service process: the constructor reads the logfile and cpid system properties, redirects
 * output, builds a GSMStateMonitor, reads the debug level and a colon-separated parameter string,
 * then asks a GSMServiceThreadManager to start the worker threads. It then starts its own thread,
 * whose mainLoop repeatedly posts a status line, waits for a queue event and lets the thread
 * manager replace dead workers. Stop, suspend, resume and refresh events change _currentState and
 * push the new state through the monitor. The loop ends once _currentState is StoppedState, after
 * which the inherited run() calls System.exit(0).
 */
package oracle.apps.fnd.cp.gsf;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPException;
import oracle.apps.fnd.cp.util.CPLog;

public class GSMServiceController extends BaseServiceController
{
  public static final String RCS_ID = "$Header: GSMServiceController.java 120.1 2006/03/06 15:52:54 devuser noship $";
  public static final boolean RCS_ID_RECORDED  = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsf");

  private long            _cpid;
  private String          _logfile;
  private StateMonitor    _smon;
  private CPState         _currentState;
  private ServiceThreadManager _tmgr;
  private Properties      _props;
  private String          _debugLevel;
  private long            _shutdown_wait_time;

  /**
   * Passed on each loop pass to waitForNextEvent, so it bounds how long one pass blocks before
   * threads are checked again.
   */
  private final int AQ_WAIT_TIME = 120;

  /**
   * Constructor.
   */
  public GSMServiceController()
  {
    // A failure here only prints a trace; no controller thread is started, so the service never
    // enters its main loop.
    try {
      init();
    }
    catch (Exception e) {
      System.out.println("Exception during service initialization.");
      e.printStackTrace(System.out);
    }
  }


/**
 * Initializes the service controller: redirects output to the logfile,
 * creates the state monitor, collects startup parameters from it and
 * starts the service threads.
 */
  protected void init()
  {
    Message      msg;
    String       initParams;
    PrintStream  ps = null;

    // Each early return below leaves the controller without a running thread.
    _logfile = System.getProperty("logfile");
    if ( _logfile == null ) {
      System.out.println("System property 'logfile' not set. Unable to initialize logfile.");
      return;
    }
    try {
      ps = new PrintStream(new BufferedOutputStream(
        new FileOutputStream(new File(_logfile))), true);
      System.setOut(ps);
      System.setErr(ps);
    }
    catch (Exception e) {
      System.out.println("GSMServiceController Exception: " + e);
      e.printStackTrace(System.out);
      return;
    }

    // attempt to get cpid from gsf
    try {
      // Integer.parseInt throws NumberFormatException for a missing property as well as for
      // non-numeric text, so both cases end here.
      _cpid = Integer.parseInt(System.getProperty("cpid"));
    }
    catch (NumberFormatException nfe) {
      System.out.println(
        "System property 'cpid' not set to a valid number. Unable to initialize service.");
      return;
    }

    // initialize statemonitor
    try {
      _smon = new GSMStateMonitor(this);
    }
    catch (Exception e) {
      System.out.println("Unable to initialize state monitor.");
      e.printStackTrace(System.out);
      return;
    }


    // initialize logfile
    CPLog.setOutput(ps);



    // Must follow monitor creation, since the debug level and parameters both come from _smon.
    _debugLevel = _smon.getDebugLevel();
    setNewDebugLevel();


    // initialize logging messages
    msg = new Message("FND", "CONC-GSF-STARTING SERVICE");
    msg.setToken("CPID",Long.toString(_cpid),false);
    CPLog.logMessage(msg);


    // get params, and parse
    initParams = _smon.getInitializationParams();
    CPLog.log("Initialization Parameters: " + initParams);
    // On failure the database status is set to Stopped before returning, so the service is not
    // shown as running.
    if ( !parseParameters(initParams) ) {
      CPLog.log(CPLog.ERROR,
        "Missing initialization parameters, unable to initialize service.");
      try { _smon.setNewStatus(CPState.StoppedState); }
        catch (CPException e) { 
          CPLog.logException(e); 
          return; 
        }
      return;
    }


    // init thread manager
    if ( !initThreadManager() ) {
      CPLog.log(CPLog.UNEXPECTED, "Unable to initialize Service Threads..exiting..");
      try { _smon.setNewStatus(CPState.StoppedState); }
        catch (CPException e) { 
          CPLog.logException(e); 
          return; 
        }
      return;
    }

    // Set before startThread so mainLoop's while test sees a non-stopped state on its first pass.
    _currentState = CPState.RunningState;

    // go to main
    CPLog.log(CPLog.STATEMENT, "starting main loop...");
    startThread();  //call startThread, essentially "run()" it
  }


/**
 * Parse the startup parameters collected from the state monitor.
 */
  private boolean parseParameters(String initParams)
  {
    // Expected form is classname:threadCount:shutdownWait followed by optional key=value tokens;
    // for "MyThread:3:60000:debug=1:x" the result is three threads, a 60000 wait, property
    // debug=1, and "x" skipped.
    StringTokenizer tnz = new StringTokenizer(initParams, ":");
    String          classname = null;
    int             threadCount = 1;


    // An empty string, as the monitor returns when no parameters exist, makes nextToken throw and
    // the method return false.
    try {
      classname = tnz.nextToken();
      threadCount = Integer.parseInt(tnz.nextToken());
      _shutdown_wait_time = Integer.parseInt(tnz.nextToken());
    }
    catch (Exception e) {
      CPLog.logException(CPLog.EXCEPTION, e);
      return false;
    }

    // _shutdown_wait_time was already assigned above, so a false return here still changes it.
    if ( classname == null || classname.equals("") ) return false;
    if ( threadCount <= 0                        ) return false;

    _props = new Properties();
    _props.setProperty("classname", classname);
    _props.setProperty("threadCount", Integer.toString(threadCount));

    // Tokens with no "=" or with "=" first (i == 0) are dropped; a later duplicate key overwrites
    // an earlier one.
    while ( tnz.hasMoreTokens() ) {
      String s = tnz.nextToken();

      int i = s.indexOf("=");
      if ( i > 0 ) {
        _props.setProperty(s.substring(0, i), s.substring(i+1));
      }
    }

    return true;
  }


/**
 * Initialize our threadmanager.
 */
  private boolean initThreadManager()
  {
    // The cpid string becomes the thread manager's id, which it prefixes to each worker's name.
    _tmgr = new GSMServiceThreadManager(Long.toString(_cpid));

    int threadCount = Integer.parseInt(_props.getProperty("threadCount"));

    // Success requires exactly threadCount live threads after creation; a worker that fails to
    // load or dies at once makes init fail.
    if ( _tmgr.createThreads(_props.getProperty("classname"),
                            threadCount, _props) != threadCount) {
      CPLog.log(CPLog.ERROR,
        "Did not create " + threadCount + " threads." );
      return false;
    }
    
    return true;
  }


/**
 * Waits for incoming events and processes them, and keeps the service
 * threads running, until the service is stopped.
 */
  protected void mainLoop()
  {
    Thread.currentThread().setName("GSMServiceController:" + _cpid);

    // Only stop() sets StoppedState, either from a STOP event or after a CPException in this loop.
    while ( _currentState != CPState.StoppedState ) {
      CPLog.log(CPLog.STATEMENT, "Getting next event...");

      try {
        updateQueueInfo(_cpid + ": " + _tmgr.countLiveThreads() + " service threads running");

        // Returns null on timeout or for an unrecognised message, in which case only thread
        // monitoring runs this pass.
        CPEvent event = _smon.waitForNextEvent(AQ_WAIT_TIME);

        if (event != null) {
          CPLog.log(CPLog.STATEMENT,
            "Got event, processing... (" + event.eventid + ")");
          processEvent(event);
        }

        // Runs every pass, even while suspended, so the manager restarts dead workers up to the
        // configured count.
        _tmgr.monitorThreads();
      }
      catch (CPException e) {
        // Any monitor communication failure shuts the whole service down rather than retrying.
        CPLog.logException(e);
        stop();
      }
    }

    CPLog.logMessage(new Message("FND", "CONC-GSF-SERVICE SHUTDOWN"));
  }


/**
 * Processes incoming events.
 */
  private void processEvent(CPEvent event)
  {
    // Event codes not listed here are silently ignored.
    switch (event.eventid) {
      case CPEvent.STOP:
        CPLog.logMessage(new Message("FND", "CONC-GSF-RECEIVED STOP"));
        stop();
        break;

      case CPEvent.SUSPEND:
        CPLog.logMessage(new Message("FND", "CONC-GSF-RECEIVED SUSPEND"));
        suspend();
        break;

      case CPEvent.REFRESH:
        refresh();
        break;

      case CPEvent.RESUME:
        CPLog.logMessage(new Message("FND", "CONC-GSF-RECEIVED RESUME"));
        resume();
        break;

      case CPEvent.CUSTOM:
        handleCustomEvent(event);
        break;
    }
  }


/**
 * Stops each cartridge waits for a max specified time frame
 * then forcibly stops them.
 */
  private void stop() 
  {
    // Starts at -1 so an interrupted wait is reported as threads not shut down.
    int cnt = -1;
    updateQueueInfo("Deactivating");
    // Setting the state first makes mainLoop exit after this call returns.
    _currentState = CPState.StoppedState;

    CPLog.logMessage(new Message("FND", "CONC-GSF-SERVICE EXITING"));

    try {
      // if some threads do not stop, we log and exit
      CPLog.logMessage(new Message("FND", "CONC-GSF-STOPPING THREADS"));
      // The wait value from the parameters is compared against System.currentTimeMillis by the
      // manager, so it is in milliseconds; zero or less waits until every thread has gone.
      cnt = _tmgr.stopAllThreads(_shutdown_wait_time);
    }
    catch (InterruptedException iex) {
    }

    if ( cnt == 0 )
      CPLog.logMessage(new Message("FND", "CONC-GSF-THREADS COMPLETED"));
    else
      CPLog.log(CPLog.EVENT, "Some threads not shut down, exiting anyway");

    // update status
    try {
      // Stopped is recorded even when some threads are still alive.
      _smon.setNewStatus(CPState.StoppedState);
    }
    catch (CPException e) {
      CPLog.log(CPLog.EXCEPTION, "Error occurred while updating service status");
      CPLog.logException(e);
    }

    updateQueueInfo("Deactivated");
    return;
  }


/**
 * Sets the status to suspended and suspends all cartridges.
 */
  private void suspend() 
  {
    // A repeated SUSPEND is ignored; the state only changes if both the status update and thread
    // suspension complete without a CPException.
    if ( _currentState != CPState.SuspendedState ) {
      try {
        // update status
        _smon.setNewStatus(CPState.SuspendedState);
        // suspend all threads
        _tmgr.suspendAllThreads();
        _currentState = CPState.SuspendedState;
      }
      catch (CPException e) {
        CPLog.logException(CPLog.EXCEPTION, e);
      }
    }
    return;
  }


/**
 * Sets the status to running and resumes all cartridges.
 */
  private void resume() 
  {
    // RESUME is only acted on when currently suspended.
    if ( _currentState == CPState.SuspendedState ) {
      // resume all threads
      _currentState = CPState.RunningState;

      try {
        _smon.setNewStatus(CPState.RunningState);
      }
      catch (CPException e) {
        CPLog.logException(e);
      }

      // Threads are resumed even if the status update above failed, since that exception is only
      // logged.
      _tmgr.resumeAllThreads();
    }
    return;
  }


/**
 * Refreshes all cartridges by re-collecting initialization paramaters.
 */
  private void refresh( )
  {
    CPLog.log(CPLog.STATEMENT, "received refresh event");

    String initParams = _smon.getInitializationParams();
    CPLog.log("New Initialization Parameters: " + initParams);

    // If the new parameters don't parse, threads keep their old properties, but the debug level is
    // still reloaded below.
    if ( parseParameters(initParams) ) {
      _tmgr.refreshAllThreads(_props);
    }

    // Debug level is re-read on every refresh, so it can change without restarting the service.
    _debugLevel = _smon.getDebugLevel();
    setNewDebugLevel();
  }


/**
 * Placeholder for custom event handling (not implemented).
 */
  private void handleCustomEvent(CPEvent event)
  {
    CPLog.log(CPLog.STATEMENT, "received custom event");
  }


/**
 * Updates the next qinfo to display in manager.
 */
  private void updateQueueInfo(String info)
  {
    try {
      // Sends the current state text together with the info line, so the state shown does not
      // change here.
      _smon.setNewStatus(_currentState, info);
    }
    catch (CPException e) {
      CPLog.logException(e);
    }
  }

  /**
  * This method sets a New Debug level
  */
  private void setNewDebugLevel()
  {
   int dbg;
   // "Y" (any case) selects STATEMENT; "3" selects level 3; "0", "7", "N" or other text fall back
   // to ERROR.
   if ( _debugLevel.equalsIgnoreCase("Y") )
     CPLog.setLevel(CPLog.STATEMENT);
   else {
     try {
       dbg = Integer.parseInt(_debugLevel);
       if (dbg>=1 && dbg<= 6)
         CPLog.setLevel( dbg );
       else
         CPLog.setLevel(CPLog.ERROR);
     }
     catch (NumberFormatException e) {
       CPLog.setLevel(CPLog.ERROR);
     }
   }
  }



  /**
   * GSMStateMonitor reads this during its construction, so _cpid must be set before the monitor is
   * created in init.
   */
  public long getCpid() { return _cpid; }


/**
 * main() method, initializes a new GSMServiceController.
 */
  public static void main(String[] args)
  {
    // All work happens in the constructor, which starts the controller thread on success.
    new GSMServiceController();
  }
}
