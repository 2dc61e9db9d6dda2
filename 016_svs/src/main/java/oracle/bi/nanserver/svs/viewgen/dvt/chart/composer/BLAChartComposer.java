package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.dss.graph.CommonGraph;

/**
 * Composes bar, line and area charts: bars are clustered, or stacked for any stacked subtype;
 * lines and areas are drawn at their values, and a line's points with no neighbour get markers.
 */
public class BLAChartComposer extends AxisChartComposer
{
  public BLAChartComposer()
  {
  }

  public BLAChartComposer(CommonGraph graph, BaseGraphViewDefn cvDefn, CubeDataModel cubeDataModel) throws BISvsException
  {
    super(graph, cvDefn, cubeDataModel);
  }

  @Override
  protected void setChartSpecificProperties() throws BISvsException
  {
    switch (m_type)
    {
      case LINE:
        m_graph.setGraphType(CommonGraph.LINE_VERT_ABS);
        setMarkersForDisjointPoints();
        break;
      case AREA:
        m_graph.setGraphType(CommonGraph.AREA_VERT_ABS);
        break;
      default:
        m_graph.setGraphType(m_subType == ChartDisplay.ChartSubType.DEFAULT ? CommonGraph.BAR_VERT_CLUST
                                                                            : CommonGraph.BAR_VERT_STACK);
    }
  }
}
