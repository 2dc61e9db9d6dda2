package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/*****************************************************************************
 * Table Entity object for profile categories.
 *****************************************************************************/
public class ProfileCategoryEOImpl extends OATLEntityImpl
{
  /**
   * Attribute indexes. Each must equal the attribute's position in the entity definition, because
   * getAttributeInternal and both accessor switches use these numbers directly.
   * PROFILECATEGORYOPTIONSEO is the association accessor to the option rows.
   */
  public static final int ROWID1 = 0;
  public static final int CREATEDBY = 1;
  public static final int LASTUPDATELOGIN = 2;
  public static final int APPLICATIONID = 3;
  public static final int NAME = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int DESCRIPTION = 8;
  public static final int ENABLED = 9;
  public static final int DISPLAYNAME = 10;
  public static final int PROFILECATEGORYOPTIONSEO = 11;

  public static final String RCS_ID="$Header: ProfileCategoryEOImpl.java 120.4.12010000.2 2009/08/14 10:21:12 jdoe ship $";
  /**
   * Evaluated once, when the class loads, and records RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ProfileCategoryEOImpl()
  {
  }

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Returns the entity definition object
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup runs only on the first call. The method is synchronized, so concurrent first
    // calls still share one cached definition across all instances.
    if (mDefinitionObject == null)
    {
       mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
          "oracle.apps.fnd.profile.category.server.ProfileCategoryEO");
    }

    return mDefinitionObject;
  }

  /**
   * @return ProfileCategoryEntityExpert associated with the EO.
   */
  public static ProfileCategoryEntityExpert getProfileCategoryEntityExpert(OADBTransaction txn)
  {
   // The expert comes from the given transaction. The cast requires this definition to be
   // registered with a ProfileCategoryEntityExpert.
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
   * Validates the entity, ignoring validation failures on ApplicationId
   * since duplicate categories are checked separately.
   */

  protected void validateEntity()
  {
    try
    {
        // Exceptions other than OAAttrValException propagate unchanged.
        super.validateEntity();
    }
    catch(OAAttrValException ove)
    {
       // The attribute name is matched case-insensitively. Only a failure on ApplicationId is
       // swallowed, so the entity still passes validation. A failure on any other attribute is
       // rethrown as is.
       if (ove.getAttrName().equalsIgnoreCase("ApplicationId"))
       {
         //do nothing. if exception is due to invalid category allow it to go through
         //since we check for conflicting categories ourselves

       }
       else
       {
          throw ove;
       }
    }
  }


  /**
   * Add lock logic here.
   */
  public void lock()
  {
    super.lock();
  }

  /**
   * Gets the attribute value for RowId1, using the alias name RowId1
   * @return the value of RowId1
   */
  public RowID getRowId1()
  {
    return (RowID)getAttributeInternal(ROWID1);
  }
    /**
   * @return Package name of table handler
   */
  public String getTableHandlerPackageName()
  {

     // Table handler package for category rows.
     return "FND_PROFILE_CATS_PKG";
  }


  /**
   * Sets <code>value</code> as attribute value for RowId1
   * @param value value to set the RowId1
   */
  public void setRowId1(RowID value)
  {
    setAttributeInternal(ROWID1, value);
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
   * Checks that the category is unique for the application.
   */
  public void setApplicationId(Number value)
  {
    // check for the Catgry in combination with application id
    if (value != null)
    {
      // prepare the query to find the catgery
      OADBTransaction txn = getOADBTransaction();
      // The lookup key is (application id, current Name), so Name needs to be set before
      // ApplicationId for this check to find an existing category. setName stores Name
      // upper-cased, so the lookup uses that form.
      String name = getName();
      Object[] obj = {value, name};
      EntityDefImpl catgEO = getDefinitionObject();
      // Any category found under this key in the transaction rejects the new value before it is
      // stored. The error is reported against Name, not ApplicationId.
      ProfileCategoryEOImpl catgEOImpl = (ProfileCategoryEOImpl) catgEO.findByPrimaryKey(txn, new Key(obj));
      if (catgEOImpl != null)
        throw new OAAttrValException(121, getEntityDef().getFullName(), getPrimaryKey(), "Name", name, "FND", "FA_PROFILE_CAT_DUPLICATE_CATG");
    }

    // Reached when value is null or no category holds the key. A null value skips the duplicate
    // check and is stored directly.
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for Name, using the alias name Name
   * @return the value of Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Name
   * @param value value to set the Name
   */
  public void setName(String value)
  {
    // value must be non-null, since its length is read first. A name longer than 30 characters,
    // for example one of 31, is rejected and the stored Name stays unchanged.
    String lValue;
    // Name of the Profile Categories being created by end-user will be in UPPERCASE
    if (value.length() > 30)
    {
      int precision = getAttributeDef("Name").getPrecision();

      Integer prec = new Integer(precision);
      MessageToken[] tokens = new MessageToken[2];

      tokens[0] = new MessageToken("ATTR_VALUE",value);
      tokens[1] = new MessageToken("PREC", prec.toString());

      // The offending input travels in the ATTR_VALUE token. The exception's value argument is the
      // Name already stored, and PREC comes from the attribute's declared precision.
      throw new OAAttrValException(121,
                getEntityDef().getFullName(),
                this.getPrimaryKey(),
                "Name",
                getName(),
                "FND",
               "FND_VAL_PRECISION_VALIDATOR",
                tokens);
    }
    // Set the name of the profile category in UPPERCASE only
    else
    {
      // Upper-casing makes "general" and "General" the same key, "GENERAL", for lookups and the
      // duplicate check.
      lValue = value.toUpperCase();
      setAttributeInternal(NAME,lValue);
    }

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
   * Gets the attribute value for Description, using the alias name Description
   * @return the value of Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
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
    // Maps each index to its typed getter. Any index not listed here is handled by the superclass.
    switch (index)
    {
      case ROWID1:
        return getRowId1();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case APPLICATIONID:
        return getApplicationId();
      case NAME:
        return getName();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case DESCRIPTION:
        return getDescription();
      case ENABLED:
        return getEnabled();
      case DISPLAYNAME:
        return getDisplayName();
      // Readable here, but setAttrInvokeAccessor has no case for it, so generic writes to this
      // index fall through to the superclass.
      case PROFILECATEGORYOPTIONSEO:
        return getProfileCategoryOptionsEO();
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
    // The casts require a value of the attribute's type. A value of another type throws
    // ClassCastException before any setter runs.
    switch (index)
    {
      case ROWID1:
        setRowId1((RowID)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case NAME:
        setName((String)value);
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
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case ENABLED:
        setEnabled((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for Enabled, using the alias name Enabled
   * @return the value of Enabled
   */
  public String getEnabled()
  {
    return (String)getAttributeInternal(ENABLED);
  }

  /**
   * Sets <code>value</code> as attribute value for Enabled
   * @param value value to set the Enabled
   */
  public void setEnabled(String value)
  {
    setAttributeInternal(ENABLED, value);
  }

  /**
   * Gets the attribute value for DisplayName, using the alias name DisplayName
   * @return the value of DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value)
  {
     // value must be non-null. Display names longer than 80 characters are rejected, the stored
     // value is kept, and the input is reported in ATTR_VALUE.
     if (value.length() > 80)
    {
      int precision = getAttributeDef("DisplayName").getPrecision();

      Integer prec = new Integer(precision);
      MessageToken[] tokens = new MessageToken[2];

      tokens[0] = new MessageToken("ATTR_VALUE",value);
      tokens[1] = new MessageToken("PREC", prec.toString());

      throw new OAAttrValException(121,
                getEntityDef().getFullName(),
                this.getPrimaryKey(),
                "DisplayName",
                getDisplayName(),
                "FND",
               "FND_VAL_PRECISION_VALIDATOR",
                tokens);
    }
     setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the associated <code>RowIterator</code> ProfileCategoryOptionsEO.
   */
  public RowIterator getProfileCategoryOptionsEO()
  {
    return (RowIterator)getAttributeInternal(PROFILECATEGORYOPTIONSEO);
  }

  /**
   * @param applicationId key constituent
   * @param name key constituent
   *
   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(Number applicationId, String name)
  {
    // The key order is application id, then name. setApplicationId builds its lookup key in this
    // same order.
    return new Key(new Object[]{applicationId, name  });
  }


}
