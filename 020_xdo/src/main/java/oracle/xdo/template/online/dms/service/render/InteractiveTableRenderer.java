/*
 * Writes a table view as a streamed XML document for an interactive table client or, when the
 * template has a request column, as a list of values for that column. preRender populates the
 * table view, reads the field views, and opens the document and its root element. render then
 * writes either the list entries or a decoration block followed by a tree model, and postRender
 * closes the root and the document and closes the writer. The tree model is built by mutual
 * recursion: renderGroupView writes a group's summary cells, then either descends into child
 * groups through renderNextGroup or, at the deepest group level, writes one row per detail record.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.api.internal.ITableView;
import oracle.xdo.template.online.dms.api.internal.IndexedRecord;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IFieldView;
import oracle.xdo.template.online.dms.data.SimpleSummaryView;
import oracle.xdo.template.online.dms.service.xpt.XPTAggregateField;
import oracle.xdo.template.online.dms.service.xpt.XPTConditionalFormatting;
import oracle.xdo.template.online.dms.service.xpt.XPTTableColumn;
import oracle.xdo.template.online.dms.service.xpt.XPTTableColumnHeader;
import oracle.xdo.template.online.dms.service.xpt.XPTTotalRow;
import oracle.xdo.template.online.dms.util.DMSDataUtil;

/**
 * Group columns take column indexes 0 to mNumGroups-1 and measure columns take the rest. For
 * example, a table with 2 groups and 5 columns has measures at indexes 2, 3 and 4.
 */
public class InteractiveTableRenderer extends TableRenderer {
  protected static Logger sLog =
    DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");

  public InteractiveTableRenderer(ITableView tableView,
                                  TableTemplate xptTable) {
    super(tableView, xptTable);
  }

  /**
   * Writes one label-decorator per column in list order, holding the header label text followed by
   * the header's CSS attributes. A null list writes nothing.
   */
  void renderHeader(List<XPTTableColumn> tblColumns) throws XMLStreamException {
    if (tblColumns != null) {
      int colCnt = tblColumns.size();
      for (int j = 0; j < colCnt; j++) {
        XPTTableColumnHeader hdr = tblColumns.get(j).getColumnHeader();
        String hdrText = hdr.getLabel();
        mXmlStreamWriter.writeStartElement("label-decorator");
        mXmlStreamWriter.writeStartElement("label");
        mXmlStreamWriter.writeCharacters(hdrText);
        mXmlStreamWriter.writeEndElement();
        Map<String, String> properties = hdr.getCSSAttributes();

        renderProperties(properties);
        mXmlStreamWriter.writeEndElement();
      }
    }

  }

  /**
   * Writes one decorator/tile pair per column in the half-open range [columnStart, columnEnd),
   * carrying that column's CSS attributes. An empty range or a null list writes nothing.
   */
  void renderColumnCellProperties(int columnStart, int columnEnd,
                                  List<XPTTableColumn> tblColumns) throws XMLStreamException {
    if (tblColumns != null) {
      for (int j = columnStart; j < columnEnd; j++) {
        mXmlStreamWriter.writeStartElement("decorator");
        mXmlStreamWriter.writeStartElement("tile");
        Map<String, String> properties =
          tblColumns.get(j).getCSSAttributes();
        renderProperties(properties);
        mXmlStreamWriter.writeEndElement();
        mXmlStreamWriter.writeEndElement();
      }
    }
  }

  /**
   * Emits the tree-decoration block in this order: column headers, then a row-section with
   * total-row styling and group column cell styles, then a measure-section with measure column
   * cell styles. The order matters because each writeEndElement closes the most recently opened
   * element.
   */
  void renderTableDecoration() throws XMLStreamException {
    List<XPTTableColumn> tblColumns = mXptTable.getColumns();
    mXmlStreamWriter.writeStartElement("tree-decoration");
    mXmlStreamWriter.writeStartElement("table-header");
    // header info
    renderHeader(tblColumns);
    mXmlStreamWriter.writeEndElement();

    //cell info
    mXmlStreamWriter.writeStartElement("row-section");

    //row decoration
    int numGroups = getNumberOfGroups();
    // Levels run from 0 to numGroups inclusive, so with 2 groups the levels 0, 1 and 2 are checked
    // for a total row. Levels without a total row are skipped.
    for (int g = 0; g <= numGroups; g++) {
      XPTTotalRow totalRow = mXptTable.getTotalRowAtLevel(g);
      if (totalRow != null) {
        mXmlStreamWriter.writeStartElement("row");
        renderTotalRow(totalRow);
        mXmlStreamWriter.writeEndElement();
      }
    }

    int colCnt = tblColumns.size();
    int startIndex = getNumberOfGroups();
    // group column cell properties
    renderColumnCellProperties(0, startIndex, tblColumns);

    // Closes row-section, so the measure styles land in a sibling element.
    mXmlStreamWriter.writeEndElement();

    mXmlStreamWriter.writeStartElement("measure-section");

    // measure column cell properties
    renderColumnCellProperties(startIndex, colCnt, tblColumns);

    mXmlStreamWriter.writeEndElement();

    mXmlStreamWriter.writeEndElement();
  }


  /**
   * Wraps the whole group tree in tree-model and a d0 element, then renders it from the global
   * summary view at level 0. Nested groups add d1, d2 and so on through renderNextGroup.
   */
  void renderTableBody(IViewContext viewContext) throws XMLStreamException {
    mXmlStreamWriter.writeStartElement("tree-model");
    mXmlStreamWriter.writeStartElement("d0");
    IDataSummaryView globalSummaryView = mTableView.getDataSummaryView();
    // An XDODmsException from the tree is passed on to the caller as an XMLStreamException.
    try {
      renderGroupView(globalSummaryView, viewContext, 0);
    } catch (XDODmsException e) {
      throw new XMLStreamException(e.getMessage(), e);
    }

    mXmlStreamWriter.writeEndElement();
    mXmlStreamWriter.writeEndElement();
  }

  /**
   * Must run before render. It fills the table view and field views that render reads, starts the
   * document, and opens the root element that postRender closes. The root is Report for normal
   * tables and lov when a request column exists.
   */
  @Override
  void preRender(IViewContext viewContext) throws XDODmsException {
    try {
      // must populate view first
      mTableView.populateView(viewContext);
      IComponentData compData = viewContext.getComponentData();
      mFieldViews = compData.getTemplateFieldViews();

      mXmlStreamWriter.writeStartDocument("UTF-8", "1.0");
      String root = !mXptTable.hasRequestColumn() ? "Report" : "lov";
      mXmlStreamWriter.writeStartElement(root);
      mXmlStreamWriter.writeAttribute("has-more-rows", "false");
      mXmlStreamWriter.writeAttribute("cacheKey", mCacheKey);
      // Registers the field view map for dynamic format masks before any row is rendered.
      setDynamicFormatMaskingViews(mIDataFieldViewMap);
    } catch (XMLStreamException e) {
      String errLog = "Pre-Rendering Table failed!";
      sLog.severe(errLog);
      throw new XDODmsException(errLog, e);
    }
  }

  /**
   * Closes the root element opened by preRender, ends the document, then flushes and closes the
   * writer.
   */
  @Override
  void postRender(IViewContext viewContext) throws XDODmsException {
    try {
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndDocument();
      mXmlStreamWriter.flush();
      mXmlStreamWriter.close();
    } catch (XMLStreamException e) {
      String errLog = "Post Rendering Table failed!";
      sLog.severe(errLog);
      throw new XDODmsException(errLog, e);
    }
  }

  /**
   * Writes one element per aggregate field, named by that field's tag name and carrying its CSS
   * attributes.
   */
  void renderTotalRow(XPTTotalRow totalRow) throws XMLStreamException {
    List<XPTAggregateField> agrFlds = totalRow.getAggregateFields();

    for (XPTAggregateField fld : agrFlds) {
      mXmlStreamWriter.writeStartElement(fld.getXptTagName());
      Map<String, String> properties = fld.getCSSAttributes();
      renderProperties(properties);
      mXmlStreamWriter.writeEndElement();
    }
  }

  public int getNumberOfGroups() {
    return mNumGroups;
  }

  @Override
  public IRenderer.OUTPUT_TYPE getOutputType() {
    return IRenderer.OUTPUT_TYPE.IR_TABLE;
  }

  /**
   * Wraps a child group in a level-numbered element (for example d2 for level 2) whose rowspan is
   * the view span, then recurses into renderGroupView at that level.
   */
  void renderNextGroup(IDataSummaryView subSummaryView, IViewContext viewContext,
                       int level) throws XMLStreamException, XDODmsException {
    int span = subSummaryView.getViewSpan();
    mXmlStreamWriter.writeStartElement("d" + level);
    mXmlStreamWriter.writeAttribute("rowspan", String.valueOf(span));
    renderGroupView(subSummaryView, viewContext, level);
    mXmlStreamWriter.writeEndElement();
  }

  /**
   * Returns row-level conditional CSS for the given record index, or null when no table-level
   * conditional formatting is configured.
   */
  private Map<String, String> getGlobalConditionalProperty(int rowIndex) {
    Map<String, String> cssMap = null;
    if (mConditionalFormatting != null)
      cssMap =
          mConditionalFormatting.getConditionalStyling(rowIndex, mIDataFieldViewMap);
    return cssMap;
  }

  /**
   * When row-level CSS exists, it is merged with the column's own conditional formatting and
   * written as one style attribute. Otherwise only the column's conditional style is written, and
   * nothing is written when neither applies. It writes an attribute, so it must be called right
   * after a start element.
   */
  private void writeConditionalPropertiesForCellAt(Map<String, String> cssMap,
                                                   int row, int col) throws XMLStreamException {

    XPTTableColumn tblColumn = mTableColumns.get(col);
    XPTConditionalFormatting ccf = tblColumn.getConditionalFormatting();
    if (cssMap != null) {
      Map<String, String> colCssMap =
          mergeConditionalProperties(ccf, cssMap, row);
      mXmlStreamWriter.writeAttribute("style",
                                      mConditionalFormatting.getStyleValue(colCssMap));
    } else if (ccf != null) {
      String styleVal =
          ccf.getConditionalStyleValue(row, mIDataFieldViewMap);
      if (styleVal != null)
        mXmlStreamWriter.writeAttribute("style", styleVal);
    }
  }

  /**
   * Writes one tr for the record at rowIndex, holding an m cell for each measure column from
   * mNumGroups to mNumColumns-1.
   */
  void renderDetailedRow(IViewContext viewContext,
                         int rowIndex) throws XMLStreamException {

    mXmlStreamWriter.writeStartElement("tr");
    Map<String, String> cssMap = getGlobalConditionalProperty(rowIndex);
    for (int j = mNumGroups; j < mNumColumns; j++) {

      XPTTableColumn tblColumn = mTableColumns.get(j);
      String v = "";

      // Positional columns show the 1-based row number, so record index 4 shows 5.
      if (tblColumn.isPositional()) {
        v = String.valueOf(rowIndex + 1);
      } else {
        v = getCellValue(rowIndex, j);
      }

      mXmlStreamWriter.writeStartElement("m");

      renderTableColumnCellUrl(tblColumn, rowIndex);
      // Style is written before the cell text because attributes cannot follow character content
      // in the stream.
      writeConditionalPropertiesForCellAt(cssMap, rowIndex, j);
      DataFormatter formatter = tblColumn.getDataFormatter();
      // Null or empty values are not formatted. A dynamic mask is applied per row; otherwise the
      // column's fixed format is used.
      if (formatter != null && v != null && !v.isEmpty()) {
        if (formatter.isDynamicFormatMask())
          v = formatter.applyDynamicMask(v, rowIndex);
        else
          v = formatter.apply(v);
      }


      mXmlStreamWriter.writeCharacters(v);
      mXmlStreamWriter.writeEndElement();
    }
    mXmlStreamWriter.writeEndElement();
  }

  /**
   * For non-root levels, writes the group value cell, then the subtotal row for this level if the
   * template defines one. The level 0 root has no group value, only a possible grand subtotal.
   */
  void renderSummaryView(IDataSummaryView summaryView,
                         IViewContext viewContext) throws XMLStreamException {

    int level = summaryView.getLevel();
    TableTemplate tableTemplate =
      (TableTemplate)viewContext.getTemplate();
    if (level > 0) {
      mXmlStreamWriter.writeStartElement("v");
      IData.TYPE dataType = summaryView.getParent().getFieldType();
      // The group's value is the first member of the view ID. It is styled by the group's first
      // record (its start index) and shown in the group column at index level-1, so level 1 uses
      // column 0.
      Object value = summaryView.getViewID().get(0);
      int startIndex = ((SimpleSummaryView)summaryView).getStartIndex();
      Map<String, String> cssMap = getGlobalConditionalProperty(startIndex);
      writeConditionalPropertiesForCellAt(cssMap, startIndex, level - 1);


      XPTTableColumn tblColumn = mTableColumns.get(level - 1);

      renderTableColumnCellUrl(tblColumn, startIndex, false);
      DataFormatter formatter = tblColumn.getDataFormatter();
      String v = DMSDataUtil.convertViewValue(value, dataType, formatter);

      mXmlStreamWriter.writeCharacters(v);

      mXmlStreamWriter.writeEndElement();
    }

    // Subtotal cells are written in aggregate order inside a str element, one m element per value.
    if (tableTemplate.hasSubtotalRowAt(level)) {
      List<Object> aggregateValues = summaryView.getAggregateValues();
      if (aggregateValues != null) {
        mXmlStreamWriter.writeStartElement("str");
        int cellCnt = aggregateValues.size();
        for (int j = 0; j < cellCnt; j++) {
          String strVal =
            getAggregateCellValue(aggregateValues.get(j), level, j);

          mXmlStreamWriter.writeStartElement("m");

          mXmlStreamWriter.writeCharacters(strVal);
          mXmlStreamWriter.writeEndElement();
        }
        mXmlStreamWriter.writeEndElement();
      }
    }

  }

  /**
   * At the deepest level, where level equals mNumGroups, detail rows are written. Above it, each
   * child summary view is rendered one level deeper.
   */
  void renderGroupView(IDataSummaryView summaryView, IViewContext viewContext,
                       int level) throws XMLStreamException, XDODmsException {
    renderSummaryView(summaryView, viewContext);

    if (level == mNumGroups) {

      // When every column is a group column there are no measures, so an empty tr marks the leaf.
      if (mNumGroups == mNumColumns) {
        mXmlStreamWriter.writeStartElement("tr");
        mXmlStreamWriter.writeEndElement();
      } else {
        int recordCnt = 0;
        // recordCnt is local, so the maximum size applies per leaf group, not to the whole table.
        // For example, with a limit of 100 the 101st record of a group flushes and returns, and
        // sibling groups still render.
        int sizeLimit =
          viewContext == null ? Integer.MAX_VALUE : viewContext.getMaxSize();

        List<Integer> indices = summaryView.getViewIndices();

        int rcnt = summaryView.getViewSize();
        // sorting
        IComponentData compData = viewContext.getComponentData();
        // A null result from sortRecordSubset means the rows keep the view's own indices. If those
        // are also null, positions 0 to rcnt-1 are used directly.
        List<IndexedRecord> sortedRecordSubset =
          compData.sortRecordSubset(indices);

        int rowIndex = 0;
        // When bResetGroupRunningTotal is set, initCumulator runs at the start of each leaf group.
        if (bResetGroupRunningTotal) {
          initCumulator();
        }
        if (sortedRecordSubset != null) {
          //sorted
          for (int i = 0; i < rcnt; i++) {
            if (++recordCnt > sizeLimit) {
              mXmlStreamWriter.flush();
              return;
            }
            rowIndex = sortedRecordSubset.get(i).getRecordIndex();
            renderDetailedRow(viewContext, rowIndex);
          }
        } else {
          //unsorted
          for (int i = 0; i < rcnt; i++) {
            if (++recordCnt > sizeLimit) {
              mXmlStreamWriter.flush();
              return;
            }
            rowIndex = indices == null ? i : indices.get(i);
            renderDetailedRow(viewContext, rowIndex);
          }
        }
      }
    } else {
      List<IDataSummaryView> summaryViews = summaryView.getChildren();
      for (IDataSummaryView subSummaryView : summaryViews) {
        renderNextGroup(subSummaryView, viewContext, level + 1);
      }
    }
  }


  /**
   * With a request column, writes the list entries for that column as attributes and v children of
   * the lov root opened by preRender. Otherwise writes the decoration and the body. errLog is set
   * before each branch so the wrapped exception names the step that failed.
   */
  @Override
  void render(IViewContext viewContext) throws XDODmsException {
    String errLog = "";
    try {
      if (mXptTable.hasRequestColumn()) {
        int reqColIndex = mXptTable.getRequestColumnIndex();
        errLog =
            "Processing Table LOVs for column " + reqColIndex;
        IFieldView ifv = mFieldViews.get(reqColIndex);
        List<DataTuple> lovs = generateLOVs(ifv);
        DataFormatter df = mXptTable.getDataFormatter(reqColIndex);
        // LOV size limit per request
        int lovLimitSize = viewContext.getLOVsLimitSize();
        int lovSize = lovs.size();
        mXmlStreamWriter.writeAttribute("actualSize", String.valueOf(lovSize));
        mXmlStreamWriter.writeAttribute("limitSize",
                                        String.valueOf(lovLimitSize));
        int cnt = 0;
        // With a formatter, each v carries the raw string as an attribute and the formatted text
        // as content. Empty values are not formatted.
        if (df != null) {
          for (DataTuple d : lovs) {
            mXmlStreamWriter.writeStartElement("v");
            String val = DMSDataUtil.valueToString(ifv, d);
            String fv = val;
            if (!val.isEmpty())
              fv = df.apply(val);
            mXmlStreamWriter.writeAttribute("raw", val);
            mXmlStreamWriter.writeCharacters(fv);
            mXmlStreamWriter.writeEndElement();
            if (++cnt >= lovLimitSize)
              break;
          }
        } else {
          for (DataTuple d : lovs) {
            mXmlStreamWriter.writeStartElement("v");
            String val = DMSDataUtil.valueToString(ifv, d);
            mXmlStreamWriter.writeCharacters(val);
            mXmlStreamWriter.writeEndElement();
            if (++cnt >= lovLimitSize)
              break;
          }
        }
      } else {
        errLog = "Processing Table ";
        renderTableDecoration();
        renderTableBody(viewContext);
      }

    } catch (XMLStreamException e) {
      errLog = errLog + " failed!";
      sLog.severe(errLog);
      e.printStackTrace();
      throw new XDODmsException(errLog, e);
    } catch (Exception e) {
      errLog = errLog + " failed!";
      sLog.severe(errLog);
      throw new XDODmsException(errLog, e);
    }
  }

}
