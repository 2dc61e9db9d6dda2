package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for lookup types. Each attribute is stored by position, so the index constants
 * below must follow the attribute order of the entity definition loaded in getDefinitionObject.
 */
public class FndLookupTypesEOImpl extends OAEntityImpl
{
    /**
     * Positions 0 to 12 are passed straight to getAttributeInternal and setAttributeInternal.
     * Renumbering one without changing the definition makes its accessors read and write another
     * attribute's slot.
     */
    protected static final int APPLICATIONID = 0;
    protected static final int LOOKUPTYPE = 1;
    protected static final int CUSTOMIZATIONLEVEL = 2;
    protected static final int CREATEDBY = 3;
    protected static final int CREATIONDATE = 4;
    protected static final int LASTUPDATEDBY = 5;
    protected static final int LASTUPDATEDATE = 6;
    protected static final int LASTUPDATELOGIN = 7;
    protected static final int SECURITYGROUPID = 8;
    protected static final int VIEWAPPLICATIONID = 9;
    protected static final int IREPASSIGNLEAFONLY = 10;
    /**
     * ROWID sits between the two leaf-only flags, so IREPASSIGNLEAFONLY is 10 and ASSIGNLEAFONLY
     * is 12, not 11.
     */
    protected static final int ROWID = 11;
    protected static final int ASSIGNLEAFONLY = 12;

    /**
     * This is the default constructor
     */
    public FndLookupTypesEOImpl()
    {
    }

    //  Generated Method - getDefinitionObject()
    // This method is a method to return 
    // the dictionary object (EntityDefImpl) 
    public static synchronized EntityDefImpl getDefinitionObject()
    {

    	// The method is synchronized, so two threads making the first call cannot both run the
    	// lookup. Every later call returns the cached definition.
    	if( mDefinitionObject == null )
    	{
    		// The name must match the entity definition exactly. If the found object is not an
    		// OAEntityDefImpl, the cast throws ClassCastException.
    		mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupTypesEO");
    	}
    	return mDefinitionObject;
    }

    // This is the primary accessor method for attribute: ApplicationId
    public oracle.jbo.domain.Number getApplicationId()
    {
        // ApplicationId is the first part of the primary key, and LookupType is the second.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    // This is the primary mutator method for attribute: ApplicationId
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    // This is the primary accessor method for attribute: LookupType
    public String getLookupType()
    {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    // This is the primary mutator method for attribute: LookupType
    public void setLookupType(String value)
    {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    // This is the primary accessor method for attribute: CustomizationLevel
    public String getCustomizationLevel()
    {
        return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
    }

    // This is the primary mutator method for attribute: CustomizationLevel
    public void setCustomizationLevel(String value)
    {
        setAttributeInternal(CUSTOMIZATIONLEVEL, value);
    }

    // This is the primary accessor method for attribute: CreatedBy
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    // This is the primary mutator method for attribute: CreatedBy
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    // This is the primary accessor method for attribute: CreationDate
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    // This is the primary mutator method for attribute: CreationDate
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    // This is the primary accessor method for attribute: LastUpdatedBy
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    // This is the primary mutator method for attribute: LastUpdatedBy
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    // This is the primary accessor method for attribute: LastUpdateDate
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    // This is the primary mutator method for attribute: LastUpdateDate
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    // This is the primary accessor method for attribute: LastUpdateLogin
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    // This is the primary mutator method for attribute: LastUpdateLogin
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    // This is the primary accessor method for attribute: SecurityGroupId
    public oracle.jbo.domain.Number getSecurityGroupId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
    }

    // This is the primary mutator method for attribute: SecurityGroupId
    public void setSecurityGroupId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    // This is the primary accessor method for attribute: ViewApplicationId
    public oracle.jbo.domain.Number getViewApplicationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(VIEWAPPLICATIONID);
    }

    // This is the primary mutator method for attribute: ViewApplicationId
    public void setViewApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(VIEWAPPLICATIONID, value);
    }

    // This is the primary accessor method for attribute: RowID
    public RowID getRowID()
    {
        // RowID has a getter but no setter, and setAttrInvokeAccessor has no ROWID case.
        return (RowID)getAttributeInternal(ROWID);
    }

  /**
   * Routes a read by position to its typed getter. Any position outside 0 to 12 goes to the
   * superclass.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                                AttributeDefImpl attrDef) throws Exception
    {
        switch (index) {
        case APPLICATIONID: 
            return getApplicationId();
        case LOOKUPTYPE: 
            return getLookupType();
        case CUSTOMIZATIONLEVEL: 
            return getCustomizationLevel();
        case CREATEDBY: 
            return getCreatedBy();
        case CREATIONDATE: 
            return getCreationDate();
        case LASTUPDATEDBY: 
            return getLastUpdatedBy();
        case LASTUPDATEDATE: 
            return getLastUpdateDate();
        case LASTUPDATELOGIN: 
            return getLastUpdateLogin();
        case SECURITYGROUPID: 
            return getSecurityGroupId();
        case VIEWAPPLICATIONID: 
            return getViewApplicationId();
        case IREPASSIGNLEAFONLY: 
            return getIrepAssignLeafOnly();
        case ROWID: 
            return getRowID();
        case ASSIGNLEAFONLY: 
            return getAssignLeafOnly();
        default: 
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Casts the value to the attribute's type before calling its setter, so a value of another
     * type throws ClassCastException before anything is stored. A null passes the cast and reaches
     * the setter as null.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                AttributeDefImpl attrDef) throws Exception
    {
        switch (index) {
        case APPLICATIONID: 
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case LOOKUPTYPE: 
            setLookupType((String)value);
            return;
        case CUSTOMIZATIONLEVEL: 
            setCustomizationLevel((String)value);
            return;
        case CREATEDBY: 
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE: 
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY: 
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE: 
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN: 
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case SECURITYGROUPID: 
            setSecurityGroupId((oracle.jbo.domain.Number)value);
            return;
        case VIEWAPPLICATIONID: 
            setViewApplicationId((oracle.jbo.domain.Number)value);
            return;
        case IREPASSIGNLEAFONLY: 
            setIrepAssignLeafOnly((String)value);
            return;
        case ASSIGNLEAFONLY: 
            setAssignLeafOnly((String)value);
            return;
        // ROWID (11) also lands here, because it has no setter case above.
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    //  Generated Method - getIrepAssignLeafOnly()
    public String getIrepAssignLeafOnly()
    {
        return (String)getAttributeInternal(IREPASSIGNLEAFONLY);
    }

    //  Generated Method - setIrepAssignLeafOnly()
    public void setIrepAssignLeafOnly(String value)
    {
        setAttributeInternal(IREPASSIGNLEAFONLY, value);
    }



    //  Generated Method - getAssignLeafOnly()
    public String getAssignLeafOnly()
    {
        return (String)getAttributeInternal(ASSIGNLEAFONLY);
    }

    //  Generated Method - setAssignLeafOnly()
    public void setAssignLeafOnly(String value)
    {
        setAttributeInternal(ASSIGNLEAFONLY, value);
    }





    //  Generated Method - createPrimaryKey()
    // This method is a method to return a key object 
    // initialised with the primary key of the object. 
	public static Key createPrimaryKey( oracle.jbo.domain.Number applicationId,String lookupType )
	{
		// Values must follow the key order, application id then lookup type. Swapping them still
		// builds a Key but matches no row.
		return new Key(new Object[] { applicationId, lookupType });
	}


    /**
     *   Version
     */
    public static final String RCS_ID = "$Header: FndLookupTypesEOImpl.java 120.0 2005/05/07 08:55:44 builder noship $";
    /**
     * Records this class version with the framework
     * once the class has been loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID ,"oracle.apps.fnd.rep.schema.server");



    /**
     * Null until the first getDefinitionObject call, then shared by all instances of this class.
     */
    private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;
}
