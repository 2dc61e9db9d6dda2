/*
 * Image size node of the layout model's visitor scheme.
 */
package oracle.xdo.template.online.model.chart;

import oracle.xdo.template.online.model.shared.XDOElement;
import oracle.xdo.template.online.model.util.XDOVisitorInterface;

/**
 * The image size element of a chart.
 */
public class XDOImageSize extends XDOElement
{
  public interface Visitor
  {
    public void visit(XDOImageSize node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    // A visitor that implements XDOImageSize.Visitor gets the typed visit; any other visitor gets
    // the generic XDOElement handling.
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      super.accept(visitor);
  }
}
