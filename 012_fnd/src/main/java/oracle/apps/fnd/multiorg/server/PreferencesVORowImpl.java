package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.multiorg.schema.server.GlobAccessEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: PreferencesVORowImpl
// ---    Description: View Row Implementation for PreferencesVO
// ---------------------------------------------------------------------
public class PreferencesVORowImpl extends OAViewRowImpl 
{
  
  /**
   * These indices are positions in the PreferencesVO attribute list. Each must match the order in
   * the view definition, because both accessor switches below dispatch on them.
   */
  protected static final int ORGANIZATIONID = 0;
  protected static final int ORGANIZATIONNAME = 1;
  protected static final int BGNAME = 2;
  protected static final int LEDGERNAME = 3;
  protected static final int PREFEREDFLAG = 4;
  protected static final int DEFAULTSWITCHER = 5;
  protected static final int PREFORGID = 6;
  protected static final int RESPID = 7;
  protected static final int SELECTFLAG = 8;

  /**This is the default constructor (do not remove)
   */
  public PreferencesVORowImpl()
  {
  }

  /**Gets GlobAccessEO entity object.
   */
  public GlobAccessEOImpl getGlobAccessEO()
  {
    // Index 0 is the first entity usage of the view. This cast holds only while GlobAccessEO stays
    // first.
    return (GlobAccessEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for OrganizationId using the alias name OrganizationId
   */
  public Number getOrganizationId()
  {
    return (Number)getAttributeInternal(ORGANIZATIONID);
  }

  /**
   * Gets the attribute value for the calculated attribute OrganizationName
   */
  public String getOrganizationName()
  {
    return (String) getAttributeInternal(ORGANIZATIONNAME);
  }

  /**
   * Gets the attribute value for LedgerName using the alias name LedgerName
   */
  public String getLedgerName()
  {
    return (String)getAttributeInternal(LEDGERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for LedgerName
   */
  public void setLedgerName(String value)
  {
    setAttributeInternal(LEDGERNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PreferedFlag
   */
  public String getPreferedFlag()
  {
    return (String)getAttributeInternal(PREFEREDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for PreferedFlag
   */
  public void setPreferedFlag(String value)
  {
    setAttributeInternal(PREFEREDFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Defaultswitcher
   */
  public String getDefaultswitcher()
  {
    return (String)getAttributeInternal(DEFAULTSWITCHER);
  }

  /**
   * Sets <code>value</code> as attribute value for Defaultswitcher
   */
  public void setDefaultswitcher(String value)
  {
    setAttributeInternal(DEFAULTSWITCHER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PrefOrgId
   */
  public Number getPrefOrgId()
  {
    return (Number)getAttributeInternal(PREFORGID);
  }

  /**
   * Sets <code>value</code> as attribute value for PrefOrgId
   */
  public void setPrefOrgId(Number value)
  {
    setAttributeInternal(PREFORGID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RespId
   */
  public Number getRespId()
  {
    return (Number)getAttributeInternal(RESPID);
  }

  /**
   * Sets <code>value</code> as attribute value for RespId
   */
  public void setRespId(Number value)
  {
    setAttributeInternal(RESPID, value);
  }


  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each declared index to its typed getter. Any other index is left to the superclass.
    switch (index)
    {
      case ORGANIZATIONID:
        return getOrganizationId();
      case ORGANIZATIONNAME:
        return getOrganizationName();
      case BGNAME:
         return getBGName();
      case LEDGERNAME:
        return getLedgerName();
      case PREFEREDFLAG:
        return getPreferedFlag();
      case DEFAULTSWITCHER:
        return getDefaultswitcher();
      case PREFORGID:
        return getPrefOrgId();
      case RESPID:
        return getRespId();
      case SELECTFLAG:
        return getSelectFlag();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only LedgerName, PreferedFlag, Defaultswitcher, PrefOrgId, RespId and SelectFlag are routed
    // to setters here. Other indices, BGNAME among them, go to the superclass. Each cast assumes
    // the value already has the attribute's type.
    switch (index)
    {
      case LEDGERNAME:
        setLedgerName((String)value);
        return;
      case PREFEREDFLAG:
        setPreferedFlag((String)value);
        return;
      case DEFAULTSWITCHER:
        setDefaultswitcher((String)value);
        return;
      case PREFORGID:
        setPrefOrgId((Number)value);
        return;
      case RESPID:
        setRespId((Number)value);
        return;
      case SELECTFLAG:
        setSelectFlag((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the calculated attribute SelectFlag
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for SelectFlag
   */
  public void setSelectFlag(String value)
  {
         // populateAttribute stores the value without validation and without marking the attribute
         // as changed, unlike setAttributeInternal in the other setters. Setting this flag alone
         // is therefore not a pending edit.
         populateAttribute(getAttributeIndexOf("SelectFlag"), value);
  }

/**
   * Gets the attribute value for BGName using the alias name BGName
   */
  public String getBGName() {
    return (String)getAttributeInternal(BGNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for BGName
   */
  public void setBGName(String value) {
    setAttributeInternal(BGNAME, value);
  }

  /**
   * Gets Row Impl version with RCS Id
   */
  public static final String RCS_ID=
  "$Header: PreferencesVORowImpl.java 120.1 2005/06/03 21:23:30 devuser1 noship $";

  /**
   * Evaluated once at class load, recording this file's version under the package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.multiorg.server");
}
