/*
 * Parses, formats and validates time-of-day values for a value set, and supports only a
 * five-character hour:minute form or an eight-character hour:minute:second form. The constructor
 * picks a pair of masks from maxSize and pre-parses the optional min and max bounds. One mask of
 * the pair appears in error messages and SQL; the other is passed to AppsDateFormatter with
 * Locale.US. The conversion, check and SQL-building methods all share these masks. They report
 * problems by adding messages and tokens to the supplied ErrorStack rather than by throwing.
 */
package oracle.apps.fnd.flexj;

import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

class TimeFormat implements oracle.apps.fnd.flexj.Formattable
{
  public static final String RCS_ID="$Header: TimeFormat.java 120.1.12010000.1 2008/07/25 08:09:11 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  // Constants 
  private static final String ORACLE_TIME_MASK5   = "HH24:MI";
  /**
   * Each Java pattern is the counterpart of the Oracle mask above it; for example, HH24 and HH
   * both mean an hour from 0 to 23.
   */
  private static final String JAVA_TIME_MASK5     = "HH:mm";
  private static final String ORACLE_TIME_MASK8   = "HH24:MI:SS";
  private static final String JAVA_TIME_MASK8     = "HH:mm:ss";

  TimeFormat(int maxSize, String minValue, String maxValue, String valueSetName,
             ErrorStack errorStack, AppsContext appsContext)
         throws ValueSetException
  {
    this.maxSize = maxSize;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.appsContext = appsContext;

    // Validate maxSize
    if (maxSize == 5)
    {
      // maxSize is the length of the formatted text: 5 for '13:45' and 8 for '13:45:30'.
      oracleTimeMask = ORACLE_TIME_MASK5;
      javaTimeMask = JAVA_TIME_MASK5;
    }
    else if (maxSize == 8)
    {
      oracleTimeMask = ORACLE_TIME_MASK8;
      javaTimeMask = JAVA_TIME_MASK8;
    }
    else
    {
      // We can only support HH:MI or HH:MI:SS
      errorStack.addMessage("FND", "FLEX-BAD TIME LENGTH");
      // Any other length, such as 6, would leave both masks null, so the constructor fails here
      // instead of building an object with no mask.
      throw new ValueSetException(errorStack);
    }

    // Validate minValue
    if (minValue != null)
    {
      // Each bound is parsed once here so that isValueInRange can compare Date objects; a bound
      // that does not fit the mask parses to null and the value set is rejected.
      minValueDate = AppsDateFormatter.parse(minValue, javaTimeMask, Locale.US);

      if (minValueDate == null)
      {
        errorStack.addMessage("FND", "FLEX-VS BAD DATERANGE");
        errorStack.addToken("VSNAME", valueSetName);
        throw new ValueSetException(errorStack);
      }
    }

    // Validate maxValue
    if (maxValue != null)
    {
      maxValueDate = AppsDateFormatter.parse(maxValue, javaTimeMask, Locale.US);

      if (maxValueDate == null)
      {
        errorStack.addMessage("FND", "FLEX-VS BAD DATERANGE");
        errorStack.addToken("VSNAME", valueSetName);
        throw new ValueSetException(errorStack);
      }
    }
  } // end constructor



  /**
   * The stored form and the displayed form are the same string.
   */
  public String toDisplay(String val)
  {
    return val;
  }

  public String toValue(String display, ErrorStack errorStack)
  {
    String value = null;

    // Strip leading and trailing white-space
    display = display.trim();

    // Parsing and then reformatting normalises the entry to the mask; as the comment in
    // isFormatValid notes, '1:00:00' parses, and it is returned as '01:00:00'. On failure, null is
    // returned with the error messages.
    Date time = AppsDateFormatter.parse(display, javaTimeMask, Locale.US);

    if (time != null)
    {
      // Re-format the parsed time with the java time mask
      value = AppsDateFormatter.format(time, javaTimeMask, Locale.US);
    }
    else
    {
      errorStack.addMessage("FND", "FLEX-INVALID TIME");
      errorStack.addToken("TIME", display);
      errorStack.addToken("FORMAT", oracleTimeMask);
    }

    return value;
  }

  public Object toValueObject(String val, ErrorStack errorStack)
  {
    // Unlike toValue, this does no trimming, and on failure it returns null alongside the error
    // messages.
    Date time = AppsDateFormatter.parse(val, javaTimeMask, Locale.US);

    if (time == null)
    {
      errorStack.addMessage("FND", "FLEX-INVALID TIME");
      errorStack.addToken("TIME", val);
      errorStack.addToken("FORMAT", oracleTimeMask);
    }

    return time;
  }

  public String formatValue(Object val, ErrorStack errorStack)
  {
    String value = null;

    // A String passes through unchanged with no check, and a Date is formatted with the Java mask;
    // any other argument, including null, throws.
    if (val instanceof String)
    {
      value = (String) val;
    }
    else if (val instanceof Date)
    {
      value = AppsDateFormatter.format((Date) val, javaTimeMask, Locale.US);

      if (value == null)
      {
        errorStack.addMessage("FND", "FLEX-INVALID TIME");
        errorStack.addToken("TIME", val.toString());
        errorStack.addToken("FORMAT", oracleTimeMask);
      }
    }
    else
    {
      throw new IllegalArgumentException(
        "val must be an instance of java.lang.String or java.util.Date");
    }

    return value;
  }

  public boolean isFormatValid(String val, ErrorStack errorStack)
  {
    boolean valid = true;

    // The length check comes first, so '12:30:00' against maxSize 5 fails here with no parse
    // attempt.
    if (val.length() > maxSize)
    {
      errorStack.addMessage("FND", "FLEX-VALUE TOO LONG");
      errorStack.addToken("VALUE", val);
      errorStack.addToken("LENGTH", maxSize);
      valid = false;
    }
    else
    {
      Date time = AppsDateFormatter.parse(val, javaTimeMask, Locale.US);

      if (time != null)
      {
        // If the time format doesn't match javaTimeMask, the java parse above
        // will be ok, but the time will get transformed, for example, 1:00:00
        // looks like a valid time but is not a valid Oracle time. So we
        // re-format it to see if the formatted value is the same
        String valtmp = AppsDateFormatter.format(time, javaTimeMask, Locale.US);

        // Format must not be valid
        if (!valtmp.equals(val))
        {
          errorStack.addMessage("FND", "FLEX-INVALID TIME");
          errorStack.addToken("TIME", val);
          errorStack.addToken("FORMAT", oracleTimeMask);
          valid = false;
        }
      }
      else
      {
        errorStack.addMessage("FND", "FLEX-INVALID TIME");
        errorStack.addToken("TIME", val);
        errorStack.addToken("FORMAT", oracleTimeMask);
        valid = false;
      }
    }

    return valid;
  }

  public boolean isValueInRange(String val, ErrorStack errorStack)
  {
    boolean valid = true;

    Date time = AppsDateFormatter.parse(val, javaTimeMask, Locale.US);

    // Bounds are inclusive because only before and after are tested, so a time equal to a bound
    // passes; a null bound is not checked.
    if (time != null)
    {
      // Check for out of range
      if (((minValue != null) && time.before(minValueDate)) ||
          ((maxValue != null) && time.after(maxValueDate)))
      {
        errorStack.addMessage("FND", "FLEX-VAL OUT OF RANGE");
        errorStack.addToken("VALUE", toDisplay(val));
        // toDisplay returns its argument, so a missing bound goes in as a null token.
        errorStack.addToken("MINVALUE", toDisplay(minValue));
        errorStack.addToken("MAXVALUE", toDisplay(maxValue));
        valid = false;
      }
    }
    else
    {
      errorStack.addMessage("FND", "FLEX-INVALID TIME");
      errorStack.addToken("TIME", val);
      errorStack.addToken("FORMAT", oracleTimeMask);
      valid = false;
    }

    return valid;
  }

  public int compare(String val1, String val2) throws IllegalArgumentException
  {
    // Ordering is delegated to CharacterFormat's string comparison, and no time parsing is done
    // here.
    return CharacterFormat.compareStrings(val1, val2);
  }

  public String getBetweenSQL(String val, String minVal, String maxVal)
  {
    // All three operands are treated as nullable.
    return getBetweenSQL(val, true, minVal, true, maxVal, true);
  }

  public String getBetweenSQL(String val, boolean valNullable, String minVal, boolean minValNullable,
                              String maxVal, boolean maxValNullable)
  {
    String sql = "(";

    // When the value and at least one bound may be null, a leading branch matches a null value
    // only if a nullable bound is also null; with all nullable, v, a and b give "(((v is null) and
    // ((a is null) or (b is null))) or (v between nvl(a, v) and nvl(b, v))) ".
    if (valNullable && (minValNullable || maxValNullable))
    {
      sql += "((" + val + " is null) and (";

      if (minValNullable)
        sql += "(" + minVal + " is null)";

      if (minValNullable && maxValNullable)
        sql += " or ";

      if (maxValNullable)
        sql += "(" + maxVal + " is null)";

      sql += ")) or ";
    }

    sql += "(" + val + " between ";
    // nvl puts the value itself in place of a null bound, so that side of between compares the
    // value with itself and does not restrict it.
    if (minValNullable)
      sql += "nvl(" + minVal + ", " + val + ")";
    else
      sql += minVal;

    sql += " and ";

    if (maxValNullable)
      sql += "nvl(" + maxVal + ", " + val + ")";
    else
      sql += maxVal;

    sql += ")) ";

    return sql;
  }

  public String getDisplaySQL(TableColumn column)
  {
    // Display SQL is the same as value SQL.
    return getValueSQL(column);
  }

  public String getValueSQL(TableColumn column)
  {
    String sql = null;

    // A DATE column goes through to_char with the Oracle mask so that only its time portion is
    // compared; any other column is used as it is, followed by a trailing space.
    if (column.getType() == TableColumn.DATE)
    {
      // Get time portion of date only
      sql = "to_char(" + column.getName() + ", '" + oracleTimeMask + "') ";
    }
    else
    {
      sql = column.getName() + " ";
    }

    return sql;
  }

  // Instance variables
  private int maxSize;
  private String minValue;
  private String maxValue;
  private Date minValueDate;
  private Date maxValueDate;
  private AppsContext appsContext;
  private String oracleTimeMask;
  private String javaTimeMask;
}
