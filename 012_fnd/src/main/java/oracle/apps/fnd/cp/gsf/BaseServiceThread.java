package oracle.apps.fnd.cp.gsf;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

/**
 * The BaseServiceThread class is an abstract Thread descendant.
 * It serves as a basic building block for extending mechanisms for
 * creating functional service threads.
 *
 * This implementation is based on a request/handle model.
 * requestStop() sets the _shutdown flag, calls handleShutdown() and
 * interrupts the thread; requestSuspend() and requestResume() set the
 * _suspend flag and call handleSuspend() and handleResume().
 */
public abstract class BaseServiceThread extends Thread
implements ServiceThread
{
  protected ServiceThreadManager _manager;

  protected boolean _shutdown = false;
  protected boolean _suspend = false;
  protected String  _id;
  protected Properties _props;


  public static final String RCS_ID = "$Header: BaseServiceThread.java 120.1 2006/07/18 20:32:03 devuser noship $";

  public static final boolean RCS_ID_RECORDED = 
   VersionInfo.recordClassVersion(BaseServiceThread.RCS_ID, "oracle.apps.fnd.cp.gsf");



  /**
   * The flag is set before handleShutdown() and interrupt(), so a subclass woken from sleep or
   * wait can check _shutdown and leave mainLoop(). Always returns true.
   */
  public final synchronized boolean requestStop() {
    _shutdown = true;
    handleShutdown();
    interrupt();
    return true;
  }


  public final synchronized boolean requestSuspend()
  {
    _suspend = true;
    handleSuspend();
    return true;
  }


  public final synchronized boolean requestResume()
  {
    _suspend = false;
    handleResume();
    return true;
  }


  protected void handleShutdown() { return; }


  protected void handleSuspend() { return; }


  protected void handleResume() { return; }


/**
 * Overides Thread.run(), creates empty properties if _props is not set,
 * then initializes the thread and calls mainLoop().
 */

  public void run()
  {
    // Whether init() and mainLoop() return or throw, the finally block reports this thread's end
    // to the manager. GSMServiceThreadManager.stopAllThreads() waits on that call.
    try {

      // Threads built with the no-argument constructor may have no properties. This gives init()
      // and mainLoop() an empty, non-null set.
      if (_props == null) _props = new Properties();

      init();
      mainLoop();
    }
    catch (Throwable e) {
      CPLog.logException(e);
    }
    finally {

      // notify the manager that our thread is gone.
      if (_manager != null) _manager.notifyShutdown(this);
    }
  }


/** 
 * provides a default implementation to update
 * worker thread properties.
 */
  public void refresh(Properties props)
  {
    // Stores the reference as given. GSMServiceThreadManager.refreshAllThreads() hands the same
    // Properties object to every thread.
    _props = props;
  }


  protected void init() { } 

  
/**
 * provides a default implementation that does nothing.
 */
  protected void mainLoop() { }


/**
 * Sleeps for the number of seconds.
 */
  protected void sleepFor(int seconds)
  {
    try {
      // The int product overflows above 2147483 seconds. An interrupt, such as the one from
      // requestStop(), ends the sleep early and clears the interrupt status, so callers must check
      // _shutdown themselves.
      Thread.sleep(seconds * 1000);
    }
    catch (InterruptedException iex) {
      //do nothing
    }
  }


/**
 * provides a default implementation which sets the manager
 */
  public void setThreadManager(ServiceThreadManager manager)
  {
    _manager = manager;
  }


}
