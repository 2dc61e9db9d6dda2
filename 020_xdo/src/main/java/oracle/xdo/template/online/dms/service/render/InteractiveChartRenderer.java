/*
 * Writes a chart as one XML document for the interactive viewer. Calls go in the order preRender,
 * render, postRender. preRender fills the chart view and, when no writer is set, opens a UTF-8
 * writer over the output stream. render writes the root element, its graph attributes, then the
 * grid data with row labels, column labels and data values, and postRender flushes. On each axis,
 * labels come from the summary views only when the chart has levels there.
 */
package oracle.xdo.template.online.dms.service.render;

import java.io.BufferedOutputStream;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.ChartTemplate;
import oracle.xdo.template.online.dms.api.internal.IChartView;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * Writes a chart for the interactive viewer: the graph element with the chart's graph
 * attributes, and its local grid data (row labels, column labels, and one RowData of cells per
 * row).
 */
public class InteractiveChartRenderer extends ChartRenderer
{
  public InteractiveChartRenderer(IChartView chartView, ChartTemplate chartTemplate)
  {
    super(chartView, chartTemplate);
    mContextPath = chartView.getComponentData().getContextPath();
  }

  public IRenderer.OUTPUT_TYPE getOutputType()
  {
    return IRenderer.OUTPUT_TYPE.CHART;
  }

  void preRender(IViewContext viewContext) throws XDODmsException
  {
    mChartView.populateView(viewContext);
    mGlobalSummaryView = mChartView.getDataSummaryView();
    // A writer that is already set is kept; a new one is created only over a given output stream.
    if (mXmlStreamWriter == null && mOutputStream != null)
    {
      try
      {
        mXmlStreamWriter = XMLOutputFactory.newInstance().createXMLStreamWriter(
          new BufferedOutputStream(mOutputStream), "UTF-8");
      }
      catch (XMLStreamException e)
      {
        throw new XDODmsException("Cannot write the chart", e);
      }
    }
  }

  void render(IViewContext viewContext) throws XDODmsException
  {
    try
    {
      mXmlStreamWriter.writeStartDocument("UTF-8", "1.0");
      mXmlStreamWriter.writeStartElement(mChartTemplate.getRootTagName());
      // The graph attributes must come straight after the root start tag, since a stream writer
      // accepts attributes only before any child content.
      renderChartProperties(viewContext);
      renderChartData(viewContext);
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndDocument();
    }
    catch (XMLStreamException e)
    {
      throw new XDODmsException("Writing the chart failed", e);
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
      throw new XDODmsException("Writing the chart failed", e);
    }
  }

  void renderChartProperties(IViewContext viewContext) throws XMLStreamException
  {
    Map<String, String> attrs = mChartTemplate.getGraphNodeAttributes();
    if (attrs != null)
    {
      for (Map.Entry<String, String> ent : attrs.entrySet())
      {
        mXmlStreamWriter.writeAttribute(ent.getKey(), ent.getValue());
      }
    }
  }

  void renderChartData(IViewContext viewContext) throws XMLStreamException
  {
    mXmlStreamWriter.writeStartElement("LocalGridData");
    // The counts come from the chart view, not from the label lists written below.
    mXmlStreamWriter.writeAttribute("rowCount", String.valueOf(mChartView.getRowCount()));
    mXmlStreamWriter.writeAttribute("colCount", String.valueOf(mChartView.getColCount()));
    IDataSummaryView columnView = mGlobalSummaryView != null ? mGlobalSummaryView.getSubview() : null;

    mXmlStreamWriter.writeStartElement("RowLabels");
    // Without row levels or summary data, renderLabelTexts writes the row labels instead.
    if (mNumRows > 0 && mGlobalSummaryView != null)
    {
      writeRowOrColumnLabels(mGlobalSummaryView, "", true);
    }
    else
    {
      renderLabelTexts();
    }
    mXmlStreamWriter.writeEndElement();

    mXmlStreamWriter.writeStartElement("ColLabels");
    // Falls back to renderLabelTexts in the same way when there are no column levels or no column
    // view.
    if (mNumColumns > 0 && columnView != null)
    {
      writeRowOrColumnLabels(columnView, "", false);
    }
    else
    {
      renderLabelTexts();
    }
    mXmlStreamWriter.writeEndElement();

    mXmlStreamWriter.writeStartElement("DataValues");
    if (mGlobalSummaryView != null)
    {
      // The columns are walked first; then a new presenter list is filled from mMeasurePresenters,
      // and only after that are the rows written from the global summary view.
      if (columnView != null)
      {
        renderSubview(columnView, viewContext, 0);
      }
      // A new list on each call keeps presenters from an earlier render out.
      mMeasurePresenterList = new java.util.ArrayList<MeasurePresenter>();
      updatePresenterList(mMeasurePresenters);
      renderCompositeSummaryView(mGlobalSummaryView, viewContext, 0);
    }
    mXmlStreamWriter.writeEndElement();
    mXmlStreamWriter.writeEndElement();
  }

  /**
   * Writes the measure cells of one row: one cell for each measure column.
   */
  void renderMeasureRow(IDataSummaryView summaryView, IViewContext viewContext) throws XMLStreamException
  {
    // Values are loaded before any presenter writes.
    updateMeasureValues(summaryView);
    for (MeasurePresenter mp : mMeasurePresenters)
    {
      // With no column levels every presenter writes its cells; with column levels only presenters
      // without a group tag do.
      if (mp.getGroupTag() == null || mNumColumns == 0)
      {
        mp.renderMeasureCells(mXmlStreamWriter);
      }
    }
  }
}
