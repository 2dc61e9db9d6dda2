/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * receives the notifications delivered to a subscriber.
 */
package oracle.eons;

public interface CallBack
{
  public void notification_callback(BaseNotification bn);
}
