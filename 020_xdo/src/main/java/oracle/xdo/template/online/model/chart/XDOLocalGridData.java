package oracle.xdo.template.online.model.chart;

import oracle.xdo.template.online.model.shared.XDOElement;
import oracle.xdo.template.online.model.util.XDOVisitorInterface;

/**
 * The data grid element of a chart: its column and row labels and data values.
 */
public class XDOLocalGridData extends XDOElement
{
  public interface Visitor
  {
    public void visit(XDOLocalGridData node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      super.accept(visitor);
  }
}
