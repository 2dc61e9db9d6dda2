package oracle.bi.nanserver.svs.viewgen.dvt.chart.formatter;

import java.awt.Color;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;

/** Applies the rules of a chart's series format to its graph, one rule at a time. */
public abstract class BaseSeriesFormatter
{
  /** What a rule gives the items it formats: their fill colour. */
  public static class VisualPropertySetBase
  {
    public Color color;
  }

  protected final CubeDataModel m_cubeDataModel;
  protected final BaseDVTCubeDataModelAdapter m_dataSource;

  public BaseSeriesFormatter(CubeDataModel cubeDataModel, BaseDVTCubeDataModelAdapter dataSource)
  {
    m_cubeDataModel = cubeDataModel;
    m_dataSource = dataSource;
  }

  /** Applies a rule of a format group; true when it was applied. */
  public abstract boolean apply(ChartFormatSpec.SeriesFormat.SeriesFormatGroup sfg,
                                ChartFormatSpec.SeriesFormat.SeriesFormatRule sfr) throws BISvsException;
}
