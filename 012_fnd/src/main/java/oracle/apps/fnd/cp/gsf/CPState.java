/*
 * Holds a numeric service state code and the text that GSMStateMonitor sends as the queue status
 * for it.
 */
package oracle.apps.fnd.cp.gsf;

import oracle.apps.fnd.common.VersionInfo;

/**
 * CPState is the preferred method used by StateMonitor to
 * update the service status in the database.
 */
public class CPState
{
  public static final int STOPPED = 0;
  public static final int RUNNING = 1;
  public static final int SUSPENDED = 2;

  /**
   * GSMServiceController compares states by reference, so code must reuse these shared instances;
   * a fresh CPState with the same code would not match.
   */
  public static final CPState StoppedState = new CPState(STOPPED,"Stopped");
  public static final CPState RunningState = new CPState(RUNNING,"Running");
  public static final CPState SuspendedState = new CPState(SUSPENDED,"Suspended");

  public int  statecode;
  public String statemsg;

  public static final String RCS_ID = "$Header: CPState.java 120.0 2005/05/07 07:03:38 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsf");


  public CPState(int code, String msg)
  {
    statecode = code;
    statemsg = msg;
  }


}
