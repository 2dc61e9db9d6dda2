package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.DMLException;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------------
// ---    File:
// ---    CacheComponentEOImpl
// ---
// ---    Description:
// ---    This is a database Impl class for the following Database Object:
// ---    jtf_prefab_ca_comps_b
//  ---------------------------------------------------------------------------
public class CacheComponentEOImpl extends OAEntityImpl
{

  public static final String RCS_ID="$Header: CacheComponentEOImpl.java 120.0 2005/05/07 08:14:10 appldev noship $";

  /**
   *
   * Attribute indexes used by the accessors. do not modify.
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
  /**
   * OA_TL_ENTITIES can be read by index through getOA_TL_ENTITIES. It has no case in
   * setAttrInvokeAccessor, so sets by this index go to the superclass.
   */
  protected static final int OA_TL_ENTITIES = 21;

  private static OAEntityDefImpl mDefinitionObject;


  /**
   * On the first call this looks up the definition by its full name and keeps it in a static field
   * shared by every row. The method is synchronized so that concurrent first calls do not race on
   * that field. A null lookup result is not kept, so the next call looks it up again.
   */
  public static synchronized EntityDefImpl getDefinitionObject( )
  { 
    if (mDefinitionObject == null )
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
        "oracle.apps.fnd.cache.server.CacheComponentEO");
    }
    return mDefinitionObject;
  }


  /**
   *
   * Get attribute value of LastUpdateLogin 
   */
  public oracle.jbo.domain.Number getLastUpdateLogin( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   *
   * Set attribute value of LastUpdateLogin 
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   *
   * Get attribute value of SecurityGroupId 
   */
  public oracle.jbo.domain.Number getSecurityGroupId( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   *
   * Set attribute value of SecurityGroupId 
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   *
   * Get attribute value of ApplicationId 
   */
  public oracle.jbo.domain.Number getApplicationId( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   *
   * Set attribute value of ApplicationId 
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(APPLICATIONID, value);
  }

  /**
   *
   * Get attribute value of CompName 
   */
  public String getCompName( )
  {
    return (String)getAttributeInternal(COMPNAME);
  }

  /**
   *
   * Set attribute value of CompName 
   */
  public void setCompName(String value)
  { 
      setAttributeInternal(COMPNAME, value);
  }

  
  /**
   *
   * Get attribute value of ComponentKey 
   */
  public String getComponentKey( )
  {
    return (String)getAttributeInternal(COMPONENTKEY);
  }

  /**
   *
   * Set attribute value of ComponentKey 
   */
  public void setComponentKey(String value)
  { 
      // Keys are stored in upper case, so "myKey" and "MYKEY" end up as the same stored value. A
      // null value is stored as null. Sets by index through
      // setAttrInvokeAccessor also pass through here, so they are upper-cased too.
      value = (value == null) ? null : value.toUpperCase(); 
      setAttributeInternal(COMPONENTKEY, value);
  }

  /**
   *
   * Get attribute value of LoaderClassName 
   */
  public String getLoaderClassName( )
  {
    return (String)getAttributeInternal(LOADERCLASSNAME);
  }

  /**
   *
   * Set attribute value of LoaderClassName 
   */
  public void setLoaderClassName(String value)
  { 
      setAttributeInternal(LOADERCLASSNAME, value);
  }

  /**
   *
   * Get attribute value of TimeoutType 
   */
  public String getTimeoutType( )
  {
    return (String)getAttributeInternal(TIMEOUTTYPE);
  }

  /**
   *
   * Set attribute value of TimeoutType 
   */
  public void setTimeoutType(String value)
  { 
      setAttributeInternal(TIMEOUTTYPE, value);
  }

  /**
   *
   * Get attribute value of Timeout 
   */
  public oracle.jbo.domain.Number getTimeout( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(TIMEOUT);
  }

  /**
   *
   * Set attribute value of Timeout 
   */
  public void setTimeout(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(TIMEOUT, value);
  }

  /**
   * Get attribute value of TimeoutUnit
   */
  public String getTimeoutUnit( )
  {
    return (String)getAttributeInternal(TIMEOUTUNIT);
  }

  /**
   *
   * Set attribute value of TimeoutUnit 
   */
  public void setTimeoutUnit(String value)
  { 
      setAttributeInternal(TIMEOUTUNIT, value);
  }

  /**
   *
   * Get attribute value of SgidEnabledFlag 
   */
  public String getSgidEnabledFlag( )
  {
    return (String)getAttributeInternal(SGIDENABLEDFLAG);
  }

  /**
   *
   * Set attribute value of SgidEnabledFlag 
   */
  public void setSgidEnabledFlag(String value)
  { 
      setAttributeInternal(SGIDENABLEDFLAG, value);
  }

  /**
   *
   * Get attribute value of StatEnabledFlag 
   */
  public String getStatEnabledFlag( )
  {
    return (String)getAttributeInternal(STATENABLEDFLAG);
  }

  /**
   *
   * Set attribute value of StatEnabledFlag 
   */
  public void setStatEnabledFlag(String value)
  { 
      setAttributeInternal(STATENABLEDFLAG, value);
  }

  /**
   *
   * Get attribute value of DistributedFlag 
   */
  public String getDistributedFlag( )
  {
    return (String)getAttributeInternal(DISTRIBUTEDFLAG);
  }

  /**
   *
   * Set attribute value of DistributedFlag 
   */
  public void setDistributedFlag(String value)
  { 
      setAttributeInternal(DISTRIBUTEDFLAG, value);
  }

  /**
   *
   * Get attribute value of CacheGenericFlag 
   */
  public String getCacheGenericFlag( )
  {
    return (String)getAttributeInternal(CACHEGENERICFLAG);
  }

  /**
   *
   * Set attribute value of CacheGenericFlag 
   */
  public void setCacheGenericFlag(String value)
  { 
      setAttributeInternal(CACHEGENERICFLAG, value);
  }

  /**
   *
   * Get attribute value of CaCompId 
   */
  public oracle.jbo.domain.Number getCaCompId( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CACOMPID);
  }

  /**
   *
   * Set attribute value of CaCompId 
   */
  public void setCaCompId(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(CACOMPID, value);
  }

  /**
   *
   * Get attribute value of ObjectVersionNumber 
   */
  public oracle.jbo.domain.Number getObjectVersionNumber( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  /**
   *
   * Set attribute value of ObjectVersionNumber 
   */
  public void setObjectVersionNumber(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(OBJECTVERSIONNUMBER, value);
  }

  /**
   *
   * Get attribute value of CreatedBy 
   */
  public oracle.jbo.domain.Number getCreatedBy( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   *
   * Set attribute value of CreatedBy 
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(CREATEDBY, value);
  }

  /**
   *
   * Get attribute value of CreationDate 
   */
  public Date getCreationDate( )
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   *
   * Set attribute value of CreationDate 
   */
  public void setCreationDate(Date value)
  { 
      setAttributeInternal(CREATIONDATE, value);
  }

  /**
   *
   * Get attribute value of LastUpdatedBy 
   */
  public oracle.jbo.domain.Number getLastUpdatedBy( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   *
   * Set attribute value of LastUpdatedBy 
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Get attribute value of LastUpdateDate
   */
  public Date getLastUpdateDate( )
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

   /**
    *
    * Set attribute value of LastUpdateDate 
    */
  public void setLastUpdateDate(Date value)
  { 
      setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   *
   * Get attribute value of Description 
   */
  public String getDescription( )
  {
      return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   *
   * Set attribute value of Description 
   */
  public void setDescription(String value)
  { 
      setAttributeInternal(DESCRIPTION, value);
  }

 
  /**
   *
   * Get attribute value of BusinessEventName 
   */
  public String getBusinessEventName( )
  {
      return (String)getAttributeInternal(BUSINESSEVENTNAME);
  }

  /**
   *
   * Set attribute value of BusinessEventName 
   */
  public void setBusinessEventName(String value)
  { 
      setAttributeInternal(BUSINESSEVENTNAME, value);
  }

  /**
   *
   * getAttrInvokeAccessor: generated method. do not modify
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
              throws Exception
  {
    // Each case calls the typed getter, so any logic added to a getter also applies to reads by
    // index. Indexes not listed here go to the superclass.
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
      case OA_TL_ENTITIES:
        return getOA_TL_ENTITIES();
      default:
      {
        return super.getAttrInvokeAccessor(index, attrDef);
      }
    }
  }

  /**
   *
   * setAttrInvokeAccessor: generated method. do not modify
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
              throws Exception
  {
    // Each value is cast to the setter's type, and a value of another type throws
    // ClassCastException. Sets by index are routed through the setters, which keeps the
    // upper-casing in setComponentKey.
    switch (index)
    {
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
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
        setTimeout((oracle.jbo.domain.Number)value);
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
        setCaCompId((oracle.jbo.domain.Number)value);
        return;
      case OBJECTVERSIONNUMBER:
        setObjectVersionNumber((oracle.jbo.domain.Number)value);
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
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case BUSINESSEVENTNAME:
        setBusinessEventName((String)value);
        return;
      // OA_TL_ENTITIES and any index not defined in this class end up here.
      default:
      {
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
    }
  }
  /**
   * Returns the rows held at index OA_TL_ENTITIES as a RowIterator. This class has no matching
   * setter.
   */
  public RowIterator getOA_TL_ENTITIES()
  {
    return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
  }

  /**
   *
   * Add attribute defaulting logic in this method.
   */

  public void create(AttributeList attributeList)
  {
    // The superclass runs first. The calls below then overwrite anything it or attributeList set
    // for these attributes, so a caller cannot preset them at creation.
    super.create(attributeList);

    // set primary key
    oracle.jbo.domain.Number NewCompID = this.getOADBTransaction().getSequenceValue("jtf_prefab_ca_comps_b_s");
    setCaCompId(NewCompID);
    // The row version starts at 1 for every new component.
    setObjectVersionNumber(new oracle.jbo.domain.Number(1));
    setStatEnabledFlag("f");
    setSgidEnabledFlag("f");
    setDistributedFlag("t");
    setCacheGenericFlag("f");
    setTimeout(new oracle.jbo.domain.Number(0));
    setTimeoutType("ttl");
    setTimeoutUnit("min");
  }

  public void doDML(int operation, TransactionEvent e) {
    try {
      super.doDML(operation,e);
    } catch (DMLException ex) {
        String msg = ex.getMessage();
        msg = ex.getBaseMessage();
        msg = ex.getErrorCode();
        msg = ex.getLocalizedMessage();
        int i = 0;
        throw ex;
    }
  }

 

  /**
   *
   * Creates the primary key for a cache component.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number caCompId)
  {
    // The key holds only caCompId, in the single slot of this entity's primary key.
    return new Key(new Object[] {caCompId});
  }
}
