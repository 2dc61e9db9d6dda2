package oracle.apps.fnd.flexj;

import java.util.Date;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsDateTimeFormatter;

/**
* The formatter for datetime values.
*/
class DateTimeFormat extends DateFormat
{

  /**
   * The RCS ID printed in a class when versions are dumped.
   */

  public final static String RCS_ID = 
    "$Header: DateTimeFormat.java 120.0.12010000.1 2008/07/25 08:07:22 appldev ship $";


  /**
   * Records the RCS ID of this file for easy debugging.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion("$Header: DateTimeFormat.java 120.0.12010000.1 2008/07/25 08:07:22 appldev ship $", 
                                   "oracle.apps.fnd.flexj");


  /**
   * Bounds parsing, format and length checks, range tests, comparison and getValueSQL are all
   * inherited from DateFormat. Only the display and parse conversions change, and they include the
   * time.
   */
  DateTimeFormat(String minValue, String maxValue, String valueSetName,
                 ErrorStack errorStack, AppsContext appsContext)
    throws ValueSetException
  {
    super(minValue,maxValue,valueSetName,errorStack,appsContext);
  }


  /**
  * Converts from an internal value to a translated human readable display.
  * For the DateTimeFormat, this gives a formatted datetime.
  * If the internal value is not a datetime, then simply returns the 
  * internal value.
  * @param val the internal value of this datetime, in canonical format
  * @return the human readable display equivalent
  */
  public String toDisplay(String val)
  {
    String display = val;

    // Values are stored in the same canonical form as dates, so the date parser reads them. Only
    // the output format adds the time.
    Date datetmp = AppsDateFormatter.parseCanonical(val);
    if (datetmp != null)
      display = AppsDateTimeFormatter.format(getAppsContext(),datetmp);

    return display;
  }


  /**
  * Converts from a human readable format to an internal value.
  * For the DateTimeFormat, this parses the human readable format and
  * returns a string representation (canonical dateformat) of the 
  * datetime.
  * @param display the human readable value of this datetime
  * @param errorStack an errorStack if an error occurs in conversion
  * @return the internal value equivalent, a string representing the 
  * datetime in canonical format (see CANONICAL_DATE_MASK)
  */
  public String toValue(String display, ErrorStack errorStack)
  {
    String value = null;

    // Parsed with the user's datetime mask, so input that lacks the expected time part fails here.
    Date datetmp = AppsDateTimeFormatter.parse(getAppsContext(),display);
    if (datetmp != null)
      value = AppsDateFormatter.formatCanonical(datetmp);
    else
      {
        errorStack.addMessage("FND", "FLEX-INVALID DATE");
        errorStack.addToken("DATE",display);
        // On failure the example shows the datetime mask the user was expected to type.
        errorStack.addToken("FORMAT",
                            AppsDateTimeFormatter.getDateTimeFormatMaskExample(getAppsContext()));
      }

    return value;
  }


  /**
  * Creates an "internal" representation of an SQL expression 
  * in the select clause to be used for a value or a range, to 
  * be substituted as part of the column name.  The purpose is to 
  * transform the stored format of the value into a readable format
  * suitable for reports.
  * For the DateTimeFormat, returns a SQL expression using fnd_date
  * functions to convert to a display datetime from one in the .Value table
  * @param valueCol a TableColumn representing the value column
  * @return the SQL expression to get a displayable value
  */
  public String getDisplaySQL(TableColumn valueCol)
  {
    String sql = null; 

    // date columns are converted directly, others hold canonical strings
    if (valueCol.getType() == TableColumn.DATE)
      sql = "fnd_date.date_to_displayDT(" + valueCol.getName() + ") ";
    else
      sql = "fnd_date.date_to_displayDT(fnd_date.canonical_to_date(" +
            valueCol.getName() + ")) ";

    return sql;
  }

} /* class DateTimeFormat */
