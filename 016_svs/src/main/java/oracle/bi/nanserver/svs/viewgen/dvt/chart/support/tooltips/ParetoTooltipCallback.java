package oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips;

import java.text.NumberFormat;
import java.util.Locale;

import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;

/** The tooltip of a Pareto bar: its name, its value and the cumulative percentage up to it. */
public class ParetoTooltipCallback extends CustomDVTToolTipCallback
{
  public ParetoTooltipCallback(BaseDVTCubeDataModelAdapter dataSource, Locale locale)
  {
    super(dataSource, locale);
  }

  @Override
  public String getCustomToolTip(int series, int group, String defaultText)
  {
    try
    {
      NumberFormat number = NumberFormat.getInstance(m_locale);
      return m_dataSource.getSliceLabel(0, group) + ": " + number.format(m_dataSource.getValue(0, group, null))
        + " (" + number.format(m_dataSource.getValue(1, group, null)) + "%)";
    }
    catch (Exception e)
    {
      return defaultText;
    }
  }
}
