package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Contains the generated code for the base class of the
 * FndDocumentEntitiesVlEO entity object.
 *
 */
public class FndDocumentEntitiesVlEOImpl
  extends OAEntityImpl
{
  /**
   * Attribute positions in definition order, starting with the row id at 0. Every accessor below
   * reads and writes by these numbers. They must be renumbered along with any change to the
   * entity's attribute list.
   */
  protected static final int ROWID = 0;
  protected static final int DOCUMENTENTITYID = 1;
  protected static final int DATAOBJECTCODE = 2;
  protected static final int TABLENAME = 3;
  protected static final int APPLICATIONID = 4;
  protected static final int APPLICATIONNAME = 5;
  protected static final int USERENTITYNAME = 6;
  protected static final int USERENTITYPROMPT = 7;
  protected static final int CREATIONDATE = 8;
  protected static final int CREATEDBY = 9;
  protected static final int LASTUPDATEDATE = 10;
  protected static final int LASTUPDATEDBY = 11;
  protected static final int LASTUPDATELOGIN = 12;
  protected static final int PK1COLUMN = 13;
  protected static final int PK2COLUMN = 14;
  protected static final int PK3COLUMN = 15;
  protected static final int PK4COLUMN = 16;
  protected static final int PK5COLUMN = 17;


public static final String RCS_ID=
"$Header: FndDocumentEntitiesVlEOImpl.java 120.0 2005/05/07 11:09:13 appldev noship $";

  /**
   * Shared by all instances and filled on the first call to getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;
  

  /**
   * Returns the entity definition, looking it up on first use.
   * @return EntityDefImpl metadata object of this entity
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so threads arriving together perform the lookup once and all see
    // the same object. The cast throws ClassCastException if the registered definition is not an
    // OAEntityDefImpl.
    if( mDefinitionObject == null )
    {
      mDefinitionObject =
        (OAEntityDefImpl)
        EntityDefImpl.
          findDefObject("oracle.apps.fnd.server.FndDocumentEntitiesVlEO");
    }
    return mDefinitionObject;
  }

  public FndDocumentEntitiesVlEOImpl()
  {
  }

  /**
   * Add attribute defaulting logic in this method.
   */
  @Override
  public void create(AttributeList attributeList)
  {
    // Defaults added here should come after this call, which initializes the new row from
    // attributeList.
    super.create(attributeList);
  }
  
  @Override
  public void remove()
  {
    // Removal is left entirely to the framework. Checks that must stop a delete belong before this
    // call.
    super.remove();
  }
  
    /**
   * Handles pessimistic locking, where user explicitly requests a lock
   * at the backend table for an entity.
   */
  @Override
  public void lock()
  {
    // The lock request passes to the framework unchanged, so locking behaves exactly as in the
    // superclass.
    super.lock();
  }
  
 @Override
 public void doDML(int operation, TransactionEvent e)
  {
    // operation carries the framework's insert, update or delete code. Delegating lets the
    // superclass issue the matching statement within the transaction event e.
    super.doDML(operation,e);
    
  }
  /**
   * Gets the attribute value for RowID, using the alias name RowID
   * @return the RowID
   */
  public RowID getRowId()
  {
    // The row id sits at position 0 but is not part of the key built by createPrimaryKey.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RowID
   * @param value value to set the RowID
   */
  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  /**
   * Gets the attribute value for DocumentEntityId, using the alias name DocumentEntityId
   * @return the DocumentEntityId
   */
  public oracle.jbo.domain.Number getDocumentEntityId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DOCUMENTENTITYID);
  }

  /**
   * Sets <code>value</code> as the attribute value for DocumentEntityId
   * @param value value to set the DocumentEntityId
   */
  public void setDocumentEntityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DOCUMENTENTITYID, value);
  }

  /**
   * Gets the attribute value for DataObjectCode, using the alias name DataObjectCode
   * @return the DataObjectCode
   */
  public String getDataObjectCode()
  {
    return (String)getAttributeInternal(DATAOBJECTCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for DataObjectCode
   * @param value value to set the DataObjectCode
   */
  public void setDataObjectCode(String value)
  {
    setAttributeInternal(DATAOBJECTCODE, value);
  }

  /**
   * Gets the attribute value for TableName, using the alias name TableName
   * @return the TableName
   */
  public String getTableName()
  {
    return (String)getAttributeInternal(TABLENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for TableName
   * @param value value to set the TableName
   */
  public void setTableName(String value)
  {
    setAttributeInternal(TABLENAME, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for ApplicationName, using the alias name ApplicationName
   * @return the ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationName
   * @param value value to set the ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for UserEntityName, using the alias name UserEntityName
   * @return the UserEntityName
   */
  public String getUserEntityName()
  {
    return (String)getAttributeInternal(USERENTITYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for UserEntityName
   * @param value value to set the UserEntityName
   */
  public void setUserEntityName(String value)
  {
    setAttributeInternal(USERENTITYNAME, value);
  }

  /**
   * Gets the attribute value for UserEntityPrompt, using the alias name UserEntityPrompt
   * @return the UserEntityPrompt
   */
  public String getUserEntityPrompt()
  {
    return (String)getAttributeInternal(USERENTITYPROMPT);
  }

  /**
   * Sets <code>value</code> as the attribute value for UserEntityPrompt
   * @param value value to set the UserEntityPrompt
   */
  public void setUserEntityPrompt(String value)
  {
    setAttributeInternal(USERENTITYPROMPT, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   * @return the CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   * @return the LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   * @return the LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for Pk1Column, using the alias name Pk1Column
   * @return the Pk1Column
   */
  public String getPk1Column()
  {
    return (String)getAttributeInternal(PK1COLUMN);
  }

  /**
   * Sets <code>value</code> as the attribute value for Pk1Column
   * @param value value to set the Pk1Column
   */
  public void setPk1Column(String value)
  {
    setAttributeInternal(PK1COLUMN, value);
  }

  /**
   * Gets the attribute value for Pk2Column, using the alias name Pk2Column
   * @return the Pk2Column
   */
  public String getPk2Column()
  {
    return (String)getAttributeInternal(PK2COLUMN);
  }

  /**
   * Sets <code>value</code> as the attribute value for Pk2Column
   * @param value value to set the Pk2Column
   */
  public void setPk2Column(String value)
  {
    setAttributeInternal(PK2COLUMN, value);
  }

  /**
   * Gets the attribute value for Pk3Column, using the alias name Pk3Column
   * @return the Pk3Column
   */
  public String getPk3Column()
  {
    return (String)getAttributeInternal(PK3COLUMN);
  }

  /**
   * Sets <code>value</code> as the attribute value for Pk3Column
   * @param value value to set the Pk3Column
   */
  public void setPk3Column(String value)
  {
    setAttributeInternal(PK3COLUMN, value);
  }

  /**
   * Gets the attribute value for Pk4Column, using the alias name Pk4Column
   * @return the Pk4Column
   */
  public String getPk4Column()
  {
    return (String)getAttributeInternal(PK4COLUMN);
  }

  /**
   * Sets <code>value</code> as the attribute value for Pk4Column
   * @param value value to set the Pk4Column
   */
  public void setPk4Column(String value)
  {
    setAttributeInternal(PK4COLUMN, value);
  }

  /**
   * Gets the attribute value for Pk5Column, using the alias name Pk5Column
   * @return the Pk5Column
   */
  public String getPk5Column()
  {
    return (String)getAttributeInternal(PK5COLUMN);
  }

  /**
   * Sets <code>value</code> as the attribute value for Pk5Column
   * @param value value to set the Pk5Column
   */
  public void setPk5Column(String value)
  {
    setAttributeInternal(PK5COLUMN, value);
  }

  /**
   * Creates a Key object based on given key constituents
   * @return Key
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number documentEntityId)
  {
    // The key holds the document entity id alone, in a one-element array; for an id of 42 the key
    // is {42}. Lookups by key must supply exactly this one value.
    return new Key(new Object[] {documentEntityId});
  }
}
