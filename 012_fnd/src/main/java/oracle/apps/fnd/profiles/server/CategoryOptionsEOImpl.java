package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------------
public class CategoryOptionsEOImpl extends OATLEntityImpl 
{
// ---------------------------------------------------------------------------

  public static final String RCS_ID=
     "$Header: CategoryOptionsEOImpl.java 120.0 2005/05/07 10:43:46 appldev noship $";
  /**
   * Evaluated once when the class is initialised, so the version header is recorded once per class
   * load.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**
   * These indexes must follow the attribute order of the CategoryOptionsEO definition.
   * getAttributeInternal, setAttributeInternal and both switch methods address attributes only by
   * these numbers. If the definition is reordered without updating them, every accessor reads the
   * wrong slot.
   */
  protected static final int ROWID = 0;
  protected static final int PROFILEOPTIONAPPLICATIONID = 1;
  protected static final int PROFILEOPTIONID = 2;
  protected static final int CATEGORYNAME = 3;
  protected static final int DISPLAYSEQUENCE = 4;
  protected static final int DISPLAYTYPE = 5;
  protected static final int LASTUPDATEDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int CREATIONDATE = 8;
  protected static final int CREATEDBY = 9;
  protected static final int LASTUPDATELOGIN = 10;
  protected static final int DESCRIPTIONOVERRIDE = 11;
  protected static final int PROFILENAME = 12;
  /**
   * Shared by every instance of the entity. It is filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

 /**
  * This is the default constructor (do not remove)
  */
  public CategoryOptionsEOImpl()
  {
  }

 /**
  * Gets Definition object for this entity.
  */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first callers perform the lookup once and all see
    // the same cached definition.
    if (mDefinitionObject == null)
    {
      // The full definition name must match the entity's XML definition. The cast assumes that
      // definition is backed by OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl
        .findDefObject("oracle.apps.fnd.profiles.server.CategoryOptionsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Returned to the framework as the table handler package for this entity. Renaming the database
   * package requires changing this string.
   */
  public String getTableHandlerPackageName()
  {
    return "FND_PROFILE_CAT_OPTIONS_PKG";
  }

 /**
  * Gets the attribute value for the RowID, using the alias name RowId
  */
  public RowID getRowId()
  {
    return (RowID)getAttributeInternal(ROWID);
  }

 /**
  * Sets <code>value</code> as the attribute value for the RowID
  */
  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

 /**
  * Gets the attribute value for PROFILE_OPTION_APPLICATION_ID, using the alias name ProfileOptionApplicationId
  */
  public Number getProfileOptionApplicationId()
  {
    return (Number)getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
  }

 /**
  * Sets <code>value</code> as the attribute value for PROFILE_OPTION_APPLICATION_ID
  */
  public void setProfileOptionApplicationId(Number value)
  {
    setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
  }


 /**
  * Gets the attribute value for PROFILE_OPTION_ID, using the alias name ProfileOptionId
  */
  public Number getProfileOptionId()
  {
    return (Number)getAttributeInternal(PROFILEOPTIONID);
  }

 /**
  * Sets <code>value</code> as the attribute value for PROFILE_OPTION_ID
  */
  public void setProfileOptionId(Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

 /**
  * Gets the attribute value for CATEGORY_NAME, using the alias name CategoryName
  */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

 /**
  * Sets <code>value</code> as the attribute value for CATEGORY_NAME
  */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

 /**
  * Gets the attribute value for DISPLAY_SEQUENCE, using the alias name DisplaySequence
  */
  public Number getDisplaySequence()
  {
    return (Number)getAttributeInternal(DISPLAYSEQUENCE);
  }

 /**
  * Sets <code>value</code> as the attribute value for DISPLAY_SEQUENCE
  */
  public void setDisplaySequence(Number value)
  {
    setAttributeInternal(DISPLAYSEQUENCE, value);
  }

 /**
  * Gets the attribute value for DISPLAY_TYPE, using the alias name DisplayType
  */
  public String getDisplayType()
  {
    return (String)getAttributeInternal(DISPLAYTYPE);
  }

 /**
  * Sets <code>value</code> as the attribute value for DISPLAY_TYPE
  */
  public void setDisplayType(String value)
  {
    setAttributeInternal(DISPLAYTYPE, value);
  }

 /**
  * Gets the attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate
  */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

 /**
  * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE
  */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

 /**
  * Gets the attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy
  */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

 /**
  * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY
  */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

 /**
  * Gets the attribute value for CREATION_DATE, using the alias name CreationDate
  */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

 /**
  * Sets <code>value</code> as the attribute value for CREATION_DATE
  */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

 /**
  * Gets the attribute value for CREATED_BY, using the alias name CreatedBy
  */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

 /**
  * Sets <code>value</code> as the attribute value for CREATED_BY
  */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

 /**
  * Gets the attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
  */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

 /**
  * Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN
  */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

 /**
  * Gets the attribute value for DESCRIPTION_OVERRIDE, using the alias name DescriptionOverride
  */
  public String getDescriptionOverride()
  {
    return (String)getAttributeInternal(DESCRIPTIONOVERRIDE);
  }

 /**
  * Sets <code>value</code> as the attribute value for DESCRIPTION_OVERRIDE
  */
  public void setDescriptionOverride(String value)
  {
    setAttributeInternal(DESCRIPTIONOVERRIDE, value);
  }

 /**
  * getAttrInvokeAccessor: generated method. Used to get the value of attribute
  * using the attribute index value
  */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Indexes not listed fall through to the
    // superclass. A new attribute needs a constant, accessors and a case here and in
    // setAttrInvokeAccessor.
    switch (index)
    {
      case ROWID:
        return getRowId();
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
      case DESCRIPTIONOVERRIDE:
        return getDescriptionOverride();
      case PROFILENAME :
        return getProfileName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

 /**
  * setAttrInvokeAccessor: generated method. Used to set the value of attribute
  * using the attribute index value
  */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts the value to the attribute's declared type. A value of another type throws
    // ClassCastException, while null passes through any cast.
    switch (index)
    {
      case ROWID:
        setRowId((RowID)value);
        return;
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
      case DESCRIPTIONOVERRIDE:
        setDescriptionOverride((String)value);
        return;
      case PROFILENAME :
        setProfileName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * ProfileName uses index 12, the last index of this entity. Its accessors follow the same
   * pattern as the others.
   */
  public String getProfileName()
  {
    return (String)getAttributeInternal(PROFILENAME);
  }

  public void setProfileName(String value)
  {
    setAttributeInternal(PROFILENAME, value);
  }

  /**
   * 
   * This is the primary key method for this Entity.
   * It returns the primary key as a Key object which is a list of
   * attribute values which uniquely identify a row in the database.
   */
  public static Key createPrimaryKey(Number profileOptionApplicationId,Number profileOptionId,String categoryName)
  {
    // The key values must appear in this order: application id, option id, category name. Key
    // lookups compare values by position, so swapping the two numbers finds a different row or
    // none.
    return new Key(new Object[]{profileOptionApplicationId
                               ,profileOptionId
                               ,categoryName});
  }

  /**
   * Only delegates to the superclass. Defaults for a new row would be set after this call, once
   * the attributes from attributeList are applied.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  /**
   * Only delegates to the superclass, which marks the entity for deletion.
   */
  public void remove()
  {
    super.remove();
  }
}
