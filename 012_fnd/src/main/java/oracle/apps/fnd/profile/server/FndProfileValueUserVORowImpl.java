package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---    File: FndProfileValueUserVORowImpl.java
// ---    Version = 120.3
public class FndProfileValueUserVORowImpl extends OAViewRowImpl
{
  /**
   * Registered with VersionInfo under this package when the class is initialised; RCS_ID_RECORDED
   * keeps the result of that call.
   */
  public static final String RCS_ID = "$Header: FndProfileValueUserVORowImpl.java 120.3 2006/04/04 06:12 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   *
   * This is the default constructor (do not remove)
   */
  public FndProfileValueUserVORowImpl()
  {
  }


  /**
   * Attribute indexes must follow the attribute order of the view definition. Both accessor
   * switches dispatch on them, so they must be renumbered together.
   */
  protected static final int PROFILEOPTIONVALUE = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int PROFILEOPTIONID = 2;
  protected static final int LEVELID = 3;
  protected static final int LEVELVALUE = 4;
  protected static final int LEVELVALUEAPPLICATIONID = 5;
  protected static final int LEVELVALUE2 = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATEDBY = 8;
  protected static final int CREATIONDATE = 9;
  protected static final int CREATEDBY = 10;
  protected static final int LASTUPDATELOGIN = 11;
  protected static final int USERNAME = 12;
  protected static final int READ_ONLY = 13;

  /**
   * Returns the same entity usage as getFndProfileValueEO, at index 0; the cast fails if that
   * usage holds another entity class.
   */
  public oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl getProfTestEO() {
    return (oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Indexes without a case go to the superclass, so a new attribute needs a constant, a case
    // here and a case in setAttrInvokeAccessor.
    switch (index) {
      case PROFILEOPTIONVALUE:
        return getProfileOptionValue();
      case APPLICATIONID:
        return getApplicationId();
      case PROFILEOPTIONID:
        return getProfileOptionId();
      case LEVELID:
        return getLevelId();
      case LEVELVALUE:
        return getLevelValue();
      case LEVELVALUEAPPLICATIONID:
        return getLevelValueApplicationId();
      case LEVELVALUE2:
        return getLevelValue2();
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
      case USERNAME:
        return getUsername();
      case READ_ONLY:
        return getREAD_ONLY();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Each cast must match the attribute's type. For example, READ_ONLY takes a Boolean and the
    // dates take oracle.jbo.domain.Date; any other type throws ClassCastException.
    switch (index) {
      case PROFILEOPTIONVALUE:
        setProfileOptionValue((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case PROFILEOPTIONID:
        setProfileOptionId((oracle.jbo.domain.Number)value);
        return;
      case LEVELID:
        setLevelId((oracle.jbo.domain.Number)value);
        return;
      case LEVELVALUE:
        setLevelValue((oracle.jbo.domain.Number)value);
        return;
      case LEVELVALUEAPPLICATIONID:
        setLevelValueApplicationId((oracle.jbo.domain.Number)value);
        return;
      case LEVELVALUE2:
        setLevelValue2((oracle.jbo.domain.Number)value);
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
      case USERNAME:
        setUsername((String)value);
        return;
      case READ_ONLY:
        setREAD_ONLY((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Same entity as getProfTestEO, entity usage 0.
   */
  public oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl getFndProfileValueEO() {
    return (oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl)getEntity(0);
  }

  /**
   * Gets the display value of the variable.
   */
  public String getProfileOptionValue(){

    // The stored attribute holds the internal value; this method returns its display form.
    String value =(String)getAttributeInternal(PROFILEOPTIONVALUE);
    // The casts require the application module to be an OAApplicationModuleImpl whose transaction
    // is an OADBTransactionImpl.
    AppsContext ac = ((oracle.apps.fnd.framework.server.OADBTransactionImpl)((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction()).getAppsContext();

    // The profile name and validation come from the current row of ProfileDataVO1, not from this
    // row. That view object must exist and have a current row with a non-null ProfileOptionName,
    // or this throws outside the try.
    OAViewObject vo = (OAViewObject)this.getApplicationModule().findViewObject("ProfileDataVO1");

    String profileName = vo.getCurrentRow().getAttribute("ProfileOptionName").toString();
    // Stays null when the profile option has no SQL validation, and is passed on as null.
    String sqlValidation = null;

    //Use the profile option's SQL validation, if it has one
    if(vo.getCurrentRow().getAttribute("SqlValidation") != null ) {
      sqlValidation = vo.getCurrentRow().getAttribute("SqlValidation").toString();
    }

    try {
      // If the conversion throws, the stored value is returned as is.
      return FndProfileSearchVORowImpl.getVisibleValue(ac, value, profileName, sqlValidation);
    } catch(Exception e) {
      return value;
    }
  }

  /**
   * Sets the internal value of the variable.
   */
  public void setProfileOptionValue(String value) {

    // Uses the same lookups as getProfileOptionValue, so a value is converted with the same
    // profile name and validation in both directions.
    AppsContext ac = ((oracle.apps.fnd.framework.server.OADBTransactionImpl)((oracle.apps.fnd.framework.server.OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction()).getAppsContext();
    OAViewObject vo = (OAViewObject)this.getApplicationModule().findViewObject("ProfileDataVO1");

    String profileName = vo.getCurrentRow().getAttribute("ProfileOptionName").toString();

    String sqlValidation = null;
    //Use the profile option's SQL validation, if it has one
    if(vo.getCurrentRow().getAttribute("SqlValidation") != null ) {
      sqlValidation = vo.getCurrentRow().getAttribute("SqlValidation").toString();
    }

    // The context and the ProfileDataVO1 row are read before the try, so a failure there reaches
    // the caller instead of storing the raw value.
    try {
      /*
        Converts the given display value to its internal value. If the
        conversion fails, nothing is stored and the error goes to the caller.
      */
      String iv = FndProfileSearchVORowImpl.getInternalValue(ac, value, profileName, sqlValidation);
      // The stored internal value is turned back into the display value by getProfileOptionValue.
      setAttributeInternal(PROFILEOPTIONVALUE, iv);
    } catch(Exception e) {
      throw new OAException("FND", "InvalidValueUseLov");
    }

  }

  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId.
   */
  public Number getApplicationId() {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId.
   */
  public void setApplicationId(Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for ProfileOptionId using the alias name ProfileOptionId.
   */
  public Number getProfileOptionId() {
    return (Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ProfileOptionId using the alias name ProfileOptionId.
   */
  public void setProfileOptionId(Number value) {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * Gets the attribute value for LevelId using the alias name LevelId.
   */
  public Number getLevelId() {
    return (Number)getAttributeInternal(LEVELID);
  }

  /**
   * Sets <code>value</code> as attribute value for LevelId using the alias name LevelId.
   */
  public void setLevelId(Number value) {
    setAttributeInternal(LEVELID, value);
  }

  /**
   * Gets the attribute value for LevelValue using the alias name LevelValue.
   */
  public Number getLevelValue() {
    return (Number)getAttributeInternal(LEVELVALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for LevelValue using the alias name LevelValue.
   */
  public void setLevelValue(Number value) {
    setAttributeInternal(LEVELVALUE, value);
  }

  /**
   * Gets the attribute value for LevelValueApplicationId using the alias name LevelValueApplicationId.
   */
  public Number getLevelValueApplicationId() {
    return (Number)getAttributeInternal(LEVELVALUEAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for LevelValueApplicationId using the alias name LevelValueApplicationId.
   */
  public void setLevelValueApplicationId(Number value) {
    setAttributeInternal(LEVELVALUEAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for LevelValue2 using the alias name LevelValue2.
   */
  public Number getLevelValue2() {
    return (Number)getAttributeInternal(LEVELVALUE2);
  }

  /**
   * Sets <code>value</code> as attribute value for LevelValue2 using the alias name LevelValue2.
   */
  public void setLevelValue2(Number value) {
    setAttributeInternal(LEVELVALUE2, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate.
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy.
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for Username using the alias name Username.
   */
  public String getUsername() {
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Username using the alias name Username.
   */
  public void setUsername(String value) {
    setAttributeInternal(USERNAME, value);
  }

  /**
   * Gets the attribute value for READ_ONLY, using the alias name READ_ONLY
   */
  public Boolean getREAD_ONLY() {
    // READ_ONLY is the last index, 13, and is read as a Boolean.
    return (Boolean)getAttributeInternal(READ_ONLY);
  }

  /**
   * Sets <code>value</code> as the attribute value for READ_ONLY.
   */
  public void setREAD_ONLY(Boolean value) {
    setAttributeInternal(READ_ONLY, value);
  }
}
