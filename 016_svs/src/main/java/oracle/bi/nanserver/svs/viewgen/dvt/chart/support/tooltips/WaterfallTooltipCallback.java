/*
 * Builds the tooltip text of a waterfall chart bar from the group's slice label, its actual value
 * and, in parentheses, its running total, with both numbers formatted for the locale; any other
 * data source gets the parent's tooltip.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips;

import java.text.NumberFormat;
import java.util.Locale;

import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;
import oracle.bi.nanserver.svs.datamodel.dvt.DVTWaterfallChartCubeDataModelAdapter;

/**
 * The tooltip of a waterfall bar: its name, the change it shows and the running total after it.
 */
public class WaterfallTooltipCallback extends CustomDVTToolTipCallback
{
  public WaterfallTooltipCallback(BaseDVTCubeDataModelAdapter dataSource, Locale locale)
  {
    super(dataSource, locale);
  }

  @Override
  public String getCustomToolTip(int series, int group, String defaultText)
  {
    // The series index is never read here, so the label always comes from series 0 of the group.
    if (!(m_dataSource instanceof DVTWaterfallChartCubeDataModelAdapter))
      return super.getCustomToolTip(series, group, defaultText);
    DVTWaterfallChartCubeDataModelAdapter waterfall = (DVTWaterfallChartCubeDataModelAdapter)m_dataSource;
    NumberFormat number = NumberFormat.getInstance(m_locale);
    // For a group labelled Q3 with actual value 1500 and running total 4200 in an English locale,
    // the text is "Q3: 1,500 (4,200)".
    return waterfall.getSliceLabel(0, group) + ": " + number.format(waterfall.getActualValue(group))
      + " (" + number.format(waterfall.getRunningTotal(group)) + ")";
  }
}
