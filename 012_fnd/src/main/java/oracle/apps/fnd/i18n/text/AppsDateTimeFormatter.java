/*
 * Builds the mask as the user's Java date mask plus a 24-hour time part, then hands it to
 * AppsDateFormatter's format and parse in the US locale.
 */
package oracle.apps.fnd.i18n.text;

import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;

/**
 * Date and time in the user's date format (see AppsDateFormatter) followed by HH24:MI:SS.
 */
public class AppsDateTimeFormatter
{
  private static String mask(AppsContext pCtx)
  {
    // Example: the default DD-MON-RRRR becomes dd-MMM-yyyy, so the full mask is dd-MMM-yyyy
    // HH:mm:ss.
    return AppsDateFormatter.userMask(pCtx) + " HH:mm:ss";
  }

  public static String format(AppsContext pCtx, Date pDate)
  {
    return AppsDateFormatter.format(pDate, mask(pCtx), Locale.US);
  }

  public static Date parse(AppsContext pCtx, String pText)
  {
    return AppsDateFormatter.parse(pText, mask(pCtx), Locale.US);
  }

  public static String getDateTimeFormatMaskExample(AppsContext pCtx)
  {
    return format(pCtx, new Date());
  }
}
