/*
 * Sets up crosstab rendering from a view and its template. The constructor turns the template's
 * total and subtotal settings into flags. preRender fills the view, takes its global summary and
 * opens a UTF-8 XML writer if needed. render writes a crosstab element: first the C0 column
 * section, which creates one MeasurePresenter per column of measures, then the row section, which
 * subclasses supply. updateMeasureValues then loads each presenter with the measures of the
 * current row view.
 */
package oracle.xdo.template.online.dms.service.render;

import java.io.BufferedOutputStream;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.ICrosstabView;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * Base of the crosstab renderers: reads the total and subtotal options of the crosstab, builds
 * its data view, and keeps one measure presenter for each column of measures. The column section
 * is written first, which creates the presenters, then the row section.
 */
public abstract class CrosstabRenderer extends GridRenderer
{
  /**
   * Supplies the summary views, intersection indices and repeatable field map used for rendering.
   */
  ICrosstabView mCrosstabView = null;
  /**
   * Supplies the row, column and measure field counts and the total and subtotal settings.
   */
  CrosstabTemplate mCrosstabTemplate = null;

  boolean bHasTotalRowBefore = false;
  boolean bHasTotalRowAfter = false;
  boolean bHasTotalColumn = false;
  boolean bHasSubtotalColumn = false;
  boolean bHasSubtotalColumnBefore = false;
  boolean bSubtotalColBefore = false;
  boolean bSubtotalColBeforeIndent = false;
  boolean bSubtotalColBeforeOutline = false;
  boolean bSubtotalColAfter = false;
  boolean bSubtotalColAfterIndent = false;
  boolean bSubtotalColAfterOutline = false;
  boolean bSubtotalRowBeforeIndent = false;
  boolean bSubtotalRowBeforeOutline = false;
  boolean bSubtotalRowAfterIndent = false;
  boolean bSubtotalRowAfterOutline = false;

  public CrosstabRenderer(ICrosstabView crosstabView, CrosstabTemplate crosstabTemplate)
  {
    super(crosstabView.getBusinessContext());
    mCrosstabView = crosstabView;
    mCrosstabTemplate = crosstabTemplate;
    mContextPath = crosstabView.getContextPath();
    mNumRows = crosstabTemplate.getRowFieldCount();
    mNumColumns = crosstabTemplate.getColumnFieldCount();
    mNumMeasures = crosstabTemplate.getMeasureFieldCount();
    mIntersectionIndices = crosstabView.getIntersectionIndices();
    mRepeatableFieldMap = crosstabView.getRepeatableFieldMap();

    // A total row goes before only when its display is "before"; any other display puts it after.
    // Without a total row, both flags stay false.
    bHasTotalRowBefore = crosstabTemplate.hasTotalRow() && "before".equals(crosstabTemplate.totalRowDisplay());
    bHasTotalRowAfter = crosstabTemplate.hasTotalRow() && !bHasTotalRowBefore;
    bHasTotalColumn = crosstabTemplate.hasTotalColumn();
    bHasSubtotalColumn = crosstabTemplate.hasSubtotalColumn();

    // When column subtotals are on and a position is given, exactly one of the six position flags
    // is true.
    CrosstabTemplate.SUBTOTAL col = crosstabTemplate.subtotalColumn();
    if (bHasSubtotalColumn && col != null)
    {
      bSubtotalColBefore = col == CrosstabTemplate.SUBTOTAL.BEFORE;
      bSubtotalColBeforeIndent = col == CrosstabTemplate.SUBTOTAL.BEFORE_INDENT;
      bSubtotalColBeforeOutline = col == CrosstabTemplate.SUBTOTAL.BEFORE_OUTLINE;
      bSubtotalColAfter = col == CrosstabTemplate.SUBTOTAL.AFTER;
      bSubtotalColAfterIndent = col == CrosstabTemplate.SUBTOTAL.AFTER_INDENT;
      bSubtotalColAfterOutline = col == CrosstabTemplate.SUBTOTAL.AFTER_OUTLINE;
      // Groups the three "before" positions into one test.
      bHasSubtotalColumnBefore = bSubtotalColBefore || bSubtotalColBeforeIndent || bSubtotalColBeforeOutline;
    }
    CrosstabTemplate.SUBTOTAL row = crosstabTemplate.subtotalRow();
    // For row subtotals only the indent and outline positions get flags, so plain BEFORE or AFTER
    // leaves all four false.
    if (crosstabTemplate.hasSubtotalRow() && row != null)
    {
      bSubtotalRowBeforeIndent = row == CrosstabTemplate.SUBTOTAL.BEFORE_INDENT;
      bSubtotalRowBeforeOutline = row == CrosstabTemplate.SUBTOTAL.BEFORE_OUTLINE;
      bSubtotalRowAfterIndent = row == CrosstabTemplate.SUBTOTAL.AFTER_INDENT;
      bSubtotalRowAfterOutline = row == CrosstabTemplate.SUBTOTAL.AFTER_OUTLINE;
    }
  }

  /**
   * Adds a presenter for the measures of a column view: the total column at level 0, a subtotal
   * column above the last column level, a plain measure column at it.
   */
  void setMeasurePresenter(IDataSummaryView summaryView)
  {
    int level = summaryView.getLevel();
    // With 2 column fields, level 0 is the total column, level 1 a subtotal column and level 2 a
    // plain measure column.
    int columnType = level == 0 ? MeasurePresenter.COL_TOTAL :
                     (level < mNumColumns ? MeasurePresenter.COL_SUBTOTAL : MeasurePresenter.COL_MEASURE);
    MeasurePresenter mp = new MeasurePresenter(mCrosstabTemplate, summaryView.getViewIDPath(),
                                               mNumMeasures, columnType);
    List<Object> values = summaryView.getAggregateValues();
    // The same aggregate list serves as both the global values and the starting current values.
    mp.setGlobalValues(values);
    mp.setValues(values);
    mMeasurePresenters.add(mp);
  }

  /**
   * Sets each presenter's values to the measures of the given row view in that presenter's
   * column.
   */
  void updateMeasureValues(IDataSummaryView sv)
  {
    int cnt = mMeasurePresenters.size();
    // Intersection indices are kept per row level. A missing map, or a null or empty list, makes
    // every presenter take the row's full aggregate list.
    List<Integer> intIndices = mIntersectionIndices != null ? mIntersectionIndices.get(sv.getLevel()) : null;
    for (int i = 0; i < cnt; i++)
    {
      MeasurePresenter mp = mMeasurePresenters.get(i);
      // A total column always takes the row's full aggregates, whatever the intersection indices
      // are.
      if (mp.isTotalColumn() || intIndices == null || intIndices.isEmpty())
      {
        mp.setValues(sv.getAggregateValues());
      }
      else
      {
        updateValues(sv, mp, intIndices.toArray(new Integer[0]));
      }
    }
  }

  void preRender(IViewContext viewContext) throws XDODmsException
  {
    // The view must be populated before its summary view is read.
    mCrosstabView.populateView(viewContext);
    mGlobalSummaryView = mCrosstabView.getSummaryView();
    // A writer that is already set is kept. A new one is made only when an output stream exists,
    // and it is buffered.
    if (mXmlStreamWriter == null && mOutputStream != null)
    {
      try
      {
        mXmlStreamWriter = XMLOutputFactory.newInstance().createXMLStreamWriter(
          new BufferedOutputStream(mOutputStream), "UTF-8");
      }
      catch (XMLStreamException e)
      {
        throw new XDODmsException("Cannot write the crosstab", e);
      }
    }
  }

  /**
   * Writes the crosstab element: the column section, whose views create the measure presenters,
   * then the row section.
   */
  void render(IViewContext viewContext) throws XDODmsException
  {
    try
    {
      mXmlStreamWriter.writeStartDocument("UTF-8", "1.0");
      mXmlStreamWriter.writeStartElement("crosstab");
      mXmlStreamWriter.writeAttribute("rows", String.valueOf(mNumRows));
      mXmlStreamWriter.writeAttribute("columns", String.valueOf(mNumColumns));
      mXmlStreamWriter.writeAttribute("measures", String.valueOf(mNumMeasures));
      mXmlStreamWriter.writeStartElement("C0");
      // Assumes preRender has run, since the writer and global summary view come from it.
      IDataSummaryView columnView = mGlobalSummaryView != null ? mGlobalSummaryView.getSubview() : null;
      if (columnView != null)
      {
        // With no column fields there is only the grand measures column, so its presenter is made
        // here just as it is for a total column.
        if (bHasTotalColumn || mNumColumns == 0)
        {
          setMeasurePresenter(columnView);
        }
        renderSubview(columnView, viewContext, 0);
      }
      mXmlStreamWriter.writeEndElement();
      if (mGlobalSummaryView != null)
      {
        // Runs after the column section so that updateMeasureValues finds the presenters it
        // created.
        renderRowSection(mGlobalSummaryView, viewContext);
      }
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndDocument();
    }
    catch (XMLStreamException e)
    {
      throw new XDODmsException("Writing the crosstab failed", e);
    }
  }

  void postRender(IViewContext viewContext) throws XDODmsException
  {
    try
    {
      mXmlStreamWriter.flush();
    }
    catch (XMLStreamException e)
    {
      throw new XDODmsException("Writing the crosstab failed", e);
    }
  }

  abstract void renderRowSection(IDataSummaryView globalSummaryView, IViewContext viewContext)
    throws XMLStreamException;
}
