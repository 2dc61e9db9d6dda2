package oracle.xdo.template.online.model.util;

/**
 * A node of a layout model, which hands itself to a visitor. A node kind with its own Visitor
 * interface goes to that method when the visitor has it, and to the plainer kinds' methods
 * otherwise.
 */
public interface XDONodeInterface
{
  public void accept(XDOVisitorInterface visitor);
}
