package oracle.apps.fnd.util;

/**
 * Helpers for building PL/SQL text safely.
 */
public class PLSQL
{
  /**
   * Doubles the single quotes of a text that goes inside a quoted literal.
   */
  public static String escapeQuotes(String pText)
  {
    return pText == null ? null : pText.replace("'", "''");
  }

  /**
   * Whether a text is a plain identifier (a letter, then letters, digits, _ $ #; dots separate
   * the parts of a qualified name), so it can be put into a statement.
   */
  public static boolean isIdentifier(String pText)
  {
    return pText != null && pText.matches("[A-Za-z][A-Za-z0-9_$#]*(\\.[A-Za-z][A-Za-z0-9_$#]*)*");
  }
}
