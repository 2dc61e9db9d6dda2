// Stand-in for the notification service's client library (ONS), which is not served: receives,
// inside this process, the notifications whose type starts with the subscribed prefix.
package oracle.ons;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Subscriber
{
  private static final List<Subscriber> s_open = new CopyOnWriteArrayList<Subscriber>();

  private final String m_typePrefix;
  private final LinkedBlockingQueue<Notification> m_queue = new LinkedBlockingQueue<Notification>();

  public Subscriber(String typePrefix)
  {
    m_typePrefix = typePrefix;
    s_open.add(this);
  }

  static void deliver(Notification n)
  {
    for (Subscriber s : s_open)
      if (n.type().startsWith(s.m_typePrefix))
        s.m_queue.add(n);
  }

  /** Waits up to timeoutMls for the next notification; null when none came. */
  public Notification receive(long timeoutMls) throws InterruptedException
  {
    return m_queue.poll(timeoutMls, TimeUnit.MILLISECONDS);
  }

  public void close()
  {
    s_open.remove(this);
  }
}
