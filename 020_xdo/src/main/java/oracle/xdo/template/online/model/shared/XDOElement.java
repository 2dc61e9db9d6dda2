/*
 * Base visitable element of the layout model; grid parts such as data values and row labels try
 * their own Visitor first and defer here otherwise.
 */
package oracle.xdo.template.online.model.shared;

import oracle.xdo.template.online.model.util.XDONodeInterface;
import oracle.xdo.template.online.model.util.XDOVisitorInterface;
import oracle.xml.parser.v2.XMLElement;

/**
 * An element of a layout model's document.
 */
public class XDOElement extends XMLElement implements XDONodeInterface
{
  public interface Visitor
  {
    public void visit(XDOElement node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    // The last fallback: a generic visitor receives the element as a plain node.
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      visitor.visit(this);
  }
}
