package oracle.apps.fnd.cp.opp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

/**
 * Singleton class that manages a pool of OPPRequestThread threads
 * processing Java-based concurrent requests. An OPPRequestThreadManager
 * provides methods for starting request processing threads and
 * querying for their status.
 *
 * This class runs an internal thread that checks the status
 * of its processing threads every 30 seconds. An application with
 * an OPPRequestThreadManager instance should call the shutdown() method
 * before exiting.
 */

public class OPPRequestThreadManager implements RequestThreadManager,Runnable
{
  //~ Instance fields .........................................................

  private static OPPRequestThreadManager _mgr;
  /**
   * Static, so there is one internal monitor thread and one process id per JVM.
   */
  private static Thread _internalThread;
  private static String _processID;

  private int _max_threads;
  private Map _runningThreads;
  private List _pendingThreads;
  private int _threadCount;

  private boolean _shutdown_requested = false;
  /**
   * In seconds; run() multiplies by 1000 for a 30 s poll.
   */
  private final int SLEEP_TIME = 30;

  //~ Static fields/initializers ..............................................

  public static final String RCS_ID = "$Header: OPPRequestThreadManager.java 120.0 2005/05/07 07:04:07 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  //~ Constructors ............................................................

  private OPPRequestThreadManager (int max_threads)
  {
    _max_threads = max_threads;
    _runningThreads = new HashMap();
    _pendingThreads = new ArrayList();
    _threadCount = 0;
  }

  //~ Methods .................................................................

  /**
   * Use this method to initialize the OPPRequestThreadManager.
   * This method will also start the internal manager thread.
   * Only the first call to this method creates a new manager.
   */

  public static synchronized OPPRequestThreadManager initialize (int max_threads,String processID)
  {
    // Later calls ignore their arguments and return the existing manager.
    if (_mgr==null)
    {
      _processID = processID;
      _mgr = new OPPRequestThreadManager(max_threads);

      // start internal thread
      _internalThread = new Thread(_mgr);
      // A daemon, so the monitor thread alone does not keep the JVM running.
      _internalThread.setDaemon(true);
      _internalThread.setName("REQTMGR:"+processID);
      _internalThread.start();
    }
    return _mgr;
  }

  /**
   * Get the manager's singleton instance. If the instance has not been
   * previously initialized, this method will return null.
   */

  public static OPPRequestThreadManager getInstance()
  {
    return _mgr;
  }

  /*
   * Thread methods
   */

  /**
   * Thread's main execution method.
   */

  public void run()
  {
    // periodically perform status check
    while (!_shutdown_requested)
    {
      checkThreads();            // check processing threads
      try { Thread.sleep(SLEEP_TIME*1000); } catch (InterruptedException e) { /* ignore */ }
    }

    // wait for processing threads to complete
    while (_runningThreads.size()>0 || _pendingThreads.size()>0)
    {
      // After shutdown, polling drops to every 3 s. Pending requests are still started here until
      // both lists are empty.
      checkThreads();
      try { Thread.sleep(3*1000); } catch (InterruptedException e) { /* ignore */ }
    }

    // notify waiters and exit
    synchronized(this)
    {
      // Wakes callers blocked in waitUntilThreadsComplete.
      notifyAll();
    }

    // After this, getInstance returns null and initialize would build a new manager.
    _mgr = null;
  }

  /*
   * Public instance methods
   */

  /**
   * Starts the processing of the input request in a new thread.
   */

  public synchronized void startRequestThread(OPPRequest req)
  {
    // store in pending list or start thread,
    // notify if thread completes
    if (_threadCount >= _max_threads)
    {
      // Frees slots of finished threads first. Even if a slot opens, this request is queued behind
      // the existing ones and starts at the next releasePending.
      checkThreads();
      queueRequest(req);
    }
    else
      startThread(req);
  }

  /**
   * Instance method called by the owner application when it
   * is ready to shutdown. Processing may not complete
   * until a few seconds later as all threads must complete processing
   * before awaiting threads are notified.
   */
  public void shutdown()
  {
    _shutdown_requested = true;
    // The interrupt cuts the current sleep short, so the shutdown loop starts without waiting out
    // the 30 s.
    _internalThread.interrupt();
  }

  /**
   * Get current number of running threads.
   */

  public synchronized int threadCount()
  {
    return _threadCount;
  }

  /**
   * Get maximum number of allowed threads.
   */

  public int getMaxThreads()
  {
    return _max_threads;
  }

  /**
   * Dynamically changes the max number of concurrent threads.
   * If the new maximum is greater than the old number, pending
   * threads will be started. If the new maximum is smaller, any
   * excess threads will be allowed to complete their work.
   */

  public synchronized void setMaxThreads(int new_max)
  {
    // Nothing is started or stopped here. Pending requests start at the next checkThreads or
    // notifyComplete, under the new limit.
    _max_threads = new_max;
  }

  /**
   * Returns true when the number of running threads has reached
   * the maximum capacity; false otherwise
   */

  public synchronized boolean atCapacity()
  {
    return (_threadCount >= _max_threads);
  }

  /**
   * Convenience method for waiting until all processing threads
   * have completed. Times out (returns false) after timeout milliseconds.
   * Pass a timeout value of 0 to wait indefinitely.
   */

  public synchronized boolean waitUntilThreadsComplete(long timeout)
    throws InterruptedException
  {
    if (timeout==0)
    {
      waitUntilThreadsComplete();
      return true;
    }

    long endTime = System.currentTimeMillis()+timeout;
    long remaining = timeout;

    // Waits in 10 s slices, waking early on notifyAll from run(). Returns true only if both lists
    // are empty.
    while ((_runningThreads.size()>0 || _pendingThreads.size()>0) && remaining>0)
    {
      wait(10*1000);
      remaining = endTime-System.currentTimeMillis();
    }

    return (_runningThreads.size()+_pendingThreads.size()<=0);
  }

  /**
   * Convenience method for waiting until all processing threads
   * complete, without timing out.
   */

  public synchronized void waitUntilThreadsComplete()
    throws InterruptedException
  {
    while (_runningThreads.size()>0 || _pendingThreads.size()>0)
      wait();
  }

  /**
   * Method for terminating processing of a particular request
   */

  public synchronized void terminateThread(long reqid)
  {
    // Keys are boxed request ids, matching the keys put in startThread.
    OPPRequestThread t = (OPPRequestThread) _runningThreads.get(new Long(reqid));
    if (t!=null)
    {
      CPLog.log(CPLog.STATEMENT,"Terminating request "+reqid);
      if (t.isAlive())
        t.stop();
      _runningThreads.remove(new Long(reqid));
      // The freed slot is not refilled here; pending requests start at the next checkThreads or
      // notifyComplete.
      _threadCount--;
    }
    else
    {
      if (!_pendingThreads.isEmpty())
      {
        Iterator i = _pendingThreads.iterator();
        while (i.hasNext())
        {
          OPPRequest req = (OPPRequest)i.next();
          if (req.req_id == reqid)
          {
            CPLog.log(CPLog.STATEMENT,"Removing pending request "+reqid);
            i.remove();
            return;
          }
        }
      }
      CPLog.log(CPLog.ERROR,"Unable to find processing thread for request "+reqid);
    }
  }

  /**
   * Retrieves the specified request's processing thread.
   * Returns null if not found in the manager's list of
   * running threads.
   */

  public synchronized OPPRequestThread getRequestThread(long reqid)
  {
    return (OPPRequestThread) _runningThreads.get(new Long(reqid));
  }

  /**
   * Public callback method, generally called from the OPPRequestThread
   * object when the thread has finished execution.
   */

  public synchronized void notifyComplete(long reqid)
  {
    // Called both by the finished thread and by the query command. Removal makes a repeat call a
    // no-op, so the count drops only once per thread.
    OPPRequestThread t = (OPPRequestThread)_runningThreads.remove(new Long(reqid));
    if (t!=null)
    {
      CPLog.log(CPLog.STATEMENT,"Thread "+t.getName()+" finished.");
      _threadCount--;
      releasePending();
    }
  }

  /*
   * Private instance methods
   */

  private void queueRequest(OPPRequest req)
  {
    CPLog.log(CPLog.STATEMENT,"Queueing pending request: "+req.req_id);
    _pendingThreads.add(req);
  }

  private void startThread(OPPRequest req)
  {
    OPPRequestThread t = new OPPRequestThread(req,_processID);
    // The name is "<processID>:RT<reqid>", for example "7:RT5678".
    t.setName(_processID+":RT"+req.req_id);
    t.setDaemon(true);
    _runningThreads.put(new Long(req.req_id),t);
    _threadCount++;
    t.start();
  }

  private synchronized void checkThreads()
  {
    // Recounts from the map so the count cannot drift. Each removal below decrements it, ending at
    // the new map size.
    _threadCount = _runningThreads.size();
    CPLog.log(CPLog.STATEMENT,"Thread count: "+_threadCount+
              "R, "+_pendingThreads.size()+"P");

    Collection threads = _runningThreads.values();
    Iterator i = threads.iterator();
    while (i.hasNext())
    {
      OPPRequestThread t = (OPPRequestThread) i.next();

      if (t.getStatus()==OPPRequestThread.STOPPED)
      {
        i.remove();
        _threadCount--;
        CPLog.log(CPLog.STATEMENT,"Thread "+t.getName()+" finished.");
      }
      // else if status 1 and t is dead, remove thread from map
      else if (t.getStatus()==OPPRequestThread.RUNNING &&
               !t.isAlive())
      {
        i.remove();
        _threadCount--;
        CPLog.log(CPLog.ERROR,"Thread "+t.getName()+" completed abnormally.");
        t.sendReturnMessage("ERROR",Long.toString(t.getRequestID()));
      }
    }

    releasePending();
  }

  /**
   * Callers must hold the manager lock; both call sites are synchronized. Starts pending requests
   * in queue order while below _max_threads. Lowering the limit never stops running threads.
   */
  private void releasePending()
  {
    // _threadCount updated at this point
    // any completed threads have been
    // removed from running threads map

    // start any pending threads
    if (!_pendingThreads.isEmpty())
    {
      Iterator i = _pendingThreads.iterator();

      while (_threadCount < _max_threads && i.hasNext())
      {
        OPPRequest req = (OPPRequest) i.next();
        i.remove();
        startThread(req);
      }
    }
  }
}
