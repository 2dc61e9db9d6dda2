package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/*
|| This interface needs to be implemented by each value set type
||  class. It defines the methods needed to handle values of a given
||  type. The purpose of implementing this interface is to isolate
||  type specific knowledge to a set of type specific classes.
||  The methods that interface with value sets do not need to do
||  any type checks or type casts, they will get correct results.
||  The implementing classes return error status in an error stack.
*/
interface Formattable
{
  public static final String RCS_ID = "$Header: Formattable.java 120.1.12010000.1 2008/07/25 08:08:27 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * Turns a canonical value into its display form. It takes no error stack, so it has no way to
   * report a bad value.
   */
  String toDisplay(String val);

  /**
   * The reverse of toDisplay. In NumberFormat a failure returns null and pushes a message onto
   * errorStack instead of throwing.
   */
  String toValue(String display, ErrorStack errorStack);

  // toValueObject is called to convert a string-based value
  //  in canonical format into an instance of a Java object
  //  that is appropriate for the value set data type.
  //  For example, for a date value set, the input string
  //  should be a 8-character yyyymmdd date and a
  //  java.sql.Date should be returned.

  Object toValueObject(String val, ErrorStack errorStack);

  /**
   * Accepts either a canonical string or a typed object and returns the canonical string to store.
   * NumberFormat takes a String or a Number and throws IllegalArgumentException for any other
   * type. Other failures return null with a message on errorStack.
   */
  String formatValue(Object val, ErrorStack errorStack);

  // the format of the value passed in must be in the canonical format

  boolean isFormatValid(String val, ErrorStack errorStack);

  // the format of the value passed in must be in the canonical format

  boolean isValueInRange(String val, ErrorStack errorStack);

  // The comparison result is only valid if the two values are in the proper
  // format (value and minimum or maximum value) of the implementing
  // ValueSetType.
  // Returns:
  //   +1 when val1 > val2
  //    0 when val1 = val2
  //   -1 when val1 < val2
  // This will throw IllegalArgumentException when one or more arguments
  // are malformed.
  int compare(String val1, String val2) throws IllegalArgumentException;

  // getBetweenSQL is called to generate SQL the determines
  //  whether the segment value is between two values
  //  (e.g. used in a function security where clause).
  //  For types that treat values as single tokens separated
  //  by whitespace (e.g. character), it may be possible to
  //  use SQL text comparisons.  But for the numeric and
  //  date types, it is necessary to do type-specific conversions.
  //  For types that can have null minimum/maximum values, the standard
  //  behavior of considering a null to be less than any non-null string should
  //  be used.
  // The segmentName argument includes the name of the table and
  // the column (e.g. "gl_code_combinations.segment3").
  // The arguments of minimum/maximum values are in canonical format.
  // They can be empty, string.
  // If they are null, it indicates that there is no such boundary.
  String getBetweenSQL(String segmentName, String minValue, String maxValue);

  // difference from the previous method - support NULLABLE flag
  String getBetweenSQL(String segmentName, boolean segmentNullable,
                    String minValue, boolean minValueNullable,
                    String maxValue, boolean maxValueNullable);

  // getDisplaySQL is called to generate SQL that converts a column
  //  from unsorted or Flexfields internal format to a display
  //  format.  It will often be the same as selecting the
  //  column name, but there are situations when transforms
  //  might be needed (e.g. for the canonical-format number
  //  stored in the db to the locale specific format).
  //  The expressions produced by this method will be placed
  //  into select statements that retrieve value sets.
  String getDisplaySQL(TableColumn column);

  // getValueSQL is called to generate SQL that converts a column
  //  to the canonical format used by flexfields
  //  internally and for sorting.  Such conversions are needed
  //  when values are placed into a column that is sorted
  //  directly.
  String getValueSQL(TableColumn column);
}
