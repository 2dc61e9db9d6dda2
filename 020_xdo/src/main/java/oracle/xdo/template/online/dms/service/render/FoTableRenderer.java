/*
 * Renders a table template as XSL-FO: a block holding an xdofo:horizontal-break-table around an
 * fo:table with column widths, one header row and a body. The constructor gathers column data from
 * a TableRenderer and registers one attribute set per header and per column with the owning
 * document renderer. An existing set is reused when the owner already has one with the same
 * properties. The body walks the data summary tree recursively, where levels 1 to mNumGroups are
 * group levels, the leaves write detail rows, and each level can close with a subtotal row. The
 * leading grouping columns are written once per group as cells spanning the group's rows. Cell
 * styling layers row and column conditional formatting, an alternate row colour, URL wrapping,
 * text decoration and data formatting.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.api.internal.ITableView;
import oracle.xdo.template.online.dms.api.internal.IndexedRecord;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;
import oracle.xdo.template.online.dms.service.xpt.XPTConditionalFormatting;
import oracle.xdo.template.online.dms.service.xpt.XPTTable;
import oracle.xdo.template.online.dms.service.xpt.XPTTableColumn;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;

public class FoTableRenderer extends FoViewRenderer
{
  protected static Logger                  sLog                          =
    DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");

  TableRenderer                            mTableRenderer                = null;

  ITableView                               mTableView                    = null;

  int                                      mNumColumns                   = 0;

  List<XPTTableColumn>                     mTableColumns                 =
    null;

  XPTConditionalFormatting                 mConditionalFormatting        =
    null;

  Map<String, IDataFieldView>              mIDataFieldViewMap            =
    null;

  List<IFieldView>                         mFieldViews                   =
    null;

  /**
   * Count of leading columns that are grouping columns; group level n drives column n-1.
   */
  int                                      mNumGroups                    = 0;

  BusinessContext                          mBusinessContext              =
    null;

  List<Double>                             mCumulator                    =
    null;

  /**
   * Per group level, how many detail rows of the current group have been written; 0 means the next
   * row must write the spanning group cell.
   */
  List<Integer>                            mRowPosition                  =
    null;

  /**
   * Per group level, the number of rows the current group's cell spans; it starts at 1 and is
   * replaced by each group's view span.
   */
  List<Integer>                            mRowPositionSpan              =
    null;

  /**
   * Running count of detail rows across the whole table, incremented before the row's cells are
   * written, so a positional column shows 1 for the first row.
   */
  int                                      mTotalRowCnt                  = 0;
  
  /**
   * Rows already written in the current leaf group, reset at each leaf group; its parity picks the
   * alternate background, so the second, fourth, and later rows of a group are shaded.
   */
  int                                      mGroupTotalRowCnt             = 0;
  
  String                                   mAltRowBkColor                = null;
  
  /**
   * Header attribute-set names, one per column, in the same order as the columns.
   */
  List<String>                             mHeaderAttrSetNames           =
    new ArrayList<String>();

  List<String>                             mColumnAttrSetNames           =
    new ArrayList<String>();

  /**
   * Column widths aligned by index with the columns; a null entry writes a table-column with no
   * width.
   */
  List<String>                             mColumnWidths                 =
    new ArrayList<String>();

  /**
   * Hides the superclass field of the same name and is filled from the table view rather than from
   * the template.
   */
  String                                   mContextPath                  =
    null;

  /**
   * The TableRenderer has to exist before initialize runs, because initialize stores attribute-set
   * names on its column objects.
   */
  public FoTableRenderer(TableTemplate xptTable, FoDocumentRenderer owner)
  {
    super(xptTable, owner);
    
    String altColor = xptTable.getAttributes().get("altRowColor");
    if (altColor != null && !altColor.isEmpty())
      mAltRowBkColor = altColor; 
    
    mTableView = (ITableView)mDataView;
    mTableRenderer = new TableRenderer(mTableView, xptTable);
    mTableColumns = mTableRenderer.getTableColumns();
    mNumColumns = mTableRenderer.getColumnCount();
    mCumulator = mTableRenderer.getCumulator();

    initialize();

    mConditionalFormatting = ((XPTTable)xptTable).getConditionalFormatting();
    
    mIDataFieldViewMap = mTableView.getDataFieldViewMap();
    mNumGroups = xptTable.getNumberOfGroups();
    mBusinessContext = mTableView.getBusinessContext();
    mContextPath = mTableView.getContextPath();
    mFieldViews = mTableView.getComponentData().getTemplateFieldViews();

    // Every group level starts at position 0 with span 1, so each group level holds one slot in
    // both lists.
    if (mNumGroups > 0)
    {
      mRowPosition = new ArrayList<Integer>(mNumGroups);
      mRowPositionSpan = new ArrayList<Integer>(mNumGroups);
      for (int j = 0; j < mNumGroups; ++j)
      {
        mRowPosition.add(0);
        mRowPositionSpan.add(1);
      }
    }

    // The TableRenderer gets the same writer, so any URL markup it writes lands inside the cells
    // written here.
    mTableRenderer.setXmlStreamWriter(mXmlStreamWriter);
  }

  /**
   * Registers attribute sets for headers and columns. Names are built from the static shared
   * counter, so they stay unique across all tables; if the counter is at 4, the next new header
   * set is named "hc_5". The column property list is indexed with the header count, so it must
   * have at least that many entries.
   */
  private void initialize()
  {
    List<Map<String, String>> thProperties =
      ((TableTemplate)mTemplate).getTableColumnHeaderFoProperties();

    int colCnt = thProperties != null ? thProperties.size() : 0;
    
    for (int j = 0; j < colCnt; ++j)
    {
      Map<String,String> props = thProperties.get(j);      
      String attrID = mOwner.getAttributeSetName(props);
      
      if (attrID == null)
      {
        attrID = "hc_" + (++FoDocumentRenderer.sAttrSetCount);
        mOwner.registerAttributeSet(attrID, props);
      }
      
      mHeaderAttrSetNames.add(attrID);
    }

    for (int j = 0; j < colCnt; ++j)
    {
      List<Map<String, String>> tcProperties =
        ((TableTemplate)mTemplate).getTableColumnFoProperties();

      Map<String,String> props = tcProperties.get(j);
      
      // Width is taken out of the template's own map before the lookup. It is kept out of the
      // attribute set and written as a table-column width. Columns without a width add a null
      // entry, so mColumnWidths stays aligned with the columns.
      String width = props.remove("width");
      if (width != null)
      {
        mColumnWidths.add(width);
      }
      else
      {
        mColumnWidths.add(null);
      }

      String attrID = mOwner.getAttributeSetName(props);
      
      if (attrID == null)
      {
        attrID = "c_" + (++FoDocumentRenderer.sAttrSetCount);
        mOwner.registerAttributeSet(attrID, props);
      }
      
      mColumnAttrSetNames.add(attrID);
      
      XPTTableColumn tblCol = mTableColumns.get(j);
      tblCol.setAttributeSetName(attrID);
    }
    
    // The data field view map is passed on so the TableRenderer can resolve dynamic format masks
    // per row.
    mIDataFieldViewMap = mTableView.getDataFieldViewMap();
    mTableRenderer.setDynamicFormatMaskingViews(mIDataFieldViewMap);
  }

  /**
   * Writes a single header row with one cell per column; the header attribute-set names and labels
   * must each have at least mNumColumns entries.
   */
  void renderTableHeader() throws XMLStreamException
  {
    mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-header");
    mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-row");

    List<String> headerLabels = ((TableTemplate)mTemplate).getTableHeaderLabels();

    for (int j = 0; j < mNumColumns; ++j)
    {
      String attrSetName = mHeaderAttrSetNames.get(j);
      String label = headerLabels.get(j);
      
      mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-cell");
      mXmlStreamWriter.writeAttribute("xdofo:use-attribute-sets", attrSetName);
      mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "block");
      mXmlStreamWriter.writeAttribute("linefeed-treatment", "preserve");
      mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "inline");
      mXmlStreamWriter.writeCharacters(label);
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndElement();
    }

    mXmlStreamWriter.writeEndElement();
    mXmlStreamWriter.writeEndElement();
  }

  /**
   * Level is 1-based, so slot level-1 is reset. For a level-1 group with a view span of 3, the
   * first detail row writes its column-0 cell with number-rows-spanned 3, and the next two rows
   * leave that column out.
   */
  void renderNextGroup(IDataSummaryView subSummaryView, int level)
    throws XMLStreamException,
           XDODmsException
  {
    int span = subSummaryView.getViewSpan();
    mRowPosition.set(level - 1, 0);
    mRowPositionSpan.set(level - 1, span);
    renderGroupView(subSummaryView, level);
  }

  /**
   * Writes a subtotal row only when the template defines one for this level and the view has
   * aggregate values; each cell's FO properties come from the matching total-row field and are
   * written before the cell's block.
   */
  void renderSummaryView(IDataSummaryView summaryView) throws XMLStreamException
  {
    int level = summaryView.getLevel();

    TableTemplate tTmp = (TableTemplate)mTemplate;
    
    if (tTmp.hasSubtotalRowAt(level))
    {
      List<Object> aggregateValues = summaryView.getAggregateValues();

      if (aggregateValues != null)
      {
        mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-row");

        int cellCnt = aggregateValues.size();

        for (int j = 0; j < cellCnt; ++j)
        {
          String strVal =
            mTableRenderer.getAggregateCellValue(aggregateValues.get(j),
                                                 level,
                                                 j);

          mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-cell");
          
          FieldTemplate fldTmp = tTmp.getTotalRowField(level, j);
          
          writeFoProperties(fldTmp);

          mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "block");
          mXmlStreamWriter.writeCharacters(strVal);
          mXmlStreamWriter.writeEndElement();

          mXmlStreamWriter.writeEndElement();
        }
        mXmlStreamWriter.writeEndElement();
      }
    }
  }

  /**
   * Level 0 is the global view. A view at level mNumGroups is a leaf and writes its detail rows;
   * any other view recurses into its children at level+1. The summary row is written after the
   * rows, so each subtotal follows its group. With no groups, the global view itself is the leaf
   * and all records are written as one group.
   */
  void renderGroupView(IDataSummaryView summaryView, int level)
    throws XMLStreamException,
           XDODmsException
  {
    if (level == mNumGroups)
    {
      List<Integer> indices = summaryView.getViewIndices();

      // When every column is a grouping column, each leaf group writes only its first record,
      // because every cell would repeat the group values.
      if (mNumGroups == mNumColumns)
      {
        int rowIndex = (indices == null) ? 0 : indices.get(0);
        renderDetailedRow(rowIndex);
      }
      else
      {
        int rcnt = summaryView.getViewSize();
        mGroupTotalRowCnt = 0;
        IComponentData compData = mTableView.getComponentData();
        // Rows follow the order returned by sortRecordSubset when it returns a list, which must
        // then hold at least rcnt records. Otherwise they follow the view's indices, or 0 to
        // rcnt-1 when the indices are null.
        List<IndexedRecord> sortedRecordSubset =
          compData.sortRecordSubset(indices);

        int rowIndex = 0;

        if (sortedRecordSubset != null)
        {
          for (int i = 0; i < rcnt; i++)
          {
            rowIndex = sortedRecordSubset.get(i).getRecordIndex();
            renderDetailedRow(rowIndex);
            mGroupTotalRowCnt++;
          }
        }
        else
        {
          for (int i = 0; i < rcnt; i++)
          {
            rowIndex = (indices == null) ? i : indices.get(i);
            renderDetailedRow(rowIndex);
            mGroupTotalRowCnt++;
          }
        }
      }
    }
    else
    {
      List<IDataSummaryView> summaryViews = summaryView.getChildren();

      for (IDataSummaryView subSummaryView : summaryViews)
      {
        renderNextGroup(subSummaryView, level + 1);
      }
    }

    renderSummaryView(summaryView);
  }

  /**
   * The body holds the rows for the whole summary tree, starting at level 0.
   */
  void renderTableBody() throws XMLStreamException
  {
    mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-body");
    IDataSummaryView globalSummaryView = mTableView.getDataSummaryView();

    try
    {
      // Grouping errors stop rendering and are reported by render.
      renderGroupView(globalSummaryView, 0);
    }
    catch (XDODmsException e)
    {
      throw new RuntimeException(e);
    }

    mXmlStreamWriter.writeEndElement();
  }

  /**
   * Grouping columns write a cell only at position 0 of their group and just advance the position
   * otherwise, since the spanning cell above already covers that row. The other columns always
   * write a cell. The row-level conditional style is computed once and passed to every cell.
   */
  void renderDetailedRow(int rowIndex) throws XMLStreamException
  {
    mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-row");
    mTotalRowCnt++;

    Map<String, String> cssMap = 
        (mConditionalFormatting != null) 
          ? mConditionalFormatting.getConditionalStyling(rowIndex, mIDataFieldViewMap)
          : null;
    
    for (int j = 0; j < mNumGroups; j++)
    {
      XPTTableColumn tblColumn = mTableColumns.get(j);

      String v = mTableRenderer.getCellValue(rowIndex, j);

      int currPosition = mRowPosition.get(j);
      if (currPosition == 0)
      {
        renderTableCellGrouped(tblColumn, rowIndex, cssMap, v, mRowPositionSpan.get(j));
        mRowPosition.set(j, 1);
      }
      else
      {
        mRowPosition.set(j, currPosition + 1);
      }
    }

    for (int j = mNumGroups; j < mNumColumns; j++)
    {
      XPTTableColumn tblColumn = mTableColumns.get(j);

      String v = "";
      if (tblColumn.isPositional())
      {
        v = String.valueOf(mTotalRowCnt);        
      }
      else
      {
        v = mTableRenderer.getCellValue(rowIndex, j);
      }
      
      renderTableCell(tblColumn, rowIndex, cssMap, v);
    }

    mXmlStreamWriter.writeEndElement();
  }

  /**
   * Unlike renderTableCell, this also writes the row span and the xdofo repeat flag. All of these
   * attributes must come before renderTableCellBlock, which can add more attributes to this same
   * cell.
   */
  private void renderTableCellGrouped(XPTTableColumn     tblColumn, 
                                      int                rowIndex, 
                                      Map<String,String> cssMap, 
                                      String             v, 
                                      int                rowSpan) 
    throws XMLStreamException
  {
    mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-cell");
    
    mXmlStreamWriter.writeAttribute("xdofo:rowspancell-repeat-nextpage", "true");
    mXmlStreamWriter.writeAttribute("xdofo:use-attribute-sets", tblColumn.getAttributeSetName());
    
    mXmlStreamWriter.writeAttribute("number-rows-spanned", String.valueOf(rowSpan));
    
    renderTableCellBlock(tblColumn, rowIndex, cssMap, v);
    
    mXmlStreamWriter.writeEndElement();
  }

  private void renderTableCell(XPTTableColumn     tblColumn, 
                               int                rowIndex, 
                               Map<String,String> cssMap, 
                               String             v) 
    throws XMLStreamException
  {            
    mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-cell");
    
    mXmlStreamWriter.writeAttribute("xdofo:use-attribute-sets", tblColumn.getAttributeSetName());
    
    renderTableCellBlock(tblColumn, rowIndex, cssMap, v);
    
    mXmlStreamWriter.writeEndElement();
  }

  /**
   * Writes conditional style attributes on the open cell and returns every property it applied, or
   * null when there were none. Column-level values override row-level ones for the same key. The
   * TreeMap writes them in key order. A text-decoration other than "none" is only recorded, so the
   * block can carry it instead of the cell. For example, row {color: red, text-decoration:
   * underline} and column {color: blue} give the cell color=blue and return both entries.
   */
  private Map<String,String> renderConditionalProperties(XPTConditionalFormatting ccf, 
                                                        Map<String, String> cssMap, 
                                                        int rowIndex)
    throws XMLStreamException
  {
    Map<String, String> rendered = null;
    Map<String, String> props = (ccf == null) 
                                  ? null
                                  : ccf.getConditionalStyling(rowIndex, mIDataFieldViewMap);

    if (cssMap == null)
    {
      if (props != null)
      {
        if (rendered == null)
          rendered = new TreeMap<String,String>();
        
        for (Map.Entry<String, String> ent : props.entrySet())
        {
          String key = ent.getKey();
          String value = ent.getValue();
          
          if (key.equals("text-decoration") && !"none".equals(value))
          {
            rendered.put(key, value);
          }
          else
          {
            mXmlStreamWriter.writeAttribute(key, value);
            rendered.put(key, value);
          }
        }
      }
    }
    else
    {
      Map<String, String> mergedProps = new TreeMap<String,String>(cssMap);
      
      if (props != null)
      {
        mergedProps.putAll(props);
      }

      if (rendered == null && mergedProps.size() > 0)
        rendered = new TreeMap<String,String>();
      
      for (Map.Entry<String, String> ent : mergedProps.entrySet())
      {
        String key = ent.getKey();
        String value = ent.getValue();
        
        if (key.equals("text-decoration") && !"none".equals(value))
        {
          rendered.put(key, value);
        }
        else
        {
          mXmlStreamWriter.writeAttribute(key, value);
          rendered.put(key, value);
        }
      }
    }
    
    return rendered;
  }

  private void renderTableCellBlock(XPTTableColumn     tblColumn, 
                                    int                rowIndex, 
                                    Map<String,String> cssMap, 
                                    String             v)
    throws XMLStreamException
  {
    XPTConditionalFormatting ccf = tblColumn.getConditionalFormatting();   
    Map<String, String> rendered = renderConditionalProperties(ccf, cssMap, rowIndex);
    
    // The alternate colour is skipped for grouping columns and when conditional formatting already
    // set a background-color; it has to be written before the block opens so it stays on the cell.
    if ((mAltRowBkColor != null) && !tblColumn.hasGrouping())
    {
      if ((mGroupTotalRowCnt & 0x1) != 0)
      {
        String gbColor = (rendered == null) ? null : rendered.get("background-color");
        if (gbColor == null)
          mXmlStreamWriter.writeAttribute("background-color", mAltRowBkColor);
      }      
    }
    
    String textDecoration = (rendered == null) ? null : rendered.get("text-decoration");
    
    mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "block");
    
    // A true result means an element was opened around the content, and it is closed before the
    // block ends. The text-decoration written next attaches to that element when it exists, and to
    // the block otherwise.
    boolean bUrlApplied = mTableRenderer.renderTableColumnCellUrl(tblColumn, rowIndex, true);
    
    // Conditional decoration wins; otherwise the column's own CSS decoration is used, unless that
    // is "none".
    if (textDecoration != null)
    {
      mXmlStreamWriter.writeAttribute("text-decoration", textDecoration);
    }
    else
    {
      String decoration = tblColumn.getCSSAttributes().get("text-decoration");
      if (decoration != null && !"none".equals(decoration))
      {
        mXmlStreamWriter.writeAttribute("text-decoration", decoration);
      }
    }
    
    DataFormatter formatter = tblColumn.getDataFormatter();
    
    // Only non-empty values are formatted; dynamic masks also take the row index so each row can
    // use its own mask.
    if (formatter != null && v != null && !v.isEmpty())
    {
      if (formatter.isDynamicFormatMask())
        v = formatter.applyDynamicMask(v, rowIndex);
      else
        v = formatter.apply(v);
    }
    
    boolean bMultilineSupport = tblColumn.hasMultilineSupport();

    DMSXmlUtil.renderText(mXmlStreamWriter, v, bMultilineSupport);
        
    if (bUrlApplied)
    { 
      mXmlStreamWriter.writeEndElement();
    }
    
    mXmlStreamWriter.writeEndElement();
  }
  
  /**
   * Template CSS is turned into FO properties and written as attributes on the fo:table, since
   * render calls this right after opening the table.
   */
  void renderComponentBlockProperties()
  {
    Map<String,String> attrs = mTemplate.getCSSAttributes();
    Map<String,String> tblProps = DMSDataUtil.transformAttrs(attrs,null);
    writeFoProperties(tblProps);
  }
  
  /**
   * The view is populated before renderTableBody reads its summary tree. renderProcessLog records
   * each stage that finished, so the severe log shows how far rendering got. XML write errors are
   * rethrown as XDODmsException without a cause, and any other exception, including wrapped
   * grouping errors, keeps its cause.
   */
  @Override
  void render(IViewAccessor viewAccessor) throws XDODmsException
  {
    viewAccessor = deriveCurrentViewAccessor(viewAccessor);
    mTableView.populateView(null);
    String renderProcessLog = "";

    // <block><xdofo:horizontal-break-table><table></table></xdofo:horizontal-break-table></block>
    try
    {
      mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "block");
      mXmlStreamWriter.writeStartElement("xdofo:horizontal-break-table");
      mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table");

      String tblSummary = ((TableTemplate)mTemplate).getSummaryForAccessibility();
      
      mXmlStreamWriter.writeAttribute("xdofo:table-summary", tblSummary);
      // The row-header count is set to the full column count.
      mXmlStreamWriter.writeAttribute("xdofo:row-header-count",
                                    String.valueOf(mNumColumns));

      renderComponentBlockProperties();
      
      // One table-column per collected width entry, written before the header because FO expects
      // column declarations first.
      for (String w : mColumnWidths)
      {
        mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "table-column");
        if (w != null)
          mXmlStreamWriter.writeAttribute("column-width", w);
        mXmlStreamWriter.writeEndElement();
      }

      renderTableHeader();
      renderProcessLog += "Rendering table header succeeded...\n";
      
      renderTableBody();
      renderProcessLog += "Rendering table body succeeded...\n";
      
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndElement();
    }
    catch (XMLStreamException e)
    {
      String errLog = "Rendering table failed in writing xml.";
      renderProcessLog += errLog;
      sLog.severe(renderProcessLog);
      throw new XDODmsException(renderProcessLog);
    }
    catch (Exception ex)
    {
      String errLog = "Rendering table failed unexpectedly.";
      renderProcessLog += errLog;
      sLog.severe(renderProcessLog);
      throw new XDODmsException(renderProcessLog, ex);
    }
  }

}
