package oracle.apps.fnd.cp.delivery.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

public class CreateOptionVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = "$Header: CreateOptionVORowImpl.java 120.0.12010000.1 2010/04/13 06:46:34 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CreateOptionVORowImpl.java 120.0.12010000.1 2010/04/13 06:46:34 devuser noship $",
          "%packagename%");

  /**
   * These indexes must match the attribute order in the view object definition.
   * getAttributeInternal and both accessor switches look attributes up by them, so reordering
   * either side mixes up values.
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
  public CreateOptionVORowImpl()
  {
  }

  /**
   * Gets DeliveryOptionsEO entity object.
   */
  public DeliveryOptionsEOImpl getDeliveryOptionsEO()
  {
    // Index 0 is the first entity usage of this row, so the cast holds only while
    // DeliveryOptionsEO stays the first usage.
    return (DeliveryOptionsEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for DELIVERY_ID using the alias name DeliveryId
   */
  public oracle.jbo.domain.Number getDeliveryId()
  {
    // Returns the framework Number domain rather than a Java primitive, so compare it with
    // compareTo, not ==.
    return (oracle.jbo.domain.Number)getAttributeInternal(DELIVERYID);
  }

  /**
   * Sets <code>value</code> as attribute value for DELIVERY_ID using the alias name DeliveryId
   */
  public void setDeliveryId(oracle.jbo.domain.Number value)
  {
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
    // Dates use the oracle.jbo.domain.Date domain, not java.util.Date. Any other date type fails
    // the cast in setAttrInvokeAccessor.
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
    // Each case covers one of the ten indexes 0 to 9. Any other index goes to the base class.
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
    // The casts throw ClassCastException when value has a type other than the attribute's, for
    // example a String for DeliveryId. Null passes every cast.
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
}
