/*
 * Builds one row of a profile option listing, where the value columns are worked out on each read
 * rather than kept with the row. Name, description, validation and category attributes come from
 * the row's own attribute storage. The site, application, responsibility and user values depend on
 * transaction values pSite, pAppId, pRespId, pRespAppId and pUserId. Each is fetched from the
 * ProfileOptionAdminAM module, or for one user case from the native profile store, then passed
 * through LookupUtils.getVisibleValue with the row's SqlValidation. A lookup failure is added to
 * the owning ProfileNameVOImpl's attrList and the cell shows the raw value with an "ERROR "
 * prefix.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.profiles.server.common.ProfileNameVORow;
import oracle.apps.fnd.profiles.server.common.ProfileOptionAdminAM;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/*******************************************************************************
 *  View row class displaying profile option names information.
 *******************************************************************************
 ******************************************************************************/

public class ProfileNameVORowImpl extends OAViewRowImpl implements ProfileNameVORow
{
  public static final String RCS_ID = "$Header: ProfileNameVORowImpl.java 120.0 2005/05/07 10:44:36 appldev noship $";
  /**
   * Runs once when the class is loaded, because it is a static initializer, registering RCS_ID
   * under this package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");


  /*
* getProfileNameEO()
     * This method returns the instance of ProfileNameEO that is the
     * entity for this view row.
     */
    public ProfileNameEOImpl getProfileNameEO()
    {
      // Index 0 is the first entity usage of this row, cast to ProfileNameEOImpl, so this method
      // depends on that usage coming first in the row's definition.
      return (ProfileNameEOImpl) getEntity(0);
    }


  /**
   * AttributesEnum: generated enum for identifying attributes and accessors.
   * DO NOT CHANGE THIS GENERATED ENUM.
   */
  protected static final int APPLICATIONID = 0;
  /**
   * These indexes are what getAttributeInternal, setAttributeInternal and the two accessor
   * switches below key on, so each one has to keep its position in the attribute list.
   */
  protected static final int PROFILEOPTIONID = 1;
  protected static final int PROFILEOPTIONNAME = 2;
  protected static final int USERPROFILEOPTIONNAME = 3;
  protected static final int DESCRIPTION = 4;
  protected static final int SQLVALIDATION = 5;
  protected static final int CATEGORYNAME = 6;
  protected static final int CATEGORYDESCRIPTION = 7;
  /**
   * SITEVALUE through USERVALUE and APPID through SITELEVEL have getters that read the
   * transaction, not the stored slot, so a value written by their setters is not what the getter
   * returns.
   */
  protected static final int SITEVALUE = 8;
  protected static final int APPVALUE = 9;
  protected static final int RESPVALUE = 10;
  protected static final int USERVALUE = 11;
  protected static final int APPID = 12;
  protected static final int RESPID = 13;
  protected static final int USERID = 14;
  protected static final int RESPAPPID = 15;
  protected static final int SITELEVEL = 16;


  /**
   * getApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * setApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * getProfileOptionId
   */
  public oracle.jbo.domain.Number getProfileOptionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * setProfileOptionId
   */
  public void setProfileOptionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * getProfileOptionName
   */
  public String getProfileOptionName()
  {
    return (String)getAttributeInternal(PROFILEOPTIONNAME);
  }

  /**
   * setProfileOptionName
   */
  public void setProfileOptionName(String value)
  {
    setAttributeInternal(PROFILEOPTIONNAME, value);
  }

  /**
   * getUserProfileOptionName
   */
  public String getUserProfileOptionName()
  {
    return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
  }

  /**
   * setUserProfileOptionName
   */
  public void setUserProfileOptionName(String value)
  {
    setAttributeInternal(USERPROFILEOPTIONNAME, value);
  }

  /**
   * getDescription
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * setDescription
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }





  /**
   * getSiteValue
   */
  public String getSiteValue()
  {
    // The page parameters are held as named values on the module's transaction, and every computed
    // getter in this row reads them from there.
    OADBTransactionImpl dbTrx = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();

    // Site values are shown only when pSite is exactly "on"; the literal goes first so a null
    // pSite also yields the empty string instead of throwing.
    if (!("on".equals(dbTrx.getValue("pSite"))))
      return "";
    AppsContext appsCtx = dbTrx.getAppsContext();
    NativeProfileStore profiles = (NativeProfileStore)appsCtx.getProfileStore();
    ProfileOptionAdminAM baseAM = (ProfileOptionAdminAM)getApplicationModule();
    // The raw stored value for this option at site level, taken from the admin module by the
    // option's internal name.
    String internalValue = baseAM.getSiteValue(getProfileOptionName());
    try
    {
       // Converts the stored code into the text shown to the user, guided by the option's SQL
       // validation; any exception from this call, of any type, goes to the catch below.
       return LookupUtils.getVisibleValue(appsCtx, internalValue, getProfileOptionName(), getSqlValidation());
    }
    catch (Exception e)
    {

         // A failed lookup is queued in the list of the row's view object rather than thrown, so
         // the remaining rows still load. The cell shows the raw value with a prefix: internal
         // value "Y" is displayed as "ERROR Y".
         OAAttrValException oaval = new OAAttrValException(111,
               ((ViewObjectImpl)getViewObject()).getName(), getKey(),
               "SiteValue", internalValue, "FND", "LookupError");

         ((ProfileNameVOImpl)getViewObject()).attrList.add(oaval);
         return "ERROR " + internalValue;
    }
  }

  /**
   * setSiteValue
   */
  public void setSiteValue(String value)
  {
    setAttributeInternal(SITEVALUE, value);
  }

  /**
   * getAppValue
   */
  public String getAppValue()
  {
       OADBTransactionImpl dbTrx = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
       // Only an exact empty string skips the lookup; a null pAppId does not match, so it is
       // passed on to getApplValue as null.
       if ("".equals(dbTrx.getValue("pAppId")))  return "";

       AppsContext appsCtx = dbTrx.getAppsContext();
       NativeProfileStore profiles = (NativeProfileStore)appsCtx.getProfileStore();

     // Application-level value for this option within the application named by pAppId.
     String internalValue = ((ProfileOptionAdminAM) getApplicationModule()).getApplValue(getProfileOptionName(), (String) dbTrx.getValue("pAppId"));
    try
    {
      return LookupUtils.getVisibleValue(appsCtx, internalValue, getProfileOptionName(), getSqlValidation());
    }
    catch (Exception e)
    {

         // Queued the same way as a site failure; "AppValue" names the column the error belongs
         // to, and the row key ties it to this row.
         OAAttrValException oaval = new OAAttrValException(111,
               ((ViewObjectImpl)getViewObject()).getName(), getKey(),
               "AppValue", internalValue, "FND", "LookupError");
         ((ProfileNameVOImpl)getViewObject()).attrList.add(oaval);
         return "ERROR " + internalValue;
    }
  }
  /**
   * setAppValue
   */
  public void setAppValue(String value)
  {
    setAttributeInternal(APPVALUE, value);
  }

  /**
   * getRespValue
   */
  public String getRespValue()
  {
   OADBTransactionImpl dbTrx = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
   // Responsibility values are skipped only when pRespId is empty; pRespAppId is not checked here.
   if ("".equals(dbTrx.getValue("pRespId")))  return "";

    AppsContext appsCtx = dbTrx.getAppsContext();
    NativeProfileStore profiles = (NativeProfileStore)appsCtx.getProfileStore();
    // The responsibility value is keyed on both pRespId and pRespAppId, so the two parameters have
    // to describe the same responsibility.
    String internalValue =((ProfileOptionAdminAM) getApplicationModule()).getRespValue(getProfileOptionName(), (String) dbTrx.getValue("pRespId"), (String) dbTrx.getValue("pRespAppId"));
    try
    {
      return LookupUtils.getVisibleValue(appsCtx, internalValue, getProfileOptionName(), getSqlValidation());
    }
    catch (Exception e)
    {

         // "RespValue" marks this column, and internalValue is the raw value the error reports.
         OAAttrValException oaval = new OAAttrValException(111,
               ((ViewObjectImpl)getViewObject()).getName(), getKey(),
               "RespValue", internalValue, "FND", "LookupError");

         ((ProfileNameVOImpl)getViewObject()).attrList.add(oaval);
         return "ERROR " + internalValue;
    }
  }
  /**
   * setRespValue
   */
  public void setRespValue(String value)
  {
    setAttributeInternal(RESPVALUE, value);
  }

  /**
   * getUserValue
   */
  public String getUserValue()
  {
    OADBTransactionImpl dbTrx = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
    // An empty pUserId gives an empty cell, with no store or module call made.
    if ("".equals(dbTrx.getValue("pUserId")))  return "";

    AppsContext appsCtx = dbTrx.getAppsContext();
    NativeProfileStore profiles = (NativeProfileStore)appsCtx.getProfileStore();

    String internalValue;
    // pSite may be null here. When it is
    // "user", the value comes from the native profile store for that user with no responsibility
    // or application context. Otherwise it comes from the admin module.
    if ("user".equals(dbTrx.getValue("pSite")))
      internalValue = (String)profiles.getSpecificProfile(getProfileOptionName(),(String)dbTrx.getValue("pUserId"), null, null);
    else
      internalValue = ((ProfileOptionAdminAM) getApplicationModule()).getUserValue(getProfileOptionName(), (String) dbTrx.getValue("pUserId"));
    try
    {
      // Both branches above feed the same conversion, so a user value read from the native store
      // is displayed the same way as one from the admin module.
      return LookupUtils.getVisibleValue(appsCtx, internalValue, getProfileOptionName(), getSqlValidation());
    }
    catch (Exception e)
    {
         // "UserValue" marks this column; the returned text keeps the raw value visible next to
         // the error marker.
         OAAttrValException oaval = new OAAttrValException(111,
               ((ViewObjectImpl)getViewObject()).getName(), getKey(),
               "UserValue", internalValue, "FND", "LookupError");
         ((ProfileNameVOImpl)getViewObject()).attrList.add(oaval);
         return "ERROR " + internalValue;
    }

  }
  /**
   * setUserValue
   */
  public void setUserValue(String value)
  {
    setAttributeInternal(USERVALUE, value);
  }

  /**
   * getAppId
   */
  public String getAppId()
  {
    OADBTransactionImpl dbTrx = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
    // Reads the transaction, not the row, so every row in the listing reports the same pAppId.
    return (String) dbTrx.getValue("pAppId");
  }
  /**
   * setAppId
   */
  public void setAppId(String value)
  {
    setAttributeInternal(APPID, value);
  }

  /**
   * getRespId
   */
  public String getRespId()
  {
    OADBTransactionImpl dbTrx = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
    // Like getAppId, this returns the shared pRespId, which getRespValue also uses for its lookup.
    return (String) dbTrx.getValue("pRespId");
  }
  /**
   * setRespId
   */
  public void setRespId(String value)
  {
    setAttributeInternal(RESPID, value);
  }

  /**
   * getUserId
   */
  public String getUserId()
  {

    OADBTransactionImpl dbTrx = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
    // The shared pUserId, which decides whether getUserValue returns empty and which user it looks
    // up.
    return (String) dbTrx.getValue("pUserId");

  }
  /**
   * setUserId
   */
  public void setUserId(String value)
  {
    setAttributeInternal(USERID, value);
  }

  /**
   * getSqlValidation
   */
  public String getSqlValidation()
  {
    // SqlValidation is a stored attribute, passed to every LookupUtils call in this row to decode
    // the raw values.
    return (String)getAttributeInternal(SQLVALIDATION);
  }
  /**
   * setSqlValidation
   */
  public void setSqlValidation(String value)
  {
    setAttributeInternal(SQLVALIDATION, value);
  }


  /**
   * getRespAppId
   */
  public String getRespAppId()
  {
    OADBTransactionImpl dbTrx = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
    // The shared pRespAppId, used only alongside pRespId in getRespValue.
    return (String) dbTrx.getValue("pRespAppId");

  }
  /**
   * setRespAppId
   */
  public void setRespAppId(String value)
  {
    setAttributeInternal(RESPAPPID, value);
  }

  /**
   * GetAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic attribute reads by index go to the typed getters, so reading SITEVALUE, APPVALUE,
    // RESPVALUE or USERVALUE this way also runs the store lookup and can queue an error each time.
    switch (index)
    {
      case APPLICATIONID:
        return getApplicationId();
      case PROFILEOPTIONID:
        return getProfileOptionId();
      case PROFILEOPTIONNAME:
        return getProfileOptionName();
      case USERPROFILEOPTIONNAME:
        return getUserProfileOptionName();
      case DESCRIPTION:
        return getDescription();
      case SQLVALIDATION:
        return getSqlValidation();
      case CATEGORYNAME:
        return getCategoryName();
      case CATEGORYDESCRIPTION:
              return getCategoryDescription();
      case SITEVALUE:
        return getSiteValue();
      case APPVALUE:
        return getAppValue();
      case RESPVALUE:
        return getRespValue();
      case USERVALUE:
        return getUserValue();
      case APPID:
        return getAppId();
      case RESPID:
        return getRespId();
      case USERID:
        return getUserId();
      case RESPAPPID:
        return getRespAppId();
      case SITELEVEL:
        return getSiteLevel();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * SetAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only the category name, category description and site level go to their setters here; every
    // other index, including the computed value attributes, goes to the superclass.
    switch (index)
    {
      case CATEGORYNAME:
        setCategoryName((String)value);
        return;
      case CATEGORYDESCRIPTION:
        setCategoryDescription((String)value);
        return;
      case SITELEVEL:
        setSiteLevel((String)value);
        return;
        default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * getCategoryName
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }
  /**
   * setCategoryName
   */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }
  /**
   * getSiteLevel
   */
  public String getSiteLevel()
  {
    OADBTransactionImpl dbTrx = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
    // Returns pSite as given, which getSiteValue compares with "on" and getUserValue compares with
    // "user".
    return (String) dbTrx.getValue("pSite");
  }
  /**
   * setSiteLevel
   */
  public void setSiteLevel(String value)
  {
    // Writes the stored slot, although getSiteLevel always reports pSite from the transaction
    // instead.
    setAttributeInternal(SITELEVEL, value);
  }

  /**
   * getCategoryDescription
   */
   public String getCategoryDescription()
   {
     return (String)getAttributeInternal(CATEGORYDESCRIPTION);
   }
   /**
    * setCategoryDescription
    */
   public void setCategoryDescription(String value)
   {
     setAttributeInternal(CATEGORYDESCRIPTION, value);
   }

}
