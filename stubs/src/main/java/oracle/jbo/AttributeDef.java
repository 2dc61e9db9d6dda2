/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public interface AttributeDef
{
  byte ATTR_PERSISTENT = 0;
  byte ATTR_SQL_DERIVED = 1;
  byte ATTR_TRANSIENT = 2;

  String getName();

  String getColumnName();

  String getColumnNameForQuery();

  byte getAttributeKind();

  int getSQLType();

  Class getJavaType();

  int getIndex();

  int getPrecision();

  boolean isPrimaryKey();

  AttributeHints getUIHelper();
}
