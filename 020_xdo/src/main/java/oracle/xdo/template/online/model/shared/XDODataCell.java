package oracle.xdo.template.online.model.shared;

import oracle.xdo.template.online.model.util.XDOVisitorInterface;

/**
 * A data cell of a row of a data grid.
 */
public class XDODataCell extends XDOElement
{
  public interface Visitor
  {
    public void visit(XDODataCell node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      super.accept(visitor);
  }
}
