package oracle.as.management.rds.common;

public class Validator {

    /**
     * 
     * @param s - the string to check for Blankness or null
     * @return true if string is null, or length is 0, false otherwise
     */
    public static boolean isBlankOrNull(String s) {
        // Only null and length 0 count as blank; a string of spaces is not blank.
        return (s == null || s.length() == 0) ? true: false;
    }

    public static String nullToEmptyString(String s) {
        if (s == null) return "";
        else return s;
    }

    public static String nullToEmptyString(Integer i) {
        if (i == null) return "";
        else return i.toString();
    }

    /**
     * Blank gives null rather than a number; other non-numeric text, e.g. "12a", makes parseInt
     * throw NumberFormatException.
     */
    public static Integer makeInteger(String value) {
        if(isBlankOrNull(value)) return null;
        else return Integer.parseInt(value);
    }

    /**
     * Never returns null or empty; an unset or empty property throws.
     */
    public static String readRequiredSystemProperty(String propName) {
        String val = System.getProperty(propName);
        if (isBlankOrNull(val))
            throw new IllegalArgumentException("missing required System Property='" + propName + "'");
        return val;
    }
}
