// Stand-in for the chart library's graph, which is not served: a plain chart drawn with
// java.awt. It reads the graph XML the templates produce:
//   <Graph graphType="BAR_VERT_CLUST|LINE_VERT_ABS|AREA_VERT_ABS|PIE|..."> <Title text=".."/>
//     <LocalGridData colCount=".." rowCount="..">
//       <RowLabels><Label>series</Label>..</RowLabels> <ColLabels><Label>group</Label>..</ColLabels>
//       <DataValues><RowData><Cell>number</Cell>..</RowData>..</DataValues>
//     </LocalGridData></Graph>
// and draws rows as series and columns as groups: clustered bars (any type not named below),
// lines (LINE*), filled lines (AREA*), a pie of the first series (PIE*), points of series at their
// first two values (SCATTER*), or bars of the first series and lines of the others on a second
// scale (DUAL_Y*, a Pareto chart), with a title and a legend. A graph set up part by part (by
// the chart composers) reads its data from its data access when it is drawn, colours the data
// items its rule bundles match, and draws its data labels, slice labels and reference lines and
// the fixed ends of its value axis. PNG is written with ImageIO, SVG with Batik's SVG generator.
// Visual and series effects and the data view type are accepted and not drawn; SWF cannot be written. Without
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
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.graph.managers.GraphStyle;
import oracle.dss.rules.RuleBundle;
import oracle.dss.util.DataAccess;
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
  private final List<String> series = new ArrayList<String>();
  private final List<String> groups = new ArrayList<String>();
  private final List<double[]> values = new ArrayList<double[]>();

  /** Graph types a composer sets by number. */
  public static final int BAR_VERT_CLUST = 3;
  public static final int BAR_VERT_STACK = 4;
  public static final int LINE_VERT_ABS = 8;
  public static final int AREA_VERT_ABS = 14;
  public static final int PIE = 57;
  public static final int SCATTER = 61;

  private DataAccess dataAccess;
  private final GraphTitle graphTitle = new GraphTitle();
  private final LegendArea legendArea = new LegendArea();
  private final Area graphBackground = new Area();
  private final Area plotArea = new Area();
  private final BaseTitle legendText = new BaseTitle();
  private final BaseTitle markerText = new BaseTitle();
  private final BaseTitle toolTips = new BaseTitle();
  private final SliceLabel sliceLabel = new SliceLabel();
  private final Series seriesProps = new Series(this);
  private final BaseDataAxis x1Axis = new BaseDataAxis(), y1Axis = new BaseDataAxis(), y2Axis = new BaseDataAxis();
  private final BaseBorderLine o1Axis = new BaseBorderLine();
  private final BaseAxisTitle o1Title = new BaseAxisTitle(), x1Title = new BaseAxisTitle(),
    y1Title = new BaseAxisTitle(), y2Title = new BaseAxisTitle();
  private final BaseTickLabel o1TickLabel = new BaseTickLabel(), x1TickLabel = new BaseTickLabel(),
    y1TickLabel = new BaseTickLabel(), y2TickLabel = new BaseTickLabel();
  private final BaseMajorTick o1MajorTick = new BaseMajorTick(), x1MajorTick = new BaseMajorTick(),
    y1MajorTick = new BaseMajorTick(), y2MajorTick = new BaseMajorTick();
  private final BaseMinorTick x1MinorTick = new BaseMinorTick(), y1MinorTick = new BaseMinorTick(),
    y2MinorTick = new BaseMinorTick();
  private final BaseBorderLine quadrantLine = new BaseBorderLine();
  private final List<ReferenceObject> referenceObjects = new ArrayList<ReferenceObject>();
  private final GraphRuleStyles graphStyleManager = new GraphRuleStyles();
  private List<RuleBundle> ruleBundles = new ArrayList<RuleBundle>();
  private String noDataErrorText;
  private int timeAxisType;
  private boolean effect3D;
  private boolean markerDisplayed;
  private CustomMarkerTextCallback markerTextCallback;
  private CustomToolTipCallback toolTipCallback;
  private int depthAngle = 45;
  private int depthRadius;
  private int maxBarWidth;
  private int legendSeriesStart;
  private int legendSeriesCount = -1;

  {
    markerText.setVisible(false);
    sliceLabel.setVisible(false);
  }

  static Color paletteColor(int i)
  {
    return palette[i % palette.length];
  }

  /**
   * Which axes a kind of graph has: pies none, scatter graphs x1 and y1, the others an ordinal
   * axis o1 and y1, and y2 for the dual-y kinds.
   */
  public static class AxisDescriptor
  {
    private final String type;

    AxisDescriptor(String type)
    {
      this.type = type;
    }

    public boolean hasO1()
    {
      return !type.startsWith("PIE") && !type.startsWith("SCATTER");
    }

    public boolean hasX1()
    {
      return type.startsWith("SCATTER");
    }

    public boolean hasY1()
    {
      return !type.startsWith("PIE");
    }

    public boolean hasY2()
    {
      return type.startsWith("DUAL_Y");
    }
  }

  /** The kind of the graph. */
  public class GraphType
  {
    public AxisDescriptor getAxisDescriptor()
    {
      return new AxisDescriptor(graphType);
    }
  }

  /** The graph's placement and kind, as the drawing sees them. */
  public class PFJ
  {
    public GraphType getJGraphType()
    {
      return new GraphType();
    }

    public boolean isContinuousTimeAxis()
    {
      return timeAxisType != 0;
    }
  }

  public PFJ getPFJ()
  {
    return new PFJ();
  }

  public void setGraphType(int type)
  {
    switch (type)
    {
      case PIE:
        graphType = "PIE";
        break;
      case SCATTER:
      case 89:
        graphType = "SCATTER";
        break;
      case LINE_VERT_ABS:
        graphType = "LINE_VERT_ABS";
        break;
      case AREA_VERT_ABS:
        graphType = "AREA_VERT_ABS";
        break;
      case BAR_VERT_STACK:
        graphType = "BAR_VERT_STACK";
        break;
      case 96:
        graphType = "DUAL_Y_BAR";
        break;
      default:
        graphType = "BAR_VERT_CLUST";
    }
  }

  /** The data is read from the data access each time the graph is drawn. */
  public void setDataAccess(DataAccess data)
  {
    dataAccess = data;
  }

  /** Sets the data directly: row labels are the series, column labels the groups. */
  public void setGridData(String[] rowLabels, String[] columnLabels, Object[][] data)
  {
    dataAccess = null;
    series.clear();
    groups.clear();
    values.clear();
    for (String l : rowLabels)
      series.add(l);
    for (String l : columnLabels)
      groups.add(l);
    for (Object[] row : data)
    {
      double[] r = new double[row.length];
      for (int c = 0; c < row.length; c++)
        r[c] = row[c] instanceof Number ? ((Number)row[c]).doubleValue() : Double.NaN;
      values.add(r);
    }
  }

  private void readData()
  {
    if (dataAccess == null)
      return;
    series.clear();
    groups.clear();
    values.clear();
    int nSeries = dataAccess.getEdgeExtent(1), nGroups = dataAccess.getEdgeExtent(0);
    for (int s = 0; s < nSeries; s++)
      series.add(dataAccess.getSliceLabel(1, s));
    for (int g = 0; g < nGroups; g++)
      groups.add(dataAccess.getSliceLabel(0, g));
    for (int s = 0; s < nSeries; s++)
    {
      double[] row = new double[nGroups];
      for (int g = 0; g < nGroups; g++)
      {
        Object v;
        try
        {
          v = dataAccess.getValue(s, g, null);
        }
        catch (Exception e)
        {
          v = null;
        }
        row[g] = v instanceof Number ? ((Number)v).doubleValue() : Double.NaN;
      }
      values.add(row);
    }
  }

  /** Reads the data and works out the automatic scale of the value axes. */
  public void calculatePlacement()
  {
    readData();
    double min = 0, max = 0;
    boolean any = false;
    for (double[] row : values)
      for (double v : row)
        if (!Double.isNaN(v))
        {
          min = any ? Math.min(min, v) : v;
          max = any ? Math.max(max, v) : v;
          any = true;
        }
    y1Axis.setAutoRange(min, max);
    y2Axis.setAutoRange(min, max);
    x1Axis.setAutoRange(min, max);
  }

  public int getSeriesObjectCount()
  {
    if (dataAccess != null)
      return dataAccess.getEdgeExtent(1);
    return series.size();
  }

  public Series getSeries()
  {
    return seriesProps;
  }

  /** The rule bundles that style the data items, as the graph's style manager sets them. */
  public void setRuleBundles(List<RuleBundle> bundles)
  {
    ruleBundles = new ArrayList<RuleBundle>(bundles);
  }

  public Object getGraphStyleManager()
  {
    return graphStyleManager;
  }

  public GraphTitle getTitle()
  {
    return graphTitle;
  }

  public LegendArea getLegendArea()
  {
    return legendArea;
  }

  public Area getGraphBackground()
  {
    return graphBackground;
  }

  public Area getPlotArea()
  {
    return plotArea;
  }

  public BaseTitle getLegendText()
  {
    return legendText;
  }

  /** The data labels: drawn on the data items while visible. */
  public BaseTitle getMarkerText()
  {
    return markerText;
  }

  public BaseTitle getToolTips()
  {
    return toolTips;
  }

  public SliceLabel getSliceLabel()
  {
    return sliceLabel;
  }

  public BaseBorderLine getO1Axis()
  {
    return o1Axis;
  }

  public BaseDataAxis getX1Axis()
  {
    return x1Axis;
  }

  public BaseDataAxis getY1Axis()
  {
    return y1Axis;
  }

  public BaseDataAxis getY2Axis()
  {
    return y2Axis;
  }

  public BaseAxisTitle getO1Title()
  {
    return o1Title;
  }

  public BaseAxisTitle getX1Title()
  {
    return x1Title;
  }

  public BaseAxisTitle getY1Title()
  {
    return y1Title;
  }

  public BaseAxisTitle getY2Title()
  {
    return y2Title;
  }

  public BaseTickLabel getO1TickLabel()
  {
    return o1TickLabel;
  }

  public BaseTickLabel getX1TickLabel()
  {
    return x1TickLabel;
  }

  public BaseTickLabel getY1TickLabel()
  {
    return y1TickLabel;
  }

  public BaseTickLabel getY2TickLabel()
  {
    return y2TickLabel;
  }

  public BaseMajorTick getO1MajorTick()
  {
    return o1MajorTick;
  }

  public BaseMajorTick getX1MajorTick()
  {
    return x1MajorTick;
  }

  public BaseMajorTick getY1MajorTick()
  {
    return y1MajorTick;
  }

  public BaseMajorTick getY2MajorTick()
  {
    return y2MajorTick;
  }

  public BaseMinorTick getX1MinorTick()
  {
    return x1MinorTick;
  }

  public BaseMinorTick getY1MinorTick()
  {
    return y1MinorTick;
  }

  public BaseMinorTick getY2MinorTick()
  {
    return y2MinorTick;
  }

  public BaseBorderLine getQuadrantLine()
  {
    return quadrantLine;
  }

  public ReferenceObject createReferenceObject()
  {
    ReferenceObject r = new ReferenceObject();
    referenceObjects.add(r);
    return r;
  }

  /** The reference objects of an association (an axis). */
  public List<ReferenceObject> getReferenceObjects(int association)
  {
    List<ReferenceObject> list = new ArrayList<ReferenceObject>();
    for (ReferenceObject r : referenceObjects)
      if (r.getAssociation() == association)
        list.add(r);
    return list;
  }

  /** Removes the reference objects of an association (an axis). */
  public void destroyReferenceObjects(int association)
  {
    for (int i = referenceObjects.size() - 1; i >= 0; i--)
      if (referenceObjects.get(i).getAssociation() == association)
        referenceObjects.remove(i);
  }

  public boolean isHorizontal()
  {
    return graphType.startsWith("BAR_HORIZ");
  }

  public boolean isO1AxisSupported()
  {
    return new AxisDescriptor(graphType).hasO1();
  }

  public int getTimeAxisType()
  {
    return timeAxisType;
  }

  public void setTimeAxisType(int type)
  {
    timeAxisType = type;
  }

  public void setNoDataErrorText(String text)
  {
    noDataErrorText = text;
  }

  public void set3DEffect(boolean b)
  {
    effect3D = b;
  }

  public int getDepthAngle()
  {
    return depthAngle;
  }

  public void setDepthAngle(int angle)
  {
    depthAngle = angle;
  }

  public int getDepthRadius()
  {
    return depthRadius;
  }

  public void setDepthRadius(int radius)
  {
    depthRadius = radius;
  }

  public void setMarkerDisplayed(boolean b)
  {
    markerDisplayed = b;
  }

  private GraphConstants.ScatterLineType scatterLineType = GraphConstants.ScatterLineType.NONE;

  /** Whether the points of a scatter graph are joined by lines, in series order. */
  public void setScatterLineType(GraphConstants.ScatterLineType type)
  {
    scatterLineType = type;
  }

  public void setMaxBarWidth(int width)
  {
    maxBarWidth = width;
  }

  public void setCustomMarkerTextCallback(CustomMarkerTextCallback callback)
  {
    markerTextCallback = callback;
  }

  public void setCustomToolTipCallback(CustomToolTipCallback callback)
  {
    toolTipCallback = callback;
  }

  // Interaction of a live chart (animation, zooming, scrolling, tooltips, auto layout): kept by a
  // live chart only; an image shows none of it.
  public void setAnimationIndicators(int v)
  {
  }

  public void setAnimationOnDisplay(int v)
  {
  }

  public void setAutoLayout(int v)
  {
  }

  public void setDisplayGroups(int v)
  {
  }

  public void setGroupTooltipLabelType(int v)
  {
  }

  public void setSeriesTooltipLabelType(int v)
  {
  }

  public void setMarkerTooltipType(int v)
  {
  }

  public void setMarkerShapeInLegend(int v)
  {
  }

  public void setLegendScrolling(int v)
  {
  }

  /** The legend lists this many series from the legend's first series on; -1 lists them all. */
  public void setLegendSeriesCount(int count)
  {
    legendSeriesCount = count;
  }

  /** The first series the legend lists. */
  public void setLegendSeriesStart(int start)
  {
    legendSeriesStart = start;
  }

  public void setScrollbarPresenceGroups(int v)
  {
  }

  public void setScrollbarPresenceX1(int v)
  {
  }

  public void setScrollbarPresenceY1(int v)
  {
  }

  public void setZoomAndScroll(int v)
  {
  }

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

  /** The callback for the axes of the mask; the stand-in asks it for the labels of every axis. */
  public void setTickLabelCallback(TickLabelCallback c, int axes)
  {
    setTickLabelCallback(c);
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
      graphTitle.setText(titles.getLength() > 0 ? ((Element)titles.item(0)).getAttribute("text") : null);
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

  private String title()
  {
    return graphTitle.isVisible() ? graphTitle.getText() : null;
  }

  /** The colour of a slice of a pie: the style of the last rule matching it, else its own colour. */
  private Color sliceColor(int c)
  {
    for (int i = ruleBundles.size() - 1; dataAccess != null && i >= 0; i--)
    {
      GraphStyle style = ruleBundles.get(i).getStyle(dataAccess, 0, c);
      if (style != null && style.getFillColor() != null)
        return style.getFillColor();
    }
    return palette[c % palette.length];
  }

  /** The colour of a data item: the style of the last rule matching it, else its series' colour. */
  private Color color(int s, int c)
  {
    for (int i = ruleBundles.size() - 1; dataAccess != null && c >= 0 && i >= 0; i--)
    {
      GraphStyle style = ruleBundles.get(i).getStyle(dataAccess, s, c);
      if (style != null && style.getFillColor() != null)
        return style.getFillColor();
    }
    try
    {
      return seriesProps.getColor(s);
    }
    catch (Exception e)
    {
      return palette[s % palette.length];
    }
  }

  /** Draws the chart on g within the image size. */
  void draw(Graphics2D g)
  {
    readData();
    Dimension d = size();
    String title = title();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(graphBackground.isFillTransparent() ? Color.WHITE : graphBackground.getFillColor());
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
    boolean pie = graphType.startsWith("PIE");
    // a pie's legend names its slices, the groups; other graphs' legends name the series
    List<String> legend = legendArea.isVisible() ? (pie ? groups : series) : new ArrayList<String>();
    int first = pie ? 0 : Math.min(legendSeriesStart, legend.size());
    legend = legend.subList(first, legendSeriesCount < 0 || pie ? legend.size() : Math.min(legend.size(), first + legendSeriesCount));
    int legendW = 0;
    for (String s : legend)
      legendW = Math.max(legendW, fm.stringWidth(s) + 20);
    int right = d.width - legendW - 10;
    for (int i = 0; i < legend.size(); i++)
    {
      g.setColor(pie ? sliceColor(i) : color(first + i, -1));
      g.fillRect(right + 8, top + i * 16, 10, 10);
      g.setColor(Color.BLACK);
      g.drawString(legend.get(i), right + 22, top + i * 16 + 10);
    }
    if (values.isEmpty())
    {
      String[] text = { noDataErrorText != null ? noDataErrorText : "No data" };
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
    if (graphType.startsWith("SCATTER"))
    {
      drawScatter(g, 50, top, right, d.height - 25);
      return;
    }
    int left = 50, bottom = d.height - 25;
    // a dual-y graph draws its first series as bars on y1 and the others as lines on y2
    boolean dualY = graphType.startsWith("DUAL_Y");
    double max = 0, min = 0, max2 = 0;
    for (int r = 0; r < values.size(); r++)
      for (double v : values.get(r))
        if (!Double.isNaN(v) && dualY && r > 0)
          max2 = Math.max(max2, v);
        else if (!Double.isNaN(v))
        {
          max = Math.max(max, v);
          min = Math.min(min, v);
        }
    if (!y1Axis.isAxisMinAutoScaled())
      min = y1Axis.getAxisMinValue();
    if (!y1Axis.isAxisMaxAutoScaled())
      max = y1Axis.getAxisMaxValue();
    if (max <= min)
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
    boolean area = graphType.startsWith("AREA");
    for (int r = 0; r < values.size(); r++)
    {
      boolean line = graphType.startsWith("LINE") || dualY && r > 0;
      double rmin = dualY && r > 0 ? 0 : min, rmax = dualY && r > 0 ? (max2 == 0 ? 1 : max2) : max;
      double[] row = values.get(r);
      g.setColor(color(r, -1));
      Path2D path = new Path2D.Double();
      boolean started = false;
      for (int c = 0; c < row.length; c++)
      {
        if (Double.isNaN(row[c]))
          continue;
        int yv = bottom - (int)((row[c] - rmin) / (rmax - rmin) * (bottom - top));
        int y0 = bottom - (int)((0 - rmin) / (rmax - rmin) * (bottom - top));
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
          double w = slot * 0.8 / (dualY ? 1 : values.size());
          int x = (int)(left + slot * c + slot * 0.1 + w * (dualY ? 0 : r));
          g.setColor(color(r, c));
          g.fillRect(x, Math.min(yv, y0), Math.max(1, (int)w - 1), Math.abs(y0 - yv));
          if (markerText.isVisible())
          {
            String label = y1Axis.getViewFormat().format(row[c]);
            if (markerTextCallback != null)
              label = markerTextCallback.getCustomMarkerText(r, c, label);
            g.setColor(Color.BLACK);
            g.drawString(label, x + ((int)w - fm.stringWidth(label)) / 2, Math.min(yv, y0) - 2);
          }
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
    for (ReferenceObject ref : referenceObjects)
    {
      if (ref.getLineValue() == null)
        continue;
      int y = bottom - (int)((ref.getLineValue() - min) / (max - min) * (bottom - top));
      g.setColor(ref.getColor());
      g.setStroke(new BasicStroke(ref.getLineWidth()));
      g.drawLine(left, y, right, y);
      g.setStroke(new BasicStroke(1f));
    }
  }

  /**
   * The label of a slice by the slice label's text type: 0 its value, 1 its percentage, 2 its
   * name, 3 name and percentage, 4 name and value; a marker text callback has the last word.
   */
  private String sliceLabel(int c, double v, double total)
  {
    String name = c < groups.size() ? groups.get(c) : "";
    String value = sliceLabel.getViewFormat().format(v);
    String percent = NumberFormat.getPercentInstance(locale).format(v / total);
    String[] texts = { value, percent, name, name + ": " + percent, name + ": " + value };
    String label = texts[Math.max(0, Math.min(4, sliceLabel.getTextType()))];
    return markerTextCallback == null ? label : markerTextCallback.getCustomMarkerText(0, c, label);
  }

  /**
   * Each series is a point at its first value (x, on the x1 axis) and its second (y, on the y1
   * axis), in its colour; the points are joined in order for the LINE scatter line type.
   */
  private void drawScatter(Graphics2D g, int left, int top, int right, int bottom)
  {
    double[] x = scale(0, x1Axis), y = scale(1, y1Axis);
    g.setColor(Color.GRAY);
    g.drawLine(left, top, left, bottom);
    g.drawLine(left, bottom, right, bottom);
    FontMetrics fm = g.getFontMetrics();
    for (int t = 0; t <= 4; t++)
    {
      String sx = tick(x[0] + (x[1] - x[0]) * t / 4, 0), sy = tick(y[0] + (y[1] - y[0]) * t / 4, 1);
      g.drawString(sx, left + (right - left) * t / 4 - fm.stringWidth(sx) / 2, bottom + 15);
      g.drawString(sy, left - 5 - fm.stringWidth(sy), bottom - (bottom - top) * t / 4 + 4);
    }
    Path2D path = new Path2D.Double();
    for (int s = 0; s < values.size(); s++)
    {
      double[] row = values.get(s);
      if (row.length < 2 || Double.isNaN(row[0]) || Double.isNaN(row[1]))
        continue;
      double px = left + (row[0] - x[0]) / (x[1] - x[0]) * (right - left);
      double py = bottom - (row[1] - y[0]) / (y[1] - y[0]) * (bottom - top);
      if (path.getCurrentPoint() == null)
        path.moveTo(px, py);
      else
        path.lineTo(px, py);
      g.setColor(color(s, -1));
      g.fill(new java.awt.geom.Ellipse2D.Double(px - 4, py - 4, 8, 8));
    }
    if (scatterLineType == GraphConstants.ScatterLineType.LINE)
    {
      g.setColor(Color.GRAY);
      g.draw(path);
    }
  }

  /** The low and high ends of an axis for the values of one group: its own when not automatic. */
  private double[] scale(int group, BaseDataAxis axis)
  {
    double min = 0, max = 0;
    for (double[] row : values)
      if (group < row.length && !Double.isNaN(row[group]))
      {
        min = Math.min(min, row[group]);
        max = Math.max(max, row[group]);
      }
    if (!axis.isAxisMinAutoScaled())
      min = axis.getAxisMinValue();
    if (!axis.isAxisMaxAutoScaled())
      max = axis.getAxisMaxValue();
    return new double[] { min, max <= min ? min + 1 : max };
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
      g.setColor(sliceColor(c));
      g.fill(new Arc2D.Double(x + (w - r) / 2.0, y, r, r, start, -extent, Arc2D.PIE));
      if (sliceLabel.isVisible())
      {
        String label = sliceLabel(c, row[c], total);
        double mid = Math.toRadians(start - extent / 2);
        int lx = (int)(x + w / 2.0 + Math.cos(mid) * r * 0.35), ly = (int)(y + r / 2.0 - Math.sin(mid) * r * 0.35);
        g.setColor(Color.BLACK);
        g.drawString(label, lx - g.getFontMetrics().stringWidth(label) / 2, ly);
      }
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
    String title = title();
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
