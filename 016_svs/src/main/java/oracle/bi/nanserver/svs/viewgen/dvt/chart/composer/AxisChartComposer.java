package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.ChartSelections;
import oracle.bi.nanserver.svs.metadata.chart.ChartTitle;
import oracle.bi.nanserver.svs.metadata.chart.ScaleMarkersSpec;
import oracle.bi.nanserver.svs.metadata.chart.SimpleChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.format.CustomFormat;
import oracle.bi.nanserver.svs.metadata.chart.format.SimpleCurrencyFormat;
import oracle.bi.nanserver.svs.metadata.chart.format.SimpleNumberFormat;
import oracle.bi.nanserver.svs.metadata.chart.format.SimpleNumericFormatBase;
import oracle.bi.nanserver.svs.metadata.chart.format.SimplePercentFormat;
import oracle.bi.nanserver.svs.metadata.format.Caption;
import oracle.bi.nanserver.svs.metadata.format.Font;
import oracle.bi.nanserver.svs.metadata.format.NumberFormat;
import oracle.bi.nanserver.svs.metadata.format.TextFormat;
import oracle.bi.nanserver.svs.metadata.format.Title;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.model.expression.ColumnRefExpression;
import oracle.bi.nanserver.svs.model.expression.Expression;
import oracle.bi.nanserver.svs.model.expression.SQLExpression;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.SimpleNumberConverter;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.BaseAxisTitle;
import oracle.dss.graph.BaseBorderLine;
import oracle.dss.graph.BaseDataAxis;
import oracle.dss.graph.BaseMajorTick;
import oracle.dss.graph.BaseMinorTick;
import oracle.dss.graph.BaseTickLabel;
import oracle.dss.graph.BaseTitle;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphConstants;
import oracle.dss.graph.GraphFont;
import oracle.dss.graph.ReferenceObject;
import oracle.dss.graph.Series;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.graph.managers.GraphStyle;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.PositionDiscriminator;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.SeriesOutOfRangeException;

/**
 * This class defines common chart composer behavior - it serves as base class for all
 * chart composers for axis charts
 *
 */

public abstract class AxisChartComposer extends BaseChartComposer
{
  /**
   * The marker extremes start inverted (max at -Double.MAX_VALUE, min at Double.MAX_VALUE). The
   * first marker value then replaces both. While an axis has no marker, the comparisons in
   * _setAutoScaleOnAxis stay false and the auto-scaled range is kept. The adjust methods below
   * only widen these values, and nothing shown here resets them.
   */
  private double m_xScaleMarkerMax = -Double.MAX_VALUE;
  private double m_y1ScaleMarkerMax = -Double.MAX_VALUE;
  private double m_y2ScaleMarkerMax = -Double.MAX_VALUE;

  private double m_xScaleMarkerMin = Double.MAX_VALUE;
  private double m_y1ScaleMarkerMin = Double.MAX_VALUE;
  private double m_y2ScaleMarkerMin = Double.MAX_VALUE;


  // Indicates whether or not we need to display markers, either because:
  //   - there are disjoint points in the data,
  //   - or the user chose graph symbols format on axes
  protected boolean m_bDisplayMarker;

  // DVT series indexes used by subclasses
  protected List<Integer> m_seriesIndexes;

  // contains rules for handling sparse data rendering
  protected RuleBundle m_ruleBundleDisjointedPoints;

  /**
   * This sentinel is returned by getLineStyle and getMarkerShape for "default". It lies outside
   * the 0 to 6 range they otherwise return.
   */
  protected static final int DEFAULT_NOOP = -999;

  /**
  * Constructor
  */
  public AxisChartComposer()
  {
    super();
  }

  /**
   * Constructor
   *
   * @param graph the DVT common graph instance
   * @param cvDefn ChartViewDefn instance
   * @param dataSource the data model
   */
  public AxisChartComposer(CommonGraph graph, BaseGraphViewDefn cvDefn, CubeDataModel dataSource) throws BISvsException
  {
    super (graph, cvDefn, dataSource);
  }

  /**
   * Set the canvas format properties (Alternate rows shading and gridlines)
   *
   * @throws BISvsException
   */
  protected void setCanvasFormatProperties() throws BISvsException
  {
    super.setCanvasFormatProperties();

    // Superclass canvas settings are applied first; gridlines are processed only when a canvas
    // format exists.
    ChartFormatSpec chartFormat = m_cvDefn.getFormat();
    if ( ChartUtils.isNull( chartFormat ) ||
       ( ChartUtils.isNull( chartFormat.getCanvasFormat() ) ) )
    {
      return;
    }

    // Gridlines
    _setGridLinesProperties();
  }

  /**
   * Reverse the DVT series colors between the start and end series index (inclusive)
   *
   * @param startSeriesIndex the start series index for reverse colors
   * @param endSeriesIndex the end series index for reverse colors
   * @throws BISvsException
   */
  protected void reverseDVTSeriesColors(int startSeriesIndex, int endSeriesIndex) throws BISvsException
  {
    // Colors are swapped pairwise from both ends toward the middle. For example, start 2 and end 6
    // give (6-2+1)/2 = 2 swaps, 2↔6 and 3↔5, while series 4 keeps its color. Nothing happens when
    // start is not below end.
    if (startSeriesIndex < endSeriesIndex)
    {
      int totalSeriesCount = m_graph.getSeriesObjectCount();
      // An end past the last series is clamped; for example, end 9 with 6 series becomes 5.
      if (endSeriesIndex > (totalSeriesCount - 1))
      {
        endSeriesIndex = totalSeriesCount - 1;
      }
      for (int i = 0; i < (endSeriesIndex - startSeriesIndex + 1) / 2; i++)
      {
        Series series = m_graph.getSeries();
        try
        {
          Color colorTemp = series.getColor(startSeriesIndex + i);
          series.setColor(series.getColor(endSeriesIndex - i), startSeriesIndex + i);
          series.setColor(colorTemp, endSeriesIndex - i);
        }
        catch (SeriesOutOfRangeException e)
        {
          throw new BISvsException(e);
        }
      }
    }
  }

  /**
  * Sets markers for data points with no preceding and succeeding non-null data values
  *
  */
  protected void setMarkersForDisjointPoints() throws BISvsException
  {
    // A non-null list always holds at least one point, because getDisjointPoints returns null
    // instead of an empty list.
    List<Point> pointList = getDisjointPoints();
    if ( !ChartUtils.isNull( pointList ) )
    {
      m_bSparseData = true;
      _switchOnMarkersForPoints(pointList);
    }
  }

  /*
   * Method to get the list of all disjoint points in the data model
   * Disjoint points are points not having either previous or next points as non-null values
   *
   * @return List<Point>
   */
  protected List<Point> getDisjointPoints() throws BISvsException
  {
    // Returns null, never an empty list, when no point qualifies. In each Point, x holds the
    // series (row) index and y the group (column) index.
    List<Point> discPointList = null;
    try
    {
      int xExtent = m_dataSource.getEdgeExtent( 0 );
      int yExtent = m_dataSource.getEdgeExtent( 1 );
      for (int y=0; y<yExtent; y++)
      {
        int seriesIndex = y;

        // Series with marker type 1 are skipped
        if ( m_graph.getSeries().getMarkerType( seriesIndex ) ==
             1 )
        {
          continue;
        }

        for (int x=0; x<xExtent; x++)
        {
          Object prevDataValue = null;
          Object nextDataValue = null;

          if ( x > 0 )
          {
            prevDataValue = m_dataSource.getValue( y, x - 1, null );
          }
          if ( x < (xExtent - 1) )
          {
            nextDataValue = m_dataSource.getValue( y, x + 1, null );
          }

          Object curDataValue = m_dataSource.getValue( y, x, null );

          // A value counts as disjoint when both neighbours are null, with positions beyond either
          // end treated as null. For example, in the row [null, 5, null, 7, 8], index 1 qualifies
          // and index 3 does not. With a single column, every non-null value qualifies.
          if (   ( curDataValue != null ) &&
                 ( prevDataValue == null ) &&
               ( nextDataValue == null ) )
          {
            if (discPointList == null)
            {
              discPointList = new ArrayList<Point>();
            }

            Point pt = new Point();
            pt.x = seriesIndex;
            pt.y = x;
            discPointList.add( pt );
          }
        }
      }
    }
    catch (Exception ex)
    {
      // Any failure, including the marker type lookup, is rethrown as BISvsException.
      throw new BISvsException(ex);
    }
    return discPointList;
  }

  /**
  * Switch on Markers for the coordinates passed in as params.
  * After switching on markers, set style on finalRuleBundles. The rules added deal with sparse
  * data rendering
  *
  * @param pointList
  */
  private void _switchOnMarkersForPoints(List<Point> pointList) throws BISvsException
  {
    // Map of seriesId -> Color
    Map<String, Color> seriesColorDuplicatesMap = null;

    // The first pass records one color per series, keyed by the series index as a string. A series
    // whose color is transparent contributes its marker color instead.
    for (Point pt : pointList)
    {
      if ( ChartUtils.isNull( seriesColorDuplicatesMap ) )
      {
        seriesColorDuplicatesMap = new HashMap<String, Color>();
      }

      int seriesIndex = getSeriesIndexFromPoint( pt );
      try
      {
        if ( !seriesColorDuplicatesMap.containsKey( String.valueOf(seriesIndex) ) )
        {
          Color seriesColor = null;
          if ( m_graph.getSeries().getColor( seriesIndex ).equals( ChartUtils.COLOR_TRANSPARENT ) )
          {
            seriesColor = m_graph.getSeries().getMarkerColor( seriesIndex );
          }
          else
          {
            seriesColor = m_graph.getSeries().getColor( seriesIndex );
          }
          seriesColorDuplicatesMap.put( String.valueOf(seriesIndex), seriesColor );
        }
      }
      catch (SeriesOutOfRangeException e)
      {
        throw new BISvsException(e);
      }
    }

    // This is set even if every point is skipped below, so markers are switched on for the graph
    // whenever any disjoint point exists.
    m_bDisplayMarker = true;

    // Get a list of all symbolsDef series for each point in the symbols Def list and create a rule with
    //  a new marker color (the same as series color for now) for each (series, position) individually
    List<Integer> positionSeriesList = m_seriesFormattingEngine.getPositionalFormatter().getPositionsArray();

    // Points whose series has a positional format are skipped and keep that format.
    for (Point pt : pointList)
    {
      // If a symbols def exists for this point's series then skip this point
      if ( !ChartUtils.isNull( positionSeriesList ) &&
           positionSeriesList.contains( getSeriesIndexFromPoint( pt ) ) )
      {
        continue;
      }

      DiscriminatorRule rule = new DiscriminatorRule();
      DataComponentInfo componentInfo = new DataComponentInfo(pt.x, pt.y);

      PositionDiscriminator positionDisc = new PositionDiscriminator(componentInfo);
      rule.setDiscriminator(positionDisc);

      // create a style.
      GraphStyle style = new GraphStyle();

     // add marker fill color to GraphStyle
      if ( !ChartUtils.isNull( seriesColorDuplicatesMap ) )
      {
        int seriesIndex = getSeriesIndexFromPoint( pt );
        style.setFillColor( seriesColorDuplicatesMap.get( String.valueOf(seriesIndex) ) );

        try
        {
          // The marker color is written for the whole series, not only for this point.
          m_graph.getSeries().setMarkerColor( 
                                          seriesColorDuplicatesMap.get( String.valueOf(seriesIndex) ),
                                          seriesIndex );
        }
        catch (SeriesOutOfRangeException e)
        {
          throw new BISvsException(e);
        }
      }

      // Set the corresponding style in the rule for this discriminator
      rule.setFixedMergeable(style);

      // The bundle is created once; this method only appends rules to it.
      if ( ChartUtils.isNull( m_ruleBundleDisjointedPoints ) )
      {
        m_ruleBundleDisjointedPoints = new RuleBundle();
      }

      m_ruleBundleDisjointedPoints.addRule(rule);
    }
  }

 /**
  * Create a list of Gridlines attributes (including individual AP_MajorGridlines s n s)
  * for passing to DVT
  */
  private void _setGridLinesProperties()
  {

    ChartFormatSpec.CanvasFormat canvasFormat = m_cvDefn.getFormat().getCanvasFormat();

    // Default grid lines are left untouched
    if ( ChartUtils.isNull( canvasFormat.gridLines ) || canvasFormat.gridLines.isDefault )
    {
      return;
    }

    // Anything absent from a non-default gridLines spec is treated as hidden with no color. For
    // example, a spec with only horizontal entries turns vertical gridlines off.
    boolean hMajorGridlineVisible = false;
    String hMajorGridlineColor = null;
    boolean hMinorGridlineVisible = false;
    String hMinorGridlineColor = null;
    boolean vMajorGridlineVisible = false;
    String  vMajorGridlineColor = null;
    boolean vMinorGridlineVisible = false;
    String  vMinorGridlineColor = null;

    // horizontal line properties
    if ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal ) )
    {
      if ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal.major ) )
      {
        hMajorGridlineVisible = canvasFormat.gridLines.horizontal.major.visible;

        if ( ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal.major.color ) ) &&
           ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal.major.color.value ) ) )
        {
          hMajorGridlineColor = canvasFormat.gridLines.horizontal.major.color.value;
        }
      }
      if ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal.minor ) )
      {
        hMinorGridlineVisible = canvasFormat.gridLines.horizontal.minor.visible;
        if ( ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal.minor.color ) ) &&
           ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal.minor.color.value ) ) )
        {
          hMinorGridlineColor = canvasFormat.gridLines.horizontal.minor.color.value;
        }
      }
    }

    // vertical line properties
    if ( !ChartUtils.isNull( canvasFormat.gridLines.vertical ) )
    {
      if ( !ChartUtils.isNull( canvasFormat.gridLines.vertical.major ) )
      {
        vMajorGridlineVisible = canvasFormat.gridLines.vertical.major.visible;
        if ( ( canvasFormat.gridLines.vertical.major.color != null ) && ( canvasFormat.gridLines.vertical.major.color.value != null ) )
        {
          vMajorGridlineColor = canvasFormat.gridLines.vertical.major.color.value;
        }
      }
      if ( !ChartUtils.isNull( canvasFormat.gridLines.vertical.minor ) )
      {
        vMinorGridlineVisible = canvasFormat.gridLines.vertical.minor.visible;
        // Only this color also requires a non-empty string; setColorForTick ignores empty strings
        // anyway.
        if ( ( canvasFormat.gridLines.vertical.minor.color != null ) && ( canvasFormat.gridLines.vertical.minor.color.value != null ) &&
             ( canvasFormat.gridLines.vertical.minor.color.value.length() > 0 ) )
        {
          vMinorGridlineColor = canvasFormat.gridLines.vertical.minor.color.value;
        }
      }
    }

    GridLineAttributes hMajorAttrs = new GridLineAttributes();
    hMajorAttrs.bVisible = hMajorGridlineVisible;
    hMajorAttrs.color = hMajorGridlineColor;

    GridLineAttributes hMinorAttrs = new GridLineAttributes();
    hMinorAttrs.bVisible = hMinorGridlineVisible;
    hMinorAttrs.color = hMinorGridlineColor;

    GridLineAttributes vMajorAttrs = new GridLineAttributes();
    vMajorAttrs.bVisible = vMajorGridlineVisible;
    vMajorAttrs.color = vMajorGridlineColor;

    GridLineAttributes vMinorAttrs = new GridLineAttributes();
    vMinorAttrs.bVisible = vMinorGridlineVisible;
    vMinorAttrs.color = vMinorGridlineColor;

    BIGraphGridlines biGraphGridLines = getBIGraphGridlines(hMajorAttrs,
                                                            hMinorAttrs,
                                                            vMajorAttrs,
                                                            vMinorAttrs);



    // Process the gridlines
    processGridlines(biGraphGridLines);

  }

  /**
   * set DVT Horizontal and vertical gridline properties based on BI attributes
   */
  protected BIGraphGridlines getBIGraphGridlines(GridLineAttributes hMajorAttrs,
                                                 GridLineAttributes hMinorAttrs,
                                                 GridLineAttributes vMajorAttrs,
                                                 GridLineAttributes vMinorAttrs)
  {
    BIGraphGridlines biGraphGridLines = new BIGraphGridlines();

    // default gridlines
    biGraphGridLines.hMajor = m_graph.getY1MajorTick();
    biGraphGridLines.hMajorAttrs = hMajorAttrs;

    biGraphGridLines.hMinor = m_graph.getY1MinorTick();
    biGraphGridLines.hMinorAttrs = hMinorAttrs;

    biGraphGridLines.vMajor = m_graph.getO1MajorTick();
    biGraphGridLines.vMajorAttrs = vMajorAttrs;

    // No vertical minor tick object is supplied, so processGridlines skips the vertical minor
    // settings.
    biGraphGridLines.vMinor = null;
    biGraphGridLines.vMinorAttrs = vMinorAttrs;

    // The Y1 axis is made visible whenever custom gridlines are processed.
    m_graph.getY1Axis().setVisible(true);

    return biGraphGridLines;
  }


  /**
  * Process individual gridlines, setting visibility and color attrs
  *
  */
  protected void processGridlines(BIGraphGridlines biGraphGridLines)
  {
    // horizontal major gridlines
    setVisibilityForGridLine(biGraphGridLines.hMajor,biGraphGridLines.hMajorAttrs.bVisible);
    setColorForTick(biGraphGridLines.hMajor,biGraphGridLines.hMajorAttrs.color);

    // horizontal minor gridline
    setVisibilityForGridLine(biGraphGridLines.hMinor,biGraphGridLines.hMinorAttrs.bVisible);
    setColorForTick(biGraphGridLines.hMinor,biGraphGridLines.hMinorAttrs.color);

    // vertical major gridline
    setVisibilityForGridLine(biGraphGridLines.vMajor,biGraphGridLines.vMajorAttrs.bVisible);
    setColorForTick(biGraphGridLines.vMajor,biGraphGridLines.vMajorAttrs.color);

    // Vertical minor gridline
    setVisibilityForGridLine(biGraphGridLines.vMinor,biGraphGridLines.vMinorAttrs.bVisible);
    setColorForTick(biGraphGridLines.vMinor,biGraphGridLines.vMinorAttrs.color);
  }

  /**
  * Set titleColor
  *
  * @param baseAxisTitle DVT title object
  * @param titleColor Color string
  */
  protected void setColorForTitle(BaseAxisTitle baseAxisTitle, String titleColor)
  {
    if ( !ChartUtils.isNull( titleColor ) &&
       !ChartUtils.isNull( baseAxisTitle ) )
    {
      // The same color rule as setColorForTick applies: "#336699" is decoded as 0x336699.
      baseAxisTitle.getGraphFont().setGraphFontColor( Color.decode( "0x" + titleColor.substring(1) ) );
    }
  }


  /** 
  * Set gridline color 
  *
  * @param dvtGridLine DVT border line object 
  * @param lineColor Color string 
  */ 
  protected void setColorForTick(BaseBorderLine dvtGridLine, String lineColor ) 
  { 
    if ( ChartUtils.isNull( dvtGridLine ) ) 
    { 
      return; 
    } 

    // The first character is dropped and the rest is read as hex, so "#336699" becomes 0x336699. A
    // string Color.decode cannot parse throws NumberFormatException.
    if ( !ChartUtils.isNull( lineColor ) && (lineColor.length() > 0) ) 
    { 
      if ( dvtGridLine instanceof BaseMajorTick ) 
      { 
        ((BaseMajorTick)dvtGridLine).setLineColor( 
                                 Color.decode( "0x" + lineColor.substring(1) ) ); 
      } 
      else if ( dvtGridLine instanceof BaseMinorTick ) 
      { 
        ((BaseMinorTick)dvtGridLine).setLineColor( 
                                 Color.decode( "0x" + lineColor.substring(1) ) ); 
      } 
    } 
  }

  /**
  * Set visibility of gridline
  *
  * @param dvtGridLine DVT borderline object- superclass of BaseMajorTick/ BaseMinorTick
  * @param bVisibilityFlag visibility flag
  */
  protected void setVisibilityForGridLine(BaseBorderLine dvtGridLine, boolean bVisibilityFlag)
  {
    if ( ChartUtils.isNull( dvtGridLine ) )
    {
      return;
    }

    // Only major and minor tick objects are changed; null and any other BaseBorderLine are
    // ignored.
    int tickStyle = bVisibilityFlag ? 0 : 6;

    if ( dvtGridLine instanceof BaseMajorTick )
    {
      ((BaseMajorTick)dvtGridLine).setTickStyle(tickStyle);
    }
    else if ( dvtGridLine instanceof BaseMinorTick )
    {
      ((BaseMinorTick)dvtGridLine).setTickStyle(tickStyle);
    }
  }

  /**
  * Return int representing line style based on the String version
  *
  * @param  lineStyle line style string
  */
  protected int getLineStyle(String lineStyle)
  {
    // lineStyle must be non-null. Matching ignores case, and unknown names map to 0, the same as
    // "plain".
    if ( lineStyle.equalsIgnoreCase( "default" ) )
    {
      return DEFAULT_NOOP;
    }
    else if ( lineStyle.equalsIgnoreCase( "plain" ) )
    {
      return 0;
    }
    else if ( lineStyle.equalsIgnoreCase( "dashed" ) )
    {
      return 1;
    }
    else if ( lineStyle.equalsIgnoreCase( "dotted" ) )
    {
      return 2;
    }
    else if ( lineStyle.equalsIgnoreCase( "dashDot" ) )
    {
      return 3;
    }
    else
    {
      return 0;
    }
  }

  /**
  * Convert from a string to a int representation of a marker shape
  *
  * @param  markerShape marker shape string
  */
  protected int getMarkerShape(String markerShape)
  {
    // Marker shape type - defaults to square
    if ( !ChartUtils.isNull(markerShape) )
    {
      // Matching ignores case. Null and unknown names map to 1, the same as "square".
      if ( markerShape.equalsIgnoreCase( "default" ) )
      {
        return DEFAULT_NOOP;
      }
      else if ( markerShape.equalsIgnoreCase( "off" ) )
      {
        return 0;
      }
      else if ( markerShape.equalsIgnoreCase( "triangle" ) )
      {
        return 6;
      }
      else if ( markerShape.equalsIgnoreCase( "square" ) )
      {
        return 1;
      }
      else if ( markerShape.equalsIgnoreCase( "round" ) )
      {
        return 2;
      }
      else if ( markerShape.equalsIgnoreCase( "plus" ) )
      {
        return 4;
      }
      else if ( markerShape.equalsIgnoreCase( "diamond" ) )
      {
        return 3;
      }
      else
      {
        return 1;
      }
    }

    return 1;
  }

  /**
   * processGridlines skips any tick left null.
   */
  protected static class BIGraphGridlines
  {
   // Horizontal major gridline
   protected BaseMajorTick hMajor;
   protected GridLineAttributes hMajorAttrs;

   // Horizontal minor gridline
   protected BaseMinorTick hMinor;
   protected GridLineAttributes hMinorAttrs;

   // vertical major gridline
   protected BaseMajorTick vMajor;
   protected GridLineAttributes vMajorAttrs;

   // vertical minor gridline
   protected BaseMinorTick vMinor;
   protected GridLineAttributes vMinorAttrs;
  }

  /**
   * A null color leaves the tick's current color; setColorForTick also ignores empty strings.
   */
  protected static class GridLineAttributes
  {
    protected boolean bVisible;
    protected String color;
  }

  /**
   * Point.x is the series index and Point.y the group index, as filled in by getDisjointPoints.
   */
  protected static class Point
  {
    public Point()
    {
    }

    public int x;
    public int y;

    public String toString()
    {
      return "Point x:"+x+", y:"+y;
    }
  }

  /**
   * Converts from the indices passed by DVT to the index that we store in
   * FormattingServiceEngine for series.
   */
  protected int getSeriesIndexFromPoint( Point pt )
  {
    // Subclasses can override this when Point.x is not the series index the formatting engine
    // uses.
    return pt.x;
  }

  /**
   * Set various Axis Charts properties that may need to be set before the
   * graph layout but may be dependent on other attributes like formatting
   * spec, chart type, etc.
   */
   protected void setBaseChartLayoutAwareProperties() throws BISvsException
  {
    // _setMarkerDisplayInGraph reads m_bDisplayMarker, which _switchOnMarkersForPoints sets.
    // Disjoint-point markers therefore only show if setMarkersForDisjointPoints ran before this
    // method.
    super.setBaseChartLayoutAwareProperties();

    // Marker display properties based on GraphFormatEngine
    _setMarkerDisplayInGraph();

    // Display scrollbars
    setScrollbarPresence();

    _setAxisFormatProperties();
  }

  /**
   * Method for setting GraphRuleBundles. This is done after setting the data
   * because rules may depend on data positions.
   */
  protected void setupGraphRuleBundle()
  {
    GraphRuleStyles styleManager = (GraphRuleStyles)m_graph.getGraphStyleManager();
    // The sparse-data bundle is placed ahead of the conditional formatting bundle in the list
    // handed to the style manager. An empty list is passed when neither bundle exists.
    Vector v = new Vector();

    // Add the ruleBundle for sparse data
    if ( !ChartUtils.isNull( m_seriesFormattingEngine ) &&
         ( !ChartUtils.isNull( m_ruleBundleDisjointedPoints ) ) )
    {
      v.add( m_ruleBundleDisjointedPoints );
    }

    // Add the ruleBundle for conditional formatting
    RuleBundle ruleBundleFinal = m_seriesFormattingEngine.getConditionalFormattingRuleBundle();
    if ( !ChartUtils.isNull( ruleBundleFinal ) )
    {
      v.add( ruleBundleFinal );
    }

    // Set GraphStyle
    styleManager.setBundles( m_graph, v );
  }

  /**
   * Set markers in the graph display based on marker color for this series and visible markers
   */
  private void _setMarkerDisplayInGraph()
  {
    // Marker display
    if ( m_bDisplayMarker ||
       m_seriesFormattingEngine.isDisplayMarker() )
    {
      _displayMarkersInGraphAndInLegend();
    }
  }

  /**
  * Displays markers in the graph and in the legend (if the showSymbolInLegend flag is set to TRUE)
  *
  */
  private void _displayMarkersInGraphAndInLegend()
  {
    // Marker display
    m_graph.setMarkerDisplayed(true);

    if (m_seriesFormattingEngine.isSymbolDisplayInLegend())
    {
      // Show the marker shape in the legend
      m_graph.setMarkerShapeInLegend(1);
    }
    else
    {
      m_graph.setMarkerShapeInLegend( 0 );
    }
  }

  /**
   * set DVT properties for Axis
   */
  private void _setAxisFormatProperties() throws BISvsException
  {
    // Default titles from the measure columns are set first, so explicit titles applied by
    // setAxisTitle below override them. Without any axis formats, only the data formats are
    // applied.
    ChartFormatSpec chartFormat = m_cvDefn.getFormat();


    // Set default X-Axis and Y-Axis titles
    setDefaultAxisTitles();

    // Handle axis formatting if there are chart format entries
    if ( ChartUtils.isNull( chartFormat ) ||
       ( ChartUtils.isNull( chartFormat.getAxesFormat() ) ) ||
     ( ChartUtils.isNull( chartFormat.getAxesFormat().getAxisFormats() ) ) ||
       ( chartFormat.getAxesFormat().getAxisFormats().size() <= 0 ) )
    {
      // Handle data format in absence of chart axis formats
      _setDataFormatForAxesLabels();
      return;
    }

    // Clear any currently set scale markers
    m_graph.destroyReferenceObjects(87);

    // Process each axis format
    {
      List<ChartFormatSpec.AxisFormat> lstAxisFormats = m_cvDefn.getFormat().getAxesFormat().getAxisFormats();
      for (int j = 0; j < lstAxisFormats.size(); j++)
      {
        ChartFormatSpec.AxisFormat axisFmt = lstAxisFormats.get(j);
        if (ChartUtils.isNull(axisFmt))
        {
          continue;
        }

        // Set the titles
        if (!ChartUtils.isNull(axisFmt.title))
        {
          setAxisTitle(axisFmt.title);
        }

        // Scale markers must be processed before the scale for the same entry, because
        // _setAxisScaleAndTickProperties reads the marker min/max that _setScaleMarkers
        // accumulates. Markers in a later entry do not affect an axis entry already processed.
        if (!ChartUtils.isNull(axisFmt.axis))
        {
          // Scale marker range or marker lines
          if (!ChartUtils.isNull(axisFmt.scaleMarkers))
          {
            // Set scale markers, if any.  NOTE: this call uses/changes the max/min to reflect the scale markers
            _setScaleMarkers(axisFmt.scaleMarkers, axisFmt.axis);
          }

          _setAxisScaleAndLabelsVisibility(axisFmt);
        }
      }
    }

    _setDataFormatForAxesLabels();
  }

  /**
   * set DVT properties for scale, labels visibility
   */
  private void _setAxisScaleAndLabelsVisibility(ChartFormatSpec.AxisFormat axisFmt) throws BISvsException
  {
    BaseDataAxis axis = null;
    BaseTickLabel tickLabel = null;

    // Set the axis scale. Min and Max values
    _setAxisScaleAndTickProperties(axisFmt);

    switch ( axisFmt.axis )
    {
      case X:

        // For X, hiding scale labels also hides the O1 tick labels, not only the X1 ones.
        if ( !axisFmt.displayScaleLabels )
        {
          m_graph.getO1TickLabel().setVisible(false);
        }

        axis = m_graph.getX1Axis();
        tickLabel = m_graph.getX1TickLabel();
        break;

      case Y1:
        axis = m_graph.getY1Axis();
        tickLabel = m_graph.getY1TickLabel();
        break;

      case Y2:
        axis = m_graph.getY2Axis();
        tickLabel = m_graph.getY2TickLabel();
        break;

      default:
        break;
    }

    if ( ( !ChartUtils.isNull( tickLabel ) ) &&
         ( !axisFmt.displayScaleLabels ) )
    {
      tickLabel.setVisible(false);
    }

    // Use a logarithmic scale for the auto min/max
    if ( ( !ChartUtils.isNull( axis ) ) && ( !ChartUtils.isNull( axisFmt.scale) ) && ( !axisFmt.scale.defaultTicks ) && ( axisFmt.scale.logarithmic ) )
    {
      axis.setScaledLogarithmic(true);
    }
  }

  /**
   * set DVT properties for axis scale/labels
   */
  private void _setAxisScaleAndTickProperties(ChartFormatSpec.AxisFormat axisFmt) throws BISvsException
  {
    BaseDataAxis axis = null;
    BaseMajorTick majorTick = null;
    BaseMinorTick minorTick = null;
    double dScaleMax = -Double.MAX_VALUE;
    double dScaleMin = Double.MAX_VALUE;

    switch ( axisFmt.axis )
    {
      case X:

        axis = m_graph.getX1Axis();
        majorTick = m_graph.getX1MajorTick();
        minorTick = m_graph.getX1MinorTick();

        dScaleMax = m_xScaleMarkerMax;
        dScaleMin = m_xScaleMarkerMin;
        break;

      case Y1:

        axis = m_graph.getY1Axis();
        majorTick = m_graph.getY1MajorTick();
        minorTick = m_graph.getY1MinorTick();

        dScaleMax = m_y1ScaleMarkerMax;
        dScaleMin = m_y1ScaleMarkerMin;
        break;

      case Y2:

        axis = m_graph.getY2Axis();
        majorTick = m_graph.getY2MajorTick();
        minorTick = m_graph.getY2MinorTick();

        dScaleMax = m_y2ScaleMarkerMax;
        dScaleMin = m_y2ScaleMarkerMin;
        break;

      default:
        break;
    }

    // Set gridline format properties
    ChartFormatSpec.CanvasFormat canvasFormat = m_cvDefn.getFormat().getCanvasFormat();

    // Axis scale
    if ( !ChartUtils.isNull( axisFmt.scale ) && !ChartUtils.isNull( axisFmt.scale.scaleValues ) )
    {
      switch ( axisFmt.scale.scaleValues )
      {
        case AUTO:
          _setAutoScaleOnAxis( m_graph, axis, dScaleMin, dScaleMax, true );
          break;

        // A max of 0, or a min equal to the max, counts as no user range. For example, -100..0 or
        // 5..5 falls back to plain auto scaling, and scale markers are not taken into account.
        case CUSTOM:

          // Set the min/max only if user gave values
          if ( ( axisFmt.scale.min != axisFmt.scale.max ) &&
             ( axisFmt.scale.max != 0 ) )
          {
            _setAxisMinMax(axisFmt,axis);
          }
          else
          {
            axis.setAxisMaxAutoScaled( true );
            axis.setAxisMinAutoScaled( true );
          }

          break;

        // This is the only case that turns auto scaling from zero off; AUTO and a missing scale
        // keep it on.
        case DATARANGEZOOM:
          _setAutoScaleOnAxis( m_graph, axis, dScaleMin, dScaleMax, false );
          break;

        default:

          break;
      }
    }
    else // null scale or scale values implies default
    {
      // Set auto scale on axis
      _setAutoScaleOnAxis( m_graph, axis, dScaleMin, dScaleMax, true );
    }

    // Rotation of labels
    if ( axisFmt.label != null )
    {
      _setRotationForAxisLabels(axisFmt.axis, axisFmt.label.rotation);

      // font format for the labels
      if (axisFmt.label.format != null)
      {
        _setFontFormatForAxisLabels(axisFmt.axis, axisFmt.label.format);
      }

      // abbreviation on axis for scaling
      if ( !ChartUtils.isNull( axisFmt.label.abbreviation ) )
      {
        _setAbbreviationForAxisLabels( m_graph, axisFmt.axis, axisFmt.label.abbreviation );
      }
    }

    // Set custom tick characteristics if not default
    if ( ( !ChartUtils.isNull( axisFmt.scale ) ) &&
         ( !axisFmt.scale.defaultTicks ) &&
         ( !ChartUtils.isNull( axis ) ) )
    {
      // Placement is recalculated so the axis min and max read below reflect the scale just set.
      m_graph.calculatePlacement();

      // Calculate custom tick steps if necessary
      int nMajorTicks = axisFmt.scale.majorTicks;
      double dAxisSpread = axis.getAxisMaxValue() - axis.getAxisMinValue();
      if ( ( axisFmt.scale.showMajorTicks ) &&
         ( nMajorTicks > 0 ) )
      {
        double dMajorTickStep;
        // For example, an axis of 0..100 with 5 major ticks gets step 25 (0, 25, 50, 75, 100).
        // With one tick the step is spread + 1 = 101, so only the min tick fits.
        if ( nMajorTicks > 1 )
        {
          dMajorTickStep = dAxisSpread / (nMajorTicks-1);
        }
        else
        {
          // Set the major tick to a step size greater than the spread so that the max label is
          // prevented from showing up since min/max labels are always on
          dMajorTickStep = dAxisSpread + 1;

          // Don't show the max label when just 1 major tick is specified
          axis.setAxisMaxLabelVisible( false );
        }

        axis.setMajorTickStep( dMajorTickStep );
        axis.setMajorTickStepAutomatic( false );

        if ( nMajorTicks == 1 )
        {
          // Set invisible ticks but still displays labels
          majorTick.setTickStyle( 6 );
        }
        else
        {
          // The horizontal major gridline setting is consulted for whichever axis is being
          // formatted, X included.
          if ( ( !ChartUtils.isNull( canvasFormat.gridLines ) ) &&
             ( !canvasFormat.gridLines.isDefault ) &&
               ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal ) ) &&
             ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal.major ) ) )
          {
            if ( !canvasFormat.gridLines.horizontal.major.visible )
            {
              majorTick.setTickStyle( 3 );
            }
            else
            {
              // Tick length default
              majorTick.setTickStyle( 1 );
            }
          }
          else
          {
            // Tick length default
            majorTick.setTickStyle( 1 );
          }
        }
      }

      // Minor steps are set only when major ticks are hidden or number at least 2; with one major
      // tick the major step is larger than the spread. For example, spread 100 with major step 25
      // gives count 4. With minorTicks 4, the step is 100 / (4 × 5) = 5, i.e. four minor ticks
      // between majors. This equals majorStep / (minorTicks + 1).
      if ( ( axisFmt.scale.showMinorTicks ) &&
           ( axisFmt.scale.minorTicks > 0 ) &&
           ( ( !axisFmt.scale.showMajorTicks ) || ( axisFmt.scale.majorTicks > 1 ) ) )
      {
        // Calculate again since major tick step just changed
        double dTicksCount = dAxisSpread / axis.getMajorTickStep();
        double dMinorTickStep = dAxisSpread / ( (dTicksCount) * (axisFmt.scale.minorTicks+1) );

        axis.setMinorTickStep( dMinorTickStep );
        axis.setMinorTickStepType( GraphConstants.MinorGridStepType.RELATIVE );

        // Gridlines that are default, or a horizontal minor gridline that is explicitly hidden,
        // select the first tick style. A null gridLines spec takes the other one.
        if ( ( !ChartUtils.isNull( canvasFormat.gridLines ) ) &&
           ( ( canvasFormat.gridLines.isDefault ) ||
           ( ( ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal ) ) &&
              ( !ChartUtils.isNull( canvasFormat.gridLines.horizontal.minor ) ) &&
             ( !canvasFormat.gridLines.horizontal.minor.visible ) ) ) ) )
        {
          minorTick.setTickStyle( 3 );
        }
        else
        {
          // Tick length default
          minorTick.setTickStyle( 1 );
        }
      }
    }
  }

  /**
  * Method to set auto scaled values on axis
  *
  * @param graph DVT graph instance
  * @param axis DVT axis instance
  * @param dScaleMin minimum scale marker value
  * @param dScaleMax maximum scale marker value
  * @param bAutoFromZero Boolean
  *
  */
  private void _setAutoScaleOnAxis( CommonGraph graph, BaseDataAxis axis, double dScaleMin, double dScaleMax, boolean bAutoFromZero )
  {
    axis.setAxisMaxAutoScaled( true );
    axis.setAxisMinAutoScaled( true );
    // bAutoFromZero is true for AUTO and for a missing scale, and false for DATARANGEZOOM.
    axis.setAxisAutoScaledFromZero( bAutoFromZero );

    // Recalculate the layout in order to update the axis max and min values.
    graph.calculatePlacement();

    double dAxisMax = axis.getAxisMaxValue();
    double dAxisMin = axis.getAxisMinValue();

    // A marker max above the auto max first pins the max to the marker. The max is then extended
    // by the major tick step read after that call. For example, auto max 100 with marker max 130
    // gives 130, then 150 if the step is still 20. Once this branch runs, neither end is
    // auto-scaled any more.
    if ( dAxisMax < dScaleMax )
    {
      dAxisMax = dScaleMax;    // dAxisMax recalculated since it is used later
      _setMinMaxOnAxis( axis, dAxisMin, dAxisMax );

      // Set auto max value to include scale marker max
      _setMinMaxOnAxis( axis, dAxisMin, dAxisMax+axis.getMajorTickStep() );
    }

    // The max is re-read so that the min branch below keeps any extension made above.
    dAxisMax = axis.getAxisMaxValue(); // recalculating dAxisMax since it changed twice in the if block

    // This mirrors the max case. For example, auto min 0 with marker min -15 and step 10 ends at
    // -25.
    if ( dAxisMin > dScaleMin )
    {
      dAxisMin = dScaleMin;  // dAxisMin recalculated since it is used later
      _setMinMaxOnAxis( axis, dAxisMin, dAxisMax );

      // Set auto min value to include scale marker min
      _setMinMaxOnAxis( axis, dAxisMin-axis.getMajorTickStep(), dAxisMax );
    }
  }

  /**
  * Method to set min and max values on axis
  *
  * @param axisFmt axis formatting from the user.
  * @param axis DVT axis instance
  *
  */
  private void _setAxisMinMax(ChartFormatSpec.AxisFormat axisFmt, BaseDataAxis axis)
  {
    double adjustedAxisMin = axisFmt.scale.min;
    double adjustedAxisMax = axisFmt.scale.max;

    // For example, a custom range of -50..1000 on a log axis becomes 1..1000, while a min above 0
    // is kept. The log flag only counts when ticks are not default, the same condition under which
    // the log scale is turned on.
    if ( !axisFmt.scale.defaultTicks &&
       axisFmt.scale.logarithmic &&
       ( axisFmt.scale.min <= 0 ) )
    {
      // Force min so that log scale works
      adjustedAxisMin = 1;
    }


    _setMinMaxOnAxis(axis,adjustedAxisMin, adjustedAxisMax);
  }
  private void _setMinMaxOnAxis(BaseDataAxis axis,double minValue, double maxValue)
  {
    // Auto scaling is turned off on both ends before the values are set. A caller fixing only one
    // end must therefore pass the current value for the other, as _setAutoScaleOnAxis does.
    axis.setAxisMaxAutoScaled(false);
    axis.setAxisMinAutoScaled(false);
    axis.setAxisMinValue(minValue);
    axis.setAxisMaxValue(maxValue);
  }

  /**
  * Method for setting axis label rotation
  *
  * @param axis axis - X, Y1, Y2 defined by axis type
  * @param rotation label rotation
  *
  */
  private void _setRotationForAxisLabels(ChartFormatSpec.AxisFormat.AxisType axis, ChartFormatSpec.AxisLabel.Rotation rotation)
  {
    if ( ChartUtils.isNull( rotation ) )
    {
      return;
    }

    int angle = rotation.getDisplayValue();
    // Negative angles are shifted by 360, so -45 becomes 315 and -90 becomes 270.
    if ( angle < 0 )
    {
      angle += 360;
    }
    if ( axis == ChartFormatSpec.AxisFormat.AxisType.X )
    {
      if (!ChartUtils.isNull( m_graph.getO1TickLabel() ))
      {
        angle = resolveRotationAngleForO1TickLabels( angle );
        m_graph.getO1TickLabel().setAutomaticRotation( 0 );
        m_graph.getO1TickLabel().setTextRotation( angle );
      }
      // When O1 labels exist, the X1 labels get the angle already passed through
      // resolveRotationAngleForO1TickLabels, since angle is reassigned above.
      if (!ChartUtils.isNull( m_graph.getX1TickLabel() ) &&
          !ChartUtils.isNull( rotation ))
      {
        m_graph.getX1TickLabel().setTextRotation(angle);
      }
    }
    else if ( axis == ChartFormatSpec.AxisFormat.AxisType.Y1 )
    {
      if ( !ChartUtils.isNull( m_graph.getY1TickLabel() ) )
      {
        m_graph.getY1TickLabel().setTextRotation(angle);
      }
    }
    else if ( axis == ChartFormatSpec.AxisFormat.AxisType.Y2 )
    {
      if ( !ChartUtils.isNull( m_graph.getY2TickLabel() ) )
      {
        m_graph.getY2TickLabel().setTextRotation(angle);
      }
    }
  }

  /**
   * This is a hook for subclasses; here the angle is used unchanged. It receives values already
   * shifted by 360 when negative.
   */
  protected int resolveRotationAngleForO1TickLabels(int angle)
  {
    return angle;
  }

  /**
  * Method for setting font format for the axis labels
  *
  * @param axis axis - X, Y1, Y2 defined by axis type
  * @param format label text format
  */
  private void _setFontFormatForAxisLabels(ChartFormatSpec.AxisFormat.AxisType axis, TextFormat format)
  {
    if (axis == ChartFormatSpec.AxisFormat.AxisType.Y1)
    {
      if ( !ChartUtils.isNull( m_graph.getY1TickLabel() ) )
      {
        ChartUtils.setGraphFontAttributes(m_graph.getY1TickLabel().getGraphFont(),format.getFont());
      }
    }
    else if (axis == ChartFormatSpec.AxisFormat.AxisType.Y2)
    {
      if ( !ChartUtils.isNull( m_graph.getY2TickLabel() ) )
      {
        ChartUtils.setGraphFontAttributes(m_graph.getY2TickLabel().getGraphFont(),format.getFont());
        

      }
    }
    else if (axis == ChartFormatSpec.AxisFormat.AxisType.X)
    {
      if ( !ChartUtils.isNull( m_graph.getX1TickLabel() ) )
      {
        ChartUtils.setGraphFontAttributes(m_graph.getX1TickLabel().getGraphFont(),format.getFont());

      }
      if ( !ChartUtils.isNull( m_graph.getO1TickLabel() ) )
      {
        ChartUtils.setGraphFontAttributes(m_graph.getO1TickLabel().getGraphFont(),format.getFont());

      }
    }
  }

  /**
   * This method extracts and returns the formatSpecId for the data value from the data model property.
   */
  private Object _getFormatSpecId() throws BISvsException
  {
    // An absent or empty edge counts as extent 1, so cell (0,0) is still probed. The scan runs row
    // by row and returns the formatSpecId of the first non-null data cell, or null when every cell
    // is null.
    int yExtent = m_cubeDataModel.getEdgeExtent( EdgeType.ROW_EDGE ) > 0 ? m_cubeDataModel.getEdgeExtent( EdgeType.ROW_EDGE ) : 1;
    int xExtent = m_cubeDataModel.getEdgeExtent( EdgeType.COLUMN_EDGE ) > 0 ? m_cubeDataModel.getEdgeExtent( EdgeType.COLUMN_EDGE ) : 1;
    for ( int y=0; y<yExtent; y++ )
    {
      for ( int x=0; x<xExtent; x++ )
      {
        if ( !ChartUtils.isNull( m_cubeDataModel.getValue( EdgeType.DATA_EDGE, y, x ) ) )
        {
          return m_cubeDataModel.getValue( EdgeType.DATA_EDGE, y, x, "formatSpecId" );
        }
      }
    }
    return null;
  }

  /**
   * set DVT data format properties for the axes labels
   */
  private void _setDataFormatForAxesLabels() throws BISvsException
  {
    Object formatSpecId = _getFormatSpecId();
        
    ChartFormatSpec chartFormat = m_cvDefn.getFormat();

    if (formatSpecId != null)
    {     
      // Data format - specified at dataModel level and not at view level. The idea is to make this the
      // same from model to view
      SimpleChartFormatSpec dataPropSpec = (SimpleChartFormatSpec)m_cubeDataModel.getPropertySpec((String)formatSpecId);

      // Extract axis formats if applicable
      ChartFormatSpec.Abbreviation xAxisAbbreviation = ChartFormatSpec.Abbreviation.DEFAULT;
      ChartFormatSpec.Abbreviation y1AxisAbbreviation = ChartFormatSpec.Abbreviation.DEFAULT;
      ChartFormatSpec.Abbreviation y2AxisAbbreviation = ChartFormatSpec.Abbreviation.DEFAULT;
      // Without an axes format, this returns before any number format is applied, even when a data
      // spec exists.
      if ( ( ChartUtils.isNull( chartFormat ) ) ||
         ( ChartUtils.isNull( chartFormat.getAxesFormat() ) ) )
      {
        return;
      }

      // A later entry for the same axis overrides an earlier one. A label with a null abbreviation
      // replaces DEFAULT with null, which _setAbbreviation turns into scale factor 0.
      List<ChartFormatSpec.AxisFormat> axisFormatList = chartFormat.getAxesFormat().getAxisFormats();
      for ( ChartFormatSpec.AxisFormat axisFmt : ChartUtils.isNull( axisFormatList ) ? new ArrayList<ChartFormatSpec.AxisFormat>() : axisFormatList )
      {
        if ( !ChartUtils.isNull(axisFmt.label) )
        {
          // The abbreviation of the axis labels is taken from the axis format
          switch ( axisFmt.axis )
          {
            case X:
              xAxisAbbreviation = axisFmt.label.abbreviation;
              break;

            case Y1:
              y1AxisAbbreviation = axisFmt.label.abbreviation;
              break;

            case Y2:
              y2AxisAbbreviation = axisFmt.label.abbreviation;
              break;

            default:
              break;
          }
        }
      }

      if ( dataPropSpec != null )
      {
        SimpleNumericFormatBase xAxisFormat = dataPropSpec.getXAxisFormat();
        SimpleNumericFormatBase y1AxisFormat = dataPropSpec.getY1AxisFormat();
        SimpleNumericFormatBase y2AxisFormat = dataPropSpec.getY2AxisFormat();

        // Set axis labels formats
        if ( ( !ChartUtils.isNull( xAxisFormat ) ) && ( !ChartUtils.isNull( m_graph.getX1Axis() ) ) )
        {
          // No data format for the 100% stacked subtypes
          if (   ( m_subType != ChartDisplay.ChartSubType.HUNDRED_PCT_STACKED ) &&
               ( m_subType != ChartDisplay.ChartSubType.HORIZONTAL_HUNDRED_PCT_STACKED ) )
          {
            _setDataFormat(m_graph.getX1Axis().getViewFormat(), xAxisFormat, xAxisAbbreviation );
            _setAbbreviation( m_graph.getX1Axis().getViewFormat(), xAxisAbbreviation );
          }
          // The minimum step is based on the auto max while the axis is auto scaled, otherwise on
          // the fixed max.
          if ( m_graph.getX1Axis().isAxisMaxAutoScaled() )
          {
            m_graph.getX1Axis().setMinAutoMajorTickStep( getMinTickStep( xAxisFormat, xAxisAbbreviation, m_graph.getX1Axis().getAxisMaxAutoValue()) );
          }
          else
          {
            m_graph.getX1Axis().setMinAutoMajorTickStep( getMinTickStep( xAxisFormat, xAxisAbbreviation, m_graph.getX1Axis().getAxisMaxValue()) );
          }
        }
        if ( ( !ChartUtils.isNull( y1AxisFormat ) ) && ( !ChartUtils.isNull( m_graph.getY1Axis() ) ) )
        {
          if (  ( m_subType != ChartDisplay.ChartSubType.HUNDRED_PCT_STACKED ) &&
               ( m_subType != ChartDisplay.ChartSubType.HORIZONTAL_HUNDRED_PCT_STACKED ) )
          {
            _setDataFormat(m_graph.getY1Axis().getViewFormat(), y1AxisFormat, y1AxisAbbreviation );
            _setAbbreviation( m_graph.getY1Axis().getViewFormat(), y1AxisAbbreviation);
          }
          if ( m_graph.getY1Axis().isAxisMaxAutoScaled() )
          {
            m_graph.getY1Axis().setMinAutoMajorTickStep( getMinTickStep(y1AxisFormat, y1AxisAbbreviation, m_graph.getY1Axis().getAxisMaxAutoValue()) );
          }
          else
          {
            m_graph.getY1Axis().setMinAutoMajorTickStep( getMinTickStep(y1AxisFormat, y1AxisAbbreviation, m_graph.getY1Axis().getAxisMaxValue()) );
          }
        }
        // Unlike X and Y1, Y2 receives its number format for every subtype.
        if ( ( !ChartUtils.isNull( y2AxisFormat ) ) && ( !ChartUtils.isNull( m_graph.getY2Axis() ) ) )
        {
          _setDataFormat(m_graph.getY2Axis().getViewFormat(), y2AxisFormat, y2AxisAbbreviation );
          _setAbbreviation( m_graph.getY2Axis().getViewFormat(), y2AxisAbbreviation );
          if ( m_graph.getY2Axis().isAxisMaxAutoScaled() )
          {
            m_graph.getY2Axis().setMinAutoMajorTickStep( getMinTickStep(y2AxisFormat, y2AxisAbbreviation, m_graph.getY2Axis().getAxisMaxAutoValue()) );
          }
          else
          {
            m_graph.getY2Axis().setMinAutoMajorTickStep( getMinTickStep(y2AxisFormat, y2AxisAbbreviation, m_graph.getY2Axis().getAxisMaxValue()) );
          }
        }
      }
    }
  }

  /**
   * Returns the smallest auto major tick step for an axis. Normally this is the abbreviation unit:
   * 1, 10^3, 10^6, 10^9 or 10^12. When the scaled max is at most 1 (negatives included) and
   * decimals are allowed, the step follows the decimal resolution instead. MILLIONS, max 500,000,
   * 2 decimal digits: scaled 0.5, resolution 0.01, and 0.5/0.01 = 50 is at least 1, so the result
   * is 0.01. MILLIONS with max 5,000: scaled 0.005, 0.005/0.01 = 0.5, so the result is 10^6 × 0.01
   * = 10,000. THOUSANDS with max 50,000: scaled 50, so the result is 1,000. maxAxisValue must be
   * non-null because it is unboxed; numericFormat is only read when the scaled max is at most 1.
   */
  protected double getMinTickStep(SimpleNumericFormatBase numericFormat, ChartFormatSpec.Abbreviation abbreviation, Double maxAxisValue)
  {
    double dDenominator = 1;
    if(abbreviation != null)
    {
      switch (abbreviation)
      {
          case THOUSANDS:
              dDenominator = Math.pow(10, 3);
              break;

          case MILLIONS:
              dDenominator = Math.pow(10, 6);
              break;

          case BILLIONS:
              dDenominator = Math.pow(10, 9);
              break;

          case TRILLIONS:
              dDenominator = Math.pow(10, 12);
              break;
              
          default:
              break;
      }
    }
    double dNumMaxValue = maxAxisValue / dDenominator;
    
    if(dNumMaxValue <= 1.0 && numericFormat.nMaxDecimalDigits > 0)
    {
      // Since the numbers will be < 1 after scaling, we need to preserve the decimals
      // Min Tick Step should be 1eX, where X is the max decimal places allowed
      double dMinTickValue = Math.pow(10, numericFormat.nMaxDecimalDigits*-1);
      
      //Now if this number is lesser than 1 after dividing by denominator, then we need to multiply 
      //the denominator to sync the axis unit with the abbreviation unit
      if(dNumMaxValue/dMinTickValue >= 1.0)
      {
          dDenominator = dMinTickValue;
      }
      else
      {
          dDenominator = dDenominator * dMinTickValue;
      }
    }
    return dDenominator;
  }
  
  /**
   * set axis titles
   */
  protected void setDefaultAxisTitles()
     throws BISvsException
  {
    String yAxisTitle = null;
    String y2AxisTitle = null;
    String xAxisTitle = null;

    // Set X/Y1/Y2 axis titles based on measure IDs, in case not set from query defn.

    ChartFormatSpec chartFormatSpec = m_cvDefn.getFormat();
    ChartSelections chartSelections = m_cvDefn.getSelections();
    if (ChartUtils.isNull(chartFormatSpec) || ChartUtils.isNull(chartSelections))
    {
      return;
    }

    // get measure columns array
    if (ChartUtils.isNull(chartSelections.getMeasureColumns()))
    {
      return;
    }

    List measureColumns = chartSelections.getMeasureColumns();
    int nMeasureCount = measureColumns.size();

    for (int i=0; i<nMeasureCount; i++)
    {
      ChartSelections.MeasureColumn measureColumn = (ChartSelections.MeasureColumn)measureColumns.get(i);
      if ( !ChartUtils.isNull( measureColumn ) )
      {
        String measureID = null;
        String measureName = null;
        String measureType = null;
        if ( !ChartUtils.isNull( measureColumn.getColumnId() ) )
        {
          measureID =  measureColumn.getColumnId();
          measureName = _getMeasureAxisName( m_dataSource.getMeasureEdgeType(), measureID );
        }
        if ( !ChartUtils.isNull( measureColumn.measureType ) )
        {
          measureType = measureColumn.measureType.getDisplayValue();
        }

        // Add measureName to Y, Y2 or X title based on measure property
        if ( !ChartUtils.isNull( measureType ) && !ChartUtils.isNull( measureName ) && measureName.length() > 0 )
        {
          // A suffix of "y" or "y1" goes to Y1, "y2" to Y2 and "x" to X. Several measures on one
          // axis are joined with ", ".
          if ( measureType.endsWith("y") || measureType.endsWith("y1") )
          {
            if ( ChartUtils.isNull( yAxisTitle ) )
            {
              yAxisTitle = measureName;
            }
            else
            {
              // append name to existing title
              yAxisTitle += ", " + measureName;
            }
          }
          else if ( measureType.endsWith("y2") )
          {
            if ( ChartUtils.isNull( y2AxisTitle ) )
            {
              y2AxisTitle = measureName;
            }
            else
            {
              y2AxisTitle += ", " + measureName;
            }
          }
          else if ( measureType.endsWith("x") )
          {
            if ( ChartUtils.isNull( xAxisTitle ) )
            {
              xAxisTitle = measureName;
            }
            else
            {
              xAxisTitle += ", " + measureName;
            }
          }
        }
      }
    }

    yAxisTitle = getDefaultY1AxisTitle(yAxisTitle, y2AxisTitle);

    if ( !ChartUtils.isNull( yAxisTitle ) )
    {
      Title axisTitleObj = getAxisTitleObj( ChartFormatSpec.AxisFormat.AxisType.Y1 );
      setDefaultAxisTitle(yAxisTitle, axisTitleObj, ChartTitle.TitleType.Y_TITLE );
    }
    if ( !ChartUtils.isNull( y2AxisTitle ) )
    {
      setDefaultY2AxisTitle( y2AxisTitle);
    }
    if ( !ChartUtils.isNull( xAxisTitle ) )
    {
      setDefaultHorizontalMeasureAxisTitle(xAxisTitle);
    }
  }

  protected String getDefaultY1AxisTitle(String yAxisTitle, String y2AxisTitle)
  {
    return yAxisTitle;
  }

  protected void setDefaultHorizontalMeasureAxisTitle(String xAxisTitle)
  {
    setDefaultAxisTitle(xAxisTitle, getAxisTitleObj(ChartFormatSpec.AxisFormat.AxisType.X), ChartTitle.TitleType.X_TITLE);
  }

  protected void setDefaultY2AxisTitle(String y2AxisTitle)
  {
  }

  /**
   * Returns whether the measure labels are displayed in the group-by edge, which is the column edge
   */
  protected boolean isMeasureLabelsInGroupBy(EdgeType xOrY)
  {
    // True only for the column edge, which getGroupByEdge returns as the group-by edge here.
    boolean bResult = EdgeType.COLUMN_EDGE == xOrY;
    return bResult;
  }

  /**
   * Groupwise X or Y axis ? X or Y
   */
  protected EdgeType getGroupByEdge()
  {
    return EdgeType.COLUMN_EDGE;
  }


  /**
   * Method to return default Axis Titles applicable to that axis type
   *
   * @param axisType Chart axis type - X, X1, Y, Y2
   */
  protected Title getAxisTitleObj(ChartFormatSpec.AxisFormat.AxisType axisType)
  {
    // NOTE: This returns the title of the first matching axis format
    List axisFormats;

    ChartFormatSpec chartFormat = m_cvDefn.getFormat();
    if ( ( ChartUtils.isNull( chartFormat ) ) ||
       ( ChartUtils.isNull( chartFormat.getAxesFormat() ) ) ||
     ( ChartUtils.isNull( chartFormat.getAxesFormat().getAxisFormats() ) ) ||
       ( chartFormat.getAxesFormat().getAxisFormats().size() <= 0 ) )
    {
      return null;
    }

    // Get the list of axis titles
    axisFormats = m_cvDefn.getFormat().getAxesFormat().getAxisFormats();
    // Entries with a null axis are skipped. The result is null when no entry matches or there are
    // no axis formats.
    for (int j = 0; j < axisFormats.size(); j++)
    {
      ChartFormatSpec.AxisFormat axisFmt = (ChartFormatSpec.AxisFormat)axisFormats.get(j);
      if (ChartUtils.isNull(axisFmt) || ChartUtils.isNull(axisFmt.axis)) { continue; }

      if ( axisFmt.axis == axisType )
      {
        return axisFmt.title;
      }
    }
    return null;
  }

  /**
   * set axis scale markers
   *
   * @param markerList scale markers of the axis
   * @param axis axis - X, Y1, Y2 defined by axis type
   */
  private void _setScaleMarkers(List<ChartFormatSpec.VisualMarkerBase> markerList, ChartFormatSpec.AxisFormat.AxisType axis)
  {
    int currentIndexLine = 0;
    int currentIndexRange = 0;
    List<ChartFormatSpec.VisualRangeMarker> qseRangeList = null;
    List<ChartFormatSpec.VisualLineMarker> qseLineList = null;

    // Add prompt value line in range and line list
    ScaleMarkersSpec sPropScaleMarkers = _getScaleMarkersSpec(axis);
    if (!ChartUtils.isNull(sPropScaleMarkers))
    {
      qseRangeList = sPropScaleMarkers.getScaleMarkerRanges();
      qseLineList = sPropScaleMarkers.getScaleMarkerLinePositions();
    }

    // Process the scale marker range markers if any
    ChartFormatSpec.VisualRangeMarker rangeMarker;
    ChartFormatSpec.VisualLineMarker lineMarker;
    for (int j=0; j<markerList.size(); j++)
    {
      boolean bPromptRange = false;
      ChartFormatSpec.VisualMarkerBase markerBase = markerList.get(j);
      if (ChartUtils.isNull(markerBase))
      {
        continue;
      }

      // A reference object is created for every non-null entry, even one that is neither a line
      // nor a range marker. Such an entry still gets text and a legend entry.
      ReferenceObject refObj = m_graph.createReferenceObject();
      refObj.setAssociation(getScaleMarkerAssociation(axis));

      // Set color
      if ( ( !ChartUtils.isNull( markerBase.color ) ) &&
         ( !ChartUtils.isNull( markerBase.color.value ) ) &&
         ( markerBase.color.value.length() > 0 ) )
      {
        // Set color with default transparency
        Color markerColor = Color.decode(markerBase.color.value);
        // Alpha 180 out of 255 makes the marker partly transparent. The value must be a string
        // Color.decode accepts, such as "#RRGGBB"; otherwise a NumberFormatException is thrown.
        int transparency = 180;
        refObj.setColor(new Color(
          markerColor.getRed(),
          markerColor.getGreen(),
          markerColor.getBlue(),
          transparency ));
      }

      // Set line value and width
      if ( markerBase instanceof ChartFormatSpec.VisualLineMarker )
      {
        lineMarker = (ChartFormatSpec.VisualLineMarker)markerBase;
        int lineWidth = lineMarker.lineWidth;
        double dLineValue = 0;

        // A line position that is an Expression other than a column reference or SQL expression
        // keeps the value 0.
        if ( ( !ChartUtils.isNull( lineMarker.linePosition ) ) && ( lineMarker.linePosition instanceof Expression ) )
        {
          // for promptValue, linePosition is set to promptValue query identifiers and hence Expression.
          if ( ( lineMarker.linePosition instanceof ColumnRefExpression ) ||

                 (lineMarker.linePosition instanceof SQLExpression) )

          {
            // Expression-based line positions take their value from the prompt-driven list in
            // order: the nth such marker reads entry n. The list must hold at least as many
            // entries as there are such markers, since List.get throws past the end. A null list
            // or null entry leaves the value at 0 and does not advance the counter.
            if ( !ChartUtils.isNull( qseLineList ) )
            {
              // Process the VisualMarkerLine
              lineMarker = qseLineList.get(currentIndexLine);
              if ( !ChartUtils.isNull( lineMarker ) )
              {
                dLineValue = lineMarker.linePos;
                currentIndexLine++;
              }
            }
          }
        }
        else
        {
          dLineValue = lineMarker.linePos;
        }

        // Line width is limited to 7
        if ( lineWidth > 7 )
        {
          // For example, width 10 becomes 7. Widths up to 7, including 0 and negatives, pass
          // unchanged.
          lineWidth = 7;
        }

        refObj.setLineWidth(lineWidth);
        refObj.setLineValue(new Double(dLineValue));
        refObj.setLocation(0);

        // Adjust scale min or max so that labels and ticks anticipate this line value
        _adjustScaleMinValue(dLineValue,axis);
        _adjustScaleMaxValue(dLineValue,axis);
      }
      else if ( markerBase instanceof ChartFormatSpec.VisualRangeMarker )
      {
        rangeMarker = (ChartFormatSpec.VisualRangeMarker)markerBase;

        double dLowerValue = 0;
        double dUpperValue = 0;

        if ( ( !ChartUtils.isNull( rangeMarker.rangeLow ) ) && ( rangeMarker.rangeLow instanceof Expression ) )
        {

          if ( ( rangeMarker.rangeLow instanceof ColumnRefExpression  ) ||

                 (rangeMarker.rangeLow instanceof SQLExpression) )

          {
            // Low and high both read the entry at currentIndexRange. The counter advances once per
            // range marker, after both ends are read, and only if either end came from the list.
            if ( !ChartUtils.isNull( qseRangeList ) )
            {
              // Process the VisualMarkerRange
              ChartFormatSpec.VisualRangeMarker qseRangeMarker = qseRangeList.get(currentIndexRange);
              if ( !ChartUtils.isNull( qseRangeMarker ) )
              {
                dLowerValue = qseRangeMarker.rLow;
                bPromptRange = true;
              }
            }
          }
          else if ( !ChartUtils.isNull( rangeMarker.rLow ) )
          {
            dLowerValue = rangeMarker.rLow;
          }
        }
        else if ( !ChartUtils.isNull( rangeMarker.rLow ) )
        {
          dLowerValue = rangeMarker.rLow;
        }

        if ( ( !ChartUtils.isNull( rangeMarker.rangeHigh ) ) && ( rangeMarker.rangeHigh instanceof Expression ) )
        {
          if ( ( rangeMarker.rangeHigh instanceof ColumnRefExpression ) ||

                 (rangeMarker.rangeHigh instanceof SQLExpression ) )

          {
            if ( !ChartUtils.isNull( qseRangeList ) )
            {
              // Process the VisualMarkerRange
              ChartFormatSpec.VisualRangeMarker qseRangeMarker = qseRangeList.get(currentIndexRange);
              if ( !ChartUtils.isNull( qseRangeMarker ) )
              {
                dUpperValue = qseRangeMarker.rHigh;
                bPromptRange = true;
              }
            }
          }
          else if ( !ChartUtils.isNull( rangeMarker.rHigh ) )
          {
            dUpperValue = rangeMarker.rHigh;
          }
        }
        else if ( !ChartUtils.isNull( rangeMarker.rHigh ) )
        {
          dUpperValue = rangeMarker.rHigh;
        }

        if ( bPromptRange )
        {
          currentIndexRange++;
        }

        refObj.setType(1);
        // A range whose low is not below its high, such as low 50 with high 20 or equal ends, is
        // drawn as 0..0. Such a range does not widen the axis scale.
        if (dLowerValue < dUpperValue)
        {
          refObj.setLowValue(dLowerValue);
          refObj.setHighValue(dUpperValue);

          // Adjust scale min or max so that labels and ticks anticipate this range
          _adjustScaleMinValue(dLowerValue,axis);
          _adjustScaleMaxValue(dUpperValue,axis);
        }
        else
        {
          refObj.setLowValue(0);
          refObj.setHighValue(0);
        }
      }

      // Set scalemarker text and Turn on the scale marker
      List displayCaption;
      if ( !ChartUtils.isNull( markerBase.markerLabel ) )
      {
        displayCaption = markerBase.markerLabel;
        if ( ( !ChartUtils.isNull( displayCaption ) ) &&
           ( displayCaption.size() > 0 ) &&
           ( !ChartUtils.isNull( displayCaption.get(0) ) ) )
        {
            String displayName = ((Caption)displayCaption.get(0)).displayName;
            if ( ( !ChartUtils.isNull( displayName ) ) && ( displayName.length() > 0 ) )
            {

                {
                  refObj.setText( displayName );
                }
            }
            else
            {
               refObj.setText( "Scale marker " );
            }
        }
        else
        {
            refObj.setText( "Scale marker " );
        }
      }
      else
      {
        refObj.setText( "Scale marker " );
      }

      refObj.setDisplayedInLegend(true);
    }
  }

  /**
   * Set scale range Min value
   *
   * @param markerVal double
   * @param axis
   */
  private void _adjustScaleMinValue(double markerVal, ChartFormatSpec.AxisFormat.AxisType axis)
  {
    // Y1 and any other axis share the Y1 extremes. Values are only accepted if they widen the
    // range.
    switch ( axis )
    {
      case X:
        if ( markerVal < m_xScaleMarkerMin )
        {
            m_xScaleMarkerMin = markerVal;
        }
        break;
      case Y2:
        if ( markerVal < m_y2ScaleMarkerMin )
        {
            m_y2ScaleMarkerMin = markerVal;
        }
        break;
      case Y1:
      default:
        if ( markerVal < m_y1ScaleMarkerMin )
        {
            m_y1ScaleMarkerMin = markerVal;
        }
        break;
    }
  }

  /**
   * Set scale range Max value
   *
   * @param markerVal double
   * @param axis
   */
  private void _adjustScaleMaxValue(double markerVal, ChartFormatSpec.AxisFormat.AxisType axis)
  {
    switch ( axis )
    {
      case X:
        if ( markerVal > m_xScaleMarkerMax )
        {
            m_xScaleMarkerMax = markerVal;
        }
        break;
      case Y2:
        if ( markerVal > m_y2ScaleMarkerMax  )
        {
            m_y2ScaleMarkerMax  = markerVal;
        }
        break;
      case Y1:
      default:
        if ( markerVal > m_y1ScaleMarkerMax  )
        {
            m_y1ScaleMarkerMax  = markerVal;
        }
        break;
    }
  }

  /**
  * Method to get Axis scale marker properties
  *
  * @param axisType axis type
  */
  private ScaleMarkersSpec _getScaleMarkersSpec(ChartFormatSpec.AxisFormat.AxisType axisType)
  {
    // get the promptValues
    Object formatSpecId = m_cubeDataModel.getValue(EdgeType.DATA_EDGE, 0, 0, "formatSpecId");
    // Only the data cell at (0,0) is read. If it has no formatSpecId or no property spec, no
    // prompt-driven values are available and expression-based markers keep the value 0.
    if (ChartUtils.isNull(formatSpecId))
    {
      return null;
    }

    SimpleChartFormatSpec dataPropSpec = (SimpleChartFormatSpec)m_cubeDataModel.getPropertySpec((String)formatSpecId);
    if (ChartUtils.isNull(dataPropSpec))
    {
      return null;
    }

    switch ( axisType )
    {
      case X:
        return dataPropSpec.getXAxisScaleMarkers();
      case Y2:
        return dataPropSpec.getY2AxisScaleMarkers();
      case Y1:
      default:
        return dataPropSpec.getY1AxisScaleMarkers();
    }
  }

  /**
   * Method to get Axis scale marker association
   *
   * @param axisRef axis line type
   */
  protected int getScaleMarkerAssociation(ChartFormatSpec.AxisFormat.AxisType axisRef)
  {
    // Any axis other than X and Y2, including null, gets the Y1 association.
    int markerAssociation;
    if ( axisRef == ChartFormatSpec.AxisFormat.AxisType.X )
    {
      markerAssociation = 41;
    }
    else if ( axisRef == ChartFormatSpec.AxisFormat.AxisType.Y2 )
    {
      markerAssociation = 51;
    }
    else
    {
      markerAssociation = 46;
    }
    return markerAssociation;
  }

  /**
   * set axis titles
   */
  protected void setAxisTitle(ChartTitle chartTitle)
  {
    String titleCaption = null;
    Font titleFont = null;
    GraphFont dvtTitleFont = null;
    BaseTitle dvtTitle = null;

    if ( !ChartUtils.isNull( chartTitle.caption ) )
    {
      // Initialize caption
      titleCaption = getCaptionText( chartTitle.caption );
    }
    if ( ( !ChartUtils.isNull( chartTitle.displayFormat ) ) &&
       ( !ChartUtils.isNull( chartTitle.displayFormat.getFormatSpec() ) ) )

    {
      // Set Title font
      titleFont = chartTitle.displayFormat.getFormatSpec().getFont();
    }

    // Set axis titles
    if ( !ChartUtils.isNull( chartTitle.titleType ) )
    {
      if ( chartTitle.titleType == ChartTitle.TitleType.X_TITLE )
      {
        dvtTitle = getDVTX1AxisTitle();
        dvtTitleFont = getDVTX1AxisTitleFont();
      }
      else if ( chartTitle.titleType == ChartTitle.TitleType.Y_TITLE )
      {
        dvtTitle = getDVTY1AxisTitle();
        dvtTitleFont = getDVTY1AxisTitleFont();
      }
      else if ( chartTitle.titleType == ChartTitle.TitleType.Y2_TITLE )
      {
        dvtTitle = getDVTY2AxisTitle();
        dvtTitleFont = getDVTY2AxisTitleFont();
      }

      // NONE hides the title and any other mode shows it. A non-empty caption is set and shown. An
      // empty or null caption hides the title in CUSTOM mode, while in other modes the current
      // text stays visible. The font is applied regardless of mode.
      if ( chartTitle.mode == Title.TitleMode.NONE )
      {
        if ( !ChartUtils.isNull( dvtTitle ) )
        {
          // Turn off the title text
          dvtTitle.setVisible(false);
        }
      }
      else
      {
        if ( !ChartUtils.isNull( dvtTitle ) )
        {
          // Turn on the title text
          dvtTitle.setVisible(true);
        }
      }

      // Set the caption
      if ( ( !ChartUtils.isNull( dvtTitle ) ) &&
         ( !ChartUtils.isNull( titleCaption ) ) && ( chartTitle.mode != Title.TitleMode.NONE ) )
      {
        if (  titleCaption.length() > 0 )
        {
          dvtTitle.setText( titleCaption );
          dvtTitle.setVisible(true);
        }
        else if ( chartTitle.mode == Title.TitleMode.CUSTOM )
        {
          dvtTitle.setVisible(false);
        }
      }
      else if ( ( ChartUtils.isNull( titleCaption ) ) && ( chartTitle.mode == Title.TitleMode.CUSTOM ) )
      {
        if ( !ChartUtils.isNull( dvtTitle ) )
        {
          dvtTitle.setVisible(false);
        }
      }

      // Setting fonts
      if ( !ChartUtils.isNull( titleFont ) )
      {
        ChartUtils.setGraphFontAttributes(dvtTitleFont,titleFont);
      }
    }
  }

  /**
   * method to set dvt axis title
   */
  protected void setDefaultAxisTitle(String axisTitle, Title axisTitleObj, ChartTitle.TitleType titleType)
  {
    BaseTitle axisTile = null;
    // This returns early only when a title object exists and its mode is NONE.
    if (!ChartUtils.isNull( axisTitleObj ) && // test if axis title object exists
        !ChartUtils.isNull( axisTitleObj.mode ) &&
        ( ( ChartUtils.isNull(axisTitleObj.mode ) ) || ( axisTitleObj.mode == Title.TitleMode.NONE ) ) ) //if set title mode to NONE, don't render axis label
    {
      return;
    }
    if ( titleType == ChartTitle.TitleType.X_TITLE )
    {
      // X titles go to the O1 title when O1 is supported and the time axis type is 0, otherwise to
      // X1.
      if (m_graph.isO1AxisSupported() && m_graph.getTimeAxisType() == 0 )
      {
        axisTile = m_graph.getO1Title();
      }
      else
      {
        axisTile =  m_graph.getX1Title();
      }
    }
    else if ( titleType == ChartTitle.TitleType.Y_TITLE )
    {
      axisTile = m_graph.getY1Title();
    }
    else if ( titleType == ChartTitle.TitleType.Y2_TITLE )
    {
      axisTile = m_graph.getY2Title();
    }

    if ( ( !ChartUtils.isNull( axisTitle ) ) )
    {
      String axisTitleCaption = axisTitle;

      if ( !ChartUtils.isNull( axisTitleObj ) )
      {
        axisTitleCaption = getDefaultCaptionText( axisTitleObj.caption, axisTitle );
      }

      // Set the caption
      axisTile.setText( axisTitleCaption );

      // Turn on the title text
      axisTile.setVisible(true);
    }
  }

  /**
   * Method to return default instance for X1 axis title
   */
  protected BaseTitle getDVTX1AxisTitle()
  {
    // Returns null when O1 is not supported; setAxisTitle then makes no visibility or caption
    // changes for X.
    BaseTitle dvtTitle = null;
    if (m_graph.isO1AxisSupported() )
    {
        dvtTitle = m_graph.getO1Title();
    }
    return dvtTitle;
  }

  protected GraphFont getDVTX1AxisTitleFont()
  {
    GraphFont graphFont = null;
    if ( m_graph.isO1AxisSupported() )
    {
      graphFont =  m_graph.getO1Title().getGraphFont();
    }
    return graphFont;
  }

  /**
   * Method to return default instance for Y1 axis title
   */
  protected BaseTitle getDVTY1AxisTitle()
  {
    return (BaseTitle)m_graph.getY1Title();
  }

  protected GraphFont getDVTY1AxisTitleFont()
  {
    return m_graph.getY1Title().getGraphFont();
  }

  /**
   * Method to return default instance for Y2 axis title
   */
  protected BaseTitle getDVTY2AxisTitle()
  {
    // Returns null here, so Y2_TITLE entries get no title object unless a subclass supplies one.
    return null;
  }

  protected GraphFont getDVTY2AxisTitleFont()
  {
    return null;
  }

  protected String getDefaultCaptionText(Caption caption, String axisTitleStr)
  {
    // Truncation happens only when it is on and the limit is positive and shorter than the text.
    // For example, limit 7 turns "Revenue by Region" into "Revenue".
    if ( ( !ChartUtils.isNull( axisTitleStr ) ) )
    {
      // Handling truncation
      if ( ( !ChartUtils.isNull( caption ) ) && ( caption.isTruncate() ) && ( caption.getTruncateLength() > 0 ) &&
           ( caption.getTruncateLength() < axisTitleStr.length() ) )
      {
        // Truncate string
        axisTitleStr = axisTitleStr.substring( 0, caption.getTruncateLength() );
      }
    }
    return axisTitleStr;
  }

  /**
   * numberFormat must be non-null, since its digits are read after the type branches. Thousand
   * separators and the converter exclude each other. With a separator, the converter is cleared.
   * Without one, a SimpleNumberConverter carries the decimals, symbol, percent flag and
   * abbreviation.
   */
  private void _setDataFormat(ViewFormat format,
                              SimpleNumericFormatBase numberFormat,
                              ChartFormatSpec.Abbreviation eAbbreviation )
  {
    if ( ChartUtils.isNull( format ) )
    {
      return;
    }

    if (numberFormat instanceof SimpleCurrencyFormat)
    {
      SimpleCurrencyFormat currencyFormat = (SimpleCurrencyFormat)numberFormat;
      format.setNumberType(1);
      format.setCurrencySymbol(currencyFormat.currencySymbol);

      _setPositiveCurrencyFormat(format, currencyFormat.posCurFmtType);
      _setNegativeCurrencyFormat(format, currencyFormat.negCurFmtType);
    }
    else if (numberFormat instanceof SimplePercentFormat)
    {
      // A percent format uses the same codes as a custom format with a postfix symbol (positive 1,
      // negative 5 or 4), with "%" as the symbol.
      format.setNumberType(1);

      // In percentage format there is no positive percentage format, hence
      // make it constant with number
      format.setPosCurFmt(1);
      if (numberFormat.negativeType == NumberFormat.NegativeType.MINUS)
      {
        format.setNegCurFmt(5);
      }
      else if (numberFormat.negativeType == NumberFormat.NegativeType.PARENTHESIS)
      {
        format.setNegCurFmt(4);
      }
      // Set the currency symbol
      format.setCurrencySymbol("%");
    }
    else if (numberFormat instanceof SimpleNumberFormat)
    {
      format.setNumberType(0);
      if (numberFormat.negativeType == NumberFormat.NegativeType.MINUS)
      {
        format.setNegNumFmt(1);
      }
      else if (numberFormat.negativeType == NumberFormat.NegativeType.PARENTHESIS)
      {
        format.setNegNumFmt(0);
      }
    }
    else if (numberFormat instanceof CustomFormat)
    {
      CustomFormat customFormat = (CustomFormat)numberFormat;

      format.setNumberType( 0 );

      // With symbols, a prefix takes precedence over a postfix when both are set. Without symbols,
      // the value is formatted as a plain number.
      if ( customFormat.hasSymbolsInFormatStr )
      {
        format.setNumberType(1);
        if ( customFormat.prefixSymbolString != null )
        {
          format.setCurrencySymbol(customFormat.prefixSymbolString);
          format.setPosCurFmt(0);

          if ( customFormat.negativeType == NumberFormat.NegativeType.MINUS )
          {
            format.setNegCurFmt(1);
          }
          else if ( customFormat.negativeType == NumberFormat.NegativeType.PARENTHESIS )
          {
            format.setNegCurFmt(0);
          }
        }
        else if ( customFormat.postfixSymbolString != null )
        {
          format.setCurrencySymbol(customFormat.postfixSymbolString);
          format.setPosCurFmt(1);

          if ( customFormat.negativeType == NumberFormat.NegativeType.MINUS )
          {
            format.setNegCurFmt(5);
          }
          else if ( customFormat.negativeType == NumberFormat.NegativeType.PARENTHESIS )
          {
            format.setNegCurFmt(4);
          }
        }
      }
      else // no symbols present, hence consider it as number format
      {
        if ( customFormat.negativeType == NumberFormat.NegativeType.MINUS )
        {
          format.setNegNumFmt(1);
        }
        else if ( customFormat.negativeType == NumberFormat.NegativeType.PARENTHESIS )
        {
          format.setNegNumFmt(0);
        }
      }
    }

    // Set digits for all types of numeric data
    format.setDecimalDigit(numberFormat.nMaxDecimalDigits);
    format.setDecimalSeparator(numberFormat.getDecimalSeparator());
    if(numberFormat.bUseThousandSeparator)
    {
      format.setNumberConverter(null);
      format.setThousandSeparator(numberFormat.getThousandSeparator());
    }
    else
    {
      // Number converter for values without thousand separator
      SimpleNumberConverter numberConverter = new SimpleNumberConverter();
      numberConverter.setMaxDecimalDigits(numberFormat.nMaxDecimalDigits);
      numberConverter.setDecimalSeparator(numberFormat.getDecimalSeparator());

      if (numberFormat instanceof SimpleCurrencyFormat)
      {
          numberConverter.setPrefixCurrencySymbol(((SimpleCurrencyFormat)numberFormat).currencySymbol);
      }
      else if (numberFormat instanceof CustomFormat)
      {
        CustomFormat customFormat = (CustomFormat)numberFormat;
        if ( customFormat.hasSymbolsInFormatStr )
        {
          if ( customFormat.prefixSymbolString != null )
          {
            numberConverter.setPrefixCurrencySymbol(customFormat.prefixSymbolString);
          }
          else if ( customFormat.postfixSymbolString != null )
          {
            numberConverter.setPostfixCurrencySymbol(customFormat.postfixSymbolString);
          }
        }
      }

      // Set percentage flag based on Format Type
      numberConverter.setPercentage( numberFormat instanceof SimplePercentFormat );
      // The abbreviation reaches the converter only in this branch. With thousand separators, it
      // is applied only through the scale factor set by _setAbbreviation.
      format.setNumberConverter(numberConverter);

      // Handle scaling prior to setting view format if applicable
      if ( eAbbreviation != null )
      {
        // A percentage abbreviation also turns on the percentage flag
        if (eAbbreviation == ChartFormatSpec.Abbreviation.PERCENTAGE)
        {
        	numberConverter.setPercentage(true);
        }

        // Set abbreviation on converter
        numberConverter.setAbbreviation(eAbbreviation);
      }
    }
  }

  /**
   * set positive format
   */
  private void _setPositiveCurrencyFormat(ViewFormat format, SimpleCurrencyFormat.PositiveCurrencyFormatType posCurFmt)
  {
    // posCurFmt must be non-null; unlisted values leave the format unchanged.
    switch (posCurFmt)
    {
      case POS_CURFMT_CUR_NUM:
        format.setPosCurFmt(0);
        break;

      case POS_CURFMT_CUR_SPAC_NUM:
        format.setPosCurFmt(2);
        break;

      case POS_CURFMT_NUM_CUR:
        format.setPosCurFmt(1);
        break;

      case POS_CURFMT_NUM_SPAC_CUR:
        format.setPosCurFmt(3);
        break;

      default:
        break;
    }
  }

  /**
   * set negative fmt
   */
  private void _setNegativeCurrencyFormat(ViewFormat format, SimpleCurrencyFormat.NegativeCurrencyFormatType negCurFmt)
  {
    // negCurFmt must be non-null, since a switch on a null enum throws NullPointerException.
    // Variants differing only by a space share one code, and code 11 is never produced. Unlisted
    // values leave the format unchanged.
    switch (negCurFmt)
    {
      case NEG_CURFMT_OP_CUR_NUM_CP:
      case NEG_CURFMT_OP_CUR_SPAC_NUM_CP:
        format.setNegCurFmt(0);
        break;

      case NEG_CURFMT_NEG_CUR_NUM:
        format.setNegCurFmt(1);
        break;

      case NEG_CURFMT_CUR_NEG_NUM:
        format.setNegCurFmt(2);
        break;

      case NEG_CURFMT_CUR_NUM_NEG:
        format.setNegCurFmt(3);
        break;

      case NEG_CURFMT_OP_NUM_CUR_CP:
      case NEG_CURFMT_OP_NUM_SPAC_CUR_CP:
        format.setNegCurFmt(4);
        break;

      case NEG_CURFMT_NEG_NUM_CUR:
        format.setNegCurFmt(5);
        break;

      case NEG_CURFMT_NUM_NEG_CUR:
      case NEG_CURFMT_NUM_NEG_SPAC_CUR:
        format.setNegCurFmt(6);
        break;

      case NEG_CURFMT_NUM_CUR_NEG:
        format.setNegCurFmt(7);
        break;

      case NEG_CURFMT_NEG_NUM_SPAC_CUR:
        format.setNegCurFmt(8);
        break;

      case NEG_CURFMT_NEG_CUR_SPAC_NUM:
        format.setNegCurFmt(9);
        break;

      case NEG_CURFMT_NUM_SPAC_CUR_NEG:
        format.setNegCurFmt(10);
        break;

      case NEG_CURFMT_CUR_SPAC_NUM_NEG:
        format.setNegCurFmt(12);
        break;

      case NEG_CURFMT_CUR_SPAC_NEG_NUM:
        format.setNegCurFmt(13);
        break;

      default:
        break;
    }
  }

  private void _setAbbreviationForAxisLabels( CommonGraph graph, ChartFormatSpec.AxisFormat.AxisType axis, ChartFormatSpec.Abbreviation eAbbreviation) throws BISvsException
  {
    if (axis == ChartFormatSpec.AxisFormat.AxisType.Y1)
    {
      if (!ChartUtils.isNull( graph.getY1Axis() ))
      {
        _setAbbreviation( graph.getY1Axis().getViewFormat(), eAbbreviation );
      }
    }
    else if (axis == ChartFormatSpec.AxisFormat.AxisType.Y2)
    {
      if (!ChartUtils.isNull( graph.getY2Axis() ))
      {
        _setAbbreviation( graph.getY2Axis().getViewFormat(), eAbbreviation );
      }
    }
    else if (axis == ChartFormatSpec.AxisFormat.AxisType.X)
    {
      if (!ChartUtils.isNull( graph.getX1Axis() ))
      {
        _setAbbreviation( graph.getX1Axis().getViewFormat(), eAbbreviation);
      }
    }
  }

  private void _setAbbreviation( ViewFormat viewFormat, ChartFormatSpec.Abbreviation eAbbreviation )
  {
    if (ChartUtils.isNull( viewFormat ) )
    {
      return;
    }

    // A null abbreviation resets the scale factor to 0, like NONE. DEFAULT and other unlisted
    // values leave the current scale factor as it is.
    if ( !ChartUtils.isNull( eAbbreviation ) )
    {
      switch (eAbbreviation)
      {
          case THOUSANDS:
              viewFormat.setScaleFactor(1);
              break;

          case MILLIONS:
              viewFormat.setScaleFactor(2);
              break;

          case BILLIONS:
              viewFormat.setScaleFactor(3);
              break;

          case TRILLIONS:
              viewFormat.setScaleFactor(4);
              break;

          // PERCENTAGE changes the number type in addition to setting the scale factor to 0.
          case PERCENTAGE:
        	  viewFormat.setScaleFactor(0);
        	  viewFormat.setNumberType( 2 );
              break;

          case NONE:
              viewFormat.setScaleFactor(0);
              break;

          default:
              break;
      }
    }
    else
    {
       // No abbreviation specified. Hence passing default value
       viewFormat.setScaleFactor(0);
    }
  }

  /**
   * Method to get the comma separated labels of the measure edge members whose key matches the measure id
   */
  private String _getMeasureAxisName(EdgeType measureEdge, String measureID)
  {
    // Returns an empty string when the edge is absent or no member key matches;
    // setDefaultAxisTitles then skips that measure. Within each position, only the first layer
    // whose key matches is used.
    StringBuilder measureAxisName = new StringBuilder();

    // Compare the AxisTitle with all measure members of the measureEdge
    int nPositionsMeasureEdge = 0;
    int edgeLayerCount = 1;
    if ( m_cubeDataModel.hasEdge( measureEdge ) )
    {
      nPositionsMeasureEdge = m_cubeDataModel.getEdgeExtent( measureEdge );
      edgeLayerCount = m_cubeDataModel.getLayerCount( measureEdge );

      for ( int j=0; j<nPositionsMeasureEdge; j++ )
      {
        for ( int i=0; i<edgeLayerCount; i++ )
        {
          Object nValue = m_cubeDataModel.getValue( measureEdge, i, j );
          Object viewid = m_cubeDataModel.getValue( measureEdge, i, j, CellProperty.KEY_VALUE );
          if ( !ChartUtils.isNull( viewid ) )
          {
            String measureViewID = viewid.toString();
            if ( measureID.equals( measureViewID ) )
            {
              if ( !ChartUtils.isNull( nValue ) )
              {
                // A value already contained in the accumulated text is not appended again.
                if ( measureAxisName.indexOf( nValue.toString() ) == -1)
                {
                  measureAxisName.append( nValue );
                  if ( (edgeLayerCount > 0) &&
                     (i < (edgeLayerCount-1) ) )
                  {
                    measureAxisName.append( ", " );
                  }
                }
              }
              break;
            }
          }
        }
      }
      return measureAxisName.toString();
    }
    else
    {
      return measureAxisName.toString();
    }
  }

  /*
    Set the DVT scrollbar props
   */
  protected void setScrollbarPresence()
  {
    ChartDisplay chartDisplayProps = m_cvDefn.getChartDisplay();

    // X and Y scrolling are set independently; neither is turned off here when disabled.
    if ( chartDisplayProps.isXAxisLiveScrollingEnabled() )
    {
      m_graph.setScrollbarPresenceGroups( 3 );
    }
    if ( chartDisplayProps.isYAxisLiveScrollingEnabled() )
    {
      m_graph.setScrollbarPresenceY1( 3 );
    }
  }
  
  protected boolean isChartHorizontal()
  {
    return false;
  }
}
