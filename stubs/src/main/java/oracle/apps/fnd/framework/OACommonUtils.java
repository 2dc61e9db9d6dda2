/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

/** String and format helpers of the framework. */
public class OACommonUtils
{
  /** Replaces every occurrence of a text. */
  public static String replace(String source, String find, String replacement)
  {
    return source == null || find == null || find.length() == 0 ? source : source.replace(find, replacement);
  }

  /** Turns a database date mask such as DD-MON-RRRR HH24:MI:SS into the java.text form. */
  public static String oracleToJavaDateFormat(String oracleFormat, boolean numericMonth)
  {
    if (oracleFormat == null)
      return null;
    String f = oracleFormat.toUpperCase();
    String[][] map = {
      { "RRRR", "yyyy" }, { "YYYY", "yyyy" }, { "RR", "yy" }, { "YY", "yy" }, { "MONTH", "MMMMM" },
      { "MON", numericMonth ? "MM" : "MMM" }, { "MM", "MM" }, { "DD", "dd" }, { "DY", "EEE" }, { "HH24", "HH" },
      { "HH12", "hh" }, { "HH", "hh" }, { "MI", "mm" }, { "SS", "ss" }, { "AM", "a" }, { "PM", "a" } };
    StringBuilder sb = new StringBuilder();
    int i = 0;
    outer:
    while (i < f.length())
    {
      for (String[] m : map)
        if (f.startsWith(m[0], i))
        {
          sb.append(m[1]);
          i += m[0].length();
          continue outer;
        }
      char c = oracleFormat.charAt(i++);
      sb.append(Character.isLetter(c) ? "'" + c + "'" : String.valueOf(c));
    }
    return sb.toString();
  }
}
