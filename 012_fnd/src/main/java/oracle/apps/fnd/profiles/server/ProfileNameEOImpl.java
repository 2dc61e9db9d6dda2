package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * ------------------------------------------------------------------------------------------------
 * --    The entity object implementation for ProfileNameEO
 * ------------------------------------------------------------------------------------------------
 */
public class ProfileNameEOImpl extends OAEntityImpl
{
    public static final String RCS_ID = "$Header: ProfileNameEOImpl.java 120.0 2005/05/07 10:44:27 appldev noship $";
    /**
     * Recorded once when the class is initialized; the boolean holds the result of that
     * registration.
     */
    public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");


    //Packag Level attribute index
    protected static final int ROWID1 = 0;
    /**
     * Each index, starting with ROWID1 at 0, is the attribute's position in the entity definition.
     * Inserting or reordering attributes there requires renumbering here and in both switches.
     */
    protected static final int APPLICATIONID = 1;
    protected static final int PROFILEOPTIONID = 2;
    protected static final int PROFILEOPTIONNAME = 3;
    protected static final int LASTUPDATEDATE = 4;
    protected static final int LASTUPDATEDBY = 5;
    protected static final int CREATIONDATE = 6;
    protected static final int CREATEDBY = 7;
    protected static final int LASTUPDATELOGIN = 8;
    protected static final int WRITEALLOWEDFLAG = 9;
    protected static final int READALLOWEDFLAG = 10;
    protected static final int USERCHANGEABLEFLAG = 11;
    protected static final int USERVISIBLEFLAG = 12;
    protected static final int SITEENABLEDFLAG = 13;
    protected static final int SITEUPDATEALLOWEDFLAG = 14;
    protected static final int APPENABLEDFLAG = 15;
    protected static final int APPUPDATEALLOWEDFLAG = 16;
    protected static final int RESPENABLEDFLAG = 17;
    protected static final int RESPUPDATEALLOWEDFLAG = 18;
    protected static final int USERENABLEDFLAG = 19;
    protected static final int USERUPDATEALLOWEDFLAG = 20;
    protected static final int STARTDATEACTIVE = 21;
    protected static final int SQLVALIDATION = 22;
    protected static final int ENDDATEACTIVE = 23;
    protected static final int USERPROFILEOPTIONNAME = 24;
    protected static final int DESCRIPTION = 25;
    /**
     * Indexes 26 to 33 hold the per-level values and level ids, all as Strings.
     */
    protected static final int SITEVALUE = 26;
    protected static final int APPVALUE = 27;
    protected static final int RESPVALUE = 28;
    protected static final int USERVALUE = 29;
    protected static final int APPID = 30;
    protected static final int RESPID = 31;
    protected static final int USERID = 32;
    protected static final int RESPAPPID = 33;

    /**
     * Shared by all instances; set once by getDefinitionObject and never cleared.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove)
     */
    public ProfileNameEOImpl()
    {
    }

    /**
    * @return definition object for this instance class.
    */
   public static synchronized EntityDefImpl getDefinitionObject()
   {
       // Looked up on first use and cached in the static field. The method is synchronized so
       // concurrent first calls do not race on the field.
       if (mDefinitionObject == null)
       {
           mDefinitionObject =
               (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.profiles.server.ProfileNameEO");
       }
       return mDefinitionObject;
   }

   /**
    * Add attribute defaulting logic here.
    */
    public void create(AttributeList attributeList)
    {
        // Defers entirely to the superclass; no attribute receives a default in this class.
        super.create(attributeList);
    }

    /**
     * Gets the attribute value for the calculated attribute rowId
     */
    public RowID getRowId1()
    {
        // Not part of the key built by createPrimaryKey, which uses only application id and
        // profile option id.
        return (RowID)getAttributeInternal(ROWID1);
    }

    /**
     * Sets <code>value</code> as attribute value for RowId1
     */
    public void setRowId1(RowID value)
    {
        setAttributeInternal(ROWID1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ApplicationId
     */
    public Number getApplicationId()
    {
        return (Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId
     */
    public void setApplicationId(Number value)
    {
        // Changing this changes the first value of the key built by createPrimaryKey.
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for calculated attribute ProfileOptionId
     */
    public Number getProfileOptionId()
    {
        return (Number)getAttributeInternal(PROFILEOPTIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute ProfileOptionId
     */
    public void setProfileOptionId(Number value)
    {
        // Changing this changes the second value of the key built by createPrimaryKey.
        setAttributeInternal(PROFILEOPTIONID, value);
    }



    /**
     * Gets the attribute value for calculated attribute ProfileOptionName
     */
    public String getProfileOptionName()
    {
        return (String)getAttributeInternal(PROFILEOPTIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute ProfileOptionName
     */
    public void setProfileOptionName(String value)
    {
        setAttributeInternal(PROFILEOPTIONNAME, value);
    }


    /**
     * Gets the attribute value for the calculated attribute LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        // This is oracle.jbo.domain.Date, not java.util.Date; the same holds for the other date
        // attributes.
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateDate
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LastUpdatedBy
     */
    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

     /**
     * Gets the attribute value for the calculated attribute CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute CreationDate
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

     /**
     * Gets the attribute value for the calculated attribute CreatedBy
     */
    public Number getCreatedBy()
    {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute CreatedBy
     */
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

     /**
     * Gets the attribute value for the calculated attribute LastUpdateLogin
     */
    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for calculated attribute WriteAllowedFlag
     */
    public String getWriteAllowedFlag()
    {
        // Flag attributes are held as Strings, and no value is checked or normalised when set.
        return (String)getAttributeInternal(WRITEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute WriteAllowedFlag
     */
    public void setWriteAllowedFlag(String value)
    {
        setAttributeInternal(WRITEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for calculated attribute ReadAllowedFlag
     */
    public String getReadAllowedFlag()
    {
        return (String)getAttributeInternal(READALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute ReadAllowedFlag
     */
    public void setReadAllowedFlag(String value)
    {
        setAttributeInternal(READALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for calculated attribute UserChangeableFlag
     */
    public String getUserChangeableFlag()
    {
        return (String)getAttributeInternal(USERCHANGEABLEFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute UserChangeableFlag
     */
    public void setUserChangeableFlag(String value)
    {
        setAttributeInternal(USERCHANGEABLEFLAG, value);
    }

    /**
     * Gets the attribute value for calculated attribute UserVisibleFlag
     */
    public String getUserVisibleFlag()
    {
        return (String)getAttributeInternal(USERVISIBLEFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute UserVisibleFlag
     */
    public void setUserVisibleFlag(String value)
    {
        setAttributeInternal(USERVISIBLEFLAG, value);
    }

    /**
     * Gets the attribute value for calculated attribute SiteEnabledFlag
     */
    public String getSiteEnabledFlag()
    {
        return (String)getAttributeInternal(SITEENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute SiteEnabledFlag
     */
    public void setSiteEnabledFlag(String value)
    {
        setAttributeInternal(SITEENABLEDFLAG, value);
    }


    /**
     * Gets the attribute value for calculated attribute SiteUpdateAllowedFlag
     */
    public String getSiteUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(SITEUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute SiteUpdateAllowedFlag
     */
    public void setSiteUpdateAllowedFlag(String value)
    {
        setAttributeInternal(SITEUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for calculated attribute AppEnabledFlag
     */
    public String getAppEnabledFlag()
    {
        return (String)getAttributeInternal(APPENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute AppEnabledFlag
     */
    public void setAppEnabledFlag(String value)
    {
        setAttributeInternal(APPENABLEDFLAG, value);
    }


    /**
     * Gets the attribute value for calculated attribute AppUpdateAllowedFlag
     */
    public String getAppUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(APPUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute AppUpdateAllowedFlag
     */
    public void setAppUpdateAllowedFlag(String value)
    {
        setAttributeInternal(APPUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for calculated attribute RespEnabledFlag
     */
    public String getRespEnabledFlag()
    {
        return (String)getAttributeInternal(RESPENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute RespEnabledFlag
     */
    public void setRespEnabledFlag(String value)
    {
        setAttributeInternal(RESPENABLEDFLAG, value);
    }


    /**
     * Gets the attribute value for calculated attribute RespUpdateAllowedFlag
     */
    public String getRespUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(RESPUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute RespUpdateAllowedFlag
     */
    public void setRespUpdateAllowedFlag(String value)
    {
        setAttributeInternal(RESPUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for calculated attribute UserEnabledFlag
     */
    public String getUserEnabledFlag()
    {
        return (String)getAttributeInternal(USERENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute UserEnabledFlag
     */
    public void setUserEnabledFlag(String value)
    {
        setAttributeInternal(USERENABLEDFLAG, value);
    }


    /**
     * Gets the attribute value for calculated attribute UserUpdateAllowedFlag
     */
    public String getUserUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(USERUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute UserUpdateAllowedFlag
     */
    public void setUserUpdateAllowedFlag(String value)
    {
        setAttributeInternal(USERUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for the calculated attribute StartDateActive
     */
    public Date getStartDateActive()
    {
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute StartDateActive
     */
    public void setStartDateActive(Date value)
    {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    /**
     * Gets the attribute value for calculated attribute SqlValidation
     */
    public String getSqlValidation()
    {
        return (String)getAttributeInternal(SQLVALIDATION);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute SqlValidation
     */
    public void setSqlValidation(String value)
    {
        setAttributeInternal(SQLVALIDATION, value);
    }


     /**
     * Gets the attribute value for the calculated attribute EndDateActive
     */
    public Date getEndDateActive()
    {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute EndDateActive
     */
    public void setEndDateActive(Date value)
    {
        setAttributeInternal(ENDDATEACTIVE, value);
    }

    /**
     * Gets the attribute value for calculated attribute UserProfileOptionName
     */
    public String getUserProfileOptionName()
    {
        return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute UserProfileOptionName
     */
    public void setUserProfileOptionName(String value)
    {
        setAttributeInternal(USERPROFILEOPTIONNAME, value);
    }


    /**
     * Gets the attribute value for calculated attribute Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }


    /**
     * Gets the attribute value for the attribute at <code>index</code>
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
            // Every index from 0 to 33 is sent to its typed getter, so SiteValue goes through the
            // profile store lookup. Any other index falls back to the superclass.
            switch (index)
            {
                case ROWID1:
                        return getRowId1();
                case APPLICATIONID:
                        return getApplicationId();
                case PROFILEOPTIONID:
                        return getProfileOptionId();
                case PROFILEOPTIONNAME:
                        return getProfileOptionName();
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
                case WRITEALLOWEDFLAG:
                        return getWriteAllowedFlag();
                case READALLOWEDFLAG:
                        return getReadAllowedFlag();
                case USERCHANGEABLEFLAG:
                        return getUserChangeableFlag();
                case USERVISIBLEFLAG:
                        return getUserVisibleFlag();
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
                case STARTDATEACTIVE:
                        return getStartDateActive();
                case SQLVALIDATION:
                        return getSqlValidation();
                case ENDDATEACTIVE:
                        return getEndDateActive();
                case USERPROFILEOPTIONNAME:
                        return getUserProfileOptionName();
                case DESCRIPTION:
                        return getDescription();
                case SITEVALUE:
                        // Unlike the other cases, this does not read a stored slot. Framework
                        // reads of SiteValue go to the profile store each time.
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
                default:
                        return super.getAttrInvokeAccessor(index, attrDef);
            }
    }

    /**
     * Sets <code>value</code> as the value of the attribute at <code>index</code>
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
                // Each cast must match the attribute's declared type. ROWID1 takes a RowID. The
                // ids and the audit user and login columns take oracle.jbo.domain.Number. The
                // dates take oracle.jbo.domain.Date, and all others take a String. A mismatched
                // value throws ClassCastException; null passes every cast.
                switch (index)
                {
                    case ROWID1:
                            setRowId1((RowID)value);
                            return;
                    case APPLICATIONID:
                            setApplicationId((Number)value);
                            return;
                    case PROFILEOPTIONID:
                            setProfileOptionId((Number)value);
                            return;
                    case PROFILEOPTIONNAME:
                            setProfileOptionName((String)value);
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
                    case WRITEALLOWEDFLAG:
                            setWriteAllowedFlag((String)value);
                            return;
                    case READALLOWEDFLAG:
                            setReadAllowedFlag((String)value);
                            return;
                    case USERCHANGEABLEFLAG:
                            setUserChangeableFlag((String)value);
                            return;
                    case USERVISIBLEFLAG:
                            setUserVisibleFlag((String)value);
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
                    case STARTDATEACTIVE:
                            setStartDateActive((Date)value);
                            return;
                    case SQLVALIDATION:
                            setSqlValidation((String)value);
                            return;
                    case ENDDATEACTIVE:
                            setEndDateActive((Date)value);
                            return;
                    case USERPROFILEOPTIONNAME:
                            setUserProfileOptionName((String)value);
                            return;
                    case DESCRIPTION:
                            setDescription((String)value);
                            return;
                    case SITEVALUE:
                            // Goes to setSiteValue, which fills the slot. Reading the attribute
                            // back still returns the profile store value.
                            setSiteValue((String)value);
                            return;
                    case APPVALUE:
                            setAppValue((String)value);
                            return;
                    case RESPVALUE:
                            setRespValue((String)value);
                            return;
                    case USERVALUE:
                            setUserValue((String)value);
                            return;
                    case APPID:
                            // AppId, RespId, UserId and RespAppId take Strings, unlike the
                            // Number-typed ApplicationId and ProfileOptionId.
                            setAppId((String)value);
                            return;
                    case RESPID:
                            setRespId((String)value);
                            return;
                    case USERID:
                            setUserId((String)value);
                            return;
                    case RESPAPPID:
                            setRespAppId((String)value);
                            return;

                    default:
                            super.setAttrInvokeAccessor(index, value, attrDef);
                            return;
                }
    }

    /**
     * Add locking logic here.
     */
    public void lock()
    {
        // Uses the superclass locking unchanged.
        super.lock();
    }


    /**
     * doDML is called in response to insert, update and delete operations.
     */
    public void doDML(int operation, TransactionEvent e)
    {
        // Insert, update and delete all use the superclass behaviour with no extra statements.
        super.doDML(operation, e);
    }


    /**
     * Reads the site level value of this profile option from the profile store.
     */
    public String getSiteValue()
    {
    // Both casts assume the framework's concrete transaction class and the native profile store.
    // Any other implementation throws ClassCastException here.
    AppsContext appsCtx = ((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    NativeProfileStore profiles = (NativeProfileStore)appsCtx.getProfileStore();

    // The three null arguments select the site level. The value is fetched from the profile store
    // on every call, not from the SITEVALUE slot, so whatever setSiteValue stored is never
    // returned here.
    return profiles.getSpecificProfile(getProfileOptionName(), null,null, null);
    }

    public void setSiteValue(String SiteValue)
    {
    // Stores into the SITEVALUE slot only. getSiteValue does not read that slot, so this value is
    // never seen through the getter.
    setAttributeInternal(SITEVALUE, SiteValue);
    }

    /**
     * The remaining level values and ids are plain stored attributes; none of them consults the
     * profile store.
     */
    public String getAppValue()
    {
        return (String)getAttributeInternal(APPVALUE);
    }

    public void setAppValue(String AppValue)
    {
        setAttributeInternal(APPVALUE, AppValue);
    }

    public String getRespValue()
    {
        return (String)getAttributeInternal(RESPVALUE);
    }

    public void setRespValue(String RespValue)
    {
        setAttributeInternal(RESPVALUE, RespValue);
    }

    public String getUserValue()
    {
        return (String)getAttributeInternal(USERVALUE);
    }

    public void setUserValue(String UserValue)
    {
        setAttributeInternal(USERVALUE, UserValue);
    }

    /**
     * Ids are held as Strings here, though ApplicationId and ProfileOptionId are Numbers. Convert
     * them before comparing.
     */
    public String getAppId()
    {
        return (String)getAttributeInternal(APPID);
    }

    public void setAppId(String AppId)
    {
        setAttributeInternal(APPID, AppId);
    }

    public String getRespId()
    {
        return (String)getAttributeInternal(RESPID);
    }

    public void setRespId(String RespId)
    {
        setAttributeInternal(RESPID, RespId);
    }

    public String getUserId()
    {
        return (String)getAttributeInternal(USERID);
    }

    public void setUserId(String UserId)
    {
        setAttributeInternal(USERID, UserId);
    }

    public String getRespAppId()
    {
        return (String)getAttributeInternal(RESPAPPID);
    }

    public void setRespAppId(String RespAppId)
    {
        setAttributeInternal(RESPAPPID, RespAppId);
    }

  /**
   * Creates the primary key from the application id and profile option id.
   */
  public static Key createPrimaryKey(Number applicationId,
                                     Number profileOptionId) {
      // Values must follow the order of the key attributes in the entity definition: application
      // id first, profile option id second. Swapping the arguments builds a key that matches a
      // different row or none.
      return new Key(new Object[] { applicationId, profileOptionId });
  }
}
