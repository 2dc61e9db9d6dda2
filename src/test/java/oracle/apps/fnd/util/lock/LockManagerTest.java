/*
 * Builds a two-lock deadlock between two threads and checks that LockManager.detectDeadlock
 * resolves it by throwing DeadlockDetectedException in one of the waiters. Both SharedLocks share
 * one manager, which is what lets it see the cycle. A latch holds each thread until both hold
 * their first lock, and the main thread then polls isLockWaitedOn on both locks, so the cycle is
 * complete when detection runs.
 */
package oracle.apps.fnd.util.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LockManagerTest
{
  /** Two threads take two shared-mode locks exclusively in opposite orders; detection breaks one. */
  @Test
  public void detectDeadlockBreaksOneWaiterOfACycle() throws Exception
  {
    final LockManager man = new LockManager();
    final SharedLock a = new SharedLock(man);
    final SharedLock b = new SharedLock(man);
    final CountDownLatch firstTaken = new CountDownLatch(2);
    final AtomicInteger broken = new AtomicInteger();

    class Taker extends Thread
    {
      private SharedLock first, second;
      Taker(SharedLock first, SharedLock second) { this.first = first; this.second = second; }
      public void run()
      {
        try
        {
          first.lockExclusive();
          firstTaken.countDown();
          firstTaken.await();
          try
          {
            second.lockExclusive();
            second.releaseExclusive();
          }
          catch (DeadlockDetectedException e)
          {
            broken.incrementAndGet();
          }
          first.releaseExclusive();
        }
        catch (Exception e)
        {
          throw new RuntimeException(e);
        }
      }
    }
    Thread t1 = new Taker(a, b);
    Thread t2 = new Taker(b, a);
    t1.start();
    t2.start();
    firstTaken.await();
    while (!(man.isLockWaitedOn(a) && man.isLockWaitedOn(b)))
      Thread.sleep(10);

    man.detectDeadlock();
    t1.join(5000);
    t2.join(5000);

    assertFalse(t1.isAlive() || t2.isAlive());
    // Exactly one waiter is broken: it releases its first lock, which lets the other thread take
    // its second lock and finish.
    assertEquals(1, broken.get());
    // Both locks free at the end shows each thread released what it held, including the thread
    // whose second acquire failed.
    assertFalse(a.isLocked() || b.isLocked());
  }
}
