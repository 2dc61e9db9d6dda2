/*
 * Holds one fixed string and, when rendered, passes it to the context's OutputMethod.writeText. It
 * reports no namespace, local name, ID, attributes or children.
 */
package oracle.cabo.ui;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

/**
 * A node that is only text: it writes the text, escaped, and has no
 * attributes or children.
 */
public class TextNode implements UINode
{
  public TextNode(String text)
  {
    _text = text;
  }

  public String getNamespaceURI()
  {
    return null;
  }

  public String getLocalName()
  {
    return null;
  }

  public String getID()
  {
    return null;
  }

  public int getIndexedChildCount(RenderingContext context)
  {
    return 0;
  }

  /**
   * Throws for every index, which matches a child count of zero, so a caller must check
   * getIndexedChildCount first.
   */
  public UINode getIndexedChild(RenderingContext context, int childIndex)
  {
    throw new IndexOutOfBoundsException();
  }

  public UINode getNamedChild(RenderingContext context, String childName)
  {
    return null;
  }

  public Iterator getChildNames(RenderingContext context)
  {
    return Collections.EMPTY_LIST.iterator();
  }

  public Iterator getAttributeNames(RenderingContext context)
  {
    return Collections.EMPTY_LIST.iterator();
  }

  public Object getAttributeValue(RenderingContext context, AttributeKey attrKey)
  {
    return null;
  }

  /**
   * There is no renderer; output comes only from render below.
   */
  public Renderer getRenderer(RenderingContext context)
  {
    return null;
  }

  public void render(RenderingContext context) throws IOException
  {
    context.getOutputMethod().writeText(_text);
  }

  public void render(RenderingContext context, UINode dataNode)
    throws IOException
  {
    // The data node is ignored, so the output is the same text.
    render(context);
  }

  private final String _text;
}
