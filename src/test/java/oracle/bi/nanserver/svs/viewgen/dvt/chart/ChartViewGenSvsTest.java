package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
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
  @Test
  public void generatesChartAsPngAndSvg() throws Exception
  {
    XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(
        "<saw:view xmlns:saw=\"com.garbeno.analytics.web/report/v1\" name=\"chart0\" caption=\"Revenue by Region\">"
        + "<saw:display type=\"bar\" subtype=\"default\"/><saw:canvasFormat width=\"500\" height=\"280\"/></saw:view>"));
    r.nextTag();
    ChartViewDefn chart = new ChartViewDefn();
    chart.fromXML(r);

    CubeDataModelBuilder cube = new CubeDataModelBuilder();
    Layer region = new Layer("Region", false);
    region.addValue("East", "East");
    region.addValue("West", "West");
    cube.getEdge(EdgeType.ROW_EDGE).addLayer(region);
    Layer measure = new Layer("Measures", true);
    measure.addValue("Revenue", "Revenue");
    cube.getEdge(EdgeType.COLUMN_EDGE).addLayer(measure);
    cube.addDataRow(Collections.singletonList(cell(1200.0)));
    cube.addDataRow(Collections.singletonList(cell(3700.0)));

    ChartViewGenSvs svs = BISvsManager.getChartViewGenSvs();
    ChartViewGenSvsOpts opts = new ChartViewGenSvsOpts();
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    opts.ostream = new DataOutputStream(png);
    opts.outputForm = OutputForm.PNG;
    assertTrue(svs.generateView(chart, cube, opts));
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
    assertEquals(500, image.getWidth());
    assertEquals(280, image.getHeight());

    ByteArrayOutputStream svg = new ByteArrayOutputStream();
    opts.ostream = new DataOutputStream(svg);
    opts.outputForm = OutputForm.SVG;
    assertTrue(svs.generateView(chart, cube, opts));
    String text = svg.toString("UTF-8");
    assertTrue(text, text.contains("<svg") && text.contains("Revenue by Region") && text.contains("West"));

    // the XML form is deflated and Base64 encoded
    ByteArrayOutputStream xml = new ByteArrayOutputStream();
    opts.ostream = new DataOutputStream(xml);
    opts.outputForm = OutputForm.XML;
    assertTrue(svs.generateView(chart, cube, opts));
    InputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(xml.toByteArray())));
    ByteArrayOutputStream inflated = new ByteArrayOutputStream();
    for (int b; (b = in.read()) != -1; )
      inflated.write(b);
    text = inflated.toString("UTF-8");
    assertTrue(text, text.startsWith("<biDVTGraph><graphXML><Graph graphType=\"BAR_VERT_CLUST\">")
        && text.endsWith("<biGraphSize><width>500</width><height>280</height></biGraphSize></biDVTGraph>"));
  }

  private static Map<CellProperty, Object> cell(double value)
  {
    Map<CellProperty, Object> cell = new EnumMap<CellProperty, Object>(CellProperty.class);
    cell.put(CellProperty.DEFAULT_VALUE, value);
    cell.put(CellProperty.FORMATTED_VALUE, String.valueOf(value));
    return cell;
  }
}
