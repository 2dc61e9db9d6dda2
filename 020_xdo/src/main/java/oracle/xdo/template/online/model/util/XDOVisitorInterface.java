package oracle.xdo.template.online.model.util;

/**
 * A visitor of the nodes of a layout model.
 */
public interface XDOVisitorInterface
{
  public void visit(XDONodeInterface node);
}
