/*
 * Times a method call through ApplicationLog. start logs StartMonitor and returns the current
 * milliseconds, which the caller passes to stop. stop logs StopMonitor with the end time and the
 * elapsed difference. Logging failures are swallowed.
 */
package com.garsaza.comutil;

public class Monitor implements Util {
  private static final String classname = Monitor.class.getName();

  public static long start(String pClassname, String pMethod, String pId) {
    long time = System.currentTimeMillis();
    try {
      String milli = Long.toString(time);
      ApplicationLog.logMsg(classname, "StartMonitor", new Object[] {
          pClassname, pMethod, pId, milli });
    } catch (Exception e) {
    }
    return time;
  }

  public static void stop(String pClassname, String pMethod, String pId,
      long iTime) {
    long time = System.currentTimeMillis();
    try {
      String milli = Long.toString(time);
      // For example, a start of 1000 and a stop at 1250 logs 250.
      String diff = Long.toString(time - iTime);
      ApplicationLog.logMsg(classname, "StopMonitor", new Object[] {
          pClassname, pMethod, pId, milli, diff });
    } catch (Exception e) {
    }
  }
}
