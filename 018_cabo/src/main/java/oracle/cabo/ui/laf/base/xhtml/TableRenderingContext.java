/*
 * Wraps a parent RenderingContext and passes each RenderingContext method straight to it, so
 * output, properties and the current data object are shared with the parent. The table's state is
 * worked out once, in the constructor: its name, its data list, the class of each indexed child
 * (shown, not rendered, or hidden values), and the ColumnData and RowData built from them. After
 * construction, the state that changes is the upper-bar flag, the field-name transformation flags
 * and RowData's current row, which transformFieldName reads. The other attribute accessors read
 * the table's attributes again on each call.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.image.ImageContext;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.FlattenedDataSet;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.laf.base.xhtml.table.ColumnData;
import oracle.cabo.ui.laf.base.xhtml.table.RenderStage;
import oracle.cabo.ui.laf.base.xhtml.table.RowData;
import oracle.cabo.ui.partial.PartialPageContext;

/**
 * The rendering context of a table: everything is asked of the context the
 * table renders in, and it adds the state of the table: its name and data,
 * its rows and columns, the row and stage being rendered, and the range
 * and events of its navigation.
 */
public class TableRenderingContext implements RenderingContext, UIConstants
{
  public TableRenderingContext(RenderingContext context, UINode table)
  {
    // The rows come from the table's table data attribute.
    this(context, table, table.getAttributeValue(context, TABLE_DATA_ATTR));
  }

  /**
   * Creates the context of a table whose rows are the items of the data.
   */
  protected TableRenderingContext(RenderingContext context, UINode table,
                                  Object data)
  {
    _parent = context;
    _table = table;
    // The id is preferred over the name; with neither, the name is null, and transformFieldName
    // then leaves field names unchanged.
    Object name = table.getAttributeValue(context, ID_ATTR);
    if (name == null)
      name = table.getAttributeValue(context, NAME_ATTR);
    _name = (name == null) ? null : name.toString();
    // Data that is not a DataObjectList becomes an empty list, so the row count is 0 and
    // isEmptyTable is true.
    _data = (data instanceof DataObjectList) ? (DataObjectList)data
                                             : new ListDataObjectList();

    int count = table.getIndexedChildCount(context);
    // There is one entry per indexed child. For children {text, rendered=false, formValue, text}
    // the array is {0,1,2,0}, with 2 shown columns and 1 user-invisible column.
    _hiddenColumns = new int[count];
    int shown = 0;
    for (int i = 0; i < count; i++)
    {
      UINode column = table.getIndexedChild(context, i);
      // Only Boolean.FALSE hides a column; a null or any other rendered value keeps it.
      if (Boolean.FALSE.equals(column.getAttributeValue(context, RENDERED_ATTR)))
        _hiddenColumns[i] = 1;
      else if ("formValue".equals(column.getLocalName()))
      {
        // a column of hidden values shows nothing: it is posted by the
        // hidden fields after the table
        _hiddenColumns[i] = 2;
        _userInvisibleColumns++;
      }
      else
        shown++;
    }
    // ColumnData is given the count of shown columns only, not all indexed children.
    _columnData = new ColumnData(shown, _getList(COLUMN_HEADER_DATA_ATTR));

    DataObjectList rowHeaderData = _getList(ROW_HEADER_DATA_ATTR);
    _rowData = new RowData(this, table.getNamedChild(context, "rowHeaderStamp"),
                           (rowHeaderData == null) ? new ListDataObjectList()
                                                   : rowHeaderData,
                           _getList(ROW_FORMATS_ATTR),
                           _getList(ROW_HEADER_FORMATS_ATTR),
                           _getList(ROW_HEADER_COLUMNS_ATTR));
    // The row count is the data length, and hidden rows are still counted here.
    _rowData.setRowCount(_data.getLength());
  }

  /**
   * Returns the context of the table being rendered, or null outside a
   * table.
   */
  public static TableRenderingContext getTableRenderingContext(
    RenderingContext context)
  {
    // A context that is already a table context is returned as it is; otherwise the lookup goes
    // through XhtmlLafUtils.
    if (context instanceof TableRenderingContext)
      return (TableRenderingContext)context;
    return (TableRenderingContext)XhtmlLafUtils.getCurrentRenderingContext(
      context, TableRenderingContext.class);
  }

  public UINode getTable()
  {
    return _table;
  }

  public String getTableName()
  {
    return _name;
  }

  public DataObjectList getTableData()
  {
    return _data;
  }

  public RowData getRowData()
  {
    return _rowData;
  }

  public ColumnData getColumnData()
  {
    return _columnData;
  }

  public RenderStage getRenderStage()
  {
    return _stage;
  }

  public UINode getColumnHeaderStamp()
  {
    // The stamp is looked up through this context on each call, not cached.
    return _table.getNamedChild(this, "columnHeaderStamp");
  }

  public UINode getSelection()
  {
    return _table.getNamedChild(this, "tableSelection");
  }

  public boolean isEmptyTable()
  {
    return _data.getLength() == 0;
  }

  /**
   * True where the agent takes style classes; else styles are written as
   * elements (bold, font).
   */
  public boolean useStyleAttributes()
  {
    // Only phone agents get style elements; every other agent type uses style attributes.
    return getAgent().getAgentType() != Agent.TYPE_PHONE;
  }

  public boolean useStyleElements()
  {
    return !useStyleAttributes();
  }

  public boolean isUpperControlBarRendered()
  {
    return _upperControlBarRendered;
  }

  public void setUpperControlBarRendered(boolean rendered)
  {
    _upperControlBarRendered = rendered;
  }

  /**
   * True where the table's events are handled in the page, through its
   * proxy script.
   */
  public boolean isProxied()
  {
    return Boolean.TRUE.equals(_table.getAttributeValue(this, PROXIED_ATTR));
  }

  /**
   * True where a multiple selection offers to select all rows.
   */
  public boolean hasSelectAll()
  {
    UINode selection = getSelection();
    // This needs a selection, that the selection is a multiple selection, and that it has a
    // "selectAll" child.
    return (selection != null) &&
           "multipleSelection".equals(selection.getLocalName()) &&
           (selection.getNamedChild(this, "selectAll") != null);
  }

  /** The first row shown, counting from 1. */
  public long getValue()
  {
    return _getLong(VALUE_ATTR, 1);
  }

  public long getMinValue()
  {
    // Defaults to 1 when unset or not a number.
    return _getLong(MIN_VALUE_ATTR, 1);
  }

  /** The number of rows of the whole range, or -1 where it is not known. */
  public long getMaxValue()
  {
    return _getLong(MAX_VALUE_ATTR, -1);
  }

  public int getBlockSize()
  {
    // Without a block size, one block holds every data row.
    return (int)_getLong(BLOCK_SIZE_ATTR, _data.getLength());
  }

  public Object getDestination()
  {
    return _table.getAttributeValue(this, DESTINATION_ATTR);
  }

  public boolean isFormSubmitted()
  {
    return Boolean.TRUE.equals(_table.getAttributeValue(this, FORM_SUBMITTED_ATTR));
  }

  public Object getShowAll()
  {
    return _table.getAttributeValue(this, SHOW_ALL_ATTR);
  }

  public boolean isUnvalidated()
  {
    return Boolean.TRUE.equals(_table.getAttributeValue(this, UNVALIDATED_ATTR));
  }

  public Object getPartialTargets()
  {
    return _table.getAttributeValue(this, PARTIAL_TARGETS_ATTR);
  }

  public int getIndexedColumnCount()
  {
    // This counts every indexed child, hidden ones included.
    return _hiddenColumns.length;
  }

  /**
   * For each indexed child: 0 shown, 1 not rendered, 2 posted as hidden
   * fields only.
   */
  public int[] getHiddenColumns()
  {
    return _hiddenColumns;
  }

  public int getUserInvisibleColumnCount()
  {
    return _userInvisibleColumns;
  }

  /**
   * A row is hidden where its row format says it is not rendered.
   */
  public boolean isRowHidden(int row)
  {
    DataObjectList formats = _rowData.getRowFormats();
    // Rows past the end of the row formats, and rows whose format is null, are shown.
    if ((formats == null) || (row >= formats.getLength()))
      return false;
    DataObject format = formats.getItem(row);
    return (format != null) &&
           Boolean.FALSE.equals(format.selectValue(this, "rendered"));
  }

  public DataObject getHiddenDataObject(int row)
  {
    // The item is read straight from the table data by its row index.
    return _data.getItem(row);
  }

  /**
   * True where the detail of the row is disclosed.
   */
  public boolean isRowDisclosed(int row)
  {
    DataObjectList disclosure = _getList(DETAIL_DISCLOSURE_ATTR);
    // A missing disclosure list or a row outside it counts as not disclosed.
    if ((disclosure == null) || (row < 0) || (row >= disclosure.getLength()))
      return false;
    Object disclosed = disclosure.getItem(row).selectValue(this, "disclosed");
    // A row is disclosed for Boolean.TRUE or the string "true".
    return Boolean.TRUE.equals(disclosed) || "true".equals(disclosed);
  }

  /**
   * Sets whether the fields of the rows post under the table's names
   * ("table:field:row"), and returns the setting before.
   */
  public boolean setUsesTransformedNames(boolean transform)
  {
    // Returning the previous value lets a caller turn the setting off for a part of the rendering
    // and then put it back.
    boolean old = _transformNames;
    _transformNames = transform;
    return old;
  }

  /**
   * Returns the name a field of the current row posts under.
   */
  public String transformFieldName(String name)
  {
    int row = _rowData.getCurrentRow();
    // Names stay unchanged when transformation is off, when no row is current (-1 outside the row
    // loop), or when the table has no name.
    if (!_transformNames || (row < 0) || (_name == null))
      return name;
    // The flag is only ever set to true in this class, so it records that any field was
    // transformed.
    _transformedNames = true;
    // For table "t1", field "amount" and row 3, the table name and "amount:3" are passed to
    // getFlattenedName to form the posted name.
    return FlattenedDataSet.getFlattenedName(_name, name + ":" + row);
  }

  /**
   * True once a field of a row was posted under the table's names.
   */
  public boolean hasTransformedNames()
  {
    return _transformedNames;
  }

  public LookAndFeel getLookAndFeel()
  {
    return _parent.getLookAndFeel();
  }

  public RendererManager getRendererManager()
  {
    return _parent.getRendererManager();
  }

  public String getFacet()
  {
    return _parent.getFacet();
  }

  public LocaleContext getLocaleContext()
  {
    return _parent.getLocaleContext();
  }

  public OutputMethod getOutputMethod() throws IOException
  {
    return _parent.getOutputMethod();
  }

  public Agent getAgent()
  {
    return _parent.getAgent();
  }

  public Configuration getConfiguration()
  {
    return _parent.getConfiguration();
  }

  public ErrorLog getErrorLog()
  {
    return _parent.getErrorLog();
  }

  public URLEncoder getURLEncoder()
  {
    return _parent.getURLEncoder();
  }

  public FormEncoder getFormEncoder()
  {
    return _parent.getFormEncoder();
  }

  public ImageContext getImageContext()
  {
    return _parent.getImageContext();
  }

  public StyleContext getStyleContext()
  {
    return _parent.getStyleContext();
  }

  public PartialPageContext getPartialPageContext()
  {
    return _parent.getPartialPageContext();
  }

  public RenderingContext getParentContext()
  {
    return _parent;
  }

  public String transformName(String name)
  {
    return _parent.transformName(name);
  }

  public String getTranslatedString(String key)
  {
    return _parent.getTranslatedString(key);
  }

  public Object getTranslatedValue(String key)
  {
    return _parent.getTranslatedValue(key);
  }

  public Object getProperty(String namespace, Object key)
  {
    return _parent.getProperty(namespace, key);
  }

  public void setProperty(String namespace, Object key, Object value)
  {
    _parent.setProperty(namespace, key, value);
  }

  public Object getLocalProperty(int ancestorIndex, Object key,
                                 Object defaultValue)
  {
    return _parent.getLocalProperty(ancestorIndex, key, defaultValue);
  }

  public void setLocalProperty(Object key, Object value)
  {
    _parent.setLocalProperty(key, value);
  }

  public DataObject getDataObject(String namespace, String name)
  {
    // This context, not the parent, is handed to the lookup.
    return _parent.getDataObject(this, namespace, name);
  }

  public DataObject getDataObject(RenderingContext context, String namespace,
                                  String name)
  {
    return _parent.getDataObject(context, namespace, name);
  }

  public DataObject getCurrentDataObject()
  {
    // The current data object is held by the parent, so setting it here also changes it for the
    // parent.
    return _parent.getCurrentDataObject();
  }

  public DataObject setCurrentDataObject(DataObject dataObject)
  {
    return _parent.setCurrentDataObject(dataObject);
  }

  public UINode getRenderedAncestorNode(int ancestorIndex)
  {
    return _parent.getRenderedAncestorNode(ancestorIndex);
  }

  public UINode getAncestorNode(int ancestorIndex)
  {
    return _parent.getAncestorNode(ancestorIndex);
  }

  public void pushChild(UINode child, String childName, int childIndex)
  {
    _parent.pushChild(child, childName, childIndex);
  }

  public void popChild()
  {
    _parent.popChild();
  }

  public void pushRenderedChild(RenderingContext currentContext, UINode child)
  {
    _parent.pushRenderedChild(currentContext, child);
  }

  public void popRenderedChild(RenderingContext currentContext)
  {
    _parent.popRenderedChild(currentContext);
  }

  @Override
  public Object clone()
  {
    try
    {
      // Object.clone makes a shallow copy that shares the parent, row data, column data and
      // hidden-column array with the original.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // A CloneNotSupportedException is rethrown unchecked, as an IllegalStateException.
      throw new IllegalStateException(e);
    }
  }

  private DataObjectList _getList(oracle.cabo.ui.AttributeKey key)
  {
    // A value that is not a DataObjectList is read as null.
    Object value = _table.getAttributeValue(_parent, key);
    return (value instanceof DataObjectList) ? (DataObjectList)value : null;
  }

  private long _getLong(oracle.cabo.ui.AttributeKey key, long defaultValue)
  {
    // A Number is used as it is; any other value is parsed from its trimmed text, so " 25 " gives
    // 25, while "abc" or a missing value gives the default.
    Object value = _table.getAttributeValue(this, key);
    if (value instanceof Number)
      return ((Number)value).longValue();
    if (value != null)
    {
      try
      {
        return Long.parseLong(value.toString().trim());
      }
      catch (NumberFormatException e)
      {
        return defaultValue;
      }
    }
    return defaultValue;
  }

  private final RenderingContext _parent;
  private final UINode _table;
  private final String _name;
  private final DataObjectList _data;
  /**
   * One entry per indexed child: 0 for shown, 1 for not rendered, 2 for hidden values.
   */
  private final int[] _hiddenColumns;
  /**
   * Counts the hidden-value (formValue) columns, and is set only in the constructor.
   */
  private int _userInvisibleColumns;
  private final ColumnData _columnData;
  private final RowData _rowData;
  /**
   * Each table context gets its own render stage.
   */
  private final RenderStage _stage = new RenderStage();
  private boolean _upperControlBarRendered;
  /**
   * On by default, so the fields of a row post under the table's names unless a caller turns this
   * off.
   */
  private boolean _transformNames = true;
  private boolean _transformedNames;
}
