package oracle.apps.fnd.util.graphics;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.lang.reflect.InvocationTargetException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Utilities for running code on the AWT event dispatch thread.
 */
public class EventUtils
{
  public static final String RCS_ID = "$Header: EventUtils.java 120.2 2005/10/26 16:12:39 pseo noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

  /**
   * This is a distinct nested type so that invokeAndWait can be overloaded for Runnable and
   * ExceptionalRunnable.
   */
  public interface ExceptionalRunnable extends oracle.apps.fnd.util.ExceptionalRunnable
  { }

  /** The private structure that holds an item in our queue */
  private static class QueueItem
  {
    /**
     * This is a node of a singly linked FIFO. r is dispatched by its type, and cs is set only for
     * invokeAndWait callers.
     */
    Object r; // Runnable or ExceptionalRunnable
    CallBackState cs; // may be null
    QueueItem next;

    public QueueItem(Object r, CallBackState cs)
    {
      this.r = r;
      this.cs = cs;
    }
  }
  
  /**
   * This is the handshake between the dispatch thread and a waiting caller; completed is set and
   * notified under this object's own monitor.
   */
  private static class CallBackState
  {
    public Throwable caughtException;
    public boolean completed;
  }
  
  /**
   * Both are guarded by the class monitor. Emptiness is judged by queueHead alone, because
   * queueTail can still name a consumed item after the queue drains; postItem resets it in that
   * case.
   */
  private static QueueItem queueHead;
  private static QueueItem queueTail;

  private static synchronized void postItem(QueueItem item)
  {
    if (queueHead != null)
    {
      item.next = null;
      queueTail.next = item;
      queueTail = item;
    }
    else
    {
      item.next = null;
      queueHead = item;
      queueTail = item;
    }

    // Toggling visibility posts a component event, which drains the queue
    // on the event dispatch thread.
    selfDispatchingComponent.setVisible(!selfDispatchingComponent.isVisible());
  }

  /**
   * Process all events set up by invokeLater(). 
   */
  static void _processAllInvoked()
  {
    // The lock is held only while unlinking, so items posted meanwhile, including by a running
    // item, are run in the same pass.
    while (true)
    {
      QueueItem item = null;

      synchronized(EventUtils.class)
      {
        if (queueHead == null)
          break;

        item = queueHead;
        queueHead = item.next;
      }

      // Runs outside the lock so that the item may post further items itself.
      _processInvoked(item);
    }
  }

  /**
   * Process an item from the invocation queue.
   */
  private static void _processInvoked(QueueItem e)
  {
    Object r = e.r;
    CallBackState cs = e.cs;

    try
    {
      if (r instanceof Runnable)
      {
        ((Runnable)r).run();
      }
      else if (r instanceof ExceptionalRunnable)
      {
        ((ExceptionalRunnable)r).run();
      }
    }
    catch (Throwable t)
    {
      // With no waiting caller the throwable is dropped, and draining continues with the next
      // item.
      if (cs != null)
        cs.caughtException = t;
    }

    // completed is set after caughtException, and the waiter reads both only after seeing
    // completed under this monitor.
    if (cs != null)
    {
      synchronized(cs)
      {
        cs.completed = true;
        cs.notifyAll();
      }
    }
  }
  
  /**
   * This component is never shown in a window. enableEvents lets it receive its own component
   * events, which postItem triggers by toggling visibility.
   */
  private static Component selfDispatchingComponent = new Component() 
  {
	  { enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.CONTAINER_EVENT_MASK
	                 | AWTEvent.FOCUS_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
	                 | AWTEvent.WINDOW_EVENT_MASK); } 

      protected void processEvent(AWTEvent e)
      {
        if (e instanceof ComponentEvent)
        {
          _processAllInvoked();
        }
        else
        {
          super.processEvent(e);
        }
      }

      // Any two pending component events merge into one, since a single drain runs every queued
      // item.
      protected AWTEvent coalesceEvents(AWTEvent one, AWTEvent two)
      {
        if ((one instanceof ComponentEvent) && (two instanceof ComponentEvent))
        {
          return one;
        }
        else
        {
          return null;
        }
      }
  };

  /**
   * Set the first time the current thread's class name marks it as the dispatcher; later checks
   * use isInstance.
   */
  private static Class eventDispatchThreadClass = null;

  /**
   * This is like SwingUtilities.invokeLater: the runnable is queued
   * and run later on the event dispatch thread.  Queued requests are
   * run in the order in which they were posted.
   */
  public static void invokeLater(Runnable doRun)
  {
    // Post the event to the queue
    QueueItem item = new QueueItem(doRun, null);
    postItem(item);
  }

  /**
   * Same as invokeLater(java.lang.Runnable),
   * except that it blocks until the Runnable returns.
   * That runnable may hence throw an exception, and that exception
   * will be propagated to the outer caller instead of being squelched
   * within the guts of the DispatchThread calling code.
   *
   * @exception InterruptedException if another thread has
   *		interrupted this thread.
   *	@exception InvocationTargetException An exception is thrown if
   *		the runnable throws an exception.
   */
  public static void invokeAndWait(Runnable doRun)
                           throws InterruptedException,
                                  InvocationTargetException
  {
    _invokeAndWait(doRun);
  }

  public static void invokeAndWait(ExceptionalRunnable doRun)
                           throws InterruptedException,
                                  InvocationTargetException
  {
    _invokeAndWait(doRun);
  }
  
  private static void _invokeAndWait(Object doRun)
                           throws InterruptedException,
                                  InvocationTargetException
  {
    // Create an object to wait on and track the exception
    CallBackState cs = new CallBackState();
    QueueItem item = new QueueItem(doRun, cs);
    
    // Must not be called on the event dispatch thread. The queue is drained there, so waiting on
    // that thread would never see completed.
    postItem(item);

   	synchronized(cs)
    {
      // The loop guards against spurious wakeups. If the item finished before this thread got the
      // monitor, completed is already true and no wait happens.
      while (!cs.completed)
      {
        cs.wait();
      }
    }

    if (cs.caughtException != null)
      throw new InvocationTargetException(cs.caughtException);
  }

  /**
   * @return true if running in the DispatchThread, false otherwise.
   */
  public static boolean isEventDispatchThread()
  {
    Thread currentThread = Thread.currentThread();
    
    if (eventDispatchThreadClass == null)
    {
      // Recognize the event dispatcher by the name of its thread class.

      Class currentThreadClass = currentThread.getClass();
  
      // The dispatcher is matched by class-name substring. A thread with neither name returns
      // false, and nothing is cached.
      if (currentThreadClass.getName().indexOf("EventDispatchThread") < 0 &&
          currentThreadClass.getName().indexOf("JMEventQueue") < 0)
      {
        // not an event dispatch thread
        return false;
      }
      else
      {
        eventDispatchThreadClass = currentThreadClass;
        return true;
      }
    }
    else
    {
      return eventDispatchThreadClass.isInstance(currentThread); 
    }
  }

  // Simple test harness: posts a runnable once a second.
  public static void main(String[] args) throws Exception
  {
    Frame f = new Frame("Test frame");
    f.pack();
    f.setSize(500, 500);
    f.setVisible(true);
    // Runs until the process is stopped; each posted runnable prints the stack of the thread it
    // runs on.
    for (int i = 0; ; )
    {
      Thread.sleep(1000);
      final int j = i;
      Runnable r = new Runnable()
        {
          public void run()
          {
            Thread.dumpStack();
          }
        };

      EventUtils.invokeLater(r);
      i++;
    }
  }
}
