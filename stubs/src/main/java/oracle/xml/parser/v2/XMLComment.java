/*
 * Stand-in for the maker's XML parser (its DOM comment), which no registry may serve here.
 * It wraps the JAXP node and hands the work on to it.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.Comment;
import org.w3c.dom.Node;

public class XMLComment extends XMLCharData implements Comment
{
  XMLComment(Node dom)
  {
    super(dom);
  }
}
