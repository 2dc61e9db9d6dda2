package oracle.apps.fnd.common.pool;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The gateway's connection pool, used as GWYConnection uses it: a ticket, a new object registered
 * on it, the object handed back, and handed out again.
 */
public class GWYPoolTest
{
  @Test
  public void takesBackEveryObjectItHandedOut() throws Exception
  {
    GWYPool pool = new GWYPool();
    Object[] objects = new Object[6];
    for (int i = 0; i < objects.length; i++)
    {
      ReservationQueue.Token ticket = pool.getOrAllocate(1000);
      objects[i] = new Object();
      pool.regiterUsingToken(ticket, objects[i]);
    }
    for (int i = 0; i < objects.length; i++)
      pool.returnObject(objects[i]);
    for (int i = 0; i < objects.length; i++)
      assertNotNull(pool.retriveObject(pool.getOrAllocate(1000)));
  }

  /** The legacy pool's one object, closed once idle, is opened again by the next caller. */
  @Test(timeout = 10000)
  public void legacyPoolOpensItsObjectAgainAfterCleanup() throws Exception
  {
    GWYPool.Legacy pool = new GWYPool.Legacy();
    pool.setMaxIdle(0);
    ReservationQueue.Token first = pool.getOrAllocate(1000);
    pool.regiterUsingToken(first, new Object());
    pool.cleanup();
    ReservationQueue.Token again = pool.getOrAllocate(1000);
    Object second = new Object();
    pool.regiterUsingToken(again, second);
    assertSame(second, pool.retriveObject(pool.getOrAllocate(1000)));
  }
}
