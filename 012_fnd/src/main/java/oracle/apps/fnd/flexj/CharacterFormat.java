package oracle.apps.fnd.flexj;

import java.math.BigInteger;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;

/**
 *  Handles the formatting and validating of data in
 *  character format.
 */
class CharacterFormat implements Formattable {

    public static final String RCS_ID="$Header: CharacterFormat.java 120.1.12010000.1 2008/07/25 08:07:06 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    /**
     *  The instance's canonical decimal separator - the
     *  decimal separator used to format all values
     *  in internal storage.
     */
    private static final char CANONICAL_DECIMAL_SEPARATOR = '.';

    /**
     *  The maximum size/length of the value, in characters.
     */
    private int maxSize;

    /**
     *  Indicates whether the data is to be right-justified and
     *  padded with zeroes to the value's maximum size.
     */
    private boolean zeroFill;

    /**
     *  Indicates whether the data is comprised of only numbers
     *  (and possibly a decimal separator).
     */
    private boolean numbersOnly;

    /**
     *  Indicates whether the data only accepts uppercase
     *  characters.
     */
    private boolean uppercaseOnly;

    /**
     *  The minimum inclusive value, or null if none.
     */
    private String minValue;

    /**
     *  The maximum inclusive value, or null if none.
     */
    private String maxValue;

    /**
     *  If zeroFill is true, we use zeros as a cache to
     *  speed up performance when filling.
     */
    private String zeros;

    /**
     *  The Applications context.
     */
    private AppsContext appsContext;

    /**
     *  Creates a new CharacterFormat.
     *
     *  @param maxSize        the maximum size (length) of the string
     *  @param zeroFill       if true, the string is right justified; any
     *                        characters to the left of the length are
     *                        zeroes (0)
     *  @param numbersOnly    true if the string is comprised of only
     *                        numbers (and a possible decimal separator)
     *  @param uppercaseOnly  true if the string is comprised of only
     *                        uppercase characters
     *  @param minValue       the minimum value (or null)
     *  @param maxValue       the maximum value (or null)
     *  @param errorStack     the Error Stack
     *  @param appsContext    the Applications context
     */
    CharacterFormat(int maxSize, boolean zeroFill, boolean numbersOnly, boolean uppercaseOnly, String minValue, String maxValue, ErrorStack errorStack, AppsContext appsContext) {

        this.maxSize = maxSize;
        this.zeroFill = zeroFill;
        this.numbersOnly = numbersOnly;
        this.uppercaseOnly = uppercaseOnly;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.appsContext = appsContext;

        // if we are going to zerofill data, create the zeros string,
        // which we will use when data has to be padded
        if (zeroFill) {
            // Holds exactly maxSize zeros. toValue pads by taking a prefix of this string.
            char tmp[] = new char[maxSize];
            for (int i=0; i < tmp.length; i++) tmp[i] = '0';
            zeros = new String(tmp);
        }
    }

    // interface method
    public String toDisplay(String val) {
        String display = val;
        if (numbersOnly && val != null) {

            // if the data is numeric, then we may need to replace the
            // decimal separator - a period character (.) that is used
            // internally by Flex - with the decimal separator used by
            // the session
            char displayDecimalSeparator = NumberFormat.getDisplayDecimalSeparator(appsContext);
            // Replaces every '.', which is the canonical separator. A null value passes through as
            // null.
            display = val.replace('.', displayDecimalSeparator);
        }

        return display;
    }

    // interface method
    public String toValue(String display, ErrorStack errorStack) {
        String value = null;

        boolean done = false;

        // before we convert display data to its assigned value,
        // strip off whitespace
        display = display.trim();

        // if we are to zero fill the data, then it may or
        // may not be a number - try to parse it as a number;
        // if it fails, then we will check to see
        // if the data is a number another way below
        if (zeroFill) {
            // BigInteger accepts only an optional sign and digits. So "12.5" fails here and falls
            // through to the numbersOnly or uppercase handling below.
            try {
                BigInteger intVal = new BigInteger(display);

                // the number may not be the right length - zero
                // fill it up to the length of the value if
                // needed (this can happen if an end user types
                // 1 instead of 00001) - we validate its length
                // later
                if (display.length() < maxSize) {

                    // this is a little tricky - a negative number
                    // might begin with a negative sign which
                    // we have to remember when zero filling...
                    if (intVal.signum() < 0) {
                        // The sign counts toward the length. Example with maxSize 5: "-12" has
                        // length 3, so 2 zeros are added after the sign, giving "-0012". "12"
                        // gives "00012".
                        value = "-" + zeros.substring(0, maxSize - display.length()) + display.substring(1);
                    }
                    else {
                        value = zeros.substring(0, maxSize - display.length()) + display;
                    }
                }
                else {
                    // Input longer than maxSize is kept unchanged. isFormatValid reports it as too
                    // long.
                    value = display;
                }

                // Set the value to done
                done = true;
            }
            catch (NumberFormatException ex) {
                // Ignore forcing not-done
            }
        }

        if (!done) {
            if (numbersOnly) {
                Number num = null;
                // The session-format parse only checks validity. The stored value is built from
                // the display text.
                num = AppsNumberFormatter.parse(appsContext, display);
                if (num != null) {

                    // get rid of thousands separator
                    char displayGroupSeparator = NumberFormat.getDisplayGroupSeparator(appsContext);
                    // Group separators are removed before the decimal separator becomes '.'. If
                    // the session group separator is '.', the two could not be told apart
                    // afterwards. Example: "1.234,5" becomes "1234.5".
                    value = Utilities.replaceString(display, String.valueOf(displayGroupSeparator), "");

                    // translate decimal separators if needed
                    char displayDecimalSeparator = NumberFormat.getDisplayDecimalSeparator(appsContext);
                    value = value.replace(displayDecimalSeparator, '.');
                }
                else {
                    // On failure the method returns null, with the error pushed onto errorStack.
                    errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
                    errorStack.addToken("NUMBER", display);
                }
            }
            else if (uppercaseOnly) {

                // convert data to uppercase
                value = display.toUpperCase();
            }
            else {

                // the data is acceptable as is
                value = display;
            }
        }

        return value;
    }

    // interface method
    public Object toValueObject(String val, ErrorStack errorStack) {
        return val;
    }

    // interface method
    public String formatValue(Object val, ErrorStack errorStack) {
        String value = null;
        if (val instanceof String) {
            value = (String) val;
        }
        else {
            throw new IllegalArgumentException("val must be an instance of java.lang.String");
        }
        return value;
    }

    // interface method
    public boolean isFormatValid(String val, ErrorStack errorStack) {

        boolean valid = true;

        boolean done = false;

        // A value that is too long gets only this message. No further checks run on it.
        if (val.length() > maxSize) {
            errorStack.addMessage("FND", "FLEX-VALUE TOO LONG");
            errorStack.addToken("VALUE", val);
            errorStack.addToken("LENGTH", maxSize);
            valid = false;

            // we are done validating this value
            done = true;
        }
        else if (zeroFill) {

            // the data must be a number - try to parse it - if it fails,
            // then this is an invalid value

            try {
                // A zero-filled value must be an integer of exactly maxSize characters, counting
                // any sign. A non-integer falls through to the numbersOnly and uppercase checks.
                new BigInteger(val);

                // while a zero-filled number can be less than the
                // size of the value, the number we were given cannot
                if (val.length() != maxSize) {
                    errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
                    errorStack.addToken("NUMBER", val);
                    valid = false;
                }

                // If we got this far, then we are done with validation
                done = true;
            }
            catch (NumberFormatException ex) {
                // Ignore forcing not-done
            }
        }

        if (!done) {
            if (numbersOnly) {
                Number num = null;
                // Stored values use canonical form, so the session format is not used here.
                num = AppsNumberFormatter.parseCanonical(val);
                if (num == null) {
                    errorStack.addMessage("FND", "FLEX-INVALID NUMBER");
                    errorStack.addToken("NUMBER", val);
                    valid = false;
                }
            }
            else if (uppercaseOnly) {
                if (!(val.toUpperCase().equals(val))) {
                    errorStack.addMessage("FND", "FLEX-VALUE NOT FOUND");
                    errorStack.addToken("VALUE", val);
                    valid = false;
                }
            }
        }

        return valid;
    }

    // interface method
    public boolean isValueInRange(String val, ErrorStack errorStack) {
        boolean valid = true;
        // The comparison is lexical, not numeric: "9" is greater than "10". Zero-filled values of
        // equal length still order as numbers. A null bound leaves that side open.
        if ((minValue != null && val.compareTo(minValue) < 0) || (maxValue != null && val.compareTo(maxValue) > 0)) {
            errorStack.addMessage("FND", "FLEX-VAL OUT OF RANGE");
            // toDisplay(null) returns null, so a missing bound gives a null token.
            errorStack.addToken("VALUE", toDisplay(val));
            errorStack.addToken("MINVALUE", toDisplay(minValue));
            errorStack.addToken("MAXVALUE", toDisplay(maxValue));
            valid = false;
        }
        return valid;
    }

    // interface method
    public int compare(String val1, String val2) throws IllegalArgumentException {
        return compareStrings(val1, val2);
    }

    /**
     * Null sorts before any non-null value, and two nulls compare as equal.
     */
    static int compareStrings(String val1, String val2) {
        int comp = 0;
        if (val1 != null) {
            if (val2 != null) {
                comp = val1.compareTo(val2);
            }
            else {
                comp = 1;
            }
        }
        else {
            if (val2 != null){
                comp = -1;
            }
            else {
                comp = 0;
            }
        }
        return comp;
    }

    public String getBetweenSQL(String val, String minVal, String maxVal) {
        return getBetweenSQL(val, true, minVal, true, maxVal, true);
    }

    /**
     * Arguments are pasted in as SQL expressions. With everything nullable the result is "(((v is
     * null) and ((a is null) or (b is null))) or (v between nvl(a, v) and nvl(b, v))) ". nvl on a
     * null bound makes that side open. If val is not nullable, only the between part is produced.
     */
    public String getBetweenSQL(String val, boolean valNullable, String minVal, boolean minValNullable, String maxVal, boolean maxValNullable) {

        String sql = "(";

        if (valNullable && (minValNullable || maxValNullable)) {
            sql += "((" + val + " is null) and (";
            if (minValNullable) {
                sql += "(" + minVal + " is null)";
            }
            if (minValNullable && maxValNullable) {
                sql += " or ";
            }
            if (maxValNullable) {
                sql += "(" + maxVal + " is null)";
            }
            sql += ")) or ";
        }

        sql += "(" + val + " between ";
        if (minValNullable) {
            sql += "nvl(" + minVal + ", " + val + ")";
        }
        else {
            sql += minVal;
        }
        sql += " and ";
        if (maxValNullable) {
            sql += "nvl(" + maxVal + ", " + val + ")";
        }
        else {
            sql += maxVal;
        }
        sql += ")) ";

        return sql;
    }

    public String getDisplaySQL(TableColumn column) {
        String sql = null;
        if (numbersOnly) {
            char displayDecimalSeparator = NumberFormat.getDisplayDecimalSeparator(appsContext);
            // A '.' session separator already matches storage, so no replace() is needed.
            if (displayDecimalSeparator == CANONICAL_DECIMAL_SEPARATOR) {
                sql = column.getName() + " ";
            }
            else {
                sql = "replace(" + column.getName() + ", '" + CANONICAL_DECIMAL_SEPARATOR + "', '" + displayDecimalSeparator + "') ";
            }
        }
        else {
            sql = column.getName() + " ";
        }
        return sql;
    }

    public String getValueSQL(TableColumn column) {
        // The trailing space lets callers append the next keyword directly.
        String sql = column.getName() + " ";
        return sql;
    }
}
