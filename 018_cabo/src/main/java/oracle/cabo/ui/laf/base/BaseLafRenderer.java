package oracle.cabo.ui.laf.base;

import java.io.IOException;

import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

/**
 * Base of the look-and-feel's renderers: a node is rendered in three
 * steps, prerender, content and postrender, and the helpers read what the
 * renderers share, such as the enclosing form.
 */
public abstract class BaseLafRenderer implements Renderer, UIConstants
{
  /** The property, in the UI namespace, that holds the enclosing form's name. */
  public static final Object FORM_NAME_PROPERTY = "formName";

  public void render(RenderingContext context, UINode node) throws IOException
  {
    prerender(context, node);
    renderContent(context, node);
    postrender(context, node);
  }

  protected void prerender(RenderingContext context, UINode node)
    throws IOException
  {
  }

  protected void renderContent(RenderingContext context, UINode node)
    throws IOException
  {
    renderIndexedChildren(context, node);
  }

  protected void postrender(RenderingContext context, UINode node)
    throws IOException
  {
  }

  protected void renderIndexedChildren(RenderingContext context, UINode node)
    throws IOException
  {
    int count = node.getIndexedChildCount(context);
    for (int i = 0; i < count; i++)
      renderChild(context, node.getIndexedChild(context, i), null, i);
  }

  protected void renderNamedChild(RenderingContext context, UINode node,
                                  String childName) throws IOException
  {
    renderChild(context, node.getNamedChild(context, childName), childName, -1);
  }

  protected void renderChild(RenderingContext context, UINode child,
                             String childName, int childIndex)
    throws IOException
  {
    if (child == null)
      return;
    context.pushChild(child, childName, childIndex);
    try
    {
      child.render(context);
    }
    finally
    {
      context.popChild();
    }
  }

  /**
   * Returns the id of the node, as it is written.
   */
  protected Object getID(RenderingContext context, UINode node)
  {
    return node.getAttributeValue(context, ID_ATTR);
  }

  /**
   * Returns the name of the form being rendered around the current node,
   * or null.
   */
  public static String getParentFormName(RenderingContext context)
  {
    return (String)context.getProperty(MARLIN_NAMESPACE, FORM_NAME_PROPERTY);
  }

  public static boolean isScreenReaderMode(RenderingContext context)
  {
    return AccessibilityMode.isScreenReaderMode(context.getConfiguration());
  }

  public static boolean isInaccessibleMode(RenderingContext context)
  {
    return AccessibilityMode.isInaccessibleMode(context.getConfiguration());
  }

  protected static boolean isRightToLeft(RenderingContext context)
  {
    return context.getLocaleContext().isRightToLeft();
  }
}
