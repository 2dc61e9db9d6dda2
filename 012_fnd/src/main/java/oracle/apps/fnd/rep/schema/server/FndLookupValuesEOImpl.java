package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for lookup values. Attributes are stored by position 0 to 35, and the constants
 * below must follow the attribute order of the entity definition loaded in getDefinitionObject.
 * Unlike the lookup types entity, this one has no ROWID attribute, and every declared attribute
 * can be written.
 */
public class FndLookupValuesEOImpl extends OAEntityImpl
{
    /**
     * The first three positions, LookupType, Language and LookupCode, are also the primary key in
     * the order createPrimaryKey builds it.
     */
    protected static final int LOOKUPTYPE = 0;
    protected static final int LANGUAGE = 1;
    protected static final int LOOKUPCODE = 2;
    protected static final int MEANING = 3;
    protected static final int DESCRIPTION = 4;
    protected static final int ENABLEDFLAG = 5;
    protected static final int STARTDATEACTIVE = 6;
    protected static final int ENDDATEACTIVE = 7;
    protected static final int CREATEDBY = 8;
    protected static final int CREATIONDATE = 9;
    protected static final int LASTUPDATEDBY = 10;
    /**
     * LastUpdateLogin is 11 and LastUpdateDate is 12, the reverse of their order in
     * FndLookupTypesEOImpl. Index values belong to each class and cannot be copied between the two
     * entities.
     */
    protected static final int LASTUPDATELOGIN = 11;
    protected static final int LASTUPDATEDATE = 12;
    protected static final int SOURCELANG = 13;
    protected static final int SECURITYGROUPID = 14;
    protected static final int VIEWAPPLICATIONID = 15;
    protected static final int TERRITORYCODE = 16;
    protected static final int ATTRIBUTECATEGORY = 17;
    /**
     * ATTRIBUTE1 through ATTRIBUTE15 fill positions 18 to 32 without a gap. Adding or removing a
     * slot in this run shifts TAG and both leaf-node positions, and both switches below must shift
     * with them.
     */
    protected static final int ATTRIBUTE1 = 18;
    protected static final int ATTRIBUTE2 = 19;
    protected static final int ATTRIBUTE3 = 20;
    protected static final int ATTRIBUTE4 = 21;
    protected static final int ATTRIBUTE5 = 22;
    protected static final int ATTRIBUTE6 = 23;
    protected static final int ATTRIBUTE7 = 24;
    protected static final int ATTRIBUTE8 = 25;
    protected static final int ATTRIBUTE9 = 26;
    protected static final int ATTRIBUTE10 = 27;
    protected static final int ATTRIBUTE11 = 28;
    protected static final int ATTRIBUTE12 = 29;
    protected static final int ATTRIBUTE13 = 30;
    protected static final int ATTRIBUTE14 = 31;
    protected static final int ATTRIBUTE15 = 32;
    protected static final int TAG = 33;
    /**
     * IREPLEAFNODE and LEAFNODE are the last two positions, so 35 is the highest index handled
     * here.
     */
    protected static final int IREPLEAFNODE = 34;
    protected static final int LEAFNODE = 35;

    /**
     * This is the default constructor
     */
    public FndLookupValuesEOImpl()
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
    		mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupValuesEO");
    	}
    	return mDefinitionObject;
    }

    // This is the primary accessor method for attribute: LookupType
    public String getLookupType()
    {
        // LookupType is the first of the three key parts.
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    // This is the primary mutator method for attribute: LookupType
    public void setLookupType(String value)
    {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    // This is the primary accessor method for attribute: Language
    public String getLanguage()
    {
        // Language is part of the key, so one lookup type and code can have a separate row for
        // each language.
        return (String)getAttributeInternal(LANGUAGE);
    }

    // This is the primary mutator method for attribute: Language
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }

    // This is the primary accessor method for attribute: LookupCode
    public String getLookupCode()
    {
        // LookupCode is the last key part. It is unique only together with the lookup type and the
        // language.
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    // This is the primary mutator method for attribute: LookupCode
    public void setLookupCode(String value)
    {
        setAttributeInternal(LOOKUPCODE, value);
    }

    // This is the primary accessor method for attribute: Meaning
    public String getMeaning()
    {
        return (String)getAttributeInternal(MEANING);
    }

    // This is the primary mutator method for attribute: Meaning
    public void setMeaning(String value)
    {
        setAttributeInternal(MEANING, value);
    }

    // This is the primary accessor method for attribute: Description
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    // This is the primary mutator method for attribute: Description
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    // This is the primary accessor method for attribute: EnabledFlag
    public String getEnabledFlag()
    {
        return (String)getAttributeInternal(ENABLEDFLAG);
    }

    // This is the primary mutator method for attribute: EnabledFlag
    public void setEnabledFlag(String value)
    {
        setAttributeInternal(ENABLEDFLAG, value);
    }

    // This is the primary accessor method for attribute: StartDateActive
    public Date getStartDateActive()
    {
        // StartDateActive and EndDateActive are stored as given. This class compares neither one
        // with the other nor with any other date.
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }

    // This is the primary mutator method for attribute: StartDateActive
    public void setStartDateActive(Date value)
    {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    // This is the primary accessor method for attribute: EndDateActive
    public Date getEndDateActive()
    {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }

    // This is the primary mutator method for attribute: EndDateActive
    public void setEndDateActive(Date value)
    {
        setAttributeInternal(ENDDATEACTIVE, value);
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

    // This is the primary accessor method for attribute: SourceLang
    public String getSourceLang()
    {
        return (String)getAttributeInternal(SOURCELANG);
    }

    // This is the primary mutator method for attribute: SourceLang
    public void setSourceLang(String value)
    {
        setAttributeInternal(SOURCELANG, value);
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

    // This is the primary accessor method for attribute: TerritoryCode
    public String getTerritoryCode()
    {
        return (String)getAttributeInternal(TERRITORYCODE);
    }

    // This is the primary mutator method for attribute: TerritoryCode
    public void setTerritoryCode(String value)
    {
        setAttributeInternal(TERRITORYCODE, value);
    }

    // This is the primary accessor method for attribute: AttributeCategory
    public String getAttributeCategory()
    {
        // AttributeCategory and ATTRIBUTE1 to ATTRIBUTE15 are all plain Strings. This class
        // applies no format or value rule to them.
        return (String)getAttributeInternal(ATTRIBUTECATEGORY);
    }

    // This is the primary mutator method for attribute: AttributeCategory
    public void setAttributeCategory(String value)
    {
        setAttributeInternal(ATTRIBUTECATEGORY, value);
    }

    // This is the primary accessor method for attribute: Attribute1
    public String getAttribute1()
    {
        return (String)getAttributeInternal(ATTRIBUTE1);
    }

    // This is the primary mutator method for attribute: Attribute1
    public void setAttribute1(String value)
    {
        setAttributeInternal(ATTRIBUTE1, value);
    }

    // This is the primary accessor method for attribute: Attribute2
    public String getAttribute2()
    {
        return (String)getAttributeInternal(ATTRIBUTE2);
    }

    // This is the primary mutator method for attribute: Attribute2
    public void setAttribute2(String value)
    {
        setAttributeInternal(ATTRIBUTE2, value);
    }

    // This is the primary accessor method for attribute: Attribute3
    public String getAttribute3()
    {
        return (String)getAttributeInternal(ATTRIBUTE3);
    }

    // This is the primary mutator method for attribute: Attribute3
    public void setAttribute3(String value)
    {
        setAttributeInternal(ATTRIBUTE3, value);
    }

    // This is the primary accessor method for attribute: Attribute4
    public String getAttribute4()
    {
        return (String)getAttributeInternal(ATTRIBUTE4);
    }

    // This is the primary mutator method for attribute: Attribute4
    public void setAttribute4(String value)
    {
        setAttributeInternal(ATTRIBUTE4, value);
    }

    // This is the primary accessor method for attribute: Attribute5
    public String getAttribute5()
    {
        return (String)getAttributeInternal(ATTRIBUTE5);
    }

    // This is the primary mutator method for attribute: Attribute5
    public void setAttribute5(String value)
    {
        setAttributeInternal(ATTRIBUTE5, value);
    }

    // This is the primary accessor method for attribute: Attribute6
    public String getAttribute6()
    {
        return (String)getAttributeInternal(ATTRIBUTE6);
    }

    // This is the primary mutator method for attribute: Attribute6
    public void setAttribute6(String value)
    {
        setAttributeInternal(ATTRIBUTE6, value);
    }

    // This is the primary accessor method for attribute: Attribute7
    public String getAttribute7()
    {
        return (String)getAttributeInternal(ATTRIBUTE7);
    }

    // This is the primary mutator method for attribute: Attribute7
    public void setAttribute7(String value)
    {
        setAttributeInternal(ATTRIBUTE7, value);
    }

    // This is the primary accessor method for attribute: Attribute8
    public String getAttribute8()
    {
        return (String)getAttributeInternal(ATTRIBUTE8);
    }

    // This is the primary mutator method for attribute: Attribute8
    public void setAttribute8(String value)
    {
        setAttributeInternal(ATTRIBUTE8, value);
    }

    // This is the primary accessor method for attribute: Attribute9
    public String getAttribute9()
    {
        return (String)getAttributeInternal(ATTRIBUTE9);
    }

    // This is the primary mutator method for attribute: Attribute9
    public void setAttribute9(String value)
    {
        setAttributeInternal(ATTRIBUTE9, value);
    }

    // This is the primary accessor method for attribute: Attribute10
    public String getAttribute10()
    {
        return (String)getAttributeInternal(ATTRIBUTE10);
    }

    // This is the primary mutator method for attribute: Attribute10
    public void setAttribute10(String value)
    {
        setAttributeInternal(ATTRIBUTE10, value);
    }

    // This is the primary accessor method for attribute: Attribute11
    public String getAttribute11()
    {
        return (String)getAttributeInternal(ATTRIBUTE11);
    }

    // This is the primary mutator method for attribute: Attribute11
    public void setAttribute11(String value)
    {
        setAttributeInternal(ATTRIBUTE11, value);
    }

    // This is the primary accessor method for attribute: Attribute12
    public String getAttribute12()
    {
        return (String)getAttributeInternal(ATTRIBUTE12);
    }

    // This is the primary mutator method for attribute: Attribute12
    public void setAttribute12(String value)
    {
        setAttributeInternal(ATTRIBUTE12, value);
    }

    // This is the primary accessor method for attribute: Attribute13
    public String getAttribute13()
    {
        return (String)getAttributeInternal(ATTRIBUTE13);
    }

    // This is the primary mutator method for attribute: Attribute13
    public void setAttribute13(String value)
    {
        setAttributeInternal(ATTRIBUTE13, value);
    }

    // This is the primary accessor method for attribute: Attribute14
    public String getAttribute14()
    {
        return (String)getAttributeInternal(ATTRIBUTE14);
    }

    // This is the primary mutator method for attribute: Attribute14
    public void setAttribute14(String value)
    {
        setAttributeInternal(ATTRIBUTE14, value);
    }

    // This is the primary accessor method for attribute: Attribute15
    public String getAttribute15()
    {
        return (String)getAttributeInternal(ATTRIBUTE15);
    }

    // This is the primary mutator method for attribute: Attribute15
    public void setAttribute15(String value)
    {
        setAttributeInternal(ATTRIBUTE15, value);
    }

    // This is the primary accessor method for attribute: Tag
    public String getTag()
    {
        return (String)getAttributeInternal(TAG);
    }

    // This is the primary mutator method for attribute: Tag
    public void setTag(String value)
    {
        setAttributeInternal(TAG, value);
    }

  /**
   * Routes a read by position to its typed getter. Every position from 0 to 35 has a case here, so
   * only other indices reach the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                                AttributeDefImpl attrDef) throws Exception
    {
        switch (index) {
        case LOOKUPTYPE: 
            return getLookupType();
        case LANGUAGE: 
            return getLanguage();
        case LOOKUPCODE: 
            return getLookupCode();
        case MEANING: 
            return getMeaning();
        case DESCRIPTION: 
            return getDescription();
        case ENABLEDFLAG: 
            return getEnabledFlag();
        case STARTDATEACTIVE: 
            return getStartDateActive();
        case ENDDATEACTIVE: 
            return getEndDateActive();
        case CREATEDBY: 
            return getCreatedBy();
        case CREATIONDATE: 
            return getCreationDate();
        case LASTUPDATEDBY: 
            return getLastUpdatedBy();
        case LASTUPDATELOGIN: 
            return getLastUpdateLogin();
        case LASTUPDATEDATE: 
            return getLastUpdateDate();
        case SOURCELANG: 
            return getSourceLang();
        case SECURITYGROUPID: 
            return getSecurityGroupId();
        case VIEWAPPLICATIONID: 
            return getViewApplicationId();
        case TERRITORYCODE: 
            return getTerritoryCode();
        case ATTRIBUTECATEGORY: 
            return getAttributeCategory();
        case ATTRIBUTE1: 
            return getAttribute1();
        case ATTRIBUTE2: 
            return getAttribute2();
        case ATTRIBUTE3: 
            return getAttribute3();
        case ATTRIBUTE4: 
            return getAttribute4();
        case ATTRIBUTE5: 
            return getAttribute5();
        case ATTRIBUTE6: 
            return getAttribute6();
        case ATTRIBUTE7: 
            return getAttribute7();
        case ATTRIBUTE8: 
            return getAttribute8();
        case ATTRIBUTE9: 
            return getAttribute9();
        case ATTRIBUTE10: 
            return getAttribute10();
        case ATTRIBUTE11: 
            return getAttribute11();
        case ATTRIBUTE12: 
            return getAttribute12();
        case ATTRIBUTE13: 
            return getAttribute13();
        case ATTRIBUTE14: 
            return getAttribute14();
        case ATTRIBUTE15: 
            return getAttribute15();
        case TAG: 
            return getTag();
        // The leaf-node cases must stay in step with the constants at 34 and 35. A mismatch
        // returns one flag's value for the other.
        case IREPLEAFNODE: 
            return getIrepLeafNode();
        case LEAFNODE: 
            return getLeafNode();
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
        case LOOKUPTYPE: 
            // The three key parts can be written like any other attribute through this switch.
            setLookupType((String)value);
            return;
        case LANGUAGE: 
            setLanguage((String)value);
            return;
        case LOOKUPCODE: 
            setLookupCode((String)value);
            return;
        case MEANING: 
            setMeaning((String)value);
            return;
        case DESCRIPTION: 
            setDescription((String)value);
            return;
        case ENABLEDFLAG: 
            setEnabledFlag((String)value);
            return;
        case STARTDATEACTIVE: 
            setStartDateActive((Date)value);
            return;
        case ENDDATEACTIVE: 
            setEndDateActive((Date)value);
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
        case LASTUPDATELOGIN: 
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE: 
            setLastUpdateDate((Date)value);
            return;
        case SOURCELANG: 
            setSourceLang((String)value);
            return;
        case SECURITYGROUPID: 
            setSecurityGroupId((oracle.jbo.domain.Number)value);
            return;
        case VIEWAPPLICATIONID: 
            setViewApplicationId((oracle.jbo.domain.Number)value);
            return;
        case TERRITORYCODE: 
            setTerritoryCode((String)value);
            return;
        case ATTRIBUTECATEGORY: 
            setAttributeCategory((String)value);
            return;
        case ATTRIBUTE1: 
            setAttribute1((String)value);
            return;
        case ATTRIBUTE2: 
            setAttribute2((String)value);
            return;
        case ATTRIBUTE3: 
            setAttribute3((String)value);
            return;
        case ATTRIBUTE4: 
            setAttribute4((String)value);
            return;
        case ATTRIBUTE5: 
            setAttribute5((String)value);
            return;
        case ATTRIBUTE6: 
            setAttribute6((String)value);
            return;
        case ATTRIBUTE7: 
            setAttribute7((String)value);
            return;
        case ATTRIBUTE8: 
            setAttribute8((String)value);
            return;
        case ATTRIBUTE9: 
            setAttribute9((String)value);
            return;
        case ATTRIBUTE10: 
            setAttribute10((String)value);
            return;
        case ATTRIBUTE11: 
            setAttribute11((String)value);
            return;
        case ATTRIBUTE12: 
            setAttribute12((String)value);
            return;
        case ATTRIBUTE13: 
            setAttribute13((String)value);
            return;
        case ATTRIBUTE14: 
            setAttribute14((String)value);
            return;
        case ATTRIBUTE15: 
            setAttribute15((String)value);
            return;
        case TAG: 
            setTag((String)value);
            return;
        // Both leaf-node flags are Strings, so the cast here has the same rule as the other String
        // cases.
        case IREPLEAFNODE: 
            setIrepLeafNode((String)value);
            return;
        case LEAFNODE: 
            setLeafNode((String)value);
            return;
        // Every declared position has a case above, so only indices beyond 35 are passed to the
        // superclass.
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    //  Generated Method - getIrepLeafNode()
    public String getIrepLeafNode()
    {
        return (String)getAttributeInternal(IREPLEAFNODE);
    }

    //  Generated Method - setIrepLeafNode()
    public void setIrepLeafNode(String value)
    {
        setAttributeInternal(IREPLEAFNODE, value);
    }



    //  Generated Method - getLeafNode()
    public String getLeafNode()
    {
        return (String)getAttributeInternal(LEAFNODE);
    }

    //  Generated Method - setLeafNode()
    public void setLeafNode(String value)
    {
        setAttributeInternal(LEAFNODE, value);
    }





    //  Generated Method - createPrimaryKey()
    // This method is a method to return a key object 
    // initialised with the primary key of the object. 
	public static Key createPrimaryKey( String lookupType,String language,String lookupCode )
	{
		// Values must follow the key order, lookup type then language then lookup code. Swapping
		// language and code still builds a Key without error, but it matches no row.
		return new Key(new Object[] { lookupType, language, lookupCode });
	}


    /**
     *   Version
     */
    public static final String RCS_ID = "$Header: FndLookupValuesEOImpl.java 120.0 2005/05/07 08:55:46 builder noship $";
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
