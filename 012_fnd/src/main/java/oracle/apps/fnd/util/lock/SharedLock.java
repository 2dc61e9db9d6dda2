package oracle.apps.fnd.util.lock;

/**
 * A lock held either by any number of threads in shared mode or by one thread in exclusive mode.
 * A thread that holds it exclusively may also take it shared. Waiting threads can be broken out of
 * a deadlock by the manager's detection.
 */
public class SharedLock extends Lock
{
  public SharedLock(LockManager manager)
  {
    super(manager);
  }

  public synchronized int getMode()
  {
    if( isOwned(EXCLUSIVE) )
    {
      return EXCLUSIVE;
    }
    return isOwned(SHARED) ? SHARED : UNLOCKED;
  }

  private boolean othersHold(int pMode)
  {
    int mine = getLockManager().getLockEdgeCount(Thread.currentThread(), this, pMode);
    return getLockManager().getNumberOfHolders(this, pMode) > (mine > 0 ? 1 : 0);
  }

  private void waitWhile(boolean pExclusive) throws DeadlockDetectedException
  {
    if( !blocked(pExclusive) )
    {
      return;
    }
    waitOnLock();
    try
    {
      while( blocked(pExclusive) )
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

  private boolean blocked(boolean pExclusive)
  {
    if( pExclusive )
    {
      return othersHold(EXCLUSIVE) || othersHold(SHARED);
    }
    return othersHold(EXCLUSIVE);
  }

  public synchronized void lockShared() throws DeadlockDetectedException
  {
    waitWhile(false);
    takeOwnership(SHARED);
  }

  public synchronized void lockExclusive() throws DeadlockDetectedException
  {
    waitWhile(true);
    takeOwnership(EXCLUSIVE);
  }

  public synchronized void releaseShared()
  {
    releaseOwnership(SHARED);
    notifyAll();
  }

  public synchronized void releaseExclusive()
  {
    releaseOwnership(EXCLUSIVE);
    notifyAll();
  }

  /**
   * Interrupts the broken waiter without taking this lock's monitor: a thread that holds it may be
   * asking the manager, whose monitor the detection holds. The interrupt ends its wait.
   */
  protected void informDeadlock(Thread broken)
  {
    broken.interrupt();
  }
}
