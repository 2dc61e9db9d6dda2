package oracle.apps.fnd.i18n.common.util;

/**
 * Tells which kind of date format mask a mask is, so that it can be applied with
 * oracle.apps.fnd.i18n.common.text.SimpleDateFormat.applyPattern(int, String).
 */
public class FormatMaskUtil
{
  /** A database-style mask, such as YYYY-MM-DD HH24:MI:SS. */
  public static final int ORACLE_DATE_MASK = 11;
  /** A Microsoft-style mask, such as dd/mm/yyyy hh:mm AM/PM. */
  public static final int MS_DATE_MASK = 12;
  /** A database-style mask with fractional seconds or a time zone (FF, TZH, TZM, TZR). */
  public static final int ORACLE_DATE_MASK_TZ = 13;
  /** A java.text.SimpleDateFormat pattern. */
  public static final int JAVA_DATE_MASK = 14;

  private static final String[] ORACLE_TOKENS = { "YYYY", "RRRR", "HH24", "HH12", "MI", "MON", "DY", "RR" };

  public static int detectDateFormatMaskType(String mask)
  {
    if (mask == null)
      return JAVA_DATE_MASK;
    String plain = mask.replaceAll("\"[^\"]*\"", "");
    String upper = plain.toUpperCase();
    if (plain.contains("FF") || plain.contains("TZH") || plain.contains("TZM") || plain.contains("TZR"))
      return ORACLE_DATE_MASK_TZ;
    for (int i = 0; i < ORACLE_TOKENS.length; i++)
    {
      if (plain.contains(ORACLE_TOKENS[i]))
        return ORACLE_DATE_MASK;
    }
    if (plain.equals(upper) && (upper.contains("YY") || upper.contains("DD") || upper.contains("SS")))
      return ORACLE_DATE_MASK;
    if (upper.contains("AM/PM") || (plain.contains("yy") && plain.contains("mm") && !plain.contains("MM")))
      return MS_DATE_MASK;
    return plain.trim().length() == 0 ? ORACLE_DATE_MASK : JAVA_DATE_MASK;
  }
}
