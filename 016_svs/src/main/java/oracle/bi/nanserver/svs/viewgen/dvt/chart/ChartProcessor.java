/*
 * Renders a chart view by building a CommonGraph the first time any output is asked for. The
 * composer that fills the graph is chosen by the view's chart type. After that, every export reads
 * from the same cached graph: PNG, SVG, the XML (inline or kept for the SWF path) and the SWF.
 * Canvas width and height are read from the view definition once, in the constructor, and feed
 * both the canvas-size element and the SWF export. Any failure other than BISvsException is
 * wrapped in one.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.composer.BLAChartComposer;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.composer.BaseChartComposer;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.composer.ParetoChartComposer;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.composer.PieChartComposer;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.composer.ScatterChartComposer;
import oracle.dss.graph.CommonGraph;

/**
 * Draws a chart view from its cube through the composer of its type (pies through the pie
 * composer, scatter and Pareto charts through theirs, bars, lines and areas through the
 * bar-line-area composer). The graph is made once and
 * exported in each form asked for.
 */
public class ChartProcessor extends ChartProcessorBase
{
  /**
   * Stays null until the first export; one processor composes its graph only once, however many
   * forms it writes.
   */
  private CommonGraph _graph;
  private int _width;
  private int _height;

  public ChartProcessor(BaseGraphViewDefn chartViewDefn, CubeDataModel cubeModel, String chartClientID,
                        String chartMode, String sLocale)
  {
    super(chartViewDefn, cubeModel, chartClientID, null, null, chartMode, true, false, false, 0, sLocale,
          null, null, null, null);
    // The size is captured here, so changes to the definition made after construction are not
    // seen.
    ChartFormatSpec.CanvasFormat canvas = chartViewDefn.getFormat().getCanvasFormat();
    _width = canvas.width;
    _height = canvas.height;
  }

  private CommonGraph _getGraph() throws BISvsException
  {
    if (_graph == null)
    {
      CommonGraph graph = new CommonGraph();
      BaseChartComposer composer;
      switch (getViewDefn().getChartDisplay().getType())
      {
        case PIE:
          composer = new PieChartComposer(graph, getViewDefn(), getCubeModel());
          break;
        case SCATTER:
          composer = new ScatterChartComposer(graph, getViewDefn(), getCubeModel());
          break;
        case PARETO:
          composer = new ParetoChartComposer(graph, getViewDefn(), getCubeModel());
          break;
        // Every type other than PIE, SCATTER and PARETO falls through to the bar-line-area
        // composer.
        default:
          composer = new BLAChartComposer(graph, getViewDefn(), getCubeModel());
      }
      // The locale has to be set before compose, because the composer uses it while building the
      // graph.
      composer.setLocale(getLocale());
      composer.compose();
      // The graph is cached only after compose returns, so a failed compose leaves _graph null and
      // the next call starts again with a new graph.
      _graph = graph;
    }
    return _graph;
  }

  @Override
  protected void generatePNG(OutputStream out) throws BISvsException
  {
    try
    {
      _getGraph().exportToPNGWithException(out);
    }
    catch (BISvsException e)
    {
      // Already in the service's exception type, so it passes through without wrapping.
      throw e;
    }
    catch (Exception e)
    {
      throw new BISvsException(e);
    }
  }

  @Override
  protected void generateSVG(OutputStream out) throws BISvsException
  {
    try
    {
      _getGraph().exportToSVG(out, 0, "UTF-8");
      // Flushed here so the SVG bytes reach the caller's stream before this method returns.
      out.flush();
    }
    catch (BISvsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new BISvsException(e);
    }
  }

  /** The graph XML without its XML declaration, as it goes inside the chart's XML. */
  private String _exportedXML() throws BISvsException
  {
    try
    {
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      _getGraph().exportToXMLWithException(buf, 0, "UTF-8");
      String xml = buf.toString("UTF-8");
      // Drops the XML declaration up to its first "?>", so '<?xml version="1.0"?><Graph/>' becomes
      // '<Graph/>'. Text with no declaration is returned whole.
      return xml.startsWith("<?xml") ? xml.substring(xml.indexOf("?>") + 2) : xml;
    }
    catch (BISvsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new BISvsException(e);
    }
  }

  @Override
  protected void generateXML(OutputStream out) throws BISvsException
  {
    writeToStream(_exportedXML(), out);
  }

  @Override
  protected void exportToXMLWithExceptionForExportingSWF(StringWriter xmlString) throws BISvsException
  {
    // The SWF path receives the same stripped XML as generateXML.
    xmlString.write(_exportedXML());
  }

  /** The state the client sent back, such as hidden series, is handed on as it came. */
  @Override
  protected void generateChartState(OutputStream out) throws BISvsException
  {
    // With no state sent back, nothing is written.
    if (getChartState() != null)
      writeToStream(getChartState(), out);
  }

  /** This chart has no properties of its own kind. */
  @Override
  protected void generateChartSpecificProperties(OutputStream out) throws BISvsException
  {
  }

  @Override
  protected void generateCanvasSize(OutputStream out) throws BISvsException
  {
    // A 400 by 300 canvas writes "<width>400</width><height>300</height>".
    writeToStream("<width>" + _width + "</width><height>" + _height + "</height>", out);
  }

  @Override
  protected void generateSWF(OutputStream out) throws BISvsException
  {
    try
    {
      // Uses the canvas size captured by the constructor.
      exportToSWFWithException(out, 1, null, _width, _height);
    }
    catch (BISvsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new BISvsException(e);
    }
  }
}
