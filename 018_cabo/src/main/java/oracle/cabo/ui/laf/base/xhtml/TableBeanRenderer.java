package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.util.ArrayList;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.ServletRequestDataSet;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renders a table bean: the selection controls, the range navigation, a
 * header row stamped from the column header data, then one row per item of
 * the table data, in which each column child is rendered with the item as
 * the current data object, aligned by its column format ("iconButtonFormat"
 * centered, "numberFormat" to the right).  The form fields of a row post under the
 * table's id and the row ("table:name:row"), a selected row as
 * "table:selected".  Links for a range or a sort go to the destination
 * with the parameters source (the table's id), event ("goto" or "sort"),
 * value (the first row, or the column) and state (the sort order).
 *
 * An HGrid renders the nodes of its tree data as the rows, depth first,
 * with its node stamp as the first column, indented by depth.
 */
public class TableBeanRenderer extends XhtmlLafRenderer
{
  public TableBeanRenderer(boolean tree)
  {
    _tree = tree;
  }

  @Override
  public void render(RenderingContext context, UINode node) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    String id = (String)getID(context, node);
    ArrayList rows = new ArrayList();
    ArrayList depths = new ArrayList();
    if (_tree)
    {
      Object tree = node.getAttributeValue(context, TREE_DATA_ATTR);
      if (tree instanceof DataObject)
        _flatten(context, (DataObject)tree, 0, rows, depths);
    }
    else
    {
      Object data = node.getAttributeValue(context, TABLE_DATA_ATTR);
      if (data instanceof DataObjectList)
      {
        DataObjectList list = (DataObjectList)data;
        for (int i = 0; i < list.getLength(); i++)
          rows.add(list.getItem(i));
      }
    }

    UINode selection = node.getNamedChild(context, "tableSelection");
    boolean multiple = (selection != null) &&
                       "multipleSelection".equals(selection.getLocalName());

    out.startElement("div");
    out.writeAttribute("id", id);
    if (selection != null)
      _renderSelectionControls(context, selection);
    _renderNavigation(context, node, id, rows.size());

    out.startElement("table");
    out.writeAttribute("class", "OraTable");
    out.writeAttribute("width", node.getAttributeValue(context, WIDTH_ATTR));
    out.writeAttribute("summary", node.getAttributeValue(context, SUMMARY_ATTR));
    out.writeAttribute("cellspacing", "0");
    out.writeAttribute("cellpadding", "1");

    int columnCount = node.getIndexedChildCount(context);
    DataObjectList formats = _getList(context, node, COLUMN_FORMATS_ATTR);
    _renderHeader(context, node, id, selection, columnCount);

    Object tableFormat = node.getAttributeValue(context, TABLE_FORMAT_ATTR);
    boolean banding = (tableFormat instanceof DataObject) &&
      "rowBanding".equals(((DataObject)tableFormat).selectValue(context, "tableBanding"));

    DataObject oldCurrent = context.getCurrentDataObject();
    Object oldRow = context.getProperty(MARLIN_NAMESPACE,
                                        FormElementRenderers.TABLE_ROW_PROPERTY);
    try
    {
      for (int r = 0; r < rows.size(); r++)
      {
        DataObject row = (DataObject)rows.get(r);
        context.setCurrentDataObject(row);
        context.setProperty(MARLIN_NAMESPACE,
                            FormElementRenderers.TABLE_ROW_PROPERTY,
                            new Object[]{id, Integer.valueOf(r)});
        out.startElement("tr");
        if (banding && (r % 2 == 1))
          out.writeAttribute("style", "background-color:#ffffff");
        if (selection != null)
          _renderSelectionCell(context, selection, id, r, multiple);
        int column = 0;
        if (_tree)
        {
          out.startElement("td");
          out.writeAttribute("class", "OraTableCellText");
          out.writeAttribute("style", "padding-left:" +
            (4 + 16 * ((Integer)depths.get(r)).intValue()) + "px");
          renderNamedChild(context, node, "nodeStamp");
          out.endElement("td");
        }
        for (int c = 0; c < columnCount; c++, column++)
        {
          out.startElement("td");
          out.writeAttribute("class", "OraTableCellText");
          if (formats != null && c < formats.getLength())
          {
            DataObject format = formats.getItem(c);
            out.writeAttribute("width", format.selectValue(context, "width"));
            Object dataFormat = format.selectValue(context, "columnDataFormat");
            if ("iconButtonFormat".equals(dataFormat))
              out.writeAttribute("align", "center");
            else if ("numberFormat".equals(dataFormat))
              out.writeAttribute("align", "right");
          }
          renderChild(context, node.getIndexedChild(context, c), null, c);
          out.endElement("td");
        }
        out.endElement("tr");
      }
    }
    finally
    {
      context.setCurrentDataObject(oldCurrent);
      context.setProperty(MARLIN_NAMESPACE,
                          FormElementRenderers.TABLE_ROW_PROPERTY, oldRow);
    }

    int span = columnCount + ((selection != null) ? 1 : 0) + (_tree ? 1 : 0);
    if (rows.isEmpty())
    {
      Object alternate = node.getAttributeValue(context, ALTERNATE_TEXT_ATTR);
      if (alternate != null)
      {
        out.startElement("tr");
        out.startElement("td");
        out.writeAttribute("colspan", Integer.valueOf(span));
        out.writeAttribute("class", "OraTableCellText");
        out.writeText(alternate);
        out.endElement("td");
        out.endElement("tr");
      }
    }

    if (node.getNamedChild(context, "footer") != null)
    {
      out.startElement("tr");
      out.startElement("td");
      out.writeAttribute("colspan", Integer.valueOf(span));
      renderNamedChild(context, node, "footer");
      out.endElement("td");
      out.endElement("tr");
    }
    out.endElement("table");
    out.endElement("div");
  }

  private void _renderHeader(RenderingContext context, UINode node, String id,
                             UINode selection, int columnCount)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    UINode stamp = node.getNamedChild(context, "columnHeaderStamp");
    DataObjectList headers = _getList(context, node, COLUMN_HEADER_DATA_ATTR);
    if ((stamp == null) || (headers == null))
      return;

    out.startElement("tr");
    if (selection != null)
    {
      out.startElement("th");
      out.writeAttribute("class", "OraTableColumnHeader");
      out.endElement("th");
    }
    DataObject oldCurrent = context.getCurrentDataObject();
    Object oldIndex = context.getProperty(MARLIN_NAMESPACE, COLUMN_INDEX_PROPERTY);
    try
    {
      int count = headers.getLength();
      for (int i = 0; i < count; i++)
      {
        context.setCurrentDataObject(headers.getItem(i));
        context.setProperty(MARLIN_NAMESPACE, COLUMN_INDEX_PROPERTY,
                            new Object[]{id, Integer.valueOf(i),
                                         node.getAttributeValue(context, DESTINATION_ATTR)});
        out.startElement("th");
        out.writeAttribute("class", "OraTableColumnHeader");
        out.writeAttribute("scope", "col");
        renderChild(context, stamp, "columnHeaderStamp", -1);
        out.endElement("th");
      }
    }
    finally
    {
      context.setCurrentDataObject(oldCurrent);
      context.setProperty(MARLIN_NAMESPACE, COLUMN_INDEX_PROPERTY, oldIndex);
    }
    out.endElement("tr");
  }

  private void _renderSelectionControls(RenderingContext context,
                                        UINode selection)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("div");
    out.writeAttribute("class", "OraTableTitle");
    Object text = selection.getAttributeValue(context, TEXT_ATTR);
    if (text != null)
    {
      out.writeText(text);
      out.writeText(" ");
    }
    renderIndexedChildren(context, selection);
    out.endElement("div");
  }

  private void _renderSelectionCell(RenderingContext context, UINode selection,
                                    String id, int row, boolean multiple)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("td");
    out.writeAttribute("class", "OraTableCellText");
    out.startElement("input");
    if (multiple)
    {
      out.writeAttribute("type", "checkbox");
      out.writeAttribute("name",
        ServletRequestDataSet.getFieldName(id, ServletRequestDataSet.SELECTED_FIELD, row));
      out.writeAttribute("value", "true");
    }
    else
    {
      out.writeAttribute("type", "radio");
      out.writeAttribute("name", id + ":" + ServletRequestDataSet.SELECTED_FIELD);
      out.writeAttribute("value", Integer.valueOf(row));
    }
    Object disabled = selection.getAttributeValue(context, DISABLED_ATTR);
    out.writeAttribute("disabled", Boolean.valueOf(
      Boolean.TRUE.equals(disabled) || "true".equals(disabled)));
    out.endElement("input");
    out.endElement("td");
  }

  private void _renderNavigation(RenderingContext context, UINode node,
                                 String id, int rowCount)
    throws IOException
  {
    int blockSize = getInt(context, node, BLOCK_SIZE_ATTR, 0);
    if (blockSize <= 0)
      return;
    int first = Math.max(1, getInt(context, node, VALUE_ATTR, 1));
    int max = getInt(context, node, MAX_VALUE_ATTR, -1);
    boolean previous = first > 1;
    boolean next = (max < 0) ? (rowCount >= blockSize)
                             : (first + blockSize <= max);
    if (!previous && !next)
      return;

    OutputMethod out = context.getOutputMethod();
    Object destination = node.getAttributeValue(context, DESTINATION_ATTR);
    out.startElement("div");
    out.writeAttribute("class", "OraTableTitle");
    if (previous)
    {
      _renderEventLink(context, destination, id, "goto",
                       String.valueOf(Math.max(1, first - blockSize)), null,
                       "\u00ab");
      out.writeText(" ");
    }
    out.writeText(first + "-" + (first + Math.max(0, rowCount - 1)) +
                  ((max >= 0) ? " / " + max : ""));
    if (next)
    {
      out.writeText(" ");
      _renderEventLink(context, destination, id, "goto",
                       String.valueOf(first + blockSize), null, "\u00bb");
    }
    out.endElement("div");
  }

  /**
   * Writes a link that sends a table event.
   */
  static void _renderEventLink(RenderingContext context, Object destination,
                               String id, String event, String value,
                               String state, Object text)
    throws IOException
  {
    String url = (destination == null) ? context.getURLEncoder().getDefaultURL()
                                       : destination.toString();
    if (url == null)
      url = "";
    StringBuilder href = new StringBuilder(url);
    href.append((url.indexOf('?') >= 0) ? '&' : '?');
    href.append("source=").append(_encode(id));
    href.append("&event=").append(event);
    href.append("&value=").append(_encode(value));
    if (state != null)
      href.append("&state=").append(_encode(state));

    OutputMethod out = context.getOutputMethod();
    out.startElement("a");
    out.writeAttribute("class", "OraLink");
    out.writeURIAttribute("href", context.getURLEncoder().encodeURL(href.toString()));
    out.writeText(text);
    out.endElement("a");
  }

  private static String _encode(String value)
  {
    return oracle.cabo.share.url.EncoderUtils.encodeUIXQueryParameter(value);
  }

  private static DataObjectList _getList(RenderingContext context, UINode node,
                                         oracle.cabo.ui.AttributeKey key)
  {
    Object value = node.getAttributeValue(context, key);
    return (value instanceof DataObjectList) ? (DataObjectList)value : null;
  }

  private static void _flatten(RenderingContext context, DataObject node,
                               int depth, ArrayList rows, ArrayList depths)
  {
    rows.add(node);
    depths.add(Integer.valueOf(depth));
    if ("collapsed".equals(node.selectValue(context, SimpleTreeData.EXPANDABLE_KEY)))
      return;
    Object children = node.selectValue(context, SimpleTreeData.CHILDREN_KEY);
    if (children instanceof DataObjectList)
    {
      DataObjectList list = (DataObjectList)children;
      for (int i = 0; i < list.getLength(); i++)
        _flatten(context, list.getItem(i), depth + 1, rows, depths);
    }
  }

  /**
   * A column header that links to sorting the table by its column: its
   * sortable value "ascending" or "descending" is the order asked for,
   * "yes" a sort in the default order, "no" or none no link.
   */
  public static class SortableHeaderRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      Object text = node.getAttributeValue(context, TEXT_ATTR);
      String sortable = getString(context, node, SORTABLE_ATTR);
      Object[] column = (Object[])context.getProperty(MARLIN_NAMESPACE,
                                                      COLUMN_INDEX_PROPERTY);
      if ((sortable == null) || "no".equals(sortable) || (column == null))
      {
        context.getOutputMethod().writeText(text);
        return;
      }
      String state = ("ascending".equals(sortable) ||
                      "descending".equals(sortable)) ? sortable : null;
      _renderEventLink(context, column[2], (String)column[0], "sort",
                       column[1].toString(), state, text);
    }
  }

  /** The property, in the UI namespace, holding the table id, column and destination of a header. */
  static final Object COLUMN_INDEX_PROPERTY = "tableColumn";

  private final boolean _tree;
}
