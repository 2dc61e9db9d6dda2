/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * a group member that receives the messages addressed to it and, when asked, the
 * membership changes of the members whose properties match its filter.
 */
package oracle.eons;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public class CallBackSubscriber
{
  private final ONS ons;
  private final LogicalAddress addr;
  private final String filter;
  private final boolean membership;
  private final CallBack callback;
  private final ExecutorService executor;
  private final Publisher publisher;

  CallBackSubscriber(ONS ons, LogicalAddress addr, String filter, boolean membership,
      CallBack callback, CallBackMode mode)
  {
    this.ons = ons;
    this.addr = addr;
    this.filter = filter;
    this.membership = membership;
    this.callback = callback;
    this.executor = ONS.executor(mode);
    this.publisher = new Publisher(ons, addr);
  }

  public Publisher getPublisher()
  {
    return publisher;
  }

  public void start()
  {
    ons.subscribers.put(addr.getId(), this);
    ons.send("join", addr, filter, membership);
  }

  public void close()
  {
    if (ons.subscribers.remove(addr.getId()) != null)
      ons.send("leave", addr.getId());
    executor.shutdown();
  }

  void deliver(final BaseNotification bn)
  {
    try
    {
      executor.execute(new Runnable()
      {
        public void run()
        {
          callback.notification_callback(bn);
        }
      });
    }
    catch (RejectedExecutionException e)
    {
      // closed meanwhile: the notification is dropped
    }
  }
}
