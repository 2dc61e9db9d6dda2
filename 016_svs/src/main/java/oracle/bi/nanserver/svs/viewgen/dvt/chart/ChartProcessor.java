package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.ChartTitle;
import oracle.bi.nanserver.svs.metadata.format.Title;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.dss.graph.CommonGraph;

/**
 * Draws a chart view from its cube: as the chart library is shown a cube, each data row is a
 * series, labelled by the row edge's headers, and each data column a group, labelled by the
 * column edge's headers. The graph is made once and exported in each form asked for.
 */
public class ChartProcessor extends ChartProcessorBase
{
  private CommonGraph _graph;
  private int _width;
  private int _height;

  public ChartProcessor(BaseGraphViewDefn chartViewDefn, CubeDataModel cubeModel, String chartClientID,
                        String chartMode, String sLocale)
  {
    super(chartViewDefn, cubeModel, chartClientID, null, null, chartMode, true, false, false, 0, sLocale,
          null, null, null, null);
    ChartFormatSpec.CanvasFormat canvas = chartViewDefn.getFormat().getCanvasFormat();
    _width = canvas.width;
    _height = canvas.height;
  }

  private CommonGraph _getGraph() throws BISvsException
  {
    if (_graph == null)
    {
      CommonGraph graph = new CommonGraph();
      graph.setLocale(getLocale());
      graph.setImageSize(new Dimension(_width, _height));
      try
      {
        graph.setXML(_graphXML(), 0);
      }
      catch (Exception e)
      {
        throw new BISvsException(e);
      }
      _graph = graph;
    }
    return _graph;
  }

  private static String _graphType(ChartDisplay display)
  {
    switch (display.getType())
    {
      case LINE:
        return "LINE_VERT_ABS";
      case AREA:
        return "AREA_VERT_ABS";
      case PIE:
        return "PIE";
      default:
        return display.getSubType() == ChartDisplay.ChartSubType.DEFAULT ? "BAR_VERT_CLUST" : "BAR_VERT_STACK";
    }
  }

  /** The title: the canvas title's caption, else the view's display name; none when hidden. */
  private String _title()
  {
    ChartTitle title = getViewDefn().getFormat().getCanvasFormat().title;
    if (title != null && title.mode == Title.TitleMode.NONE)
      return null;
    if (title != null && title.caption != null)
      return getCaptionText(title.caption);
    return getViewDefn().getDisplayName();
  }

  /** The headers of all layers of an edge at a position, joined by " - ". */
  private String _label(EdgeType edge, int position)
  {
    CubeDataModel cube = getCubeModel();
    StringBuilder label = new StringBuilder();
    for (int layer = 0; layer < cube.getLayerCount(edge); layer++)
    {
      if (label.length() > 0)
        label.append(" - ");
      label.append(cube.getValue(edge, layer, position, CellProperty.FORMATTED_VALUE));
    }
    return label.toString();
  }

  private String _graphXML() throws XMLStreamException
  {
    CubeDataModel cube = getCubeModel();
    int series = cube.getEdgeExtent(EdgeType.DATA_EDGE);
    int groups = cube.getLayerCount(EdgeType.DATA_EDGE);
    StringWriter sw = new StringWriter();
    XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(sw);
    w.writeStartElement("Graph");
    w.writeAttribute("graphType", _graphType(getViewDefn().getChartDisplay()));
    String title = _title();
    if (title != null)
    {
      w.writeEmptyElement("Title");
      w.writeAttribute("text", title);
    }
    w.writeStartElement("LocalGridData");
    w.writeAttribute("rowCount", String.valueOf(series));
    w.writeAttribute("colCount", String.valueOf(groups));
    w.writeStartElement("RowLabels");
    for (int s = 0; s < series; s++)
    {
      w.writeStartElement("Label");
      w.writeCharacters(cube.hasEdge(EdgeType.ROW_EDGE) ? _label(EdgeType.ROW_EDGE, s) : "");
      w.writeEndElement();
    }
    w.writeEndElement();
    w.writeStartElement("ColLabels");
    for (int g = 0; g < groups; g++)
    {
      w.writeStartElement("Label");
      w.writeCharacters(cube.hasEdge(EdgeType.COLUMN_EDGE) ? _label(EdgeType.COLUMN_EDGE, g) : "");
      w.writeEndElement();
    }
    w.writeEndElement();
    w.writeStartElement("DataValues");
    for (int s = 0; s < series; s++)
    {
      w.writeStartElement("RowData");
      for (int g = 0; g < groups; g++)
      {
        Object value = cube.getValue(EdgeType.DATA_EDGE, g, s);
        w.writeStartElement("Cell");
        // an empty or non-numeric cell is left blank: no value is drawn for it
        if (value instanceof Number)
          w.writeCharacters(value.toString());
        w.writeEndElement();
      }
      w.writeEndElement();
    }
    w.writeEndDocument();
    w.close();
    return sw.toString();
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
    xmlString.write(_exportedXML());
  }

  /** The state the client sent back, such as hidden series, is handed on as it came. */
  @Override
  protected void generateChartState(OutputStream out) throws BISvsException
  {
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
    writeToStream("<width>" + _width + "</width><height>" + _height + "</height>", out);
  }

  @Override
  protected void generateSWF(OutputStream out) throws BISvsException
  {
    try
    {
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
