/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * lists the group members, matching the subscriber's filter, that joined or left.
 */
package oracle.eons;

import java.util.ArrayList;
import java.util.List;

public class MembershipDeltaNotification extends BaseNotification
{
  private static final long serialVersionUID = 1L;

  private final List<LogicalAddress> added;
  private final List<LogicalAddress> removed;

  MembershipDeltaNotification(List<LogicalAddress> added, List<LogicalAddress> removed)
  {
    super("MembershipDelta");
    this.added = new ArrayList<LogicalAddress>(added);
    this.removed = new ArrayList<LogicalAddress>(removed);
  }

  public List<LogicalAddress> getMembersAdded()
  {
    return added;
  }

  public List<LogicalAddress> getMembersRemoved()
  {
    return removed;
  }

  @Override
  public String toString()
  {
    return super.toString() + " added=" + added + " removed=" + removed;
  }
}
