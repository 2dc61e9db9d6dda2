package oracle.bi.nanserver.svs.viewgen.dvt.chart.component;

import static oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils.isNull;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay.ChartSubType;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay.ChartType;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.AxisFormat;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.CanvasFormat;
import oracle.bi.nanserver.svs.metadata.chart.ChartSelections.Section;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.ChartCompGenSvsOpts.ComponentType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.Composer;
import oracle.dss.graph.BaseAxisTitle;
import oracle.dss.graph.BaseBorderLine;
import oracle.dss.graph.BaseDataAxis;
import oracle.dss.graph.BaseMajorTick;
import oracle.dss.graph.BaseMinorTick;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphConstants;

public abstract class BaseComponentComposer implements Composer
{
  protected static String PROPID_OVERALL_MIN_Y1 = "overAllMinY1";
  protected static String PROPID_OVERALL_MAX_Y1 = "overAllMaxY1";
  protected static String PROPID_OVERALL_MIN_Y2 = "overAllMinY2";
  protected static String PROPID_OVERALL_MAX_Y2 = "overAllMaxY2";
  protected static String PROPID_OVERALL_MIN_X1 = "overAllMinX";
  protected static String PROPID_OVERALL_MAX_X1 = "overAllMaxX";

  // /////////////////////////////////////////////////////////////////////////
  // Constants
  // /////////////////////////////////////////////////////////////////////////
  // DVT Chart coordinate system
  protected static final double DVT_CHART_VC_MIN_X = -16000;
  protected static final double DVT_CHART_VC_MAX_X = 16000;
  protected static final double DVT_CHART_VC_MIN_Y = -16000;
  protected static final double DVT_CHART_VC_MAX_Y = 16000;
  /**
   * Both spans are 32000 virtual units; the pixel conversions below divide these by the image
   * size.
   */
  protected static final double DVT_CHART_VC_WIDTH = DVT_CHART_VC_MAX_X - DVT_CHART_VC_MIN_X;
  protected static final double DVT_CHART_VC_HEIGHT = DVT_CHART_VC_MAX_Y - DVT_CHART_VC_MIN_Y;
  static final Color TRANSPARENT_COLOR = new Color(0, 0, 0, 0);
  static final double VC_X_PIXEL_OFFSET = 4;
  static final double VC_X_PIXEL_WIDTH = VC_X_PIXEL_OFFSET + 5;
  static final double VC_Y_PIXEL_OFFSET = 3;
  static final double VC_Y_PIXEL_HEIGHT = VC_Y_PIXEL_OFFSET + 3;
  static final double CUSTOM_CHART_WIDTH = 2000.0;
  static final double CUSTOM_CHART_HEIGHT = 2000.0;

  // DVT Chart PlotArea Rectangle coordinate system
  protected static final double DVT_CHART_PA_X = 0;
  protected static final double DVT_CHART_PA_Y = 0;
  protected static final double DVT_CHART_PA_WIDTH = DVT_CHART_VC_WIDTH;
  protected static final double DVT_CHART_PA_HEIGHT = DVT_CHART_VC_HEIGHT;

  // Default size
  protected static final int CHART_CANVAS_WIDTH = 640;
  protected static final int CHART_CANVAS_HEIGHT = 330;
  protected static final int SLIDER_HEIGHT = 50;
  protected static final int CHART_HEIGHT_OFFSET = 0;
  // current size of canvas
  protected int m_canvasWidth = CHART_CANVAS_WIDTH;
  protected int m_canvasHeight = CHART_CANVAS_HEIGHT;

  protected static final int OFFSET = 500;

  protected CommonGraph m_graph;
  protected ChartViewDefn m_cvDefn;
  protected CubeDataModel m_cubeDataModel;
  protected ChartType m_type;
  protected ChartSubType m_subType;

  private Double m_minY1;
  private Double m_maxY1;
  private Double m_minY2;
  private Double m_maxY2;
  private Double m_minX1;
  private Double m_maxX1;

  // Section as Slider changes axis component size and this isn't reset
  // unlike PlotArea rectangle. In order to set the axis component size
  // keeping the section as slider in mind, a flag is used for the first time
  // setting the component size. 
  private boolean bAlreadyAdjustedCanvasSizeForSections = false; 
  
  public BaseComponentComposer()
  {
  }

  /**
   * Overall limits are read once here, so m_cvDefn and m_cubeDataModel must be non-null and the
   * data loaded before construction.
   */
  public BaseComponentComposer(CommonGraph graph,
                               ChartViewDefn cvDefn,
                               CubeDataModel cubeDataModel) throws BISvsException
  {
    m_graph = graph;
    m_cvDefn = cvDefn;
    m_cubeDataModel = cubeDataModel;
    m_type = m_cvDefn.getChartDisplay().getType();
    m_subType = m_cvDefn.getChartDisplay().getSubType();
    m_minY1 = _getScaleLimit(PROPID_OVERALL_MIN_Y1);
    m_maxY1 = _getScaleLimit(PROPID_OVERALL_MAX_Y1);
    m_minY2 = _getScaleLimit(PROPID_OVERALL_MIN_Y2);
    m_maxY2 = _getScaleLimit(PROPID_OVERALL_MAX_Y2);
    m_minX1 = _getScaleLimit(PROPID_OVERALL_MIN_X1);
    m_maxX1 = _getScaleLimit(PROPID_OVERALL_MAX_X1);
  }

  public void compose() throws BISvsException
  {
    // A canvas format overrides the 640 x 330 default. Without one, the defaults stay.
    if (!isNull(m_cvDefn.getFormat()) && 
        !isNull(m_cvDefn.getFormat().getCanvasFormat())) {
      // Set the canvas width and height.
      CanvasFormat canvasFormat = m_cvDefn.getFormat().getCanvasFormat();
      m_canvasWidth = canvasFormat.width;
      m_canvasHeight = canvasFormat.height;
    }
    
    // Order matters: the first axis sync fixes the overall limits before tick steps are derived
    // from the axis range. The second sync only touches axes whose min and max are both still
    // auto-scaled after the subclass has set its plot area.
    setCommonProperties(m_graph);
    setCompSpecificProperties();
    setAxisLimitsForSync(m_graph);
    setTickProperties(m_graph);
    setPlotAreaRectangle(m_type, m_subType);
    setAxisLimitsForSync(m_graph);
  }

  /**
   * Applies the configured major and minor tick settings to each axis.
   */
  protected void setTickProperties(CommonGraph graph) {
    // Like the rotation methods, nothing is done without a format or axes format.
    // Null entries in the list are skipped.
    ChartFormatSpec chartFormatSpec = m_cvDefn.getFormat();
    if (isNull(chartFormatSpec) || isNull(chartFormatSpec.getAxesFormat())) {
      return;
    }
    List<AxisFormat> axisFormatList = m_cvDefn.getFormat().getAxesFormat().getAxisFormats();
    
    for (int i=0; i< axisFormatList.size(); i++) {
      AxisFormat axisFormat = axisFormatList.get(i);
      if(isNull(axisFormat)) {
       continue;
      }
      
      _setTickPropertiesForAxis(graph, axisFormat);
    }
  }

  /**
   * For DVT, default tick label style is 1. 
   */
  private void _setTickPropertiesForAxis(CommonGraph graph, AxisFormat axisFormat) {
    BaseDataAxis axis = null;
    BaseMajorTick majorTick = null;
    BaseMinorTick minorTick = null;
    
    // axis and the two ticks are set together, so the axis null check below also covers the tick
    // objects.
    if(!isNull(axisFormat.axis)) {
      switch (axisFormat.axis) {
        case Y1: 
          axis = graph.getY1Axis();
          majorTick = graph.getY1MajorTick();
          minorTick = graph.getY1MinorTick();
          break;
        case Y2:
          axis = graph.getY2Axis();
          majorTick = graph.getY2MajorTick();
          minorTick = graph.getY2MinorTick();
          break;
        case X:
          axis = graph.getX1Axis();
          majorTick = graph.getX1MajorTick();
          minorTick = graph.getX1MinorTick();
          break;
        default:
          break;
      }
    }
    
    CanvasFormat canvasFormat = m_cvDefn.getFormat().getCanvasFormat();
    
    if(!isNull(axisFormat.scale) && !axisFormat.scale.defaultTicks && !isNull(axis)) {
      int majorTicksCount = axisFormat.scale.majorTicks;
      // The range is read after the first axis sync in compose, so it reflects the overall limits
      // when they are present.
      double axisRange = axis.getAxisMaxValue() - axis.getAxisMinValue();
      
      if(axisFormat.scale.showMajorTicks && majorTicksCount > 0) {
        double majorTickStep;
        if(majorTicksCount > 1) {
          // For example, an axis from 0 to 100 with 5 ticks gives a step of 25: ticks at 0, 25,
          // 50, 75 and 100.
          majorTickStep = axisRange/(majorTicksCount - 1);
        } else {
         // If 1 tick is specified then set the tick step to be something more than axis 
         // max and unset the axis end label and this will correspond to the phantom tick
          majorTickStep = axisRange + 1.0; 
          axis.setAxisMaxLabelVisible(false); // Unset the axis end label
        }
          
        axis.setMajorTickStep(majorTickStep);
        axis.setMajorTickStepAutomatic(false);
        
        if(majorTicksCount == 1) { //Phantom tick
          majorTick.setTickStyle(6);
        } else {
          // ONLY if gridlines is false on horiz axis then use a different tick style. Else use
          // default
          if(!isNull(canvasFormat) && !isNull(canvasFormat.gridLines) && !canvasFormat.gridLines.isDefault && 
                  !isNull(canvasFormat.gridLines.horizontal) && !isNull(canvasFormat.gridLines.horizontal.major)
                  && canvasFormat.gridLines.horizontal.major.visible == false) {
            majorTick.setTickStyle(3);
          } else {
            majorTick.setTickStyle(1);
          }
        }
      }
      
      if(axisFormat.scale.showMinorTicks && axisFormat.scale.minorTicks > 0) {
        // No minor ticks when the single phantom major tick is shown. If major ticks are hidden,
        // the axis's existing step is used.
        if(!axisFormat.scale.showMajorTicks || axisFormat.scale.majorTicks > 1) { //Not phantom tick
          // Number of major ticks the axis currently has
          double numOfTraditionalMajorTicks = axisRange / axis.getMajorTickStep();
          // Distance that places the requested minor ticks between each pair of major ticks
          double minorTicksDistance = axisRange / ((axisFormat.scale.minorTicks + 1) * numOfTraditionalMajorTicks); 
          
          axis.setMinorTickStep(minorTicksDistance);
          axis.setMinorTickStepType(GraphConstants.MinorGridStepType.RELATIVE);

          if(!isNull(canvasFormat) && !isNull(canvasFormat.gridLines) && (canvasFormat.gridLines.isDefault || 
                ((!isNull(canvasFormat.gridLines.horizontal) &&
                  !isNull(canvasFormat.gridLines.horizontal.minor) && !canvasFormat.gridLines.horizontal.minor.visible)))) {
            minorTick.setTickStyle(3);
          } else {
            minorTick.setTickStyle(1);
          }
        }
      } 
    }
  }

  /*
   * This method will <b>not</b> set Y1/Y2 axes' min and max values.
   */
  protected void setCommonProperties(CommonGraph graph)
  {
    graph.getPlotArea().setVisible(true);
    graph.getTitle().setVisible(false);
    graph.getLegendArea().setVisible(false);
    graph.setMaxBarWidth(-1);
    graph.getO1TickLabel().setWordWrapEnabled(false);
    setAxesTitleDefaultVisibility(graph);
  }

  protected abstract void setCompSpecificProperties() throws BISvsException;

  protected abstract void setPlotAreaRectangle(ChartType chartType,
                                               ChartSubType chartSubType);

  /**
   * A continuous time axis counts as O1 even when the axis descriptor reports none.
   */
  public boolean hasO1Axis(CommonGraph graph) {
    return ((graph.getPFJ().getJGraphType().getAxisDescriptor().hasO1())
      || (graph.getPFJ().isContinuousTimeAxis()));
  }

  public boolean hasX1Axis(CommonGraph graph) {
    return graph.getPFJ().getJGraphType().getAxisDescriptor().hasX1();
  }

  public boolean hasY1Axis(CommonGraph graph) {
    return graph.getPFJ().getJGraphType().getAxisDescriptor().hasY1();
  }

  public boolean hasY2Axis(CommonGraph graph) {
    return graph.getPFJ().getJGraphType().getAxisDescriptor().hasY2();
  }
  
  /**
   * The flag makes the slider height come off only once, for example 330 becomes 280. The height
   * must exceed SLIDER_HEIGHT so it stays positive. With CHART_HEIGHT_OFFSET at 0, the other
   * branches leave the height unchanged.
   */
  protected void setAxisComponentSize() {
    // If section as slider is there then height needs to subtract
    // the slider height
    // This needs to be done first time when setting the chart comp
    if (!bAlreadyAdjustedCanvasSizeForSections && !isNull(m_cvDefn.getSelections())) {
      Section section =  m_cvDefn.getSelections().getSections();
      if (!isNull(section) && section.getCategories().size() > 0) {
        if(section.shouldDisplaySectionsAsSlider() && m_canvasHeight > SLIDER_HEIGHT) {
          m_canvasHeight = m_canvasHeight - SLIDER_HEIGHT + CHART_HEIGHT_OFFSET;  
        } else {
          m_canvasHeight -= CHART_HEIGHT_OFFSET;
        }
      } else {
        m_canvasHeight -= CHART_HEIGHT_OFFSET;
      }
      bAlreadyAdjustedCanvasSizeForSections = true;
    }
    m_graph.setImageSize(new Dimension(m_canvasWidth, m_canvasHeight));
  }

  /**
   * This shares the flag with setAxisComponentSize. Whichever of the two runs first makes the
   * adjustment, and the other then leaves the height alone.
   */
  protected void resetAxisComponentSize() {
    // If section as slider is there then the slider height
    // is added back to the height
    if (!bAlreadyAdjustedCanvasSizeForSections && !isNull(m_cvDefn.getSelections())) {
      Section section =  m_cvDefn.getSelections().getSections();
      if (!isNull(section) && section.getCategories().size() > 0) {
        if(section.shouldDisplaySectionsAsSlider() && m_canvasHeight > SLIDER_HEIGHT) {
          m_canvasHeight = m_canvasHeight + SLIDER_HEIGHT - CHART_HEIGHT_OFFSET;  
        } else {
          m_canvasHeight += CHART_HEIGHT_OFFSET;
        }
      } else {
        m_canvasHeight += CHART_HEIGHT_OFFSET;
      }
      bAlreadyAdjustedCanvasSizeForSections = true;
    }
  }
  
  /**
   * Below are the purposes of syncing axes' scales -
   * <br/> a) only for meta-data property: overall min, max.
   * @param graph
   */
  protected void setAxisLimitsForSync(CommonGraph graph) {
    if (hasY1Axis(graph) && !isNull(m_minY1) && !isNull(m_maxY1)) {    
      _setAxisLimits(graph, ComponentType.Y1_AXIS_LEFT, m_minY1, m_maxY1);
    }

    if (hasY2Axis(graph) && !isNull(m_minY2) && !isNull(m_maxY2)) {
      _setAxisLimits(graph, ComponentType.Y2_AXIS_LEFT, m_minY2, m_maxY2);
    }
    
    if (hasX1Axis(graph) && !isNull(m_minX1) && !isNull(m_maxX1)) {
      _setAxisLimits(graph, ComponentType.X1_AXIS, m_minX1, m_maxX1);
    }
  }

  /**
   * The library's own autoscaling on a throwaway graph turns the raw overall min and max into a
   * rounded scale, which is then copied onto the real axis. The logarithmic check reads the Y1
   * axis of the real graph; the target axis is chosen only after the scratch scale is computed.
   */
  private void _setAxisLimits(CommonGraph graph, ComponentType componentType, double min, double max) {
    BaseDataAxis axis = graph.getY1Axis();
    // Cannot set min/max directly in case scale turns negative and
    // axis is logarithmic scaled. Hence, below code computes approx.
    // axis scale using the input min/max
    // and sets that on the orig. axis
    CommonGraph scratchGraph = new CommonGraph();
    
    if (axis.isScaledLogarithmic()) {
      // 0 is < 1 which is minimum allowed in log scale
      if (min <= 0)
        min = 1.0;
    }
    
    // One row "Measure" with two columns, "One" and "Two", holding min and max, so the scratch Y1
    // axis autoscales to cover both values.
    Object[][] dataVals = { {min, max} };
    String[] depAxis =  {"One", "Two"};
    scratchGraph.setGridData(new String[] { "Measure" }, depAxis, dataVals);
    scratchGraph.calculatePlacement();
    BaseDataAxis scratchAxis = scratchGraph.getY1Axis();
    
    switch (componentType) {
    case Y2_AXIS_LEFT:
    case Y2_AXIS_RIGHT:
      axis = graph.getY2Axis();
      break;
    case X1_AXIS:
      axis = graph.getX1Axis();
      break;
    case Y1_AXIS_LEFT:
    default:
      // don't need to do anything
      break;
    }
    _setMinMaxOnAxis(axis, scratchAxis.getAxisMinValue(), scratchAxis.getAxisMaxValue());    
  }
  
  /**
   * Only axes auto-scaled at both ends are changed, so a min or max the user fixed is kept, and a
   * second call on the same axis does nothing.
   */
  private void _setMinMaxOnAxis(BaseDataAxis axis, double min, double max) {
    if (axis.isAxisMinAutoScaled() && axis.isAxisMaxAutoScaled()) {
      axis.setAxisMinAutoScaled(false);
      axis.setAxisMaxAutoScaled(false);
      axis.setAxisMinValue(min);
      axis.setAxisMaxValue(max);
    }
  }

  /**
   * Reads the overall limit from the first data cell that has a value, scanning row by row.
   * Returns null when no cell has one, which turns off syncing for that axis. A value whose text
   * is not a number makes parseDouble throw NumberFormatException.
   */
  private Double _getScaleLimit(String propId) {
    Object value = null;

    // An extent of 0 is raised to 1 so cell (0, 0) is still read.
    int colExtent = m_cubeDataModel.getEdgeExtent(EdgeType.COLUMN_EDGE);
    // edge extent can be 0 for a single value chart, make sure its atleast 1
    if (colExtent == 0)
      colExtent = 1;
    int rowExtent = m_cubeDataModel.getEdgeExtent(EdgeType.ROW_EDGE);
    // edge extent can be 0 for a single value chart, make sure its atleast 1
    if (rowExtent == 0)
      rowExtent = 1;

    // As min/max values are overall values i.e. same at all data points,
    // it suffices to get value at one data point
    for (int i = 0; i < rowExtent; i++) {
      for (int j = 0; j < colExtent; j++) {
        value = m_cubeDataModel.getValue(EdgeType.DATA_EDGE, i, j, propId);
        if (value != null)
          break;
      }
      // leave the outer loop too
      if (value != null)
        break;
    }
    if (!isNull(value))
      return Double.parseDouble(value + "");
  
    return null;
  }

  protected void setMajorTickDefaultLineColor(CommonGraph graph) {
    if (hasY1Axis(graph)) {
      setMajorTickDefaultLineColor(graph.getY1MajorTick());
    }
    if (hasY2Axis(graph)) {
      setMajorTickDefaultLineColor(graph.getY2MajorTick());
    }
    // The X1 tick is coloured only when there is no O1 axis; the two are treated as alternatives.
    if (hasO1Axis(graph)) {
      setMajorTickDefaultLineColor(graph.getO1MajorTick());
    }
    else {
      setMajorTickDefaultLineColor(graph.getX1MajorTick());
    }
  }

  private void setMajorTickDefaultLineColor(BaseMajorTick tick) {
    tick.setLineColor(TRANSPARENT_COLOR);
  }

  protected void setMinorTickDefaultLineColor(CommonGraph graph) {
    if (hasY1Axis(graph)) {
      setMinorTickDefaultLineColor(graph.getY1MinorTick());
    }
    if (hasY2Axis(graph)) {
      setMinorTickDefaultLineColor(graph.getY2MinorTick());
    }
    // There is no O1 minor tick counterpart; only X1 is handled, and only when O1 is absent.
    if (!hasO1Axis(graph)) {
      setMinorTickDefaultLineColor(graph.getX1MinorTick());
    }
  }

  private void setMinorTickDefaultLineColor(BaseMinorTick tick) {
    tick.setLineColor(TRANSPARENT_COLOR);
  }

  protected void setAxisVisiblity(BaseDataAxis axis, boolean visibility) {
    axis.setLineColor(TRANSPARENT_COLOR);
    axis.setVisible(visibility);
  }

  protected void setO1AxisVisiblity(BaseBorderLine o1Axis, boolean visibility) {
    o1Axis.setLineColor(TRANSPARENT_COLOR);
    o1Axis.setVisible(visibility);
  }

  protected void setAxisTitleDefaultVisiblity(BaseAxisTitle axisTitle) {
    axisTitle.setVisible(false);
  }

  protected void setAxisDefaultVisiblity(BaseDataAxis axis) {
    setAxisVisiblity(axis, false);
  }

  protected void setO1AxisDefaultVisiblity(BaseBorderLine o1Axis) {
    setO1AxisVisiblity(o1Axis, false);
  }

  protected void setAxesTitleDefaultVisibility(CommonGraph graph) {
    if (hasY1Axis(graph)) {
      setAxisTitleDefaultVisiblity(graph.getY1Title());
    }
    if (hasY2Axis(graph)) {
      setAxisTitleDefaultVisiblity(graph.getY2Title());
    }
    if (hasO1Axis(graph)) {
      setAxisTitleDefaultVisiblity(graph.getO1Title());
    }
    else {
      setAxisTitleDefaultVisiblity(graph.getX1Title());
    }
  }

  protected void setAxesDefaultVisibility(CommonGraph graph) {
    if (hasY1Axis(graph)) {
      setAxisDefaultVisiblity(graph.getY1Axis());
    }
    if (hasY2Axis(graph)) {
      setAxisDefaultVisiblity(graph.getY2Axis());
    }
    if (hasO1Axis(graph)) {
      setO1AxisDefaultVisiblity(graph.getO1Axis());
    }
    else {
      setAxisDefaultVisiblity(graph.getX1Axis());
    }
  }

  protected Rectangle _adjustOptimizedRect(CommonGraph graph, Dimension d,
                                        Rectangle r)
  {
    r = _adjustOptimizedRectWidth(graph, d, r);
    r = _adjustOptimizedRectHeight(graph, d, r);
    
    return r;
  }

  /**
   * d.width must be positive. At 640 pixels one pixel is 32000 / 640 = 50 virtual units. A
   * vertical chart is widened by 4 px on the left (200 units) and 9 px overall (450 units).
   * Without an O1 axis, a further 3 px and 6 px are added. Results are truncated to int.
   */
  protected Rectangle _adjustOptimizedRectWidth(CommonGraph graph, Dimension d,
                                        Rectangle r)
  {
    boolean isHoriz = graph.isHorizontal();
    boolean isO1 = hasO1Axis(graph);

    // Virtual coordinate units per pixel horizontally
    double vcWidthToPixelHoriz = DVT_CHART_VC_WIDTH / d.width;

    if (!isHoriz) {
      // Widen the rectangle by a few pixels on both sides
      r.x = (int) (r.x - vcWidthToPixelHoriz * VC_X_PIXEL_OFFSET);
      r.width = (int) (r.width + vcWidthToPixelHoriz * VC_X_PIXEL_WIDTH);
    }
    if (!isO1 || isHoriz) {
      r.x = (int) (r.x - vcWidthToPixelHoriz * VC_Y_PIXEL_OFFSET);
      r.width = (int) (r.width + vcWidthToPixelHoriz * VC_Y_PIXEL_HEIGHT);
    }

    return r;
  }

  /**
   * d.height must be positive. At 330 pixels one pixel is about 97 units. A vertical chart moves y
   * by 3 px (about 290 units) and grows by 6 px (about 581 units). Without an O1 axis, or when
   * horizontal, it moves a further 4 px and grows 9 px.
   */
  protected Rectangle _adjustOptimizedRectHeight(CommonGraph graph,
                                                 Dimension d,
                                                 Rectangle r)
  {
    boolean isHoriz = graph.isHorizontal();
    boolean isO1 = hasO1Axis(graph);
    double vcHeightToPixelVert =
      DVT_CHART_VC_HEIGHT / d.height;
    if (!isHoriz) {
      r.y = (int) (r.y + vcHeightToPixelVert * VC_Y_PIXEL_OFFSET);
      r.height = (int) (r.height + vcHeightToPixelVert *
      VC_Y_PIXEL_HEIGHT);
    }
    
    if (!isO1 || isHoriz) {
      r.y = (int) (r.y + vcHeightToPixelVert * (VC_Y_PIXEL_OFFSET + 1));
      r.height = (int) (r.height + vcHeightToPixelVert *
        (VC_X_PIXEL_WIDTH));
    }
    
    return r;
  }

  /**
   * The incoming flag is cleared if any Y1 axis format carries a label rotation, so a user setting
   * wins. The returned value says whether the 270 degree rotation was applied.
   */
  protected boolean setY1AxisDefaultRotation(CommonGraph graph, boolean isTickLabelRotated) {
    ChartFormatSpec chartFormatSpec = m_cvDefn.getFormat();
    // Compute result first
    if (!isNull(chartFormatSpec) && 
        !isNull(chartFormatSpec.getAxesFormat()) && 
        !isNull(chartFormatSpec.getAxesFormat().getAxisFormats())) {

      // Check every Y1 axis format, not only the first one
      List<AxisFormat> axisFormatList = m_cvDefn.getFormat().getAxesFormat().getAxisFormats();
      for (int i = 0; i < axisFormatList.size(); i++) {
        AxisFormat axisFormat = axisFormatList.get(i);
        if (axisFormat.axis == ChartFormatSpec.AxisFormat.AxisType.Y1) {
          // if user has changed the rotation setting don't rotate the axis
          if (!isNull(axisFormat.label) && !isNull(axisFormat.label.rotation)) {
            isTickLabelRotated = false;
          }
        }
      }
    }
    // Set result
    if (isTickLabelRotated) {
      if (!isNull(graph.getY1TickLabel())) {
        graph.getY1TickLabel().setTextRotation(270);
      }
    }
    return isTickLabelRotated;
  }

  /**
   * Same rule for X axis formats. Automatic rotation on the O1 labels is set to 0 before the fixed
   * 270 degree rotation is applied.
   */
  protected boolean setXAxisDefaultRotation(CommonGraph graph, boolean isTickLabelRotated) {
    ChartFormatSpec chartFormatSpec = m_cvDefn.getFormat();
    // Compute result first
    if (!isNull(chartFormatSpec) && 
        !isNull(chartFormatSpec.getAxesFormat()) && 
        !isNull(chartFormatSpec.getAxesFormat().getAxisFormats())) {
      List<AxisFormat> axisFormatList = m_cvDefn.getFormat().getAxesFormat().getAxisFormats();
      for (int i = 0; i < axisFormatList.size(); i++) {
        AxisFormat axisFormat = axisFormatList.get(i);
        if (axisFormat.axis == ChartFormatSpec.AxisFormat.AxisType.X) {
          // if user has changed the rotation setting don't rotate the axis
          if (!isNull(axisFormat.label) && !isNull(axisFormat.label.rotation)) {
            isTickLabelRotated = false;
          }
        }
      }
    }
    
    // Set result
    if (isTickLabelRotated) {
      if (!isNull(graph.getO1TickLabel())) {
        graph.getO1TickLabel().setAutomaticRotation(0);
        graph.getO1TickLabel().setTextRotation(270);
      }
      if (!isNull(graph.getX1TickLabel())) {
        graph.getX1TickLabel().setTextRotation(270);
      }
    }
    return isTickLabelRotated;
  }
}
