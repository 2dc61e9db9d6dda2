/*
 * Stand-in for the maker's XML parser (its document fragment, also the result of a transformation), which no registry may serve here.
 * It wraps the JAXP node and hands the work on to it.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

public class XMLDocumentFragment extends XMLNode implements DocumentFragment
{
  XMLDocumentFragment(Node dom)
  {
    super(dom);
  }
}
