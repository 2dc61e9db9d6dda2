/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * tells a subscriber that its runtime has lost the notification group (the local hub).
 */
package oracle.eons;

public class LeaveGroupNotification extends BaseNotification
{
  private static final long serialVersionUID = 1L;

  public LeaveGroupNotification()
  {
    super("LeaveGroup");
  }
}
