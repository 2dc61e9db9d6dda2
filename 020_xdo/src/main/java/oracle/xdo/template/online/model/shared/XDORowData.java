package oracle.xdo.template.online.model.shared;

import oracle.xdo.template.online.model.util.XDOVisitorInterface;

/**
 * A row of the data values of a data grid.
 */
public class XDORowData extends XDOElement
{
  public interface Visitor
  {
    public void visit(XDORowData node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      super.accept(visitor);
  }
}
