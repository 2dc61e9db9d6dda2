/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * a typed message with a body, sent by a publisher to the given destination members.
 */
package oracle.eons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MessageNotification extends BaseNotification
{
  private static final long serialVersionUID = 1L;

  private final BodyBlock body;
  private LogicalAddress source;
  private List<LogicalAddress> destinations = new ArrayList<LogicalAddress>();

  MessageNotification(String type, BodyBlock body)
  {
    super(type);
    this.body = body;
  }

  public BodyBlock getBodyBlock()
  {
    return body;
  }

  public LogicalAddress getSourceAddr()
  {
    return source;
  }

  void setSourceAddr(LogicalAddress source)
  {
    this.source = source;
  }

  public String getSourceInstanceName()
  {
    return (source == null) ? null : source.getInstanceName();
  }

  public void setDestinationAddr(LogicalAddress dest)
  {
    destinations = new ArrayList<LogicalAddress>(Collections.singletonList(dest));
  }

  public void setDestinationAddrs(Collection<LogicalAddress> dests)
  {
    destinations = new ArrayList<LogicalAddress>(dests);
  }

  List<LogicalAddress> getDestinationAddrs()
  {
    return destinations;
  }

  @Override
  public String toString()
  {
    return super.toString() + " from " + source + "\n" + body;
  }
}
