/*
 * A flag fixed at construction makes the renderer draw either a plain table or an HGrid. The flag
 * picks the rendering context, adds a leading node-stamp cell to every header row, data row and
 * bar span, and lets a grid with a node stamp render even without columns. renderTableContent
 * drives the body: the header, then each visible row with the current row and data object set and
 * afterwards restored, then the empty-table text and the footer. Header cells publish the table
 * id, column index and destination through a context property. SortableHeaderRenderer reads that
 * property to build its sort link, and both sort and range links are built by _renderEventLink.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.ServletRequestDataSet;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.desktop.table.HGridRenderingContext;
import oracle.cabo.ui.laf.base.xhtml.table.RowData;

/**
 * Renders a table bean through the table engine: the range navigation and
 * the selection controls above, a header row stamped from the column
 * header data, then one row per item of the table data, in which each
 * column child is rendered with the item as the current data object,
 * aligned by its column format ("iconButtonFormat" centered,
 * "numberFormat" to the right).  The form fields of a row post under the
 * table's id and the row ("table:name:row"), a selected row as
 * "table:selected".  Links for a range or a sort go to the destination
 * with the parameters source (the table's id), event ("goto" or "sort"),
 * value (the first row, or the column) and state (the sort order).
 *
 * An HGrid renders the nodes of its tree data as the rows, depth first,
 * with its node stamp as the first column, indented by depth.
 */
public class TableBeanRenderer extends TableRenderer
{
  /**
   * The tree flag cannot change after construction, and every method below branches on it.
   */
  public TableBeanRenderer(boolean tree)
  {
    _tree = tree;
  }

  @Override
  protected TableRenderingContext createRenderingContext(RenderingContext context,
                                                         UINode table)
  {
    // A grid needs HGridRenderingContext, because renderSingleRow casts the context to it to read
    // each row's depth.
    return _tree ? new HGridRenderingContext(context, table)
                 : super.createRenderingContext(context, table);
  }

  @Override
  protected boolean renderTableWithoutColumns(TableRenderingContext context,
                                              UINode component)
    throws IOException
  {
    // A grid with a node stamp always has that stamp as a column, so it is not rendered as a table
    // without columns.
    if (_tree && (component.getNamedChild(context, "nodeStamp") != null))
      return false;
    return super.renderTableWithoutColumns(context, component);
  }

  @Override
  protected void renderTableAttributes(RenderingContext context,
                                       UINode component, Object border,
                                       Object cellpadding)
    throws IOException
  {
    // The given cellpadding is replaced by "1"; the border is passed on as given.
    super.renderTableAttributes(context, component, border, "1");
    OutputMethod out = context.getOutputMethod();
    out.writeAttribute("class", "OraTable");
    out.writeAttribute("summary", component.getAttributeValue(context, SUMMARY_ATTR));
  }

  @Override
  protected boolean repeatControlBar(TableRenderingContext context)
  {
    return false;
  }

  /**
   * The range navigation, in a row above the table's rows.
   */
  @Override
  protected void renderControlBar(TableRenderingContext tContext)
    throws IOException
  {
    UINode node = tContext.getTable();
    // A missing, zero or negative block size means the table is not paged, so no navigation row is
    // written.
    int blockSize = getInt(tContext, node, BLOCK_SIZE_ATTR, 0);
    if (blockSize <= 0)
      return;
    int rowCount = tContext.getRowData().getRowCount();
    // Example: blockSize 10, value 11, max 25, rowCount 10. Previous is shown (11 > 1), next is
    // shown (21 <= 25), the previous link asks for row max(1, 1) = 1, the text reads "11-20 / 25",
    // and the next link asks for row 21.
    int first = (int)Math.max(1, tContext.getValue());
    int max = (int)tContext.getMaxValue();
    boolean previous = first > 1;
    // With an unknown total (max -1), a next link is offered only when the current block came back
    // full.
    boolean next = (max < 0) ? (rowCount >= blockSize)
                             : (first + blockSize <= max);
    if (!previous && !next)
      return;

    String id = tContext.getTableName();
    Object destination = tContext.getDestination();
    OutputMethod out = tContext.getOutputMethod();
    _startBarRow(tContext);
    if (previous)
    {
      _renderEventLink(tContext, destination, id, "goto",
                       String.valueOf(Math.max(1, first - blockSize)), null,
                       "\u00ab");
      out.writeText(" ");
    }
    // With no rows the range collapses to "first-first", because max(0, rowCount - 1) keeps the
    // end from falling below the start.
    out.writeText(first + "-" + (first + Math.max(0, rowCount - 1)) +
                  ((max >= 0) ? " / " + max : ""));
    if (next)
    {
      out.writeText(" ");
      _renderEventLink(tContext, destination, id, "goto",
                       String.valueOf(first + blockSize), null, "\u00bb");
    }
    _endBarRow(tContext);
    // Records that the navigation row was written, so code that reads the flag can tell.
    tContext.setUpperControlBarRendered(true);
  }

  /**
   * The controls of the selection (its text and buttons), in a row above
   * the table's rows.
   */
  @Override
  protected void renderSubControlBar(TableRenderingContext tContext,
                                     boolean isUpper)
    throws IOException
  {
    UINode selection = tContext.getSelection();
    // Selection controls go only into the upper bar, and only when the table has a selection
    // child.
    if (!isUpper || (selection == null))
      return;
    Object text = selection.getAttributeValue(tContext, TEXT_ATTR);
    // A selection with neither text nor indexed children would give an empty row, so none is
    // written.
    if ((text == null) && (selection.getIndexedChildCount(tContext) == 0))
      return;
    OutputMethod out = tContext.getOutputMethod();
    _startBarRow(tContext);
    if (text != null)
    {
      out.writeText(text);
      out.writeText(" ");
    }
    renderIndexedChildren(tContext, selection);
    _endBarRow(tContext);
  }

  @Override
  protected void renderTableContent(TableRenderingContext context)
    throws IOException
  {
    generateAutoLabels(context.getTable(), context);
    _renderHeader(context);
    RowData rowData = context.getRowData();
    int rowCount = rowData.getRowCount();
    DataObject oldCurrent = context.getCurrentDataObject();
    try
    {
      // Hidden rows are skipped, but r still counts every data row, so banding parity, selection
      // values and field names use the data index.
      for (int r = 0; r < rowCount; r++)
      {
        if (context.isRowHidden(r))
          continue;
        // The current row must be set before renderSingleRow, which reads it; the item becomes the
        // data object the column children bind against.
        rowData.setCurrentRow(r);
        context.setCurrentDataObject(context.getTableData().getItem(r));
        renderSingleRow(context);
      }
    }
    finally
    {
      // The finally block runs even when a row throws, leaving row -1 so that
      // TableRenderingContext.transformFieldName again returns names unchanged, and restoring the
      // caller's data object.
      rowData.setCurrentRow(-1);
      context.setCurrentDataObject(oldCurrent);
    }

    UINode node = context.getTable();
    // The alternate text is only for a table with no data rows at all, not for one whose rows are
    // all hidden.
    if (rowCount == 0)
    {
      Object alternate = node.getAttributeValue(context, ALTERNATE_TEXT_ATTR);
      if (alternate != null)
      {
        OutputMethod out = context.getOutputMethod();
        _startBarRow(context);
        out.writeText(alternate);
        _endBarRow(context);
      }
    }
    // The footer child, if any, gets its own full-width row after the data rows.
    if (node.getNamedChild(context, "footer") != null)
    {
      _startBarRow(context);
      renderNamedChild(context, node, "footer");
      _endBarRow(context);
    }
  }

  /**
   * Renders the row that is current; before the first row and after the
   * table (row -1) there is nothing to write.
   */
  @Override
  protected void renderSingleRow(TableRenderingContext context)
    throws IOException
  {
    int r = context.getRowData().getCurrentRow();
    // Row -1 is the value the loop leaves behind, so a call outside the loop writes nothing.
    if (r < 0)
      return;
    UINode node = context.getTable();
    OutputMethod out = context.getOutputMethod();
    UINode selection = context.getSelection();
    DataObjectList formats = _getList(context, node, COLUMN_FORMATS_ATTR);
    Object tableFormat = node.getAttributeValue(context, TABLE_FORMAT_ATTR);
    // Banding is on only when the table format is a DataObject whose "tableBanding" value is
    // "rowBanding".
    boolean banding = (tableFormat instanceof DataObject) &&
      "rowBanding".equals(((DataObject)tableFormat).selectValue(context, "tableBanding"));

    out.startElement("tr");
    // With banding, odd data indexes (the second, fourth and later rows) get a white background.
    if (banding && (r % 2 == 1))
      out.writeAttribute("style", "background-color:#ffffff");
    if (selection != null)
      _renderSelectionCell(context, selection, context.getTableName(), r,
                           "multipleSelection".equals(selection.getLocalName()));
    if (_tree)
    {
      out.startElement("td");
      out.writeAttribute("class", "OraTableCellText");
      // Indentation grows 16px per level from a 4px base: depth 0 gives 4px and depth 2 gives
      // 36px.
      out.writeAttribute("style", "padding-left:" +
        (4 + 16 * ((HGridRenderingContext)context).getDepth(r)) + "px");
      renderNamedChild(context, node, "nodeStamp");
      out.endElement("td");
    }
    int[] hidden = context.getHiddenColumns();
    // c walks every indexed child and indexes the column formats, while physical counts only the
    // shown cells. For example, hidden {0,1,0} renders children 0 and 2 with physical indexes 0
    // and 1; a formValue column (2) is skipped as well.
    for (int c = 0, physical = 0; c < hidden.length; c++)
    {
      if (hidden[c] != 0)
        continue;
      context.getColumnData().setPhysicalColumnIndex(physical++);
      out.startElement("td");
      out.writeAttribute("class", "OraTableCellText");
      // Formats are matched by child index, not by physical index, and columns past the end of the
      // list get no width or alignment.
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
      renderIndexedChild(context, node, c);
      out.endElement("td");
    }
    out.endElement("tr");
  }

  private void _renderHeader(TableRenderingContext context)
    throws IOException
  {
    UINode node = context.getTable();
    OutputMethod out = context.getOutputMethod();
    UINode stamp = context.getColumnHeaderStamp();
    DataObjectList headers = _getList(context, node, COLUMN_HEADER_DATA_ATTR);
    // The header row needs both a header stamp and a header data list; missing either one gives no
    // header row at all.
    if ((stamp == null) || (headers == null))
      return;

    out.startElement("tr");
    // Empty header cells over the selection and node-stamp columns keep the headers lined up with
    // the data cells below.
    if (context.getSelection() != null)
    {
      out.startElement("th");
      out.writeAttribute("class", "OraTableColumnHeader");
      out.endElement("th");
    }
    if (_tree)
    {
      out.startElement("th");
      out.writeAttribute("class", "OraTableColumnHeader");
      out.endElement("th");
    }
    int[] hidden = context.getHiddenColumns();
    DataObject oldCurrent = context.getCurrentDataObject();
    // The previous property value is kept and put back in the finally block, so the column triple
    // exists only while header cells render.
    Object oldIndex = context.getProperty(MARLIN_NAMESPACE, COLUMN_INDEX_PROPERTY);
    try
    {
      int count = headers.getLength();
      for (int i = 0; i < count; i++)
      {
        // Headers beyond the indexed children count as shown, because only indexes inside the
        // hidden array can be skipped.
        if ((i < hidden.length) && (hidden[i] != 0))
          continue;
        context.setCurrentDataObject(headers.getItem(i));
        // SortableHeaderRenderer reads this triple as column[0] (table id), column[1] (column
        // index) and column[2] (destination).
        context.setProperty(MARLIN_NAMESPACE, COLUMN_INDEX_PROPERTY,
                            new Object[]{context.getTableName(), Integer.valueOf(i),
                                         context.getDestination()});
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

  private void _startBarRow(TableRenderingContext context) throws IOException
  {
    // The bar cell spans the shown columns plus one for a selection and one for a grid's node
    // stamp; 3 columns with a selection in a grid give 5.
    int span = context.getColumnData().getColumnCount() +
               ((context.getSelection() != null) ? 1 : 0) + (_tree ? 1 : 0);
    OutputMethod out = context.getOutputMethod();
    out.startElement("tr");
    out.startElement("td");
    out.writeAttribute("colspan", Integer.valueOf(span));
    out.writeAttribute("class", "OraTableTitle");
  }

  private void _endBarRow(TableRenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.endElement("td");
    out.endElement("tr");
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
      // Each checkbox gets a name built from the table id, the selected field and its row, so each
      // row posts separately with the value "true".
      out.writeAttribute("name",
        ServletRequestDataSet.getFieldName(id, ServletRequestDataSet.SELECTED_FIELD, row));
      out.writeAttribute("value", "true");
    }
    else
    {
      out.writeAttribute("type", "radio");
      // All radio buttons share one name, so a single row can be picked, and the chosen row's
      // index is posted.
      out.writeAttribute("name", id + ":" + ServletRequestDataSet.SELECTED_FIELD);
      out.writeAttribute("value", Integer.valueOf(row));
    }
    out.writeAttribute("title", _getSelectionShortDesc(selection).getValue(context));
    Object disabled = selection.getAttributeValue(context, DISABLED_ATTR);
    // The control is disabled for Boolean.TRUE or the string "true"; any other value leaves it
    // enabled.
    out.writeAttribute("disabled", Boolean.valueOf(
      Boolean.TRUE.equals(disabled) || "true".equals(disabled)));
    out.endElement("input");
    out.endElement("td");
  }

  /**
   * The description of a row's selection control: the selection's own,
   * or in screen reader mode one naming the row by its row headers.
   */
  private static BoundValue _getSelectionShortDesc(final UINode selection)
  {
    // The raw short description is read unbound only from a BaseMutableUINode, otherwise null. The
    // row header content is bound lazily, each time the value is asked for.
    return new TableSelectionChildShortDescBV(new BoundValue()
      {
        public Object getValue(RenderingContext context)
        {
          return selection.getAttributeValue(context, ROW_HEADER_COLUMN_CONTENT_ATTR);
        }
      }, (selection instanceof BaseMutableUINode)
           ? ((BaseMutableUINode)selection).getRawAttributeValue(SHORT_DESC_ATTR)
           : null);
  }

  private static DataObjectList _getList(RenderingContext context, UINode node,
                                         oracle.cabo.ui.AttributeKey key)
  {
    Object value = node.getAttributeValue(context, key);
    // A value of any other type is treated as absent, so callers need only a null check.
    return (value instanceof DataObjectList) ? (DataObjectList)value : null;
  }

  /**
   * Writes a link that sends a table event.
   */
  static void _renderEventLink(RenderingContext context, Object destination,
                               String id, String event, String value,
                               String state, Object text)
    throws IOException
  {
    // Without a destination the encoder's default URL is used, and a null URL becomes "", so the
    // link then holds only the query.
    String url = (destination == null) ? context.getURLEncoder().getDefaultURL()
                                       : destination.toString();
    if (url == null)
      url = "";
    StringBuilder href = new StringBuilder(url);
    // The table parameters are appended to an existing query; for example, "page?x=1" becomes
    // "page?x=1&source=t1&event=goto&value=11".
    href.append((url.indexOf('?') >= 0) ? '&' : '?');
    href.append("source=").append(_encode(id));
    // The event is appended without encoding; callers pass only the fixed words "goto" and "sort".
    href.append("&event=").append(event);
    href.append("&value=").append(_encode(value));
    if (state != null)
      href.append("&state=").append(_encode(state));

    OutputMethod out = context.getOutputMethod();
    out.startElement("a");
    out.writeAttribute("class", "OraLink");
    // The whole link is passed through the URL encoder before it is written as a URI attribute.
    out.writeURIAttribute("href", context.getURLEncoder().encodeURL(href.toString()));
    out.writeText(text);
    out.endElement("a");
  }

  private static String _encode(String value)
  {
    return oracle.cabo.share.url.EncoderUtils.encodeUIXQueryParameter(value);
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
      // Without a sortable value, with "no", or when rendered outside a header cell (no column
      // property), the text is written as plain text with no link.
      if ((sortable == null) || "no".equals(sortable) || (column == null))
      {
        context.getOutputMethod().writeText(text);
        return;
      }
      // Only "ascending" and "descending" become a state parameter; "yes" or any other value sends
      // the sort with no state.
      String state = ("ascending".equals(sortable) ||
                      "descending".equals(sortable)) ? sortable : null;
      // column[1] holds the Integer column index that _renderHeader stored, and it is sent as the
      // event value.
      _renderEventLink(context, column[2], (String)column[0], "sort",
                       column[1].toString(), state, text);
    }
  }

  /** The property, in the UI namespace, holding the table id, column and destination of a header. */
  static final Object COLUMN_INDEX_PROPERTY = "tableColumn";

  /**
   * Set once in the constructor and used as the switch between a plain table and a grid.
   */
  private final boolean _tree;
}
