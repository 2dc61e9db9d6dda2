package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for a menu, keyed by menu id alone. Its who columns are stored attributes at
 * indexes 3 to 7, so their setters write through. The lookup entity differs here, because its who
 * setters discard the value.
 */
public class FndMenusVLEOImpl extends OAEntityImpl
{
  /**
   * These indexes are positions in the FndMenusVLEO attribute list and must keep that order. A new
   * attribute needs a constant here and a case in both accessor switches. Without the case,
   * generic access falls through to the base class instead of the typed accessor.
   */
  protected static final int MENUID = 0;
  protected static final int MENUNAME = 1;
  protected static final int TYPE = 2;
  protected static final int LASTUPDATEDATE = 3;
  protected static final int LASTUPDATEDBY = 4;
  protected static final int LASTUPDATELOGIN = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int CREATEDBY = 7;
  protected static final int USERMENUNAME = 8;
  protected static final int DESCRIPTION = 9;
  /**
   * Registers this header with VersionInfo once, when the class is initialized.
   */
  public static final String RCS_ID = "$Header: FndMenusVLEOImpl.java 120.0 2005/05/07 08:55:53 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.schema.server");

  private static OAEntityDefImpl mDefinitionObject;

  public FndMenusVLEOImpl()
  {
  }

  /**
   * Resolves the entity definition lazily and caches it in a static field. The method is
   * synchronized so concurrent first calls do not race. A null result is left uncached and looked
   * up again on the next call.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      // The cast throws ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndMenusVLEO");
    }
    return mDefinitionObject;
  }

    /**
     * Gets the attribute value for MenuId using the alias name MenuId
     */
    public Number getMenuId()
    {
        return (Number) getAttributeInternal(MENUID);
    }

    /**
     * Sets <code>value</code> as the attribute value for MenuId
     */
    public void setMenuId(Number value)
    {
        setAttributeInternal(MENUID, value);
    }

    /**
     * Gets the attribute value for MenuName using the alias name MenuName
     */
    public String getMenuName()
    {
        return (String) getAttributeInternal(MENUNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for MenuName
     */
    public void setMenuName(String value)
    {
        setAttributeInternal(MENUNAME, value);
    }

    /**
     * Gets the attribute value for Type using the alias name Type
     */
    public String getType()
    {
        return (String) getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Type
     */
    public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateDate
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     */
    public Number getLastUpdatedBy()
    {
        return (Number) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin()
    {
        return (Number) getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for CreationDate using the alias name CreationDate
     */
    public Date getCreationDate()
    {
        return (Date) getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreationDate
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CreatedBy using the alias name CreatedBy
     */
    public Number getCreatedBy()
    {
        return (Number) getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreatedBy
     */
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for UserMenuName using the alias name UserMenuName
     */
    public String getUserMenuName()
    {
        return (String) getAttributeInternal(USERMENUNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserMenuName
     */
    public void setUserMenuName(String value)
    {
        setAttributeInternal(USERMENUNAME, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description
     */
    public String getDescription()
    {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Used to get the value of attribute. 
     * This method should not be called from outside the class, use getAttribute instead
     * @param index index of the attribute whose value is required
     * @param attrDef the AttributeDefImpl object corrsponding to the attribute
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Generic reads for indexes 0 to 9 go through the typed getters. Other indexes go to the
        // base class unchanged.
        switch (index)
        {
        case MENUID:
            return getMenuId();
        case MENUNAME:
            return getMenuName();
        case TYPE:
            return getType();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case USERMENUNAME:
            return getUserMenuName();
        case DESCRIPTION:
            return getDescription();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Used to set the value of attribute. 
     * This method should not be called from outside the class, use setAttribute instead
     * @param index index of the attribute whose value is required
     * @param value value of the attribute to be set
     * @param attrDef the AttributeDefImpl object corrsponding to the attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // The casts follow each setter's declared type: Number for MenuId and the numeric who
        // columns, Date for the two dates, and String for the names, Type and Description. A
        // mismatched value throws ClassCastException, while null passes every cast.
        switch (index)
        {
        case MENUID:
            setMenuId((Number)value);
            return;
        case MENUNAME:
            setMenuName((String)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case USERMENUNAME:
            setUserMenuName((String)value);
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
   * Returns the Key object for the entity object.
   */
   public static Key createPrimaryKey(Number menuId)
   {
    // This is a single-element key built from the menu id only. MenuName, UserMenuName and the
    // other attributes play no part in identifying the row, so two menus with the same id give the
    // same key value.
    return new Key(new Object[] {menuId});
   }  
}
