package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row that exposes cache component attributes by position; every value lives in the
 * framework's attribute storage, read and written through the index constants below.
 */
public class CreateUpdateViewCacheComponentVORowImpl extends OAViewRowImpl
{

  
  /**
   * 
   * This is the default constructor (do not remove).
   */
  public CreateUpdateViewCacheComponentVORowImpl()
  {
  }


  // Accessor for the underlying entity object row
  public JtfPrefabCaCompsVlImpl getJtfPrefabCaCompsVl()
  {
    // Returns the entity at slot 0, the first entity usage behind this view row.
    return (JtfPrefabCaCompsVlImpl)getEntity(0);
  }

  /**
   * These indexes must match the attribute order in the view object definition.
   * getAttributeInternal and both dispatch switches treat them as positions, so inserting or
   * renumbering one here without changing the definition maps values to the wrong attributes.
   */
  protected static final int LASTUPDATELOGIN = 0;
  protected static final int SECURITYGROUPID = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int COMPNAME = 3;
  protected static final int COMPONENTKEY = 4;
  protected static final int LOADERCLASSNAME = 5;
  protected static final int TIMEOUTTYPE = 6;
  protected static final int TIMEOUT = 7;
  protected static final int TIMEOUTUNIT = 8;
  protected static final int SGIDENABLEDFLAG = 9;
  protected static final int STATENABLEDFLAG = 10;
  protected static final int DISTRIBUTEDFLAG = 11;
  protected static final int CACHEGENERICFLAG = 12;
  protected static final int CACOMPID = 13;
  protected static final int OBJECTVERSIONNUMBER = 14;
  protected static final int CREATEDBY = 15;
  protected static final int CREATIONDATE = 16;
  protected static final int LASTUPDATEDBY = 17;
  protected static final int LASTUPDATEDATE = 18;
  protected static final int DESCRIPTION = 19;
  protected static final int BUSINESSEVENTNAME = 20;
  protected static final int APPLICATIONNAME = 21;
  protected static final int APPLICATIONSHORTNAME = 22;
  public static final String RCS_ID="$Header: CreateUpdateViewCacheComponentVORowImpl.java 120.1 2005/08/29 11:07:13 psanyal noship $";

  /**
   * 
   * Gets the attribute value for the attribute at <code>index</code>.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Generic by-index read used by the framework. Indexes 0 to 22 go to the typed getters; any
    // other index falls through to the superclass.
    switch (index)
    {
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case APPLICATIONID:
        return getApplicationId();
      case COMPNAME:
        return getCompName();
      case COMPONENTKEY:
        return getComponentKey();
      case LOADERCLASSNAME:
        return getLoaderClassName();
      case TIMEOUTTYPE:
        return getTimeoutType();
      case TIMEOUT:
        return getTimeout();
      case TIMEOUTUNIT:
        return getTimeoutUnit();
      case SGIDENABLEDFLAG:
        return getSgidEnabledFlag();
      case STATENABLEDFLAG:
        return getStatEnabledFlag();
      case DISTRIBUTEDFLAG:
        return getDistributedFlag();
      case CACHEGENERICFLAG:
        return getCacheGenericFlag();
      case CACOMPID:
        return getCaCompId();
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
      case DESCRIPTION:
        return getDescription();
      case BUSINESSEVENTNAME:
        return getBusinessEventName();
      case APPLICATIONNAME:
        return getApplicationName();
      case APPLICATIONSHORTNAME:
        return getApplicationShortName();
      default:
        // Indexes beyond 22 belong to the superclass, so extra attributes need both a constant and
        // a case here.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the attribute at <code>index</code>.
   */
  protected void setAttrInvokeAccessor(int index,
    Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // Generic by-index write. Each case casts to the attribute's declared type, so a value of
    // another type throws ClassCastException before anything is stored. A null value passes every
    // cast and clears the attribute.
    switch (index)
    {
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case COMPNAME:
        setCompName((String)value);
        return;
      case COMPONENTKEY:
        setComponentKey((String)value);
        return;
      case LOADERCLASSNAME:
        setLoaderClassName((String)value);
        return;
      case TIMEOUTTYPE:
        setTimeoutType((String)value);
        return;
      case TIMEOUT:
        setTimeout((Number)value);
        return;
      case TIMEOUTUNIT:
        setTimeoutUnit((String)value);
        return;
      case SGIDENABLEDFLAG:
        setSgidEnabledFlag((String)value);
        return;
      case STATENABLEDFLAG:
        setStatEnabledFlag((String)value);
        return;
      case DISTRIBUTEDFLAG:
        setDistributedFlag((String)value);
        return;
      case CACHEGENERICFLAG:
        setCacheGenericFlag((String)value);
        return;
      case CACOMPID:
        setCaCompId((Number)value);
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
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case BUSINESSEVENTNAME:
        setBusinessEventName((String)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case APPLICATIONSHORTNAME:
        setApplicationShortName((String)value);
        return;
      default:
        // Unknown indexes are left to the superclass rather than ignored.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  // Accessor for the underlying entity object row
  public CacheComponentEOImpl getCacheComponentEO()
  {
    // Also returns the entity at slot 0, here cast to CacheComponentEOImpl.
    return (CacheComponentEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets the attribute value for the attribute LastUpdateLogin.
   */
  public Number getLastUpdateLogin()
  {
    // The cast assumes the stored value matches the declared type; each getter returns null when
    // the attribute has not been set.
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    // The value is stored through the framework rather than in a field, so the row's attribute
    // storage is the only copy.
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute SecurityGroupId.
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute ApplicationId.
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute CompName.
   */
  public String getCompName()
  {
    return (String)getAttributeInternal(COMPNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CompName
   */
  public void setCompName(String value)
  {
    setAttributeInternal(COMPNAME, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute ComponentKey.
   */
  public String getComponentKey()
  {
    return (String)getAttributeInternal(COMPONENTKEY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ComponentKey
   */
  public void setComponentKey(String value)
  {
    setAttributeInternal(COMPONENTKEY, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute LoaderClassName.
   */
  public String getLoaderClassName()
  {
    return (String)getAttributeInternal(LOADERCLASSNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LoaderClassName
   */
  public void setLoaderClassName(String value)
  {
    setAttributeInternal(LOADERCLASSNAME, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute TimeoutType.
   */
  public String getTimeoutType()
  {
    return (String)getAttributeInternal(TIMEOUTTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for TimeoutType
   */
  public void setTimeoutType(String value)
  {
    setAttributeInternal(TIMEOUTTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute Timeout.
   */
  public Number getTimeout()
  {
    return (Number)getAttributeInternal(TIMEOUT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Timeout
   */
  public void setTimeout(Number value)
  {
    setAttributeInternal(TIMEOUT, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute TimeoutUnit.
   */
  public String getTimeoutUnit()
  {
    return (String)getAttributeInternal(TIMEOUTUNIT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for TimeoutUnit
   */
  public void setTimeoutUnit(String value)
  {
    setAttributeInternal(TIMEOUTUNIT, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute SgidEnabledFlag.
   */
  public String getSgidEnabledFlag()
  {
    return (String)getAttributeInternal(SGIDENABLEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for SgidEnabledFlag
   */
  public void setSgidEnabledFlag(String value)
  {
    setAttributeInternal(SGIDENABLEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute StatEnabledFlag.
   */
  public String getStatEnabledFlag()
  {
    return (String)getAttributeInternal(STATENABLEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for StatEnabledFlag
   */
  public void setStatEnabledFlag(String value)
  {
    setAttributeInternal(STATENABLEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute DistributedFlag.
   */
  public String getDistributedFlag()
  {
    return (String)getAttributeInternal(DISTRIBUTEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for DistributedFlag
   */
  public void setDistributedFlag(String value)
  {
    setAttributeInternal(DISTRIBUTEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute CacheGenericFlag.
   */
  public String getCacheGenericFlag()
  {
    return (String)getAttributeInternal(CACHEGENERICFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CacheGenericFlag
   */
  public void setCacheGenericFlag(String value)
  {
    setAttributeInternal(CACHEGENERICFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute CaCompId.
   */
  public Number getCaCompId()
  {
    return (Number)getAttributeInternal(CACOMPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CaCompId
   */
  public void setCaCompId(Number value)
  {
    setAttributeInternal(CACOMPID, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute ObjectVersionNumber.
   */
  public Number getObjectVersionNumber()
  {
    return (Number)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ObjectVersionNumber
   */
  public void setObjectVersionNumber(Number value)
  {
    setAttributeInternal(OBJECTVERSIONNUMBER, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute CreatedBy.
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute CreationDate.
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    // This is oracle.jbo.domain.Date, not java.util.Date; callers must pass the framework domain
    // type.
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CreationDate
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    // A java.util.Date cannot be passed here; convert it to oracle.jbo.domain.Date first.
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute LastUpdatedBy.
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute LastUpdateDate.
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute Description.
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute BusinessEventName.
   */
  public String getBusinessEventName()
  {
    return (String)getAttributeInternal(BUSINESSEVENTNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for BusinessEventName
   */
  public void setBusinessEventName(String value)
  {
    setAttributeInternal(BUSINESSEVENTNAME, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute ApplicationName.
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * 
   * Gets the attribute value for the attribute ApplicationShortName.
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }
}
