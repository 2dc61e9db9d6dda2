package oracle.xdo.dataengine.util.schema;

/**
 * Data types of parameters and list-of-values inputs, with their XML schema names.
 */
public enum DataType
{
  String("xsd:string"),
  Integer("xsd:integer"),
  Float("xsd:float"),
  Double("xsd:double"),
  Boolean("xsd:boolean"),
  Date("xsd:date");

  private final String m_xsdType;

  private DataType(String xsdType)
  {
    m_xsdType = xsdType;
  }

  /**
   * The XML schema name of a type; null gives the string type.
   */
  public static String getDataTypeToString(DataType type)
  {
    return type == null ? String.m_xsdType : type.m_xsdType;
  }
}
