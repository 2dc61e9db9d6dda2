/*
 * Checks, converts and renders number value-set values, which are kept as canonical strings with
 * '.' as decimal separator and turned into locale text only at the edges. The constructor
 * validates size and precision, builds displayMask and parses the optional bounds once into
 * BigDecimals. Under fixed precision, toValue, formatValue and isFormatValid all pass numbers
 * through toValue(Number), so a value is canonical only if the mask reproduces it. Bad data goes
 * on the caller's ErrorStack with null or false returned; the SQL builders return fragments ending
 * in a space.
 */
package oracle.apps.fnd.flexj;

import java.math.BigDecimal;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatterContext;

/*
|| This class stores information about a number value set.  
|| It provides services to the ValueSet and Segment classes.  
|| It isolates the division of labor between the number value set 
|| and the numeric Segment.
||
|| Values will be in the following format:
||   1. All values including min/max are in the canonical format 
||       with . (period) as the fraction separator.  However they are 
||       stored as strings in memory, rather than converted into an integer at 
||       one point of the process and then converted back to string in other 
||       points of the process.  This makes it easy to keep the decimal point 
||       and potential leading or trailing zeros.
||   2. Display value depends on the locale: the canonical decimal separator
||       is replaced by the display decimal separator in both directions.
*/
class NumberFormat implements Formattable
{
  public static final String RCS_ID = "$Header: NumberFormat.java 120.1.12010000.1 2008/07/25 08:08:43 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  NumberFormat(int maxSize, int precision, boolean precisionNull, String minValue, String maxValue, String valueSetName, ErrorStack errorStack,
               AppsContext appsContext)
      throws ValueSetException
  {

    this.maxSize = maxSize;
    this.precision = precision;
    this.precisionNull = precisionNull;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.appsContext = appsContext;

    // Precision must lie in 0..maxSize-1, e.g. maxSize 5 allows 0 to 4; the check runs even when
    // precisionNull is set.
    if (precision < 0 || precision >= maxSize)
    {
      errorStack.addMessage("FND", "FLEX-VS BAD PRECIS");
      errorStack.addToken("VSNAME", valueSetName);

      throw new ValueSetException(errorStack);
    }

    if (precisionNull)
    {
      if (maxSize == 1)
      {
        displayMask = "FM9"; // number format unbreakably small, just give a 1 digit
      }
      else
      {
        // maxSize 5 gives FM99999D9999.
        displayMask = "FM" + NINES.substring(0,maxSize) + "D" + NINES.substring(0,maxSize-1);
      }
    }
    else if (precision == 0)
    {
      // For fixed precision the text after FM is exactly maxSize characters, the same limit
      // isFormatValid applies; maxSize 5, precision 0 gives FM99990.
      displayMask= "FM" + NINES.substring(0,maxSize-1) + "0";
    }
    else if (precision == maxSize-1)
    {
      // Needed because the general branch would ask for maxSize-precision-2 = -1 nines and
      // substring would throw; maxSize 5, precision 4 gives FMD0000.
      displayMask = "FMD" + ZEROS.substring(0,precision);
    }
    else
    {
      // maxSize 5, precision 2: one 9, then 0D, then two zeros, giving FM90D00.
      displayMask = "FM" + NINES.substring(0,maxSize-precision-2) + "0D" + ZEROS.substring(0,precision);
    }
 
    // A null bound means no limit and leaves its BigDecimal null; isValueInRange tests the string
    // before touching the BigDecimal.
    if (minValue != null)
    {
      try
      {
        minValueBigDecimal = new BigDecimal(minValue);
      }
      catch(NumberFormatException e)
      {
        errorStack.addMessage("FND", "FLEX-VS BAD NUMRANGE");
        errorStack.addToken("VSNAME", valueSetName);

        throw new ValueSetException(errorStack);
      }
    }

    if (maxValue != null)
    {
      try
      {
        maxValueBigDecimal = new BigDecimal(maxValue);
      }
      catch(NumberFormatException e)
      {
        errorStack.addMessage("FND", "FLEX-VS BAD NUMRANGE");
        errorStack.addToken("VSNAME", valueSetName);

        throw new ValueSetException(errorStack);
      }
    }
  }

  public String toDisplay(String val)
  {
    char displayDecimalSeparator = getDisplayDecimalSeparator(appsContext);

    // Only the decimal separator is swapped and no group separators are added, so 1234.5 shows as
    // 1234,5 where the display decimal is a comma.
    String display = val.replace(CANONICAL_DECIMAL_SEPARATOR,displayDecimalSeparator);

    return display;
  }

  public String toValue(String display, ErrorStack errorStack)
  {
    String value = null;

    Number num = AppsNumberFormatter.parse(appsContext,display);

    if (num != null)
    {
      // Free precision keeps the digits as typed: with group '.' and decimal ',', 1.234,5 becomes
      // 1234.5. Group separators are removed first; swapping the decimal first would make them
      // indistinguishable from it.
      if (precisionNull)
      {
        char displayGroupSeparator = getDisplayGroupSeparator(appsContext);

        value = Utilities.replaceString(display,String.valueOf(displayGroupSeparator),"");

        char displayDecimalSeparator = getDisplayDecimalSeparator(appsContext);

        value = value.replace(displayDecimalSeparator,CANONICAL_DECIMAL_SEPARATOR);
      }
      else
      {
        // Fixed precision re-renders the parsed number through displayMask, so the stored text
        // takes the mask's shape rather than the user's.
        value = toValue(num);
      }
    }
    else
    {
      errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
      errorStack.addToken("NUMBER", display);
    }

    return value;
  }

  /**
   * Uses the size/precision mask but canonical numeric characters, so the output does not depend
   * on the locale and can be compared with canonical input.
   */
  private String toValue(Number num)
  {
    AppsNumberFormatterContext formatterContext = new AppsNumberFormatterContext(appsContext);

    formatterContext.setFormatMask(displayMask,10);
    formatterContext.setNumericChars(CANONICAL_NUMERIC_CHARACTERS);

    String value = AppsNumberFormatter.format(formatterContext,num);

    return value;
  }

  public Object toValueObject(String val, ErrorStack errorStack)
  {
    Number num = AppsNumberFormatter.parseCanonical(val);

    if (num == null)
    {
      errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
      errorStack.addToken("NUMBER", val);
    }

    return num;
  }

  public String formatValue(Object val, ErrorStack errorStack)
  {
    String value = null;
    boolean done = false;
    String val0 = null;

    if (val instanceof String)
    {
      val0 = (String)val;
    }
    else if (val instanceof Number)
    {
      val0 = AppsNumberFormatter.formatCanonical((Number)val);

      if (val0 == null)
      {
        errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
        errorStack.addToken("NUMBER", val.toString());

        done = true;
      }
    }
    else
    {
      throw new IllegalArgumentException("val must be an instance of java.lang.String"
                                         +  " or java.lang.Number");
    }

    // done is set only when a Number has no canonical form, so the parse below is skipped and just
    // one error is recorded.
    if (!done)
    {
      try
      {
        BigDecimal bd0 = new BigDecimal(val0);

        if (precisionNull)
        {
          value = val0;
        }
        else
        {
          // The mask rendering is kept only if numerically equal to the input, so a value the mask
          // would alter, typically one with more fraction digits than precision, is rejected
          // rather than stored changed.
          String val2 = toValue(bd0);

          try
          {
            BigDecimal bd2 = new BigDecimal(val2);

              // compare as BigDecimals to ignore leading zero

            if (bd0.compareTo(bd2) == 0)
            {
              value = val2; // use the value with leading 0 to store;
            }
            else
            {
              errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
              errorStack.addToken("NUMBER", val0);
            }
          }
          catch(NumberFormatException e)
          {
            errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
            errorStack.addToken("NUMBER", val2);
          }
        }
      }
      catch(NumberFormatException e)
      {
        errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
        errorStack.addToken("NUMBER", val0);
      }
    }

    return value;
  }

  public boolean isFormatValid(String val, ErrorStack errorStack)
  {
    boolean valid = true;

    if (val.length() > maxSize) // TODO: consider scientific notation
    {
      errorStack.addMessage("FND", "FLEX-VALUE TOO LONG");
      errorStack.addToken("VALUE", val);
      errorStack.addToken("LENGTH", maxSize);

      valid = false;
    }
    else
    {
      Number num = AppsNumberFormatter.parseCanonical(val);

      if (num != null)
      {
        if (!precisionNull)
        {
          String val2 = toValue(num);

          // String equality, not numeric: with mask FM90D00, 3.1 fails although it equals 3.10 in
          // value.
          if (!val.equals(val2))
          {
            errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
            errorStack.addToken("NUMBER", val);
            valid = false;
          }            
        }
      }
      else
      {
        errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
        errorStack.addToken("NUMBER", val);

        valid = false;
      }
    }

    return valid;
  }

  /**
   * Compares numerically against the parsed bounds, so 1.0 and 1.00 count as equal; non-numeric
   * text fails with FLEX-INVALID NUMBER.
   */
  public boolean isValueInRange(String val, ErrorStack errorStack)
  {
    boolean valid = true;

    try
    {
      BigDecimal bd = new BigDecimal(val);

      if ((minValue != null && bd.compareTo(minValueBigDecimal) < 0) ||
          (maxValue != null && bd.compareTo(maxValueBigDecimal) > 0))
      {
        errorStack.addMessage("FND", "FLEX-VAL OUT OF RANGE");
        errorStack.addToken("VALUE", toDisplay(val));
        // a missing boundary is reported as an empty token
        errorStack.addToken("MINVALUE", minValue == null ? "" : toDisplay(minValue));
        errorStack.addToken("MAXVALUE", maxValue == null ? "" : toDisplay(maxValue));

        valid = false;
      }
    }
    catch(NumberFormatException e)
    {
      errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
      errorStack.addToken("NUMBER", val);

      valid = false;
    }

    return valid;
  }

  public int compare(String val1, String val2)
      throws IllegalArgumentException
  {
    int comp = 0;

      // to model between-clause semantics
      // choose to define null as smaller than any non-null value

    if (val1 != null)
    {
      if (val2 != null)
      {
        try
        {
          BigDecimal d1 = new BigDecimal(val1);
          BigDecimal d2 = new BigDecimal(val2);

          // BigDecimal.compareTo ignores scale and returns -1, 0 or 1, so 2.0 and 2.00 give 0.
          comp = d1.compareTo(d2);
        }
        catch (NumberFormatException e)
        {
          throw new IllegalArgumentException(
            "String failed to parse to a number: " + e.getMessage());
        }
      }
      else
      {
        comp = 1; // val1 is greater than (null) val2
      }
    }
    else  // val1 is null
    {
      if (val2 != null)
      {
        comp = -1; // val1 is less than val2
      }
      else
      {
        comp = 0; // val1 equals(to null) val2
      }
    }

    return comp;
  }

  public String getBetweenSQL(String val, String minVal, String maxVal)
  {
    return getBetweenSQL(val, true, minVal, true, maxVal, true);
  }

  /**
   * With all flags true and names s, lo, hi, writing c for fnd_number.canonical_to_number, the
   * result is (((s is null) and ((lo is null) or (hi is null))) or (c(s) between c(nvl(lo, s)) and
   * c(nvl(hi, s)))) followed by a space.
   */
  public String getBetweenSQL(String val, boolean valNullable,
                              String minVal, boolean minValNullable,
                              String maxVal, boolean maxValNullable)
  {
    String sql = "(";

  // For those columns that allow NULL, compare as NULL <= NULL <= minVal
  // and NULL <= maxVal AND NULL is considered as lowest search key

    if (valNullable && (minValNullable || maxValNullable))
    {
        // Lets a null segment match when a nullable bound is itself null; left out entirely when
        // the segment is not nullable.
        sql += "((" + val + " is null) and (";

      if (minValNullable)
      {
          sql += "(" + minVal + " is null)";
      }

      if (minValNullable && maxValNullable)
      {
          sql += " or ";
      }

      if (maxValNullable)
      {
          sql += "(" + maxVal + " is null)";
      }

          sql += ")) or ";
    }

    sql += "(fnd_number.canonical_to_number(" + val + ") between ";

    if (minValNullable)
    {
      // nvl puts the segment in place of a missing bound, so that side always holds; a null lo
      // reduces the test to s <= hi.
      sql += "fnd_number.canonical_to_number(nvl(" + minVal + ", " + val + "))";
    }
    else
    {
      sql += "fnd_number.canonical_to_number(" + minVal + ")";
    }

    sql += " and ";

    if (maxValNullable)
    {
      sql += "fnd_number.canonical_to_number(nvl(" + maxVal + ", " + val + "))";
    }
    else
    {
      sql += "fnd_number.canonical_to_number(" + maxVal + ")";
    }

    sql += ")) ";

    return sql;
  }

  public String getDisplaySQL(TableColumn column)
  {
    String sql = null;

    // column type 6 is a numeric database column
    if (column.getType() == TableColumn.NUMBER)
    {
      sql = "to_char(" + column.getName() + ") ";
    }
    else
    {
      char displayDecimalSeparator = getDisplayDecimalSeparator(appsContext);

      // Text columns hold canonical strings, so the replace is emitted only when the locale's
      // decimal differs, e.g. replace(col, '.', ',').
      if (displayDecimalSeparator == CANONICAL_DECIMAL_SEPARATOR)
      {
        sql = column.getName() + " ";
      }
      else
      {
        sql = "replace(" + column.getName() + ", '" + CANONICAL_DECIMAL_SEPARATOR +
          "', '" + displayDecimalSeparator + "') ";
      }
    }

    return sql;
  }

  public String getValueSQL(TableColumn column)
  {
    String sql = null;

    // column type 6 is a numeric database column
    if (column.getType() == TableColumn.NUMBER)
    {
      // Numeric columns are converted to canonical strings in SQL; text columns are taken as
      // canonical already.
      sql = "fnd_number.number_to_canonical(" + column.getName() + ") ";
    }
    else
    {
      sql = column.getName() + " ";
    }

    return sql;
  }

  static char getDisplayDecimalSeparator(AppsContext appsContext)
  {
    // Index 0 is the decimal and 1 the group separator, the same order as
    // CANONICAL_NUMERIC_CHARACTERS; a new context per call reads appsContext's current settings.
    return new AppsNumberFormatterContext(appsContext).getNumericChars()[0];
  }

  static char getDisplayGroupSeparator(AppsContext appsContext)
  {
    return new AppsNumberFormatterContext(appsContext).getNumericChars()[1];
  }

  private static final char CANONICAL_DECIMAL_SEPARATOR = '.';
  private static final char CANONICAL_GROUP_SEPARATOR = ',';
  private static final char[] CANONICAL_NUMERIC_CHARACTERS = { CANONICAL_DECIMAL_SEPARATOR,
                                                               CANONICAL_GROUP_SEPARATOR };

  /**
   * Mask digits are sliced from these, so mask widths are bounded by their length.
   */
  private static final String ZEROS = "0000000000000000000000000000000000000000";
  private static final String NINES = "9999999999999999999999999999999999999999";

  private int maxSize;
  private int precision;
  /**
   * When true, precision only passes the constructor check and displayMask is never applied to a
   * value.
   */
  private boolean precisionNull;
  private String displayMask;
  private AppsContext appsContext;
  private String minValue;
  private String maxValue;
  private BigDecimal minValueBigDecimal;
  private BigDecimal maxValueBigDecimal;
}
