package oracle.xdo.template.online.dms.common.internal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.xdo.common.util.FormatUtil;
import oracle.xdo.template.online.dms.common.IData;

/**
 * Formats XML schema date strings ("2024-03-01" or "2024-03-01T10:00:00.000+01:00") with a
 * mask. With style "oracle" (or none) the mask uses Oracle-style tokens such as YYYY, MM, DD,
 * MON, HH24, MI, SS; with style "ms" it uses the Microsoft-style tokens such as yyyy, M, d, H,
 * mm; the masks "short", "medium", "long" and "full" take the locale's date formats.
 */
public class DMSDateFormatter extends DataFormatter
{
  private TimeZone mTimeZone = null;
  /** The locale's time formats, not its date formats, stand for the masks "short" to "full". */
  private boolean mTime = false;

  public DMSDateFormatter(String formatMask, String formatStyle, Locale locale)
  {
    this(formatMask, formatStyle, locale, null);
  }

  public DMSDateFormatter(String formatMask, String formatStyle, Locale locale, TimeZone timeZone)
  {
    super(IData.TYPE.DATE, formatMask == null ? DEFAULT_DATE_FORMAT_MASK : formatMask, formatStyle,
          locale);
    mTimeZone = timeZone;
  }

  /**
   * A formatter of the same mask, style, locale and time zone whose named masks ("short",
   * "medium", "long", "full") give the locale's time formats.
   */
  public DMSDateFormatter getTimeFormatter()
  {
    DMSDateFormatter f = new DMSDateFormatter(getFormatMask(), getFormatStyle(), mLocale, mTimeZone);
    f.mTime = true;
    return f;
  }

  public void updateLocale(Locale loc)
  {
    if (loc != null)
    {
      mLocale = loc;
    }
  }

  private DateFormat createFormat(String mask, Locale locale)
  {
    Locale loc = locale != null ? locale : mLocale;
    DateFormat df;
    if ("short".equals(mask))
    {
      df = mTime ? DateFormat.getTimeInstance(DateFormat.SHORT, loc) : DateFormat.getDateInstance(DateFormat.SHORT, loc);
    }
    else if ("medium".equals(mask))
    {
      df = mTime ? DateFormat.getTimeInstance(DateFormat.MEDIUM, loc) : DateFormat.getDateInstance(DateFormat.MEDIUM, loc);
    }
    else if ("long".equals(mask))
    {
      df = mTime ? DateFormat.getTimeInstance(DateFormat.LONG, loc) : DateFormat.getDateInstance(DateFormat.LONG, loc);
    }
    else if ("full".equals(mask))
    {
      df = mTime ? DateFormat.getTimeInstance(DateFormat.FULL, loc) : DateFormat.getDateInstance(DateFormat.FULL, loc);
    }
    else if ("ms".equals(getFormatStyle()))
    {
      df = new SimpleDateFormat(mask.replace('t', 'a'), loc);
    }
    else
    {
      df = new SimpleDateFormat(toJavaPattern(mask), loc);
    }
    if (mTimeZone != null)
    {
      df.setTimeZone(mTimeZone);
    }
    return df;
  }

  /**
   * Turns an Oracle-style date mask into a java.text.SimpleDateFormat pattern; other characters
   * are kept as literal text.
   */
  static String toJavaPattern(String mask)
  {
    String[][] tokens = {
      { "YYYY", "yyyy" }, { "RRRR", "yyyy" }, { "YY", "yy" }, { "MONTH", "MMMM" }, { "MON", "MMM" },
      { "MM", "MM" }, { "DAY", "EEEE" }, { "DY", "EEE" }, { "DD", "dd" }, { "HH24", "HH" },
      { "HH12", "hh" }, { "HH", "hh" }, { "MI", "mm" }, { "SS", "ss" }, { "AM", "a" }, { "PM", "a" }
    };
    StringBuilder sb = new StringBuilder();
    String upper = mask.toUpperCase();
    int i = 0;
    outer:
    while (i < mask.length())
    {
      for (String[] t : tokens)
      {
        if (upper.startsWith(t[0], i))
        {
          sb.append(t[1]);
          i += t[0].length();
          continue outer;
        }
      }
      char c = mask.charAt(i++);
      if (Character.isLetter(c))
      {
        sb.append('\'').append(c).append('\'');
      }
      else
      {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  private String format(String dataValue, String mask, Locale locale)
  {
    if (dataValue == null || dataValue.length() == 0)
    {
      return "";
    }
    Date d = FormatUtil.xsdStringToDate(dataValue);
    if (d == null || mask == null || mask.length() == 0)
    {
      return dataValue;
    }
    try
    {
      return createFormat(mask, locale).format(d);
    }
    catch (IllegalArgumentException e)
    {
      return dataValue;
    }
  }

  public String apply(Date date)
  {
    if (date == null)
    {
      return "";
    }
    String mask = getFormatMask();
    return mask == null || mask.length() == 0 ? FormatUtil.dateToXSDString(date)
                                               : createFormat(mask, null).format(date);
  }

  public String apply(String dataValue)
  {
    return format(dataValue, getFormatMask(), null);
  }

  public String apply(String dataValue, Locale locale)
  {
    return format(dataValue, getFormatMask(), locale);
  }

  public String applyDynamicMask(String dataValue, int viewIndex)
  {
    return applyDynamicMask(dataValue, null, viewIndex);
  }

  public String applyDynamicMask(String dataValue, Locale locale, int viewIndex)
  {
    return format(dataValue, getDynamicMaskingValue(viewIndex), locale);
  }
}
