/*
 * Stand-in for the maker's XML parser (its DOM processing instruction), which no registry may serve here.
 * It wraps the JAXP node and hands the work on to it.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

public class XMLPI extends XMLNode implements ProcessingInstruction
{
  XMLPI(Node dom)
  {
    super(dom);
  }

  public String getTarget() { return ((ProcessingInstruction)mDom).getTarget(); }

  public String getData() { return ((ProcessingInstruction)mDom).getData(); }

  public void setData(String data) { ((ProcessingInstruction)mDom).setData(data); }
}
