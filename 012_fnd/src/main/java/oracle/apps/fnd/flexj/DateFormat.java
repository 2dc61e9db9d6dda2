package oracle.apps.fnd.flexj;

import java.util.Date;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

/**
* The formatter for Date values.
*/
class DateFormat implements Formattable
{

 /**
  * The RCS ID printed in a class when versions are dumped.
  */

 public final static String RCS_ID = 
   "$Header: DateFormat.java 120.1.12010000.1 2008/07/25 08:07:15 appldev ship $";


 /**
  * Records the RCS ID of this file for easy debugging.
  */
 public final static boolean RCS_ID_RECORDED = 
   VersionInfo.recordClassVersion("$Header: DateFormat.java 120.1.12010000.1 2008/07/25 08:07:15 appldev ship $", 
                                  "oracle.apps.fnd.flexj");



  // Constants
  private static final int MAX_SIZE = 19;
  /**
   * MAX_SIZE is the length of a value written in this mask: 4+1+2+1+2+1+2+1+2+1+2 = 19 characters.
   */
  private static final String CANONICAL_DATE_MASK = "YYYY/MM/DD HH24:MI:SS";

  private AppsContext appsContext;
  private String minValue;
  private String maxValue;
  private Date minValueDate;
  private Date maxValueDate;

  DateFormat(String minValue, String maxValue, String valueSetName,
             ErrorStack errorStack, AppsContext appsContext)
    throws ValueSetException
  {
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.appsContext = appsContext;

    // A null bound leaves that side of the range open. A bound that is present must be canonical,
    // or the value set cannot be built.
    if (minValue != null)
      {
        // Make sure the min value is a date
        minValueDate = AppsDateFormatter.parseCanonical(minValue);
        if (minValueDate == null)
          {
            errorStack.addMessage("FND", "FLEX-VS BAD DATERANGE");
            errorStack.addToken("VSNAME",valueSetName);
            throw new ValueSetException(errorStack);
          }
      }

    if (maxValue != null)
      {
        // Make sure the max value is a date
        maxValueDate = AppsDateFormatter.parseCanonical(maxValue);
        if (maxValueDate == null)
          {
            errorStack.addMessage("FND", "FLEX-VS BAD DATERANGE");
            errorStack.addToken("VSNAME",valueSetName);
            throw new ValueSetException(errorStack);
          }
      }
  }


  /**
  * Gets the AppsContext we were constructed with.
  * @return appsContext the AppsContext object for this format type
  */
  AppsContext getAppsContext()
  {
    return appsContext;
  }

  
  /**
  * Converts from an internal value to a translated human readable display.
  * For the DateFormat, this gives a formatted date.
  * If the internal value is not a date, then simply returns the internal
  * value.
  * @param val the internal value of this date, in canonical format
  * @return the human readable display equivalent
  */
  public String toDisplay(String val)
  {
    String display = val;

    Date datetmp = AppsDateFormatter.parseCanonical(val);
    if (datetmp != null)
      display = AppsDateFormatter.format(appsContext,datetmp);

    return display;
  }


  /**
  * Converts from a human readable format to an internal value.
  * For the DateFormat, this parses the human readable format and
  * returns a string representation (canonical dateformat) of the 
  * date.
  * @param display the human readable value of this date
  * @param errorStack an errorStack if an error occurs in conversion
  * @return the internal value equivalent, a string representing the 
  * date in canonical format (see CANONICAL_DATE_MASK)
  */
  public String toValue(String display, ErrorStack errorStack)
  {
    String value = null;

    // Parsed with the user's date mask. On failure this returns null and the error stack holds the
    // reason, so callers must check for null.
    Date datetmp = AppsDateFormatter.parse(appsContext,display);
    if (datetmp != null)
      value = AppsDateFormatter.formatCanonical(datetmp);
    else
      {
        errorStack.addMessage("FND", "FLEX-INVALID DATE");
        errorStack.addToken("DATE",display);
        // The example shows the user's display mask, not the canonical one, because the input was
        // typed in display form.
        errorStack.addToken("FORMAT",
                            AppsDateFormatter.getDateFormatMaskExample(appsContext));
      }

    return value;
  }


  /**
  * Converts from a string to a Date object.
  * @param val the DateFormat type value to parse
  * @param errorStack an errorStack if an error occurs in conversion
  * @return the value as a Date
  */
  public Object toValueObject(String val, ErrorStack errorStack)
  {
    Date date = AppsDateFormatter.parseCanonical(val);
    if (date == null)
      {
        errorStack.addMessage("FND", "FLEX-INVALID DATE");
        errorStack.addToken("DATE",val);
        errorStack.addToken("FORMAT",CANONICAL_DATE_MASK);
      }

    return date;
  }


  /**
  * Converts from a val type to a corresponding valid internal value, 
  * or returns null if the val will not convert to a compatible
  * internal value.
  * For the DateFormat, accepts either a java.lang.String or a
  * java.util.Date, and returns a string representation (canonical dateformat)
  * of the date.
  * @param val the generic value to be converted
  * @param errorStack an errorStack if an error occurs in conversion
  * @return the internal value of val, which is a string representing the 
  * date in canonical format (see CANONICAL_DATE_MASK).  Or exception if it
  * is the wrong type.
  */
  public String formatValue(Object val, ErrorStack errorStack)
  {
    String value = null;

    // Strings are passed through without any format check. Types other than String and Date throw
    // instead of adding to the error stack.
    if (val instanceof String)
      value = (String)val;
    else if (val instanceof Date)
      {
        value = AppsDateFormatter.formatCanonical((Date)val);
        if (value == null)
          {
            errorStack.addMessage("FND", "FLEX-INVALID DATE");
            errorStack.addToken("DATE",val.toString());
            errorStack.addToken("FORMAT",CANONICAL_DATE_MASK);
          }
      }
    else
      throw new IllegalArgumentException("val must be an instance of java.lang.String or java.util.Date");

    return value;
  }


  /**
  * Returns true if the value is properly formatted for the value
  * type.  Otherwise it returns false.
  * For the DateFormat, checks whether the given string is a
  * date in canonical format.
  * @param val the value to check internal format of
  * @param errorStack an errorStack is returned if the value is invalid
  * @return true if the internal format is valid, false if it is
  * invalid.
  */
  public boolean isFormatValid(String val, ErrorStack errorStack)
  {
    boolean valid = true;

    // check that length is within max before parsing
    if (val.length() > MAX_SIZE)
      {
        errorStack.addMessage("FND", "FLEX-VALUE TOO LONG");
        errorStack.addToken("VALUE",val);
        errorStack.addToken("LENGTH",MAX_SIZE);
        valid = false;
      }
    else
      {
        // check date format
        Date datetmp = AppsDateFormatter.parseCanonical(val);
        if (datetmp != null)
          {
            // make sure it reformats in the same way
            String valtmp = AppsDateFormatter.formatCanonical(datetmp);
            if (!valtmp.equals(val))
              {
                errorStack.addMessage("FND", "FLEX-INVALID DATE");
                errorStack.addToken("DATE",val);
                errorStack.addToken("FORMAT",CANONICAL_DATE_MASK);
                valid = false;
              }
          }
        else
          {
            errorStack.addMessage("FND", "FLEX-INVALID DATE");
            errorStack.addToken("DATE",val);
            errorStack.addToken("FORMAT",CANONICAL_DATE_MASK);
            valid = false;
          }
      }

    return valid;
  }
  

  /** 
  * Returns true if the val is between the min and max values
  * for the value set.  For the DateFormat, the range checking
  * is done for a date in canonical format.
  * Also sets the errorStack for an invalid value.
  * @param val the value to check
  * @param errorStack the errorStack modified if the value is invalid
  * @returns true if the value is in range, false if it is not
  */
  public boolean isValueInRange(String val, ErrorStack errorStack)
  {
    boolean valid = true;

    //
    // check that date parses into canonical representation
    //
    Date datetmp = AppsDateFormatter.parseCanonical(val);
    if (datetmp != null)
      {
        // The bounds are inclusive: a date equal to the min or the max passes, because only before
        // and after fail.
        if ((minValue != null && datetmp.before(minValueDate)) ||
            (maxValue != null && datetmp.after(maxValueDate)))
          {
            errorStack.addMessage("FND", "FLEX-VAL OUT OF RANGE");
            errorStack.addToken("VALUE",toDisplay(val));
            errorStack.addToken("MINVALUE",toDisplay(minValue));
            errorStack.addToken("MAXVALUE",toDisplay(maxValue));
            valid = false;
          }
      }
    else
      {
        errorStack.addMessage("FND", "FLEX-INVALID DATE");
        errorStack.addToken("DATE",val);
        errorStack.addToken("FORMAT",CANONICAL_DATE_MASK);
        valid = false;
      }

    return valid;
  }


  /**
  * Compares two values using CharacterFormat.compareStrings.
  * @param val1 the first value for comparison
  * @param val2 the second value for comparison
  * @return an integer that indicates the sort order of the first value
  * relative to the second value.  less than 0 means val1 < val2,
  * 0 means val1 = val2, greater than 0 means val1 > val2.
  * @exception IllegalArgumentException if a value is invalid
  */
  public int compare(String val1, String val2)
    throws IllegalArgumentException
  {
    // A plain string comparison is enough for canonical values, since they are fixed width, zero
    // padded and ordered year first.
    return CharacterFormat.compareStrings(val1,val2);
  }


  /**
  * Creates an "internal" representation of a SQL "BETWEEN" clause,
  * treating the value, min and max as nullable.
  * @param val a String representing the body of the BFlexColumn or the
  * IN parameters of an SQL BFlex()
  * @param minVal the String representation of the min values of all ranges
  * @param maxVal the String representation of the max values of all ranges
  * @return the String SQL representation of the "BETWEEN ... AND ..."
  * clause for this format type
  */
  public String getBetweenSQL(String val, String minVal, String maxVal)
  {
    return getBetweenSQL(val,true,minVal,true,maxVal,true);
  }


  /**
  * Creates an "internal" representation of a SQL "BETWEEN" clause.
  * This allows individual values to indicate whether they can be null
  * (or whether just min and/or max can be null).  Nullable min/max are
  * replaced by the value when null.  Null values are handled by
  * allowing an additional "or" clause for null.
  * @param val a String representing the body of the BFlexColumn or the
  * IN parameters of an SQL BFlex()
  * @param valNullable true if val can be null
  * @param minVal the String representation of the min values of all ranges
  * @param minValNullable true if min can be null
  * @param maxVal the String representation of the max values of all ranges
  * @param maxValNullable true if max can be null
  * @return the String SQL representation of the "BETWEEN ... AND ..."
  * clause for this format type
  */
  public String getBetweenSQL(String val, boolean valNullable,
                              String minVal, boolean minValNullable,
                              String maxVal, boolean maxValNullable)
  {
    // With val v, min a and max b all nullable the result is "(((v is null) and ((a is null) or (b
    // is null))) or (v between nvl(a, v) and nvl(b, v))) ". The arguments are spliced in as SQL
    // text.
    String sql = "(";

    // if any of the arguments can possibly be null, then write out the
    // "or" clause for when the value can be null, and the value is null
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

    // write out the main BETWEEN clause
    // in case any of the range bounds is null, we use nvl(rlim, val)
    // so that all will succeed (if val is also null, that is tested above)
    sql += "(" + val + " between ";
    // A null bound is replaced by the value itself, so that side of the range always holds.
    if (minValNullable)
      sql += "nvl(" + minVal + ", " + val + ")";  
    else
      sql += minVal;
    sql += " and ";
    if (maxValNullable)
      sql += "nvl(" + maxVal + ", " + val + ")";
    else
      sql += maxVal;
    // Every SQL fragment here ends with a space so callers can concatenate fragments directly.
    sql += ")) ";
    
    return sql;
  }


  /**
  * Creates an "internal" representation of an SQL expression 
  * in the select clause to be used for a value or a range, to 
  * be substituted as part of the column name.  The purpose is to 
  * transform the stored format of the value into a readable format
  * suitable for reports.
  * For the DateFormat, returns a SQL expression using fnd_date
  * functions to convert to a display date from one in the .Value table
  * @param valueCol a TableColumn representing the value column
  * @return the SQL expression to get a displayable value
  */
  public String getDisplaySQL(TableColumn valueCol)
  {
    String sql = null; 

    // date columns are converted directly, others hold canonical strings
    if (valueCol.getType() == TableColumn.DATE)
      sql = "fnd_date.date_to_displaydate(" + valueCol.getName() + ") ";
    else
      sql = "fnd_date.date_to_displaydate(fnd_date.canonical_to_date(" +
            valueCol.getName() + ")) ";

    return sql;
  }


  /**
  * Creates an "internal" representation of an SQL expression 
  * in the select clause to be used for a value or range, to 
  * be substituted as part of the column name.
  * For the DateFormat, returns a SQL expression using fnd_date
  * functions to convert to a canonical date from one in the .Value table
  * @param valueCol a TableColumn representing the value column
  * @return the SQL expression to get a canonical date
  */
  public String getValueSQL(TableColumn valueCol)
  {
    String sql = null;
    // Uses the same column type test as getDisplaySQL. Other columns already hold the canonical
    // string, so the column name is returned as is.
    if (valueCol.getType() == TableColumn.DATE)
      sql = "fnd_date.date_to_canonical(" + valueCol.getName() + ") ";
    else
      sql = valueCol.getName() + " ";

    return sql;
  }

} /* class DateFormat */
