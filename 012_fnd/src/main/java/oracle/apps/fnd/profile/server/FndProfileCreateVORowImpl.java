package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row Implementation for Profile Option Create
 */
public class FndProfileCreateVORowImpl extends OAViewRowImpl {

  /**
   * Version header kept as a constant so it can be recorded on the next line.
   */
  public static final String RCS_ID = "$Header: FndProfileCreateVORowImpl.java 120.2 2005/10/26 14:32 asmith noship $";
  /**
   * Evaluated once when the class is loaded, so the version is recorded before any row object
   * exists; the boolean result is only stored.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.server");

  /**
   * Attribute indexes for getAttributeInternal and setAttributeInternal. They run 0 through 25
   * with no gaps and must follow the order of the attributes in the view object definition,
   * because every accessor reads and writes by position. Swapping two values would silently cross
   * two columns.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int PROFILEOPTIONID = 1;
  protected static final int USERPROFILEOPTIONNAME = 2;
  protected static final int PROFILEOPTIONNAME = 3;
  /**
   * ApplicationName sits at position 4 even though its accessors are declared at the end of the
   * class. Its place in this list, not where the accessors appear, decides which attribute they
   * touch.
   */
  protected static final int APPLICATIONNAME = 4;
  protected static final int SQLVALIDATION = 5;
  protected static final int DESCRIPTION = 6;
  protected static final int STARTDATEACTIVE = 7;
  protected static final int ENDDATEACTIVE = 8;
  protected static final int USERVISIBLEFLAG = 9;
  protected static final int USERCHANGEABLEFLAG = 10;
  protected static final int HIERARCHYTYPE = 11;
  protected static final int SITEENABLEDFLAG = 12;
  protected static final int SITEUPDATEALLOWEDFLAG = 13;
  protected static final int APPENABLEDFLAG = 14;
  protected static final int APPUPDATEALLOWEDFLAG = 15;
  protected static final int RESPENABLEDFLAG = 16;
  protected static final int RESPUPDATEALLOWEDFLAG = 17;
  protected static final int USERENABLEDFLAG = 18;
  protected static final int USERUPDATEALLOWEDFLAG = 19;
  protected static final int SERVERENABLEDFLAG = 20;
  protected static final int SERVERUPDATEALLOWEDFLAG = 21;
  protected static final int ORGENABLEDFLAG = 22;
  protected static final int ORGUPDATEALLOWEDFLAG = 23;
  protected static final int SERVERRESPENABLEDFLAG = 24;
  protected static final int SERVERRESPUPDATEALLOWEDFLAG = 25;
 
  
  /**
   * The constructor sets nothing, so attribute values come only from the framework and from the
   * setters below.
   */
  public FndProfileCreateVORowImpl() {
  }

  /**
   * Gets FndProfileEO entity object.
   */
  public FndProfileEOImpl getFndProfileEO() {
    // Index 0 is the first entity usage of this view. The cast throws ClassCastException if that
    // usage is bound to a different entity class.
    return (FndProfileEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for APPLICATION_ID using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId() {
    // Returns null when the attribute has no value, so callers must check before using the Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for APPLICATION_ID using the alias name ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value) {
    // A null value is passed through and clears the attribute.
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId
   */
  public oracle.jbo.domain.Number getProfileOptionId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId
   */
  public void setProfileOptionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * Gets the attribute value for USER_PROFILE_OPTION_NAME using the alias name UserProfileOptionName
   */
  public String getUserProfileOptionName() {
    return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for USER_PROFILE_OPTION_NAME using the alias name UserProfileOptionName
   */
  public void setUserProfileOptionName(String value) {
    setAttributeInternal(USERPROFILEOPTIONNAME, value);
  }

  /**
   * Gets the attribute value for PROFILE_OPTION_NAME using the alias name ProfileOptionName
   */
  public String getProfileOptionName() {
    return (String)getAttributeInternal(PROFILEOPTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for PROFILE_OPTION_NAME using the alias name ProfileOptionName
   */
  public void setProfileOptionName(String value) {
    setAttributeInternal(PROFILEOPTIONNAME, value);
  }

  /**
   * Gets the attribute value for SQL_VALIDATION using the alias name SqlValidation
   */
  public String getSqlValidation() {
    return (String)getAttributeInternal(SQLVALIDATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for SQL_VALIDATION using the alias name SqlValidation
   */
  public void setSqlValidation(String value) {
    setAttributeInternal(SQLVALIDATION, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for DESCRIPTION using the alias name Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for START_DATE_ACTIVE using the alias name StartDateActive
   */
  public Date getStartDateActive() {
    // Returns null when no start date is set.
    return (Date)getAttributeInternal(STARTDATEACTIVE);
  }

  /**
   * Sets <code>value</code> as the attribute value for START_DATE_ACTIVE using the alias name StartDateActive
   */
  public void setStartDateActive(Date value) {
    // This setter does not compare the value with EndDateActive. Any date is stored as given.
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  /**
   * Gets the attribute value for END_DATE_ACTIVE using the alias name EndDateActive
   */
  public Date getEndDateActive() {
    return (Date)getAttributeInternal(ENDDATEACTIVE);
  }

  /**
   * Sets <code>value</code> as the attribute value for END_DATE_ACTIVE using the alias name EndDateActive
   */
  public void setEndDateActive(Date value) {
    // This setter does not compare the value with StartDateActive, so an end date before the start
    // date is not rejected here.
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  /**
   * Gets the attribute value for USER_VISIBLE_FLAG using the alias name UserVisibleFlag
   */
  public String getUserVisibleFlag() {
    // All flag attributes are plain Strings. This class neither checks nor normalises their
    // values, so whatever the caller passes is stored as is. The same holds for every flag
    // accessor below.
    return (String)getAttributeInternal(USERVISIBLEFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for USER_VISIBLE_FLAG using the alias name UserVisibleFlag
   */
  public void setUserVisibleFlag(String value) {
    setAttributeInternal(USERVISIBLEFLAG, value);
  }

  /**
   * Gets the attribute value for USER_CHANGEABLE_FLAG using the alias name UserChangeableFlag
   */
  public String getUserChangeableFlag() {
    return (String)getAttributeInternal(USERCHANGEABLEFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for USER_CHANGEABLE_FLAG using the alias name UserChangeableFlag
   */
  public void setUserChangeableFlag(String value) {
    setAttributeInternal(USERCHANGEABLEFLAG, value);
  }

  /**
   * Gets the attribute value for HIERARCHY_TYPE using the alias name HierarchyType
   */
  public String getHierarchyType() {
    // Stored without checking it against any list of hierarchy values.
    return (String)getAttributeInternal(HIERARCHYTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for HIERARCHY_TYPE using the alias name HierarchyType
   */
  public void setHierarchyType(String value) {
    setAttributeInternal(HIERARCHYTYPE, value);
  }

  /**
   * Gets the attribute value for SITE_ENABLED_FLAG using the alias name SiteEnabledFlag
   */
  public String getSiteEnabledFlag() {
    return (String)getAttributeInternal(SITEENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SITE_ENABLED_FLAG using the alias name SiteEnabledFlag
   */
  public void setSiteEnabledFlag(String value) {
    setAttributeInternal(SITEENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for SITE_UPDATE_ALLOWED_FLAG using the alias name SiteUpdateAllowedFlag
   */
  public String getSiteUpdateAllowedFlag() {
    return (String)getAttributeInternal(SITEUPDATEALLOWEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SITE_UPDATE_ALLOWED_FLAG using the alias name SiteUpdateAllowedFlag
   */
  public void setSiteUpdateAllowedFlag(String value) {
    setAttributeInternal(SITEUPDATEALLOWEDFLAG, value);
  }

  /**
   * Gets the attribute value for APP_ENABLED_FLAG using the alias name AppEnabledFlag
   */
  public String getAppEnabledFlag() {
    return (String)getAttributeInternal(APPENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for APP_ENABLED_FLAG using the alias name AppEnabledFlag
   */
  public void setAppEnabledFlag(String value) {
    setAttributeInternal(APPENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for APP_UPDATE_ALLOWED_FLAG using the alias name AppUpdateAllowedFlag
   */
  public String getAppUpdateAllowedFlag() {
    return (String)getAttributeInternal(APPUPDATEALLOWEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for APP_UPDATE_ALLOWED_FLAG using the alias name AppUpdateAllowedFlag
   */
  public void setAppUpdateAllowedFlag(String value) {
    setAttributeInternal(APPUPDATEALLOWEDFLAG, value);
  }

  /**
   * Gets the attribute value for RESP_ENABLED_FLAG using the alias name RespEnabledFlag
   */
  public String getRespEnabledFlag() {
    return (String)getAttributeInternal(RESPENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for RESP_ENABLED_FLAG using the alias name RespEnabledFlag
   */
  public void setRespEnabledFlag(String value) {
    setAttributeInternal(RESPENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for RESP_UPDATE_ALLOWED_FLAG using the alias name RespUpdateAllowedFlag
   */
  public String getRespUpdateAllowedFlag() {
    return (String)getAttributeInternal(RESPUPDATEALLOWEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for RESP_UPDATE_ALLOWED_FLAG using the alias name RespUpdateAllowedFlag
   */
  public void setRespUpdateAllowedFlag(String value) {
    setAttributeInternal(RESPUPDATEALLOWEDFLAG, value);
  }

  /**
   * Gets the attribute value for USER_ENABLED_FLAG using the alias name UserEnabledFlag
   */
  public String getUserEnabledFlag() {
    return (String)getAttributeInternal(USERENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for USER_ENABLED_FLAG using the alias name UserEnabledFlag
   */
  public void setUserEnabledFlag(String value) {
    setAttributeInternal(USERENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for USER_UPDATE_ALLOWED_FLAG using the alias name UserUpdateAllowedFlag
   */
  public String getUserUpdateAllowedFlag() {
    return (String)getAttributeInternal(USERUPDATEALLOWEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for USER_UPDATE_ALLOWED_FLAG using the alias name UserUpdateAllowedFlag
   */
  public void setUserUpdateAllowedFlag(String value) {
    setAttributeInternal(USERUPDATEALLOWEDFLAG, value);
  }

  /**
   * Gets the attribute value for SERVER_ENABLED_FLAG using the alias name ServerEnabledFlag
   */
  public String getServerEnabledFlag() {
    return (String)getAttributeInternal(SERVERENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SERVER_ENABLED_FLAG using the alias name ServerEnabledFlag
   */
  public void setServerEnabledFlag(String value) {
    setAttributeInternal(SERVERENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for SERVER_UPDATE_ALLOWED_FLAG using the alias name ServerUpdateAllowedFlag
   */
  public String getServerUpdateAllowedFlag() {
    return (String)getAttributeInternal(SERVERUPDATEALLOWEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SERVER_UPDATE_ALLOWED_FLAG using the alias name ServerUpdateAllowedFlag
   */
  public void setServerUpdateAllowedFlag(String value) {
    setAttributeInternal(SERVERUPDATEALLOWEDFLAG, value);
  }

  /**
   * Gets the attribute value for ORG_ENABLED_FLAG using the alias name OrgEnabledFlag
   */
  public String getOrgEnabledFlag() {
    return (String)getAttributeInternal(ORGENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for ORG_ENABLED_FLAG using the alias name OrgEnabledFlag
   */
  public void setOrgEnabledFlag(String value) {
    setAttributeInternal(ORGENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for ORG_UPDATE_ALLOWED_FLAG using the alias name OrgUpdateAllowedFlag
   */
  public String getOrgUpdateAllowedFlag() {
    return (String)getAttributeInternal(ORGUPDATEALLOWEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for ORG_UPDATE_ALLOWED_FLAG using the alias name OrgUpdateAllowedFlag
   */
  public void setOrgUpdateAllowedFlag(String value) {
    setAttributeInternal(ORGUPDATEALLOWEDFLAG, value);
  }

  /**
   * Gets the attribute value for SERVERRESP_ENABLED_FLAG using the alias name ServerrespEnabledFlag
   */
  public String getServerrespEnabledFlag() {
    // These accessors use the alias spelling Serverresp, so reflective or name-based lookups must
    // use that exact spelling.
    return (String)getAttributeInternal(SERVERRESPENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SERVERRESP_ENABLED_FLAG using the alias name ServerrespEnabledFlag
   */
  public void setServerrespEnabledFlag(String value) {
    setAttributeInternal(SERVERRESPENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for SERVERRESP_UPDATE_ALLOWED_FLAG using the alias name ServerrespUpdateAllowedFlag
   */
  public String getServerrespUpdateAllowedFlag() {
    return (String)getAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SERVERRESP_UPDATE_ALLOWED_FLAG using the alias name ServerrespUpdateAllowedFlag
   */
  public void setServerrespUpdateAllowedFlag(String value) {
    setAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.*/
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Maps an attribute index to its typed getter when attributes are read by index or name. Index
    // 4 reaches getApplicationName, which is declared at the end of the class.
    switch (index) {
    case APPLICATIONID:
      return getApplicationId();
    case PROFILEOPTIONID:
      return getProfileOptionId();
    case USERPROFILEOPTIONNAME:
      return getUserProfileOptionName();
    case PROFILEOPTIONNAME:
      return getProfileOptionName();
    case APPLICATIONNAME:
      return getApplicationName();
    case SQLVALIDATION:
      return getSqlValidation();
    case DESCRIPTION:
      return getDescription();
    case STARTDATEACTIVE:
      return getStartDateActive();
    case ENDDATEACTIVE:
      return getEndDateActive();
    case USERVISIBLEFLAG:
      return getUserVisibleFlag();
    case USERCHANGEABLEFLAG:
      return getUserChangeableFlag();
    case HIERARCHYTYPE:
      return getHierarchyType();
    case SITEENABLEDFLAG:
      return getSiteEnabledFlag();
    case SITEUPDATEALLOWEDFLAG:
      return getSiteUpdateAllowedFlag();
    case APPENABLEDFLAG:
      return getAppEnabledFlag();
    case APPUPDATEALLOWEDFLAG:
      return getAppUpdateAllowedFlag();
    case RESPENABLEDFLAG:
      return getRespEnabledFlag();
    case RESPUPDATEALLOWEDFLAG:
      return getRespUpdateAllowedFlag();
    case USERENABLEDFLAG:
      return getUserEnabledFlag();
    case USERUPDATEALLOWEDFLAG:
      return getUserUpdateAllowedFlag();
    case SERVERENABLEDFLAG:
      return getServerEnabledFlag();
    case SERVERUPDATEALLOWEDFLAG:
      return getServerUpdateAllowedFlag();
    case ORGENABLEDFLAG:
      return getOrgEnabledFlag();
    case ORGUPDATEALLOWEDFLAG:
      return getOrgUpdateAllowedFlag();
    case SERVERRESPENABLEDFLAG:
      return getServerrespEnabledFlag();
    case SERVERRESPUPDATEALLOWEDFLAG:
      return getServerrespUpdateAllowedFlag();
    default:
      // Any index without a case here, including attributes added to the definition later, is
      // handled by the superclass.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.*/
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Each case casts value to the attribute's type before calling the setter. A value of another
    // type raises ClassCastException, which propagates through the throws clause.
    switch (index) {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case PROFILEOPTIONID:
      setProfileOptionId((oracle.jbo.domain.Number)value);
      return;
    case USERPROFILEOPTIONNAME:
      setUserProfileOptionName((String)value);
      return;
    case PROFILEOPTIONNAME:
      setProfileOptionName((String)value);
      return;
    case SQLVALIDATION:
      setSqlValidation((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case STARTDATEACTIVE:
      setStartDateActive((Date)value);
      return;
    case ENDDATEACTIVE:
      setEndDateActive((Date)value);
      return;
    case USERVISIBLEFLAG:
      setUserVisibleFlag((String)value);
      return;
    case USERCHANGEABLEFLAG:
      setUserChangeableFlag((String)value);
      return;
    case HIERARCHYTYPE:
      setHierarchyType((String)value);
      return;
    case SITEENABLEDFLAG:
      setSiteEnabledFlag((String)value);
      return;
    case SITEUPDATEALLOWEDFLAG:
      setSiteUpdateAllowedFlag((String)value);
      return;
    case APPENABLEDFLAG:
      setAppEnabledFlag((String)value);
      return;
    case APPUPDATEALLOWEDFLAG:
      setAppUpdateAllowedFlag((String)value);
      return;
    case RESPENABLEDFLAG:
      setRespEnabledFlag((String)value);
      return;
    case RESPUPDATEALLOWEDFLAG:
      setRespUpdateAllowedFlag((String)value);
      return;
    case USERENABLEDFLAG:
      setUserEnabledFlag((String)value);
      return;
    case USERUPDATEALLOWEDFLAG:
      setUserUpdateAllowedFlag((String)value);
      return;
    case SERVERENABLEDFLAG:
      setServerEnabledFlag((String)value);
      return;
    case SERVERUPDATEALLOWEDFLAG:
      setServerUpdateAllowedFlag((String)value);
      return;
    case ORGENABLEDFLAG:
      setOrgEnabledFlag((String)value);
      return;
    case ORGUPDATEALLOWEDFLAG:
      setOrgUpdateAllowedFlag((String)value);
      return;
    case SERVERRESPENABLEDFLAG:
      setServerrespEnabledFlag((String)value);
      return;
    case SERVERRESPUPDATEALLOWEDFLAG:
      setServerrespUpdateAllowedFlag((String)value);
      return;
    default:
      // Any index without a case here is passed to the superclass unchanged.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for APPLICATION_NAME, using the alias name ApplicationName
   */
  public String getApplicationName() {
    // Uses index 4, which falls between ProfileOptionName and SqlValidation in the constant list
    // even though this getter is declared last.
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for APPLICATION_NAME using the alias name ApplicationName
   */
  public void setApplicationName(String value) {
    setAttributeInternal(APPLICATIONNAME, value);
  }
}
