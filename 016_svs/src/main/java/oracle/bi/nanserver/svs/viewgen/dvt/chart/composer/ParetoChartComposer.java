package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.dvt.ParetoDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.format.DataFormat;
import oracle.bi.nanserver.svs.metadata.format.NumberFormat;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.datalabels.CustomDVTMarkerTextCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips.CustomDVTToolTipCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips.ParetoTooltipCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.dss.graph.CommonGraph;

/**
 * Pareto chart with two visible Y axes. It uses a Pareto data adapter, a Pareto tooltip callback,
 * and data labels computed from the series total.
 */
public class ParetoChartComposer extends DualYChartComposer {

  private static final int           DECIMAL_DIGITS = 2;

  /*--------------------------------------------------------------------*
   * Constructors.
   *--------------------------------------------------------------------*/

  public ParetoChartComposer() {
  }

  public ParetoChartComposer(CommonGraph graph, BaseGraphViewDefn cvDefn, CubeDataModel datamodel) throws BISvsException {
    super(graph, cvDefn, datamodel);
  }

  @Override
  protected void initDataSource() throws BISvsException {
    m_dataSource = new ParetoDataModelAdapter(m_cubeDataModel);
  }

  @Override
  protected void setChartSpecificProperties() throws BISvsException {
    // setting the drawing mode for DVT (Pareto graph type)
    m_graph.setGraphType(96);

    // setting the common bar style properties (ex. barwidth)
    ChartUtils.setBarStyleProperties(m_graph, m_cvDefn);
    m_graph.setMarkerShapeInLegend(0);
  }

  // sets the options of the callback, which is then set on m_graph
  @Override
  protected void setMarkerTextCallbackForDataLabels() throws BISvsException {

    ChartFormatSpec.DataLabels labels = m_cvDefn.getFormat().getCanvasFormat().dataLabels;

    // DVT callback for data labels to show with correct locale and format spec
    CustomDVTMarkerTextCallback callback = new CustomDVTMarkerTextCallback(m_type, m_dataSource);

    NumberFormat format = null;
    if (!ChartUtils.isNull(labels)) {
        DataFormat valueFormat = labels.dataFormat;

        if ((!ChartUtils.isNull(valueFormat)) &&
            (valueFormat instanceof NumberFormat)) {
            format = (NumberFormat)valueFormat;
        }
    }

    // Only a NumberFormat supplies the digit count. Missing labels, or any other DataFormat, fall
    // back to DECIMAL_DIGITS. The callback gets the absolute sum of series 0.
    if (!ChartUtils.isNull(format)) {
        // format has been sent in
        callback.setParetoProperties(_getSeriesSum(0), m_locale, format.getMaxDigits());
    } else {
        // no format has been sent in, so default to 2 decimal digits
        callback.setParetoProperties(_getSeriesSum(0), m_locale, DECIMAL_DIGITS);
    }

    m_graph.setCustomMarkerTextCallback(callback);
  }

  // returns the sum of the absolute values of the data points in a series
  private double _getSeriesSum(int edgeIndex) {
    // edgeIndex picks the data row. Null cells are skipped, and no column edge gives 0. Values 30,
    // -20 and 50 sum to 100. Cell text that isn't numeric makes Double.parseDouble throw
    // NumberFormatException.
    double sum = 0d;
    EdgeType edgeType = EdgeType.COLUMN_EDGE;
    int rowIndex = 1;

    if (m_cubeDataModel.hasEdge(edgeType)) {
      int numColumns = m_cubeDataModel.getEdgeExtent(edgeType);
      for (int colIndex = 0; colIndex < numColumns; colIndex++) {
          Object object = m_cubeDataModel.getValue(EdgeType.DATA_EDGE, edgeIndex, colIndex);
          if (!ChartUtils.isNull(object)) {
              sum += Math.abs(Double.parseDouble(object.toString()));
          }
      }
    }
    return sum;
  }

  // we override this base method so we can get the gridlines object of the additional Y axis
  @Override
  protected AxisChartComposer.BIGraphGridlines getBIGraphGridlines(AxisChartComposer.GridLineAttributes hMajorAttrs,
                                                   AxisChartComposer.GridLineAttributes hMinorAttrs,
                                                   AxisChartComposer.GridLineAttributes vMajorAttrs,
                                                   AxisChartComposer.GridLineAttributes vMinorAttrs) {
    // get the gridlines of all Y axes, and all X axes
    BIDualYGraphGridlines graphGridlines = new BIDualYGraphGridlines();

    // the horizontal v. vertical are relative to the bars themselves
    graphGridlines.hMajor = m_graph.getY1MajorTick();
    graphGridlines.hMajorAttrs = hMajorAttrs;
    graphGridlines.hMinor = m_graph.getY1MinorTick();
    graphGridlines.hMinorAttrs = hMinorAttrs;
    graphGridlines.vMajor = m_graph.getO1MajorTick();
    graphGridlines.vMajorAttrs = vMajorAttrs;
    // The vertical minor gridline object is null, though its attributes are still passed along.
    graphGridlines.vMinor = null;
    graphGridlines.vMinorAttrs = vMinorAttrs;

    // The Y2 major gridlines reuse the Y1 major attributes, so both share visibility and color.
    graphGridlines.h2Major = m_graph.getY2MajorTick();
    graphGridlines.h2MajorAttrs = hMajorAttrs;

    // make both Y axes visible
    m_graph.getY1Axis().setVisible(true);
    m_graph.getY2Axis().setVisible(true);

    return graphGridlines;
  }

  // we override this base method so we can set the gridlines for the additional Y axis
  @Override
  protected void processGridlines(AxisChartComposer.BIGraphGridlines graphGridlines) {
    
    super.processGridlines(graphGridlines);
    
    // the graphGridlines here will actually be a BIDualYGraphGridlines object
    DualYChartComposer.BIDualYGraphGridlines gridlines = (DualYChartComposer.BIDualYGraphGridlines)graphGridlines;

    // The cast relies on getBIGraphGridlines in this class building a BIDualYGraphGridlines.
    boolean visible = gridlines.h2MajorAttrs.bVisible;
    setVisibilityForGridLine(gridlines.h2Major, visible);
    setColorForTick(gridlines.h2Major, gridlines.h2MajorAttrs.color);
  }

  // special callback for Pareto charts
  @Override
  protected CustomDVTToolTipCallback getTooltipCallBack() {
    return new ParetoTooltipCallback(m_dataSource, m_locale);
  }

}
