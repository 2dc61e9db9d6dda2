/*
 * Lets a layout-model visitor handle a grid's data values element separately from other elements.
 */
package oracle.xdo.template.online.model.shared;

import oracle.xdo.template.online.model.util.XDOVisitorInterface;

/**
 * The data values element of a data grid.
 */
public class XDODataValues extends XDOElement
{
  public interface Visitor
  {
    public void visit(XDODataValues node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    // Other visitors fall back to XDOElement's dispatch.
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      super.accept(visitor);
  }
}
