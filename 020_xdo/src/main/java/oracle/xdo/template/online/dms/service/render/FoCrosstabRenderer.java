/*
 * Writes one crosstab as an XSL-FO table inside a block. render first rebuilds the inner Grid's
 * measure presenters from the column tree, in the same left-to-right order as the header cells. It
 * then writes the header from the column tree and the body from the row tree. Each body row's
 * measure cells come from those presenters, so the two orders must stay in step. The Grid writes
 * through its own writer reference, so setXmlStreamWriter must run before any row is written.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.ICrosstabView;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * Writes a crosstab of a report as an XSL-FO table: one header row per column level under a
 * corner cell that spans the row header columns, the total column before or after the others
 * when the crosstab has one, then one row per innermost row value with its row header cells and the measure cells of each
 * column, and the total row before or after the body. Subtotal rows and columns are not written.
 */
public class FoCrosstabRenderer extends FoViewRenderer
{
  static final String FO_NS = "http://www.w3.org/1999/XSL/Format";

  ICrosstabView mCrosstabView = null;
  CrosstabTemplate mCrosstabTemplate = null;
  Grid mGrid = null;
  /**
   * Set once in the constructor and used for both the header cells and the presenter order, so the
   * total column sits on the same side in each.
   */
  boolean bTotalColumnBefore = false;

  /**
   * The crosstab's data, presenters and options, shared with the other crosstab renderers.
   */
  static class Grid extends CrosstabRenderer
  {
    Grid(ICrosstabView crosstabView, CrosstabTemplate crosstabTemplate)
    {
      super(crosstabView, crosstabTemplate);
    }

    /**
     * Adds the presenter of each innermost column, in column order.
     */
    void renderSubview(IDataSummaryView summaryView, IViewContext viewContext, int level)
    {
      // A view at depth mNumColumns is an innermost column, so its presenter is added and its
      // children are not visited. Because of the level > 0 test the root itself is never added
      // here; render adds it separately as the total column.
      if (level >= mNumColumns && level > 0)
      {
        setMeasurePresenter(summaryView);
        return;
      }
      for (IDataSummaryView child : summaryView.getChildren())
      {
        renderSubview(child, viewContext, level + 1);
      }
    }

    void renderMeasureRow(IDataSummaryView summaryView, IViewContext viewContext)
      throws XMLStreamException
    {
      // Loads this row's values into the presenters before any of them writes, so every cell shows
      // the row that was passed in.
      updateMeasureValues(summaryView);
      // One group of cells per presenter, in the order render added them, which matches the header
      // columns left to right.
      for (MeasurePresenter mp : mMeasurePresenters)
      {
        mp.renderFoCells(mXmlStreamWriter, MeasurePresenter.ROW_MEASURE, mCrosstabTemplate);
      }
    }

    void renderRowSection(IDataSummaryView globalSummaryView, IViewContext viewContext)
    {
    }

    public OUTPUT_TYPE getOutputType()
    {
      return null;
    }
  }

  public FoCrosstabRenderer(CrosstabTemplate crosstabTemplate, FoDocumentRenderer owner)
  {
    super(crosstabTemplate, owner);
    mCrosstabTemplate = crosstabTemplate;
    mCrosstabView = (ICrosstabView)mDataView;
    mGrid = new Grid(mCrosstabView, crosstabTemplate);
    // Any display value starting with "before" puts the total column first; anything else puts it
    // last.
    bTotalColumnBefore = crosstabTemplate.totalColumnDisplay().startsWith("before");
  }

  /**
   * Writes one table cell holding a single block. A span attribute is left out when it is 1, the
   * XSL-FO default. A null text gives an empty block, so the cell still has the block content a
   * table cell needs.
   */
  private void writeCell(String text, int rows, int columns) throws XMLStreamException
  {
    mXmlStreamWriter.writeStartElement(FO_NS, "table-cell");
    if (rows > 1)
    {
      mXmlStreamWriter.writeAttribute("number-rows-spanned", String.valueOf(rows));
    }
    if (columns > 1)
    {
      mXmlStreamWriter.writeAttribute("number-columns-spanned", String.valueOf(columns));
    }
    mXmlStreamWriter.writeStartElement(FO_NS, "block");
    mXmlStreamWriter.writeCharacters(text == null ? "" : text);
    mXmlStreamWriter.writeEndElement();
    mXmlStreamWriter.writeEndElement();
  }

  /**
   * Collects the column views of each level, in column order.
   */
  private void collectColumns(IDataSummaryView view, int level, List<List<IDataSummaryView>> levels)
  {
    // Column levels are counted from 0, so recursion stops below the innermost level and each list
    // in levels gets the views of one depth, left to right. Example: East and West, each with
    // products A and B, give [East, West] at level 0 and [A, B, A, B] at level 1.
    if (level >= mGrid.mNumColumns)
    {
      return;
    }
    for (IDataSummaryView child : view.getChildren())
    {
      levels.get(level).add(child);
      collectColumns(child, level + 1, levels);
    }
  }

  private void renderHeader(IDataSummaryView columnView) throws XMLStreamException
  {
    int numColumns = mGrid.mNumColumns;
    // Uses at least one column per column value, so a crosstab without measures gets spans of 1
    // rather than 0.
    int measures = Math.max(1, mGrid.mNumMeasures);
    List<List<IDataSummaryView>> levels = new ArrayList<List<IDataSummaryView>>();
    for (int i = 0; i < numColumns; i++)
    {
      levels.add(new ArrayList<IDataSummaryView>());
    }
    if (columnView != null)
    {
      collectColumns(columnView, 0, levels);
    }
    mXmlStreamWriter.writeStartElement(FO_NS, "table-header");
    for (int i = 0; i < numColumns; i++)
    {
      mXmlStreamWriter.writeStartElement(FO_NS, "table-row");
      // The total column label goes only on the first header row, spanning every header row down
      // to the body.
      boolean bTotal = i == 0 && mGrid.bHasTotalColumn;
      if (i == 0)
      {
        // The corner cell spans every header row (numColumns) and one column per row level
        // (mNumRows), covering the space above the row header cells.
        writeCell("", numColumns, mGrid.mNumRows);
      }
      if (bTotal && bTotalColumnBefore)
      {
        writeCell(mCrosstabTemplate.getTotalColumnLabelText(), numColumns, measures);
      }
      for (IDataSummaryView v : levels.get(i))
      {
        // Each column value spans its view span times the measure count. Example: a view span of 3
        // with 2 measures spans 6 columns.
        writeCell(v.getViewID().get(0).toString(), 1, v.getViewSpan() * measures);
      }
      if (bTotal && !bTotalColumnBefore)
      {
        writeCell(mCrosstabTemplate.getTotalColumnLabelText(), numColumns, measures);
      }
      mXmlStreamWriter.writeEndElement();
    }
    mXmlStreamWriter.writeEndElement();
  }

  /**
   * Writes a row at each innermost row view, opening it with the header cells of the views that
   * start there.
   */
  private void renderRows(IDataSummaryView view, int level, List<IDataSummaryView> starting)
    throws XMLStreamException
  {
    // At depth mNumRows the view is an innermost row, so one table row is written for it.
    if (level >= mGrid.mNumRows)
    {
      mXmlStreamWriter.writeStartElement(FO_NS, "table-row");
      // Only views that begin at this row are still in the list. The first leaf under a parent
      // writes the parent's cell, spanning its view span in rows. Clearing the list means later
      // leaves under the same parent write only their own cells. Example: East with cities X and Y
      // gives rows [East, X, ...] and [Y, ...].
      for (IDataSummaryView s : starting)
      {
        writeCell(s.getViewID().get(0).toString(), s.getViewSpan(), 1);
      }
      starting.clear();
      // Grid.renderMeasureRow does not read its view context, so null is passed.
      mGrid.renderMeasureRow(view, null);
      mXmlStreamWriter.writeEndElement();
      return;
    }
    for (IDataSummaryView child : view.getChildren())
    {
      // Added before recursing so that a parent's cell comes before its children's cells in the
      // same row.
      starting.add(child);
      renderRows(child, level + 1, starting);
    }
  }

  private void renderTotalRow() throws XMLStreamException
  {
    mXmlStreamWriter.writeStartElement(FO_NS, "table-row");
    // The label spans all row header columns, taking the place of the row header cells.
    writeCell(mCrosstabTemplate.getTotalRowLabelText(), 1, mGrid.mNumRows);
    for (MeasurePresenter mp : mGrid.getMeasurePresenters())
    {
      // Uses the same presenters as the body rows, so the total cells line up under the same
      // columns.
      mp.renderFoCells(mXmlStreamWriter, MeasurePresenter.ROW_TOTAL, mCrosstabTemplate);
    }
    mXmlStreamWriter.writeEndElement();
  }

  void render(IViewAccessor viewAccessor) throws XDODmsException
  {
    deriveCurrentViewAccessor(viewAccessor);
    // The global summary view is read only after populateView. Its subview is the column tree and
    // its children form the row tree.
    mCrosstabView.populateView(null);
    IDataSummaryView global = mCrosstabView.getSummaryView();
    mGrid.setXmlStreamWriter(mXmlStreamWriter);
    // Clears presenters left over from an earlier render, so a second render does not duplicate
    // the measure columns.
    mGrid.mMeasurePresenters.clear();
    try
    {
      IDataSummaryView columnView = global != null ? global.getSubview() : null;
      if (columnView != null)
      {
        // With no column levels, the root column view's presenter is added just as a total
        // column's would be.
        boolean bTotal = mGrid.bHasTotalColumn || mGrid.mNumColumns == 0;
        // Adding the total presenter before or after the walk keeps its cells on the same side as
        // the total label in the header.
        if (bTotal && bTotalColumnBefore)
        {
          mGrid.setMeasurePresenter(columnView);
        }
        mGrid.renderSubview(columnView, null, 0);
        if (bTotal && !bTotalColumnBefore)
        {
          mGrid.setMeasurePresenter(columnView);
        }
      }
      mXmlStreamWriter.writeStartElement(FO_NS, "block");
      mXmlStreamWriter.writeStartElement(FO_NS, "table");
      mXmlStreamWriter.writeAttribute("border-collapse", "collapse");
      renderHeader(columnView);
      mXmlStreamWriter.writeStartElement(FO_NS, "table-body");
      if (mGrid.bHasTotalRowBefore)
      {
        renderTotalRow();
      }
      if (global != null)
      {
        renderRows(global, 0, new ArrayList<IDataSummaryView>());
      }
      if (mGrid.bHasTotalRowAfter)
      {
        renderTotalRow();
      }
      // Closes table-body, table and the outer block, in that order.
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndElement();
    }
    catch (XMLStreamException e)
    {
      throw new XDODmsException("Rendering crosstab failed in writing xml.", e);
    }
  }
}
