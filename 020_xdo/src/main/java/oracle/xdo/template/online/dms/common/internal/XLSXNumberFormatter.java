package oracle.xdo.template.online.dms.common.internal;

import java.util.Locale;

/**
 * Number formatter for spreadsheet output: values stay plain numbers, so that the spreadsheet
 * holds real numbers and applies the mask itself.
 */
public class XLSXNumberFormatter extends DMSNumberFormatter
{
  public XLSXNumberFormatter(String formatMask, String formatStyle, Locale locale)
  {
    super(formatMask, formatStyle, locale);
  }

  @Override
  public String apply(String dataValue, Locale locale)
  {
    return dataValue == null ? "" : dataValue;
  }

  @Override
  public String applyDynamicMask(String dataValue, Locale locale, int viewIndex)
  {
    return dataValue == null ? "" : dataValue;
  }
}
