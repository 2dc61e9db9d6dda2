package oracle.bi.nanserver.svs.viewgen.dvt.chart.support.datalabels;

import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;
import oracle.bi.nanserver.svs.datamodel.dvt.DVTWaterfallChartCubeDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.DataLabels.DataLabelsLabel;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.DataLabels.DataLabelsValueAs;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.DataLabels.DataLabelsWaterfallValueAs;
import oracle.dss.graph.CustomMarkerTextCallback;

/**
 * The data labels of a chart: the value of a data item as the server formatted it, when it has a
 * formatted value. On a pie whose labels show values, a label asking for the name as well gets
 * the slice's name before the value; on a Pareto chart the cumulative line shows percentages. On
 * a waterfall chart only the series holding a group's bar is labelled, with the change it stands
 * for or the running total after it.
 */
public class CustomDVTMarkerTextCallback implements CustomMarkerTextCallback
{
  private final ChartDisplay.ChartType m_type;
  private final BaseDVTCubeDataModelAdapter m_dataSource;
  private DataLabelsLabel m_pieLabel;
  private java.text.NumberFormat m_paretoPercent;
  private DataLabelsWaterfallValueAs m_waterfallValueAs;

  public CustomDVTMarkerTextCallback(ChartDisplay.ChartType type, BaseDVTCubeDataModelAdapter dataSource)
  {
    m_type = type;
    m_dataSource = dataSource;
  }

  public void setPieProperties(DataLabelsLabel label, DataLabelsValueAs valueAs)
  {
    m_pieLabel = label;
  }

  /**
   * On a Pareto chart the cumulative series (1) is labelled as a percentage with the given
   * decimal digits; the sum of the bars is not needed for it, as the series holds percentages.
   */
  public void setParetoProperties(double sum, java.util.Locale locale, int digits)
  {
    m_paretoPercent = java.text.NumberFormat.getNumberInstance(locale == null ? java.util.Locale.getDefault() : locale);
    m_paretoPercent.setMaximumFractionDigits(digits);
  }

  /** Labels the bars of a waterfall chart with their change, or with the running total for SUBTOTAL. */
  public void setWaterfallProperties(DataLabelsWaterfallValueAs valueAs)
  {
    m_waterfallValueAs = valueAs;
  }

  public String getCustomMarkerText(int series, int group, String defaultText)
  {
    if (m_dataSource instanceof DVTWaterfallChartCubeDataModelAdapter)
    {
      DVTWaterfallChartCubeDataModelAdapter waterfall = (DVTWaterfallChartCubeDataModelAdapter)m_dataSource;
      int bar = group == waterfall.getEdgeExtent(0) - 1 ? 3 : waterfall.getActualValue(group) >= 0 ? 1 : 2;
      if (series != bar)
        return "";
      return java.text.NumberFormat.getNumberInstance().format(m_waterfallValueAs == DataLabelsWaterfallValueAs.SUBTOTAL
        ? waterfall.getRunningTotal(group) : waterfall.getActualValue(group));
    }
    if (m_paretoPercent != null && series == 1)
    {
      try
      {
        return m_paretoPercent.format(m_dataSource.getValue(series, group, null)) + "%";
      }
      catch (Exception e)
      {
        return defaultText;
      }
    }
    String text = defaultText;
    try
    {
      Object formatted = m_dataSource.getValue(series, group, "formattedValue");
      if (formatted != null)
        text = formatted.toString();
    }
    catch (Exception e)
    {
      return defaultText;
    }
    if (m_type == ChartDisplay.ChartType.PIE && m_pieLabel == DataLabelsLabel.NAME_VALUE)
      text = m_dataSource.getSliceLabel(0, group) + ": " + text;
    return text;
  }
}
