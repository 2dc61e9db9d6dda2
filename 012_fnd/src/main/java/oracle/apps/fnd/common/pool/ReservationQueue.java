package oracle.apps.fnd.common.pool;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ReservationQueue.java
 * <p>
 * Provides reservation-queue behavior that may be overridden by its
 * subclasses.
 * </p>
 *
 */
public class ReservationQueue {

  /**
   * automatically generated Id string for client/server pool object version
   * identification.
   */
  public static final String RCS_ID = "$Header: ReservationQueue.java 120.0.12010000.1 2009/08/16 02:15:16 rsantis noship $";

  /**
   * Result of calling the <code>VersionInfo.recordVersion</code> method.
   */
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID, ReservationQueue.class);

  /**
   * State flag values.
   */
  protected final static int CREATED_STATE = 1 << 3;
  /**
   * Distinct bits so states can be combined: QUEUED_STATE | HASOBJECT_STATE is 5.
   */
  protected final static int QUEUED_STATE = 1 << 0;
  protected final static int REGISTERED_STATE = 1 << 1;
  protected final static int HASOBJECT_STATE = 1 << 2;

  /**
   * queue holds the Timers of objects free to hand out. objects maps every registered object to
   * its Timer. pending holds reservations for objects not yet registered.
   */
  protected LinkedBlockingQueue<Timer> queue;
  protected Hashtable<Object, Timer> objects;
  protected Vector<Token> pending;

  Object countLock;

  public static class QueueException extends Exception
  {
    public QueueException()
    {
    }

    public QueueException(String s)
    {
      super(s);
    }

    public QueueException(String msg, Throwable e)
    {
      super(msg, e);
    }
  }

  public static class QueueLimitException extends QueueException
  {
    public QueueLimitException()
    {
    }

    public QueueLimitException(String s)
    {
      super(s);
    }

    public QueueLimitException(int n)
    {
      this(" Cannot insert register more that " + n + " elements");
    }
  }

  public static class QueueTimeoutException extends QueueException
  {

    public QueueTimeoutException(long n)
    {
      super(" Not object available after  " + n + " milisecs");
    }
  }

  public static class Timer
  {

    private Object objPtr;
    private long last;

    public Timer(Object o)
    {
      this.objPtr = o;
    }

    public void touch()
    {
      this.last = System.currentTimeMillis();
    }

    public long getIdleTime()
    {
      return System.currentTimeMillis() - last;
    }

    public Object getObject()
    {
      return objPtr;
    }

    public void setObject(Object n)
    {
      this.objPtr = n;
    }
  }


  /**
   * Creates new ReservationQueue.
   */
  public ReservationQueue()
  {
    // Unbounded, so every registered object can wait here at once.
    queue = new LinkedBlockingQueue<Timer>();
    countLock = new Object();
    objects = new Hashtable<Object, Timer>();
    pending = new Vector<Token>();
  }


  /**
   * Returns the number of registered objects plus pending tokens.
   *
   * @return
   */
  public int size()
  {
    // Counts against capacity: 3 registered and 2 pending give 5.
    return this.objects.size() + this.pending.size();
  }

  /**
   * Registers an object in the ReservationQueue without enqueueing it.
   *
   * @param obj the object to register.
   *
   */
  synchronized public void register(Object obj)
  {

    // Null and already registered objects are ignored; the existing Timer is kept.
    if (obj == null || objects.containsKey(obj))
      return;
    objects.put(obj, new Timer(obj));
  }

  /**
   * Enqueues an object in the ReservationQueue. The object must already be
   * registered, or an error will be signalled.
   *
   * @param o the object to enqueue.
   *
   */
  synchronized public void returnObject(Object o)
    throws QueueException
  {

    if (o == null)
    {
      throw new QueueException("Cannot eneque null object");
    }

    Timer t = objects.get(o);
    if (t == null)
    {
      throw new QueueException("Cannot eneque non registered object");
    }

    // Restarts the idle clock and wakes one thread waiting in getOrAllocate.
    t.touch();
    queue.add(t);
    notify();

  }

  /**
   * Returns the number of elements enqueued on the ReservationQueue.
   *
   *
   * @return
   */
  public int getEnqueuedSize()
  {
    return queue.size();
  }

  /**
   * Returns the number of pending tokens on the ReservationQueue.
   *
   */
  public int getPendingSize()
  {
    return this.pending.size();
  }

  /**
   * Returns the number of objects registered on the ReservationQueue. This
   * number may differ from the number of enqueued objects: an object may be
   * registered and not be enqueued at the same time.
   *
   *
   * @return
   */
  public int getRegisteredSize()
  {
    return objects.size();
  }

  /**
   * Common method for toString() by inheritable classes
   *
   *
   * @return
   */
  public String toString()
  {


    StringBuffer s = new StringBuffer();
    this.getClass().getName().split("\\.");

    s.append(" queue:").append(queue.size());
    s.append(" register:").append(objects.size());
    s.append(" pending:").append(pending.size());

    return s.toString();
  }

  /**
   * Registers an object using a pending token, removing the token from the
   * pending set.
   *
   * @param tokenObject
   * @param o
   *
   * @throws QueueException
   */
  public void regiterUsingToken(Object tokenObject, Object o)
    throws QueueException
  {
    Token token = null;
    try
    {
      // A null token passes the cast and is rejected below as not pending.
      token = (Token) tokenObject;
    }catch (Exception e)
    {
      throw new QueueException("Invalid token, not a token", e);
    }
    // Removal and registration happen under one lock, so hasSpace never sees the reservation gone
    // before the object is counted.
    synchronized (this)
    {

      if (!pending.contains(token))
      {
        throw new QueueException(" Not valid token, not pending");
      }
      pending.remove(token);
      this.register(o);
    }
  }

  // POLICY
  public boolean hasSpace()
  {
    return true;
  }

  // Token Class
  public final static class Token
  {

    ReservationQueue queue;
    long expiration;
    boolean isTimer;
    Object obj;

    /**
     * Checks space and joins pending under the queue's lock, so two callers cannot both take the
     * last slot; getOrAllocate already holds that lock.
     */
    public Token(ReservationQueue p, long expiration)
      throws ReservationQueue.QueueLimitException
    {
      synchronized (p)
      {
        if (!p.hasSpace())
        {
          throw new ReservationQueue.QueueLimitException("Queue is full");
        }
        new Timer(this);
        this.expiration = expiration;
        p.pending.add(this);
        this.queue = p;
        this.obj = null;
        this.isTimer = true;
      }
    }

    /**
     * Wraps an object being handed out. gotAllocation is true only for these tokens, and only when
     * o is not null.
     */
    public Token(Object o)
    {
      this.obj = o;
      this.isTimer = false;
    }

    public boolean gotAllocation()
    {
      return !isTimer && obj != null;

    }

    /**
     * Releases a reservation. Because queue is then null, a second call fails with
     * NullPointerException.
     */
    public void destroy()
      throws ReservationQueue.QueueException
    {
      this.queue.pending.remove(this);
      this.queue = null;
      return;
    }

    public void execute(Object o)
      throws ReservationQueue.QueueException
    {
      // Registers o but leaves this token in pending; regiterUsingToken also removes it.
      this.queue.register(o);
    }

    public Object retreive()
    {
      return this.obj;
    }
  }

  // INTERFACE
  long maxWaitTime = 0;


  public void setMaxWaitTime(long n)
  {
    // 0 makes getOrAllocate wait with no limit.
    this.maxWaitTime = n;
  }

  public long getMaxWaitTime()
  {
    return this.maxWaitTime;
  }

  public Object retriveObject(Object t)
    throws ReservationQueue.QueueException
  {
    if (t == null || !(t instanceof ReservationQueue.Token))
    {
      throw new ReservationQueue.QueueException("Invalid token");
    }
    // null for a reservation token.
    return ((ReservationQueue.Token) t).obj;
  }

  /**
   * Returns a token holding an enqueued object if one is available,
   * otherwise a pending token if there is space. Blocks until one of them
   * is possible; when a maximum wait time is set, gives up after it.
   *
   * @param tokenTTL
   *
   * @return
   *
   * @throws ReservationQueue.QueueLimitException
   * @throws InterruptedException
   */
  public Token getOrAllocate(long tokenTTL)
    throws InterruptedException,
           QueueLimitException
  {

    Object o = null;
    Token t = null;

    long start = System.currentTimeMillis();
    long timeout = getMaxWaitTime();

    // A queued object is preferred over a new reservation. With maxWaitTime 5000 and 3000 ms gone,
    // the wait is 2000 ms; once 5000 ms have passed, a QueueLimitException is thrown. The loop
    // rechecks after every wakeup.
    synchronized (this)
    {
      while (true)
      {
        if (!queue.isEmpty())
        {
          Timer tk = queue.poll();
          t = new Token(tk.getObject());
          // Passes the wakeup on, since returnObject's notify wakes only one waiter.
          notify();
          return t;
        }
        if (this.hasSpace())
        {
          t = new Token(this, tokenTTL); // Reserves a pending slot for a new object
          notify();
          return t;
        }
        if (timeout == 0)
        {
          this.wait();
        }
        else
        {
          long delta = timeout - (System.currentTimeMillis() - start);
          if (delta <= 0)
          {
            // Passes the wakeup on before giving up, so it is not lost to another waiter.
            notify();
            throw new ReservationQueue.QueueLimitException(" After wait " + (System.currentTimeMillis() - start));
          }
          this.wait(delta);
        }
      }
    }
  }
}
