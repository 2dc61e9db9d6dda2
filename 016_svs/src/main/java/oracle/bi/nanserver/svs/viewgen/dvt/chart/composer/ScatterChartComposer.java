package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.dvt.ScatterDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartStyle;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips.CustomDVTToolTipCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphConstants;

/**
 * This implementation of the {@code DvtChartComposer} interface populates scatter charts.
 * This class does not query or connect to any data source, instead it will use a {@code ScatterDataModelAdapter} to
 * populate the content.
 *
 */
public class ScatterChartComposer extends XYChartComposer {

  public ScatterChartComposer() {

  }

  /**
   * @param graph  A valid DVT graph object
   * @param gvDefn Container of the users View Definition (selection)
   * @param dataModel CubeDataModel containing data for
   *  this view.
    * @throws BISvsException
   */
  public ScatterChartComposer(CommonGraph graph,
      BaseGraphViewDefn gvDefn,
      CubeDataModel dataModel) throws BISvsException {
    super(graph, gvDefn, dataModel);
  }

   /** {@inheritDoc} */
   @Override
   protected void initDataSource() throws BISvsException{
     m_dataSource = new ScatterDataModelAdapter(m_cubeDataModel, m_cvDefn.getSelections().getMeasureColumns());
   }

  /** {@inheritDoc} */
  @Override
  protected void setChartSpecificProperties() {

     // The graph type is set before the optional line style below.
     m_graph.setGraphType(61);

     // The line type changes only for SCATTER_LINE. A null style or scatterStyle keeps the graph's
     // default.
     ChartDisplay  chartDisplay = m_cvDefn.getChartDisplay();
     // Choose the graph style
     if (!ChartUtils.isNull(chartDisplay.getStyle())
           && !ChartUtils.isNull(chartDisplay.getStyle().scatterStyle)
           && chartDisplay.getStyle().scatterStyle  == ChartStyle.ScatterStyle.SCATTER_LINE)
        m_graph.setScatterLineType(GraphConstants.ScatterLineType.LINE);
  }

  /** {@inheritDoc} */
  @Override
  protected void setDefaultLegendPosition(int noOfRowSlices, int noOfColumnSlices){
    // The same rule applies as for quadrant charts. For example, 2 row slices and 1 column slice
    // hide the legend, while 2 column slices show it at position 2.
    if(noOfRowSlices <= 2 && noOfColumnSlices <= 1)
      m_graph.getLegendArea().setVisible(false);
    else
      m_graph.getLegendArea().setPosition(2);
  }

	/** {@inheritDoc} */
	@Override
	protected CustomDVTToolTipCallback getTooltipCallBack() {
		// The tooltip uses only the data source and locale, with no data label settings.
		return new CustomDVTToolTipCallback(m_dataSource, m_locale);
	}


}
