package oracle.apps.fnd.cache.server;

/**
 * View row for the cache statistics display, with fifteen attributes read by index. Fourteen of
 * them come from the query, and the last is the calculated attribute Selector.
 */
public class CacheStatsDisplayVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl
{
  public static final String RCS_ID="$Header: CacheStatsDisplayVORowImpl.java 120.1 2006/02/06 04:04:13 devacct noship $";


  /**
   * Generated indexes identifying attributes and accessors. DO NOT MODIFY.
   */
  protected static final int TIMEOUTTYPE = 0;
  /**
   * Indexes run from TIMEOUTTYPE at 0 to SELECTOR at 14, each one the previous plus one. The order
   * must match the attribute order in the view definition, and SELECTOR must stay last.
   */
  protected static final int TIMEOUT = TIMEOUTTYPE + 1;
  protected static final int TIMEOUTUNIT = TIMEOUT + 1;
  protected static final int STATENABLEDFLAG = TIMEOUTUNIT + 1;
  protected static final int CACOMPID = STATENABLEDFLAG + 1;
  protected static final int COMPNAME = CACOMPID + 1;
  protected static final int COMPIDENTIFIER = COMPNAME + 1;
  protected static final int APPLICATIONNAME = COMPIDENTIFIER + 1;
  protected static final int APPLICATIONSHORTNAME = APPLICATIONNAME + 1;
  protected static final int CACHEMISS = APPLICATIONSHORTNAME + 1;
  protected static final int CACHEHIT = CACHEMISS + 1;
  protected static final int INVALIDATIONS = CACHEHIT + 1;
  protected static final int OBJECTS = INVALIDATIONS + 1;
  /**
   * HitToMissRatio is held as a String, not a Number. Callers that need to compare or compute with
   * it must parse it first.
   */
  protected static final int HITTOMISSRATIO = OBJECTS + 1;
  protected static final int SELECTOR = HITTOMISSRATIO + 1;


  /**
   * This is the default constructor (do not remove)
   */
  public CacheStatsDisplayVORowImpl()
  {
  }


  /**
   * Gets the attribute value for TIMEOUT_TYPE using the alias name TimeoutType
   */
  public String getTimeoutType()
  {
    return (String)getAttributeInternal(TIMEOUTTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for TIMEOUT_TYPE using the alias name TimeoutType
   */
  public void setTimeoutType(String value)
  {
    setAttributeInternal(TIMEOUTTYPE, value);
  }

  /**
   * Gets the attribute value for TIMEOUT using the alias name Timeout
   */
  public oracle.jbo.domain.Number getTimeout()
  {
    // Timeout is a Number, while TimeoutType and TimeoutUnit are Strings. The casts in the getters
    // and in setAttrInvokeAccessor must keep these types.
    return (oracle.jbo.domain.Number)getAttributeInternal(TIMEOUT);
  }

  /**
   * Sets <code>value</code> as the attribute value for TIMEOUT using the alias name Timeout
   */
  public void setTimeout(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(TIMEOUT, value);
  }

  /**
   * Gets the attribute value for TIMEOUT_UNIT using the alias name TimeoutUnit
   */
  public String getTimeoutUnit()
  {
    return (String)getAttributeInternal(TIMEOUTUNIT);
  }

  /**
   * Sets <code>value</code> as the attribute value for TIMEOUT_UNIT using the alias name TimeoutUnit
   */
  public void setTimeoutUnit(String value)
  {
    setAttributeInternal(TIMEOUTUNIT, value);
  }

  /**
   * Gets the attribute value for STAT_ENABLED_FLAG using the alias name StatEnabledFlag
   */
  public String getStatEnabledFlag()
  {
    return (String)getAttributeInternal(STATENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for STAT_ENABLED_FLAG using the alias name StatEnabledFlag
   */
  public void setStatEnabledFlag(String value)
  {
    setAttributeInternal(STATENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for CA_COMP_ID using the alias name CaCompId
   */
  public oracle.jbo.domain.Number getCaCompId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CACOMPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for CA_COMP_ID using the alias name CaCompId
   */
  public void setCaCompId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CACOMPID, value);
  }

  /**
   * Gets the attribute value for COMP_NAME using the alias name CompName
   */
  public String getCompName()
  {
    return (String)getAttributeInternal(COMPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for COMP_NAME using the alias name CompName
   */
  public void setCompName(String value)
  {
    setAttributeInternal(COMPNAME, value);
  }

  /**
   * Gets the attribute value for COMP_IDENTIFIER using the alias name CompIdentifier
   */
  public String getCompIdentifier()
  {
    return (String)getAttributeInternal(COMPIDENTIFIER);
  }

  /**
   * Sets <code>value</code> as the attribute value for COMP_IDENTIFIER using the alias name CompIdentifier
   */
  public void setCompIdentifier(String value)
  {
    setAttributeInternal(COMPIDENTIFIER, value);
  }

  /**
   * Gets the attribute value for APPLICATION_NAME using the alias name ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for APPLICATION_NAME using the alias name ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for APPLICATION_SHORT_NAME using the alias name ApplicationShortName
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for APPLICATION_SHORT_NAME using the alias name ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for CACHE_MISS using the alias name CacheMiss
   */
  public oracle.jbo.domain.Number getCacheMiss()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CACHEMISS);
  }

  /**
   * Sets <code>value</code> as the attribute value for CACHE_MISS using the alias name CacheMiss
   */
  public void setCacheMiss(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CACHEMISS, value);
  }

  /**
   * Gets the attribute value for CACHE_HIT using the alias name CacheHit
   */
  public oracle.jbo.domain.Number getCacheHit()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CACHEHIT);
  }

  /**
   * Sets <code>value</code> as the attribute value for CACHE_HIT using the alias name CacheHit
   */
  public void setCacheHit(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CACHEHIT, value);
  }

  /**
   * Gets the attribute value for INVALIDATIONS using the alias name Invalidations
   */
  public oracle.jbo.domain.Number getInvalidations()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INVALIDATIONS);
  }

  /**
   * Sets <code>value</code> as the attribute value for INVALIDATIONS using the alias name Invalidations
   */
  public void setInvalidations(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INVALIDATIONS, value);
  }

  /**
   * Gets the attribute value for OBJECTS using the alias name Objects
   */
  public oracle.jbo.domain.Number getObjects()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTS);
  }

  /**
   * Sets <code>value</code> as the attribute value for OBJECTS using the alias name Objects
   */
  public void setObjects(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTS, value);
  }

  /**
   * Gets the attribute value for HITTOMISSRATIO using the alias name HitToMissRatio
   */
  public String getHitToMissRatio()
  {
    return (String)getAttributeInternal(HITTOMISSRATIO);
  }

  /**
   * Sets <code>value</code> as the attribute value for HITTOMISSRATIO using the alias name HitToMissRatio
   */
  public void setHitToMissRatio(String value)
  {
    setAttributeInternal(HITTOMISSRATIO, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Every index from 0 to 14 has a case here, including SELECTOR. Any other index is passed to
    // the superclass.
    switch (index)
    {
      case TIMEOUTTYPE:
        return getTimeoutType();
      case TIMEOUT:
        return getTimeout();
      case TIMEOUTUNIT:
        return getTimeoutUnit();
      case STATENABLEDFLAG:
        return getStatEnabledFlag();
      case CACOMPID:
        return getCaCompId();
      case COMPNAME:
        return getCompName();
      case COMPIDENTIFIER:
        return getCompIdentifier();
      case APPLICATIONNAME:
        return getApplicationName();
      case APPLICATIONSHORTNAME:
        return getApplicationShortName();
      case CACHEMISS:
        return getCacheMiss();
      case CACHEHIT:
        return getCacheHit();
      case INVALIDATIONS:
        return getInvalidations();
      case OBJECTS:
        return getObjects();
      case HITTOMISSRATIO:
        return getHitToMissRatio();
      case SELECTOR:
        return getSelector();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to its attribute type before the setter runs. A value of the wrong type
    // throws ClassCastException, and nothing is stored.
    switch (index)
    {
      case TIMEOUTTYPE:
        setTimeoutType((String)value);
        return;
      case TIMEOUT:
        setTimeout((oracle.jbo.domain.Number)value);
        return;
      case TIMEOUTUNIT:
        setTimeoutUnit((String)value);
        return;
      case STATENABLEDFLAG:
        setStatEnabledFlag((String)value);
        return;
      case CACOMPID:
        setCaCompId((oracle.jbo.domain.Number)value);
        return;
      case COMPNAME:
        setCompName((String)value);
        return;
      case COMPIDENTIFIER:
        setCompIdentifier((String)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case APPLICATIONSHORTNAME:
        setApplicationShortName((String)value);
        return;
      case CACHEMISS:
        setCacheMiss((oracle.jbo.domain.Number)value);
        return;
      case CACHEHIT:
        setCacheHit((oracle.jbo.domain.Number)value);
        return;
      case INVALIDATIONS:
        setInvalidations((oracle.jbo.domain.Number)value);
        return;
      case OBJECTS:
        setObjects((oracle.jbo.domain.Number)value);
        return;
      case HITTOMISSRATIO:
        setHitToMissRatio((String)value);
        return;
      case SELECTOR:
        setSelector((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the calculated attribute Selector
   */
  public String getSelector()
  {
       // Selector has no query column. Its value is whatever was last stored through setSelector,
       // or null if nothing was stored.
       return (String) getAttributeInternal(SELECTOR);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Selector
   */
  public void setSelector(String value)
  {
      // Uses populateAttribute rather than setAttributeInternal. Setting Selector therefore stores
      // the value without marking the row as changed and without running attribute validation.
      populateAttribute(SELECTOR, value);
  }

}
