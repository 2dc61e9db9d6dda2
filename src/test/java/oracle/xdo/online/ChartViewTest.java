/*
 * Builds a chart from a sample data file and a layout template, then draws it three ways as the
 * viewer does. The data is copied to a temporary file, typed by field path and loaded into data
 * services, whose chart service renders the template's chart to graph XML. That one graph XML
 * string feeds a graph wrapper twice: once as the graph itself, and once, with the template text,
 * in the chart context of the interactive writer callback. The wrapper is configured and given its
 * XML before the PNG, SVG and interactive XML exports.
 */
package oracle.xdo.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import oracle.xdo.online.dvt.GraphWrapper;
import oracle.xdo.online.interactive.ChartContext;
import oracle.xdo.online.interactive.InteractiveGraphXMLWriterCallback;
import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IDataServices;
import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.mediation.ServiceMediator;

import org.junit.Test;

/**
 * A chart of a layout template is rendered by the chart service to graph XML and drawn from it
 * as the viewer does: as PNG and SVG, and as interactive XML whose items filter on their region.
 */
public class ChartViewTest
{
  /**
   * Reads a classpath resource into a byte array. A name without a leading slash is looked up
   * beside this class's package. A missing resource gives a null stream, so the first read fails
   * with a NullPointerException.
   */
  private static byte[] read(String name) throws Exception
  {
    InputStream in = ChartViewTest.class.getResourceAsStream(name);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    // The loop ends when read returns -1 at the end of the stream.
    for (int n; (n = in.read(buf)) > 0; )
    {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toByteArray();
  }

  @Test
  public void chartToPngSvgAndInteractiveXml() throws Exception
  {
    // The data set context takes a File, so the resource's bytes are written out first;
    // deleteOnExit removes the copy when the JVM exits.
    File data = File.createTempFile("sales", ".xml");
    data.deleteOnExit();
    FileOutputStream fos = new FileOutputStream(data);
    fos.write(read("/oracle/xdo/template/online/dms/mediation/sales.xml"));
    fos.close();
    // Keys are the fields' XPaths and values their type names: REGION is read as text and AMOUNT
    // as a number.
    Map<String, String> types = new HashMap<String, String>();
    types.put("/DATA/ROW/REGION", "text");
    types.put("/DATA/ROW/AMOUNT", "number");

    IDataServices ds = ServiceMediator.instance().createDataServices(
      ServiceMediator.instance().createDataSetContext(data, types, Locale.US, "UTC"));
    ds.loadData();
    // The template is kept as a string because it is used twice: as the chart service's input
    // here, and again in the ChartContext with the rendered graph XML.
    String xpt = new String(read("chart.xpt"), "UTF-8");
    ComponentService cs = ds.acquireChartService(new ByteArrayInputStream(xpt.getBytes("UTF-8")));
    IRenderer r = cs.createRenderer();
    ByteArrayOutputStream graphOs = new ByteArrayOutputStream();
    // The cast gives the null argument a static type of List<String>.
    r.render(graphOs, cs.createViewContext(Locale.US, "UTC", (List<String>)null));
    String graphXML = graphOs.toString("UTF-8");
    // The whole graph XML is the failure message, so a mismatch shows what was rendered.
    assertTrue(graphXML, graphXML.contains("<Cell>50.0</Cell><Cell>45.0</Cell>"));

    GraphWrapper graph = new GraphWrapper(graphXML);
    assertFalse(graph.isGauge());
    InteractiveGraphXMLWriterCallback callback = new InteractiveGraphXMLWriterCallback();
    // The chart context pairs the template with the graph XML it produced; the interactive export
    // draws the id ch1 and the REGION filter checked below from it.
    callback.setXptChartContext(new ChartContext(xpt, graphXML));
    graph.setXMLWriterCallback(callback);
    graph.setLocale(Locale.US);
    graph.setDrillingEnabled(true);
    graph.setImageSize(new Dimension(320, 200));
    graph.setXML(graphXML, 0);

    ByteArrayOutputStream png = new ByteArrayOutputStream();
    graph.exportToPNG(png);
    // ImageIO.read returns null for bytes it cannot decode, so a broken PNG fails at getWidth;
    // otherwise the decoded size must be the 320 by 200 set above.
    BufferedImage img = ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
    assertEquals(320, img.getWidth());
    assertEquals(200, img.getHeight());

    ByteArrayOutputStream svg = new ByteArrayOutputStream();
    graph.exportToSVG(svg, 0, null);
    assertTrue(svg.toString("UTF-8").contains("<svg"));

    ByteArrayOutputStream xml = new ByteArrayOutputStream();
    graph.exportToXMLWithException(xml, 0, null);
    String interactive = xml.toString("UTF-8");
    assertTrue(interactive, interactive.contains("id=\"ch1\""));
    assertTrue(interactive, interactive.contains(
      "xdo.app.viewer.GlobalFilter.addFilter({id: 'ch1', filter:[{field: '/DATA/ROW/REGION', value: 'West'}]});"));
  }
}
