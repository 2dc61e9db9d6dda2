/*
 * Stand-in for the maker's XML parser (its DOM text node), which no registry may serve here.
 * It wraps the JAXP node and hands the work on to it.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class XMLText extends XMLCharData implements Text
{
  XMLText(Node dom)
  {
    super(dom);
  }

  public Text splitText(int offset) { return (Text)wrap(((Text)mDom).splitText(offset)); }

  public boolean isElementContentWhitespace() { return ((Text)mDom).isElementContentWhitespace(); }

  public String getWholeText() { return ((Text)mDom).getWholeText(); }

  public Text replaceWholeText(String content)
  {
    return (Text)wrap(((Text)mDom).replaceWholeText(content));
  }
}
