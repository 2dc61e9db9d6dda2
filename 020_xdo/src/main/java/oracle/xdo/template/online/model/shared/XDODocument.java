/*
 * Makes the layout model's XML document a visitable node: a visitor with the document-specific
 * interface gets it, and any other visitor gets the generic visit.
 */
package oracle.xdo.template.online.model.shared;

import oracle.xdo.template.online.model.util.XDONodeInterface;
import oracle.xdo.template.online.model.util.XDOVisitorInterface;
import oracle.xml.parser.v2.XMLDocument;

/**
 * The document of a layout model; its elements are XDOElements.
 */
public class XDODocument extends XMLDocument implements XDONodeInterface
{
  public interface Visitor
  {
    public void visit(XDODocument node);
  }

  public void accept(XDOVisitorInterface visitor)
  {
    // Generic visitors receive the document as a plain node.
    if (visitor instanceof Visitor)
      ((Visitor)visitor).visit(this);
    else
      visitor.visit(this);
  }
}
