/*
 * Data label node of the visitor scheme.
 */
package oracle.xdo.template.online.model.shared;

import oracle.xdo.template.online.model.util.XDOVisitorInterface;

/**
 * A label element of a data grid.
 */
public class XDODataLabel extends XDOElement
{
  public interface Visitor
  {
    public void visit(XDODataLabel node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    // A visitor that implements XDODataLabel.Visitor gets the typed visit; any other visitor gets
    // the XDOElement handling.
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      super.accept(visitor);
  }
}
