package oracle.apps.fnd.cp.gsf;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Thread pool contract used by GSMServiceController. createThreads() returns the live count
 * afterwards, and the controller treats any other number than requested as failure.
 */
public interface ServiceThreadManager {


  public static final String RCS_ID = "$Header: ServiceThreadManager.java 120.0 2005/05/07 07:03:46 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
               VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsf");

  /**
   * calls startThread based on user specified classname and property settings.
   * for ( each thread to create )
   *   startThread(classname,props);
   */
  public int  createThreads(String classname, int count, Properties props);

  /**
   * Called once per controller loop pass, after each event wait, to restore the wanted thread
   * count.
   */
  public void monitorThreads();

  /**
   * Attempt to orderly shutdown all running service threads.
   * After shutdown, the service manager calls System.exit().
   */
  public int stopAllThreads(long timeout) throws InterruptedException;

  /**
   * Suspends all currently running service threads.
   */
  public int suspendAllThreads();

  /**
   * Resumes all currently running service threads.
   */
  public int resumeAllThreads();

  /**
   * Signal all currently running service threads to update their
   * runtime arguments.
   */
  public void refreshAllThreads(Properties props);

  /**
   * Sets the wanted number of service threads.
   */
  public int  setThreadCount(int count);

  /**
   * Returns whether any managed service thread is still alive.
   */
  public boolean anyThreadsAlive();

  /**
   * Counts the number of currently alive threads managed.
   */
  public int countLiveThreads();


  /**
   * Called by each service thread as its run() ends, even after an exception. The shown
   * implementation uses it to wake stopAllThreads().
   */
  public void notifyShutdown(ServiceThread st);



}
