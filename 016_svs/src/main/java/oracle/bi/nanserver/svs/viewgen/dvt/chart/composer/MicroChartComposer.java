/*
 * Configures a spark chart from a chart view definition and a cube data model. The constructor
 * wraps the data model in an adapter, and compose() pushes the adapter's data items onto the
 * chart. It then applies, in order, the no-data text, canvas size, plot-area background, marker
 * colours, chart type and per-axis reference lines and areas. Reference values come either from
 * fixed positions in the view definition or, for column or SQL expressions, from per-query values
 * found through a format spec id stored in the data model. setNoDataErrorText only takes effect if
 * called before compose(), and isMicroChartDrawn is only meaningful after it.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import java.awt.Color;
import java.awt.Dimension;
import java.util.EnumSet;
import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.dvt.MicroChartDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ScaleMarkersSpec;
import oracle.bi.nanserver.svs.metadata.chart.SimpleChartFormatSpec;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.model.expression.ColumnRefExpression;
import oracle.bi.nanserver.svs.model.expression.Expression;
import oracle.bi.nanserver.svs.model.expression.SQLExpression;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.dss.graph.GraphConstants;
import oracle.dss.sparkChart.CommonSparkChart;
import oracle.dss.sparkChart.ReferenceArea;
import oracle.dss.sparkChart.ReferenceLine;

public class MicroChartComposer {

  /**
   * Fallback canvas size in pixels, used when the view definition carries no canvas format.
   */
  private static final int CHART_CANVAS_WIDTH = 150;
  private static final int CHART_CANVAS_HEIGHT = 150;

  /**
   * Colours applied after marker processing to the high marker, the low marker and the risers
   * respectively, unless a marker format claimed that slot.
   */
  private static final Color GREEN = new Color(5811824);
  private static final Color RED = new Color(13447168);
  private static final Color DEFAULT_COLOR = new Color(3166544);

  /**
   * Marker type names, compared case-insensitively against each marker format's type; "riser" sets
   * the colour of the whole series rather than a single point.
   */
  private static final String FIRST_MARKER = "first";
  private static final String LAST_MARKER = "last";
  private static final String HIGH_MARKER = "high";
  private static final String LOW_MARKER = "low";
  private static final String ALL_MARKER = "riser";

  EnumSet<GraphConstants.Markers> m_defaultMarkers = EnumSet.of(GraphConstants.Markers.HIGH, GraphConstants.Markers.LOW);
  
  protected ChartViewDefn         m_cvDefn;
  protected CubeDataModel         m_cubeDataModel;
  protected MicroChartDataModelAdapter  m_dataSource;
  protected CommonSparkChart      m_microChart;
  protected ChartDisplay.ChartType m_chartType;

  /**
   * Start at the defaults and are overwritten, and kept for later calls, once a canvas format is
   * found.
   */
  private int m_canvasWidth = CHART_CANVAS_WIDTH;
  private int m_canvasHeight = CHART_CANVAS_HEIGHT;
  /**
   * Stays true unless _setData finds too little data; compose() never sets it back to true.
   */
  private boolean m_isMicroChartDrawn = true;
  private String  m_noDataErrorText;

  /*--------------------------------------------------------------------*
   * Constructors.
   *--------------------------------------------------------------------*/

  public MicroChartComposer(CommonSparkChart sparkChart, ChartViewDefn cvDefn, CubeDataModel datamodel) throws BISvsException {
    // The chart type is read once here, so cvDefn.getChartDisplay() must be non-null; later
    // switches use this cached value.
    m_microChart = sparkChart;
    m_cubeDataModel = datamodel;
    m_cvDefn = cvDefn;
    m_chartType = cvDefn.getChartDisplay().getType();
    m_dataSource = new MicroChartDataModelAdapter(m_cubeDataModel);
  }

  /*--------------------------------------------------------------------*
   * Public
   *--------------------------------------------------------------------*/

  public void compose() throws BISvsException {
    // Data is set before properties, so the drawn flag is already decided when the chart
    // properties are applied.
    _setDataAndProperties();
  }

  public MicroChartDataModelAdapter getDataSource() {
    return m_dataSource;
  }

  public boolean isMicroChartDrawn() throws BISvsException {
    // Reports the outcome of the last compose(); before compose() it returns the initial true.
    return m_isMicroChartDrawn;
  }

  /////////////////////////////////////////////////////////
  // private methods
  /////////////////////////////////////////////////////////

  private void _setDataAndProperties() throws BISvsException {
    _setData();
    _setProperties();
  }

  /**
   * Example: an AREA chart with one data item, or any chart with none, is flagged as not drawn,
   * yet the items are still handed to the chart either way.
   */
  private void _setData() {
    // handle micro chart not drawn if there is no data or it is area and data length is 1
    if ( m_dataSource.getDataItems().size() == 0  ||
        ((m_dataSource.getDataItems().size() == 1) && m_chartType.equals(ChartDisplay.ChartType.AREA)))
    {
      m_isMicroChartDrawn = false;
    }
    m_microChart.setValue(m_dataSource.getDataItems());
  }

  /**
   * Order matters: chart-specific and layout-aware settings run last, so a subclass override of
   * either can rely on size, background and marker colours already being set.
   */
  private void _setProperties() throws BISvsException {
    // no data
    m_microChart.setNoDataErrorText(m_noDataErrorText);

    // base chart settings
    _setBaseChartProperties();

    // ChartComposer sub-class chart specific settings
    setChartSpecificProperties();

    // layout aware settings
    setBaseChartLayoutAwareProperties();
  }

  // Handle properties common to all MicroCharts.
  private void _setBaseChartProperties() throws BISvsException {
    // setting up the chart canvas size
    _setChartImageSizeAndBackground();

    // setting the entire canvas background
    _setPlotAreaFormatProperties();

    // setting the marker colors
    _setMarkerProperties();
  }

  // sets the background color of the micro-chart plot area
  private void _setPlotAreaFormatProperties() {

    // if format info does not exist then use default
    // format info
    if (!ChartUtils.isNull(m_cvDefn.getFormat())) {
      // The plot area fill colour is expected as an HTML-style code with a one-character prefix;
      // anything of length 1 or less is ignored and leaves the chart's background unchanged.
      ChartFormatSpec.PlotAreaFormat plotAreaFormat = m_cvDefn.getFormat().getPlotAreaFormat();
      if (!ChartUtils.isNull(plotAreaFormat) &&
          !ChartUtils.isNull(plotAreaFormat.fillColor) &&
          !ChartUtils.isNull(plotAreaFormat.fillColor.value) &&
          (plotAreaFormat.fillColor.value.length() > 1)) {
        // have non-null html code
        String color = plotAreaFormat.fillColor.value;

        // set the background color of the spark chart
        // don't use #, use 0x
        color = "0x" + color.substring(1);
        // Example: "#FF0000" becomes "0xFF0000", which Color.decode reads as hexadecimal.
        m_microChart.setBackgroundColor(Color.decode(color));
      }
    }
  }

  // sets the markers (high/low, first/last) and the riser color
  private void _setMarkerProperties() {
    // get highlight info
    ChartFormatSpec.MicroChartMarkerFormats microChartMarkerFormats =
      ChartUtils.isNull(m_cvDefn.getFormat()) ? null : m_cvDefn.getFormat().getMicroChartMarkerFormats();

    // Stays null when there is no format or no marker formats, which skips the loop and leaves
    // only the defaults.
    List<ChartFormatSpec.MicroChartMarkerFormat> markerFormats = null;
    if (!ChartUtils.isNull(microChartMarkerFormats)) {
      markerFormats = microChartMarkerFormats.getMarkerFormats();
    }

    // set default marker colors
    _setDefaultMarkerColors();

    // These flags record which of the high, low and riser colours a marker format claimed, so the
    // default colours below are applied only to unclaimed slots.
    boolean highColorSet = false;
    boolean lowColorSet = false;
    boolean riserColorSet = false;

    if (!ChartUtils.isNull(markerFormats)) {
      for (ChartFormatSpec.MicroChartMarkerFormat markerFormat : markerFormats) {

        String markerType = markerFormat.getMarkerType();
        String markerColor = markerFormat.getMarkerColor();

        // If the markerColor is null, it means this element is not set in the view defn.
        if (ChartUtils.isNull(markerColor)) continue;

        Color clrObj;

        // An empty string is not a colour Color.decode accepts, so it is handled before decoding.
        if (markerColor.equalsIgnoreCase("")) {
          // An empty color marks the high, low or riser marker as set without changing its color
          if (markerType.equalsIgnoreCase(HIGH_MARKER)) {
            highColorSet = true;
          } else if (markerType.equalsIgnoreCase(LOW_MARKER)) {
            lowColorSet = true;
          } else if (markerType.equalsIgnoreCase(ALL_MARKER)) {
            riserColorSet = true;
          }

          continue;
        }

        // have the color, set it
        clrObj = Color.decode(markerColor);

        // Types other than first, last, high, low and riser fall through every branch and are
        // ignored.
        if (markerFormat.getMarkerType().equalsIgnoreCase(FIRST_MARKER)) {
          m_microChart.setFirstMarkerColor(clrObj);
        } else if (markerType.equalsIgnoreCase(LAST_MARKER)) {
          m_microChart.setLastMarkerColor(clrObj);
        } else if (markerType.equalsIgnoreCase(HIGH_MARKER)) {
          highColorSet = true;
          m_microChart.setHighMarkerColor(clrObj);
        } else if (markerType.equalsIgnoreCase(LOW_MARKER)) {
          lowColorSet = true;
          m_microChart.setLowMarkerColor(clrObj);
        } else if (markerType.equalsIgnoreCase(ALL_MARKER)) {
          riserColorSet = true;
          m_microChart.setColor(clrObj);
        }
      }
    }

    // Set the default value of the highlight Trends
    if (!highColorSet) m_microChart.setHighMarkerColor(GREEN);
    // Example: formats {high "#00FF00", low ""} set high to the decoded colour, leave low as the
    // chart already had it, and give risers DEFAULT_COLOR.
    if (!lowColorSet)  m_microChart.setLowMarkerColor(RED);
    if (!riserColorSet) m_microChart.setColor(DEFAULT_COLOR);
  }

  // this resets markers all back to defaults
  private void _setDefaultMarkerColors() {
    // Runs before the format loop so the marker set is AUTO whatever earlier calls left on the
    // chart.
    m_microChart.setMarkers(EnumSet.of(GraphConstants.Markers.AUTO));
  }

  // sets the size and background color of the canvas that holds the graph data
  private void _setChartImageSizeAndBackground() throws BISvsException {
    // size first
    if (!ChartUtils.isNull(m_cvDefn.getFormat()) && 
        !ChartUtils.isNull(m_cvDefn.getFormat().getCanvasFormat())) {
      ChartFormatSpec.CanvasFormat canvasFormat = m_cvDefn.getFormat().getCanvasFormat();
      m_canvasWidth = canvasFormat.width;
      m_canvasHeight = canvasFormat.height;
    }

    // Without a canvas format this is 150 by 150, or whatever size an earlier call stored in the
    // fields.
    Dimension size = new Dimension(m_canvasWidth, m_canvasHeight);

    m_microChart.setImageSize(size);
  }

  // properties such as axis/marker scales that may change as the layout changes
  protected void setBaseChartLayoutAwareProperties() throws BISvsException {
    // first, get rid of old reference objects
    m_microChart.destroyReferenceObjects();

    // Old reference objects are destroyed before this early return, so a view without axis formats
    // ends up with none.
    if (ChartUtils.isNull(m_cvDefn.getFormat()) ||
        ChartUtils.isNull(m_cvDefn.getFormat().getAxesFormat())) {
      return;
    }
    List<ChartFormatSpec.AxisFormat> axisFormats = m_cvDefn.getFormat().getAxesFormat().getAxisFormats();
    ChartFormatSpec.AxisFormat      axisFormat;
    // Each axis format that has an axis and scale markers adds its own reference lines and areas;
    // incomplete entries are skipped.
    for (int i=0; i<axisFormats.size(); i++) {
      axisFormat = axisFormats.get(i);
      // defensive checks
      if (ChartUtils.isNull(axisFormat) || 
          ChartUtils.isNull(axisFormat.axis) ||
          ChartUtils.isNull(axisFormat.scaleMarkers)) {
        continue;
      }

      // set the scale markers (reference lines & ranges)
      _setScaleMarkers(axisFormat.scaleMarkers, axisFormat.axis);
    }
  }

  // properties specific to a MicroChart type (like line/bar/area)
  protected void setChartSpecificProperties() throws BISvsException {
    // defensive null check
    if (ChartUtils.isNull(m_chartType)) return;
    
    // Any type other than AREA or LINE, including BAR, is drawn as a bar chart; a null type
    // returns above and leaves the chart's type unchanged.
    switch (m_chartType) {
      case AREA:
        m_microChart.setType(CommonSparkChart.Type.AREA);
        break;
      case LINE:
        m_microChart.setType(CommonSparkChart.Type.LINE);
        break;
      default:
        m_microChart.setType(CommonSparkChart.Type.BAR);
    }
  }

  private ScaleMarkersSpec _getScaleMarkersSpec(ChartFormatSpec.AxisFormat.AxisType axisType) {
    // The format spec id is read from the first data cell under the "formatSpecId" key and used to
    // find the spec holding the per-query scale marker values.
    Object object = m_cubeDataModel.getValue(EdgeType.DATA_EDGE, 0, 0, "formatSpecId");
    if (ChartUtils.isNull(object)) return null;
    String formatSpecId = (String)object;
    SimpleChartFormatSpec chartFormatSpec = (SimpleChartFormatSpec)m_cubeDataModel.getPropertySpec(formatSpecId);

    if (ChartUtils.isNull(chartFormatSpec)) return null;

    // X and Y2 have their own marker lists; every other axis type reads the Y1 markers.
    switch (axisType) {
      case X:
        return chartFormatSpec.getXAxisScaleMarkers();
      case Y2:
        return chartFormatSpec.getY2AxisScaleMarkers();
      default:
        return chartFormatSpec.getY1AxisScaleMarkers();
    }
  }

  /**
   * Per-query values are consumed in order: index_line advances for each line marker filled from
   * the query list, and index_range for each range marker filled from it, so the nth
   * expression-based marker takes the nth query entry.
   */
  private void _setScaleMarkers(List<ChartFormatSpec.VisualMarkerBase> scaleMarkers, ChartFormatSpec.AxisFormat.AxisType axisType) {
    ScaleMarkersSpec markersSpec = null;
    List<ChartFormatSpec.VisualLineMarker> scaleMarkerLinePositions = null;
    List<ChartFormatSpec.VisualRangeMarker> scaleMarkerRanges = null;
    markersSpec = _getScaleMarkersSpec(axisType);
    if (!ChartUtils.isNull(markersSpec)) {
      scaleMarkerRanges = markersSpec.getScaleMarkerRanges();
      scaleMarkerLinePositions = markersSpec.getScaleMarkerLinePositions();
    }
    int index_line = 0;
    int index_range = 0;
    for (int i=0; i<scaleMarkers.size(); i++) {
      boolean isMarkerPerQuery = false;
      ChartFormatSpec.VisualMarkerBase markerBase = scaleMarkers.get(i);
      if (ChartUtils.isNull(markerBase)) {
        continue;
      }
      if (markerBase instanceof ChartFormatSpec.VisualLineMarker) {
        ChartFormatSpec.VisualLineMarker markerInfo = (ChartFormatSpec.VisualLineMarker)markerBase;

        ReferenceLine refLine = m_microChart.createReferenceLine();
        // Line value defaults to 0, which is kept when the position is an expression of some other
        // kind or the query list is absent.
        int widthSize = markerInfo.lineWidth;
        double lineValue = 0;
        
        if (!ChartUtils.isNull(markerInfo.linePosition) &&
            markerInfo.linePosition instanceof Expression) {
          Expression exp = markerInfo.linePosition;
          if ((exp instanceof ColumnRefExpression || exp instanceof SQLExpression) &&
              !ChartUtils.isNull(scaleMarkerLinePositions)) {
            ChartFormatSpec.VisualLineMarker lineMarker = scaleMarkerLinePositions.get(index_line);
            if (!ChartUtils.isNull(lineMarker)) {
              lineValue = lineMarker.linePos;
              index_line++;
            }
          }
        } else {
          lineValue = markerInfo.linePos;
        }
        
        // Example: a configured width of 10 is drawn at 7; widths of 7 or less pass through.
        if (widthSize > 7) {
          widthSize = 7;
        }
        refLine.setLineWidth(widthSize);
        refLine.setValue(new Double(lineValue));
        refLine.setLocation(0);
        // Lines and areas share the axis mapping from getScaleMarkerAssociation.
        refLine.setAssociation(getScaleMarkerAssociation(axisType));
        if (!ChartUtils.isNull(markerBase.color) &&
            !ChartUtils.isNull(markerBase.color.value) &&
            markerBase.color.value.length() > 0) {
          Color color =  Color.decode(markerBase.color.value);
          // Keeps the decoded RGB but sets alpha to 180 of 255, so the line is partly transparent
          // over the data.
          Color lineColor = new Color(color.getRed(), color.getGreen(), color.getBlue(), 180);
          refLine.setColor(lineColor);
        }
      }
      else if (markerBase instanceof ChartFormatSpec.VisualRangeMarker) {
        ChartFormatSpec.VisualRangeMarker markerInfo = (ChartFormatSpec.VisualRangeMarker)markerBase;

        double lowValue = 0;
        double highValue = 0;
        ReferenceArea refArea = m_microChart.createReferenceArea();
        if (!ChartUtils.isNull(markerInfo.rangeLow) &&
            markerInfo.rangeLow instanceof Expression) {
          Expression exp = markerInfo.rangeLow;
          if ((exp instanceof ColumnRefExpression || exp instanceof SQLExpression) &&
              !ChartUtils.isNull(scaleMarkerRanges)) {
            ChartFormatSpec.VisualRangeMarker rangeMarker = scaleMarkerRanges.get(index_range);
            if (!ChartUtils.isNull(rangeMarker)) {
              // Both ends of one range marker read the same query entry, because index_range only
              // advances once the marker is finished.
              isMarkerPerQuery = true;
              lowValue = rangeMarker.rLow;
            }
          }
        } else if (!ChartUtils.isNull(markerInfo.rLow)) {
          lowValue = markerInfo.rLow;
        }
        if (!ChartUtils.isNull(markerInfo.rangeHigh) &&
            markerInfo.rangeHigh instanceof Expression) {
          Expression exp = markerInfo.rangeHigh;
          if ((exp instanceof ColumnRefExpression || exp instanceof SQLExpression) &&
              !ChartUtils.isNull(scaleMarkerRanges)) {
            ChartFormatSpec.VisualRangeMarker rangeMarker = scaleMarkerRanges.get(index_range);
            if (!ChartUtils.isNull(rangeMarker)) {
              isMarkerPerQuery = true;
              highValue = rangeMarker.rHigh;
            }
          }
        } else if (!ChartUtils.isNull(markerInfo.rHigh)) {
          highValue = markerInfo.rHigh;
        }
        
        // Advancing once per marker, not once per end, keeps range markers aligned with query
        // entries when both low and high are expressions.
        if (isMarkerPerQuery) {
          index_range++;
        }
        
        // Example: low 20, high 50 is kept; low 50, high 20, or low 30, high 30, both collapse to
        // an empty 0 to 0 area.
        if (lowValue < highValue) {
          refArea.setLowValue(lowValue);
          refArea.setHighValue(highValue);
        } else {
          // invalid range, set to 0
          refArea.setLowValue(0);
          refArea.setHighValue(0);
        }
        refArea.setAssociation(getScaleMarkerAssociation(axisType));
        if (!ChartUtils.isNull(markerBase.color) &&
            !ChartUtils.isNull(markerBase.color.value) &&
            markerBase.color.value.length() > 0) {
          Color color =  Color.decode(markerBase.color.value);
          // Same 180 alpha as reference lines, so the shaded range does not hide the series behind
          // it.
          Color areaColor = new Color(color.getRed(), color.getGreen(), color.getBlue(), 180);
          refArea.setColor(areaColor);
        }
      }
    }
  }

  // maps the axis to the graph association id: X -> 41, Y2 -> 51, otherwise 46
  protected int getScaleMarkerAssociation(ChartFormatSpec.AxisFormat.AxisType axisType) {
    int assoc = 46;
    
    if (axisType == ChartFormatSpec.AxisFormat.AxisType.X) {
        assoc = 41;
    }
    else if (axisType == ChartFormatSpec.AxisFormat.AxisType.Y2) {
        assoc = 51;
    }

    return assoc;
  }
  
  public void setNoDataErrorText(String errorText) {
    // Stored only; it reaches the chart at the start of _setProperties, so it must be set before
    // compose().
    m_noDataErrorText = errorText;
  }
  
}
