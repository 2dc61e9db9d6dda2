package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.CubeDataModelBuilder;
import oracle.bi.nanserver.svs.datamodel.Edge;
import oracle.bi.nanserver.svs.datamodel.Layer;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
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

  /**
   * The title of the category axis: the display names of the group-by edge's layers, joined by
   * ", "; empty when the model has no such edge.
   */
  protected String getCategoryAxisName() throws BISvsException
  {
    StringBuilder title = new StringBuilder();
    EdgeType groupByEdge = getGroupByEdge();
    if (!m_cubeDataModel.hasEdge(groupByEdge))
    {
      return title.toString();
    }
    Edge edge = ((CubeDataModelBuilder)m_cubeDataModel).getEdge(groupByEdge);
    for (int i = 0; i < edge.getLayerCount(); i++)
    {
      Object name = edge.getLayer(i).getPropValue(Layer.LayerProperty.LAYER_DISPLAYNAME);
      if (!ChartUtils.isNull(name))
      {
        if (title.length() > 0)
        {
          title.append(", ");
        }
        title.append(name);
      }
    }
    return title.toString();
  }
}
