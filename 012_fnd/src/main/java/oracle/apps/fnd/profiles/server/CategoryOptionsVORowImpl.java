package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.profiles.server.common.CategoryOptionsVORow;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------

public class CategoryOptionsVORowImpl extends OAViewRowImpl implements CategoryOptionsVORow
// ---------------------------------------------------------------------------
{
    public static final String RCS_ID="$Header: CategoryOptionsVORowImpl.java 120.0 2005/05/07 10:43:53 appldev noship $";
    /**
     * Evaluated once at class initialisation to record this class's version header.
     */
    public static final boolean RCS_ID_RECORDED = 
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");
    /**
     * Standard row attribute index.
     */
    protected static final int ROWID1 = 0;
    /**
     * These indexes must follow the attribute order of the view object definition. Indexes 0 to 12
     * carry the same numbers as CategoryOptionsEOImpl. READONLY (13) is computed in getReadOnly
     * rather than read from its slot.
     */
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
    protected static final int READONLY = 13;

    /**
     * This is the default constructor (do not remove)
     */
    public CategoryOptionsVORowImpl()
    {

    }

    /**
     * Gets CategoryOptionsEO entity object.
     */
    public CategoryOptionsEOImpl getCategoryOptionsEO()
    {
        // Index 0 is the first entity usage of this row. The cast assumes that usage is
        // CategoryOptionsEO.
        return (CategoryOptionsEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the RowID using the alias name RowId1
     */
    public RowID getRowId1()
    {
        // getReadOnly reads this value; a null here marks the row as editable.
        return (RowID)getAttributeInternal(ROWID1);
    }

    /**
     * Sets <code>value</code> as the attribute value for RowID using the alias name RowId1
     */
    public void setRowId1(RowID value)
    {
        setAttributeInternal(ROWID1, value);
    }

    /**
     * Gets the attribute value for PROFILE_OPTION_APPLICATION_ID using the
     * alias name ProfileOptionApplicationId
     */
    public Number getProfileOptionApplicationId()
    {
        return (Number)getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for PROFILE_OPTION_APPLICATION_ID using
     * the alias name ProfileOptionApplicationId
     */
    public void setProfileOptionApplicationId(Number value)
    {
        setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
    }

    /**
     * Gets the attribute value for PROFILE_OPTION_ID using the alias name
     * ProfileOptionId
     */
    public Number getProfileOptionId()
    {
        return (Number)getAttributeInternal(PROFILEOPTIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId
     */
    public void setProfileOptionId(Number value)
    {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    /**
     * Gets the attribute value for CATEGORY_NAME using the alias name CategoryName
     */
    public String getCategoryName()
    {
        return (String)getAttributeInternal(CATEGORYNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for CATEGORY_NAME using the alias name CategoryName
     */
    public void setCategoryName(String value)
    {
        setAttributeInternal(CATEGORYNAME, value);
    }

    /**
     * Gets the attribute value for DISPLAY_SEQUENCE using the alias name   DisplaySequence
     */
    public Number getDisplaySequence()
    {
        return (Number)getAttributeInternal(DISPLAYSEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for DISPLAY_SEQUENCE using the alias name DisplaySequence
     */
    public void setDisplaySequence(Number value)
    {
        setAttributeInternal(DISPLAYSEQUENCE, value);
    }

    /**
     * Gets the attribute value for DISPLAY_TYPE using the alias name   DisplayType
     */
    public String getDisplayType()
    {
        return (String)getAttributeInternal(DISPLAYTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for DISPLAY_TYPE using the alias name DisplayType
     */
    public void setDisplayType(String value)
    {
        setAttributeInternal(DISPLAYTYPE, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATED_BY using the alias name   LastUpdatedBy
     */
    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CREATION_DATE using the alias name CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATION_DATE using the alias name CreationDate
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CREATED_BY using the alias name CreatedBy
     */
    public Number getCreatedBy()
    {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATED_BY using the alias name CreatedBy
     */
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for DESCRIPTION_OVERRIDE using the alias name DescriptionOverride
     */
    public String getDescriptionOverride()
    {
        return (String)getAttributeInternal(DESCRIPTIONOVERRIDE);
    }

    /**
     * Sets <code>value</code> as the attribute value for DESCRIPTION_OVERRIDE using the alias name DescriptionOverride
     */
    public void setDescriptionOverride(String value)
    {
        setAttributeInternal(DESCRIPTIONOVERRIDE, value);
    }

  /**
   * getAttrInvokeAccessor: generated method. Used to get the value of attribute
   * using the attribute index
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its getter. Indexes not listed go to the superclass. Every new
    // attribute needs a matching case here and in setAttrInvokeAccessor.
    switch (index)
    {
      case ROWID1:
        return getRowId1();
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
      case PROFILENAME:
        return getProfileName();
      // Goes through getReadOnly, so the value comes from RowId1 rather than from anything stored
      // at index 13.
      case READONLY:
        return getReadOnly();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Used to set the value of attribute
   * using the attribute index
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts the value to the attribute's type. A mismatched type throws
    // ClassCastException, while null is passed through.
    switch (index)
    {
      case ROWID1:
        setRowId1((RowID)value);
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
      case PROFILENAME:
        setProfileName((String)value);
        return;
      case READONLY:
        // ReadOnly expects a java.lang.Boolean; a String such as "true" throws ClassCastException
        // here.
        setReadOnly((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  //--------------------------------------------------------------------------
    /**
     * Gets the attribute value for PROFILE_NAME, using the alias name ProfileName
     */
  //--------------------------------------------------------------------------
 public String getProfileName()
  {
    // ProfileName sits at index 12, the same index it has in the entity.
    return (String)getAttributeInternal(PROFILENAME);
  }

 //--------------------------------------------------------------------------
  /**
    * Sets <code>value</code> as the attribute value for Profile name
    * using the alias name ProfileName
   */
  //--------------------------------------------------------------------------
  public void setProfileName(String value)
  {
    setAttributeInternal(PROFILENAME, value);
  }


  // Rows that already exist in the database (have a RowId1) are read only
  public Boolean getReadOnly()
  {
    // The result depends only on RowId1. A row with a RowId1 gives TRUE and a row without one
    // gives FALSE, whatever was last stored through setReadOnly.
    if ( getRowId1() != null ) 
      return Boolean.TRUE;
    else
      return Boolean.FALSE;
  }

   // implements a setter to set the value. 
  public void setReadOnly(Boolean value)  
  {
    // The value is stored at index 13, but getReadOnly never reads it back.
    setAttributeInternal(READONLY, value);
  }

}
