package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one onsite-info row per concurrent program. Attribute values are stored and
 * fetched by index, and the primary key is the program application id plus the concurrent program
 * id (see createPrimaryKey).
 */
public class OnsiteInfoEOImpl extends OAEntityImpl {
    /**
     * Attribute indexes run from 0 to 23 with no gaps, and they must follow the attribute order of
     * the OnsiteInfoEO definition. Both accessor switches dispatch on these same values, so
     * renumbering or inserting an attribute means changing the constants and both switches
     * together.
     */
    public static final int PROGRAMAPPLICATIONID = 0;
    public static final String RCS_ID = "$Header: OnsiteInfoEOImpl.java 120.1 2007/12/07 22:27:18 devuser ship $";
    /**
     * This runs in a static field initializer, so the class version is recorded once, when the
     * class is loaded.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public static final int CONCURRENTPROGRAMID = 1;
    public static final int LASTRUNDATE = 2;
    public static final int LASTRUNREQUESTID = 3;
    public static final int OUTCOME = 4;
    public static final int LASTUPDATEDATE = 5;
    public static final int LASTUPDATEDBY = 6;
    public static final int CREATIONDATE = 7;
    public static final int CREATEDBY = 8;
    public static final int LASTUPDATELOGIN = 9;
    public static final int MONITORENABLED = 10;
    public static final int REQUESTSCHINTERVAL = 11;
    public static final int SUCCESSFULCOMPLETION = 12;
    public static final int WARNINGCOMPLETION = 13;
    public static final int ERRORCOMPLETION = 14;
    public static final int RESETDATE = 15;
    public static final int MINRUNTIME = 16;
    public static final int MAXRUNTIME = 17;
    public static final int AVGRUNTIME = 18;
    public static final int ONFAILURELOGLEVEL = 19;
    public static final int ROWID = 20;
    public static final int SHELFLIFE = 21;
    public static final int CONNSTR1 = 22;
    public static final int NODENAME1 = 23;
    /**
     * Filled lazily by getDefinitionObject and read only under the class lock taken by that
     * synchronized method.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**This is the default constructor (do not remove)
     */
    public OnsiteInfoEOImpl() {
    }

    /**This method returns the Entity definition object.
     * @return EntityDefImpl
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Concurrent first callers cannot both run the lookup because the method is synchronized.
        // If findDefObject returns null, nothing is cached and the lookup repeats on the next
        // call. If the definition is not an OAEntityDefImpl, the cast throws ClassCastException.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.program.server.OnsiteInfoEO");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for Oracle Applications Product Id, using the alias name ProgramApplicationId
     */
    public Number getProgramApplicationId() {
        // Each getter casts the stored value to the attribute's declared type. A value of another
        // type stored at this index would fail here with ClassCastException, and a null value is
        // returned as null.
        return (Number)getAttributeInternal(PROGRAMAPPLICATIONID);
    }

    /**Sets <code>value</code> as attribute value for Oracle Applications Product Id
     */
    public void setProgramApplicationId(Number value) {
        setAttributeInternal(PROGRAMAPPLICATIONID, value);
    }

    /**Gets the attribute value for Concurrent Program Identification Number, using the alias name ConcurrentProgramId
     */
    public Number getConcurrentProgramId() {
        return (Number)getAttributeInternal(CONCURRENTPROGRAMID);
    }

    /**Sets <code>value</code> as attribute value for Concurrent Program Identification Number
     */
    public void setConcurrentProgramId(Number value) {
        setAttributeInternal(CONCURRENTPROGRAMID, value);
    }

    /**Gets the attribute value for Last Run Date of a Concurrent Program, using the alias name LastRunDate
     */
    public Date getLastRunDate() {
        return (Date)getAttributeInternal(LASTRUNDATE);
    }

    /**Sets <code>value</code> as attribute value for Last Run Date of a Concurrent Program
     */
    public void setLastRunDate(Date value) {
        setAttributeInternal(LASTRUNDATE, value);
    }

    /**Gets the attribute value for Last Request Id of a Concurrent Program, using the alias name LastRunRequestId
     */
    public Number getLastRunRequestId() {
        return (Number)getAttributeInternal(LASTRUNREQUESTID);
    }

    /**Sets <code>value</code> as attribute value for Last Request Id of a Concurrent Program
     */
    public void setLastRunRequestId(Number value) {
        setAttributeInternal(LASTRUNREQUESTID, value);
    }

    /**Gets the attribute value for Outcome, using the alias name Outcome
     */
    public String getOutcome() {
        return (String)getAttributeInternal(OUTCOME);
    }

    /**Sets <code>value</code> as attribute value for Outcome
     */
    public void setOutcome(String value) {
        setAttributeInternal(OUTCOME, value);
    }

    /**Gets the attribute value for date the who data was last updated, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as attribute value for date the who data was last updated
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for User Identification Number of who last updated the who data, using the alias name LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as attribute value for User Identification Number of who last updated the who data
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for date the who data was first created, using the alias name CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as attribute value for date the who data was first created
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for User Identification Number of who created the who data, using the alias name CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as attribute value for User Identification Number of who created the who data
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for Session ID of who last updated the who data, using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as attribute value for Session ID of who last updated the who data
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for this column will be set to Y in case the user sets the Monitor Enabled flag as Yes , using the alias name MonitorEnabled
     */
    public String getMonitorEnabled() {
        // The flag is returned as stored. Neither accessor checks that the value is Y.
        return (String)getAttributeInternal(MONITORENABLED);
    }

    /**Sets <code>value</code> as attribute value for this column will be set to Y in case the user sets the Monitor Enabled flag as Yes 
     */
    public void setMonitorEnabled(String value) {
        setAttributeInternal(MONITORENABLED, value);
    }

    /**Gets the attribute value for The time interval after which the Concurrent request can be scheduled using scheduled set matches, using the alias name RequestSchInterval
     */
    public Number getRequestSchInterval() {
        return (Number)getAttributeInternal(REQUESTSCHINTERVAL);
    }

    /**Sets <code>value</code> as attribute value for The time interval after which the Concurrent request can be scheduled using scheduled set matches
     */
    public void setRequestSchInterval(Number value) {
        setAttributeInternal(REQUESTSCHINTERVAL, value);
    }

    /**Gets the attribute value for Successful Completion , using the alias name SuccessfulCompletion
     */
    public Number getSuccessfulCompletion() {
        // The completion counters are plain stored values. Nothing in this class increments them
        // or clears them when ResetDate changes.
        return (Number)getAttributeInternal(SUCCESSFULCOMPLETION);
    }

    /**Sets <code>value</code> as attribute value for Successful Completion 
     */
    public void setSuccessfulCompletion(Number value) {
        setAttributeInternal(SUCCESSFULCOMPLETION, value);
    }

    /**Gets the attribute value for Warning Completion , using the alias name WarningCompletion
     */
    public Number getWarningCompletion() {
        return (Number)getAttributeInternal(WARNINGCOMPLETION);
    }

    /**Sets <code>value</code> as attribute value for Warning Completion 
     */
    public void setWarningCompletion(Number value) {
        setAttributeInternal(WARNINGCOMPLETION, value);
    }

    /**Gets the attribute value for This column holds the count of error completions of the Concurrent Program., using the alias name ErrorCompletion
     */
    public Number getErrorCompletion() {
        return (Number)getAttributeInternal(ERRORCOMPLETION);
    }

    /**Sets <code>value</code> as attribute value for This column holds the count of error completions of the Concurrent Program.
     */
    public void setErrorCompletion(Number value) {
        setAttributeInternal(ERRORCOMPLETION, value);
    }

    /**Gets the attribute value for Date when last successful reset of counters was made., using the alias name ResetDate
     */
    public Date getResetDate() {
        return (Date)getAttributeInternal(RESETDATE);
    }

    /**Sets <code>value</code> as attribute value for Date when last successful reset of counters was made.
     */
    public void setResetDate(Date value) {
        setAttributeInternal(RESETDATE, value);
    }

    /**Gets the attribute value for Minimum runtime of the request \derived from the sum of the difference between the Actual Completion Date and the Actual Start Date of the concurrent requests corresponding to a concurrent program, using the alias name MinRunTime
     */
    public Number getMinRunTime() {
        // Min, max and average runtimes are stored as supplied. This class does not compute them
        // or check that min is at most avg and avg is at most max.
        return (Number)getAttributeInternal(MINRUNTIME);
    }

    /**Sets <code>value</code> as attribute value for Minimum runtime of the request \derived from the sum of the difference between the Actual Completion Date and the Actual Start Date of the concurrent requests corresponding to a concurrent program
     */
    public void setMinRunTime(Number value) {
        setAttributeInternal(MINRUNTIME, value);
    }

    /**Gets the attribute value for Maximum runtime of the request \derived from the sum of the difference between the Actual Completion Date and the Actual Start Date of the concurrent requests corresponding to a concurrent program, using the alias name MaxRunTime
     */
    public Number getMaxRunTime() {
        return (Number)getAttributeInternal(MAXRUNTIME);
    }

    /**Sets <code>value</code> as attribute value for Maximum runtime of the request \derived from the sum of the difference between the Actual Completion Date and the Actual Start Date of the concurrent requests corresponding to a concurrent program
     */
    public void setMaxRunTime(Number value) {
        setAttributeInternal(MAXRUNTIME, value);
    }

    /**Gets the attribute value for Average runtime of the request \derived from the sum of the difference between the Actual Completion Date and the Actual Start Date of the concurrent requests corresponding to a concurrent program, using the alias name AvgRunTime
     */
    public Number getAvgRunTime() {
        return (Number)getAttributeInternal(AVGRUNTIME);
    }

    /**Sets <code>value</code> as attribute value for Average runtime of the request \derived from the sum of the difference between the Actual Completion Date and the Actual Start Date of the concurrent requests corresponding to a concurrent program
     */
    public void setAvgRunTime(Number value) {
        setAttributeInternal(AVGRUNTIME, value);
    }

    /**Gets the attribute value for This flag will be either Y or N. User can set it to Y if he wants to write the debugging messages for the failure. In future if there are various ways updating the fnd_concurrent_requests.phase_code to R and r_status_code to E then this attribute must be set to Y to log the debugging messages not matter which path concurrent request follows., using the alias name OnFailureLogLevel
     */
    public String getOnFailureLogLevel() {
        // The setter accepts any string. The Y or N rule in the attribute description is not
        // enforced in this class.
        return (String)getAttributeInternal(ONFAILURELOGLEVEL);
    }

    /**Sets <code>value</code> as attribute value for This flag will be either Y or N. User can set it to Y if he wants to write the debugging messages for the failure. In future if there are various ways updating the fnd_concurrent_requests.phase_code to R and r_status_code to E then this attribute must be set to Y to log the debugging messages not matter which path concurrent request follows.
     */
    public void setOnFailureLogLevel(String value) {
        setAttributeInternal(ONFAILURELOGLEVEL, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an attribute index to its typed getter. Any index outside 0 to 23 goes to the
        // superclass. Each case must return the attribute that its constant names, or generic
        // attribute reads will return the wrong column.
        switch (index) {
        case PROGRAMAPPLICATIONID:
            return getProgramApplicationId();
        case CONCURRENTPROGRAMID:
            return getConcurrentProgramId();
        case LASTRUNDATE:
            return getLastRunDate();
        case LASTRUNREQUESTID:
            return getLastRunRequestId();
        case OUTCOME:
            return getOutcome();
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
        case MONITORENABLED:
            return getMonitorEnabled();
        case REQUESTSCHINTERVAL:
            return getRequestSchInterval();
        case SUCCESSFULCOMPLETION:
            return getSuccessfulCompletion();
        case WARNINGCOMPLETION:
            return getWarningCompletion();
        case ERRORCOMPLETION:
            return getErrorCompletion();
        case RESETDATE:
            return getResetDate();
        case MINRUNTIME:
            return getMinRunTime();
        case MAXRUNTIME:
            return getMaxRunTime();
        case AVGRUNTIME:
            return getAvgRunTime();
        case ONFAILURELOGLEVEL:
            return getOnFailureLogLevel();
        // RowID, ShelfLife, Connstr1 and NodeName1 take part in generic access only through these
        // cases.
        case ROWID:
            return getRowID();
        case SHELFLIFE:
            return getShelfLife();
        case CONNSTR1:
            return getConnstr1();
        case NODENAME1:
            return getNodeName1();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Casts the untyped value to the attribute's type before calling the setter. A value of
        // the wrong type throws ClassCastException to the caller, while null passes the cast and
        // is stored as null.
        switch (index) {
        case PROGRAMAPPLICATIONID:
            setProgramApplicationId((Number)value);
            return;
        case CONCURRENTPROGRAMID:
            setConcurrentProgramId((Number)value);
            return;
        case LASTRUNDATE:
            setLastRunDate((Date)value);
            return;
        case LASTRUNREQUESTID:
            setLastRunRequestId((Number)value);
            return;
        case OUTCOME:
            setOutcome((String)value);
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
        case MONITORENABLED:
            setMonitorEnabled((String)value);
            return;
        case REQUESTSCHINTERVAL:
            setRequestSchInterval((Number)value);
            return;
        case SUCCESSFULCOMPLETION:
            setSuccessfulCompletion((Number)value);
            return;
        case WARNINGCOMPLETION:
            setWarningCompletion((Number)value);
            return;
        case ERRORCOMPLETION:
            setErrorCompletion((Number)value);
            return;
        case RESETDATE:
            setResetDate((Date)value);
            return;
        case MINRUNTIME:
            setMinRunTime((Number)value);
            return;
        case MAXRUNTIME:
            setMaxRunTime((Number)value);
            return;
        case AVGRUNTIME:
            setAvgRunTime((Number)value);
            return;
        case ONFAILURELOGLEVEL:
            setOnFailureLogLevel((String)value);
            return;
        case ROWID:
            // RowID must be passed as an oracle.jbo.domain.RowID. Other types fail the cast.
            setRowID((RowID)value);
            return;
        case SHELFLIFE:
            setShelfLife((Number)value);
            return;
        case CONNSTR1:
            setConnstr1((String)value);
            return;
        case NODENAME1:
            setNodeName1((String)value);
            return;
        default:
            // Unknown indexes are handed to the superclass unchanged.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the row's unique identifier.
     */
    public RowID getRowID() {
        return (RowID)getAttributeInternal(ROWID);
    }

    /**Sets the row's unique identifier.
     */
    public void setRowID(RowID value) {
        setAttributeInternal(ROWID, value);
    }

    /**
     *  Gets the attribute value for Shelf_Life
     */
    public Number getShelfLife() {
        return (Number)getAttributeInternal(SHELFLIFE);
    }

    /**
     *  Sets <code>value</code> as the attribute value for Shelf_Life
     */
    public void setShelfLife(Number value) {
        setAttributeInternal(SHELFLIFE, value);
    }

    /**
     *  Gets the attribute value for CONNSTR1
     */
    public String getConnstr1() {
        return (String)getAttributeInternal(CONNSTR1);
    }

    /**
     *  Sets <code>value</code> as the attribute value for CONNSTR1
     */
    public void setConnstr1(String value) {
        setAttributeInternal(CONNSTR1, value);
    }

    /**
     *  Gets the attribute value for NODE_NAME1
     */
    public String getNodeName1() {
        return (String)getAttributeInternal(NODENAME1);
    }

    /**
     *  Sets <code>value</code> as the attribute value for NODE_NAME1
     */
    public void setNodeName1(String value) {
        setAttributeInternal(NODENAME1, value);
    }

    /**
     *  Creates a primary key from the given key constituents.
     *  @param programApplicationId key constituent
     *  @param concurrentProgramId key constituent
     */
    public static Key createPrimaryKey(Number programApplicationId, Number concurrentProgramId) {
        // The order of the key parts must stay application id first, then program id, matching the
        // entity's key attributes. Null parts are placed in the key as given.
        return new Key(new Object[] { programApplicationId, concurrentProgramId });
    }
}
