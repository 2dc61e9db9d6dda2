package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity class whose values are read and written by attribute index. Each constant below must
 * equal that attribute's position in the entity definition, since getAttributeInternal and
 * setAttributeInternal look values up by that number.
 */
public class WfEventsVLEOImpl extends OAEntityImpl {
    //
    // The following are hardcoded attribute indexes into the entity object.
    // 
    protected static final int GUID = 0;
    protected static final int NAME = 1;
    protected static final int TYPE = 2;
    protected static final int STATUS = 3;
    protected static final int GENERATEFUNCTION = 4;
    protected static final int OWNERNAME = 5;
    protected static final int OWNERTAG = 6;
    protected static final int CUSTOMIZATIONLEVEL = 7;
    protected static final int LICENSEDFLAG = 8;
    protected static final int DISPLAYNAME = 9;
    /**
     * DESCRIPTION, 10, is the last index, so there are eleven attributes, 0 through 10. Both
     * accessor switches pass any other index to the superclass unchanged.
     */
    protected static final int DESCRIPTION = 10;


    // Revision identifier of this class, recorded with VersionInfo when the class is loaded.
    public static final String RCS_ID = 
        "$Header: WfEventsVLEOImpl.java 120.0 2005/05/07 08:56:03 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

    private static OAEntityDefImpl mDefinitionObject;


    // This is the default constructor (do not remove)
    public WfEventsVLEOImpl() {
    }




    /**
    * Performs dynamic attribute retrieval.  A switch statement is
    * used to provide fast access to the attribute data.
    * @param index the index identifying the attribute
    * @param attrDef the attribute
    */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an index to its typed getter. Case order does not matter, but every constant needs
        // a case. An attribute left out here is handed to the superclass instead of reaching its
        // getter.
        switch (index) {
        case NAME:
            return getName();
        case TYPE:
            return getType();
        case STATUS:
            return getStatus();
        case GENERATEFUNCTION:
            return getGenerateFunction();
        case OWNERNAME:
            return getOwnerName();
        case OWNERTAG:
            return getOwnerTag();
        case CUSTOMIZATIONLEVEL:
            return getCustomizationLevel();
        case GUID:
            return getGuid();
        case LICENSEDFLAG:
            return getLicensedFlag();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        default:

            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
    * Performs dynamic attribute changes.  A switch statement is
    * used to provide fast access to the attribute data.
    * @param index the index identifying the attribute
    * @param value the value to assign to the attribute
    * @param attrDef the attribute
    */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // The casts assume the value already has the attribute's type: a Raw for GUID and a String
        // for every other attribute. A value of another type throws ClassCastException before
        // anything is stored.
        switch (index) {
        case NAME:
            setName((String)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        case GENERATEFUNCTION:
            setGenerateFunction((String)value);
            return;
        case OWNERNAME:
            setOwnerName((String)value);
            return;
        case OWNERTAG:
            setOwnerTag((String)value);
            return;
        case CUSTOMIZATIONLEVEL:
            setCustomizationLevel((String)value);
            return;
        case GUID:
            setGuid((Raw)value);
            return;
        case LICENSEDFLAG:
            setLicensedFlag((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
    /**
       * @return the definition object for this instance class.
       */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The definition is looked up by its full name on the first call and cached for all
        // instances. The method lock stops two threads from both doing the lookup and writing the
        // field.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.WfEventsVLEO");
        }
        return mDefinitionObject;
    }

    /**
       * Gets the attribute value for Guid, using the alias name Guid
       */
    public Raw getGuid() {
        // Raw rather than String, so GUID is the one attribute here whose value is raw bytes; the
        // GUID case in setAttrInvokeAccessor casts to the same type.
        return (Raw)getAttributeInternal(GUID);
    }

    /**
       * Sets <code>value</code> as attribute value for Guid
       */
    public void setGuid(Raw value) {
        setAttributeInternal(GUID, value);
    }

    /**
       * Gets the attribute value for Name, using the alias name Name
       */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    /**
       * Sets <code>value</code> as attribute value for Name
       */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**
       * Gets the attribute value for Type, using the alias name Type
       */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }
    
    /**
       * Sets <code>value</code> as attribute value for Type
       */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }
    
    /**
       * Gets the attribute value for Status, using the alias name Status
       */
    public String getStatus() {
        return (String)getAttributeInternal(STATUS);
    }

    /**
       * Sets <code>value</code> as attribute value for Status
       */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    /**
       * Gets the attribute value for GenerateFunction, using the alias name GenerateFunction
       */
    public String getGenerateFunction() {
        return (String)getAttributeInternal(GENERATEFUNCTION);
    }

    /**
       * Sets <code>value</code> as attribute value for GenerateFunction
       */
    public void setGenerateFunction(String value) {
        setAttributeInternal(GENERATEFUNCTION, value);
    }

    /**
       * Gets the attribute value for OwnerName, using the alias name OwnerName
       */
    public String getOwnerName() {
        return (String)getAttributeInternal(OWNERNAME);
    }

    /**
       * Sets <code>value</code> as attribute value for OwnerName
       */
    public void setOwnerName(String value) {
        setAttributeInternal(OWNERNAME, value);
    }

    /**
       * Gets the attribute value for OwnerTag, using the alias name OwnerTag
       */
    public String getOwnerTag() {
        return (String)getAttributeInternal(OWNERTAG);
    }

    /**
       * Sets <code>value</code> as attribute value for OwnerTag
       */
    public void setOwnerTag(String value) {
        setAttributeInternal(OWNERTAG, value);
    }
    /**
       * Gets the attribute value for CustomizationLevel, using the alias name CustomizationLevel
       */
    public String getCustomizationLevel() {
        return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
    }

    /**
       * Sets <code>value</code> as attribute value for CustomizationLevel
       */
    public void setCustomizationLevel(String value) {
        setAttributeInternal(CUSTOMIZATIONLEVEL, value);
    }

    /**
       * Gets the attribute value for LicensedFlag, using the alias name LicensedFlag
       */
    public String getLicensedFlag() {
        return (String)getAttributeInternal(LICENSEDFLAG);
    }

    /**
       * Sets <code>value</code> as attribute value for LicensedFlag
       */
    public void setLicensedFlag(String value) {
        setAttributeInternal(LICENSEDFLAG, value);
    }

    /**
       * Gets the attribute value for DisplayName, using the alias name DisplayName
       */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
       * Sets <code>value</code> as attribute value for DisplayName
       */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
       * Gets the attribute value for Description, using the alias name Description
       */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
       * Sets <code>value</code> as attribute value for Description
       */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
       * Does nothing; this entity has no CreatedBy attribute.
       */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
    }

    /**
       * Does nothing; this entity has no CreationDate attribute.
       */
    public void setCreationDate(Date value) {
    }

    /**
       * Does nothing; this entity has no LastUpdateDate attribute.
       */
    public void setLastUpdateDate(Date value) {
    }

    /**
       * Does nothing; this entity has no LastUpdatedBy attribute.
       */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    }

    /**
       * Does nothing; this entity has no LastUpdateLogin attribute.
       */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
    }

    /**
       * createPrimaryKey: Creates a key from the given name
       */
    public static Key createPrimaryKey(String name) {
        // The key holds exactly one value, the name; GUID is not part of it. Key values are
        // matched in array order.
        return new Key(new Object[] { name });
    }

}
