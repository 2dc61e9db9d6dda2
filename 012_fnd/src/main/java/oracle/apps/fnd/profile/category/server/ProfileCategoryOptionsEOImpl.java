package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/*****************************************************************************
 * Table Entity object for the options of a profile category.
 *****************************************************************************/
public class ProfileCategoryOptionsEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes. Each must equal the attribute's position in the entity definition.
   * PROFILECATEGORYEO is the association accessor back to the owning category.
   */
  protected static final int PROFILEOPTIONAPPLICATIONID = 0;
  protected static final int PROFILEOPTIONID = 1;
  protected static final int CATEGORYNAME = 2;
  protected static final int DISPLAYSEQUENCE = 3;
  protected static final int DISPLAYTYPE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int LASTUPDATELOGIN = 9;
  protected static final int APPLICATIONID = 10;
  protected static final int PROFILECATEGORYEO = 11;

  public static final String RCS_ID="$Header: ProfileCategoryOptionsEOImpl.java 120.1 2005/08/16 07:03:45 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ProfileCategoryOptionsEOImpl()
  {
  }
  /**
   * Shared by all instances. It is set once by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Returns the entity definition object
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup runs only on the first call. Synchronization keeps concurrent first calls from
    // racing on the cached field.
    if (mDefinitionObject == null)
    {
       mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
          "oracle.apps.fnd.profile.category.server.ProfileCategoryOptionsEO");
    }

    return mDefinitionObject;
  }


   /**
   * @return ProfileCategoryEntityExpert associated with the EO.
   */
  public static ProfileCategoryEntityExpert getProfileCategoryEntityExpert(OADBTransaction txn)
  {
   // Uses the same expert class as categories. The cast requires this definition to be registered
   // with a ProfileCategoryEntityExpert.
   return (ProfileCategoryEntityExpert)txn.getExpert(getDefinitionObject());
  }


  /**
   * Add attribute defaulting logic here.
   * @param attributeList list of attribute names/values to initialize the row.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  /**
   * Add entity remove logic here.
   */
  public void remove()
  {
    super.remove();
  }


  /**
   * Framework attribute validation runs first. Only an entity that passes it is checked against
   * existing profile options.
   */
  protected void validateEntity()
  {
     // call method to check if the profile is valid
    super.validateEntity();
    // The profile option is identified by the pair (option id, option application id). When
    // ProfileVVO1 returns no row for that pair, the row is rejected and the error is attached to
    // ProfileOptionId with its current value.
    ProfileCategoryEntityExpert expert = getProfileCategoryEntityExpert(getOADBTransaction());
    if(!expert.isProfileValid(getProfileOptionId(), getProfileOptionApplicationId()))

     throw new OAAttrValException(121,
            getEntityDef().getFullName(),
            this.getPrimaryKey(),
            "ProfileOptionId",
             getProfileOptionId(),
            "FND",
            "FA_PROFILE_CAT_INVALID_PROFILE");


  }



    /**
   * @return Package name of table handler
   */
  public String getTableHandlerPackageName()
  {

	 // Table handler package for category option rows.
	 return "FND_PROFILE_CAT_OPTIONS_PKG";
  }


  /**
   * Gets the attribute value for ProfileOptionApplicationId, using the alias name ProfileOptionApplicationId
   * @return the value of ProfileOptionApplicationId
   */
  public Number getProfileOptionApplicationId()
  {
    return (Number)getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ProfileOptionApplicationId
   * @param value value to set the ProfileOptionApplicationId
   */
  public void setProfileOptionApplicationId(Number value)
  {
    setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for ProfileOptionId, using the alias name ProfileOptionId
   * @return the value of ProfileOptionId
   */
  public Number getProfileOptionId()
  {
    return (Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ProfileOptionId
   * @param value value to set the ProfileOptionId
   */
  public void setProfileOptionId(Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * Gets the attribute value for Category, using the alias name CategoryName
   * @return the value of Category
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Category
   * @param value value to set the Category
   */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

  /**
   * Gets the attribute value for DisplaySequence, using the alias name DisplaySequence
   * @return the value of DisplaySequence
   */
  public Number getDisplaySequence()
  {
    return (Number)getAttributeInternal(DISPLAYSEQUENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplaySequence
   * @param value value to set the DisplaySequence
   */
  public void setDisplaySequence(Number value)
  {
    setAttributeInternal(DISPLAYSEQUENCE, value);
  }

  /**
   * Gets the attribute value for DisplayType, using the alias name DisplayType
   * @return the value of DisplayType
   */
  public String getDisplayType()
  {
    return (String)getAttributeInternal(DISPLAYTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayType
   * @param value value to set the DisplayType
   */
  public void setDisplayType(String value)
  {
    setAttributeInternal(DISPLAYTYPE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   * @return the value of CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   * @return the value of CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   * @return the value of LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   * @return the value of LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   * @return the value of LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index ID of the attribute
   * @param attrDef AttributeDefImpl definition object
   * @return the value of the attribute
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case PROFILEOPTIONAPPLICATIONID:
        return getProfileOptionApplicationId();
      case PROFILEOPTIONID:
        return getProfileOptionId();
      case CATEGORYNAME:
        return getCategoryName();
      case DISPLAYSEQUENCE:
        return getDisplaySequence();
      case DISPLAYTYPE:
        return getDisplayType();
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
      case APPLICATIONID:
        return getApplicationId();
      // Readable here, but setAttrInvokeAccessor has no case for it, so generic writes fall
      // through to the superclass. setProfileCategoryEO sets it directly.
      case PROFILECATEGORYEO:
        return getProfileCategoryEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index ID of the attribute
   * @param value value to set for the attribute
   * @param attrDef AttributeDefImpl definition object
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // The casts require a value of the attribute's type. Any other type throws ClassCastException.
    switch (index)
    {
      case PROFILEOPTIONAPPLICATIONID:
        setProfileOptionApplicationId((Number)value);
        return;
      case PROFILEOPTIONID:
        setProfileOptionId((Number)value);
        return;
      case CATEGORYNAME:
        setCategoryName((String)value);
        return;
      case DISPLAYSEQUENCE:
        setDisplaySequence((Number)value);
        return;
      case DISPLAYTYPE:
        setDisplayType((String)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets ProfileCategoryEO entity object.
   * @return the ProfileCategoryEO
   */
  public ProfileCategoryEOImpl getProfileCategoryEO()
  {
    return (ProfileCategoryEOImpl)getAttributeInternal(PROFILECATEGORYEO);
  }

  /**
   * Sets <code>value</code> as the ProfileCategoryEO
   * @param value value to set the ProfileCategoryEO
   */
  public void setProfileCategoryEO(ProfileCategoryEOImpl value)
  {
    setAttributeInternal(PROFILECATEGORYEO, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   * @return the value of ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * @param profileOptionApplicationId key constituent
   * @param profileOptionId key constituent
   * @param categoryName key constituent
   * @param applicationId key constituent
   *
   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(Number profileOptionApplicationId, Number profileOptionId, String categoryName, Number applicationId)
  {
    // The key order is profile option application id, profile option id, category name,
    // application id. It must match the entity definition's key order.
    return new Key(new Object[]{profileOptionApplicationId, profileOptionId, categoryName, applicationId  });
  }


}
