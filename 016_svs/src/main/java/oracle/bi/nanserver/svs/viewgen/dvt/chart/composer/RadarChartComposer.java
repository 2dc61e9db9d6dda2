package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartTitle;
import oracle.dss.graph.CommonGraph;

/**
 * This implementation of the {@code DvtChartComposer} interface populates Radar charts.
 *
 */
public class RadarChartComposer extends BLAChartComposer {
	
  public RadarChartComposer() {
		
	}

	/**
	 * @param graph  A valid DVT graph object
	 * @param gvDefn Container of the users View Definition (selection)
	 * @param dataModel CubeDataModel containing data for 
	 *  this view.
   * @throws BISvsException
	 */
	public RadarChartComposer(CommonGraph graph,
			BaseGraphViewDefn gvDefn,
			CubeDataModel dataModel) throws BISvsException {
		super(graph, gvDefn, dataModel);	
	}

  /** {@inheritDoc} */
	@Override
	protected void setChartSpecificProperties() throws BISvsException {
		// The empty setScrollbarPresence override below leaves these scrollbar settings as they
		// are set here.
		m_graph.setGraphType(67);
  	m_graph.setScrollbarPresenceGroups(0);
		m_graph.setScrollbarPresenceY1(0);
	}

	/** {@inheritDoc} */
	@Override
	protected void setSeriesFormatPropertiesAndRuleBundle() throws BISvsException {
		// Series formats are processed first, then markers for disjoint points, and the rule
		// bundle is set up last.
		processSeriesFormatProperties();
		setMarkersForDisjointPoints();
		setupGraphRuleBundle();
	}

  /** 
   * Scrollbar presence is not changed here on the Radar chart.
   */
  @Override
  protected void setScrollbarPresence() {
  }
  
  /**
   * Sets the default axis titles and hides the Y1 axis title on the Radar chart.
   * @see oracle.bi.nanserver.svs.viewgen.dvt.chart.composer.BaseChartComposer#setDefaultAxisTitles()
   */
  @Override
  protected void setDefaultAxisTitles() throws BISvsException
  {
  	// Hiding the Y1 title after the super call keeps it hidden, whatever the base set.
  	super.setDefaultAxisTitles();
		m_graph.getY1Title().setVisible(false);  
  }
  
	/**
	 * No axis title on Radar Chart
	 */
  @Override
  protected void setAxisTitle(ChartTitle axisTitle) 
  {
  	// Every axis title is ignored, so none is applied to the radar chart.
  	return;
  }

}
