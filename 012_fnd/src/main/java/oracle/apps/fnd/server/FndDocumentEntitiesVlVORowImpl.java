package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---    Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndDocumentEntitiesVlVORowImpl extends OAViewRowImpl 
{

  /**
   * Attribute indexes 0 to 8 used by getAttrInvokeAccessor and setAttrInvokeAccessor. Each must
   * keep naming the same attribute as its getter and setter, or the framework reads or writes the
   * wrong field.
   */
  protected static final int DOCUMENTENTITYID = 0;
  protected static final int DATAOBJECTCODE = 1;
  protected static final int TABLENAME = 2;
  protected static final int APPLICATIONID = 3;
  protected static final int PK1COLUMN = 4;
  protected static final int PK2COLUMN = 5;
  protected static final int PK3COLUMN = 6;
  protected static final int PK4COLUMN = 7;
  protected static final int PK5COLUMN = 8;


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndDocumentEntitiesVlVORowImpl()
  {
  }

  /**
   * 
   * Gets FndDocumentEntitiesVl entity object.
   */
  public FndDocumentEntitiesVlEOImpl getFDE()
  {
    // Index 0 is the first entity usage behind this row. The cast throws ClassCastException if
    // that usage is backed by another entity class.
    return (FndDocumentEntitiesVlEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute DocumentEntityId
   */
  public oracle.jbo.domain.Number getDocumentEntityId()
  {
    // The attribute is looked up by name, so the string must match the view definition exactly,
    // case included. A mismatch shows up only at run time. A null value passes the cast unchanged.
    return (oracle.jbo.domain.Number)getAttributeInternal("DocumentEntityId");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute DocumentEntityId
   */
  public void setDocumentEntityId(oracle.jbo.domain.Number value)
  {
    // Writes by name too; this setter and the getter above must use the same string.
    setAttributeInternal("DocumentEntityId", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute DataObjectCode
   */
  public String getDataObjectCode()
  {
    return (String)getAttributeInternal("DataObjectCode");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute DataObjectCode
   */
  public void setDataObjectCode(String value)
  {
    setAttributeInternal("DataObjectCode", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute TableName
   */
  public String getTableName()
  {
    return (String)getAttributeInternal("TableName");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute TableName
   */
  public void setTableName(String value)
  {
    setAttributeInternal("TableName", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("ApplicationId");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("ApplicationId", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute Pk1Column
   */
  public String getPk1Column()
  {
    return (String)getAttributeInternal("Pk1Column");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute Pk1Column
   */
  public void setPk1Column(String value)
  {
    setAttributeInternal("Pk1Column", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute Pk2Column
   */
  public String getPk2Column()
  {
    return (String)getAttributeInternal("Pk2Column");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute Pk2Column
   */
  public void setPk2Column(String value)
  {
    setAttributeInternal("Pk2Column", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute Pk3Column
   */
  public String getPk3Column()
  {
    return (String)getAttributeInternal("Pk3Column");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute Pk3Column
   */
  public void setPk3Column(String value)
  {
    setAttributeInternal("Pk3Column", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute Pk4Column
   */
  public String getPk4Column()
  {
    return (String)getAttributeInternal("Pk4Column");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute Pk4Column
   */
  public void setPk4Column(String value)
  {
    setAttributeInternal("Pk4Column", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute Pk5Column
   */
  public String getPk5Column()
  {
    return (String)getAttributeInternal("Pk5Column");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute Pk5Column
   */
  public void setPk5Column(String value)
  {
    setAttributeInternal("Pk5Column", value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Index-based dispatch used by the framework. Each case must call the accessor for the
    // attribute that its index constant names.
    switch (index)
      {
      case DOCUMENTENTITYID: 
        return getDocumentEntityId();
      case DATAOBJECTCODE: 
        return getDataObjectCode();
      case TABLENAME: 
        return getTableName();
      case APPLICATIONID: 
        return getApplicationId();
      case PK1COLUMN: 
        return getPk1Column();
      case PK2COLUMN: 
        return getPk2Column();
      case PK3COLUMN: 
        return getPk3Column();
      case PK4COLUMN: 
        return getPk4Column();
      case PK5COLUMN: 
        return getPk5Column();
      default: 
        // Indexes other than the nine listed here belong to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // The casts below throw ClassCastException when a value of another type arrives for an index.
    // Null passes every cast.
    switch (index)
      {
      case DOCUMENTENTITYID: 
        // ApplicationId and DocumentEntityId take the framework Number domain, not
        // java.lang.Number or a String.
        setDocumentEntityId((oracle.jbo.domain.Number)value);
        return;
      case DATAOBJECTCODE: 
        setDataObjectCode((String)value);
        return;
      case TABLENAME: 
        setTableName((String)value);
        return;
      case APPLICATIONID: 
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case PK1COLUMN: 
        setPk1Column((String)value);
        return;
      case PK2COLUMN: 
        setPk2Column((String)value);
        return;
      case PK3COLUMN: 
        setPk3Column((String)value);
        return;
      case PK4COLUMN: 
        setPk4Column((String)value);
        return;
      case PK5COLUMN: 
        setPk5Column((String)value);
        return;
      default: 
        // Unknown indexes are passed on so that inherited attributes can still be set.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

     // sample
    public void sampleFndDocumentEntitiesVlVORowImplExportable()
    {


    }
    
     // sample
    public void sampleFndDocumentEntitiesVlVORowImplExportable2(String testParam1)
    {


    }

      public static final String RCS_ID = "$Header: FndDocumentEntitiesVlVORowImpl.java 120.0 2005/05/07 11:09:18 builduser noship $";


}
