/*
 * Stand-in for the maker's XML parser (its DOM attribute), which no registry may serve here.
 * It wraps the JAXP node and hands the work on to it.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.TypeInfo;

public class XMLAttr extends XMLNode implements Attr
{
  XMLAttr(Node dom)
  {
    super(dom);
  }

  public String getName() { return ((Attr)mDom).getName(); }

  public boolean getSpecified() { return ((Attr)mDom).getSpecified(); }

  public String getValue() { return ((Attr)mDom).getValue(); }

  public void setValue(String value) { ((Attr)mDom).setValue(value); }

  public Element getOwnerElement() { return (Element)wrap(((Attr)mDom).getOwnerElement()); }

  public TypeInfo getSchemaTypeInfo() { return ((Attr)mDom).getSchemaTypeInfo(); }

  public boolean isId() { return ((Attr)mDom).isId(); }
}
