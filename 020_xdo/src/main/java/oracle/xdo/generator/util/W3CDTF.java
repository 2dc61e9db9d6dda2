package oracle.xdo.generator.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates in the W3C date and time format (a profile of ISO 8601), as
 * document properties carry them: complete date with hours, minutes and
 * seconds in UTC, such as 2009-01-31T12:30:00Z.
 */
public class W3CDTF
{
  private W3CDTF()
  {
  }

  public static String format(Date date)
  {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(date);
  }

  /** The current time. */
  public static String now()
  {
    return format(new Date());
  }
}
