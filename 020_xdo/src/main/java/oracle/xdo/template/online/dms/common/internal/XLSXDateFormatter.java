package oracle.xdo.template.online.dms.common.internal;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatter for spreadsheet output: values keep the XML schema form, so that the
 * spreadsheet holds real dates and applies the mask itself.
 */
public class XLSXDateFormatter extends DMSDateFormatter
{
  public XLSXDateFormatter(String formatMask, String formatStyle, Locale locale, TimeZone timeZone)
  {
    super(formatMask, formatStyle, locale, timeZone);
  }

  @Override
  public String apply(String dataValue)
  {
    return dataValue == null ? "" : dataValue;
  }

  @Override
  public String apply(String dataValue, Locale locale)
  {
    return apply(dataValue);
  }

  @Override
  public String applyDynamicMask(String dataValue, Locale locale, int viewIndex)
  {
    return apply(dataValue);
  }
}
