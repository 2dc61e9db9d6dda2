/*
 * Stand-in for the maker's XML parser (its DOM entity reference), which no registry may serve here.
 * It wraps the JAXP node and hands the work on to it.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;

public class XMLEntityReference extends XMLNode implements EntityReference
{
  XMLEntityReference(Node dom)
  {
    super(dom);
  }
}
