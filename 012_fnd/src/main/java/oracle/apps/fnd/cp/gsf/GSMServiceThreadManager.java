package oracle.apps.fnd.cp.gsf;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

/**
 * Starts instances of one ServiceThread class by reflection and keeps the live ones in _services.
 * It restarts or stops threads to hold the count at _max_threads.
 */
public class GSMServiceThreadManager
implements ServiceThreadManager
{
  private Vector _services;
  private String _id;
  private int    _max_threads;
  private int    _threadCount = 0;
  private int    _curThreadID = 0;
  private boolean _shutdown_requested;
  private String  _threadClass;
  private Properties _threadProps;

  public static final String RCS_ID = "$Header: GSMServiceThreadManager.java 120.0 2005/05/07 07:03:41 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
               VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsf");

/**
 * Constructor.
 */
  public GSMServiceThreadManager(String id)
  {
    _services = new Vector ();
    _id = id;
    _shutdown_requested = false;
  }



/**
 * calls startThread based on user specified classname and property settings.
 * for ( each thread to create )
 *     startThread(classname,props);
 */
  public int  createThreads(String classname, int count, Properties props) 
  {
    // Kept so monitorThreads() can start replacements with the same class and properties.
    _max_threads = count;
    _threadClass = classname;
    _threadProps = props;

    for ( int i=0; i<count; i++ ) {
      startThread(classname, props);
    }

    // Counts only live threads. A thread that failed to start or has already finished lowers the
    // result.
    _threadCount = countLiveThreads();
    return _threadCount;
  }




/**
 * This method is called by main loop to perform any
 * thread management that may be necessary.
 * Using the countLiveThreads method, we can ensure 
 * that the correct number of threads are running. 
 */
  public void monitorThreads()
  {
    // Once stopAllThreads() has begun, no thread is restarted or stopped here.
    if (_shutdown_requested) return;

    _threadCount = countLiveThreads();

    CPLog.log(CPLog.STATEMENT,_threadCount + " service threads running");


    if ( _threadCount == _max_threads )
      return;

    // start new threads if we need more threads
    if ( _threadCount < _max_threads ) {
      // Example: with _max_threads 3 and 1 live thread, 2 new threads are started.
      for ( int i=0; i<(_max_threads - _threadCount); i++ ) {
        startThread(_threadClass, _threadProps);
      }
    }
    else { // stop threads if we have too many threads
      // Stops the earliest-added threads first. requestStop() only signals; the threads leave
      // _services later through notifyShutdown().
      Object[] arr = _services.toArray();

      for (int i=0; i<(_threadCount - _max_threads) && i<arr.length; i++) {
        ServiceThread t = (ServiceThread) arr[i];
        if ( t != null )
          t.requestStop();
      }
    }
  }


/**
 * Attempt to orderly shutdown all running service threads.
 * After shutdown, the service manager calls System.exit().
 */
  public synchronized int stopAllThreads(long timeout) throws InterruptedException
  {
    // Set first so monitorThreads() does not restart threads that are being stopped.
    _shutdown_requested = true;

    CPLog.log(CPLog.STATEMENT,"ServiceThreadManager: stopping all threads"); 
    // Drops dead entries and resets _threadCount, so the waits below start from the live count.
    countLiveThreads();

    Object[] arr = _services.toArray();

    for ( int i=0; i<arr.length; i++ ) {
      ServiceThread t = (ServiceThread) arr[i];
      if ( t != null )
        t.requestStop();
    }

    // With no positive timeout, waits until every thread has called notifyShutdown().
    if ( timeout <= 0 ) { // shutdown immediate
      while (_threadCount > 0)        
        wait();
      return 0;
    }

    // The timeout is in milliseconds. Each wait ends on notifyShutdown() or after 10 s. With
    // timeout 25000, checks fall at about 10, 20 and 30 s, so the stop can run up to 10 s past the
    // deadline.
    long endTime = System.currentTimeMillis() + timeout;
    long remaining = timeout;
    
    while (_threadCount > 0 && (remaining > 0) ) {
      wait(10000);
      //if _threadCount is still greater than 0, then one or more of our
      //cartridges are still running
      remaining = endTime - System.currentTimeMillis();
    }

    // Time left means every thread reported its end before the deadline.
    if ( remaining > 0 )
      return 0;

    //if the number of threads that are still alive is greated than 0,
    //kill them

    int remainingThreads = countLiveThreads();
    CPLog.log(CPLog.STATEMENT,
             "ServiceThreadManager: waiting complete, " + remainingThreads + " threads still alive.");
    if ( remainingThreads > 0 ) {
      Enumeration e = _services.elements();
      while ( e.hasMoreElements() ) {
        ServiceThread t = (ServiceThread)e.nextElement();
        if (t.isAlive()) {
          // Threads still alive after the deadline are stopped forcibly. The return value counts
          // any that remain alive.
          t.stop();
        }
      }
    }

    return countLiveThreads();
  }


/**
 * Suspends all currently running service threads.
 */
  public int suspendAllThreads()
  {
    Enumeration e = _services.elements();
    while ( e.hasMoreElements() ) {
      ServiceThread t = (ServiceThread) e.nextElement();
      t.requestSuspend();
    }
    return 0;
  }


/**
 * Resumes all currently running service threads.
 */
  public int resumeAllThreads()
  {
    Enumeration e = _services.elements();
    while ( e.hasMoreElements() ) {
      ServiceThread t = (ServiceThread) e.nextElement();
      t.requestResume();
    }
    return 0;
  }


/**
 * Signal all currently running service threads to update their
 * runtime arguments.
 */
  public void refreshAllThreads(Properties props)
  {
    Enumeration e = _services.elements();
    while ( e.hasMoreElements() ) {
      ServiceThread t = (ServiceThread) e.nextElement();
      t.refresh(props);
    }
    return;
  }


/**
 * Sets the wanted thread count; monitorThreads() later stops or starts
 * threads to reach it.
 */
  public int setThreadCount(int newCount)
  {
    _max_threads = newCount;
    return 0;
  }


/**
 * Returns whether any managed service thread is still alive.
 */
  public boolean anyThreadsAlive()
  {
    return countLiveThreads() > 0;
  }


/**
 * Counts the number of currently alive threads.
 */
  public synchronized int countLiveThreads() {
    int count = 0;
    for (Iterator i=_services.iterator(); i.hasNext(); ) {
      ServiceThread t = (ServiceThread)i.next();
      if (t.isAlive())
        count++;
      else
        i.remove();
    }
    _threadCount = count;
    return count;
  }


  /**
   * Called from each ending thread's run(). Synchronized so notifyAll() wakes stopAllThreads().
   */
  public synchronized void notifyShutdown(ServiceThread st) {
    CPLog.log(CPLog.STATEMENT,"ServiceThreadManager: notifying shutdown: "+ st);
    // countLiveThreads() also recomputes this count, which corrects any drift from this decrement.
    _threadCount--;
    _services.remove(st);
    notifyAll();
  }

  private void startThread(String classname, Properties props)
  {
    try {
      int i = getNextID();
      CPLog.log(CPLog.STATEMENT,"Starting thread " + i);

      ServiceThread st = null;

      Class stClass = Class.forName(classname);

      Class[] classArgs = { Class.forName("java.lang.String"),
                            Class.forName("java.util.Properties") };

      try {
        Constructor c =  stClass.getConstructor(classArgs);
        // Thread ids are "<cpid>_<n>", such as "1234_0". Each thread gets its own clone of the
        // properties.
        Object[] initArgs = { _id + "_" + i, (Properties)props.clone() };
        st = (ServiceThread) c.newInstance(initArgs);
      }
      catch  (NoSuchMethodException nsm ) {
        // Fallback when there is no (String, Properties) constructor. The id and properties are
        // then not passed.
        st = (ServiceThread) stClass.newInstance();
      }

      // Set before start() so the thread can always report its end.
      st.setThreadManager(this);
      st.start();
      // Added after start(). A thread that ends at once is added dead, and the next
      // countLiveThreads() removes it.
      _services.add(st);
    }
    catch (Exception ex) {
      // Any failure, such as an unknown class, skips this thread, and createThreads() then returns
      // a short count.
      CPLog.logException(ex);
    }
  }



  private int getNextID()
  {
    // Ids are never reused, so replacement threads get new numbers.
    return _curThreadID++;
  }
}
