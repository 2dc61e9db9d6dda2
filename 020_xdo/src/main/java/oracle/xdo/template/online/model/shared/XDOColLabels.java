/*
 * Column labels node of the visitor scheme.
 */
package oracle.xdo.template.online.model.shared;

import oracle.xdo.template.online.model.util.XDOVisitorInterface;

/**
 * The column labels element of a data grid.
 */
public class XDOColLabels extends XDOElement
{
  public interface Visitor
  {
    public void visit(XDOColLabels node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    // A visitor that implements XDOColLabels.Visitor gets the typed visit; any other visitor gets
    // the XDOElement handling.
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      super.accept(visitor);
  }
}
