package oracle.xdo.template.online.dms.api.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

/**
 * A text box: text mixed with data fields, read from its Content element.
 */
public interface TextBoxTemplate extends ComponentTemplate
{
  /**
   * A piece of the content: text, or a named element with the pieces it holds.
   */
  public class Item
  {
    protected String mName;
    protected String mText;
    protected List<Item> mChildItems = new ArrayList<Item>();

    public Item(String name, String text)
    {
      mName = name;
      mText = text;
    }

    public String getName()
    {
      return mName;
    }

    public String getText()
    {
      return mText;
    }

    public List<Item> getChildItems()
    {
      return mChildItems;
    }
  }

  /**
   * An element of the content, with an item for each child element and each run of text.
   */
  public class Content extends Item
  {
    public Content(String name, XMLElement element, TextBoxTemplate owner)
    {
      super(name, null);
      for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (n instanceof XMLElement)
        {
          mChildItems.add(new Content(((XMLElement)n).getTagName(), (XMLElement)n, owner));
        }
        else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
        {
          mChildItems.add(new Item("text", n.getNodeValue()));
        }
      }
    }
  }

  public String getTextContent();
}
