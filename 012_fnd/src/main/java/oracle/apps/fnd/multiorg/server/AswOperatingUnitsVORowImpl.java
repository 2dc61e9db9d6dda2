/*
 * Row class for the operating-units view object that MoAswAMImpl searches. Typed getters and
 * setters read and write attribute slots by fixed index through getAttributeInternal and
 * setAttributeInternal. The two dispatch overrides route the framework's index-based reads and
 * writes back to those typed methods. Each row is backed by one AswOuEOImpl entity, reached
 * through getEntity(0). The index constants must stay in the same order as the attributes declared
 * for the view object, or values land in the wrong slot.
 */
package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.multiorg.schema.server.AswOuEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

public class AswOperatingUnitsVORowImpl extends OAViewRowImpl
{
  /**
   * Slot indices run from 0 to 7; an attribute added to the view object needs a new constant here
   * and a case in both dispatch switches.
   */
  protected static final int ORGANIZATIONID = 0;
  protected static final int OPERATINGUNIT = 1;
  protected static final int DFLTLEGALCONTEXT = 2;
  protected static final int BUSINESSGROUP = 3;
  protected static final int ENABLEDIND = 4;
  protected static final int DATEFROM = 5;
  protected static final int ENABLEDCODE = 6;
  protected static final int DFLTLEGALCONTEXTID = 7;

  public AswOperatingUnitsVORowImpl()
  {
  }

  public oracle.jbo.domain.Number getOrganizationId()
  {
    // The cast assumes the slot holds an oracle.jbo.domain.Number; an empty slot returns null.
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

  public Date getDateFrom()
  {
    return (Date)getAttributeInternal(DATEFROM);
  }

  public void setDateFrom(Date value)
  {
    setAttributeInternal(DATEFROM, value);
  }

  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // The framework calls this with an attribute index: for example, index 6 goes to
    // getEnabledCode, while any index above 7 is handed to the superclass.
    switch (index)
    {
    case ORGANIZATIONID:
      return getOrganizationId();
    case OPERATINGUNIT:
      return getOperatingUnit();
    case DFLTLEGALCONTEXT:
      return getDfltLegalContext();
    case BUSINESSGROUP:
      return getBusinessGroup();
    case ENABLEDIND:
      return getEnabledInd();
    case DATEFROM:
      return getDateFrom();
    case ENABLEDCODE:
      return getEnabledCode();
    case DFLTLEGALCONTEXTID:
      return getDfltLegalContextId();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, Object value,
                        AttributeDefImpl attrDef) throws Exception
  {
    // Mirrors the getter dispatch, casting the value to the slot's type; a java.lang.Integer
    // passed for index 0 fails with ClassCastException rather than being converted.
    switch (index)
    {
    case ORGANIZATIONID:
      setOrganizationId((oracle.jbo.domain.Number)value);
      return;
    case OPERATINGUNIT:
      setOperatingUnit((String)value);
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
    case DATEFROM:
      setDateFrom((Date)value);
      return;
    case ENABLEDCODE:
      setEnabledCode((String)value);
      return;
    case DFLTLEGALCONTEXTID:
      setDfltLegalContextId((oracle.jbo.domain.Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Both entity accessors return the same first entity usage, so either name gives callers the
   * same AswOuEOImpl object.
   */
  public AswOuEOImpl getAswOperatingUnitsEO()
  {
    return (AswOuEOImpl)getEntity(0);
  }

  public AswOuEOImpl getAswOuEO()
  {
    return (AswOuEOImpl)getEntity(0);
  }

  /**
   * EnabledCode and DfltLegalContextId (slots 6 and 7) are declared after the dispatch methods,
   * but both switches handle them like the other attributes.
   */
  public String getEnabledCode()
  {
    return (String)getAttributeInternal(ENABLEDCODE);
  }

  public void setEnabledCode(String value)
  {
    setAttributeInternal(ENABLEDCODE, value);
  }

  /**  Retrieves the data for the DfltLegalContextId attribute.
    * @return The data for the DfltLegalContextId attribute.
    */
  public oracle.jbo.domain.Number getDfltLegalContextId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DFLTLEGALCONTEXTID);
  }

  /**  Sets the value for this attribute; you must pass in an object of
    * the type oracle.jbo.domain.Number. You cannot pass in native
    * values such as int.
    * @param value The value to set this attribute to.
    */
  public void setDfltLegalContextId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DFLTLEGALCONTEXTID, value);
  }

  /**
   * Because its result is stored in a constant, recordClassVersion runs during static
   * initialization and registers the header string under this package name.
   */
  public static final String RCS_ID="$Header: AswOperatingUnitsVORowImpl.java 120.1 2005/06/03 21:14:05 devbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");
}
