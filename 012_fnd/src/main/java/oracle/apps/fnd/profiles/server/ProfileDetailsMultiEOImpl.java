package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * An EO class for profile details multi page.
 */
public class ProfileDetailsMultiEOImpl extends OAEntityImpl
{
  /**
   * The header string is registered with VersionInfo once, when the class is loaded.
   */
  public static final String RCS_ID="$Header: ProfileDetailsMultiEOImpl.java 120.0 2005/05/07 10:44:15 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");


    /**
     * Attribute indexes used by getAttributeInternal and setAttributeInternal. They must follow
     * the attribute order of the ProfileDetailsMultiEO definition. The two switch statements below
     * map each index to its typed accessor, and any index past 14 goes to the superclass.
     */
    protected static final int APPLICATIONID = 0;
    protected static final int TYPE = 1;
    protected static final int ID = 2;
    protected static final int RESPAPPID = 3;
    protected static final int VALUE = 4;
    protected static final int PROFILEOPTIONNAME = 5;
    protected static final int LASTUPDATEDATE = 6;
    protected static final int LASTUPDATEDBY = 7;
    protected static final int CREATIONDATE = 8;
    protected static final int CREATEDBY = 9;
    protected static final int LASTUPDATELOGIN = 10;
    protected static final int SQLVALIDATION = 11;
    protected static final int DERIVEDOPTION = 12;
    protected static final int DERIVEDVALUE = 13;
    protected static final int UPDATED = 14;

    /**
     * Loaded on first use and then shared by all rows of this entity.
     */
    private static OAEntityDefImpl mDefinitionObject;

    public static synchronized EntityDefImpl getDefinitionObject()
    {
      // The method is synchronized, so concurrent first calls look the definition up only once. If
      // the lookup yields null, the next call tries again.
      if (mDefinitionObject == null)
          mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.profiles.server.ProfileDetailsMultiEO");
        return mDefinitionObject;
    }


    public void create(AttributeList attributeList)
    {
        // Adds nothing to the framework's creation. The details view builds its rows through
        // createRow and sets every attribute itself.
        super.create(attributeList);
    }

    /**
     * Called for deleting the entity from the database.
     */
    public void remove()
    {
        // Removing a row writes nothing to the database, because doDML ignores DML_DELETE. The
        // details view relies on this when it empties itself before a new query.
        super.remove();
    }

    /**
     * A row of this EO is never locked, so this does nothing.
     */
    public void lock()
    {
    }

    /**
     * Saves the profile values through the profile store.
     */
    public void doDML(int ip_operation, TransactionEvent ip_e)
    {
        // Note: There should be no call to super.doDML(), since
        // all the work is done here.
        if(ip_operation == DML_INSERT && getUpdated().equals("Y"))
        {
            // Save data via profile save methods.
            //
            oracle.apps.fnd.framework.server.OADBTransactionImpl trx =
              (oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction();
            // The profile store performs the write, not this entity's table mapping. The cast is
            // needed to reach saveSpecificProfile.
            AppsContext appsCtx = trx.getAppsContext();
            NativeProfileStore profiles = (NativeProfileStore)appsCtx.getProfileStore();

            // Convert display value to internal value before
            // saving to database (where internal value is stored).
            String internalValue;
            // With validation SQL present, Value holds the text shown to the user. It must be
            // turned into the stored internal value before saving.
            if ( getSqlValidation() != null )
            {
                // Any conversion failure is reported against the Value attribute as
                // InvalidValueUseLov. The exception is thrown before any save, so neither the main
                // option nor the derived option is written.
                try {
                    internalValue = LookupUtils.getInternalValue(
                                      appsCtx,
                                      getValue(),
                                      getProfileOptionName(), 
                                      getSqlValidation() );
                } catch (Exception e1) {
                    // The value is not accepted by the validation SQL.
                    throw new OAAttrValException(121,
                                    this.getEntityDef().getFullName(), 
                                    this.getPrimaryKey(), "Value",
                                    getValue(), "FND", "InvalidValueUseLov");
                }
            }
            else //~ no validation SQL
            {
                // Without validation SQL, the display and internal values are the same string.
                internalValue = getValue();
            }
            // Type, Id and RespAppId select the level. For example, a responsibility row passes
            // Type RESP, the responsibility id and its application id. User, application and site
            // rows pass an empty RespAppId. The main option is saved before the derived one, so if
            // the second save fails, the first has already been handed to the store.
            profiles.saveSpecificProfile(getProfileOptionName(),
                                         internalValue,
                                         getType(),
                                         getId(),
                                         getRespAppId());
            // If the profile option has a dervied profile
            // in it's validation SQL, save it along.
            if ( null != getDerivedOption() )
            {
                // The derived value is saved as it stands, without lookup conversion, at the same
                // level as the main option.
                profiles.saveSpecificProfile(getDerivedOption(),
                                             getDerivedValue(),
                                             getType(),
                                             getId(),
                                             getRespAppId());
            }
        }

        // Updates, deletes and inserts whose Updated flag is not Y end here without writing
        // anything. An insert requires Updated to be non-null, since it is compared with equals.
        return;
    }


    /**
     * Access the attribute base on the attribute number.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
      // Maps attribute indexes to the typed getters. Indexes outside 0 to 14 are left to the
      // superclass.
      switch (index)
      {
        case APPLICATIONID:
          return getApplicationId();
        case TYPE:
          return getType();
        case ID:
          return getId();
        case RESPAPPID:
          return getRespAppId();
        case VALUE:
          return getValue();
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
        case SQLVALIDATION:
          return getSqlValidation();
        case DERIVEDOPTION:
          return getDerivedOption();
        case DERIVEDVALUE:
          return getDerivedValue();
        case UPDATED:
          return getUpdated();
        default:
          return super.getAttrInvokeAccessor(index, attrDef);
      }
    }
    /**
     * Set the attribute value
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
      // Each cast fixes the type a caller must pass. ApplicationId, LastUpdatedBy, CreatedBy and
      // LastUpdateLogin take jbo Number, the two dates take jbo Date, and the rest take String. A
      // value of any other type throws ClassCastException.
      switch (index)
      {
        case APPLICATIONID:
          setApplicationId((oracle.jbo.domain.Number)value);
          return;
        case TYPE:
          setType((String)value);
          return;
        case ID:
          setId((String)value);
          return;
        case RESPAPPID:
          setRespAppId((String)value);
          return;
        case VALUE:
          setValue((String)value);
          return;
        case PROFILEOPTIONNAME:
          setProfileOptionName((String)value);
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
        case SQLVALIDATION:
          setSqlValidation((String)value);
          return;
        case DERIVEDOPTION:
          setDerivedOption((String)value);
          return;
        case DERIVEDVALUE:
          setDerivedValue((String)value);
          return;
        case UPDATED:
          setUpdated((String)value);
          return;
        default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
    }


    /**
     * Gets the attribute value for ApplicationId, using the alias name ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId, using the alias name ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for Type, using the alias name Type
     */
    public java.lang.String getType()
    {
        return (java.lang.String)getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for Type, using the alias name Type
     */
    public void setType(java.lang.String value)
    {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for Id, using the alias name Id
     */
    public java.lang.String getId()
    {
        // Holds the id of the row's level as text: user, responsibility or application. The
        // details view leaves it empty for the site row.
        return (java.lang.String)getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as attribute value for Id, using the alias name Id
     */
    public void setId(java.lang.String value)
    {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the attribute value for RespAppId, using the alias name RespAppId
     */
    public java.lang.String getRespAppId()
    {
        return (java.lang.String)getAttributeInternal(RESPAPPID);
    }

    /**
     * Sets <code>value</code> as attribute value for RespAppId, using the alias name RespAppId
     */
    public void setRespAppId(java.lang.String value)
    {
        setAttributeInternal(RESPAPPID, value);
    }

    /**
     * Gets the attribute value for Value, using the alias name Value
     */
    public java.lang.String getValue()
    {
        return (java.lang.String)getAttributeInternal(VALUE);
    }

    /**
     * Sets <code>value</code> as attribute value for Value, using the alias name Value
     */
    public void setValue(java.lang.String value)
    {
        setAttributeInternal(VALUE, value);
    }

    /**
     * Gets the attribute value for ProfileOptionName, using the alias name ProfileOptionName
     */
    public java.lang.String getProfileOptionName()
    {
        return (java.lang.String)getAttributeInternal(PROFILEOPTIONNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ProfileOptionName, using the alias name ProfileOptionName
     */
    public void setProfileOptionName(java.lang.String value)
    {
        setAttributeInternal(PROFILEOPTIONNAME, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate, using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate, using the alias name CreationDate
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CreatedBy, using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy, using the alias name CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for SqlValidation, using the alias name SqlValidation
     */
    public java.lang.String getSqlValidation()
    {
        // Null means doDML stores Value unchanged. Otherwise doDML converts Value through
        // LookupUtils before saving.
        return (java.lang.String)getAttributeInternal(SQLVALIDATION);
    }

    /**
     * Sets <code>value</code> as attribute value for SqlValidation, using the alias name SqlValidation
     */
    public void setSqlValidation(java.lang.String value)
    {
        setAttributeInternal(SQLVALIDATION, value);
    }

    /**
     * Gets the attribute value for DerivedOption, using the alias name DerivedOption
     */
    public java.lang.String getDerivedOption()
    {
        // When not null, doDML also saves DerivedValue under this option name, at the same level
        // as the main value.
        return (java.lang.String)getAttributeInternal(DERIVEDOPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for DerivedOption, using the alias name DerivedOption
     */
    public void setDerivedOption(java.lang.String value)
    {
        setAttributeInternal(DERIVEDOPTION, value);
    }

    /**
     * Gets the attribute value for DerivedValue, using the alias name DerivedValue
     */
    public java.lang.String getDerivedValue()
    {
        return (java.lang.String)getAttributeInternal(DERIVEDVALUE);
    }

    /**
     * Sets <code>value</code> as attribute value for DerivedValue, using the alias name DerivedValue
     */
    public void setDerivedValue(java.lang.String value)
    {
        setAttributeInternal(DERIVEDVALUE, value);
    }

    /**
     * Gets the attribute value for Updated, using the alias name Updated
     */
    public java.lang.String getUpdated()
    {
        // Y marks a row whose value doDML must save. The details view creates every row with N.
        return (java.lang.String)getAttributeInternal(UPDATED);
    }

    /**
     * Sets <code>value</code> as attribute value for Updated, using the alias name Updated
     */
    public void setUpdated(java.lang.String value)
    {
        setAttributeInternal(UPDATED, value);
    }

    /**
     * Creates a Key with Primary key attribute values
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId)
    {
        // The key holds ApplicationId only. The details view fills it with a fixed slot per level:
        // USER 0, RESP 1, APPL 2, SITE 3. This allows at most one row per level at a time.
        return new Key(new Object[] {applicationId
                       });
    }




}
