/*
 * Builds the text "series label, group label: value" for a data item. Numbers are formatted for
 * the locale and other values go through String.valueOf. Any failure returns the graph's default
 * text.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips;

import java.text.NumberFormat;
import java.util.Locale;

import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;
import oracle.dss.graph.CustomToolTipCallback;

/**
 * The tooltip of a data item: its series and group labels and its value, formatted for the
 * locale.
 */
public class CustomDVTToolTipCallback implements CustomToolTipCallback
{
  protected final BaseDVTCubeDataModelAdapter m_dataSource;
  protected final Locale m_locale;

  public CustomDVTToolTipCallback(BaseDVTCubeDataModelAdapter dataSource, Locale locale)
  {
    m_dataSource = dataSource;
    // A null locale falls back to the JVM default.
    m_locale = locale == null ? Locale.getDefault() : locale;
  }

  public String getCustomToolTip(int series, int group, String defaultText)
  {
    try
    {
      Object value = m_dataSource.getValue(series, group, null);
      String text = value instanceof Number ? NumberFormat.getInstance(m_locale).format(value) : String.valueOf(value);
      // Series labels come from edge 1 and group labels from edge 0. Series "Revenue", group
      // "East" and value 1234.5 in a US locale give "Revenue, East: 1,234.5".
      return m_dataSource.getSliceLabel(1, series) + ", " + m_dataSource.getSliceLabel(0, group) + ": " + text;
    }
    catch (Exception e)
    {
      return defaultText;
    }
  }
}
