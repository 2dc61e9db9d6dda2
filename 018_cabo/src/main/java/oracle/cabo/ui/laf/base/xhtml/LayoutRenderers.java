/*
 * Each nested class writes one kind of layout node as HTML. Most of them override the
 * getElementName, renderAttributes and renderContent hooks of XhtmlLafRenderer, while the spacer,
 * separator, frame set and frame renderers override render and write the whole element themselves.
 * The table and row layouts work as a pair through isBean: a table layout wraps any child that is
 * not a rowLayout bean in a tr and td of its own, and a row layout wraps any child that is not a
 * cellFormat bean in a td, so the row and cell renderers supply their own tr and td. The row and
 * cell renderers share _align to turn start and end into left or right. The only instance state is
 * the fixed strings passed to a ContainerRenderer's constructor.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * The renderers of the layout beans: table layouts of rows and cells,
 * stacks, flows, spacers, separators, headers, labeled fields, the page
 * layouts and frames.
 */
public final class LayoutRenderers
{
  /**
   * True only for a non-null node whose local name matches and whose namespace is the UI namespace
   * of XhtmlLafRenderer. A same-named node in another namespace does not match, so its parent
   * wraps it in cells like any other child.
   */
  static boolean isBean(UINode node, String localName)
  {
    return (node != null) && localName.equals(node.getLocalName()) &&
           XhtmlLafRenderer.MARLIN_NAMESPACE.equals(node.getNamespaceURI());
  }

  /**
   * A table for laying out rows.
   */
  public static class TableLayoutRenderer extends XhtmlLafRenderer
  {
    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "table";
    }

    @Override
    protected void renderAttributes(RenderingContext context, UINode node)
      throws IOException
    {
      super.renderAttributes(context, node);
      OutputMethod out = context.getOutputMethod();
      out.writeAttribute("width", node.getAttributeValue(context, WIDTH_ATTR));
      // A missing border, cell spacing or cell padding becomes "0", so the browser's defaults do
      // not apply. Width, align and summary are passed along as they are.
      Object border = node.getAttributeValue(context, BORDER_WIDTH_ATTR);
      out.writeAttribute("border", (border == null) ? "0" : border);
      Object spacing = node.getAttributeValue(context, CELL_SPACING_ATTR);
      out.writeAttribute("cellspacing", (spacing == null) ? "0" : spacing);
      Object padding = node.getAttributeValue(context, CELL_PADDING_ATTR);
      out.writeAttribute("cellpadding", (padding == null) ? "0" : padding);
      out.writeAttribute("align", node.getAttributeValue(context, H_ALIGN_ATTR));
      out.writeAttribute("summary", node.getAttributeValue(context, SUMMARY_ATTR));
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      int count = node.getIndexedChildCount(context);
      for (int i = 0; i < count; i++)
      {
        UINode child = node.getIndexedChild(context, i);
        // A rowLayout child writes its own tr, so it is rendered directly. Any other child, such
        // as plain text, gets a one-cell row of its own, so the table stays well formed.
        if (isBean(child, "rowLayout"))
        {
          renderChild(context, child, null, i);
        }
        else
        {
          out.startElement("tr");
          out.startElement("td");
          renderChild(context, child, null, i);
          out.endElement("td");
          out.endElement("tr");
        }
      }
    }
  }

  /**
   * A row of a table layout: cell format children are its cells, and any
   * other child gets a cell of its own.
   */
  public static class RowLayoutRenderer extends XhtmlLafRenderer
  {
    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "tr";
    }

    @Override
    protected void renderAttributes(RenderingContext context, UINode node)
      throws IOException
    {
      super.renderAttributes(context, node);
      OutputMethod out = context.getOutputMethod();
      // Alignment goes through _align, so "start" and "end" follow the locale's direction, while
      // vertical alignment is written unchanged.
      out.writeAttribute("align",
        _align(context, getString(context, node, H_ALIGN_ATTR)));
      out.writeAttribute("valign", node.getAttributeValue(context, V_ALIGN_ATTR));
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      int count = node.getIndexedChildCount(context);
      for (int i = 0; i < count; i++)
      {
        UINode child = node.getIndexedChild(context, i);
        // A cellFormat child writes its own td. Any other child is wrapped in a td here, so every
        // child takes exactly one cell.
        if (isBean(child, "cellFormat"))
        {
          renderChild(context, child, null, i);
        }
        else
        {
          out.startElement("td");
          renderChild(context, child, null, i);
          out.endElement("td");
        }
      }
    }
  }

  /**
   * A cell of a row layout.
   */
  public static class CellFormatRenderer extends XhtmlLafRenderer
  {
    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "td";
    }

    @Override
    protected void renderAttributes(RenderingContext context, UINode node)
      throws IOException
    {
      super.renderAttributes(context, node);
      OutputMethod out = context.getOutputMethod();
      out.writeAttribute("align",
        _align(context, getString(context, node, H_ALIGN_ATTR)));
      out.writeAttribute("valign", node.getAttributeValue(context, V_ALIGN_ATTR));
      out.writeAttribute("width", node.getAttributeValue(context, WIDTH_ATTR));
      out.writeAttribute("height", node.getAttributeValue(context, HEIGHT_ATTR));
      out.writeAttribute("colspan", node.getAttributeValue(context, COLUMN_SPAN_ATTR));
      out.writeAttribute("rowspan", node.getAttributeValue(context, ROW_SPAN_ATTR));
      // The wrapping flag is always passed as a Boolean, false when the attribute is unset.
      out.writeAttribute("nowrap", Boolean.valueOf(
        getBoolean(context, node, WRAPPING_DISABLED_ATTR)));
      out.writeAttribute("onclick", node.getAttributeValue(context, ON_CLICK_ATTR));
    }
  }

  /**
   * Turns the alignments relative to the reading direction, "start" and
   * "end", into left and right.
   */
  static String _align(RenderingContext context, String align)
  {
    // With no alignment there is nothing to map, so null comes back.
    if (align == null)
      return null;
    // For example, "start" in a right-to-left locale gives "right" and in a left-to-right one
    // gives "left". Any other value, such as "center", comes back unchanged.
    boolean rtl = context.getLocaleContext().isRightToLeft();
    if ("start".equals(align))
      return rtl ? "right" : "left";
    if ("end".equals(align))
      return rtl ? "left" : "right";
    return align;
  }

  /**
   * Each child on a line of its own.
   */
  public static class StackLayoutRenderer extends XhtmlLafRenderer
  {
    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "div";
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      int count = node.getIndexedChildCount(context);
      for (int i = 0; i < count; i++)
      {
        // Each child gets a div of its own, so it starts on a new line even when it is inline
        // content.
        out.startElement("div");
        renderChild(context, node.getIndexedChild(context, i), null, i);
        out.endElement("div");
      }
    }
  }

  /**
   * An element around the children, one after the other: a span for a
   * flow layout, a div for a page or a sub-tab layout, a span for the
   * global buttons.
   */
  public static class ContainerRenderer extends XhtmlLafRenderer
  {
    /**
     * The element is the tag written around the children. The named children are rendered in the
     * order of the array, before the rest of the content. The style class is used only when the
     * node gives none.
     */
    public ContainerRenderer(String element, String[] namedChildren,
                             String styleClass)
    {
      _element = element;
      _named = namedChildren;
      _styleClass = styleClass;
    }

    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return _element;
    }

    @Override
    protected Object getStyleClass(RenderingContext context, UINode node)
    {
      // The node's own style class wins, and the constructor's default fills in only when that is
      // null.
      Object styleClass = super.getStyleClass(context, node);
      return (styleClass == null) ? _styleClass : styleClass;
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      // With a null array no named children are rendered, and only the base content follows.
      if (_named != null)
        for (int i = 0; i < _named.length; i++)
          renderNamedChild(context, node, _named[i]);
      super.renderContent(context, node);
    }

    private final String _element;
    private final String[] _named;
    private final String _styleClass;
  }

  /**
   * Empty space of the bean's width and height, in pixels.
   */
  public static class SpacerRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("span");
      out.writeAttribute("id", getID(context, node));
      // A missing width or height counts as 0. For example, a width of 10 and a height of 5 give
      // "display:inline-block;width:10px;height:5px".
      out.writeAttribute("style",
        "display:inline-block;width:" + getInt(context, node, WIDTH_ATTR, 0) +
        "px;height:" + getInt(context, node, HEIGHT_ATTR, 0) + "px");
      out.endElement("span");
    }
  }

  /**
   * A horizontal rule.
   */
  public static class SeparatorRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("hr");
      out.writeAttribute("id", getID(context, node));
      out.writeAttribute("class", "OraSeparator");
      out.endElement("hr");
    }
  }

  /**
   * A section: its heading, of the level of its size, above its children.
   */
  public static class HeaderRenderer extends XhtmlLafRenderer
  {
    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "div";
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      Object text = node.getAttributeValue(context, TEXT_ATTR);
      // Without text no heading is written, and only the children follow.
      if (text != null)
      {
        int size = getInt(context, node, SIZE_ATTR, 0);
        // The heading level is the size plus two, held between 1 and 6: size 0 gives h2, size 3
        // gives h5, size 5 or more gives h6, and a negative size gives h1.
        String element = "h" + Math.min(6, Math.max(1, size + 2));
        OutputMethod out = context.getOutputMethod();
        out.startElement(element);
        // Only size 0, including an unset size, gets the top-level class. Every other size gets
        // the sub-header class.
        out.writeAttribute("class", (size == 0) ? "OraHeader" : "OraHeaderSub");
        out.writeText(text);
        out.endElement(element);
      }
      super.renderContent(context, node);
    }
  }

  /**
   * Its children in a table of the bean's number of columns, filled row by
   * row.
   */
  public static class LabeledFieldLayoutRenderer extends XhtmlLafRenderer
  {
    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "table";
    }

    @Override
    protected void renderAttributes(RenderingContext context, UINode node)
      throws IOException
    {
      super.renderAttributes(context, node);
      OutputMethod out = context.getOutputMethod();
      out.writeAttribute("width", node.getAttributeValue(context, WIDTH_ATTR));
      out.writeAttribute("border", "0");
      out.writeAttribute("cellspacing", "0");
      out.writeAttribute("cellpadding", "2");
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      // Zero or a negative column count is raised to 1, which also keeps the modulo below from
      // dividing by zero.
      int columns = Math.max(1, getInt(context, node, COLUMNS_ATTR, 1));
      int count = node.getIndexedChildCount(context);
      for (int i = 0; i < count; i++)
      {
        // A row opens at every multiple of the column count. For example, with 2 columns and 3
        // children, rows open at indices 0 and 2.
        if (i % columns == 0)
          out.startElement("tr");
        out.startElement("td");
        renderChild(context, node.getIndexedChild(context, i), null, i);
        out.endElement("td");
        // A row closes after its last column or after the last child, so a short final row is
        // still closed. With 2 columns and 3 children, rows close after indices 1 and 2. With no
        // children no row is written at all.
        if ((i % columns == columns - 1) || (i == count - 1))
          out.endElement("tr");
      }
    }
  }

  /**
   * Children the user may show or hide, under the bean's text.
   */
  public static class HideShowRenderer extends XhtmlLafRenderer
  {
    @Override
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "details";
    }

    @Override
    protected void renderAttributes(RenderingContext context, UINode node)
      throws IOException
    {
      super.renderAttributes(context, node);
      // The disclosed flag becomes the open attribute, so the section starts expanded only when
      // the bean says so. An unset flag counts as false.
      context.getOutputMethod().writeAttribute("open", Boolean.valueOf(
        getBoolean(context, node, DISCLOSED_ATTR)));
    }

    @Override
    protected void renderContent(RenderingContext context, UINode node)
      throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      // The summary element must come first inside details. It holds the bean's text, and the
      // children follow it.
      out.startElement("summary");
      out.writeText(node.getAttributeValue(context, TEXT_ATTR));
      out.endElement("summary");
      super.renderContent(context, node);
    }
  }

  /**
   * A frame set: its center frame, and the alternate content for clients
   * without frames.
   */
  public static class FrameBorderLayoutRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("frameset");
      out.writeAttribute("id", getID(context, node));
      // The center frame is written before the noframes block, so the alternate content comes last
      // inside the frameset.
      renderNamedChild(context, node, "center");
      out.startElement("noframes");
      renderNamedChild(context, node, "alternateContent");
      out.endElement("noframes");
      out.endElement("frameset");
    }
  }

  /**
   * A frame of a frame set.
   */
  public static class FrameRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("frame");
      out.writeAttribute("id", getID(context, node));
      out.writeAttribute("name", node.getAttributeValue(context, NAME_ATTR));
      Object source = node.getAttributeValue(context, SOURCE_ATTR);
      // The src attribute is written only when a source is set, and it goes through the context's
      // URL encoder first.
      if (source != null)
        out.writeURIAttribute("src", context.getURLEncoder().encodeURL(source.toString()));
      out.writeAttribute("longdesc", node.getAttributeValue(context, LONG_DESC_URL_ATTR));
      out.writeAttribute("title", node.getAttributeValue(context, SHORT_DESC_ATTR));
      out.endElement("frame");
    }
  }

  /**
   * The class only groups the renderers and is never instantiated.
   */
  private LayoutRenderers()
  {
  }
}
