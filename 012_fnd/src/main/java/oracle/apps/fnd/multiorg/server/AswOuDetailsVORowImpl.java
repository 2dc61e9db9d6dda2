/*
 * Row class for the operating-unit details view object that MoAswAMImpl.initSingleSearchResults
 * filters by organization id. Twelve attributes, held in slots 0 to 11, are read and written
 * through typed accessors over getAttributeInternal and setAttributeInternal. The framework's
 * index-based access goes through getAttrInvokeAccessor and setAttrInvokeAccessor, which switch on
 * the same constants and forward to those accessors. A generic read of index 8 and a call to
 * getDateFrom therefore return the same value, and indices outside 0 to 11 fall through to
 * OAViewRowImpl.
 */
package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

public class AswOuDetailsVORowImpl extends OAViewRowImpl
{
  /**
   * Slot order must follow the attribute order in the view object definition; shifting one
   * constant moves every accessor that uses it onto another column's value.
   */
  protected static final int ORGANIZATIONID = 0;
  protected static final int OPERATINGUNIT = 1;
  protected static final int PRIMARYLEDGER = 2;
  protected static final int DFLTLEGALCONTEXT = 3;
  protected static final int BUSINESSGROUP = 4;
  protected static final int ENABLEDIND = 5;
  protected static final int ORGANIZATIONTYPE = 6;
  protected static final int LOCATIONCODE = 7;
  protected static final int DATEFROM = 8;
  protected static final int DATETO = 9;
  protected static final int LOCATIONADDRESS = 10;
  protected static final int INTERNALADDRESS = 11;

  public AswOuDetailsVORowImpl()
  {
  }

  public oracle.jbo.domain.Number getOrganizationId()
  {
    // Returns null when the slot is empty; the cast fails if the slot holds any type other than
    // oracle.jbo.domain.Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(ORGANIZATIONID);
  }

  public void setOrganizationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ORGANIZATIONID, value);
  }

  public String getOperatingUnit()
  {
    return (String)getAttributeInternal(OPERATINGUNIT);
  }

  public void setOperatingUnit(String value)
  {
    setAttributeInternal(OPERATINGUNIT, value);
  }

  public String getPrimaryLedger()
  {
    return (String)getAttributeInternal(PRIMARYLEDGER);
  }

  public void setPrimaryLedger(String value)
  {
    setAttributeInternal(PRIMARYLEDGER, value);
  }

  public String getDfltLegalContext()
  {
    return (String)getAttributeInternal(DFLTLEGALCONTEXT);
  }

  public void setDfltLegalContext(String value)
  {
    setAttributeInternal(DFLTLEGALCONTEXT, value);
  }

  public String getBusinessGroup()
  {
    return (String)getAttributeInternal(BUSINESSGROUP);
  }

  public void setBusinessGroup(String value)
  {
    setAttributeInternal(BUSINESSGROUP, value);
  }

  public String getEnabledInd()
  {
    return (String)getAttributeInternal(ENABLEDIND);
  }

  public void setEnabledInd(String value)
  {
    setAttributeInternal(ENABLEDIND, value);
  }

  public String getOrganizationType()
  {
    return (String)getAttributeInternal(ORGANIZATIONTYPE);
  }

  public void setOrganizationType(String value)
  {
    setAttributeInternal(ORGANIZATIONTYPE, value);
  }

  public String getLocationCode()
  {
    return (String)getAttributeInternal(LOCATIONCODE);
  }

  public void setLocationCode(String value)
  {
    setAttributeInternal(LOCATIONCODE, value);
  }

  public Date getDateFrom()
  {
    // DateFrom and DateTo use oracle.jbo.domain.Date, not java.util.Date, so callers of the
    // setters must pass that domain type.
    return (Date)getAttributeInternal(DATEFROM);
  }

  public void setDateFrom(Date value)
  {
    setAttributeInternal(DATEFROM, value);
  }

  public Date getDateTo()
  {
    return (Date)getAttributeInternal(DATETO);
  }

  public void setDateTo(Date value)
  {
    setAttributeInternal(DATETO, value);
  }

  public String getLocationAddress()
  {
    return (String)getAttributeInternal(LOCATIONADDRESS);
  }

  public void setLocationAddress(String value)
  {
    setAttributeInternal(LOCATIONADDRESS, value);
  }

  public String getInternalAddress()
  {
    // LocationAddress and InternalAddress are returned as stored, with no formatting applied here.
    return (String)getAttributeInternal(INTERNALADDRESS);
  }

  public void setInternalAddress(String value)
  {
    setAttributeInternal(INTERNALADDRESS, value);
  }

  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
     // Each case calls the matching typed getter, so overriding a getter also changes what generic
     // attribute reads return.
     switch (index)
     {
     case ORGANIZATIONID:
        return getOrganizationId();
     case OPERATINGUNIT:
        return getOperatingUnit();
     case PRIMARYLEDGER:
        return getPrimaryLedger();
     case DFLTLEGALCONTEXT:
        return getDfltLegalContext();
     case BUSINESSGROUP:
        return getBusinessGroup();
     case ENABLEDIND:
        return getEnabledInd();
     case ORGANIZATIONTYPE:
        return getOrganizationType();
     case LOCATIONCODE:
        return getLocationCode();
     case DATEFROM:
        return getDateFrom();
     case DATETO:
        return getDateTo();
     case LOCATIONADDRESS:
        return getLocationAddress();
     case INTERNALADDRESS:
        return getInternalAddress();
     default:
        return super.getAttrInvokeAccessor(index, attrDef);
     }
  }

  protected void setAttrInvokeAccessor(int index, Object value,
                        AttributeDefImpl attrDef) throws Exception
  {
     // Casts the incoming Object to the slot's type before calling the typed setter; a String
     // passed for DATEFROM (index 8) throws ClassCastException instead of being parsed.
     switch (index)
     {
     case ORGANIZATIONID:
        setOrganizationId((oracle.jbo.domain.Number)value);
        return;
     case OPERATINGUNIT:
        setOperatingUnit((String)value);
        return;
     case PRIMARYLEDGER:
        setPrimaryLedger((String)value);
        return;
     case DFLTLEGALCONTEXT:
        setDfltLegalContext((String)value);
        return;
     case BUSINESSGROUP:
        setBusinessGroup((String)value);
        return;
     case ENABLEDIND:
        setEnabledInd((String)value);
        return;
     case ORGANIZATIONTYPE:
        setOrganizationType((String)value);
        return;
     case LOCATIONCODE:
        setLocationCode((String)value);
        return;
     case DATEFROM:
        setDateFrom((Date)value);
        return;
     case DATETO:
        setDateTo((Date)value);
        return;
     case LOCATIONADDRESS:
        setLocationAddress((String)value);
        return;
     case INTERNALADDRESS:
        setInternalAddress((String)value);
        return;
     // Indices not declared here, such as 12, belong to the superclass and are passed on
     // unchanged.
     default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
     }
  }

  /**
   * Assigning the call's result to a static final field forces the header string to be registered
   * when the class loads.
   */
  public static final String RCS_ID="$Header: AswOuDetailsVORowImpl.java 120.1 2005/06/03 21:15:45 devbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");
}
