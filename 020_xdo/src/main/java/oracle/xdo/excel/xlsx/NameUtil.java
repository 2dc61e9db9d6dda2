package oracle.xdo.excel.xlsx;

/**
 * Names in a workbook.
 */
public class NameUtil
{
  private NameUtil()
  {
  }

  /**
   * Makes a name a valid sheet name: the characters a sheet name may not
   * hold ([ ] : * ? / \) become '_', an apostrophe may not begin or end
   * it, and it is cut to 31 characters.
   */
  public static String escapeSheetName(String name)
  {
    if (name == null)
      return null;
    String s = name.replaceAll("[\\[\\]:*?/\\\\]", "_");
    if (s.length() > 31)
      s = s.substring(0, 31);
    if (s.startsWith("'"))
      s = "_" + s.substring(1);
    if (s.endsWith("'"))
      s = s.substring(0, s.length() - 1) + "_";
    return s;
  }
}
