package oracle.xdo.servlet.data;

/**
 * The type codes of bound values' inputs and outputs, and the codes of the
 * data types a 1.1 report definition names (xsd:string, xsd:integer, ...).
 */
public class DataTypes
{
  public static final int BOOLEAN = 10;
  public static final int DATE = 11;
  public static final int FLOAT = 20;
  public static final int INTEGER = 21;
  public static final int STRING = 30;
  public static final int XML = 31;
  public static final int VALUESET = 40;

  private DataTypes()
  {
  }

  /**
   * The code of a definition's data type, with or without the "xsd:" prefix;
   * a missing or unknown one is a string.
   */
  public static int getV11Type(String dataType)
  {
    if (dataType == null)
      return STRING;
    String t = dataType.trim().toLowerCase();
    if (t.startsWith("xsd:"))
      t = t.substring(4);
    if ("boolean".equals(t))
      return BOOLEAN;
    if ("date".equals(t) || "datetime".equals(t))
      return DATE;
    if ("float".equals(t) || "double".equals(t) || "decimal".equals(t))
      return FLOAT;
    if ("integer".equals(t) || "int".equals(t) || "long".equals(t))
      return INTEGER;
    if ("xml".equals(t))
      return XML;
    return STRING;
  }
}
