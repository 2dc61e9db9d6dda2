package oracle.apps.fnd.cp.delivery.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Generated ViewRow class - do not edit directly.
 * API Name    : DeliveryOptionsVO
 * --------------------------------------------------------------------------------------
 */
public class DeliveryOptionsVORowImpl extends OAViewRowImpl
{

  public static final String RCS_ID = "$Header: DeliveryOptionsVORowImpl.java 120.0.12010000.1 2010/04/13 06:49:12 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID , "%packagename%");


  public static final int DELIVERYID = 0;
  public static final int DELIVERYNAME = 1;
  public static final int DELIVERYTYPE = 2;
  public static final int DISPLAYDELIVERYTYPE = 3;
  public static final int DESCRIPTION = 4;
  public static final int USERNAME = 5;
  public static final int UPDATEENABLED = 6;
  public static final int DELETEENABLED = 7;
  public static final int ENABLEFLAG = 8;
  public static final int ENABLEDFLAG = 9;

  /**
   * Gets DeliveryOptionsEO entity object.
   */
  public DeliveryOptionsEOImpl getDeliveryOptionsEO()
  {
    return (DeliveryOptionsEOImpl) getEntity(0);
  }

  /**
   * Gets the attribute value for DELIVERY_ID using the alias name DeliveryId.
   * @return the delivery id
   */
  public oracle.jbo.domain.Number getDeliveryId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DELIVERYID);
  }

  /**
   * Sets <code>value</code> as the attribute value for DELIVERY_ID using the alias name DeliveryId.
   * @param value value to set the DELIVERY_ID
   */
  public void setDeliveryId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DELIVERYID, value);
  }

  /**
   * Gets the attribute value for DELIVERY_NAME using the alias name DeliveryName.
   * @return the delivery name
   */
  public String getDeliveryName()
  {
    return (String)getAttributeInternal(DELIVERYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for DELIVERY_NAME using the alias name DeliveryName.
   * @param value value to set the attribute
   */
  public void setDeliveryName(String value)
  {
    setAttributeInternal(DELIVERYNAME, value);
  }

  /**
   * Gets the attribute value for DELIVERY_TYPE using the alias name DeliveryType.
   * @return the delivery type
   */
  public String getDeliveryType()
  {
    return (String)getAttributeInternal(DELIVERYTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for DELIVERY_TYPE using the alias name DeliveryType.
   * @param value value to set the  attribute
   */
  public void setDeliveryType(String value)
  {
    setAttributeInternal(DELIVERYTYPE, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description.
   * @return the description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for DESCRIPTION using the alias name Description.
   * @param value value to set the attribute
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
      {
      case DELIVERYID: 
        return getDeliveryId();
      case DELIVERYNAME: 
        return getDeliveryName();
      case DELIVERYTYPE: 
        return getDeliveryType();
      case DISPLAYDELIVERYTYPE: 
        return getDisplayDeliveryType();
      case DESCRIPTION: 
        return getDescription();
      case USERNAME: 
        return getUserName();
      case UPDATEENABLED: 
        return getUpdateEnabled();
      case DELETEENABLED: 
        return getDeleteEnabled();
      case ENABLEFLAG: 
        return getEnableFlag();
      case ENABLEDFLAG: 
        return getEnabledFlag();
      default: 
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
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
      case DISPLAYDELIVERYTYPE: 
        setDisplayDeliveryType((String)value);
        return;
      case DESCRIPTION: 
        setDescription((String)value);
        return;
      case USERNAME: 
        setUserName((String)value);
        return;
      case UPDATEENABLED: 
        setUpdateEnabled((String)value);
        return;
      case DELETEENABLED: 
        setDeleteEnabled((String)value);
        return;
      case ENABLEFLAG: 
        setEnableFlag((String)value);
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
   * Gets the attribute value for username, using the alias name UserName.
   */
  public String getUserName()
  {
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for username.
   */
  public void setUserName(String value)
  {
    setAttributeInternal(USERNAME, value);
  }

  /**
   * Gets the attribute value for update_enabled, using the alias name UpdateEnabled.
   */
  public String getUpdateEnabled()
  {
    return (String)getAttributeInternal(UPDATEENABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for update_enabled.
   */
  public void setUpdateEnabled(String value)
  {
    setAttributeInternal(UPDATEENABLED, value);
  }

  /**
   * Gets the attribute value for delete_enabled, using the alias name DeleteEnabled.
   */
  public String getDeleteEnabled()
  {
    return (String)getAttributeInternal(DELETEENABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for delete_enabled.
   */
  public void setDeleteEnabled(String value)
  {
    setAttributeInternal(DELETEENABLED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute EnabledFlag
   */
  public String getEnabledFlag()
  {
    return (String)getAttributeInternal(ENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute EnabledFlag
   * @param value value to set the  EnabledFlag
   */
  public void setEnabledFlag(String value)
  {
    setAttributeInternal(ENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute enableFlag
   */
  public String getEnableFlag()
  {
    return (String)getAttributeInternal(ENABLEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute enableFlag
   */
  public void setEnableFlag(String value)
  {
    setAttributeInternal(ENABLEFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayDeliveryType
   */
  public String getDisplayDeliveryType()
  {
    return (String)getAttributeInternal(DISPLAYDELIVERYTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute DisplayDeliveryType
   */
  public void setDisplayDeliveryType(String value)
  {
    setAttributeInternal(DISPLAYDELIVERYTYPE, value);
  }

}
