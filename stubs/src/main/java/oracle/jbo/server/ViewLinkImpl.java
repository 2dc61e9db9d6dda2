/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

/** A link between a master and a detail view object. */
public class ViewLinkImpl implements ViewLink
{
  private final String name;
  private final ViewObject source;
  private final ViewObject destination;
  private final ViewLinkDefImpl def;

  public ViewLinkImpl(String name, ViewObject source, ViewObject destination, ViewLinkDefImpl def)
  {
    this.name = name;
    this.source = source;
    this.destination = destination;
    this.def = def;
  }

  public String getName()
  {
    return name;
  }

  public ViewObject getSource()
  {
    return source;
  }

  public ViewObject getDestination()
  {
    return destination;
  }

  public ViewLinkDefImpl getDef()
  {
    return def;
  }
}
