package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with two String attributes, TableOwner and TableName, and no entity accessor. Values are
 * reached only by position.
 */
public class TableDictionaryDetailsVORowImpl extends OAViewRowImpl
{
   public static final String RCS_ID="$Header: TableDictionaryDetailsVORowImpl.java 120.0 2005/05/07 08:46:11 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**
   * Must match the attribute order of the view definition, since lookups use these positions.
   */
  protected static final int TABLEOWNER = 0;
  protected static final int TABLENAME = 1;

  /**This is the default constructor (do not remove)
   */
  public TableDictionaryDetailsVORowImpl()
  {
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute definition
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes other than 0 and 1 go to the superclass.
    switch (index)
    {
    case TABLEOWNER:
      return getTableOwner();
    case TABLENAME:
      return getTableName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute definition
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // A non-String value fails the cast with ClassCastException. A null value is stored as null.
    switch (index)
    {
    case TABLEOWNER:
      setTableOwner((String)value);
      return;
    case TABLENAME:
      setTableName((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for TableOwner, using the alias name TableOwner.
   * @return the value of TableOwner
   */
  public String getTableOwner()
  {
      return (String )getAttributeInternal(TABLEOWNER);
  }

  /**
   * Sets <code>value</code> as attribute value for TableOwner, using the alias name TableOwner.
   * @param value value to set the TableOwner
   */
  public void setTableOwner(String value)
  {
      setAttributeInternal(TABLEOWNER, value);
  }

  /**
   * Gets the attribute value for TableName, using the alias name TableName.
   * @return the value of TableName
   */
  public String getTableName()
  {
      return (String )getAttributeInternal(TABLENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for TableName, using the alias name TableName.
   * @param value value to set the TableName
   */
  public void setTableName(String value)
  {
      setAttributeInternal(TABLENAME, value);
  }
}
