package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.dss.graph.BaseMajorTick;
import oracle.dss.graph.CommonGraph;

/** Composes bar charts with a second value axis (y2) for their later series. */
public abstract class DualYChartComposer extends BLAChartComposer
{
  /** The gridlines of a chart with two value axes: also the y2 axis's major gridline. */
  protected static class BIDualYGraphGridlines extends BIGraphGridlines
  {
    protected BaseMajorTick h2Major;
    protected GridLineAttributes h2MajorAttrs;
  }

  public DualYChartComposer()
  {
  }

  public DualYChartComposer(CommonGraph graph, BaseGraphViewDefn cvDefn, CubeDataModel cubeDataModel) throws BISvsException
  {
    super(graph, cvDefn, cubeDataModel);
  }
}
