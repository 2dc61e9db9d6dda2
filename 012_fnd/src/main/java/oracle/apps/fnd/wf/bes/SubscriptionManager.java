package oracle.apps.fnd.wf.bes;

import java.util.Vector;

/**
 * The subscriptions of this process; an event raised here is handed to each listener subscribed
 * to its name, in the order they subscribed.
 */
public class SubscriptionManager
{
  private Vector mSubscriptions = new Vector();

  public void addSubscription(Subscription pSubscription)
  {
    mSubscriptions.addElement(pSubscription);
  }

  public void removeSubscription(Subscription pSubscription)
  {
    mSubscriptions.removeElement(pSubscription);
  }

  public boolean isEmpty()
  {
    return mSubscriptions.isEmpty();
  }

  /**
   * Delivers an event; returns the number of listeners that received it.
   */
  public int dispatch(BusinessEvent pEvent)
  {
    Object[] subs = mSubscriptions.toArray();
    int n = 0;
    for( int i = 0; i < subs.length; i++ )
    {
      Subscription s = (Subscription)subs[i];
      if( s.getEventName() != null && s.getEventName().equals(pEvent.getName()) )
      {
        s.getListener().onBusinessEvent(pEvent);
        n++;
      }
    }
    return n;
  }
}
