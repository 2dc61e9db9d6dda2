/*
 * Renders charts through the chart view generation service from one small cube and checks the PNG,
 * SVG and XML output. view parses a saw:view definition from a display element, fixed selections
 * and a canvas element. generate runs the service into a byte stream and returns either the PNG's
 * width or the output text, and cell builds one data cell. The same cube serves every chart: East
 * and West on the row edge and a single Revenue measure on the column edge.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import javax.imageio.ImageIO;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.common.OutputForm;
import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModelBuilder;
import oracle.bi.nanserver.svs.datamodel.Layer;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.service.BISvsManager;

import org.junit.Test;

public class ChartViewGenSvsTest
{
  private static ChartViewDefn view(String display, String canvas) throws Exception
  {
    XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(
        "<saw:view xmlns:saw=\"com.garbeno.analytics.web/report/v1\" name=\"chart0\">" + display
        + "<saw:selections><saw:category columnID=\"c0\"/><saw:measure columnID=\"Revenue\" measureType=\"y\"/></saw:selections>"
        + canvas + "</saw:view>"));
    // nextTag moves the reader onto the saw:view start element, so the reader stands there when
    // fromXML receives it.
    r.nextTag();
    ChartViewDefn chart = new ChartViewDefn();
    chart.fromXML(r);
    return chart;
  }

  private static String generate(ChartViewDefn chart, CubeDataModelBuilder cube, OutputForm form) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ChartViewGenSvsOpts opts = new ChartViewGenSvsOpts();
    // Each call writes into a fresh buffer with a fresh options object, so output from earlier
    // calls never mixes in.
    opts.ostream = new DataOutputStream(out);
    opts.outputForm = form;
    assertTrue(BISvsManager.getChartViewGenSvs().generateView(chart, cube, opts));
    // For PNG the bytes are decoded as an image and only its width is returned, for example "500"
    // for the bar chart's canvas. The other forms are read as UTF-8 text.
    return form == OutputForm.PNG ? String.valueOf(ImageIO.read(new ByteArrayInputStream(out.toByteArray())).getWidth())
                                  : out.toString("UTF-8");
  }

  /** A bar chart, a pie and a Pareto chart, each through its composer, from one cube. */
  @Test
  public void drawsChartsThroughTheirComposers() throws Exception
  {
    CubeDataModelBuilder cube = new CubeDataModelBuilder();
    Layer region = new Layer("c0", false);
    region.addValue("East", "East");
    region.addValue("West", "West");
    cube.getEdge(EdgeType.ROW_EDGE).addLayer(region);
    Layer measure = new Layer("Measures", true);
    measure.addValue("Revenue", "Revenue");
    cube.getEdge(EdgeType.COLUMN_EDGE).addLayer(measure);
    // Rows follow the row-edge order, so East gets 1200.0 and West gets 3700.0.
    cube.addDataRow(Collections.singletonList(cell(1200.0)));
    cube.addDataRow(Collections.singletonList(cell(3700.0)));

    // bar: a custom title, the scale's maximum fixed at 5000, one bar per region in its colour
    ChartViewDefn bar = view("<saw:display type=\"bar\" subtype=\"default\"/>",
        "<saw:canvasFormat width=\"500\" height=\"280\"><saw:title mode=\"custom\"><saw:caption>Revenue by Region"
        + "</saw:caption></saw:title></saw:canvasFormat>");
    // The PNG's width matches the canvas width of 500 given in the bar's definition.
    assertEquals("500", generate(bar, cube, OutputForm.PNG));
    String svg = generate(bar, cube, OutputForm.SVG);
    assertTrue(svg, svg.contains("Revenue by Region") && svg.contains(">West<") && svg.contains("<rect")
        && svg.contains("rgb(204,102,51)") && !svg.contains("<path"));
    // the XML form is deflated and Base64 encoded
    InputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(
        generate(bar, cube, OutputForm.XML))));
    ByteArrayOutputStream inflated = new ByteArrayOutputStream();
    // Reads the inflated stream byte by byte until read returns -1 at its end.
    for (int b; (b = in.read()) != -1; )
      inflated.write(b);
    String xml = inflated.toString("UTF-8");
    assertTrue(xml, xml.startsWith("<biDVTGraph><graphXML><Graph graphType=\"BAR_VERT_CLUST\">")
        && xml.endsWith("<biGraphSize><width>500</width><height>280</height></biGraphSize></biDVTGraph>"));

    // pie: no title given, so the measures make it; each region is a slice named in the legend
    ChartViewDefn pie = view("<saw:display type=\"pie\"/>", "<saw:canvasFormat width=\"400\" height=\"300\"/>");
    assertEquals("400", generate(pie, cube, OutputForm.PNG));
    svg = generate(pie, cube, OutputForm.SVG);
    assertTrue(svg, svg.contains(">Revenue<") && svg.contains(">East<") && svg.contains(">West<")
        && svg.contains("<path") && svg.contains("rgb(204,102,51)"));

    // Pareto: the regions as bars, largest first, and their running share as a line
    ChartViewDefn pareto = view("<saw:display type=\"pareto\"/>", "<saw:canvasFormat width=\"400\" height=\"300\"/>");
    // West, at 3700.0, is larger than East at 1200.0, so it must come first. The bars are rect
    // elements and the running share is a path.
    svg = generate(pareto, cube, OutputForm.SVG);
    assertTrue(svg, svg.indexOf(">West<") < svg.indexOf(">East<") && svg.contains("<rect") && svg.contains("<path"));
  }

  private static Map<CellProperty, Object> cell(double value)
  {
    // Each cell carries its raw value and a formatted string; String.valueOf(1200.0) gives
    // "1200.0".
    Map<CellProperty, Object> cell = new EnumMap<CellProperty, Object>(CellProperty.class);
    cell.put(CellProperty.DEFAULT_VALUE, value);
    cell.put(CellProperty.FORMATTED_VALUE, String.valueOf(value));
    return cell;
  }
}
