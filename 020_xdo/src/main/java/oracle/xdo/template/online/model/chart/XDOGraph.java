/*
 * Graph node of the layout model's visitor scheme.
 */
package oracle.xdo.template.online.model.chart;

import oracle.xdo.template.online.model.shared.XDOElement;
import oracle.xdo.template.online.model.util.XDOVisitorInterface;

/**
 * The graph element of a chart.
 */
public class XDOGraph extends XDOElement
{
  public interface Visitor
  {
    public void visit(XDOGraph node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    // A visitor that implements XDOGraph.Visitor gets the typed visit; any other visitor gets the
    // generic XDOElement handling.
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      super.accept(visitor);
  }
}
