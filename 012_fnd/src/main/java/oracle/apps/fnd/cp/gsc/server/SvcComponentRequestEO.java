/*
 * Maps one row of fnd_svc_comp_requests_v to a bean and keeps a database job in step with that
 * row. Reads go through populateEOUsingResultSet, which fills the fields from a SELECT_STMT row by
 * column name. insert takes a new id from the sequence and submits a DBMS_JOB that runs
 * FND_SVC_COMPONENT.EXECUTE_REQUEST for that id. It then writes the row with the job id that came
 * back, while update writes the row and then reschedules the same job. UNINITIALIZED_INT is the
 * shared "not set" marker, and the prepare methods send it to the database as SQL NULL for the
 * event frequency.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleTypes;
import oracle.sql.DATE;

/**
 * POJO for GSC EO data. 
 *
 * Rows are written through FND_SVC_COMP_REQUESTS_PKG.INSERT_ROW / UPDATE_ROW
 * and deleted through FND_SVC_COMPONENT.DELETE_REQUEST. Each request is also
 * scheduled as a DBMS_JOB whose interval is
 * SYSDATE + (getEventFrequency() / (24 * 60)) when an event frequency is set,
 * and null otherwise.
 */
public final class SvcComponentRequestEO
    extends GenericSvcComponentEO {

    public static final String RCS_ID =
        "$Header: SvcComponentRequestEO.java 120.3.12010000.5 2010/05/04 04:03:45 devuser ship $";
    /**
     * Evaluated once when the class is initialized, so the version is recorded as a side effect of
     * loading the class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc.server");
        
        
    /**
     * populateEOUsingResultSet reads each column by name, so the column order here does not matter
     * to it; WHERE_CLAUSE adds one bind for the request id.
     */
    static final String SELECT_STMT =
        "SELECT  component_id, component_request_id, created_by, event_date, " +
        "event_display_name, event_frequency, event_name, event_params, " +
        "failures, interval, job_id, last_date, next_date, object_version_number, " +
        "requested_by_user, this_date, what FROM  fnd_svc_comp_requests_v ";

    private static final String WHERE_CLAUSE =
        "WHERE     component_request_id = :1 ";
        
    private static final String DELETE_CALLABLE_STMT =
        "{ CALL   FND_SVC_COMPONENT.DELETE_REQUEST  (  p_component_request_id " +
        "=> :1  )" +
        "}";

    private static final String SEQUENCE_NAME = 
        "FND_SVC_COMP_REQUESTS_S";

    /**
     * Positional binds match prepareCallableStatementForInsert: 1 is the OUT rowid, 2 the new
     * request id, 7 the job id from DBMS_JOB.SUBMIT, and 9 the frequency or NULL.
     */
    private static final String INSERT_CALLABLE_STMT =
        "{ CALL   FND_SVC_COMP_REQUESTS_PKG.INSERT_ROW  (  x_rowid " +
        "=> :1, x_component_request_id => :2, x_component_id => :3, " +
        "x_event_name => :4, x_event_date => :5, x_requested_by_user " +
        "=> :6, x_job_id => :7, x_event_params => :8, x_event_frequency " +
        "=> :9, x_created_by => :10, x_last_updated_by => :11, " +
        "x_last_update_login => :12  )" +
        "}";
                                      
    /**
     * Unlike the insert call there is no rowid, and bind 9 carries the object version number that
     * was loaded with the row.
     */
    private static final String UPDATE_CALLABLE_STMT =
        "{ CALL   FND_SVC_COMP_REQUESTS_PKG.UPDATE_ROW  (  x_component_request_id " +
        "=> :1, x_component_id => :2, x_event_name => :3, x_event_date => :4, " +
        "x_requested_by_user => :5, x_job_id => :6, x_event_params => :7, x_event_frequency => :8, " +
        "x_object_version_number => :9, x_last_updated_by => :10, " + 
        "x_last_update_login => :11  )" +
        "}";
    
    // These DBMS_JOB.SUBMIT and DBMS_JOB.CHANGE callable statements run
    // alongside the FND_SVC_COMP_REQUESTS_PKG calls on insert and update.
    private static final String INSERT_CALLABLE_STMT_DBMS_JOB =
        "{ CALL   DBMS_JOB.SUBMIT  (  job => :1, what => :2, " + 
        "next_date => :3, interval => :4  )" +
        "}";
        
    /**
     * update binds what to NULL, which DBMS_JOB.CHANGE treats as leaving the job's command as it
     * is, so only next_date and interval change.
     */
    private static final String UPDATE_CALLABLE_STMT_DBMS_JOB =
        "{ CALL   DBMS_JOB.CHANGE  (  job => :1, what => :2, " +
        "next_date => :3, interval => :4  )" +
        "}";
        
    private static final String DELETE_CALLABLE_STMT_DBMS_JOB =
        "{ CALL   DBMS_JOB.REMOVE  (  job => :1  )" +
        "}";
    
    

    /**
     * UNINITIALIZED_INT marks a field that was never set; validateInsert, validateUpdate,
     * validateDelete and the prepare methods test against it.
     */
    private int mComponentId = UNINITIALIZED_INT;
    private Date mEventDate; 
    private String mEventDisplayName;
    /**
     * Event frequency in minutes; the job interval divides it by 24*60 to turn it into a fraction
     * of a day.
     */
    private int mEventFrequency = UNINITIALIZED_INT;;
    private String mEventName;
    private String mEventParams;
    /**
     * mFailures, mInterval, mJobId, mLastDate, mThisDate and mWhat have private setters, so they
     * change only when populateEOUsingResultSet loads a row, or through insert for mJobId.
     */
    private int mFailures;
    private String mInterval;
    private int mJobId = UNINITIALIZED_INT;
    private Date mLastDate;
    /**
     * mNextDate is the next run time that update passes to DBMS_JOB.CHANGE, so it must be non-null
     * before update is called.
     */
    private Date mNextDate;
    private String mRequestedByUser;
    private Date mThisDate;
    private String mWhat;

    
    
    // Constructor
    public SvcComponentRequestEO() {
        super();
        
        // Set named members
        setSelectStmt(SELECT_STMT);
        // Hands the statement texts and the sequence name to the base class through its setters.
        setWhereClause(WHERE_CLAUSE);
        setSequenceName(SEQUENCE_NAME);
        setUpdateCallableStmt(INSERT_CALLABLE_STMT);
        setInsertCallableStmt(UPDATE_CALLABLE_STMT);
        setDeleteCallableStmt(DELETE_CALLABLE_STMT);
    }

    /**
     * Builds a one-line dump of the fields; the request id comes from the primary key, so it shows
     * UNINITIALIZED_INT until insert assigns one.
     */
    public final String toString() {
        final String DELIMITER = ",";
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("SvcComponentRequestEO ")
               .append("{")
               .append("mComponentId=" + mComponentId)
               .append(DELIMITER)
               .append("mComponentRequestId=" + getComponentRequestId())
               .append(DELIMITER)
               .append("mEventDate=" + mEventDate)
               .append(DELIMITER)
               .append("mEventDisplayName=" + mEventDisplayName)
               .append(DELIMITER)
               .append("mEventFrequency=" + mEventFrequency)
               .append(DELIMITER)
               .append("mEventName=" + mEventName)
               .append(DELIMITER)
               .append("mFailures=" + mFailures)
               .append(DELIMITER)
               .append("mInterval=" + mInterval)
               .append(DELIMITER)
               .append("mJobId=" + mJobId)
               .append(DELIMITER)
               .append("mLastDate=" + mLastDate)
               .append(DELIMITER)
               .append("mNextDate=" + mNextDate)
               .append(DELIMITER)
               .append("mRequestedByUser=" + mRequestedByUser)
               .append(DELIMITER)
               .append("mThisDate=" + mThisDate)
               .append(DELIMITER)
               .append("mWhat=" + mWhat)
               .append("}");
        return strBuff.toString();
    }

    /*
     * Performs the SQL INSERT of the SvcComponentRequestEO into the database,
     * using the values in the bean for the field data. Before the insert,
     * the primary key is set to the next value of the FND_SVC_COMP_REQUESTS_S
     * sequence and a DBMS_JOB is submitted whose job id is stored in the bean.
     *
     * @param conn is the Connection to perform the insert under.
     * @throws GenericSvcComponentEOException if validation fails or if a
     *         SQLException is caught while executing the insert.
     */
    public void insert(Connection conn) throws GenericSvcComponentEOException
    {
        String errorMsg = null;
        OracleCallableStatement cs = null;

        // Validation runs before the sequence is read, so a bean missing ComponentId, EventName or
        // EventDate does not use up a sequence value.
        validateInsert(conn);
        
        // The id must be known before the job is submitted, because it is embedded in the job's
        // what text.
        int componentRequestId = retrieveNextSequenceValue(conn);
        setComponentRequestId(componentRequestId);
        String stmt=null;
       
        try {         
        	// For request id 42 this yields FND_SVC_COMPONENT.EXECUTE_REQUEST  (
        	// p_component_request_id => 42  ); which is the PL/SQL the job runs.
        	String what = "FND_SVC_COMPONENT.EXECUTE_REQUEST  (  p_component_request_id" +
        	" => " + getComponentRequestId() + "  );";
        	
        	String interval = null;
        	// Frequency 30 gives SYSDATE + (30/(24*60)), about 0.0208 days, so the job runs again
        	// 30 minutes after each run; with no frequency the text "null" is passed, which
        	// DBMS_JOB treats as a job that runs once.
        	if(getEventFrequency() != UNINITIALIZED_INT) {
        		interval = "SYSDATE + (" + getEventFrequency() + "/(24*60))"; 
        	} else {
        		interval = "null";
        	}
        	stmt = INSERT_CALLABLE_STMT_DBMS_JOB;
            cs = (OracleCallableStatement)conn.prepareCall(stmt);    
            // Parameter 1 is DBMS_JOB.SUBMIT's OUT job number, which is read once the call has
            // run.
            cs.registerOutParameter(1, OracleTypes.INTEGER); 
            cs.setString(2, what); 
            // getEventDate() is non-null here because validateInsert rejects a null event date;
            // the job first runs at that date.
            cs.setDATE(3, new DATE(new Timestamp(getEventDate().getTime()))); 
            cs.setString(4, interval); 
            cs.executeUpdate();     
            // Store the job id returned by DBMS_JOB.SUBMIT
            setJobId(cs.getInt(1)); 
            
            // Closing the first statement before cs is reassigned leaves only one open statement
            // for the finally block to close.
            try { if (cs != null) { cs.close(); }
             } catch (SQLException e) {}
            
            // INSERT_ROW runs second so that bind 7 can carry the job id just stored by setJobId.
            stmt = INSERT_CALLABLE_STMT;
            cs = (OracleCallableStatement)prepareCallableStatementForInsert(conn);
            // make the callable statement insert
            cs.executeUpdate();
        } catch (SQLException e) {
            // stmt holds whichever call was running when the SQLException was raised, so the
            // message shows whether the job submit or the row insert failed.
            errorMsg =    "Failure to executeUpdate().  The CallableStatement " +
             "was prepared with " + stmt + " -> " + e;
            throw new GenericSvcComponentEOException(errorMsg);
        } finally {
            try { if (cs != null) { cs.close(); }
             } catch (SQLException e) {}
        }
    }
    /**
     * Writes the row through UPDATE_ROW, then moves the existing job to getNextDate() with an
     * interval rebuilt from the event frequency, the same way insert builds it. validateUpdate
     * must pass first, so a job id must have been loaded, and getNextDate() must be set or
     * building the DATE fails before the job call.
     */
    public void update(Connection conn) throws GenericSvcComponentEOException
    {
    	
        String errorMsg = null;
        OracleCallableStatement cs = null;

        validateUpdate(conn);
        String currentStmt = null;
       
        try {
            // currentStmt tracks the call in progress so that the error message names it.
            currentStmt = UPDATE_CALLABLE_STMT;
            cs = 
                (OracleCallableStatement)prepareCallableStatementForUpdate(conn);
            cs.executeUpdate();
            try { 
                if (cs != null) { 
                    cs.close(); 
                }
             } catch (SQLException e) {}
            currentStmt = UPDATE_CALLABLE_STMT_DBMS_JOB;
            cs = 
                (OracleCallableStatement)conn.prepareCall(currentStmt);
            String interval = null;
            if(getEventFrequency() != UNINITIALIZED_INT) {
            	interval = "SYSDATE + (" + getEventFrequency() + "/(24*60))"; 
            } else {
            	interval = "null";
            }
        	// Binding order follows UPDATE_CALLABLE_STMT_DBMS_JOB: job, what, next_date, interval.
        	cs.setInt(1, getJobId()); 
        	cs.setNull(2, Types.VARCHAR); 
        	cs.setDATE(3, new DATE(new Timestamp(getNextDate().getTime())));
        	cs.setString(4, interval);
        	cs.executeUpdate();       
        } catch (SQLException e) {
           
            // Errors carrying USER_DEFINED_SQL_CODE come back from the database with their own
            // text, so no statement name is added; any other error gets currentStmt and the
            // exception appended.
            if (e.getErrorCode() == USER_DEFINED_SQL_CODE) {
                // User-defined error: keep only the text after the error code
                errorMsg = e.getMessage();
                // When the code string is absent from the message, the whole message is kept
                // unchanged.
                if (errorMsg.indexOf(USER_DEFINED_SQL_CODE_STR) != -1) {
                    errorMsg = errorMsg.substring(errorMsg.indexOf(USER_DEFINED_SQL_CODE_STR) + (USER_DEFINED_SQL_CODE_STR.length()));
                }
            } else {
                errorMsg = "Failure to executeUpdate().  " +
                    "Statement was " + currentStmt + " -> " + e;
            }
        
            throw new GenericSvcComponentEOException(errorMsg);
        } finally {
            try { 
                if (cs != null) { 
                    cs.close(); 
                }
             } catch (SQLException e) {}
        }
    }
    

    public int getComponentId() {
        return mComponentId;
    }

    public void setComponentId(int value) {
        mComponentId = value;
    }


    /**
     * setComponentRequestId stores the primary key as an Integer; until one is set,
     * UNINITIALIZED_INT is returned so the cast never meets null.
     */
    public int getComponentRequestId() {
        if (getPrimaryKey() == null) {
            return UNINITIALIZED_INT;
        }
        return ((Integer)getPrimaryKey()).intValue();
    }

    public void setComponentRequestId(int value) {
        this.setPrimaryKey(new Integer(value));
    }


    public Date getEventDate() {
        return mEventDate;
    }

    public void setEventDate(Date value) {
        mEventDate = value;
    }


    public String getEventDisplayName() {
        return mEventDisplayName;
    }

    public int getEventFrequency() {
        return mEventFrequency;
    }

    public void setEventFrequency(int value) {
        mEventFrequency = value;
    }


    public String getEventName() {
        return mEventName;
    }

    public void setEventName(String value) {
        mEventName = value;
    }

    public String getEventParams() {
        return mEventParams;
    }

    public void setEventParams(String value) {
        mEventParams = value;
    }
    public int getFailures() {
        return mFailures;
    }
    public String getInterval() {
        return mInterval;
    }
    public int getJobId() {
        return mJobId;
    }
    public Date getLastDate() {
        return mLastDate;
    }
    public Date getNextDate() {
        return mNextDate;
    }
    public String getRequestedByUser() {
        return mRequestedByUser;
    }

    public void setRequestedByUser(String value) {
        mRequestedByUser = value;
    }
    public Date getThisDate() {
        return mThisDate;
    }
    public String getWhat() {
        return mWhat;
    }
    /**
     * Set the parameter values for an FND_SVC_COMP_REQUESTS_PKG.INSERT_ROW call.    
     * @param conn is the Connection to prepare the insert under.
     * @throws SQLException if preparing the statement or setting its parameters fails.
     * @return CallableStatement to execute insert with
     */
    protected CallableStatement prepareCallableStatementForInsert(Connection conn) throws SQLException {
    	OracleCallableStatement cs = 
    	(OracleCallableStatement)conn.prepareCall(INSERT_CALLABLE_STMT);
    	// x_rowid is an OUT parameter of INSERT_ROW, so it is registered rather than bound.
    	cs.registerOutParameter(1, Types.VARCHAR);
        cs.setInt(2, getComponentRequestId()); 
        cs.setInt(3, getComponentId());
        cs.setString(4, getEventName());
        // This fails on a null event date; insert calls validateInsert first, which rules that
        // case out.
        cs.setDATE(5, new DATE(new Timestamp(getEventDate().getTime()))); 
        cs.setString(6, getRequestedByUser());
        cs.setInt(7, getJobId()); 
        cs.setString(8, getEventParams());
        // UNINITIALIZED_INT means no frequency and is sent as SQL NULL, matching the "null" job
        // interval that insert builds for the same case.
        if(getEventFrequency() != UNINITIALIZED_INT) {
        	cs.setInt(9, getEventFrequency());
        } else {
        	cs.setNull(9, Types.INTEGER);
        }
        cs.setInt(10, getCreatedBy());
        cs.setInt(11, getLastUpdatedBy()); 
        cs.setInt(12, getLastUpdateLogin()); 
        return cs; 
    }
    
    /**
     * Set the parameter values for an FND_SVC_COMP_REQUESTS_PKG.UPDATE_ROW call.     
     * @param conn is the Connection to prepare the update under.
     * @throws SQLException if preparing the statement or setting its parameters fails.
     * @return CallableStatement to execute update with
     */
    protected CallableStatement prepareCallableStatementForUpdate(Connection conn) throws SQLException {
    	// Same bindings as the insert except that the rowid and creator are dropped and the object
    	// version number is bound at 9.
    	OracleCallableStatement cs = 
    	(OracleCallableStatement)conn.prepareCall(UPDATE_CALLABLE_STMT);
        cs.setInt(1, getComponentRequestId()); 
        cs.setInt(2, getComponentId());
        cs.setString(3, getEventName());
        // No validation on the update path checks the event date, so it must already be set,
        // normally by populateEOUsingResultSet.
        cs.setDATE(4, new DATE(new Timestamp(getEventDate().getTime()))); 
        cs.setString(5, getRequestedByUser());
        cs.setInt(6, getJobId()); 
        cs.setString(7, getEventParams()); 
        if(getEventFrequency() != UNINITIALIZED_INT) {
        	cs.setInt(8, getEventFrequency());
        } else {
        	cs.setNull(8, Types.INTEGER);
        }
        // Sends the object version number that was loaded with the row.
        cs.setInt(9, getObjectVersionNumber());
        cs.setInt(10, getLastUpdatedBy()); 
        cs.setInt(11, getLastUpdateLogin()); 
        return cs;
    }
    
    /**
     * Update and delete both act on the job, so both require a job id on top of the base class
     * checks.
     */
    protected void validateUpdate(Connection conn) throws GenericSvcComponentEOException {
        super.validateUpdate(conn);
        // Validate that the required members have been populated
        if (mJobId == UNINITIALIZED_INT) {
            throw new GenericSvcComponentEOException("The following parameters are " +
                                  "required -> JobId");
        }
    }
    
    protected void validateDelete(Connection conn) throws GenericSvcComponentEOException {
        super.validateDelete(conn);
        // Validate that the required members have been populated
        if (mJobId == UNINITIALIZED_INT) {
            throw new GenericSvcComponentEOException("The following parameters are " +
                                  "required -> JobId");
        }
    }
    
    protected void validateInsert(Connection conn) throws GenericSvcComponentEOException {
        super.validateInsert(conn);
        // Validate that the required members have been populated
        final String DELIMITER = " | ";
        StringBuffer strBuf = new StringBuffer();
        // Each missing field is appended together with its delimiter, so a bean missing
        // ComponentId and EventDate reports "ComponentId | EventDate | ".
        if (mComponentId == UNINITIALIZED_INT) {
            strBuf.append("ComponentId").append(DELIMITER);
        }
        if (mEventName == null) {
            strBuf.append("EventName").append(DELIMITER);
        }
        if (mEventDate == null) {
            strBuf.append("EventDate").append(DELIMITER);
        }
        if (strBuf.length() != 0) {
            throw new GenericSvcComponentEOException("The following parameters are " +
                                  "required: " + strBuf);
        } 
    }

    /**
     * Copies one SELECT_STMT row into eo, reading each column by name; eo must be a
     * SvcComponentRequestEO or the cast fails.
     */
    protected void populateEOUsingResultSet(GenericSvcComponentEO eo,
                                                  ResultSet resultSet) throws SQLException {
        SvcComponentRequestEO requestEO = (SvcComponentRequestEO)eo;
        final DateFormat DATE_FORMAT = DateFormat.getDateInstance();
        OracleResultSet rs = (OracleResultSet)resultSet;        
        requestEO.setComponentId(rs.getInt("component_id"));
        requestEO.setComponentRequestId(rs.getInt("component_request_id"));
        requestEO.setCreatedBy(rs.getInt("created_by"));
        // A null date leaves the field as it was instead of clearing it.
        DATE eventdate  = rs.getDATE("event_date");
        if (eventdate != null) {
            requestEO.setEventDate(eventdate.dateValue());
        }
        requestEO.setEventDisplayName( (rs.getString("event_display_name")) );
        // getInt returns 0 for SQL NULL, so wasNull restores UNINITIALIZED_INT. Without that step
        // an unset frequency would come back as 0, and update would bind 0 instead of NULL and
        // build a zero-minute interval.
        requestEO.setEventFrequency(rs.getInt("event_frequency"));
        if (rs.wasNull()) {
            requestEO.setEventFrequency(UNINITIALIZED_INT);
        }
        requestEO.setEventName( (rs.getString("event_name")) );
        requestEO.setEventParams( (rs.getString("event_params")) );
        // Same NULL handling as for the event frequency.
        requestEO.setFailures(rs.getInt("failures"));
        if (rs.wasNull()) {
            requestEO.setFailures(UNINITIALIZED_INT);
        }
        requestEO.setInterval( (rs.getString("interval")) );
        // The job id loaded here is the one validateUpdate and validateDelete require and the one
        // update passes to DBMS_JOB.CHANGE.
        requestEO.setJobId(rs.getInt("job_id"));                     
        DATE nextdate  = rs.getDATE("next_date");
        if (nextdate != null) {
            requestEO.setNextDate(nextdate.dateValue());
        }                       
        DATE lastdate  = rs.getDATE("last_date");
        if (lastdate != null) {
            requestEO.setLastDate(lastdate.dateValue());
        }
        requestEO.setObjectVersionNumber(rs.getInt("object_version_number"));
        requestEO.setRequestedByUser( (rs.getString("requested_by_user")) );
        DATE thisdate  = rs.getDATE("this_date");
        if (thisdate != null) {
            requestEO.setThisDate(thisdate.dateValue());
        }
        requestEO.setWhat( (rs.getString("what")) );
    }
    public void setEventDisplayName(String value) {
        mEventDisplayName = value;
    }
    private void setFailures(int value) {
        mFailures = value;
    }
    private void setInterval(String value) {
        mInterval = value;
    }
    /**
     * Private, so the job id comes only from DBMS_JOB.SUBMIT in insert or from a loaded row.
     */
    private void setJobId(int value) {
        mJobId = value;
    }
    private void setLastDate(Date value) {
        mLastDate = value;
    }
    /**
     * Public, so callers can choose the next run time that update sends to DBMS_JOB.CHANGE.
     */
    public void setNextDate(Date value) {
    	 mNextDate = value;
    }
    private void setThisDate(Date value) {
        mThisDate = value;
    }
    private void setWhat(String value) {
        mWhat = value;
    }


}
