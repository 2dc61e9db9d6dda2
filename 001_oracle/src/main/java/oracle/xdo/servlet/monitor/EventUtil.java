package oracle.xdo.servlet.monitor;

/**
 * Readings of the running server that events record.
 */
public class EventUtil
{
  private EventUtil() { }

  public static long getFreeMemory()
  {
    return Runtime.getRuntime().freeMemory();
  }

  public static long getTotalMemory()
  {
    return Runtime.getRuntime().totalMemory();
  }

  public static String getThreadName()
  {
    return Thread.currentThread().getName();
  }
}
