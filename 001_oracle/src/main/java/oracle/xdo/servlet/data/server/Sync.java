package oracle.xdo.servlet.data.server;

/**
 * One side (reading or writing) of a data set's lock.
 */
public interface Sync
{
  /**
   * Waits for the lock; true once it is held.
   */
  public boolean acquire() throws InterruptedException;

  /**
   * Waits at most msecs milliseconds for the lock; whether it is held.
   */
  public boolean attempt(long msecs) throws InterruptedException;

  public void release();
}
