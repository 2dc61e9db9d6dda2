/*
 * Lets a layout-model visitor handle a grid's row labels element on its own, before the generic
 * element dispatch.
 */
package oracle.xdo.template.online.model.shared;

import oracle.xdo.template.online.model.util.XDOVisitorInterface;

/**
 * The row labels element of a data grid.
 */
public class XDORowLabels extends XDOElement
{
  public interface Visitor
  {
    public void visit(XDORowLabels node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    // Without the row-labels interface, XDOElement's interface or the generic visit is used.
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      super.accept(visitor);
  }
}
