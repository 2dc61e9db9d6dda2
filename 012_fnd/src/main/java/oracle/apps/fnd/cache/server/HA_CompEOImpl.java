package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one HA component record, with attributes at indexes 0 to 13. Each new row
 * takes its HaCompId from a database sequence in create.
 */
public class HA_CompEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: HA_CompEOImpl.java 120.1 2005/09/08 10:21:41 psanyal noship $";

  /**
   * These indexes must follow the attribute order in the entity definition. Both dispatch switches
   * and every accessor rely on them, so renumbering one here alone misroutes values.
   */
  protected static final int HACOMPID = 0;
  protected static final int OBJECTVERSIONNUMBER = 1;
  protected static final int CREATEDBY = 2;
  protected static final int CREATIONDATE = 3;
  protected static final int LASTUPDATEDBY = 4;
  protected static final int LASTUPDATEDATE = 5;
  protected static final int LASTUPDATELOGIN = 6;
  protected static final int SECURITYGROUPID = 7;
  protected static final int HOSTAPPID = 8;
  protected static final int CACOMPID = 9;
  protected static final int CACHEPOLICY = 10;
  protected static final int CACHECLEARFLAG = 11;
  protected static final int CACHERELOADFLAG = 12;
  /**
   * ROWID is the last index and has only a getter, so it cannot be written through this class's
   * accessors.
   */
  protected static final int ROWID = 13;



 
  /**
   * Definition shared by all instances of this class; it is filled on the first call to
   * getDefinitionObject.
   */
  private static OAEntityDefImpl mDefObject;

  
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public HA_CompEOImpl()
  {
  }


  /**
   * 
   * Gets the HA_CompEO entity definition object.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first calls perform a single lookup and later
    // calls return the cached object. If the lookup yields null, the next call simply tries again.
    if (mDefObject == null)
    {
      // This fully qualified name must match the package and name of the entity definition, or no
      // definition is found.
      mDefObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cache.server.HA_CompEO");
    }
    return mDefObject;
  }



  /**
   * 
   * Gets the attribute value for HACOMPID, using the alias name HaCompId.
   */
  public Number getHaCompId()
  {
    return (Number)getAttributeInternal(HACOMPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for HACOMPID, using the alias name HaCompId.
   */
  public void setHaCompId(Number value)
  {
    setAttributeInternal(HACOMPID, value);
  }

  /**
   * 
   * Gets the attribute value for OBJECTVERSIONNUMBER, using the alias name ObjectVersionNumber.
   */
  public Number getObjectVersionNumber()
  {
    return (Number)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for OBJECTVERSIONNUMBER, using the alias name ObjectVersionNumber.
   */
  public void setObjectVersionNumber(Number value)
  {
    setAttributeInternal(OBJECTVERSIONNUMBER, value);
  }

  /**
   * 
   * Gets the attribute value for CREATEDBY, using the alias name CreatedBy.
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CREATEDBY, using the alias name CreatedBy.
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for CREATIONDATE, using the alias name CreationDate.
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CREATIONDATE, using the alias name CreationDate.
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * 
   * Gets the attribute value for LASTUPDATEDBY, using the alias name LastUpdatedBy.
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LASTUPDATEDBY, using the alias name LastUpdatedBy.
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for LASTUPDATEDATE, using the alias name LastUpdateDate.
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LASTUPDATEDATE, using the alias name LastUpdateDate.
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * 
   * Gets the attribute value for LASTUPDATELOGIN, using the alias name LastUpdateLogin.
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LASTUPDATELOGIN, using the alias name LastUpdateLogin.
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * 
   * Gets the attribute value for SECURITYGROUPID, using the alias name SecurityGroupId.
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for SECURITYGROUPID, using the alias name SecurityGroupId.
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * 
   * Gets the attribute value for HOSTAPPID, using the alias name HostAppId.
   */
  public Number getHostAppId()
  {
    return (Number)getAttributeInternal(HOSTAPPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for HOSTAPPID, using the alias name HostAppId.
   */
  public void setHostAppId(Number value)
  {
    setAttributeInternal(HOSTAPPID, value);
  }

  /**
   * 
   * Gets the attribute value for CACOMPID, using the alias name CaCompId.
   */
  public Number getCaCompId()
  {
    return (Number)getAttributeInternal(CACOMPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CACOMPID, using the alias name CaCompId.
   */
  public void setCaCompId(Number value)
  {
    setAttributeInternal(CACOMPID, value);
  }

  /**
   * 
   * Gets the attribute value for CACHEPOLICY, using the alias name CachePolicy.
   */
  public String getCachePolicy()
  {
    return (String)getAttributeInternal(CACHEPOLICY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CACHEPOLICY, using the alias name CachePolicy.
   */
  public void setCachePolicy(String value)
  {
    setAttributeInternal(CACHEPOLICY, value);
  }

  /**
   * 
   * Gets the attribute value for CACHECLEARFLAG, using the alias name CacheClearFlag.
   */
  public String getCacheClearFlag()
  {
    return (String)getAttributeInternal(CACHECLEARFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CACHECLEARFLAG, using the alias name CacheClearFlag.
   */
  public void setCacheClearFlag(String value)
  {
    setAttributeInternal(CACHECLEARFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for CACHERELOADFLAG, using the alias name CacheReloadFlag.
   */
  public String getCacheReloadFlag()
  {
    return (String)getAttributeInternal(CACHERELOADFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CACHERELOADFLAG, using the alias name CacheReloadFlag.
   */
  public void setCacheReloadFlag(String value)
  {
    setAttributeInternal(CACHERELOADFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for ROWID, using the alias name RowID.
   */
  public RowID getRowID()
  {
    // Read-only here; no setter exists for ROWID.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * 
   * @param index the index identifying the attribute
   * @param attrDef the attribute definition
   * @return the attribute value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Generic by-index read used by the framework. Indexes 0 to 13 map to the typed getters, and
    // anything else goes to the superclass.
    switch (index)
    {
    case HACOMPID:
      return getHaCompId();
    case OBJECTVERSIONNUMBER:
      return getObjectVersionNumber();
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
    case HOSTAPPID:
      return getHostAppId();
    case CACOMPID:
      return getCaCompId();
    case CACHEPOLICY:
      return getCachePolicy();
    case CACHECLEARFLAG:
      return getCacheClearFlag();
    case CACHERELOADFLAG:
      return getCacheReloadFlag();
    case ROWID:
      return getRowID();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * 
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute definition
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // There is no ROWID case here, so a write to index 13 falls through to the superclass. Each
    // cast throws ClassCastException on a value of the wrong type; null passes every cast.
    switch (index)
    {
    case HACOMPID:
      setHaCompId((Number)value);
      return;
    case OBJECTVERSIONNUMBER:
      setObjectVersionNumber((Number)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((oracle.jbo.domain.Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((oracle.jbo.domain.Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case SECURITYGROUPID:
      setSecurityGroupId((Number)value);
      return;
    case HOSTAPPID:
      setHostAppId((Number)value);
      return;
    case CACOMPID:
      setCaCompId((Number)value);
      return;
    case CACHEPOLICY:
      setCachePolicy((String)value);
      return;
    case CACHECLEARFLAG:
      setCacheClearFlag((String)value);
      return;
    case CACHERELOADFLAG:
      setCacheReloadFlag((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  /**
     * Overridden to do nothing, so no row lock is taken here.
     */
    public void lock() {}

  /**
   * This function is to generate the sequence number.
   * @param attributeList
   */
  public void create(AttributeList attributeList)
  {
    // super.create runs first so the row exists and its defaults are applied before the id is
    // assigned. Any HaCompId passed in attributeList is then overwritten.
    super.create(attributeList);

    // Get the next value from the sequence.
    oracle.jbo.domain.Number NewHACompID = getOADBTransaction().getSequenceValue("JTF_PREFAB_HA_COMPS_S");
    // Every create draws a fresh sequence value. Sequence values are not returned on rollback, so
    // a row that is created and then discarded still uses up its number.
    setHaCompId(NewHACompID);
  }

}
