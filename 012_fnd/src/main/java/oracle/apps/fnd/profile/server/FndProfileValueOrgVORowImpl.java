package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the view object whose attribute positions are listed below. Reading or writing
 * ProfileOptionValue needs the application module to hold a view object instance named
 * ProfileDataVO1 with a current row, which supplies the profile name and validation SQL for
 * translation.
 */
public class FndProfileValueOrgVORowImpl extends OAViewRowImpl {

  public static final String RCS_ID = "$Header: FndProfileValueOrgVORowImpl.java 120.3 2006/04/04 06:12 jdoe noship $";
  /**
   * Evaluated when the class loads, so the version string is registered with VersionInfo before
   * any row is built.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndProfileValueOrgVORowImpl() {
  }

  /**
   * Positions used by the accessor switches. They must match the attribute order of the view
   * object definition, or reads and writes reach the wrong attribute.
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
  /**
   * Position 12 holds Name in this row, where the application row keeps Application.
   */
  protected static final int NAME = 12;
  protected static final int READ_ONLY = 13;

  /**
   * Returns the same entity as getFndProfileValueEO, the entity usage at index 0.
   */
  public FndProfileValueEOImpl getProfTestEO() {
    return (FndProfileValueEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: dispatches attribute reads by index to the typed getters.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Unlisted indexes go to the superclass. ProfileOptionValue is read through its getter, so a
    // generic attribute read yields the translated value, not the stored one.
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
    case NAME:
        return getName();
    case READ_ONLY:
        return getREAD_ONLY();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches attribute writes by index to the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Each cast must match the setter's parameter type; any other type throws ClassCastException
    // before a value is stored. READ_ONLY expects a Boolean.
    switch (index) {
    case PROFILEOPTIONVALUE:
        setProfileOptionValue((String)value);
        return;
    case APPLICATIONID:
        setApplicationId((Number)value);
        return;
    case PROFILEOPTIONID:
        setProfileOptionId((Number)value);
        return;
    case LEVELID:
        setLevelId((Number)value);
        return;
    case LEVELVALUE:
        setLevelValue((Number)value);
        return;
    case LEVELVALUEAPPLICATIONID:
        setLevelValueApplicationId((Number)value);
        return;
    case LEVELVALUE2:
        setLevelValue2((Number)value);
        return;
    case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
    case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
    case CREATIONDATE:
        setCreationDate((Date)value);
        return;
    case CREATEDBY:
        setCreatedBy((Number)value);
        return;
    case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
    case NAME:
        setName((String)value);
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
   * Gets FndProfileValueEO entity object.
   */
  public FndProfileValueEOImpl getFndProfileValueEO() {
    return (FndProfileValueEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for ProfileOptionValue using the alias name ProfileOptionValue
   */
  public String getProfileOptionValue() {
      // This is the stored form of the value; it is translated for display below.
      String internalVal = (String)getAttributeInternal(PROFILEOPTIONVALUE);

      AppsContext appsCtx =
        ((OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction()).getAppsContext();
          
      // Precondition: the instance must exist and have a current row with a non-null
      // ProfileOptionName. These calls sit outside the try block, so a failure here reaches the
      // caller rather than returning null.
      OAViewObject profileDataVO =
              (OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");

        String profileName = profileDataVO.getCurrentRow().getAttribute("ProfileOptionName").toString();
        // A null SqlValidation is handed on as null, not as text.
        String sqlVal = (profileDataVO.getCurrentRow().getAttribute("SqlValidation") != null)?profileDataVO.getCurrentRow().getAttribute("SqlValidation").toString():null;
               

              // code to get the visible value            
                 try{
                  // The translation depends on the current profile's name and validation SQL.
                  String visibleVal =FndProfileSearchVORowImpl.getVisibleValue(appsCtx,internalVal,profileName,sqlVal);
                  return visibleVal;
                 }
                 catch(Exception e)
                      {
                          // When translation fails, the stored value is returned as it is.
                          return internalVal;
                      }

  }

  /**
   * Sets <code>value</code> as attribute value for ProfileOptionValue using the alias name ProfileOptionValue
   */
  public void setProfileOptionValue(String value) {
          // Same precondition as the getter; failures while finding the profile row are not
          // caught.
          AppsContext appsCtx =
            ((OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction()).getAppsContext();
              
              OAViewObject profileDataVO =
                  (OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");

            String profileName = profileDataVO.getCurrentRow().getAttribute("ProfileOptionName").toString();
            String sqlVal = (profileDataVO.getCurrentRow().getAttribute("SqlValidation") != null)?profileDataVO.getCurrentRow().getAttribute("SqlValidation").toString():null;

            // code to get the internal value         
               try{
                // The incoming value is treated as the displayed form and converted to the stored
                // form, reversing getProfileOptionValue.
                String internalVal =FndProfileSearchVORowImpl.getInternalValue(appsCtx,value,profileName,sqlVal);
                setAttributeInternal(PROFILEOPTIONVALUE, internalVal);
                
               }
               catch(Exception e)
               {
                  // When conversion fails, nothing is stored and the error goes to the caller.
                  throw new OAException("FND", "InvalidValueUseLov");
               }
  }

  /**
   * Gets the attribute value for APPLICATION_ID using the alias name ApplicationId
   */
  public Number getApplicationId() {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for APPLICATION_ID using the alias name ApplicationId
   */
  public void setApplicationId(Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId
   */
  public Number getProfileOptionId() {
    return (Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId
   */
  public void setProfileOptionId(Number value) {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * Gets the attribute value for LEVEL_ID using the alias name LevelId
   */
  public Number getLevelId() {
    return (Number)getAttributeInternal(LEVELID);
  }

  /**
   * Sets <code>value</code> as attribute value for LEVEL_ID using the alias name LevelId
   */
  public void setLevelId(Number value) {
    setAttributeInternal(LEVELID, value);
  }

  /**
   * Gets the attribute value for LEVEL_VALUE using the alias name LevelValue
   */
  public Number getLevelValue() {
    return (Number)getAttributeInternal(LEVELVALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for LEVEL_VALUE using the alias name LevelValue
   */
  public void setLevelValue(Number value) {
    setAttributeInternal(LEVELVALUE, value);
  }

  /**
   * Gets the attribute value for LEVEL_VALUE_APPLICATION_ID using the alias name LevelValueApplicationId
   */
  public Number getLevelValueApplicationId() {
    return (Number)getAttributeInternal(LEVELVALUEAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for LEVEL_VALUE_APPLICATION_ID using the alias name LevelValueApplicationId
   */
  public void setLevelValueApplicationId(Number value) {
    setAttributeInternal(LEVELVALUEAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for LEVEL_VALUE2 using the alias name LevelValue2
   */
  public Number getLevelValue2() {
    return (Number)getAttributeInternal(LEVELVALUE2);
  }

  /**
   * Sets <code>value</code> as attribute value for LEVEL_VALUE2 using the alias name LevelValue2
   */
  public void setLevelValue2(Number value) {
    setAttributeInternal(LEVELVALUE2, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for NAME using the alias name Name
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for NAME using the alias name Name
   */
  public void setName(String value) {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for READ_ONLY using the alias name READ_ONLY
   */
  public Boolean getREAD_ONLY() {
    return (Boolean)getAttributeInternal(READ_ONLY);
  }

  /**
   * Sets <code>value</code> as attribute value for READ_ONLY using the alias name READ_ONLY
   */
  public void setREAD_ONLY(Boolean value) {
    setAttributeInternal(READ_ONLY, value);
  }
}
