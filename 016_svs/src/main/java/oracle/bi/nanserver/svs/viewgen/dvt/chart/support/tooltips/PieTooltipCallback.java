/*
 * Builds a pie slice's tooltip as "name: value", and usually appends the slice's share in
 * brackets, formatted as a percentage for the locale. Any failure returns the default text.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips;

import java.text.NumberFormat;
import java.util.Locale;

import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;
import oracle.bi.nanserver.svs.datamodel.dvt.DVTPieChartCubeDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.DataLabels;

/**
 * The tooltip of a pie slice: its name, its value and, unless the data labels show values, its
 * share of the pie.
 */
public class PieTooltipCallback extends CustomDVTToolTipCallback
{
  /**
   * May be null; that counts the same as labels that don't show values.
   */
  private final DataLabels m_dataLabels;

  public PieTooltipCallback(BaseDVTCubeDataModelAdapter dataSource, Locale locale, DataLabels dataLabels)
  {
    super(dataSource, locale);
    m_dataLabels = dataLabels;
  }

  @Override
  public String getCustomToolTip(int series, int group, String defaultText)
  {
    try
    {
      Object value = m_dataSource.getValue(series, group, null);
      // NumberFormat.format rejects a null or non-number value with IllegalArgumentException,
      // which ends in the default text below.
      String text = m_dataSource.getSliceLabel(0, group) + ": " + NumberFormat.getInstance(m_locale).format(value);
      // The share is added only when the labels don't already show values and the data source is
      // the pie adapter. Any other adapter gives just "name: value".
      if ((m_dataLabels == null || m_dataLabels.valueAs != DataLabels.DataLabelsValueAs.VALUE)
          && m_dataSource instanceof DVTPieChartCubeDataModelAdapter)
        text += " (" + NumberFormat.getPercentInstance(m_locale).format(
          ((DVTPieChartCubeDataModelAdapter)m_dataSource).getPiePercentage(series, group)) + ")";
      // The percent format multiplies by 100, so a share of 0.25 prints as "(25%)".
      return text;
    }
    catch (Exception e)
    {
      return defaultText;
    }
  }
}
