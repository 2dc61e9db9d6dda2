package oracle.apps.fnd.util;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * @version $Header: SimpleStringBasedDateFormat.java 120.0 2005/05/07 11:20:16 appldev ship $ */
public class SimpleStringBasedDateFormat extends StringBasedDateFormat
{
  public static final String RCS_ID = "$Header: SimpleStringBasedDateFormat.java 120.0 2005/05/07 11:20:16 appldev ship $";
  /**
   * One formatter per instance, built from the pattern exactly as given and kept for
   * getFormatString.
   */
  private SimpleDateFormat internalDateFormat;
  private String formatString;

  public SimpleStringBasedDateFormat(String formatString)
  {
    this.formatString = formatString;
    // SimpleDateFormat throws IllegalArgumentException here for an invalid pattern.
    internalDateFormat = new SimpleDateFormat(formatString);
  }

  /**
   * Get Format String.
   */
  public String getFormatString()
  {
    return formatString;
  }

  /**
   * Formats a Date into a date/time string.
   * @param date - Date to format
   * @param toAppendTo - where the text is to be appended
   * @param fieldPosition - the field position
   */
  public StringBuffer format(Date date, StringBuffer toAppendTo,
                             FieldPosition fieldPosition)
  {
    return internalDateFormat.format(date, toAppendTo, fieldPosition);
  }

  /**
   * Parses text from a string to produce a date.
   * @param text - the string to parse
   * @param parsePosition - the position to parse at
   */
  public Date parse(String text, ParsePosition parsePosition)
  {
    // On failure this returns null and leaves the ParsePosition index unchanged.
    return internalDateFormat.parse(text, parsePosition);
  }
}
