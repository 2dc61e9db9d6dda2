package oracle.apps.fnd.cache.server;

/**
 * Entity object for one row of cache statistics, with twenty attributes reached by index. Each
 * typed getter and setter goes through the framework's internal attribute storage. The two
 * invoke-accessor methods map an index back to that getter or setter.
 */
public class CacheStatisticsEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl
{
  public static final String RCS_ID="$Header: CacheStatisticsEOImpl.java 120.0 2005/05/07 08:14:20 buildacct noship $";


  /**
   * Generated indexes identifying attributes and accessors. DO NOT MODIFY.
   */
  protected static final int CACHESTATID = 0;
  /**
   * Each index is the previous one plus one, so CACHESTATID is 0 and ENDTIME is 19. The order must
   * match the attribute order in the entity definition. Inserting or moving a constant shifts
   * every later index, and the switch cases would then reach the wrong attribute.
   */
  protected static final int OBJECTVERSIONNUMBER = CACHESTATID + 1;
  protected static final int CREATEDBY = OBJECTVERSIONNUMBER + 1;
  protected static final int CREATIONDATE = CREATEDBY + 1;
  protected static final int LASTUPDATEDBY = CREATIONDATE + 1;
  protected static final int LASTUPDATEDATE = LASTUPDATEDBY + 1;
  protected static final int LASTUPDATELOGIN = LASTUPDATEDATE + 1;
  protected static final int SECURITYGROUPID = LASTUPDATELOGIN + 1;
  protected static final int WSHPOID = SECURITYGROUPID + 1;
  protected static final int CACOMPID = WSHPOID + 1;
  protected static final int JVMID = CACOMPID + 1;
  protected static final int NUMCACHEMISS = JVMID + 1;
  protected static final int NUMCACHEHIT = NUMCACHEMISS + 1;
  protected static final int NUMLOADERMISS = NUMCACHEHIT + 1;
  protected static final int NUMINVALIDATECALL = NUMLOADERMISS + 1;
  protected static final int NUMINVALIDATIONS = NUMINVALIDATECALL + 1;
  protected static final int NUMOBJECTS = NUMINVALIDATIONS + 1;
  protected static final int EXPIRATIONTIME = NUMOBJECTS + 1;
  protected static final int STARTTIME = EXPIRATIONTIME + 1;
  protected static final int ENDTIME = STARTTIME + 1;

  /**
   * Shared by all instances of this class and filled on the first call to getDefinitionObject.
   */
  private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove).
   */
  public CacheStatisticsEOImpl()
  {
  }

  /**Gets the definition object with information about this EORowImpl
   * @return an EntityDefImpl that holds metadata about CacheStatisticsEOImpl
   */
  public static synchronized oracle.jbo.server.EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first calls do the lookup once and all see the
    // same object.
    if (mDefinitionObject == null)
    {
      // The lookup is by the fully qualified definition name. The cast throws ClassCastException
      // if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.cache.server.CacheStatisticsEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for CACHE_STAT_ID, using the alias name CacheStatId
   */
  public oracle.jbo.domain.Number getCacheStatId()
  {
    // The stored value is cast to Number, and a null value is returned as null. A value of another
    // type stored under this index fails here with ClassCastException.
    return (oracle.jbo.domain.Number)getAttributeInternal(CACHESTATID);
  }

  /**Sets <code>value</code> as attribute value for CACHE_STAT_ID, using the alias name CacheStatId
   */
  public void setCacheStatId(oracle.jbo.domain.Number value)
  {
    // Every setter writes through setAttributeInternal with its own index. This is the same index
    // that getAttrInvokeAccessor and setAttrInvokeAccessor use, so index and accessor must stay
    // paired.
    setAttributeInternal(CACHESTATID, value);
  }

  /**Gets the attribute value for OBJECT_VERSION_NUMBER, using the alias name ObjectVersionNumber
   */
  public oracle.jbo.domain.Number getObjectVersionNumber()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  /**Sets <code>value</code> as attribute value for OBJECT_VERSION_NUMBER, using the alias name ObjectVersionNumber
   */
  public void setObjectVersionNumber(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTVERSIONNUMBER, value);
  }

  /**Gets the attribute value for CREATED_BY, using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CREATED_BY, using the alias name CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CREATION_DATE, using the alias name CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    // Date here is the framework's oracle.jbo.domain.Date, not java.util.Date, and the cast
    // expects that type.
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CREATION_DATE, using the alias name CreationDate
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for SECURITY_GROUP_ID, using the alias name SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as attribute value for SECURITY_GROUP_ID, using the alias name SecurityGroupId
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Gets the attribute value for WSH_PO_ID, using the alias name WshPoId
   */
  public oracle.jbo.domain.Number getWshPoId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(WSHPOID);
  }

  /**Sets <code>value</code> as attribute value for WSH_PO_ID, using the alias name WshPoId
   */
  public void setWshPoId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(WSHPOID, value);
  }

  /**Gets the attribute value for CA_COMP_ID, using the alias name CaCompId
   */
  public oracle.jbo.domain.Number getCaCompId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CACOMPID);
  }

  /**Sets <code>value</code> as attribute value for CA_COMP_ID, using the alias name CaCompId
   */
  public void setCaCompId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CACOMPID, value);
  }

  /**Gets the attribute value for JVM_ID, using the alias name JvmId
   */
  public oracle.jbo.domain.Number getJvmId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(JVMID);
  }

  /**Sets <code>value</code> as attribute value for JVM_ID, using the alias name JvmId
   */
  public void setJvmId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(JVMID, value);
  }

  /**Gets the attribute value for NUM_CACHE_MISS, using the alias name NumCacheMiss
   */
  public oracle.jbo.domain.Number getNumCacheMiss()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMCACHEMISS);
  }

  /**Sets <code>value</code> as attribute value for NUM_CACHE_MISS, using the alias name NumCacheMiss
   */
  public void setNumCacheMiss(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NUMCACHEMISS, value);
  }

  /**Gets the attribute value for NUM_CACHE_HIT, using the alias name NumCacheHit
   */
  public oracle.jbo.domain.Number getNumCacheHit()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMCACHEHIT);
  }

  /**Sets <code>value</code> as attribute value for NUM_CACHE_HIT, using the alias name NumCacheHit
   */
  public void setNumCacheHit(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NUMCACHEHIT, value);
  }

  /**Gets the attribute value for NUM_LOADER_MISS, using the alias name NumLoaderMiss
   */
  public oracle.jbo.domain.Number getNumLoaderMiss()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMLOADERMISS);
  }

  /**Sets <code>value</code> as attribute value for NUM_LOADER_MISS, using the alias name NumLoaderMiss
   */
  public void setNumLoaderMiss(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NUMLOADERMISS, value);
  }

  /**Gets the attribute value for NUM_INVALIDATE_CALL, using the alias name NumInvalidateCall
   */
  public oracle.jbo.domain.Number getNumInvalidateCall()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMINVALIDATECALL);
  }

  /**Sets <code>value</code> as attribute value for NUM_INVALIDATE_CALL, using the alias name NumInvalidateCall
   */
  public void setNumInvalidateCall(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NUMINVALIDATECALL, value);
  }

  /**Gets the attribute value for NUM_INVALIDATIONS, using the alias name NumInvalidations
   */
  public oracle.jbo.domain.Number getNumInvalidations()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMINVALIDATIONS);
  }

  /**Sets <code>value</code> as attribute value for NUM_INVALIDATIONS, using the alias name NumInvalidations
   */
  public void setNumInvalidations(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NUMINVALIDATIONS, value);
  }

  /**Gets the attribute value for NUM_OBJECTS, using the alias name NumObjects
   */
  public oracle.jbo.domain.Number getNumObjects()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMOBJECTS);
  }

  /**Sets <code>value</code> as attribute value for NUM_OBJECTS, using the alias name NumObjects
   */
  public void setNumObjects(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NUMOBJECTS, value);
  }

  /**Gets the attribute value for EXPIRATION_TIME, using the alias name ExpirationTime
   */
  public oracle.jbo.domain.Date getExpirationTime()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(EXPIRATIONTIME);
  }

  /**Sets <code>value</code> as attribute value for EXPIRATION_TIME, using the alias name ExpirationTime
   */
  public void setExpirationTime(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(EXPIRATIONTIME, value);
  }

  /**Gets the attribute value for START_TIME, using the alias name StartTime
   */
  public oracle.jbo.domain.Date getStartTime()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(STARTTIME);
  }

  /**Sets <code>value</code> as attribute value for START_TIME, using the alias name StartTime
   */
  public void setStartTime(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(STARTTIME, value);
  }

  /**Gets the attribute value for END_TIME, using the alias name EndTime
   */
  public oracle.jbo.domain.Date getEndTime()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(ENDTIME);
  }

  /**Sets <code>value</code> as attribute value for END_TIME, using the alias name EndTime
   */
  public void setEndTime(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(ENDTIME, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Each case calls the typed getter, so a change made inside a getter also applies when the
    // framework reads the attribute by index. Indexes outside 0 to 19 are passed to the
    // superclass.
    switch (index)
    {
      case CACHESTATID:
        return getCacheStatId();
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
      case WSHPOID:
        return getWshPoId();
      case CACOMPID:
        return getCaCompId();
      case JVMID:
        return getJvmId();
      case NUMCACHEMISS:
        return getNumCacheMiss();
      case NUMCACHEHIT:
        return getNumCacheHit();
      case NUMLOADERMISS:
        return getNumLoaderMiss();
      case NUMINVALIDATECALL:
        return getNumInvalidateCall();
      case NUMINVALIDATIONS:
        return getNumInvalidations();
      case NUMOBJECTS:
        return getNumObjects();
      case EXPIRATIONTIME:
        return getExpirationTime();
      case STARTTIME:
        return getStartTime();
      case ENDTIME:
        return getEndTime();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to its attribute type before the setter is called. A value of the wrong
    // type throws ClassCastException, and the attribute is left unchanged.
    switch (index)
    {
      case CACHESTATID:
        setCacheStatId((oracle.jbo.domain.Number)value);
        return;
      case OBJECTVERSIONNUMBER:
        setObjectVersionNumber((oracle.jbo.domain.Number)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((oracle.jbo.domain.Number)value);
        return;
      case WSHPOID:
        setWshPoId((oracle.jbo.domain.Number)value);
        return;
      case CACOMPID:
        setCaCompId((oracle.jbo.domain.Number)value);
        return;
      case JVMID:
        setJvmId((oracle.jbo.domain.Number)value);
        return;
      case NUMCACHEMISS:
        setNumCacheMiss((oracle.jbo.domain.Number)value);
        return;
      case NUMCACHEHIT:
        setNumCacheHit((oracle.jbo.domain.Number)value);
        return;
      case NUMLOADERMISS:
        setNumLoaderMiss((oracle.jbo.domain.Number)value);
        return;
      case NUMINVALIDATECALL:
        setNumInvalidateCall((oracle.jbo.domain.Number)value);
        return;
      case NUMINVALIDATIONS:
        setNumInvalidations((oracle.jbo.domain.Number)value);
        return;
      case NUMOBJECTS:
        setNumObjects((oracle.jbo.domain.Number)value);
        return;
      case EXPIRATIONTIME:
        setExpirationTime((oracle.jbo.domain.Date)value);
        return;
      case STARTTIME:
        setStartTime((oracle.jbo.domain.Date)value);
        return;
      case ENDTIME:
        setEndTime((oracle.jbo.domain.Date)value);
        return;
      default:
        // Indexes this class does not define are handed to the superclass with the same value and
        // definition.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * The key holds a single value, the CacheStatId, because that is the only primary key attribute.
   * A null id still builds a key object.
   */
  public static oracle.jbo.Key createPrimaryKey(oracle.jbo.domain.Number cacheStatId)
  {
     return new oracle.jbo.Key(new Object[] {cacheStatId});
  }



}
