/*
 * Keeps objects registered through ReservationQueue and closes them once they go unused, and the
 * base class puts no cap on how many exist. One daemon Maintainer thread, shared by every GWYPool
 * in the JVM, sleeps for a cycle and then calls cleanup on each pool constructed so far. cleanup
 * asks removeIdle which objects to drop and calls their public no-argument close method through
 * reflection. Limited adds a cap on registered plus pending objects, while Legacy shares a single
 * object among all callers and times it out as a whole.
 */
package oracle.apps.fnd.common.pool;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * GWYPool.java
 * 
 * this pool just registers object and once they stop been use within a
 * time they are disposed calling the method "close" if exits. This pool
 * doesn place limit of the resources avaiables.
 *
 */
public class GWYPool extends ReservationQueue {

  /**
   * automatically generated Id string for client/server pool object version
   * identification.
   */

  public static final String RCS_ID = "$Header: GWYPool.java 120.1.12010000.3 2009/08/18 17:40:09 rsantis noship $";

  /**
   * Result of calling the <code>VersionInfo.recordVersion</code> method.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(
      RCS_ID, GWYPool.class);

  /**
   * Background sweeper; its run loop only calls cleanup, so each pool decides for itself what to
   * discard.
   */
  private static class Maintainer extends Thread
  {

    private Vector<GWYPool> poolSet = new Vector<GWYPool>();
    /**
     * Milliseconds slept between sweeps, shared by all monitored pools.
     */
    private long sleepTime = 60000L;


    protected void setSleepTime(long n)
    {
      this.sleepTime = n;
      // Interrupting makes a sleep in progress throw InterruptedException, so run restarts its
      // sleep with the new period instead of finishing the old one.
      this.interrupt();
    }

    public Maintainer(String n)
    {
      super(n);
      this.setDaemon(true);
      // Daemon status lets the JVM exit while this thread is still looping.
      this.start();

    }

    protected void monitor(GWYPool p)
    {
      synchronized (poolSet)
      {
        poolSet.add(p);
        // Wakes run if it is waiting on an empty set.
        poolSet.notify();
      }

    }

    protected void remove(GWYPool p)
    {
      poolSet.remove(p);
    }


    /**
     * Periodically cleans up every monitored pool.
     */
    @SuppressWarnings("oracle.jdeveloper.java.poor-exception-handling")
    public void run()
    {
      while (true)
      {
        try
        {
          sleep(sleepTime);
          synchronized (poolSet)
          {
            // With no pools to sweep, the thread parks here until monitor adds one, rather than
            // sweeping nothing each cycle.
            while (poolSet.isEmpty())
            {
              poolSet.wait();
            }
          }
        } catch (InterruptedException e)
        {
          // An interrupt from setSleepTime skips this round's sweep and starts a fresh sleep.
          continue;
        }
        Enumeration<GWYPool> p = poolSet.elements();
        while (p.hasMoreElements())
          p.nextElement().cleanup();

      }
    }
  };
  static Maintainer cycleThread = null;
  static boolean process = true;
  long maxIdle = 60000L;
  /**
   * Idle limit for objects that are not back in the queue, 180000 ms by default; see removeIdle.
   */
  long maxAbandon = 3 * 60000L;

  public void setCYCLETIME(long n)
  {
    // The cycle thread is static, so this changes the sweep period for every pool, not just this
    // one.
    cycleThread.setSleepTime(n);
  }

  public void setMaxUsageTime(long n)
  {
    this.maxAbandon = n;

  }

  public void setMaxIdle(long n)
  {
    this.maxIdle = n;

  }


  static synchronized void startup()
  {

    if (cycleThread == null)
    {
      // Created lazily so the thread exists only once a pool does; the static synchronized method
      // keeps two first pools from starting two threads.
      cycleThread = new Maintainer("Simplpool-worker");
    }
  }

  /**
   * Caches, per object class, the close method found and the classes known to have none, so the
   * reflective lookup runs once per class.
   */
  Hashtable<Class, Method> closeMethod = new Hashtable<Class, Method>();
  Vector<Class> closeIgnore = new Vector<Class>();

  public GWYPool()
  {
    if (cycleThread == null)
      startup();
    // Registration with the sweeper happens in the constructor, so every instance, including
    // Limited and Legacy, is swept.
    cycleThread.monitor(this);
  }

  public Object[] removeIdle()
  {
    Vector idle = new Vector();
    synchronized (queue)
    {

      for (Enumeration<Timer> e = objects.elements(); e.hasMoreElements();)
      {

        Timer t = e.nextElement();
        // An object qualifies only after maxIdle ms since its last return; a limit of zero or less
        // turns removal off. For example, with the defaults, an object returned 90000 ms ago and
        // still waiting in the queue is taken out and listed.
        if (maxIdle > 0 && t.getIdleTime() > maxIdle)
        {
          // queue.remove succeeds only for an object sitting unused in the queue; one that is
          // checked out is dropped only once it exceeds maxAbandon, for example 200000 ms against
          // the default 180000.
          if (queue.remove(t) || (maxAbandon > 0 && t.getIdleTime() > maxAbandon))
          {
            objects.remove(t.getObject());
            idle.add(t.getObject());
          }
        }

      }
    }
    // Null rather than an empty array when nothing qualifies; cleanup checks for that.
    return idle.size() == 0 ? null : idle.toArray(new Object[idle.size()]);
  }

  /**
   * Both stay null: getMethod treats null parameter types as no parameters, and invoke accepts
   * null arguments for a no-argument method.
   */
  static Class[] nClass = null;
  static Object[] nObject = null;

  /**
   * Calls the public no-argument "close" method of the object, if it has one.
   *
   * @param o
   */
  @SuppressWarnings("oracle.jdeveloper.java.poor-exception-handling")
  synchronized void close(Object o)
  {
    Method m;
    try
    {
      Class c = o.getClass();
      if (this.closeIgnore.contains(c))
        return;

      m = closeMethod.get(c);
      if (m == null)
      {
        try
        {
          // getMethod sees only public methods, so a class whose close is not public is treated as
          // having none.
          m = c.getMethod("close", nClass);
        } catch (NoSuchMethodException e)
        {
          closeIgnore.add(c); // Class dont have any close command 
          return;
        }

        // Lets a public close declared in a non-public class still be invoked.
        m.setAccessible(true);
        closeMethod.put(c, m);
      }
      m.invoke(o, nObject);
    } catch (Exception e)
    {
      // In any case during close no Exception should be throw 
    }
  }


  public void cleanup()
  {
    Object[] obj = removeIdle();
    // Each object has already been unregistered by removeIdle, so a close that fails does not
    // leave it in the pool.
    for (int i = 0; (obj != null) && (i < obj.length); i++)
    {
      close(obj[i]);
    }

  }


  /**
   * <p>
   * Reservation Queue limited by number of items registered or pending
   */
  public static class Limited extends GWYPool
  {
    int maxItems = 10;

    public synchronized void setMaxItems(int n)
    {
      maxItems = n;
    }


    public boolean hasSpace()
    {
      // Counts both registered objects and outstanding reservation tokens; for example, maxItems
      // 10 with 7 registered and 3 pending means no space, so getOrAllocate waits for a returned
      // object or times out.
      return super.hasSpace() && this.objects.size() + pending.size() < maxItems;
    }
  }


  /**
   * Pool holding a single shared object, closed after it has been unused
   * for longer than maxIdle.
   */
  public static class Legacy extends GWYPool
  {
    public boolean hasSpace()
    {
      return true;
    }

    /**
     * Only marks the shared object as used now, which delays its idle timeout; nothing is closed.
     */
    public void close()
    {
      this.lastUsage = System.currentTimeMillis();
    }

    @SuppressWarnings("oracle.jdeveloper.java.poor-exception-handling")
    public void cleanup()
    {

      // Uses the single lastUsage time kept for the shared object rather than per-object timers.
      if (conn != null)
      {
        if ((System.currentTimeMillis() - lastUsage) >= maxIdle)
        {
          synchronized (conn)
          {
            // Rechecked under the lock because another sweep may have cleared conn since the first
            // test.
            if (conn != null)
            {
              try
              {
                super.close(conn);
                conn = null;
              } catch (Exception e)
              {
                log(e);
              }
            }
            conn = null;
            // Clearing firstToken lets the next getOrAllocate hand out a new first reservation, so
            // a fresh object gets built.
            firstToken = null;
          }
        }
      }
    }
    
    public synchronized void returnObject(Object o)
        throws ReservationQueue.QueueException
    {
      if (o == null)
      {
        throw new ReservationQueue.QueueException("Cannot eneque null object");
      }
      // The shared object is not enqueued; returning it only refreshes the idle clock.
      this.lastUsage = System.currentTimeMillis();
    }

    Object conn = null;
    /**
     * Monitor that callers of getOrAllocate wait on until regiterUsingToken supplies conn.
     */
    Long lock = new Long(0);
    Token firstToken = null;

    long lastUsage = 0;

    public synchronized void regiterUsingToken(Object tokenObject, Object o)
        throws ReservationQueue.QueueException
    {
      // A second registration is refused unless the token already wraps the current object.
      if ((conn != null) && (conn != ((ReservationQueue.Token) tokenObject).retreive()))
      {
        throw new ReservationQueue.QueueException("Connection already open");
      }
      conn = o;
      synchronized (lock)
      {
        // Wakes every caller blocked in getOrAllocate so they can return tokens wrapping the new
        // object.
        lock.notifyAll();
      }
    }


    public ReservationQueue.Token getOrAllocate(long tokenTTL)
        throws InterruptedException,
                ReservationQueue.QueueLimitException
    {
      this.lastUsage = System.currentTimeMillis();
      if (this.conn != null)
      {
        // Once the object exists, every caller gets a token wrapping that same object.
        return new ReservationQueue.Token(conn);
      }
      synchronized (lock)
      {
        while (conn == null)
        {
          // The first caller to find no object gets a reservation token and is expected to create
          // the object and pass it to regiterUsingToken; later callers wait below.
          if (firstToken == null)
          {
            firstToken = new ReservationQueue.Token(this, tokenTTL);
            return firstToken;
          }
          lock.wait();
          // Passes the wakeup on so that other waiters also recheck conn.
          lock.notifyAll();
        }

      }
      this.lastUsage = System.currentTimeMillis();
      return new ReservationQueue.Token(conn);
    }

    Object toDel[] = null;

    public Object[] removeIdle()
    {
      // Reports the shared object without clearing it or any registration; cleanup in this class
      // does that itself.
      if ((conn != null) && ((System.currentTimeMillis() - this.lastUsage) >= maxIdle))
      {
        return new Object[] { conn };
      }
      return null;
    }
  }

  private static void log(Exception e)
  {
    StringWriter s = new StringWriter();
    PrintWriter pw = new PrintWriter(s);
    e.printStackTrace(pw);
    // The whole stack trace goes to standard error in a single println.
    log(s.toString());
  }

  private static void log(String s)
  {
    PrintStream sys = System.err;
    sys.println(s);

  }
}
