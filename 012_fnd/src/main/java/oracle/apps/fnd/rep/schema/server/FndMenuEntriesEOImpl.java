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
 * Entity object for a menu entry, keyed by menu id and entry sequence. Unlike the lookup and
 * object type member entities, this one keeps its who columns as real attributes at indexes 2 to
 * 6. Its who setters therefore write through to the row instead of discarding the value.
 */
public class FndMenuEntriesEOImpl extends OAEntityImpl
{
  /**
   * These indexes are positions in the FndMenuEntriesEO attribute list and must stay in that
   * order. Indexes 0 to 10 are in use, and each one needs a case in both accessor switches below.
   * Renumbering one without the definition makes its getter return another column's value.
   */
  protected static final int MENUID = 0;
  protected static final int ENTRYSEQUENCE = 1;
  protected static final int LASTUPDATEDATE = 2;
  protected static final int LASTUPDATEDBY = 3;
  protected static final int LASTUPDATELOGIN = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int CREATEDBY = 6;
  protected static final int SUBMENUID = 7;
  protected static final int FUNCTIONID = 8;
  protected static final int GRANTFLAG = 9;
  protected static final int SECURITYGROUPID = 10;
  /**
   * Registers this header with VersionInfo once, when the class is initialized.
   */
  public static final String RCS_ID = "$Header: FndMenuEntriesEOImpl.java 120.0 2005/05/07 08:55:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.schema.server");

  private static OAEntityDefImpl mDefinitionObject;

  public FndMenuEntriesEOImpl()
  {
  }

  /**
   * Resolves the entity definition lazily and caches it in a static field. The method is
   * synchronized so concurrent first calls do not race on that field. A null result is not cached
   * and is retried on the next call.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      // The cast throws ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndMenuEntriesEO");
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
     * Gets the attribute value for EntrySequence using the alias name EntrySequence
     */
    public Number getEntrySequence()
    {
        return (Number) getAttributeInternal(ENTRYSEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for EntrySequence
     */
    public void setEntrySequence(Number value)
    {
        setAttributeInternal(ENTRYSEQUENCE, value);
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
     * Gets the attribute value for SubMenuId using the alias name SubMenuId
     */
    public Number getSubMenuId()
    {
        return (Number) getAttributeInternal(SUBMENUID);
    }

    /**
     * Sets <code>value</code> as the attribute value for SubMenuId
     */
    public void setSubMenuId(Number value)
    {
        setAttributeInternal(SUBMENUID, value);
    }

    /**
     * Gets the attribute value for FunctionId using the alias name FunctionId
     */
    public Number getFunctionId()
    {
        return (Number) getAttributeInternal(FUNCTIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for FunctionId
     */
    public void setFunctionId(Number value)
    {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**
     * Gets the attribute value for GrantFlag using the alias name GrantFlag
     */
    public String getGrantFlag()
    {
        return (String) getAttributeInternal(GRANTFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for GrantFlag
     */
    public void setGrantFlag(String value)
    {
        setAttributeInternal(GRANTFLAG, value);
    }

    /**
     * Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId
     */
    public Number getSecurityGroupId()
    {
        return (Number) getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets <code>value</code> as the attribute value for SecurityGroupId
     */
    public void setSecurityGroupId(Number value)
    {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Used to get the value of attribute. 
     * This method should not be called from outside the class, use getAttribute instead
     * @param index index of the attribute whose value is required
     * @param attrDef the AttributeDefImpl object corrsponding to the attribute
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Generic reads dispatch through the typed getters for indexes 0 to 10. Any other index
        // goes to the base class.
        switch (index)
        {
        case MENUID:
            return getMenuId();
        case ENTRYSEQUENCE:
            return getEntrySequence();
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
        case SUBMENUID:
            return getSubMenuId();
        case FUNCTIONID:
            return getFunctionId();
        case GRANTFLAG:
            return getGrantFlag();
        case SECURITYGROUPID:
            return getSecurityGroupId();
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
        // The casts follow each setter's declared type: Number for the ids, the sequence and the
        // numeric who columns, Date for the two dates, and String for GrantFlag. A mismatched
        // value throws ClassCastException, while null is accepted by every cast.
        switch (index)
        {
        case MENUID:
            setMenuId((Number)value);
            return;
        case ENTRYSEQUENCE:
            setEntrySequence((Number)value);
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
        case SUBMENUID:
            setSubMenuId((Number)value);
            return;
        case FUNCTIONID:
            setFunctionId((Number)value);
            return;
        case GRANTFLAG:
            setGrantFlag((String)value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


  /**
   * Returns the Key object for the entity object.
   */
   public static Key createPrimaryKey(Number menuId, Number entrySequence)
   {
    // The argument order is the key order: menu id, then entry sequence. For example, menu id 1000
    // with entry sequence 5 gives the key {1000, 5}. Entries of one menu share the first part and
    // differ only in the second.
    return new Key(new Object[] {menuId, entrySequence});
   }  
}
