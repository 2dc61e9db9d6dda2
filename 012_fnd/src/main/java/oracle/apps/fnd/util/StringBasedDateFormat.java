package oracle.apps.fnd.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;

/**
 * A date format that is defined by a format string, which it gives back.
 */
public abstract class StringBasedDateFormat extends DateFormat
{
  protected StringBasedDateFormat()
  {
    calendar = Calendar.getInstance();
    numberFormat = NumberFormat.getIntegerInstance();
  }

  /** The format string this format was made from. */
  public abstract String getFormatString();
}
