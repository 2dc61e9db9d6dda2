/*
 * Holds the renderers that turn UI nodes into HTML through the context's OutputMethod, each as a
 * static nested class of a holder that is never instantiated. The styled text, formatted text and
 * message box renderers only name an element and write its content. They rely on the base class's
 * prerender to open that element with id, class, style and title, and on its postrender to close
 * it. The other renderers override render and write all of their markup themselves. Text
 * attributes go through writeText, except in the raw, script and formatted renderers, which write
 * raw text; the formatted renderer first escapes everything but an allowed set of tags.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.ClientAction;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.io.XMLEscapes;

/**
 * The renderers of text and of the document: styled, formatted and raw
 * text, scripts, the style sheet link, the document, head and body, plain
 * HTML elements, images, message boxes and switchers.
 */
public final class TextRenderers
{
  /**
   * Text in a span of the style class.
   */
  public static class StyledTextRenderer extends XhtmlLafRenderer
  {
    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      // The base class's prerender and postrender use this name to open the span with its id,
      // class, style and title, and to close it after renderContent.
      return "span";
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      // The text attribute is written first, followed by whatever the inherited renderContent
      // writes.
      context.getOutputMethod().writeText(node.getAttributeValue(context, TEXT_ATTR));
      super.renderContent(context, node);
    }
  }

  /**
   * Text in which the simple formatting tags (b, i, u, em, strong, br, p,
   * ul, ol, li, pre, tt, span, a with href) are kept; everything else is
   * escaped.
   */
  public static class FormattedTextRenderer extends StyledTextRenderer
  {
    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      // Overrides the styled text's content without calling the inherited renderContent, so only
      // the formatted text goes between the span tags.
      Object text = node.getAttributeValue(context, TEXT_ATTR);
      // A null text writes nothing. Otherwise the result of format is written unescaped, because
      // format has already escaped everything except the tags it keeps.
      if (text != null)
        context.getOutputMethod().writeRawText(format(text.toString()));
    }

    static String format(String text)
    {
      // Builds the output piece by piece: the text between matched tags is escaped, and each
      // matched tag is rebuilt from its parts rather than copied. For example, "a <B
      // class='x'>b</B><br/>" becomes "a <b>b</b><br>": the name is lower-cased, the class
      // attribute is dropped and the self-closing slash is not kept.
      StringBuilder out = new StringBuilder(text.length() + 16);
      Matcher m = _TAG.matcher(text);
      int pos = 0;
      // Markup that does not match stays in the escaped runs and so shows as text. This covers
      // "<script>", and also "<a href=x>", whose attribute value is unquoted.
      while (m.find())
      {
        out.append(XMLEscapes.escape(text.substring(pos, m.start()), false));
        // Group 1 holds the closing slash or nothing, and group 2 the tag name. The attributes in
        // group 3 are searched for a link but are not copied.
        out.append('<').append(m.group(1)).append(m.group(2).toLowerCase());
        Matcher a = _HREF.matcher(m.group(3));
        // Only the first href is read, and it is kept on any allowed tag, not only on a.
        String href = a.find() ? a.group(1) : null;
        if (href != null)
        {
          // The match includes the quote characters, so the first and last characters are cut off.
          String url = href.substring(1, href.length() - 1);
          // For the scheme test only, control characters, spaces and DEL are removed and the
          // result is lower-cased. So " Java Script:x" tests as "javascript:x", the href is left
          // out and "<a>" remains. When an href is kept, the URL written is the unstripped one,
          // escaped.
          String scheme = url.replaceAll("[\\x00-\\x20\\x7f]", "").toLowerCase(Locale.ROOT);
          if (!scheme.startsWith("javascript:") && !scheme.startsWith("vbscript:")
              && !scheme.startsWith("data:"))
            out.append(" href=\"").append(XMLEscapes.escape(url, true)).append('"');
        }
        out.append('>');
        pos = m.end();
      }
      // Escapes the text after the last tag. With no tags, the whole string is escaped; an empty
      // string gives an empty result.
      out.append(XMLEscapes.escape(text.substring(pos), false));
      return out.toString();
    }

    /**
     * Matches an opening or closing tag with one of the listed names, followed only by quoted
     * attributes, optional whitespace and an optional slash before ">". Because "b" is tried
     * first, "<br>" matches only after backtracking to "br".
     */
    private static final Pattern _TAG = Pattern.compile(
      "<(/?)(b|i|u|em|strong|br|p|ul|ol|li|pre|tt|span|a)" +
      "((?:\\s+[\\w-]+=(?:\"[^\"]*\"|'[^']*'))*)\\s*/?>",
      Pattern.CASE_INSENSITIVE);

    /** The link of a tag's attributes; the others (class, style, ...) are not kept. */
    private static final Pattern _HREF = Pattern.compile(
      "\\shref=(\"[^\"]*\"|'[^']*')", Pattern.CASE_INSENSITIVE);
  }

  /**
   * Markup written as it is.
   */
  public static class RawTextRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      // No element wraps the text and nothing is escaped. A null text writes nothing.
      Object text = node.getAttributeValue(context, TEXT_ATTR);
      if (text != null)
        context.getOutputMethod().writeRawText(text.toString());
    }
  }

  /**
   * A script element, loading its source or holding its text.
   */
  public static class ScriptRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      // Phone-type agents get nothing at all, not even an empty script element.
      if (!supportsScripting(context))
        return;
      OutputMethod out = context.getOutputMethod();
      out.startElement("script");
      out.writeAttribute("id", getID(context, node));
      renderScriptTypeAttribute(context);
      Object source = node.getAttributeValue(context, SOURCE_ATTR);
      // The source goes through the URL encoder. If a node sets both a source and text, both are
      // written.
      if (source != null)
        out.writeURIAttribute("src", context.getURLEncoder().encodeURL(source.toString()));
      Object text = node.getAttributeValue(context, TEXT_ATTR);
      if (text != null)
        out.writeRawText(text.toString());
      out.endElement("script");
    }
  }

  /**
   * The link to the style sheet of the look-and-feel.
   */
  public static class StyleSheetRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      StyleProvider provider = (StyleProvider)context.getProperty(
        StyleConstants.STYLE_NAMESPACE, StyleConstants.STYLE_PROVIDER_PROPERTY);
      // If there is no provider, or it gives no URI for the current style context, no link is
      // written.
      String uri = (provider == null)
                     ? null : provider.getStyleSheetURI(context.getStyleContext());
      if (uri == null)
        return;
      OutputMethod out = context.getOutputMethod();
      out.startElement("link");
      out.writeAttribute("rel", "stylesheet");
      out.writeAttribute("type", provider.getContentStyleType(context.getStyleContext()));
      out.writeURIAttribute("href", uri);
      out.endElement("link");
    }
  }

  /**
   * A whole document: the html element with the language and reading
   * direction, the meta container as its head, and the children.
   */
  public static class DocumentRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      // The doctype is written raw, before the html element.
      out.writeRawText("<!DOCTYPE html>\n");
      out.startElement("html");
      out.writeAttribute("lang", context.getLocaleContext().getIANALocaleString());
      out.writeAttribute("dir", context.getLocaleContext().isRightToLeft() ? "rtl" : "ltr");
      // The metaContainer child is rendered first, so the head comes before the indexed children
      // inside html.
      renderNamedChild(context, node, "metaContainer");
      renderIndexedChildren(context, node);
      out.endElement("html");
    }
  }

  /**
   * The head: the title, the style sheet link and the children.
   */
  public static class HeadRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("head");
      String encoding = out.getEncoding();
      // The charset meta comes first in the head and is written only when the output method
      // reports an encoding.
      if (encoding != null)
      {
        out.startElement("meta");
        out.writeAttribute("charset", encoding);
        out.endElement("meta");
      }
      Object title = node.getAttributeValue(context, TITLE_ATTR);
      if (title != null)
      {
        out.startElement("title");
        out.writeText(title);
        out.endElement("title");
      }
      renderIndexedChildren(context, node);
      out.endElement("head");
    }
  }

  /**
   * A plain HTML element, with the attributes as they were set.
   */
  public static class HTMLElementRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      // The node's local name becomes the element name, so any HTML-namespace name passes through
      // unchanged.
      String element = node.getLocalName();
      out.startElement(element);
      Iterator names = node.getAttributeNames(context);
      while (names.hasNext())
      {
        AttributeKey key = (AttributeKey)names.next();
        // The text is written as content below, and neither key becomes an attribute.
        if ((key == RENDERED_ATTR) || (key == TEXT_ATTR))
          continue;
        Object value = node.getAttributeValue(context, key);
        if (value instanceof oracle.cabo.style.Style)
          value = ((oracle.cabo.style.Style)value).toInlineString();
        String name = key.getAttributeName();
        // Three UI keys are renamed to their HTML names; every other key keeps its own name.
        if (key == STYLE_CLASS_ATTR)
          name = "class";
        else if (key == INLINE_STYLE_ATTR)
          name = "style";
        else if (key == SHORT_DESC_ATTR)
          name = "title";
        out.writeAttribute(name, value);
      }
      Object text = node.getAttributeValue(context, TEXT_ATTR);
      if (text != null)
        out.writeText(text);
      renderIndexedChildren(context, node);
      out.endElement(element);
    }
  }

  /**
   * An image, in a link when it has a destination or an action.
   */
  public static class ImageRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      Object destination = node.getAttributeValue(context, DESTINATION_ATTR);
      Object action = node.getAttributeValue(context, PRIMARY_CLIENT_ACTION_ATTR);
      // The image is wrapped in a link when there is a destination or the primary action is a
      // ClientAction. An action of any other kind is ignored.
      boolean link = (destination != null) || (action instanceof ClientAction);
      if (link)
      {
        out.startElement("a");
        // When there is only an action, href is "#" and the action's script goes in onclick.
        out.writeURIAttribute("href", (destination == null)
          ? "#" : context.getURLEncoder().encodeURL(destination.toString()));
        if (action instanceof ClientAction)
          out.writeAttribute("onclick",
            ((ClientAction)action).getScript(context, node, Boolean.FALSE));
        // The access key is written only when there is a link, and it goes on the link.
        out.writeAttribute("accesskey", node.getAttributeValue(context, ACCESS_KEY_ATTR));
      }
      out.startElement("img");
      renderAttributes(context, node);
      Object source = node.getAttributeValue(context, SOURCE_ATTR);
      if (source != null)
        out.writeURIAttribute("src", context.getURLEncoder().encodeURL(source.toString()));
      Object alt = node.getAttributeValue(context, SHORT_DESC_ATTR);
      // The short description serves as the title written by renderAttributes and as alt. When
      // there is none, alt is written empty.
      out.writeAttribute("alt", (alt == null) ? "" : alt);
      out.writeAttribute("width", node.getAttributeValue(context, WIDTH_ATTR));
      out.writeAttribute("height", node.getAttributeValue(context, HEIGHT_ATTR));
      out.writeAttribute("border", node.getAttributeValue(context, BORDER_WIDTH_ATTR));
      out.writeAttribute("align", node.getAttributeValue(context, H_ALIGN_ATTR));
      out.writeAttribute("longdesc", node.getAttributeValue(context, LONG_DESC_URL_ATTR));
      out.endElement("img");
      if (link)
        out.endElement("a");
    }
  }

  /**
   * A box with a message, styled by its type.
   */
  public static class MessageBoxRenderer extends XhtmlLafRenderer
  {
    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "div";
    }

    @Override
    protected Object getStyleClass(RenderingContext context, UINode node)
    {
      Object styleClass = super.getStyleClass(context, node);
      // Falls back to OraMessageBox when the node sets no style class.
      return (styleClass == null) ? "OraMessageBox" : styleClass;
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      String type = getString(context, node, MESSAGE_TYPE_ATTR);
      if (type == null)
        type = MESSAGE_TYPE_INFO;
      Object message = node.getAttributeValue(context, MESSAGE_ATTR);
      if (message != null)
      {
        out.startElement("div");
        // Info is the default class, so a missing or unknown type is styled as info.
        String styleClass = "OraMessageBoxInfoText";
        if (MESSAGE_TYPE_ERROR.equals(type))
          styleClass = "OraMessageBoxErrorText";
        else if (MESSAGE_TYPE_WARNING.equals(type))
          styleClass = "OraMessageBoxWarningText";
        else if (MESSAGE_TYPE_CONFIRMATION.equals(type))
          styleClass = "OraMessageBoxConfirmationText";
        out.writeAttribute("class", styleClass);
        out.writeText(message);
        out.endElement("div");
      }
      // The message div comes before whatever the inherited renderContent writes.
      super.renderContent(context, node);
    }
  }

  /**
   * Renders the named child that the child name names.
   */
  public static class SwitcherRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      String childName = getString(context, node, CHILD_NAME_ATTR);
      // Without a child name, nothing is rendered.
      if (childName != null)
        renderNamedChild(context, node, childName);
    }
  }

  private TextRenderers()
  {
  }
}
