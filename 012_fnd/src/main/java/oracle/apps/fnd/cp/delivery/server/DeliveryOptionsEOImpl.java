package oracle.apps.fnd.cp.delivery.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class DeliveryOptionsEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: DeliveryOptionsEOImpl.java 120.0.12010000.2 2010/04/21 09:46:16 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: DeliveryOptionsEOImpl.java 120.0.12010000.2 2010/04/21 09:46:16 devuser noship $",
          "%packagename%");

  /**
   * Same index order as CreateOptionVORowImpl. Both must match the attribute order of the entity
   * definition, since getAttributeInternal and the switches below use these numbers.
   */
  public static final int DELIVERYID = 0;
  public static final int DELIVERYNAME = 1;
  public static final int DELIVERYTYPE = 2;
  public static final int DESCRIPTION = 3;
  public static final int LASTUPDATEDATE = 4;
  public static final int LASTUPDATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int CREATEDBY = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int ENABLEDFLAG = 9;

  /**
   * This is the default constructor (do not remove)
   */
  public DeliveryOptionsEOImpl()
  {
  }

  /**
   * Shared by all instances and looked up once per loaded class.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Returns the definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup happens on the first call only. Synchronized keeps two threads from doing it at
    // once, and every later call returns the cached object.
    if( mDefinitionObject == null )
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.delivery.server.DeliveryOptionsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for DELIVERY_ID using the alias name DeliveryId
   */
  public oracle.jbo.domain.Number getDeliveryId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DELIVERYID);
  }

  /**
   * Sets <code>value</code> as attribute value for DELIVERY_ID using the alias name DeliveryId
   */
  public void setDeliveryId(oracle.jbo.domain.Number value)
  {
    // DeliveryId is the primary key. create sets it from DELIVERY_SEQ, so setting it again changes
    // the key of the row.
    setAttributeInternal(DELIVERYID, value);
  }

  /**
   * Gets the attribute value for DELIVERY_NAME using the alias name DeliveryName
   */
  public String getDeliveryName()
  {
    return (String)getAttributeInternal(DELIVERYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DELIVERY_NAME using the alias name DeliveryName
   */
  public void setDeliveryName(String value)
  {
    setAttributeInternal(DELIVERYNAME, value);
  }

  /**
   * Gets the attribute value for DELIVERY_TYPE using the alias name DeliveryType
   */
  public String getDeliveryType()
  {
    return (String)getAttributeInternal(DELIVERYTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for DELIVERY_TYPE using the alias name DeliveryType
   */
  public void setDeliveryType(String value)
  {
    setAttributeInternal(DELIVERYTYPE, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for DESCRIPTION using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for ENABLED_FLAG using the alias name EnabledFlag
   */
  public String getEnabledFlag()
  {
    return (String)getAttributeInternal(ENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ENABLED_FLAG using the alias name EnabledFlag
   */
  public void setEnabledFlag(String value)
  {
    setAttributeInternal(ENABLEDFLAG, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access the attribute index specified by <code>index</code>.
   * If the attribute index is less than the number of attributes in the base structure then
   * the call is delegated to super.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   */
  protected Object getAttrInvokeAccessor(int index,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 to 9 map to the accessors above. Any other index goes to the base class.
    switch (index)
    {
    case DELIVERYID:
      return getDeliveryId();
    case DELIVERYNAME:
      return getDeliveryName();
    case DELIVERYTYPE:
      return getDeliveryType();
    case DESCRIPTION:
      return getDescription();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case CREATEDBY:
      return getCreatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case ENABLEDFLAG:
      return getEnabledFlag();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method to access the attribute index specified by <code>index</code>.
   * If the attribute index is less than the number of attributes in the base structure then
   * the call is delegated to super.
   * Also takes the <code>attrDef</code> as input
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                     AttributeDefImpl attrDef) throws Exception
  {
    // A value of the wrong type fails the cast with ClassCastException. Null passes every cast.
    switch (index)
    {
    case DELIVERYID:
      setDeliveryId((oracle.jbo.domain.Number)value);
      return;
    case DELIVERYNAME:
      setDeliveryName((String)value);
      return;
    case DELIVERYTYPE:
      setDeliveryType((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case ENABLEDFLAG:
      setEnabledFlag((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * @param attributeList - list of attribute values indexed by attribute index
   */
  public void create( AttributeList attributeList)
  {
    // The base create runs first, so the values set below are applied after it and take effect
    // over anything it set.
    super.create(attributeList);
    //  Take the sequence value kept in the transaction and set it to the new row
    OADBTransaction transaction = this.getOADBTransaction();
    // The id comes only from DELIVERY_SEQ, which DeliveryAMImpl.getDeliveryIdSeq stores. Every row
    // created before the next getDeliveryIdSeq call gets the same value.
    oracle.jbo.domain.Number deliveryId = (oracle.jbo.domain.Number)(transaction.getValue("DELIVERY_SEQ"));
    setDeliveryId(deliveryId);
    // Both dates come from getCurrentDBDate rather than the JVM clock.
    setLastUpdateDate(transaction.getCurrentDBDate());
    // CreatedBy, LastUpdatedBy and LastUpdateLogin all take the same user id from the transaction.
    setLastUpdatedBy(new oracle.jbo.domain.Number(transaction.getUserId()));
    setLastUpdateLogin(new oracle.jbo.domain.Number(transaction.getUserId()));
    setCreationDate(transaction.getCurrentDBDate());
    setCreatedBy(new oracle.jbo.domain.Number(transaction.getUserId()));   
  }

  /**
   * Creates the primary key for the given delivery id.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number deliveryId)
  {
    // A one-element key, since DeliveryId is the only key attribute. The element order must match
    // the key attributes of the definition.
    return new Key(new Object[] {deliveryId});
  }
}
