package oracle.apps.fnd.cp.request;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.DataAdapter;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MDSContextImpl;
import oracle.adf.mds.MetadataManager;
import oracle.adf.mds.MetadataManagerFactory;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.adapters.DBAdapter;
import oracle.adf.mds.metamodel.MMManager;
import oracle.adf.mds.repos.DatabaseContext;
import oracle.adf.mds.repos.DbContextImpl;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.AppsProfileStore;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.framework.mds.cache.ATGCacheFactoryImpl;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.util.ParameterList;
import oracle.gss.util.NLSLocale;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jrad.dtmds.metamodel.OAMMFactory;

/**
 * <code>CpContext</code> loads the context of the request. It is responsible for initializing the job based on the
 * <code>reqId</code> field.
 */
public class CpContext extends AppsContext {
    public static final String RCS_ID = "$Header: CpContext.java 120.13 2008/01/28 09:04:17 jdoe ship $";
    public static final String CP_CONTEXT = "CP_CONTEXT";
    /**
     * The lock is static because the "CP_MDM" manager is looked up by name, and so is shared by
     * every CpContext in the process.
     */
    private static final Object MDM_LOCK = new Object();
    private int mReqId;
    private String mAction;
    private ReqDetails mReqDetails;
    private ParameterList mProgParameters;
    private ReqCompletion mReqCompletion;
    private LogFile mLogFile;
    private OutFile mOutFile;
    private Connection mJConn;
    private Locale mLocale;
    private boolean mContextInitialized;
    private ErrorStack mErrorStack = null;
    private MDSContext mMDSContext;

    private long mServerID;

    /**
     * @param pDBCFile The dbc file used to initialize the context.
     * @param pReqId The request ID used to initialize the context.
     * @throws CpContextException If any error occurs during initialization.
     */
    public CpContext(String pDBCFile, int pReqId) throws CpContextException {
        this(pDBCFile, pReqId, null);
    }

    /**
     * @param pDBCFile The dbc file used to initialize the context.
     * @param pReqId The request ID used to initialize the context.
     * @param pAction The action of the request.
     * @throws CpContextException If any error occurs during initialization.
     */
    public CpContext(String pDBCFile, int pReqId, String pAction) throws CpContextException {
        super(pDBCFile);
        mReqId = pReqId;
        mAction = pAction;
        // The log file must exist before initContext, because every initialization error is
        // written through it.
        mLogFile = new LogFile(this);

        initContext();

        // Set the request id so that others can use it.
        getEnvStore().setEnv("REQUEST_ID", String.valueOf(mReqId));
        // The out file is created only once initialization has succeeded. A failed constructor
        // leaves no out file.
        mOutFile = new OutFile(this);
    }

    /**
     * Return the parameters as a Parameter List object
     *
     * @return name/value pairs of the parameters
     */
    public ParameterList getParameterList() {
        return mProgParameters;
    }

    /**
     * Returns a ReqDetails object of the request
     *
     * @return ReqDetails object
     */
    public ReqDetails getReqDetails() {
        return mReqDetails;
    }

    /**
     * Returns a Handle to the out file of request
     *
     * @return OutFile
     */
    public OutFile getOutFile() {
        return mOutFile;
    }

    /**
     * Returns a handle to the log file of request
     *
     * @return LogFile
     */
    public LogFile getLogFile() {
        return mLogFile;
    }

    /**
     * Returns the locale of the request
     *
     * @return Locale Object corresponding to Request
     */
    public Locale getLocale() {
        return mLocale;
    }

    /**
     * Returns a handle to the ReqCompletion of request
     *
     * @return ReqCompletion Object
     */
    public ReqCompletion getReqCompletion() {
        return mReqCompletion;
    }

    /**
     * Overrides <code>AppsContext.getJDBCConnection()</code> to automatically set the session using the client info
     * specified in the dbc file.
     *
     * @return a handle to a connection
     */
    @Override
    public Connection getJDBCConnection() {
        // The session id passed to the superclass is this object's toString value, the same one
        // initContext uses to release its connection.
        mJConn = getJDBCConnection(this, toString());
        return mJConn;
    }

    /**
     * Overrides <code>AppsContext.getJDBCConnection()</code> to automatically set the session using the client info
     * specified in the dbc file.
     *
     * @param pThis The object that's making this call.
     * @param pSessionId The associated session ID.
     * @return a handle to a connection
     */
    @Override
    public Connection getJDBCConnection(Object pThis, String pSessionId) {
        mJConn = super.getJDBCConnection(pThis, pSessionId);
        // Until initContext has finished, this override only passes through, because initGlobal
        // reads mReqDetails and mServerID. Those are filled in during initContext, and initContext
        // itself uses super.getJDBCConnection directly.
        if(mContextInitialized) {
            try {
                if(mJConn != null) {
                    // Every connection handed out after initialization runs fnd_global.initialize
                    // again. initContext releases its connection when it finishes, so a later
                    // connection cannot be assumed to carry the earlier session setup.
                    initGlobal();
                    // Turn off auto-commit, no matter what.
                    mJConn.setAutoCommit(false);
                }
            } catch(SQLException e) {
                /*
                **Set the error stack with name of concurrent manager SQL PLSQL error message.
                **add error tokens to provide the actual database error encountered and the actual routine
                **that the failure occurred.
                */
                mErrorStack = getErrorStack();
                mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
                mErrorStack.addToken("ERRNO", e.getErrorCode());
                mErrorStack.addToken("REASON", e.toString());
                mErrorStack.addToken("ROUTINE", "CpContext.getJDBCConnection");
                mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
            }
        }
        return mJConn;
    }

    /**
     * Commits the changes to disk. If the connection is not null, call setRollbackSegment();
     *
     * @param pConn The JDBC connection.
     */
    public void commit(Connection pConn) throws SQLException {
        // A null connection does nothing: there is no commit and no rollback segment call.
        if(pConn != null) {
            pConn.commit();
            /*
             * Balance out every commit/rollback with a "set rollback segment".
             */
            setRollbackSegment(pConn);
        }
    }

    /**
     * Rolls back changes to the last commit.
     *
     * @param pConn The JDBC connection.
     */
    public void rollback(Connection pConn) throws SQLException {
        // A null connection does nothing, as in commit.
        if(pConn != null) {
            pConn.rollback();
            /*
             * Balance out every commit/rollback with a "set rollback segment".
             */
            setRollbackSegment(pConn);
        }
    }

    @Override
    protected AppsEnvironmentStore createEnvironmentStore() {
        return new CpEnvironmentStore(this);
    }

    /**
     * Allows the parameter list to be set again after the context has been initialized.
     */
    public void setParameterList(String pString) {
        // This replaces the whole list, including any values loaded from the flexfield during
        // initialization.
        mProgParameters = new ParameterList(pString);
    }

    /**
     * This method obtains the JDBC connection, collects the ReqDetails object and the
     * ParameterList object and initializes <code>fnd_global</code>, <code>fnd_conc</code> and the session context.
     * This method is called internally from the constructor.
     */
    private void initContext() throws CpContextException {
        /*
         * Obtain the connection.
         */
        mErrorStack = getErrorStack();

        // The superclass method is called directly so that this class's override is skipped while
        // the request details are still unset.
        mJConn = super.getJDBCConnection(this, toString());
        if(mJConn == null) {
            /*
             * If for some reason Java was not able to find the DBC connect information.
             * This can happen if the DBC file is not found or there is not right information
             * in the DBC file.
             */
            mErrorStack.addMessage("FND", "CONC-NULL JDBC CONNECTION");
            mErrorStack.addToken("ROUTINE", "CpContext.initContext");
            mLogFile.write(mErrorStack.getAllMessages(), LogFile.ERROR);
            throw new CpContextException();
        }

        try {
        // Create the Request Details and Request Completion objects
        mReqDetails = new ReqDetails(mReqId);
        mReqCompletion = new ReqCompletion(this);
        mProgParameters = new ParameterList();
        // A request id of 0 means there is no row to load. Request details stay as constructed,
        // the parameter list stays empty, and loadEnvironment also returns early.
        if(mReqId != 0) {
            /*
             * Initialize the context from the database.
             */
            try {
                mReqDetails.getDetails(mJConn);
            } catch(ReqNotFoundException e) {
                /*
                 * Exception is thrown only if you are not able to find the request in the database
                 */
                mErrorStack.addMessage("FND", "CONC-MISSING REQUEST");
                mErrorStack.addToken("ROUTINE", "CpContext.initContext");
                mErrorStack.addToken("REQUEST", String.valueOf(mReqId));
                mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
                throw new CpContextException();
            } catch(SQLException e) {
                /*
                 * Set the error stack with "SQL PLSQL Error" message. Also set the tokens appropriately
                 */
                mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
                mErrorStack.addToken("ERRNO", e.getErrorCode());
                mErrorStack.addToken("REASON", e.toString());
                mErrorStack.addToken("ROUTINE", "CpContext.initContext");
                mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
                throw new CpContextException();
            }
            /*
             * initialize the parameters array
             */
            initParameterList();
        }
        // Override any particular value from the system properties.
        setReqDetails(mReqDetails, mReqId);

        // Initialize mServerID for AOL Session
        mServerID = getServerID();

        /*
         * Call FND_GLOBAL.Initialize
         */
        initGlobal();
        /*
         * Call FND_CONCURRENT.Init_Request
         */
        initConcurrent();

        // push the user context
        setUserContext(mJConn);

        /*
         * Load the request profiles.
         */
        loadProfiles();
        /*
         * Set the session.
         */
        setSession();

        /*
         * Set the NLS Locale
         */
        setNLSLocale();
        /*
         * Are we in trace mode?
         */
        setTrace();
        /*
         * Load the environment from the database
         */
        loadEnvironment(mJConn);
        } finally {
            // release the connection
            releaseJDBCConnection(mJConn, toString());
        }

        // set the boolean to true
        mContextInitialized = true;
    }

    /*
     * gets the node id of the node the manager is running on
     */
    private long getServerID() {
        // get the node id of the node concurrent manager is running on
        String applServerID = getEnvStore().getEnv("APPL_SERVER_ID");
        // -1 is the node id used when APPL_SERVER_ID is unset or empty, when fnd_nodes has no
        // matching row, or when the query fails. This value is bound into fnd_global.initialize as
        // is.
        long serverID = -1;
        if(applServerID != null && !applServerID.equals("")) {
            String lQuery = "select node_id from fnd_nodes where server_id = :1";

            PreparedStatement lStmt = null;
            ResultSet rs = null;
            try {
                lStmt = mJConn.prepareStatement(lQuery);
                lStmt.setString(1, applServerID);

                rs = lStmt.executeQuery();

                // Only the first matching row is used.
                if(rs.next()) {
                    serverID = rs.getLong(1);
                }

                rs.close();
                lStmt.close();
            } catch(SQLException e) {
                mErrorStack = getErrorStack();
                mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
                mErrorStack.addToken("ERRNO", e.getErrorCode());
                mErrorStack.addToken("REASON", e.toString());
                mErrorStack.addToken("ROUTINE", "CpContext.getServerID");
                mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
            } finally {
                try {
                    if(rs != null) {
                        rs.close();
                    }
                } catch(Exception e) {
                    /*
                     * TO DO: Check what needs to be done if we are trying to close a closed statement.
                     */
                }

                try {
                    if(lStmt != null) {
                        lStmt.close();
                    }
                } catch(Exception e) {
                    /*
                     * TO DO: Check what needs to be done if we are trying to close a closed statement.
                     */
                }
            }
        } else {
            serverID = -1;
        }
        return serverID;
    }

    private void initGlobal() {
        String lQuery = "begin fnd_global.initialize(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12, :13, :14, :15, :16, :17, :18); end; ";
        CallableStatement lStmt = null;

        try {
            lStmt = mJConn.prepareCall(lQuery);

            // Parameter 1 is registered as an output integer so that the call's signature is
            // satisfied.
            lStmt.registerOutParameter(1, Types.INTEGER);

            lStmt.setInt(2, mReqDetails.getUserInfo().getUserId());
            lStmt.setInt(3, mReqDetails.getUserInfo().getRespId());
            lStmt.setInt(4, mReqDetails.getUserInfo().getRespAppId());
            lStmt.setInt(5, mReqDetails.getUserInfo().getSecGrpId());
            lStmt.setInt(6, 0);

            lStmt.setInt(7, mReqDetails.getUserInfo().getLoginId());
            // The same login id is bound to both parameter 7 and parameter 8.
            lStmt.setInt(8, mReqDetails.getUserInfo().getLoginId());

            lStmt.setInt(9, mReqDetails.getGeneralInfo().getProgAppId());
            lStmt.setInt(10, mReqDetails.getGeneralInfo().getProgId());
            lStmt.setInt(11, mReqDetails.getRequestId());
            lStmt.setInt(12, mReqDetails.getGeneralInfo().getPriorityReqId());
            // Parameters 13 to 17 are always bound as NUMERIC nulls.
            lStmt.setNull(13, Types.NUMERIC);
            lStmt.setNull(14, Types.NUMERIC);
            lStmt.setNull(15, Types.NUMERIC);
            lStmt.setNull(16, Types.NUMERIC);
            lStmt.setNull(17, Types.NUMERIC);
            lStmt.setLong(18, mServerID);

            lStmt.execute();
            lStmt.close();
        } catch(SQLException e) {
            /*
             * Set the error stack with "SQL PLSQL Error"
             */
            mErrorStack = getErrorStack();
            mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
            mErrorStack.addToken("ERRNO", e.getErrorCode());
            mErrorStack.addToken("REASON", e.toString());
            mErrorStack.addToken("ROUTINE", "CpContext.initGlobal");
            mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
        } finally {
            try {
                if(lStmt != null) {
                    lStmt.close();
                }
            } catch(Exception e) {
                /* If we are here, there was some issue with closing the statement. */
            }
        }
    }

    private void initConcurrent() {
        String lQuery = "begin fnd_concurrent.init_request; end; ";
        CallableStatement lStmt = null;
        try {
            lStmt = mJConn.prepareCall(lQuery);
            lStmt.execute();
            lStmt.close();
        } catch(SQLException e) {
            /*
             * Set the error stack with "SQL PLSQL Error"
             */
            mErrorStack = getErrorStack();
            mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
            mErrorStack.addToken("ERRNO", e.getErrorCode());
            mErrorStack.addToken("REASON", e.toString());
            mErrorStack.addToken("ROUTINE", "CpContext.initConcurrent");
            mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
        } finally {
            try {
                if(lStmt != null) {
                    lStmt.close();
                }
            } catch(Exception e) {
                /*
                 * If we have reached this point, there was some problem closing the statement.
                 */
            }
        }
    }

    private void initParameterList() throws CpContextException {
        String lQuery = "select column_seq_num num, "
                        + " srw_param "
                        + " from fnd_descr_flex_column_usages "
                        + " where application_id = :1 "
                        + " and descriptive_flexfield_name = :2 "
                        + " and descriptive_flex_context_code = :3 "
                        + " and enabled_flag = :4 "
                        + " order by 1";
        PreparedStatement lStmt = null;
        ResultSet lRs = null;
        try {
            // The flexfield name is the program name with the "$SRS$." prefix, so a program named
            // P is looked up as "$SRS$.P".
            String descName = "$SRS$." + mReqDetails.getGeneralInfo().getProgName();
            int progappid = mReqDetails.getGeneralInfo().getProgAppId();

            lStmt = mJConn.prepareStatement(lQuery);
            lStmt.setInt(1, progappid);
            lStmt.setString(2, descName);
            lStmt.setString(3, "Global Data Elements");
            lStmt.setString(4, "Y");

            lRs = lStmt.executeQuery();
            int i = 0;
            int colnum;
            String tokenValue;
            // Values are paired with rows by position in the result, not by column_seq_num. With
            // enabled rows numbered 10, 20 and 30 and a list of "A" and "B", the parameters become
            // A, B and an empty string.
            Vector lList = mReqDetails.getParaInfo().getList();
            while (lRs.next()) {
                // In the select colnum is the first column i.e index = 1
                // and srwparam is second
                colnum = lRs.getInt(1);
                String tokenName = lRs.getString(2);
                try {
                    // Vector.elementAt throws ArrayIndexOutOfBoundsException once i reaches the
                    // list size. Extra flexfield rows therefore get an empty value instead of
                    // failing.
                    tokenValue = (String)(lList.elementAt(i++));
                } catch(
                    ArrayIndexOutOfBoundsException e) {
                    tokenValue = "";
                }
                // A stored null is also turned into an empty string, so every parameter added has
                // a non-null value.
                if (tokenValue == null) {
                    tokenValue = "";
                }
                mProgParameters.addParameter(tokenName, tokenValue);
            }
            lStmt.close();
            lRs.close();
        } catch(SQLException e) {
            /*
             * Set the error stack with "SQL PLSQL Error"
             */
            mErrorStack = getErrorStack();
            mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
            mErrorStack.addToken("ERRNO", e.getErrorCode());
            mErrorStack.addToken("REASON", e.toString());
            mErrorStack.addToken("ROUTINE", "CpContext.initParameterList");
            mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
            // A parameter query failure is the only SQL error here that aborts the constructor. A
            // request with an incomplete parameter list is never left half-built.
            throw new CpContextException(e.toString());
        } finally {
            try {
                if(lStmt != null) {
                    lStmt.close();
                }
            } catch(Exception e) {
                /*
                 * We shouldn't be here. If we are here, there was some issue with closing the statement.
                 */
            }

            try {
                if(lRs != null) {
                    lRs.close();
                }
            } catch(Exception e) {
            }
        }
    }

    private void setReqDetails(ReqDetails pReqDetails, int pReqId) {
        /*
         * * The only time the system properties are not set is when a job is spawned * from ojspawn or some other
         * OJS command line utility. In which * case, we need to set these values. They are OPTIONAL so we * use the
         * if statements.
         */
        String tempString = System.getProperty("request.userid");
        if(tempString != null) {
            pReqDetails.getUserInfo().setUserId(Integer.parseInt(tempString));
        }

        tempString = System.getProperty("request.respapplid");
        if(tempString != null) {
            pReqDetails.getUserInfo().setRespAppId(Integer.parseInt(tempString));
        }

        tempString = System.getProperty("request.respid");
        if(tempString != null) {
            pReqDetails.getUserInfo().setRespId(Integer.parseInt(tempString));
        }

        tempString = System.getProperty("request.secgrpid");
        if(tempString != null) {
            pReqDetails.getUserInfo().setSecGrpId(Integer.parseInt(tempString));
        }

        tempString = System.getProperty("request.logfile");
        if(tempString != null) {
            pReqDetails.getGeneralInfo().setLogFileName(tempString);
        }

        tempString = System.getProperty("request.outfile");
        if(tempString != null) {
            pReqDetails.getGeneralInfo().setOutFileName(tempString);
        }
    }

    /*
     * This sets the initial profiles that are available through the //$PROFILES$ key word.
     */
    private void loadProfiles() {
        String profVal = "";
        // SECURITY_GROUP_ID
        profVal = String.valueOf(mReqDetails.getUserInfo().getSecGrpId());
        setReqProfile("SECURITY_GROUP_ID", profVal);
        // USER_ID
        profVal = String.valueOf(mReqDetails.getUserInfo().getUserId());
        setReqProfile("USER_ID", profVal);
        // USERNAME
        profVal = String.valueOf(mReqDetails.getUserInfo().getUserName());
        setReqProfile("USERNAME", profVal);
        // CONC_LOGIN_ID, LOGIN_ID
        profVal = String.valueOf(mReqDetails.getUserInfo().getLoginId());
        setReqProfile("CONC_LOGIN_ID", profVal);
        setReqProfile("LOGIN_ID", profVal);
        // RESP_ID
        profVal = String.valueOf(mReqDetails.getUserInfo().getRespId());
        setReqProfile("RESP_ID", profVal);
        // RESP_APPL_ID
        profVal = String.valueOf(mReqDetails.getUserInfo().getRespAppId());
        setReqProfile("RESP_APPL_ID", profVal);
        // CONC_REQUEST_ID, REQUEST_ID
        profVal = String.valueOf(mReqDetails.getRequestId());
        setReqProfile("CONC_REQUEST_ID", profVal);
        setReqProfile("REQUEST_ID", profVal);
        // PROGRAM_APPL_ID
        profVal = String.valueOf(mReqDetails.getGeneralInfo().getProgAppId());
        setReqProfile("CONC_PROGRAM_APPLICATION_ID", profVal);
        setReqProfile("PROG_APPL_ID", profVal);

        // PROGRAM_ID
        profVal = String.valueOf(mReqDetails.getGeneralInfo().getProgId());
        setReqProfile("CONC_PROGRAM_ID", profVal);
        setReqProfile("PROGRAM_ID", profVal);

        // PROGRAM_NAME
        profVal = String.valueOf(mReqDetails.getGeneralInfo().getProgName());
        setReqProfile("CONC_PROGRAM_NAME", profVal);

        // Application Shortname
        profVal = String.valueOf(mReqDetails.getGeneralInfo().getApplShortName());
        setReqProfile("APPL_SHRT_NAME", profVal);

        // CONC_PRIORITY_REQUEST
        profVal = String.valueOf(mReqDetails.getGeneralInfo().getPriorityReqId());
        setReqProfile("CONC_PRIORITY_REQUEST", profVal);

        // CONC_PARENT_REQUEST
        profVal = String.valueOf(mReqDetails.getGeneralInfo().getParentReqId());
        setReqProfile("CONC_PARENT_REQUEST", profVal);

        // AFLOG_ENABLED
        //if it has not been set for some other reason set it here

        AppsProfileStore lProfile = (AppsProfileStore)getProfileStore();
        profVal = lProfile.getProfile("AFLOG_ENABLED");
        // Logging is forced on at level 6 unless AFLOG_ENABLED is already "Y", compared
        // case-insensitively. An existing "Y" keeps its own level.
        if (!"Y".equalsIgnoreCase(profVal)) {
            setReqProfile("AFLOG_ENABLED", "Y");
            setReqProfile("AFLOG_LEVEL", String.valueOf(6));
        }
    }

    private void setReqProfile(String pProfile, String pValue) {
        AppsProfileStore lProfile = (AppsProfileStore)getProfileStore();
        boolean retval = lProfile.setProfile(pProfile, pValue);
        // A failed profile write is logged with the PL/SQL error fetched over mJConn. It does not
        // stop initialization.
        if(!retval) {
            mErrorStack = getErrorStack();
            mErrorStack.retrievePLSQLError(mJConn);
            mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
        }
    }

    private void setSession() throws CpContextException {
        EnvironmentStore Es = getEnvStore();
        boolean needAltSess = false;
        String lNlsLang = mReqDetails.getSessInfo().getNlsLanguage();
        if((lNlsLang != null) && !lNlsLang.equals(Es.getEnv("NLS_LANGUAGE"))) {
            needAltSess = true;
        }

        String lNlsTerr = mReqDetails.getSessInfo().getNlsTerritory();
        if(((lNlsTerr != null) && !lNlsTerr.equals(Es.getEnv("NLS_TERRITORY")))) {
            needAltSess = true;
        }

        String lNlsNumChar = mReqDetails.getSessInfo().getNlsNumChar();
        if((lNlsNumChar != null) && !lNlsNumChar.equals(Es.getEnv("NLS_NUMERIC_CHARACTERS"))) {
            needAltSess = true;
        }

        // An alternate session is set up only when at least one non-null NLS value differs from
        // the current environment. Language and territory are then written even if null. Numeric
        // characters are written only when present.
        if(needAltSess) {
            Es.setEnv("NLS_LANGUAGE", lNlsLang);
            Es.setEnv("NLS_TERRITORY", lNlsTerr);
            if(lNlsNumChar != null) {
                Es.setEnv("NLS_NUMERIC_CHARACTERS", lNlsNumChar);
            }

            String sql =
                "Begin FND_GLOBAL.set_nls_context(p_nls_language=>:1,p_nls_territory=>:2,p_nls_numeric_characters=>:3); end;";

            CallableStatement cStmt = null;
            try {
                cStmt = mJConn.prepareCall(sql);

                cStmt.setString(1, lNlsLang);
                cStmt.setString(2, lNlsTerr);
                cStmt.setString(3, lNlsNumChar);

                cStmt.execute();
                cStmt.close();
            } catch(SQLException e) {
                /*
                 * Set the error stack with "SQL PLSQL Error"
                 */
                mErrorStack = getErrorStack();
                mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
                mErrorStack.addToken("ERRNO", e.getErrorCode());
                mErrorStack.addToken("REASON", e.toString());
                mErrorStack.addToken("ROUTINE", "CpContext.setSession");
                mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
                // A failure to set the database NLS context aborts initialization, so the session
                // never runs under the wrong language or territory.
                throw new CpContextException();
            }

            finally {
                if(cStmt != null) {
                    try {
                        cStmt.close();
                    } catch(Exception e) {}
                }
            }

            // set the nls context for distributed language reporting
            setNLSContext(lNlsLang,
                          /*name*/null, /*abbrev_name*/null, lNlsNumChar,
                          /*decimal character*/null, lNlsTerr);
        }
    }

    // if the user based context has been loaded
    private void setUserContext(Connection conn) {
        SessionManager lSessionManager = getSessionManager();

        // Without a session manager, the user context is not pushed. Profiles and fnd_global are
        // still set up from the request details.
        if(lSessionManager != null) { // Check if a session manager has been set in case the caller has used
            // a standalone version of AppsContext
            lSessionManager.setUser(mReqDetails.getUserInfo().getUserId(), mReqDetails.getUserInfo().getRespAppId(),
                                    mReqDetails.getUserInfo().getRespId(), mReqDetails.getUserInfo().getSecGrpId(),
                                    conn);
        }
    }

    private void setNLSLocale() {
        NLSLocale nlsLoc = NLSLocale.getInstance();
        String lNLSLang;
        String lNLSTerr;
        lNLSLang = mReqDetails.getSessInfo().getNlsLanguage();
        lNLSTerr = mReqDetails.getSessInfo().getNlsTerritory();

        // A locale is built only when both language and territory are known. Otherwise the JVM
        // default locale is used.
        if(lNLSLang != null && lNLSTerr != null) {
            mLocale = NLSMapper.getLocale(lNLSLang, lNLSTerr);
        } else {
            mLocale = Locale.getDefault();
        }
    }

    private void setTrace() throws CpContextException {
        // The request.enabletrace system property, when set, replaces the request's own trace
        // setting before it is used.
        String tempVal = System.getProperty("request.enabletrace");
        if(tempVal != null) {
            mReqDetails.getSessInfo().setEnableTrace(tempVal);
        }
        // now do based on the mReqDetails.
        tempVal = mReqDetails.getSessInfo().getEnableTrace();
        setReqProfile("ENABLE_TRACE", tempVal);
        // Only the exact value "Y" turns on SQL trace. "y" or any other value still sets
        // ENABLE_TRACE but leaves trace off.
        if(tempVal.equals("Y")) {
            CallableStatement cStmt = null;
            try {
                String sql = "BEGIN DBMS_SESSION.SET_SQL_TRACE(TRUE); END; ";
                cStmt = mJConn.prepareCall(sql);
                cStmt.execute();
                cStmt.close();
            } catch(SQLException e) {
                /*
                 * Set the error stack with "SQL PLSQL Error"
                 */
                mErrorStack = getErrorStack();
                mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
                mErrorStack.addToken("ERRNO", e.getErrorCode());
                mErrorStack.addToken("REASON", e.toString());
                mErrorStack.addToken("ROUTINE", "CpContext.setTrace");
                mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
                // If trace cannot be enabled, initialization aborts instead of running the request
                // untraced.
                throw new CpContextException(e.toString());
            }

            finally {
                // close the statement first
                try {
                    if(cStmt != null) {
                        cStmt.close();
                    }
                } catch(SQLException e) {}
            }
        }
    }

    public void requestEnd() {
        CallableStatement cStmt = null;
        try {
            String sql = "BEGIN FND_CONC_STAT.COLLECT; END; ";
            cStmt = mJConn.prepareCall(sql);
            cStmt.execute();
            cStmt.close();
        } catch(SQLException ex) {
            /*
             *  Set the error stack with "SQL PLSQL Error"
             */
            mErrorStack = getErrorStack();
            mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
            mErrorStack.addToken("ERRNO", ex.getErrorCode());
            mErrorStack.addToken("REASON", ex.toString());
            mErrorStack.addToken("ROUTINE", "CpContext.requestEnd");
            mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
        }

        finally {
            try {
                if(cStmt != null) {
                    cStmt.close();
                }
            } catch(SQLException e) {}
        }

        // write the metrics to the log
        ((AppsLog)getLog()).workMetricsEvent();

        // check if the name of the outfile was modified.
        String dbFileName = mReqDetails.getGeneralInfo().getOutFileName();
        // The database row is rewritten only if the out file was renamed and its name no longer
        // matches the one loaded for the request.
        if(mOutFile.getFileChanged() && !(mOutFile.getFileName().equals(dbFileName))) {
            // modify the outfile_name in fnd_concurrent_requests
            modifyOutFileInDb(mOutFile.getFileName());
        }

        // The out and log files are closed last, so the SQL errors logged above can still be
        // written to the log.
        mOutFile.close();
        mLogFile.close();
    }

    private void setRollbackSegment(Connection pConn) {
        if(pConn != null) {
            String lQuery = "BEGIN FND_CONCURRENT.SET_PREFERRED_RBS; END; ";
            CallableStatement lStmt = null;
            try {
                lStmt = pConn.prepareCall(lQuery);
                lStmt.execute();
                lStmt.close();
            } catch(SQLException e) {
                /*
                 *  Set the error stack with "SQL PLSQL Error"
                 */
                mErrorStack = getErrorStack();
                mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
                mErrorStack.addToken("ERRNO", e.getErrorCode());
                mErrorStack.addToken("REASON", e.toString());
                mErrorStack.addToken("ROUTINE", "CpContext.setRollbackSegment");
                mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
            } finally {
                try {
                    if(lStmt != null) {
                        lStmt.close();
                    }
                } catch(Exception e) {
                    /*
                     * If we have reached this point, there was some problem closing the statement.
                     */
                }
            }
        }
    }

    private void modifyOutFileInDb(String pFileName) {
        String lQuery =
            "UPDATE FND_CONCURRENT_REQUESTS " + " SET OUTFILE_NAME= :1 " + " WHERE REQUEST_ID= :2 ";

        PreparedStatement lStmt = null;

        try {
            lStmt = mJConn.prepareStatement(lQuery);

            lStmt.setString(1, pFileName);
            lStmt.setInt(2, mReqId);
            int count = lStmt.executeUpdate();
            // The update commits only when exactly one row matched this request id. Any other
            // count rolls back. Either way, the commit or rollback also covers any other pending
            // work on mJConn.
            if(count == 1) {
                // This commits on mJConn directly rather than through commit(Connection), so no
                // rollback segment call follows it.
                mJConn.commit();
            } else {
                mJConn.rollback();
            }
            lStmt.close();
        } catch(SQLException e) {
            /*
             * Set the error stack with "SQL PLSQL Error" message. also set the tokens appropriately
             */
            mErrorStack = getErrorStack();
            mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
            mErrorStack.addToken("ERRNO", e.getErrorCode());
            mErrorStack.addToken("REASON", e.toString());
            mErrorStack.addToken("ROUTINE", "CpContext.modifyOutFileInDb");
            mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
        } finally {
            try {
                if(lStmt != null) {
                    lStmt.close();
                }
            } catch(Exception e) {
                /*
                 * If we are here, there was some issue with closing the statement. We have already reported the real
                 * PLSQL error so we do nothing here.
                 */
            }
        }
    }

    public MDSContext getMDSContext() {
        MetadataManager mdm = MetadataManagerFactory.getManager("CP_MDM", false);
        DatabaseContext dbContext = null;
        // Only when no manager named "CP_MDM" is registered is one created under the lock.
        // Adapters and element definitions are added only if the manager has no adapters yet.
        if (mdm == null || mMDSContext == null) {
            synchronized (MDM_LOCK) {
                mdm = MetadataManagerFactory.getManager("CP_MDM", false);
                if (mdm == null) {
                mdm =
                    OAFwkUtils.createMetadataManager("CP_MDM", new ATGCacheFactoryImpl("CP_MDM"),
                                                     OAMMFactory.sharedInstance(), null);
                }

                dbContext = getDatabaseContext();

                if (mdm.getAdapterListSize() == 0) {

                    // Set it to a jrad path
                    StringBuffer _jradElemListPath = new StringBuffer();
                    _jradElemListPath.append(getEnvStore().getEnv("OA_HTML"));
                    _jradElemListPath.append(System.getProperty("file.separator"));
                    _jradElemListPath.append("jrad");

                    String elemListLoc = _jradElemListPath.toString();
                    if (elemListLoc != null) {
                        // A trailing separator is added so the element list file names can be
                        // appended directly, giving "<OA_HTML>/jrad/UIXElementList.xml".
                        if (!elemListLoc.endsWith(File.separator)) {
                            elemListLoc += File.separator;
                        }
                    }

                    if (elemListLoc != null) {
                        mdm.registerElementDefinitions("http://xmlns.oracle.com/uix/ui",
                                                       elemListLoc + "UIXElementList.xml",
                                                       MMManager.MMD_STYLE);
                        mdm.registerElementDefinitions("http://xmlns.oracle.com/jrad",
                                                       elemListLoc + "JRADElementList.xml",
                                                       MMManager.MMD_STYLE);
                        mdm.registerElementDefinitions("http://xmlns.oracle.com/oa",
                                                       elemListLoc + "OAElementList.xml",
                                                       MMManager.MMD_STYLE);
                    }
                    // register the adapters
                    if(dbContext != null) {
                        DataAdapter dbAdapter = new DBAdapter(dbContext);
                        mdm.registerAdapter(dbAdapter);
                    }
                }

                    // mMDSContext is set once for this instance, whether the shared manager was
                    // created by this call or already existed.
                    mMDSContext = new MDSContextImpl(mdm);
                    if(dbContext != null) {
                        mMDSContext.setProperty(DatabaseContext.CONNECTION_PROPERTIES, dbContext.getProperty(DatabaseContext.CONNECTION_PROPERTIES));
                    }
                    CustomizationContext custContext = new CustContextImpl();
                    ((CustContextImpl)custContext).setUserCustFlag(false);
                    mMDSContext.setCustomizationContext(custContext);

            }
        }
        return mMDSContext;
    }

    private DatabaseContext getDatabaseContext() {
        String s = "oracle.apps.fnd.cp.request.CpConnectionPoolManagerImpl";
        try {
            DbContextImpl dbCtx = new DbContextImpl(null, s);
            Properties props = new Properties();
            // This context is stored under CP_CONTEXT so that the connection pool class named
            // above can reach it through the connection properties.
            props.put(CP_CONTEXT, this);
            dbCtx.setConnectionProperties(props);
            return dbCtx;
        } catch(SQLException ex) {
            // TBD print system error if we not able to instantiate
        }
        // A SQLException while building the context yields null, and getMDSContext then continues
        // without a database adapter.
        return null;

    }

    private void loadEnvironment(Connection conn) {

        if(conn == null) {
            return;
        }

        if(mReqId == 0) { // No request so nothing to load
            return;
        }

        // Get the EnvironmentStore
        EnvironmentStore es = getEnvStore();

        // The variables come from the manager process that controls this request, through
        // cr.controlling_manager. The query returns no rows if that process has no stored
        // environment.
        String lQuery =
            " select variable_name, value from fnd_concurrent_requests cr , "
            + " fnd_env_context ec where "
            + " cr.controlling_manager = ec.concurrent_process_id "
            + " and cr.request_id = :1 ";

        OraclePreparedStatement lStmt = null;
        ResultSet lRs = null;

        try {
            lStmt = (OraclePreparedStatement)conn.prepareStatement(lQuery);

            lStmt.setInt(1, mReqId);

            // The column sizes are declared up front: 128 characters for the variable name and
            // 2000 for its value.
            lStmt.defineColumnType(1, Types.VARCHAR, 128);
            lStmt.defineColumnType(2, Types.VARCHAR, 2000);

            lRs = lStmt.executeQuery();

            // Each row replaces any same-named entry in the environment store. Because this runs
            // after setSession, a manager value for an NLS variable overrides what setSession
            // wrote.
            while(lRs.next()) {// Fill in the environment
                String propertyName = lRs.getString(1);
                String propertyValue = lRs.getString(2);
                es.setEnv(propertyName, propertyValue);

            }
        } catch(SQLException e) {
            /*
             *  Set the error stack with "SQL PLSQL Error" message. Also set the tokens appropriately.
             */
            mErrorStack = getErrorStack();
            mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
            mErrorStack.addToken("ERRNO", e.getErrorCode());
            mErrorStack.addToken("REASON", e.toString());
            mErrorStack.addToken("ROUTINE", "CpContext.loadEnvironment");
            mLogFile.write(mErrorStack.nextMessage(), LogFile.ERROR);
        } finally {
            try {
                if(lStmt != null) {
                    lStmt.close();
                }
            } catch(Exception e) {
                /*  If we are here, there was some issue with closing the statement. We have already reported the
                 real PLSQL error so we do nothing here.*/
            }
            try {
                if(lRs != null) {
                    lRs.close();
                }
            } catch(Exception e) {}
        }
    }

}
