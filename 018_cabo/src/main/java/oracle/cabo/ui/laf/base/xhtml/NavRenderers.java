/*
 * These renderers write links and bars of links as HTML. LinkRenderer writes one link as an
 * anchor, or as a span when it is disabled. Its default style class depends on the depth counter
 * that LinkUtils keeps in the rendering context. LinkBarRenderer, configured by the class names
 * and separator passed to its constructor, wraps each rendered child of a bar in a span and marks
 * the selected one.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * The renderers of links and of the bars of links: tabs, sub-tabs, the
 * global header and bread crumbs.
 */
public final class NavRenderers
{
  /**
   * A link to its destination, or running its action; a disabled link is
   * plain text.
   */
  public static class LinkRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      boolean disabled = getBoolean(context, node, DISABLED_ATTR);
      String script = FormElementRenderers.getClickScript(context, node);
      Object destination = node.getAttributeValue(context, DESTINATION_ATTR);
      // The start tag and the end tag both come from the same disabled flag, so they always match.
      out.startElement(disabled ? "span" : "a");
      out.writeAttribute("id", getID(context, node));
      Object styleClass = node.getAttributeValue(context, STYLE_CLASS_ATTR);
      // The default link class applies only when the node names no class and no enclosing
      // composite has turned default link styling off through LinkUtils.
      if ((styleClass == null) && !LinkUtils.isDefaultStyleClassDisabled(context))
        styleClass = "OraLink";
      out.writeAttribute("class", styleClass);
      out.writeAttribute("title", node.getAttributeValue(context, SHORT_DESC_ATTR));
      if (!disabled)
      {
        out.writeAttribute("name", node.getAttributeValue(context, NAME_ATTR));
        // A destination takes priority for href, but the click script is still written as onclick.
        // With only a script, href is "#". A disabled link gets no name, href, target, onclick or
        // accesskey.
        if (destination != null)
          out.writeURIAttribute("href",
            context.getURLEncoder().encodeURL(destination.toString()));
        else if (script != null)
          out.writeURIAttribute("href", "#");
        out.writeAttribute("target", node.getAttributeValue(context, TARGET_FRAME_ATTR));
        out.writeAttribute("onclick", script);
        out.writeAttribute("accesskey", node.getAttributeValue(context, ACCESS_KEY_ATTR));
      }
      // The text is written before any indexed children, so the children follow the label inside
      // the same element.
      Object text = node.getAttributeValue(context, TEXT_ATTR);
      if (text != null)
        out.writeText(text);
      renderIndexedChildren(context, node);
      out.endElement(disabled ? "span" : "a");
    }
  }

  /**
   * A bar of links, each in a span of its own style class; the selected
   * one, by the selected index or its own selected flag, in the selected
   * class.  Bread crumbs are separated by an arrow.
   */
  public static class LinkBarRenderer extends XhtmlLafRenderer
  {
    /**
     * The bar class is the default for the whole bar. The item and selected classes go on each
     * child's span, and the separator, which may be null, is written between rendered children.
     */
    public LinkBarRenderer(String barClass, String itemClass,
                           String selectedClass, String separator)
    {
      _barClass = barClass;
      _itemClass = itemClass;
      _selectedClass = selectedClass;
      _separator = separator;
    }

    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "div";
    }

    @Override
    protected Object getStyleClass(RenderingContext context, UINode node)
    {
      Object styleClass = super.getStyleClass(context, node);
      return (styleClass == null) ? _barClass : styleClass;
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      // The default of -1 matches no index, so without a selected index only a child's own
      // selected flag can mark it.
      int selectedIndex = getInt(context, node, SELECTED_INDEX_ATTR, -1);
      int count = node.getIndexedChildCount(context);
      boolean first = true;
      for (int i = 0; i < count; i++)
      {
        UINode child = node.getIndexedChild(context, i);
        // Children marked as not rendered are skipped before the separator check, so they leave no
        // stray separators.
        if (Boolean.FALSE.equals(child.getAttributeValue(context, RENDERED_ATTR)))
          continue;
        // The separator goes before every rendered child except the first. For example, with
        // children A (hidden), B and C, the output is B, separator, C.
        if (!first && (_separator != null))
          out.writeText(_separator);
        first = false;
        // More than one child can end up in the selected class, because a child's own flag counts
        // as well as the index.
        boolean selected = (i == selectedIndex) ||
                           getBoolean(context, child, SELECTED_ATTR);
        out.startElement("span");
        out.writeAttribute("class", selected ? _selectedClass : _itemClass);
        renderChild(context, child, null, i);
        out.endElement("span");
      }
    }

    private final String _barClass;
    private final String _itemClass;
    private final String _selectedClass;
    private final String _separator;
  }

  /**
   * The class only groups the renderers and is never instantiated.
   */
  private NavRenderers()
  {
  }
}
