package oracle.apps.fnd.wf.bes;

/**
 * The business event system of this process: its subscriptions and control connection.
 */
public class BusinessEventSystem
{
  private static final SubscriptionManager sSubscriptionManager = new SubscriptionManager();
  private static final ConnectionManager sConnectionManager = new ConnectionManager();

  public static SubscriptionManager getSubscriptionManager()
  {
    return sSubscriptionManager;
  }

  public static ConnectionManager getConnectionManager()
  {
    return sConnectionManager;
  }
}
