package oracle.cabo.ui;

import java.io.IOException;
import java.util.Iterator;

/**
 * A node of a user interface tree: a named element with attributes,
 * indexed children and named children, rendered through a Renderer.
 */
public interface UINode
{
  public String getNamespaceURI();

  public String getLocalName();

  public String getID();

  public int getIndexedChildCount(RenderingContext context);

  public UINode getIndexedChild(RenderingContext context, int childIndex);

  public UINode getNamedChild(RenderingContext context, String childName);

  public Iterator getChildNames(RenderingContext context);

  public Iterator getAttributeNames(RenderingContext context);

  public Object getAttributeValue(RenderingContext context, AttributeKey attrKey);

  /**
   * Returns the attribute of the given name.
   */
  public default Object getAttributeValue(RenderingContext context, String name)
  {
    return getAttributeValue(context, AttributeKey.getAttributeKey(name));
  }

  public Renderer getRenderer(RenderingContext context);

  public void render(RenderingContext context) throws IOException;

  public void render(RenderingContext context, UINode dataNode)
    throws IOException;
}
