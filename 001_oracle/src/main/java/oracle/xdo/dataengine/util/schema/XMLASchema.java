package oracle.xdo.dataengine.util.schema;

/**
 * The XSD of a data model's output with the row set (XMLA) SQL namespace declared, as row set
 * consumers read it.
 */
public class XMLASchema extends XSDSchema
{
  public XMLASchema()
  {
    super(2);
  }

  protected String getSchemaAttributes()
  {
    return " xmlns:sql=\"" + SQLNS + "\"";
  }
}
