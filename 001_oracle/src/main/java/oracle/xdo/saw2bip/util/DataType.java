package oracle.xdo.saw2bip.util;

/**
 * The data type of an expression of a converted analysis: what a column
 * holds, or ANY where a function takes every type.
 */
public enum DataType
{
  ANY,
  NUMBER,
  STRING,
  DATE,
  BOOLEAN,
  UNKNOWN;

  /**
   * The type of a column's data type name (NUMERIC, VARCHAR, DATE, ...);
   * UNKNOWN for none.
   */
  public static DataType parseDataType(String name)
  {
    if (name == null)
      return UNKNOWN;
    String n = name.trim().toUpperCase();
    if (n.length() == 0)
      return UNKNOWN;
    if (n.contains("INT") || n.contains("NUM") || n.contains("DEC") || n.contains("DOUBLE") ||
        n.contains("FLOAT") || n.contains("REAL"))
      return NUMBER;
    if (n.contains("DATE") || n.contains("TIME"))
      return DATE;
    if (n.contains("BOOL") || n.equals("BIT"))
      return BOOLEAN;
    if (n.contains("CHAR") || n.contains("STRING") || n.contains("TEXT") || n.contains("CLOB"))
      return STRING;
    return UNKNOWN;
  }
}
