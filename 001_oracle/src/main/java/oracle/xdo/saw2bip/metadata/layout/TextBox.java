package oracle.xdo.saw2bip.metadata.layout;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.xml.sax.InputSource;

/**
 * A text box. Its content is markup (a span or div with text and inline objects) or plain text,
 * written inside a Content element.
 */
public class TextBox extends Component
{
  private final String content;
  private final boolean html;

  /**
   * @param content the text, or markup
   * @param html true when the content is a block of HTML such as a div with inline page objects
   */
  public TextBox(String content, boolean html)
  {
    this.content = content;
    this.html = html;
  }

  protected String getTagName()
  {
    return "TextBox";
  }

  /**
   * Markup goes in as elements; content that does not parse as markup goes in as text.
   */
  void addContent(Document doc, Element elem)
  {
    Element c = doc.createElement("Content");
    try
    {
      Document frag = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader("<Content>" + content + "</Content>")));
      for (Node n = frag.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
      {
        c.appendChild(doc.importNode(n, true));
      }
    }
    catch (Exception ex)
    {
      c.appendChild(doc.createTextNode(content));
    }
    elem.appendChild(c);
  }
}
