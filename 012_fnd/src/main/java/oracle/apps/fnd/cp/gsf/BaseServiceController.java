package oracle.apps.fnd.cp.gsf;

import oracle.apps.fnd.common.VersionInfo;

/**
 * BaseServiceController is the abstract implementing class for ServiceController.
 * BaseServiceController provides the internal thread-execution support
 * for ServiceController descendendants.
 */
public abstract class BaseServiceController
    implements Runnable, ServiceController
{
  /**
   * Passed to VersionInfo.recordClassVersion below so the class version is registered when the
   * class loads.
   */
  public static final String RCS_ID = "$Header: BaseServiceController.java 120.0 2005/05/07 07:03:35 appldev noship $";
  
  public static final boolean RCS_ID_RECORDED = 
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsf");

  protected Thread _internalThread;


/**
 * Creates a new thread and starts the service controller.
 */
  protected void startThread()
  {
    // The controller itself is the Runnable, so run() and mainLoop() execute on this new thread,
    // not the caller's.
    _internalThread = new Thread(this);
    _internalThread.start();
  }


/**
 * Called by the new thread's run method, executes mainLoop().
 */
  public void run()
  {
    try {
      mainLoop();
      // Ends the whole JVM once mainLoop() returns normally. If mainLoop() throws, the error is
      // printed and there is no exit, so other live non-daemon threads keep the process running.
      System.exit(0);
    }
    catch (Throwable e) {
      System.out.println("Exception: " + e);
      e.printStackTrace(System.out);
    }
  }


/**
 * This method is called when a new thread is created and run via startThread().
 * The default implementation does nothing.
 */
  protected void mainLoop() { }


  public abstract long getCpid();

}
