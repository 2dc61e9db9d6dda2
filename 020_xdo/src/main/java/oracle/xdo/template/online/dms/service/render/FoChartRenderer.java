/*
 * Draws a chart as an image inside XSL-FO. render first derives the current view accessor, then
 * has InteractiveChartRenderer write the chart's graph XML into memory over the rows in view.
 * CommonGraph draws that XML as a PNG at the template's pixel size, or 400 by 300 by default. The
 * PNG is embedded as base64 data in an fo:external-graphic inside an fo:block.
 */
package oracle.xdo.template.online.dms.service.render;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.xml.stream.XMLStreamException;

import oracle.dss.graph.CommonGraph;
import oracle.xdo.template.online.dms.api.internal.ChartTemplate;
import oracle.xdo.template.online.dms.api.internal.IChartView;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * Writes a chart of a report as an XSL-FO image: the chart's graph XML, as the chart renderer
 * writes it over the rows in view, is drawn by the graph at the chart's pixel size and put in
 * the document as a PNG of the chart's size in points.
 */
public class FoChartRenderer extends FoViewRenderer
{
  static final String FO_NS = "http://www.w3.org/1999/XSL/Format";

  ChartTemplate mChartTemplate = null;

  public FoChartRenderer(ChartTemplate chartTemplate, FoDocumentRenderer owner)
  {
    super(chartTemplate, owner);
    mChartTemplate = chartTemplate;
  }

  /**
   * Null or empty gives the default. Other text must be a plain integer, or parseInt throws
   * NumberFormatException.
   */
  private static int pixels(String v, int dflt)
  {
    return v == null || v.length() == 0 ? dflt : Integer.parseInt(v);
  }

  void render(IViewAccessor viewAccessor) throws XDODmsException
  {
    // Must run first, since the chart renderer below reads mDataView.
    deriveCurrentViewAccessor(viewAccessor);
    ByteArrayOutputStream graphXML = new ByteArrayOutputStream();
    new InteractiveChartRenderer((IChartView)mDataView, mChartTemplate).render(graphXML, null);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    int width = pixels(mChartTemplate.getImageWidth(), 400);
    int height = pixels(mChartTemplate.getImageHeight(), 300);
    try
    {
      CommonGraph graph = new CommonGraph();
      graph.setLocale(mChartTemplate.getBusinessContext().getLocale());
      graph.setImageSize(new Dimension(width, height));
      // The graph XML is decoded as UTF-8 before it is handed to the graph.
      graph.setXML(graphXML.toString("UTF-8"), 0);
      graph.exportToPNGWithException(png);
    }
    catch (Exception e)
    {
      // Any failure while drawing the graph is wrapped, so callers see only XDODmsException.
      throw new XDODmsException("Drawing the chart failed", e);
    }
    try
    {
      mXmlStreamWriter.writeStartElement(FO_NS, "block");
      mXmlStreamWriter.writeStartElement(FO_NS, "external-graphic");
      // The image is embedded inline as a data URI, so no file is written.
      mXmlStreamWriter.writeAttribute("src", "url('data:image/png;base64,"
                                      + Base64.getEncoder().encodeToString(png.toByteArray()) + "')");
      String foWidth = mChartTemplate.getFoImageWidth();
      String foHeight = mChartTemplate.getFoImageHeight();
      // A size given in the template is taken as a number with "pt" added. Otherwise pixels are
      // scaled by 3/4 with integer division: 400 px gives 300pt, 300 px gives 225pt, and 401 px
      // also gives 300pt.
      mXmlStreamWriter.writeAttribute("content-width", foWidth != null ? foWidth + "pt" : (width * 3 / 4) + "pt");
      mXmlStreamWriter.writeAttribute("content-height", foHeight != null ? foHeight + "pt" : (height * 3 / 4) + "pt");
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndElement();
    }
    catch (XMLStreamException e)
    {
      throw new XDODmsException("Rendering chart failed in writing xml.", e);
    }
  }
}
