/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * publishes messages with the address of its subscriber as their source.
 */
package oracle.eons;

public class Publisher
{
  private final ONS ons;
  private final LogicalAddress addr;

  Publisher(ONS ons, LogicalAddress addr)
  {
    this.ons = ons;
    this.addr = addr;
  }

  public LogicalAddress getAddr()
  {
    return addr;
  }

  public void publish(MessageNotification message)
  {
    message.setSourceAddr(addr);
    ons.send("publish", message);
  }
}
