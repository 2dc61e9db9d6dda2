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

  /**
   * Returns the attribute, or the default where it is not set.
   */
  protected static Object getAttributeValue(RenderingContext context,
                                            UINode node,
                                            oracle.cabo.ui.AttributeKey key,
                                            Object defaultValue)
  {
    Object value = node.getAttributeValue(context, key);
    return (value == null) ? defaultValue : value;
  }

  /**
   * Writes the attributes of a table used for layout.
   */
  protected void renderLayoutTableAttributes(RenderingContext context,
                                             Object cellpadding, Object width)
    throws IOException
  {
    renderLayoutTableAttributes(context, "0", "0", cellpadding, width);
  }

  protected void renderLayoutTableAttributes(RenderingContext context,
                                             Object border, Object cellspacing,
                                             Object cellpadding, Object width)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.writeAttribute("border", border);
    out.writeAttribute("cellspacing", cellspacing);
    out.writeAttribute("cellpadding", cellpadding);
    out.writeAttribute("width", width);
  }

  /**
   * Writes several style classes as one class attribute.
   */
  protected void renderStyleClassAttributes(RenderingContext context,
                                            String[] styleClasses)
    throws IOException
  {
    StringBuilder classes = new StringBuilder();
    for (int i = 0; i < styleClasses.length; i++)
    {
      if (styleClasses[i] == null)
        continue;
      if (classes.length() > 0)
        classes.append(' ');
      classes.append(styleClasses[i]);
    }
    renderStyleClassAttribute(context, (classes.length() == 0) ? null
                                                              : classes.toString());
  }

  /**
   * Writes an empty box of the given width and height, in pixels.
   */
  protected void renderSpacer(RenderingContext context, Object width,
                              Object height)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("span");
    out.writeAttribute("style", "display:inline-block;width:" + width +
                                "px;height:" + height + "px");
    out.endElement("span");
  }

  protected void renderIndexedChild(RenderingContext context, UINode node,
                                    int childIndex)
    throws IOException
  {
    renderChild(context, node.getIndexedChild(context, childIndex), null,
                childIndex);
  }

  /**
   * True where the elements written may carry ids: every HTML agent.
   */
  protected boolean supportsID(RenderingContext context)
  {
    return true;
  }

  protected static void setRenderingProperty(RenderingContext context,
                                             Object key, Object value)
  {
    context.setProperty(MARLIN_NAMESPACE, key, value);
  }

  protected static Object getRenderingProperty(RenderingContext context,
                                               Object key)
  {
    return context.getProperty(MARLIN_NAMESPACE, key);
  }

  /**
   * Returns the URL of the look-and-feel's images directory.
   */
  protected static String getBaseImageURI(RenderingContext context)
  {
    return oracle.cabo.ui.laf.base.BaseLafUtils.getLocalOrSharedConfiguredURL(
      context, oracle.cabo.share.config.Configuration.IMAGES_DIRECTORY);
  }

  protected static Integer getInteger(int value)
  {
    return oracle.bali.share.util.IntegerUtils.getInteger(value);
  }

  protected static Object getTranslatedValue(RenderingContext context, String key)
  {
    return context.getTranslatedValue(key);
  }

  protected static String getTranslatedString(RenderingContext context, String key)
  {
    return context.getTranslatedString(key);
  }

  protected static String encodeURL(RenderingContext context, String url)
  {
    return context.getURLEncoder().encodeURL(url);
  }

  /**
   * True where the agent takes style classes.
   */
  protected static boolean supportsStyleAttributes(RenderingContext context)
  {
    return context.getAgent().getAgentType() != Agent.TYPE_PHONE;
  }

  protected static boolean supportsPartialRendering(RenderingContext context)
  {
    return oracle.cabo.ui.partial.PartialPageRendererUtils.supportsPartialRendering(context);
  }

  /**
   * Returns the URL with the parameters appended: pairs of name and value,
   * ended by the end of the array or a null name.
   */
  protected static String appendURLArguments(String url, String[] params)
  {
    StringBuffer buffer = new StringBuffer();
    appendURLArguments(buffer, url + ((url.indexOf('?') < 0) ? '?' : '&'), params);
    return buffer.toString();
  }

  /**
   * Appends the query prefix (the URL and its '?' or '&') and the
   * parameters: pairs of name and value, ended by the end of the array or
   * a null name.
   */
  protected static void appendURLArguments(StringBuffer buffer, String queryPrefix,
                                           String[] params)
  {
    buffer.append(queryPrefix);
    for (int i = 0; (i + 1 < params.length) && (params[i] != null); i += 2)
    {
      if (i > 0)
        buffer.append('&');
      buffer.append(params[i]).append('=');
      if (params[i + 1] != null)
        buffer.append(oracle.cabo.share.url.EncoderUtils.encodeUIXQueryParameter(params[i + 1]));
    }
  }

  /**
   * Writes a URI attribute, encoded for the session.
   */
  protected static void renderEncodedURIAttribute(RenderingContext context,
                                                  String name, String uri)
    throws IOException
  {
    context.getOutputMethod().writeURIAttribute(name,
      (uri == null) ? null : encodeURL(context, uri));
  }

  /**
   * Returns the URI of an icon of the look-and-feel, or null where the
   * image provider has none.
   */
  protected static String getIconURI(RenderingContext context,
                                     oracle.cabo.ui.laf.base.IconKey key)
  {
    oracle.cabo.image.ImageProvider provider = (oracle.cabo.image.ImageProvider)
      context.getProperty(oracle.cabo.image.ImageConstants.IMAGE_NAMESPACE,
                          oracle.cabo.image.ImageConstants.IMAGE_PROVIDER_PROPERTY);
    oracle.cabo.image.ImageProviderResponse icon = (provider == null)
      ? null : provider.getImage(context.getImageContext(), key);
    return (icon == null)
      ? null : oracle.cabo.ui.laf.base.LafIconProvider.getCacheImageURI(context) +
               icon.getImageURI();
  }

  /**
   * Writes the alternative text and tooltip of an image.
   */
  protected static void renderAltAndTooltipForImage(RenderingContext context,
                                                    Object text)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.writeAttribute("alt", (text == null) ? "" : text);
    out.writeAttribute("title", text);
  }

  protected static void logWarning(RenderingContext context, String message)
  {
    context.getErrorLog().log(message, null,
                              oracle.cabo.share.error.ErrorLog.WARNING);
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
