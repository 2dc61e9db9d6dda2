package oracle.apps.fnd.util.lock;

/**
 * A lock that one thread holds at a time; the holder may take it again (each lock needs a
 * release). A thread waiting for it can be broken out of a deadlock by the manager's detection.
 */
public class MutexLock extends Lock
{
  public MutexLock(LockManager manager)
  {
    super(manager);
  }

  public synchronized int getMode()
  {
    return isLocked() ? EXCLUSIVE : UNLOCKED;
  }

  public synchronized void lock() throws DeadlockDetectedException
  {
    if( isLocked() && !isOwnedByCurrentThread() )
    {
      waitOnLock();
      try
      {
        while( isLocked() )
        {
          try
          {
            wait();
          }
          catch( InterruptedException e )
          {
            processInterrupt();
          }
        }
      }
      finally
      {
        if( getLockManager().isLockWaitedOn(Thread.currentThread(), this) )
        {
          endWaitOnLock();
        }
      }
    }
    takeOwnership(EXCLUSIVE);
  }

  public synchronized void release()
  {
    releaseOwnership(EXCLUSIVE);
    if( !isLocked() )
    {
      notifyAll();
    }
  }
}
