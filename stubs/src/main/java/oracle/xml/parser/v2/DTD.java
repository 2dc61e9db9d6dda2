/*
 * Stand-in for the maker's XML parser (its document type declaration), which no registry may serve here.
 * It wraps the JAXP node and hands the work on to it.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DTD extends XMLNode implements DocumentType
{
  DTD(Node dom)
  {
    super(dom);
  }

  public String getName() { return ((DocumentType)mDom).getName(); }

  public NamedNodeMap getEntities() { return new XMLNamedNodeMap(((DocumentType)mDom).getEntities()); }

  public NamedNodeMap getNotations() { return new XMLNamedNodeMap(((DocumentType)mDom).getNotations()); }

  public String getPublicId() { return ((DocumentType)mDom).getPublicId(); }

  public String getSystemId() { return ((DocumentType)mDom).getSystemId(); }

  public String getInternalSubset() { return ((DocumentType)mDom).getInternalSubset(); }
}
