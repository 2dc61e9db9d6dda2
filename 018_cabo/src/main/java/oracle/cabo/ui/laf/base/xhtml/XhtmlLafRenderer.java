package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.style.Style;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.BaseLafRenderer;

/**
 * Base of the renderers that write HTML: the element of the node, with its
 * id, style class, inline style and short description, around its
 * content.  A renderer that writes no element of its own returns a null
 * element name.
 */
public abstract class XhtmlLafRenderer extends BaseLafRenderer
{
  /**
   * Returns the element written around the node's content, or null.
   */
  protected String getElementName(RenderingContext context, UINode node)
  {
    return null;
  }

  @Override
  protected void prerender(RenderingContext context, UINode node)
    throws IOException
  {
    String element = getElementName(context, node);
    if (element == null)
      return;

    OutputMethod out = context.getOutputMethod();
    out.startElement(element);
    renderAttributes(context, node);
  }

  @Override
  protected void postrender(RenderingContext context, UINode node)
    throws IOException
  {
    String element = getElementName(context, node);
    if (element != null)
      context.getOutputMethod().endElement(element);
  }

  /**
   * Writes the attributes every element gets: id, class, style and title.
   */
  protected void renderAttributes(RenderingContext context, UINode node)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.writeAttribute("id", getID(context, node));
    renderStyleClassAttribute(context, getStyleClass(context, node));
    Object style = node.getAttributeValue(context, INLINE_STYLE_ATTR);
    if (style instanceof Style)
      style = ((Style)style).toInlineString();
    out.writeAttribute("style", style);
    out.writeAttribute("title", node.getAttributeValue(context, SHORT_DESC_ATTR));
  }

  protected Object getStyleClass(RenderingContext context, UINode node)
  {
    return node.getAttributeValue(context, STYLE_CLASS_ATTR);
  }

  protected void renderStyleClassAttribute(RenderingContext context,
                                           Object styleClass)
    throws IOException
  {
    context.getOutputMethod().writeAttribute("class", styleClass);
  }

  /**
   * Returns the attribute as a string, or null.
   */
  protected static String getString(RenderingContext context, UINode node,
                                    oracle.cabo.ui.AttributeKey key)
  {
    Object value = node.getAttributeValue(context, key);
    return (value == null) ? null : value.toString();
  }

  protected static boolean getBoolean(RenderingContext context, UINode node,
                                      oracle.cabo.ui.AttributeKey key)
  {
    Object value = node.getAttributeValue(context, key);
    if (value instanceof Boolean)
      return ((Boolean)value).booleanValue();
    return (value != null) && "true".equalsIgnoreCase(value.toString());
  }

  protected static int getInt(RenderingContext context, UINode node,
                              oracle.cabo.ui.AttributeKey key, int defaultValue)
  {
    Object value = node.getAttributeValue(context, key);
    if (value instanceof Number)
      return ((Number)value).intValue();
    if (value != null)
    {
      try
      {
        return Integer.parseInt(value.toString().trim());
      }
      catch (NumberFormatException e)
      {
        return defaultValue;
      }
    }
    return defaultValue;
  }

  public static boolean supportsScripting(RenderingContext context)
  {
    return context.getAgent().getAgentType() != Agent.TYPE_PHONE;
  }

  public static void renderScriptTypeAttribute(RenderingContext context)
    throws IOException
  {
    context.getOutputMethod().writeAttribute("type", "text/javascript");
  }

  public static void renderScriptDeferAttribute(RenderingContext context)
    throws IOException
  {
    context.getOutputMethod().writeAttribute("defer", Boolean.TRUE);
  }
}
