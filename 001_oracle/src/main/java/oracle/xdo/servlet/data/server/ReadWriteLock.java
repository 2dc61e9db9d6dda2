/*
 * Adapts one ReentrantReadWriteLock to the Sync interface. Both sides are wrapped once, at
 * construction, and the same two objects are returned on every call, so readers and writers of a
 * data set always contend on the same underlying lock.
 */
package oracle.xdo.servlet.data.server;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The lock of one data set: any number of readers or one writer.
 */
public class ReadWriteLock
{
  private final ReentrantReadWriteLock m_lock = new ReentrantReadWriteLock();
  private final Sync m_readLock = new LockSync(m_lock.readLock());
  private final Sync m_writeLock = new LockSync(m_lock.writeLock());

  public Sync readLock()
  {
    return m_readLock;
  }

  public Sync writeLock()
  {
    return m_writeLock;
  }

  private static class LockSync implements Sync
  {
    private final Lock m_lock;

    LockSync(Lock lock)
    {
      m_lock = lock;
    }

    public boolean acquire() throws InterruptedException
    {
      // Blocks until the lock is granted; an interrupt throws instead of returning false, so true
      // is the only result.
      m_lock.lockInterruptibly();
      return true;
    }

    public boolean attempt(long msecs) throws InterruptedException
    {
      return m_lock.tryLock(msecs, TimeUnit.MILLISECONDS);
    }

    public void release()
    {
      // Must be called by the thread that holds this side, or the JDK lock throws
      // IllegalMonitorStateException.
      m_lock.unlock();
    }
  }
}
