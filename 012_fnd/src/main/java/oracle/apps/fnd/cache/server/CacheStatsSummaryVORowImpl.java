package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row that joins CacheStatisticsEO and CacheComponentEO. Each attribute is reached by a fixed
 * index, and the typed getters and setters all go through that index.
 */
public class CacheStatsSummaryVORowImpl extends OAViewRowImpl 
{						
	public static final String RCS_ID="$Header: CacheStatsSummaryVORowImpl.java 120.0 2005/05/07 08:14:33 appldev noship $";

	/**
	 * These indexes must match the attribute order of the view definition. Both switches and every
	 * accessor rely on them, so a shifted number reads or writes the wrong column.
	 */
	protected static final int CACHESTATID = 0;
	protected static final int OBJECTVERSIONNUMBER = 1;
	protected static final int CREATEDBY = 2;
	protected static final int CREATIONDATE = 3;
	protected static final int LASTUPDATEDBY = 4;
	protected static final int LASTUPDATEDATE = 5;
	protected static final int LASTUPDATELOGIN = 6;
	protected static final int SECURITYGROUPID = 7;
	protected static final int WSHPOID = 8;
	protected static final int JVMID = 9;
	protected static final int NUMCACHEMISS = 10;
	protected static final int NUMCACHEHIT = 11;
	protected static final int NUMLOADERMISS = 12;
	protected static final int NUMINVALIDATECALL = 13;
	protected static final int NUMINVALIDATIONS = 14;
	protected static final int NUMOBJECTS = 15;
	protected static final int EXPIRATIONTIME = 16;
	protected static final int STARTTIME = 17;
	protected static final int ENDTIME = 18;
	protected static final int COMPNAME = 19;
	protected static final int COMPONENTKEY = 20;
	protected static final int TIMEOUTTYPE = 21;
	protected static final int TIMEOUT = 22;
	protected static final int TIMEOUTUNIT = 23;
	protected static final int STATENABLEDFLAG = 24;
	protected static final int CACOMPID = 25;
	protected static final int APPLICATIONNAME = 26;
	protected static final int APPLICATIONSHORTNAME = 27;
	protected static final int CACHEMISS = 28;
	protected static final int CACHEHIT = 29;
	protected static final int INVALIDATIONS = 30;
	protected static final int OBJECTS = 31;
	/**
	 * STARTDATE = 32 is the last index, so the row has 33 attributes (0 to 32). A new attribute
	 * would take 33 and needs a case in both switches.
	 */
	protected static final int STARTDATE = 32;

	/**
	 * This is the default constructor.
	 */
	public CacheStatsSummaryVORowImpl() {
	}

	/**
	 * Gets the associated entity CacheStatisticsEO .
	 */
	public CacheStatisticsEOImpl getCacheStatisticsEO() {
		// Entity index 0 is the CacheStatisticsEO usage, so the cast only holds while that entity
		// stays first in the view definition.
		return (CacheStatisticsEOImpl) getEntity(0);
	}

	/**
	 * Gets the associated entity CacheComponentEO .
	 */
	public CacheComponentEOImpl getCacheComponentEO() {
		// Entity index 1 is the CacheComponentEO usage. Reordering the entity usages would make
		// this cast throw ClassCastException.
		return (CacheComponentEOImpl) getEntity(1);
	}

	/**
	 * getAttrInvokeAccessor: generated method. This method must be maintained.
	 * @param index the index 
	 * @param attrDef the attribute
	 */
	protected Object getAttrInvokeAccessor(int index,
			AttributeDefImpl attrDef) throws Exception {
		// Maps an attribute index to its typed getter. Every index constant needs a case here, or
		// its value falls through to the superclass lookup.
		switch (index) {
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
			case COMPNAME:
				return getCompName();
			case COMPONENTKEY:
				return getComponentKey();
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
			case STARTDATE:
				return getStartDate();
			default:
				// Indexes outside 0 to 32 are not attributes of this row, so they go to the
				// superclass.
				return super.getAttrInvokeAccessor(index,attrDef);
		}
	}

	/**
	 * setAttrInvokeAccessor: generated method. This method must be maintained.
	 * @param index the index 
	 * @param value the value to assign to the attribute 
	 */
	protected void setAttrInvokeAccessor(int index, Object value,
			AttributeDefImpl attrDef) throws Exception {
		// Maps an attribute index to its typed setter. The cast in each case must match the
		// declared attribute type, or the assignment fails with ClassCastException before anything
		// is stored.
		switch (index) {
			case CACHESTATID:
				// Numeric attributes are passed as oracle.jbo.domain.Number, not java.lang.Number
				// or Integer. Passing any other numeric class fails this cast.
				setCacheStatId((Number)value);
				return;
			case OBJECTVERSIONNUMBER:
				setObjectVersionNumber((Number)value);
				return;
			case CREATEDBY:
				setCreatedBy((Number)value);
				return;
			case CREATIONDATE:
				// Date attributes are oracle.jbo.domain.Date, not java.util.Date.
				setCreationDate((Date)value);
				return;
			case LASTUPDATEDBY:
				setLastUpdatedBy((Number)value);
				return;
			case LASTUPDATEDATE:
				setLastUpdateDate((Date)value);
				return;
			case LASTUPDATELOGIN:
				setLastUpdateLogin((Number)value);
				return;
			case SECURITYGROUPID:
				setSecurityGroupId((Number)value);
				return;
			case WSHPOID:
				setWshPoId((Number)value);
				return;
			case JVMID:
				setJvmId((Number)value);
				return;
			case NUMCACHEMISS:
				setNumCacheMiss((Number)value);
				return;
			case NUMCACHEHIT:
				setNumCacheHit((Number)value);
				return;
			case NUMLOADERMISS:
				setNumLoaderMiss((Number)value);
				return;
			case NUMINVALIDATECALL:
				setNumInvalidateCall((Number)value);
				return;
			case NUMINVALIDATIONS:
				setNumInvalidations((Number)value);
				return;
			case NUMOBJECTS:
				setNumObjects((Number)value);
				return;
			case EXPIRATIONTIME:
				setExpirationTime((Date)value);
				return;
			case STARTTIME:
				setStartTime((Date)value);
				return;
			case ENDTIME:
				setEndTime((Date)value);
				return;
			case COMPNAME:
				setCompName((String)value);
				return;
			case COMPONENTKEY:
				setComponentKey((String)value);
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
			case STATENABLEDFLAG:
				setStatEnabledFlag((String)value);
				return;
			case CACOMPID:
				setCaCompId((Number)value);
				return;
			case APPLICATIONNAME:
				setApplicationName((String)value);
				return;
			case APPLICATIONSHORTNAME:
				setApplicationShortName((String)value);
				return;
			case CACHEMISS:
				setCacheMiss((Number)value);
				return;
			case CACHEHIT:
				setCacheHit((Number)value);
				return;
			case INVALIDATIONS:
				setInvalidations((Number)value);
				return;
			case OBJECTS:
				setObjects((Number)value);
				return;
			case STARTDATE:
				// StartDate is a String attribute, unlike StartTime, EndTime and the other Date
				// attributes, so a Date value fails this cast.
				setStartDate((String)value);
				return;
			default:
				// Indexes outside 0 to 32 are left to the superclass.
				super.setAttrInvokeAccessor(index,value,attrDef);
				return;
		}
	}

	/**
	 * Gets the attribute value for NumInvalidateCall, using the alias name NumInvalidateCall
	 */
	public Number getNumInvalidateCall() {
		// The getters read through getAttributeInternal by index, so each one returns whatever is
		// stored at that position, cast to the declared type.
		return (Number)getAttributeInternal(NUMINVALIDATECALL);
	}


	/**
	 * Gets the attribute value for CompName, using the alias name CompName
	 */
	public String getCompName() {
		return (String)getAttributeInternal(COMPNAME);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CompName
	 */
	public void setCompName(String value) {
		// setAttributeInternal is used rather than setAttribute. setAttribute dispatches by index
		// through setAttrInvokeAccessor back into this setter, so calling it here would recurse.
		setAttributeInternal(COMPNAME, value);
	}

	/**
	 * Gets the attribute value for ApplicationShortName, using the alias name ApplicationShortName
	 */
	public String getApplicationShortName() {
		return (String)getAttributeInternal(APPLICATIONSHORTNAME);
	}

	/**
	 * Sets <code>value</code> as the attribute value for ApplicationShortName
	 */
	public void setApplicationShortName(String value) {
		setAttributeInternal(APPLICATIONSHORTNAME, value);
	}

	/**
	 * Gets the attribute value for StartTime, using the alias name StartTime
	 */
	public Date getStartTime() {
		return (Date)getAttributeInternal(STARTTIME);
	}


	/**
	 * Gets the attribute value for NumObjects, using the alias name NumObjects
	 */
	public Number getNumObjects() {
		return (Number)getAttributeInternal(NUMOBJECTS);
	}

	/**
	 * Gets the attribute value for TimeoutType, using the alias name TimeoutType
	 */
	public String getTimeoutType() {
		return (String)getAttributeInternal(TIMEOUTTYPE);
	}

	/**
	 * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
	 */
	public Number getLastUpdatedBy() {
		return (Number)getAttributeInternal(LASTUPDATEDBY);
	}

	/**
	 * Gets the attribute value for Invalidations, using the alias name Invalidations
	 */
	public Number getInvalidations() {
		return (Number)getAttributeInternal(INVALIDATIONS);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Objects
	 */
	public void setObjects(Number value) {
		setAttributeInternal(OBJECTS, value);
	}

	/**
	 * Gets the attribute value for WshPoId, using the alias name WshPoId
	 */
	public Number getWshPoId() {
		return (Number)getAttributeInternal(WSHPOID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Invalidations
	 */
	public void setInvalidations(Number value) {
		setAttributeInternal(INVALIDATIONS, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for EndTime
	 */
	public void setEndTime(Date value) {
		setAttributeInternal(ENDTIME, value);
	}

	/**
	 * Gets the attribute value for CacheMiss, using the alias name CacheMiss
	 */
	public Number getCacheMiss() {
		return (Number)getAttributeInternal(CACHEMISS);
	}

	/**
	 * Gets the attribute value for Timeout, using the alias name Timeout
	 */
	public Number getTimeout() {
		return (Number)getAttributeInternal(TIMEOUT);
	}

	/**
	 * Gets the attribute value for Objects, using the alias name Objects
	 */
	public Number getObjects() {
		return (Number)getAttributeInternal(OBJECTS);
	}

	/**
	 * Sets <code>value</code> as the attribute value for StartTime
	 */
	public void setStartTime(Date value) {
		setAttributeInternal(STARTTIME, value);
	}

	/**
	 * Gets the attribute value for TimeoutUnit, using the alias name TimeoutUnit
	 */
	public String getTimeoutUnit() {
		return (String)getAttributeInternal(TIMEOUTUNIT);
	}

	/**
	 * Gets the attribute value for JvmId, using the alias name JvmId
	 */
	public Number getJvmId() {
		return (Number)getAttributeInternal(JVMID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for WshPoId
	 */
	public void setWshPoId(Number value) {
		setAttributeInternal(WSHPOID, value);
	}

	/**
	 * Gets the attribute value for NumLoaderMiss, using the alias name NumLoaderMiss
	 */
	public Number getNumLoaderMiss() {
		return (Number)getAttributeInternal(NUMLOADERMISS);
	}

	/**
	 * Sets <code>value</code> as the attribute value for ApplicationName
	 */
	public void setApplicationName(String value) {
		setAttributeInternal(APPLICATIONNAME, value);
	}

	/**
	 * Gets the attribute value for ComponentKey, using the alias name ComponentKey
	 */
	public String getComponentKey() {
		return (String)getAttributeInternal(COMPONENTKEY);
	}

	/**
	 * Gets the attribute value for CacheHit, using the alias name CacheHit
	 */
	public Number getCacheHit() {
		return (Number)getAttributeInternal(CACHEHIT);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CacheHit
	 */
	public void setCacheHit(Number value) {
		setAttributeInternal(CACHEHIT, value);
	}

	/**
	 * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
	 */
	public Date getLastUpdateDate() {
		return (Date)getAttributeInternal(LASTUPDATEDATE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for StatEnabledFlag
	 */
	public void setStatEnabledFlag(String value) {
		setAttributeInternal(STATENABLEDFLAG, value);
	}

	/**
	 * Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId
	 */
	public Number getSecurityGroupId() {
		return (Number)getAttributeInternal(SECURITYGROUPID);
	}


	/**
	 * Gets the attribute value for CacheStatId, using the alias name CacheStatId
	 */
	public Number getCacheStatId() {
		return (Number)getAttributeInternal(CACHESTATID);
	}

	/**
	 * Gets the attribute value for ObjectVersionNumber, using the alias name ObjectVersionNumber
	 */
	public Number getObjectVersionNumber() {
		return (Number)getAttributeInternal(OBJECTVERSIONNUMBER);
	}

	/**
	 * Sets <code>value</code> as the attribute value for ObjectVersionNumber
	 */
	public void setObjectVersionNumber(Number value) {
		setAttributeInternal(OBJECTVERSIONNUMBER, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CacheStatId
	 */
	public void setCacheStatId(Number value) {
		setAttributeInternal(CACHESTATID, value);
	}

	/**
	 * Gets the attribute value for NumCacheMiss, using the alias name NumCacheMiss
	 */
	public Number getNumCacheMiss() {
		return (Number)getAttributeInternal(NUMCACHEMISS);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CacheMiss
	 */
	public void setCacheMiss(Number value) {
		setAttributeInternal(CACHEMISS, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for JvmId
	 */
	public void setJvmId(Number value) {
		setAttributeInternal(JVMID, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for LastUpdateLogin
	 */
	public void setLastUpdateLogin(Number value) {
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for TimeoutUnit
	 */
	public void setTimeoutUnit(String value) {
		setAttributeInternal(TIMEOUTUNIT, value);
	}

	/**
	 * Gets the attribute value for StartDate, using the alias name StartDate
	 */
	public String getStartDate() {
		// Returned as a String. Callers that need a date must convert it themselves.
		return (String)getAttributeInternal(STARTDATE);
	}

	/**
	 * Gets the attribute value for CaCompId, using the alias name CaCompId
	 */
	public Number getCaCompId() {
		return (Number)getAttributeInternal(CACOMPID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CaCompId
	 */
	public void setCaCompId(Number value) {
		setAttributeInternal(CACOMPID, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for LastUpdatedBy
	 */
	public void setLastUpdatedBy(Number value) {
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for NumObjects
	 */
	public void setNumObjects(Number value) {
		setAttributeInternal(NUMOBJECTS, value);
	}

	/**
	 * Gets the attribute value for CreatedBy, using the alias name CreatedBy
	 */
	public Number getCreatedBy() {
		return (Number)getAttributeInternal(CREATEDBY);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Timeout
	 */
	public void setTimeout(Number value) {
		setAttributeInternal(TIMEOUT, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for NumInvalidateCall
	 */
	public void setNumInvalidateCall(Number value) {
		setAttributeInternal(NUMINVALIDATECALL, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for NumLoaderMiss
	 */
	public void setNumLoaderMiss(Number value) {
		setAttributeInternal(NUMLOADERMISS, value);
	}

	/**
	 * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
	 */
	public Number getLastUpdateLogin() {
		return (Number)getAttributeInternal(LASTUPDATELOGIN);
	}

	/**
	 * Gets the attribute value for EndTime, using the alias name EndTime
	 */
	public Date getEndTime() {
		return (Date)getAttributeInternal(ENDTIME);
	}

	/**
	 * Sets <code>value</code> as the attribute value for NumCacheMiss
	 */
	public void setNumCacheMiss(Number value) {
		setAttributeInternal(NUMCACHEMISS, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CreationDate
	 */
	public void setCreationDate(Date value) {
		setAttributeInternal(CREATIONDATE, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for ExpirationTime
	 */
	public void setExpirationTime(Date value) {
		setAttributeInternal(EXPIRATIONTIME, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CreatedBy
	 */
	public void setCreatedBy(Number value) {
		setAttributeInternal(CREATEDBY, value);
	}

	/**
	 * Gets the attribute value for ApplicationName, using the alias name ApplicationName
	 */
	public String getApplicationName() {
		return (String)getAttributeInternal(APPLICATIONNAME);
	}

	/**
	 * Gets the attribute value for CreationDate, using the alias name CreationDate
	 */
	public Date getCreationDate() {
		return (Date)getAttributeInternal(CREATIONDATE);
	}

	/**
	 * Gets the attribute value for ExpirationTime, using the alias name ExpirationTime
	 */
	public Date getExpirationTime() {
		return (Date)getAttributeInternal(EXPIRATIONTIME);
	}

	/**
	 * Gets the attribute value for NumInvalidations, using the alias name NumInvalidations
	 */
	public Number getNumInvalidations() {
		return (Number)getAttributeInternal(NUMINVALIDATIONS);
	}

	/**
	 * Sets <code>value</code> as the attribute value for SecurityGroupId
	 */
	public void setSecurityGroupId(Number value) {
		setAttributeInternal(SECURITYGROUPID, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for LastUpdateDate
	 */
	public void setLastUpdateDate(Date value) {
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for NumInvalidations
	 */
	public void setNumInvalidations(Number value) {
		setAttributeInternal(NUMINVALIDATIONS, value);
	}

	/**
	 * Sets <code>value</code> as the attribute value for ComponentKey
	 */
	public void setComponentKey(String value) {
		setAttributeInternal(COMPONENTKEY, value);
	}

	/**
	 * Gets the attribute value for StatEnabledFlag, using the alias name StatEnabledFlag
	 */
	public String getStatEnabledFlag() {
		return (String)getAttributeInternal(STATENABLEDFLAG);
	}

	/**
	 * Sets <code>value</code> as the attribute value for NumCacheHit
	 */
	public void setNumCacheHit(Number value) {
		setAttributeInternal(NUMCACHEHIT, value);
	}

	/**
	 * Gets the attribute value for NumCacheHit, using the alias name NumCacheHit
	 */
	public Number getNumCacheHit() {
		return (Number)getAttributeInternal(NUMCACHEHIT);
	}

	/**
	 * Sets <code>value</code> as the attribute value for TimeoutType
	 */
	public void setTimeoutType(String value) {
		setAttributeInternal(TIMEOUTTYPE, value);
	}


	/**
	 * Sets <code>value</code> as the attribute value for StartDate
	 */
	public void setStartDate(String value) {
		// Stores the String as given. No parsing or date checking happens here.
		setAttributeInternal(STARTDATE, value);
	}


}
