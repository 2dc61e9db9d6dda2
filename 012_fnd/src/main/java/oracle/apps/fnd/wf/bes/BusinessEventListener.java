package oracle.apps.fnd.wf.bes;

/**
 * Receives the business events of its subscriptions; returns 0 when the event was handled.
 */
public interface BusinessEventListener
{
  public int onBusinessEvent(BusinessEvent pEvent);
}
