package oracle.xdo.servlet.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Numbers unique within the running server: each call gives a larger one, starting from the
 * start time in milliseconds.
 */
public class UniqueID
{
  private static final AtomicLong s_next = new AtomicLong(System.currentTimeMillis());

  public static long get()
  {
    return s_next.incrementAndGet();
  }
}
