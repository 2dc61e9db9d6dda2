package oracle.xdo.enterpriseScheduler;

/**
 * Conversions shared by the scheduler's configuration code.
 */
public class GeneralUtility
{
  private GeneralUtility()
  {
  }

  /** True for "true", "yes", "y", "on" and "1", in any case; false otherwise and for null. */
  public static boolean convertBooleanValue(String value)
  {
    if(value == null)
      return false;
    String v = value.trim();
    return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("y")
      || v.equalsIgnoreCase("on") || v.equals("1");
  }

  public static String convertBooleanValue(boolean value)
  {
    return value ? "true" : "false";
  }
}
