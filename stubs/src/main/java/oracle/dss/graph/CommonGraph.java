// Stand-in for the chart library's graph, which is not served: a plain chart drawn with
// java.awt. It reads the graph XML the templates produce:
//   <Graph graphType="BAR_VERT_CLUST|LINE_VERT_ABS|AREA_VERT_ABS|PIE|..."> <Title text=".."/>
//     <LocalGridData colCount=".." rowCount="..">
//       <RowLabels><Label>series</Label>..</RowLabels> <ColLabels><Label>group</Label>..</ColLabels>
//       <DataValues><RowData><Cell>number</Cell>..</RowData>..</DataValues>
//     </LocalGridData></Graph>
// and draws rows as series and columns as groups: clustered bars (any type not named below),
// lines (LINE*), filled lines (AREA*), or a pie of the first series (PIE*), with a title and a
// legend. PNG is written with ImageIO, SVG with Batik's SVG generator. Visual and series
// effects and the data view type are accepted and not drawn; SWF cannot be written. Without
// data it shows the data error text in place of the chart. Its XML writer writes the grid it
// read, asking the XML writer callback for the id and, for each cell while drilling is enabled,
// the custom property and click script.
package oracle.dss.graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import oracle.dss.dataView.XMLWriterCallback;
import oracle.dss.gauge.GaugeXMLWriterCallback;
import oracle.dss.util.ErrorHandler;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CommonGraph
{
  private static final Color[] palette = { new Color(0x33, 0x66, 0x99), new Color(0xcc, 0x66, 0x33),
    new Color(0x66, 0x99, 0x33), new Color(0x99, 0x33, 0x99), new Color(0x33, 0x99, 0x99), new Color(0xcc, 0xaa, 0x33) };

  private final List<ErrorHandler> errorHandlers = new ArrayList<ErrorHandler>();
  private Locale locale = Locale.getDefault();
  private Dimension defaultSize = new Dimension(400, 300);
  private Dimension size;
  private TickLabelCallback tickLabelCallback;
  private DataErrorTextCallback dataErrorTextCallback;
  private XMLWriterCallback xmlWriterCallback;
  private boolean drillingEnabled;
  private String rootName = "Graph";

  private String graphType = "BAR_VERT_CLUST";
  private String title;
  private final List<String> series = new ArrayList<String>();
  private final List<String> groups = new ArrayList<String>();
  private final List<double[]> values = new ArrayList<double[]>();

  public String getVersion()
  {
    return "stand-in 1.0";
  }

  public void addErrorHandler(ErrorHandler h)
  {
    errorHandlers.add(h);
  }

  public void setLocale(Locale l)
  {
    locale = l;
  }

  public void setDefaultImageSize(Dimension d)
  {
    defaultSize = d;
  }

  public void setImageSize(Dimension d)
  {
    size = d;
  }

  public void setVisualEffects(int v)
  {
  }

  public void setSeriesEffect(int v)
  {
  }

  public void setTickLabelCallback(TickLabelCallback c)
  {
    tickLabelCallback = c;
  }

  public void setDataErrorTextCallback(DataErrorTextCallback c)
  {
    dataErrorTextCallback = c;
  }

  public void setXMLWriterCallback(XMLWriterCallback c)
  {
    xmlWriterCallback = c;
  }

  public void setDrillingEnabled(boolean b)
  {
    drillingEnabled = b;
  }

  private void fail(Exception e) throws Exception
  {
    for (ErrorHandler h : errorHandlers)
      h.error(e);
    throw e;
  }

  /** Reads the graph XML; dataView names the kind of view and is not used. */
  public void setXML(String xml, int dataView) throws Exception
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      Element g = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
      rootName = g.getTagName();
      if (g.hasAttribute("graphType"))
        graphType = g.getAttribute("graphType");
      NodeList titles = g.getElementsByTagName("Title");
      title = titles.getLength() > 0 ? ((Element)titles.item(0)).getAttribute("text") : null;
      series.clear();
      groups.clear();
      values.clear();
      labels(g, "RowLabels", series);
      labels(g, "ColLabels", groups);
      NodeList rows = g.getElementsByTagName("RowData");
      for (int r = 0; r < rows.getLength(); r++)
      {
        NodeList cells = ((Element)rows.item(r)).getElementsByTagName("Cell");
        double[] row = new double[cells.getLength()];
        for (int c = 0; c < row.length; c++)
        {
          String t = cells.item(c).getTextContent().trim();
          row[c] = t.length() == 0 ? Double.NaN : Double.parseDouble(t);
        }
        values.add(row);
      }
    }
    catch (Exception e)
    {
      fail(e);
    }
  }

  private static void labels(Element g, String name, List<String> into)
  {
    NodeList l = g.getElementsByTagName(name);
    if (l.getLength() == 0)
      return;
    NodeList labels = ((Element)l.item(0)).getElementsByTagName("Label");
    for (int i = 0; i < labels.getLength(); i++)
      into.add(labels.item(i).getTextContent());
  }

  private Dimension size()
  {
    return size != null ? size : defaultSize;
  }

  private String tick(double v, int axis)
  {
    String text = NumberFormat.getInstance(locale).format(v);
    return tickLabelCallback == null ? text : tickLabelCallback.getTickLabel(new TickLabelInfo(v, text), axis);
  }

  /** Draws the chart on g within the image size. */
  void draw(Graphics2D g)
  {
    Dimension d = size();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, d.width, d.height);
    g.setFont(new Font("SansSerif", Font.PLAIN, 11));
    FontMetrics fm = g.getFontMetrics();
    int top = 10;
    if (title != null && title.length() != 0)
    {
      g.setFont(new Font("SansSerif", Font.BOLD, 14));
      g.setColor(Color.BLACK);
      g.drawString(title, (d.width - g.getFontMetrics().stringWidth(title)) / 2, 20);
      g.setFont(new Font("SansSerif", Font.PLAIN, 11));
      top = 30;
    }
    int legendW = 0;
    for (String s : series)
      legendW = Math.max(legendW, fm.stringWidth(s) + 20);
    int right = d.width - legendW - 10;
    for (int i = 0; i < series.size(); i++)
    {
      g.setColor(palette[i % palette.length]);
      g.fillRect(right + 8, top + i * 16, 10, 10);
      g.setColor(Color.BLACK);
      g.drawString(series.get(i), right + 22, top + i * 16 + 10);
    }
    if (values.isEmpty())
    {
      String[] text = { "No data" };
      if (dataErrorTextCallback != null)
        text = dataErrorTextCallback.getDataErrorText(text, new NotEnoughData(1, 1));
      g.setColor(Color.BLACK);
      for (int i = 0; text != null && i < text.length; i++)
        g.drawString(text[i], (right - fm.stringWidth(text[i])) / 2, d.height / 2 + i * 14);
      return;
    }
    if (graphType.startsWith("PIE"))
    {
      drawPie(g, 10, top, right - 10, d.height - top - 10);
      return;
    }
    int left = 50, bottom = d.height - 25;
    double max = 0, min = 0;
    for (double[] row : values)
      for (double v : row)
        if (!Double.isNaN(v))
        {
          max = Math.max(max, v);
          min = Math.min(min, v);
        }
    if (max == min)
      max = min + 1;
    g.setColor(Color.GRAY);
    g.drawLine(left, top, left, bottom);
    g.drawLine(left, bottom, right, bottom);
    for (int t = 0; t <= 4; t++)
    {
      double v = min + (max - min) * t / 4;
      int y = bottom - (int)((bottom - top) * t / 4.0);
      g.drawLine(left - 3, y, left, y);
      String s = tick(v, 1);
      g.drawString(s, left - 5 - fm.stringWidth(s), y + 4);
    }
    int nGroups = groups.size();
    for (double[] row : values)
      nGroups = Math.max(nGroups, row.length);
    if (nGroups == 0)
      return;
    double slot = (right - left) / (double)nGroups;
    for (int c = 0; c < nGroups; c++)
    {
      String s = c < groups.size() ? groups.get(c) : "";
      g.setColor(Color.BLACK);
      g.drawString(s, (int)(left + slot * c + (slot - fm.stringWidth(s)) / 2), bottom + 15);
    }
    boolean line = graphType.startsWith("LINE"), area = graphType.startsWith("AREA");
    for (int r = 0; r < values.size(); r++)
    {
      double[] row = values.get(r);
      g.setColor(palette[r % palette.length]);
      Path2D path = new Path2D.Double();
      boolean started = false;
      for (int c = 0; c < row.length; c++)
      {
        if (Double.isNaN(row[c]))
          continue;
        int yv = bottom - (int)((row[c] - min) / (max - min) * (bottom - top));
        int y0 = bottom - (int)((0 - min) / (max - min) * (bottom - top));
        if (line || area)
        {
          double x = left + slot * c + slot / 2;
          if (!started)
          {
            path.moveTo(x, area ? y0 : yv);
            if (area)
              path.lineTo(x, yv);
            started = true;
          }
          else
            path.lineTo(x, yv);
          if (area && c == row.length - 1)
            path.lineTo(x, y0);
        }
        else
        {
          double w = slot * 0.8 / values.size();
          int x = (int)(left + slot * c + slot * 0.1 + w * r);
          g.fillRect(x, Math.min(yv, y0), Math.max(1, (int)w - 1), Math.abs(y0 - yv));
        }
      }
      if (area)
      {
        path.closePath();
        g.fill(path);
      }
      else if (line)
      {
        g.setStroke(new BasicStroke(2f));
        g.draw(path);
        g.setStroke(new BasicStroke(1f));
      }
    }
  }

  private void drawPie(Graphics2D g, int x, int y, int w, int h)
  {
    double[] row = values.isEmpty() ? new double[0] : values.get(0);
    double total = 0;
    for (double v : row)
      if (!Double.isNaN(v) && v > 0)
        total += v;
    int r = Math.min(w, h);
    double start = 90;
    for (int c = 0; c < row.length; c++)
    {
      if (Double.isNaN(row[c]) || row[c] <= 0 || total == 0)
        continue;
      double extent = 360 * row[c] / total;
      g.setColor(palette[c % palette.length]);
      g.fill(new Arc2D.Double(x + (w - r) / 2.0, y, r, r, start, -extent, Arc2D.PIE));
      start -= extent;
    }
  }

  public void exportToPNGWithException(OutputStream out) throws Exception
  {
    Dimension d = size();
    BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    try
    {
      draw(g);
    }
    finally
    {
      g.dispose();
    }
    if (!ImageIO.write(img, "png", out))
      fail(new IOException("No PNG writer"));
  }

  public void exportToPNG(OutputStream out) throws Exception
  {
    exportToPNGWithException(out);
  }

  public void exportToGIF(OutputStream out) throws Exception
  {
    Dimension d = size();
    BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    try
    {
      draw(g);
    }
    finally
    {
      g.dispose();
    }
    if (!ImageIO.write(img, "gif", out))
      fail(new IOException("No GIF writer"));
  }

  /**
   * Writes the graph's type, title and grid as XML in the given encoding; compact is not used.
   * The callback learns the series and group (or row and column) of each cell before it is asked
   * for the cell's properties.
   */
  public void exportToXMLWithException(OutputStream out, int compact, String encoding) throws Exception
  {
    String enc = encoding == null ? "UTF-8" : encoding;
    XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(out, enc);
    w.writeStartDocument(enc, "1.0");
    w.writeStartElement(rootName);
    w.writeAttribute("graphType", graphType);
    String id = xmlWriterCallback == null ? null : xmlWriterCallback.getId();
    if (id != null)
      w.writeAttribute("id", id);
    if (title != null)
    {
      w.writeEmptyElement("Title");
      w.writeAttribute("text", title);
    }
    w.writeStartElement("LocalGridData");
    writeLabels(w, "RowLabels", series);
    writeLabels(w, "ColLabels", groups);
    w.writeStartElement("DataValues");
    for (int r = 0; r < values.size(); r++)
    {
      w.writeStartElement("RowData");
      double[] row = values.get(r);
      for (int c = 0; c < row.length; c++)
      {
        w.writeStartElement("Cell");
        if (xmlWriterCallback != null && drillingEnabled)
        {
          if (xmlWriterCallback instanceof GraphXMLWriterCallback)
          {
            ((GraphXMLWriterCallback)xmlWriterCallback).setSeriesIndex(r);
            ((GraphXMLWriterCallback)xmlWriterCallback).setGroupIndex(c);
          }
          else if (xmlWriterCallback instanceof GaugeXMLWriterCallback)
          {
            ((GaugeXMLWriterCallback)xmlWriterCallback).setRowIndex(r);
            ((GaugeXMLWriterCallback)xmlWriterCallback).setColumnIndex(c);
          }
          String custom = xmlWriterCallback.getCustomProperty();
          if (custom != null)
            w.writeAttribute("customProperty", custom);
          String onClick = xmlWriterCallback.getOnClickJavaScript();
          if (onClick != null)
            w.writeAttribute("onClick", onClick);
        }
        w.writeCharacters(Double.isNaN(row[c]) ? "" : Double.toString(row[c]));
        w.writeEndElement();
      }
      w.writeEndElement();
    }
    w.writeEndElement();
    w.writeEndElement();
    w.writeEndElement();
    w.writeEndDocument();
    w.flush();
  }

  private static void writeLabels(XMLStreamWriter w, String name, List<String> labels) throws Exception
  {
    w.writeStartElement(name);
    for (String l : labels)
    {
      w.writeStartElement("Label");
      w.writeCharacters(l);
      w.writeEndElement();
    }
    w.writeEndElement();
  }

  /** Writes the chart as SVG in the given encoding; compact is not used. */
  public void exportToSVG(OutputStream out, int compact, String encoding) throws Exception
  {
    Document doc = GenericDOMImplementation.getDOMImplementation().createDocument("http://www.w3.org/2000/svg", "svg", null);
    SVGGraphics2D g = new SVGGraphics2D(doc);
    g.setSVGCanvasSize(size());
    draw(g);
    OutputStreamWriter w = new OutputStreamWriter(out, encoding == null ? "UTF-8" : encoding);
    g.stream(w, true);
    w.flush();
  }

  public void exportToSWFWithException(OutputStream out, int compact, String encoding) throws Exception
  {
    fail(new IOException("Flash output is not available"));
  }
}
