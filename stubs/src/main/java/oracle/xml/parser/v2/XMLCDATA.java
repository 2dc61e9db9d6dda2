/*
 * Stand-in for the maker's XML parser (its DOM CDATA section), which no registry may serve here.
 * It wraps the JAXP node and hands the work on to it.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Node;

public class XMLCDATA extends XMLText implements CDATASection
{
  XMLCDATA(Node dom)
  {
    super(dom);
  }
}
