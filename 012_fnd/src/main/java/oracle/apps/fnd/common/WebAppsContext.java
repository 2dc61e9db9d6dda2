package oracle.apps.fnd.common;

import java.security.SecureRandom;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.HTTPData;
import oracle.apps.fnd.security.PrivateKey;
import oracle.apps.fnd.security.SessionKey;
import oracle.apps.fnd.security.crypto.CryptoContext;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

/**
 * AOL Applications Context.
 * <BR>
 * The WebAppsContext class handles all retrieval of data from the database
 * and from the ICX user environment. This is the main access point from within
 * HTML to the AOL user.
 */
public class WebAppsContext extends AppsContext
    implements Cloneable,
               DatabaseClass {

    public static final String RCS_ID =
        "$Header: WebAppsContext.java 120.22.12010000.7 2010/05/10 14:08:27 devuser ship $";
      public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID,
                                                                              WebAppsContext.class);

    /**
     * Set only by the four-argument constructor. getCurrentSessionId decrypts it when no session
     * ID is known yet, and copy carries it over.
     */
    private String m_encryptedSessionId = null; // encrypted SessionID

    private PrivateKey m_encKey;     // Session Encryption Key
    private PrivateKey m_macKey;     // Session Message Authentication Code Key
    private CryptoContext m_cryptoContext; // Cryptographic Context
    private HMAC m_hmac;             // Message Authentication Code instance

    /** for caching call to PL/SQL FND_SESSION_MANAGEMENT.CHECK_SESSION **/
    static boolean mLoaded = true;
    /**
     * Last session ID that checkSessionPrivate found VALID, and when, in milliseconds. The initial
     * time 0 is far more than a minute in the past, so the first check always queries.
     */
    private int    m_cachedCheckSessionID = 0;
    private long   m_cachedCheckSessionTime = 0;

    /**
     * Binds: :1 user ID, :2 mode or null, :3 server ID. Outputs: :4 user ID, :5 mode, :6 session
     * ID, :7 XSID, :8 and :9 keys. :4 is set only if the user exists and is not end-dated;
     * otherwise the block returns early and every output stays null. With a null mode, APPS_SSO
     * 'SSWA' gives '115P', 'SSWA_SSO' gives '115J', and any other value, null included, gives
     * '115X'. The XSID and keys are filled only when the new session ID is above -1.
     */
    private static final String SQL_CREATE_SESSION =
    "declare  l_uid number         := :1;  l_mod varchar2(30)   := :2;  l_srv varchar2(2048) := :3;  l_sid number;  l_enc_key icx_sessions.enc_key%type := null;  l_mac_key icx_sessions.mac_key%type := null;begin  begin    select user_id      into l_uid      from fnd_user     where user_id = l_uid       and (end_date is null or end_date > sysdate);  :4 := l_uid;  exception when no_data_found then return; end;  if l_mod is null then declare l_sso varchar2(2048); begin    l_sso := fnd_profile.value_specific('APPS_SSO',                                        l_uid,                                        fnd_global.resp_id,                                        fnd_global.resp_appl_id);    select decode(l_sso,                  'SSWA','115P',                  'SSWA_SSO','115J',                  '115X')      into l_mod      from dual;  end; end if;  :5 := l_mod;  l_sid := fnd_session_management.createSession(            p_user_id   => l_uid,            c_mode_code => l_mod,            p_server_id => l_srv);  :6 := l_sid;  if l_sid > -1 then    select enc_key, mac_key      into l_enc_key, l_mac_key      from icx_sessions     where session_id = l_sid;    declare l_xid varchar2(2048); begin      l_xid := fnd_session_utilities.SessionID_to_XSID(l_sid);    :7 := l_xid; end;    :8 := l_enc_key;    :9 := l_mac_key;  end if;end;";

    /**
     * :1 gets the success flag ('Y' on success). :2 is the user, :3 the server and :4 the
     * language, :5 the home URL and :6 the proxy user. :7 is the mode, in and out. :8 to :21 are
     * the session values and :22 the cookie. :23 and :24 are the keys, read from package variables
     * after the call.
     */
    private static final String SQL_CREATE_USER_SESSION =
    "BEGIN :1 := FND_AOLJ_UTIL.createSession(:2,:3,:4,NULL,'Y',TRUE,TRUE,NULL,NULL,NULL,NULL,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20,:21,:22);:23 := fnd_session_management.g_enc_key;:24 := fnd_session_management.g_mac_key;END;";

    /**
     * Binds: :1 user, :2 server, :3 current cookie, :4 language, :5 home URL, :6 mode in and out.
     * :7 to :20 are the session values and :21 is 'Y' on success.
     */
    private static final String SQL_CONVERT_GUEST_SESSION = 
    "DECLARE  l_result varchar2(1); BEGIN l_result := FND_AOLJ_UTIL.convertGuestSession(:1,:2,:3,:4,NULL,'Y',TRUE,TRUE,NULL,NULL,NULL,NULL,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20); :21 := l_result;END;";

    /**
     * The application binds before the responsibility, the reverse of the Java parameter order.
     */
    private static final String SQL_UPDATE_ICX_SESSION_CONTEXT =
    "begin fnd_session_management.updateSessionContext(  p_function_id       => :1,  p_application_id    => :2,  p_responsibility_id => :3,  p_security_group_id => :4,  p_session_id        => :5,  p_transaction_id    => :6); end;";

    /**
     * Moves the session named by the XSID in :2 to the user named in :1, upper-cased and not
     * end-dated, and restarts its connect times and counter. An unknown user makes the select
     * raise, so convertSession returns false.
     */
    private static final String SQL_CONVERT_SESSION =
    "declare   l_userid number;begin   select user_id    into l_userid    from fnd_user   where user_name = upper(:1)     and (end_date is null or end_date > sysdate);  update icx_sessions     set user_id = l_userid,         last_connect = sysdate,         first_connect = sysdate,         counter = 1   where session_id = fnd_session_utilities.XSID_to_SessionID(:2);end;";

    /**
     * Converts the PL/SQL BOOLEAN result to 'Y' or 'N' in :2 so it can be read as a string.
     */
    private static final String SQL_DISABLE_USER_SESSION =
    "declare   retbol boolean;   retstr varchar2(1);begin   retbol:=fnd_session_management.DISABLEUSERSESSION(:1);  if (retbol=true)  then retstr:='Y';  else retstr:='N';  end if;  :2:=retstr;end;";

    private static final String SQL_GET_RECREATE_URL =
    "declare   username varchar2(100);  session_id number; begin   session_id := :1;  username := fnd_session_management.getid(    fnd_session_management.PV_USERNAME, null);  :2 := fnd_sso_manager.getLoginUrl(:3);end; ";

    /**
     * XSID in :1; the user name comes back in :2, at most 100 characters.
     */
    private static final String SQL_GET_USER_FROM_SESSION =
    "declare  username varchar2(100); l_session_id number; begin  l_session_id := fnd_session_utilities.XSID_to_SessionID(:1); username := fnd_session_management.getid(fnd_session_management.PV_USERNAME, l_session_id); :2 := username;end; ";

    /**
     * Returns :2 unchanged when that transaction belongs to the session in :1; otherwise it
     * creates and returns a new one. For example, 42 recorded for the session gives 42, while an
     * unknown 42 gives a fresh ID.
     */
    private static final String SQL_VERIFY_TRANSACTION =
    "declare   sess_id  number;  tranx_id number;  new_tranx_id number;  cursor c1 is    select transaction_id      from icx_transactions     where session_id = sess_id       and transaction_id = tranx_id;begin  sess_id := fnd_session_utilities.XSID_to_SessionID(:1);  tranx_id := :2;  open c1;  fetch c1 into new_tranx_id;  if c1%notfound then    new_tranx_id := fnd_session_management.CREATETRANSACTION(sess_id);  end if;  :3 := new_tranx_id;end;";

    /**
     * Reads the ticket attribute already stored for the session. If it is absent or null, the
     * candidate in :3 is stored, unless another session already holds that value, in which case :4
     * comes back null. :4 is the ticket to use.
     */
    private static final String SQL_CREATE_PORTAL_TICKET =
    "DECLARE  sess_id  NUMBER;  sess_cookie     VARCHAR2(32) := :1;  attr_name  VARCHAR2(30) := :2;  portal_ticket   VARCHAR2(30) := :3;  cursor c1 is select value from icx_session_attributes              where name = attr_name and session_id = sess_id;  cursor c2 is select session_id from icx_session_attributes              where value = portal_ticket;  return_ticket   VARCHAR2(30) := null; BEGIN  sess_id := fnd_session_utilities.xsid_to_sessionid(sess_cookie);  open c1;  fetch c1 into return_ticket;  if c1%notfound or return_ticket is null then    open c2;    fetch c2 into sess_id;    if c2%notfound then      fnd_session_management.PUTSESSIONATTRIBUTEVALUE                            (attr_name, portal_ticket, sess_id);      return_ticket := portal_ticket;    end if;    close c2;  end if;  :4 := return_ticket;  close c1; END; ";

    /**
     * Only attributes named OACOREPRODUCER are matched against the ticket.
     */
    private static final String SQL_GET_SESSION_FROM_TICKET =
    "select ses.session_id, ses.xsid, ses.mac_key from icx_session_attributes sa, icx_sessions ses where ses.session_id = sa.session_id AND sa.name = 'OACOREPRODUCER' AND sa.value = :1";

    // Icx session attribute name for proxy user
    private static final String PROXY_SESSION_ATTR_NAME = "FND_PROXY_USER";

    private static final String HOME_URL_ATTR = "HOME_URL";
    /**
     * Compared with the mode_code of a session by checkSessionPrivate, doValidateSession and
     * isSSOSession.
     */
    private static final String PORTAL_MODE = "115X";

    public WebAppsContext() {
        super(DBC.getFileName());
        m_hmac = new HMAC(0); // initialize computeKey object
    }

    public WebAppsContext(String pDBCFileName) {
        super(pDBCFileName);
        m_hmac = new HMAC(0); // initialize computeKey object
    }

    /**
     * super(false) defers initialisation. m_hmac is created before initializeContext runs with the
     * computed DBC path.
     */
    public WebAppsContext(String pWebHost, String pWebPort, String pDBCFileName) {
        super(false);
        m_hmac = new HMAC(0); // initialize computeKey object
        initializeContext(generateDBCPath(pWebHost, pWebPort, pDBCFileName));
    }

    public WebAppsContext(String pWebHost, String pWebPort, String pDBCFileName, String encryptedSessionId) {
        // The context is fully initialised before the encrypted ID is stored. That ID is decrypted
        // only later, on demand.
        this(pWebHost, pWebPort, pDBCFileName);
        m_encryptedSessionId = encryptedSessionId;
    }

    public WebAppsContext(Connection pConn) {
        super(pConn);
        m_hmac = new HMAC(0); // initialize computeKey object
    }

    /**
     * Calls #checkSession(String) using the ICX Session ID and returns
     * validity code.
     *  @return One of "<code>VALID</code>",
     *          "<code>NOT-YET-VALID</code>", "<code>EXPIRED</code>", or
     *          "<code>INVALID</code>".
     * @see #checkSession(String)
     */
    public String checkSession() {
        return checkSession(getSessionIdAsInt());
    }

    /**
     * Checks the session cookie for validity.
     *  @return One of "<code>VALID</code>",
     *          "<code>NOT-YET-VALID</code>", "<code>EXPIRED</code>", or
     *          "<code>INVALID</code>".
     * @see #checkSession(int)
     */
    public String checkSession(String cookie) {
        // A cookie that fails to decrypt gives -1, for which null is returned.
        int sessionID = decryptSessionCookie(cookie);
        return checkSession(sessionID);
    }

    /**
     * Checks the session from the session ID for validity.
     *  @return One of "<code>VALID</code>",
     *          "<code>NOT-YET-VALID</code>", "<code>EXPIRED</code>", or
     *          "<code>INVALID</code>".
     * @see #checkPortalSession(int)
     */
    public String checkSession(int sessionID)
    {
        return checkSessionPrivate(sessionID, false);
    }

    /**
     * Checks the session from the session ID for validity, from portal
     *  @return One of "<code>VALID</code>",
     *          "<code>NOT-YET-VALID</code>", "<code>EXPIRED</code>", or
     *          "<code>INVALID</code>".
     * @see #checkSession(int)
     */
    public String checkPortalSession(int sessionID)
      {
        // Portal callers skip the rewrite of portal-mode sessions to EXPIRED.
        return checkSessionPrivate(sessionID, true);
      }

    public String checkPortalSession(String cookie) {
      int sessionID = decryptSessionCookie(cookie);
      return checkPortalSession(sessionID);
    }

    /**
     * Checks the session from the session ID for validity.
     *  @return One of "<code>VALID</code>",
     *          "<code>NOT-YET-VALID</code>", "<code>EXPIRED</code>", or
     *          "<code>INVALID</code>".
     * @see #checkSession(int)
     */
    private String checkSessionPrivate(int sessionID, boolean calledFromPortal) {
        // Returns null instead of a code in three cases: session ID -1, no connection, or a failed
        // PL/SQL call.
        final String tMethodName = "checkSessionPrivate(int)";
        String result;

        // check if session id is -1, return null if invalid
        if(-1 == sessionID)
            return null;

        // cache result of call to pl/sql procedure,
        // allow cached calls to be made for up to 1 minute
        if( (sessionID == m_cachedCheckSessionID) &&
            ( (System.currentTimeMillis() - m_cachedCheckSessionTime) < 60000)) {
            // Within 60000 ms (one minute) of the last VALID answer for the same ID, the database
            // is skipped. A session validated at T and asked again at T+59999 ms returns here; at
            // T+60000 ms it is queried again.
            return "VALID";
        }
        
        Connection conn = getLocalJDBCConnection();
        if( conn == null) return null;
        
        result = null;
        OracleCallableStatement stmt = null;
        try{
            // One round trip returns the check code in :2 and the session's mode_code in :3. If
            // icx_sessions has no row for the ID, the select raises, and the method records the
            // error and returns null.
            String sql =
            "DECLARE  l_session_id  NUMBER; BEGIN  l_session_id := :1;  :2 := FND_SESSION_MANAGEMENT.CHECK_SESSION(l_session_id);  select mode_code into :3 from icx_sessions  where session_id = l_session_id; END;";
            stmt = (OracleCallableStatement)conn.prepareCall(sql);
            stmt.setInt(1, sessionID);
            stmt.registerOutParameter(2, java.sql.Types.VARCHAR, 0, 20);
            stmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 30);
            stmt.execute();
            result = stmt.getString(2);
            String modeCode = stmt.getString(3);
            // Mode code 115X is used for portal sessions. Since portal will handle invalid
            // sessions itself, validate the session only if called from portal
            if(! calledFromPortal)
              if(PORTAL_MODE.equals(modeCode) &&
                 !"INVALID".equals(result)) 
                result = "EXPIRED";

             // Only VALID refreshes the cache. The ID and time are written together under the
             // object lock so they stay paired. Any other answer clears the profile cache.
             if ("VALID".equals(result)) {
                synchronized (this) {
                    m_cachedCheckSessionID = sessionID;
                    m_cachedCheckSessionTime = System.currentTimeMillis();
                }
            } else {
                // invalidate profile values cache, if session check response
                // changes from VALID to invalid
                getProfileStore().clear();
            }

        } catch(SQLException e) {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON", e.toString());
            es.addToken("ROUTINE", "FND_SESSION_MANAGEMENT.CHECK_SESSION");
            es.addStackTrace(e);
        } finally {
            JDBC.close(stmt);
            releaseLocalJDBCConnection(conn);
        }

        return result;
    }

    /**
     *  Returns whether underlying ICX session is valid.
     * @param pSessionId the X-encoded ICX session cookie string.
     * @param pCheckExpiry Specifies whether to check for expired connections during validation 
     *                      of the session.
     * @param pTranxId X-encoded transactionID, if known.
     * @param pIsEncrypted Flag indicating whether session cookie and transaction id
     *                     is encrypted or not.
     * @param pCalledFromPortal Validate the session, which is in portal mode, called from portal
     * @return <CODE>true</CODE> if session is valid.
     */
    private boolean doValidateSession(String pSessionId,
                                      boolean pCheckExpiry,
                                      String pTranxId,
                                      boolean pIsEncrypted,
                                      boolean pCalledFromPortal) {

        // Read before the PL/SQL call rewrites ICX_SESSION_ID. This lets the check near the end
        // tell whether the session changed and the profile cache must be flushed.
        int previousSessionId = getSessionIdAsInt(); // could be old ID

        // Save the session state to be used by SSL connections, for QA validation
        final ThreadContext ctx = ThreadContext.getCurrent();
        // Starts as UNKNOWN and ends as VALID, EXPIRED, INVALID or PORTAL. A failure before the
        // result code is read leaves UNKNOWN in place.
        ctx.put("session.status", "UNKNOWN");

        final String tMethodName = "doValidateSession(String,boolean,String,boolean,boolean)";

        // The cookie is logged as "****", so the log shows only whether it was null.
        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, new Object[] { pSessionId == null ? null : "****",
                                                 new Boolean(pCheckExpiry),
                                                 pTranxId,
                                                 new Boolean(pIsEncrypted),
                                                 new Boolean(pCalledFromPortal) },
                     "BEGIN", Log.PROCEDURE);

        boolean retval = false;

        Connection localConn = getJDBCConnection(this);

        try {
            if (localConn == null)
                return retval;
            // The encryption flag is written into the statement text as a literal, like the TRUE
            // arguments before it, rather than bound. String.valueOf(boolean) yields only "true"
            // or "false", so the text takes just those two forms.
            String sql = new StringBuffer()
                .append("BEGIN :1 := FND_AOLJ_UTIL.is_Valid_ICX(:2,NULL,'Y',TRUE,TRUE,NULL,NULL,NULL,NULL,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,")
                .append(String.valueOf(pIsEncrypted))
                .append(");")
                .append(":19 := fnd_session_management.g_enc_key;")
                .append(":20 := fnd_session_management.g_mac_key;")
                .append(":21 := fnd_session_management.g_proxy_user_id;")
                .toString();
            // Bind numbers must match the registrations below. :1 is the result, :2 the cookie, :3
            // the expiry flag and :4 the transaction. :5 to :18 are session values, :19 and :20
            // the keys, :21 the proxy user and :22 the mode.
            sql = new StringBuffer().append(sql)
                .append(" :22 := fnd_session_management.g_mode_code; END;").toString();

            String res = "";
            OracleCallableStatement cStmt = null;
            try {
                cStmt = (OracleCallableStatement)
                    localConn.prepareCall(sql);

                cStmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 30);
                cStmt.setString(2, pSessionId);      // X-encoded session cookie
                if (pCheckExpiry)
                    cStmt.setString(3, "Y");
                else
                    cStmt.setString(3, "N");
                if (pTranxId == null)
                    cStmt.setNull(4, java.sql.Types.VARCHAR);
                else
                    cStmt.setString(4, pTranxId);      // X-encoded transaction id

             // For out parameters with %TYPE there is no local Java type
             // to which the OUT parameter can be registered, since the
             // type of the parameter is not known until runtime. With
             // these objects, the type of the parameter is retrieved
             // dynamically and cannot be statically defaulted. Thus,
             // while such objects are supported by the server and the
             // interface, the type of the registered parameter must be
             // specified -- there is no default.

                cStmt.registerOutParameter(5, java.sql.Types.INTEGER);  // sessionid
                cStmt.registerOutParameter(6, java.sql.Types.INTEGER);  // tranxid
                cStmt.registerOutParameter(7, java.sql.Types.INTEGER);  // user id
                cStmt.registerOutParameter(8, java.sql.Types.INTEGER);  // resp id
                cStmt.registerOutParameter(9, java.sql.Types.INTEGER);  // apps id
                cStmt.registerOutParameter(10, java.sql.Types.INTEGER); // secgp id
                cStmt.registerOutParameter(11, java.sql.Types.VARCHAR, 0, 30); // language code
                cStmt.registerOutParameter(12, java.sql.Types.VARCHAR, 0, 30); // NLS Language
                cStmt.registerOutParameter(13, java.sql.Types.VARCHAR, 0, 100);// NLS Date Format 
                cStmt.registerOutParameter(14, java.sql.Types.VARCHAR, 0, 30); // NLS Date Language 
                cStmt.registerOutParameter(15, java.sql.Types.VARCHAR, 0, 30); // NLS Numeric Chars 
                cStmt.registerOutParameter(16, java.sql.Types.VARCHAR, 0, 30); // NLS Sort 
                cStmt.registerOutParameter(17, java.sql.Types.VARCHAR, 0, 30); // NLS Territory 
                cStmt.registerOutParameter(18, java.sql.Types.INTEGER); // Login ID 
                cStmt.registerOutParameter(19, OracleTypes.RAW, 0, 32); // encryption key
                cStmt.registerOutParameter(20, OracleTypes.RAW, 0, 32); // message authentication key
                cStmt.registerOutParameter(21, java.sql.Types.INTEGER); // Proxy user ID 
                cStmt.registerOutParameter(22, java.sql.Types.VARCHAR, 0, 30); // Mode code

                cStmt.execute();

                res = cStmt.getString(1);

                if (isLoggingEnabled(Log.STATEMENT)) {
                    logWrite(tMethodName,
                             new StringBuffer().append("result from PL/SQL FND_AOLJ_UTIL.is_Valid_ICX: ").append(res).toString(),
                             Log.STATEMENT);
                }
                // "T" and "VALID" both count as valid. "INVALID" and "F" count as rejected, and
                // any other code is treated as expired.
                retval = "T".equals(res) || "VALID".equals(res);

                // Setting the cached ID to -1 sends the next checkSessionPrivate call to the
                // database. That method rejects -1 before its cache check, so -1 can never produce
                // a cache hit.
                if (!retval) {
                     // notify checkSession() that session is invalid
                     m_cachedCheckSessionID = -1;

                    // A rejected session returns at once and leaves the environment, keys and
                    // proxy user untouched. An expired one falls through and still loads all of
                    // them, even though the method returns false.
                    if ("INVALID".equals(res) || "F".equals(res)) {
                        getErrorStack().addMessage("ICX", "ICX_SESSION_FAILED");
                        ctx.put("session.status", "INVALID");
                        return retval;
                    }
                    else {
                        getErrorStack().addMessage("FND", "FND_SESSION_ICX_EXPIRED");
                        ctx.put("session.status", "EXPIRED");
                    }
                }
                else {
                    ctx.put("session.status", "VALID");
                }

                // getInt returns 0 for SQL NULL, so a null session, transaction, user or login ID
                // becomes 0. Only resp, application and security group check wasNull, defaulting
                // to -1, -1 and 0. wasNull refers to the last get, so each check must stay
                // directly after its getInt.
                int sessionid = cStmt.getInt(5);
                int tranxid = cStmt.getInt(6);
                int userid = cStmt.getInt(7);
                int respid = cStmt.getInt(8);
                if (cStmt.wasNull()) respid = -1;
                int appid = cStmt.getInt(9);
                if (cStmt.wasNull()) appid = -1;
                int secgpid = cStmt.getInt(10);
                if (cStmt.wasNull()) secgpid = 0;
                String language_code   = cStmt.getString(11);
                String nls_language    = cStmt.getString(12);
                String nls_date_format = cStmt.getString(13);
                String nls_date_lang   = cStmt.getString(14);
                String nls_numeric     = cStmt.getString(15);
                String nls_sort        = cStmt.getString(16);
                String nls_territory   = cStmt.getString(17);
                int loginid =  cStmt.getInt(18);

                AppsEnvironmentStore env = getAppsEnvironmentStore();

                env.clearScDependencies();

                // Set the NLS_* settings for the AppsContext connection
                setNLSContext(nls_language, nls_date_format, nls_date_lang, nls_numeric, nls_sort, nls_territory);

                // Set the rest of the Context variables here
                env.setEnv(Const.DISPLAY_LANGUAGE,       String.valueOf(language_code));
                env.setEnv(Const.USER_ID,                String.valueOf(userid));
                env.setEnv(Const.RESP_APPL_ID,           String.valueOf(appid));
                env.setEnv(Const.RESP_ID,                String.valueOf(respid));
                env.setEnv(Const.LOGIN_ID,               String.valueOf(loginid));
                env.setEnv(Const.SECURITY_GROUP_ID,      String.valueOf(secgpid));
                env.setEnv(Const.ICX_SESSION_ID,         String.valueOf(sessionid));
                env.setEnv(Const.ICX_TRANSACTION_ID,     String.valueOf(tranxid));

                // If the session is encrypted then encrypted values of
                // session cookie and encrypted value of transaction id
                // passed to this method is stored
                if (pIsEncrypted) {
                  env.setEnv(Const.ICX_SESSION_COOKIE_VALUE, pSessionId);
                  env.setEnv(Const.ICX_ENC_TRANSACTION_ID, pTranxId);
                }

                // FND_AOLJ_UTIL.is_Valid_ICX returns the encryption and
                // message authentication keys
                saveKeys(cStmt.getBytes(19), cStmt.getBytes(20));

                // The database reports -1 when no proxy user applies. The attribute is then reset,
                // so a proxy user from an earlier validation on this context does not carry over.
                int proxyid = cStmt.getInt(21); 
                if (proxyid == -1)  // no effective user
                    env.reset(PROXY_SESSION_ATTR_NAME);
                else
                    env.setEnv(PROXY_SESSION_ATTR_NAME,
                    String.valueOf(proxyid));

                // The mode code goes to both the thread context and the environment. PORTAL
                // replaces the status set above, even for a session that came back expired.
                String smc = cStmt.getString(22); 
                if(smc != null){
                    ctx.put("session.mode", smc);
                    env.setEnv(Const.ICX_PV_SESSION_MODE, smc);
                    if (PORTAL_MODE.equals(smc)) {
                        ctx.put("session.status", "PORTAL");
                    }
                } else {
                    ctx.remove("session.mode");
                }

                // If we're not from portal and it's a portal ssession,
                // we can't use it here. Mark it invalid
                if (PORTAL_MODE.equals(smc) && !pCalledFromPortal) {
                  // This runs after the environment and keys have been loaded. A portal session
                  // therefore still fills the context even though a non-portal caller gets false.
                  m_cachedCheckSessionID = -1;
                  retval = false;
                }

                // The profile cache is flushed when the session ID changed or is still -1. For
                // example, previous 100 and now 205 flushes; 205 both times keeps the cache.
                int currentSessionId = getSessionIdAsInt();
                if (currentSessionId != previousSessionId || 
                    currentSessionId == -1) {
                  // flush profile store used by AppsProfileStore
                  // so that any session specific profiles start getting recognized.
                  getProfileStore().clear();
                } 

                // The log is reinitialised only after the environment holds the new session
                // values.
                Log log = getLog();
                if (log instanceof AppsLog)
                    ((AppsLog)log).reInitialize();

              } catch(SQLException e) {
                  ErrorStack es = getErrorStack();
                  es.addMessage("FND", "SQL_PLSQL_ERROR");
                  es.addToken("ERRNO", e.getErrorCode());
                  es.addToken("REASON", e.toString());
                  es.addToken("ROUTINE", "FND_AOLJ_UTIL.is_Valid_ICX");
                  es.addStackTrace(e);
                  retval = false;
                } finally {
                  JDBC.close(cStmt);
                }

            // The org ID is set only for a session accepted as valid. It is never set for expired,
            // rejected or non-portal-caller portal sessions, or after a SQL error.
            if( retval)
                setOrgID();
        }
        finally {
            // Runs however the body ended, so a missing connection is always recorded and logged.
            String msg = String.valueOf(retval);
            if( localConn == null) {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "NO CONNECTION");
                es.addToken("ROUTINE", tMethodName);
                es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
                msg += ", no LocalJDBC";
            }

            if(isLoggingEnabled(Log.PROCEDURE))
                logWrite(tMethodName, "END: returning " + msg, Log.PROCEDURE);
        }

        return( retval);
    }
    
    
    /**
     * Returns whether underlying ICX session is valid.
     * @param pCookieValue the (encrypted) ICX session cookie
     * @param pCheckExpiry Specifies whether to check for expired connections during validation of the session.
     * @return <CODE>true</CODE> if session is valid.
     */
    public boolean validateSession(String pCookieValue, boolean pCheckExpiry) {
      final String tMethodName = "validateSession(String,boolean)";

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, new Object[] { pCookieValue == null ? null : "****",
                                               new Boolean(pCheckExpiry)},
                   "BEGIN", Log.PROCEDURE);

      boolean result = false;
      try {
        // Cookie form: pIsEncrypted is true, so the cookie and transaction are stored back in the
        // environment, and portal-mode sessions are refused.
        result = doValidateSession(pCookieValue, pCheckExpiry, null, true, false);
      }
      finally {
          if(isLoggingEnabled(Log.PROCEDURE))
              logWrite(tMethodName, "END: returning " + result, Log.PROCEDURE);
      }
      return result;
    }
    
    /**
     * Returns whether underlying ICX session is valid.
     * @param pCookieValue the (encrypted) ICX session cookie
     * @param pCheckExpiry Specifies whether to check for expired connections during validation of the session.
     * @param pEncryptedTranxId the (encrypted) ID of an existing transaction associated with this ICX session cookie
     *
     * @return <CODE>true</CODE> if session is valid.
     */
    public boolean validateSession(String pCookieValue, boolean pCheckExpiry, String pEncryptedTranxId) {
      final String tMethodName = "validateSession(String,boolean,String)";

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, new Object[] { pCookieValue == null ? null : "****",
                                               new Boolean(pCheckExpiry),
                                               pEncryptedTranxId },
                   "BEGIN", Log.PROCEDURE);

      boolean result = false;
      try {
        result = doValidateSession(pCookieValue, pCheckExpiry, pEncryptedTranxId, true, false);
      }
      finally {
          if(isLoggingEnabled(Log.PROCEDURE))
              logWrite(tMethodName, "END: returning " + result, Log.PROCEDURE);
      }
      return result;
    }
    
    
    /**
     * Returns whether underlying ICX session is valid.
     *  @param pCookieValue the ICX session cookie, pEncrypted=true.
     *  @return <CODE>true</CODE> if session is valid.
     */
    public boolean validateSession(String pCookieValue){
      final String tMethodName = "validateSession(String)";

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, new Object[] { pCookieValue == null ? null : "****" },
                   "BEGIN", Log.PROCEDURE);

      boolean result = false;
      try {
        // Expiry is always checked here.
        result = doValidateSession(pCookieValue, true, null, true, false);
      }
      finally {
          if(isLoggingEnabled(Log.PROCEDURE))
              logWrite(tMethodName, "END: returning " + result, Log.PROCEDURE);
      }
      return result;
    }

    /**
     * Returns whether underlying ICX session is valid.
     * This will be used by portal before calling portal API pvi_session_validate,
     *  @param pCookieValue the ICX session cookie, pEncrypted=true.
     *  @return <CODE>true</CODE> if session is valid.
     */
    public boolean validatePortalSession(String pCookieValue){
      final String tMethodName = "validatePortalSession(String)";

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, new Object[] { pCookieValue == null ? null : "****" },
                   "BEGIN", Log.PROCEDURE);

      boolean result = false;
      try {
        // The only entry point that accepts portal-mode sessions, since its last argument is true.
        result = doValidateSession(pCookieValue, true, null, true, true);
      }
      finally {
          if(isLoggingEnabled(Log.PROCEDURE))
              logWrite(tMethodName, "END: returning " + result, Log.PROCEDURE);
      }
      return result;
    }

    
    /**
     * Returns whether underlying ICX session is valid.
     * @param pCookieValue the (encrypted) ICX session cookie
     * @param pEncryptedTranxId the (encrypted) ID of an existing transaction associated with this ICX session cookie
     *
     * @return <CODE>true</CODE> if session is valid.
     */
    public boolean validateSession(String pCookieValue, String pEncryptedTranxId) {
      final String tMethodName = "validateSession(String,String)";

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, new Object[] { pCookieValue == null ? null : "****",
                                               pEncryptedTranxId },
                   "BEGIN", Log.PROCEDURE);

      boolean result = false;
      try {
        result = doValidateSession(pCookieValue, true, pEncryptedTranxId, true, false);
      }
      finally {
          if(isLoggingEnabled(Log.PROCEDURE))
              logWrite(tMethodName, "END: returning " + result, Log.PROCEDURE);
      }
      return result;
    }

    
    
    /**
     * Returns whether underlying ICX session is valid.
     * @param pSessionId the decrypted ICX session id.
     * @param pCheckExpiry Specifies whether to check for expired connections during validation of the session.
     * @return <CODE>true</CODE> if session is valid.
     */
    public boolean validateSession(int pSessionId, boolean pCheckExpiry) {
      final String tMethodName = "validateSession(int,boolean)";

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, new Object[] { new Integer(pSessionId),
                                               new Boolean(pCheckExpiry)},
                   "BEGIN", Log.PROCEDURE);

      boolean result = false;
      try {
       // The numeric ID is passed as its decimal string with pIsEncrypted false, so no cookie
       // value is stored.
       result = doValidateSession(String.valueOf(pSessionId), pCheckExpiry, null, false, false);
      }
      finally {
          if(isLoggingEnabled(Log.PROCEDURE))
              logWrite(tMethodName, "END: returning " + result, Log.PROCEDURE);
      }
      return result;
    }

    
    /**
     * Returns whether underlying ICX session is valid.
     * @param pSessionId the decrypted ICX session id.
     * @param pCheckExpiry Specifies whether to check for expired connectiosn
     *                  during validation of the session.
     * @param pTranxId the ID of an existing transaction associated with this ICX session cookie.
     * @return <CODE>true</CODE> if session is valid.
     */
    public boolean validateSession(int pSessionId,
                                   boolean pCheckExpiry,
                                   int pTranxId) {
      final String tMethodName = "validateSession(int,boolean,int)";

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, new Object[] { new Integer(pSessionId),
                                               new Boolean(pCheckExpiry),
                                               new Integer(pTranxId)},
                   "BEGIN", Log.PROCEDURE);

      boolean result = false;
      try {
        // Both IDs are passed as decimal strings, unencrypted.
        result = doValidateSession(String.valueOf(pSessionId), pCheckExpiry, String.valueOf(pTranxId), false, false);
      }
      finally {
          if(isLoggingEnabled(Log.PROCEDURE))
              logWrite(tMethodName, "END: returning " + result, Log.PROCEDURE);
      }
      return result;
    }
    
    /**
     * Returns whether underlying ICX session is valid.
     *  @return <CODE>true</CODE> if session is valid.
     */
    public boolean validateSession() {
        final String tMethodName = "validateSession()";

        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "BEGIN", Log.PROCEDURE);

        int sessionId = getCurrentSessionId();
        boolean result = false;
        try {
          // With no known session ID, the database is skipped and false is returned.
          if(sessionId != -1)
            result = doValidateSession(String.valueOf(sessionId), true, null, false, false);
        }
        finally {
            if(isLoggingEnabled(Log.PROCEDURE)) {
                String msg = String.valueOf(result);
                if( sessionId == -1)
                    msg += ", invalid session ID";
                logWrite(tMethodName, "END: returning " + msg, Log.PROCEDURE);
            }
        }
        return result;
    }


    /**
     * Returns current ICX session ID. If no session ID is set, the encrypted
     * session ID given at construction is decrypted and stored.
     * @return the session ID; -1 indicates no valid session.
     */
    public int getCurrentSessionId() {
      final String tMethodName = "getCurrentSessionId()";

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, "BEGIN", Log.PROCEDURE);

      int sessionId = getSessionIdAsInt();

      try{
          if( -1 != sessionId)
            return(sessionId);

          if (m_encryptedSessionId != null) {
              //Decrypt the session cookie and get session ID
              sessionId = decryptSessionCookie(m_encryptedSessionId);
              // Stored even when decryption failed, so ICX_SESSION_ID may become "-1".
              getEnvironmentStore().setEnv(Const.ICX_SESSION_ID, String.valueOf(sessionId));
              return(sessionId);
          }
          // Reached only when neither a session ID nor an encrypted cookie is available.
          getErrorStack().addMessage("FND", "getCurrentSessionId failed.");
      }
      finally {
          if(isLoggingEnabled(Log.PROCEDURE))
              logWrite(tMethodName, "END: returning " + sessionId, Log.PROCEDURE);
      }
      return -1;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * Create a copy of the WebAppsContext.
     * @return the copy.
     */
    public WebAppsContext copy() {
        final String tMethodName = "copy()";

        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "BEGIN", Log.PROCEDURE);

        // super.clone gives the parent's copy, and the fields below are then set explicitly. The
        // check-session cache is carried over, so a copy made within a minute of a VALID check
        // answers from the cache.
        WebAppsContext ctx = (WebAppsContext)super.clone(); // parent normal logic
        ctx.m_encryptedSessionId = m_encryptedSessionId;
        ctx.m_hmac = new HMAC(0); // own computeKey object for the copy
        if (null != m_macKey)
            ctx.m_hmac.setKey(getMacKey());
        mLoaded = true;
        ctx.m_cachedCheckSessionID = m_cachedCheckSessionID;
        ctx.m_cachedCheckSessionTime = m_cachedCheckSessionTime;

        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "END", Log.PROCEDURE);
        return ctx;
    }
    /**
     * Redefine the clone method for specific behaviour.
     * @return the copy.
     */
    public Object clone() {
        // clone goes through copy so both give the same result.
        return copy();
    }

    /**
     * Method to generate a DBC path for specific Apps service.
     * @param pWebHost Web tier host name where server is executing
     * @param pWebPort Web tier port number
     * @param pDBCFileName DBC file name
     * @return the DBC file name when host and port are both null,
     *         otherwise the path generated by the environment store.
     */
    public String generateDBCPath(String pWebHost, String pWebPort, String pDBCFileName) {
        // The name is returned unchanged only when both host and port are null. A single null
        // still goes to the environment store.
        if( pWebHost == null && pWebPort == null)
            return( pDBCFileName);
        else {
            AppsEnvironmentStore store = getAppsEnvironmentStore();
            return( store.generateDBCPath(pWebHost, pWebPort, pDBCFileName));
        }
    }

    /**
     * Retrieves the value of a named session attribute stored in database.
     * @param pName Session attribute name.
     * @return value of session attribute or name;
     */
    public String getSessionAttribute(String pName) {
        return( getSessionAttribute(pName, false));
    }

    /**
     * Retrieves the value of a named session attribute stored in database.
     * @param pName       Session attribute name.
     * @param pWantNullReturn True, return null when there is no session.
     * @return value of session attribute or name or null;
     */
    public String getSessionAttribute(String pName, boolean pWantNullReturn) {
        int sessionId = getSessionIdAsInt();

        // Without a session, the attribute name itself is returned unless pWantNullReturn is set.
        if( -1 == sessionId) {
            getErrorStack().addMessage("ICX", "ICX_SESSION_FAILED");
            return(pWantNullReturn ? null : pName);
        }

        return( getSessionAttribute(pName, sessionId));
    }
    
    
    /**
     * Retrieves the value of a named session attribute stored in database.
     * @param pName Session attribute name.
     * @param pSessionId Numeric unencrypted session ID.
     * @return value of session attribute or name;
     */
    public String getSessionAttribute(String pName, int pSessionId) {
        final String tMethodName = "getSessionAttribute(String,int)";

        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, new Object[] { pName, new Integer(pSessionId)},
                     "BEGIN", Log.PROCEDURE);

        // The default is the name. It also comes back with no connection, on a SQL error, or when
        // the attribute is null, so these cases look the same to callers.
        String value = pName;
        String sql =
        "declare val varchar2(256);begin :1 := fnd_session_management.GETSESSIONATTRIBUTEVALUE(:2,:3);end;";

        Connection localConn = getLocalJDBCConnection(tMethodName);
        Connection aConn = localConn;
        OracleCallableStatement cStmt = null;
        if(aConn != null){
            try{
                cStmt = (OracleCallableStatement)aConn.prepareCall(sql);
                cStmt.setString(2, pName);
                cStmt.setInt(3, pSessionId);
                // Values are read up to 4000 characters.
                cStmt.registerOutParameter (1,Types.VARCHAR,0,4000);
                cStmt.execute();
                if (cStmt.getString(1) != null){
                    value = cStmt.getString(1);
                }
            } catch(SQLException e) {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addStackTrace(e);
            } finally {
              JDBC.close(cStmt);
              releaseLocalJDBCConnection(localConn);
            }
        }

        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "END", Log.PROCEDURE);

        return value;
    }



    /**
     * Sets the value of a named session attribute stored in database.
     * @param pName  Session attribute name.
     * @param pValue New session attribute value.
     */
    public void setSessionAttribute(String pName,
                                    String pValue){
      final String tMethodName = "setSessionAttribute(Stringe,String)";

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, new Object[] { pName, pValue }, "BEGIN", Log.PROCEDURE);

      // With no current session the ID is -1, and the three-argument form does nothing.
      setSessionAttribute(pName, pValue, getSessionIdAsInt());

      if(isLoggingEnabled(Log.PROCEDURE))
          logWrite(tMethodName, "END", Log.PROCEDURE);
    }

    /**
     * Sets the value of a named session attribute stored in database.
     * @param pName      Session attribute name.
     * @param pValue     New session attribute value.
     * @param pSessionId Numeric unencrypted session ID.
     */
    public void setSessionAttribute(String pName,
                                    String pValue,
                                    int pSessionId){

      // -1 means no session; nothing is written and no error is recorded.
      if(-1 == pSessionId)
        return;

       final String tMethodName = "setSessionAttribute(String,String,int)";

       if(isLoggingEnabled(Log.PROCEDURE))
           logWrite(tMethodName, new Object[] { pName, pValue, new Integer(pSessionId) },
                    "BEGIN", Log.PROCEDURE);

      String sql =
      "begin  fnd_session_management.PUTSESSIONATTRIBUTEVALUE(:1,:2,:3);end;";
      Connection localConn = getLocalJDBCConnection(tMethodName);
      Connection aConn = localConn;
      PreparedStatement pStmt = null;
      if(aConn != null){
        try{
          pStmt = aConn.prepareStatement(sql);
          pStmt.setString(1, pName);
          pStmt.setString(2, pValue);
          pStmt.setInt(3, pSessionId);
          pStmt.execute();
        } catch(SQLException e) {
          ErrorStack es = getErrorStack();
          es.addMessage("FND", "SQL_PLSQL_ERROR");
          es.addToken("ERRNO", e.getErrorCode());
          es.addToken("REASON", e.toString());
          es.addToken("ROUTINE", tMethodName);
          es.addStackTrace(e);
                } finally {
              JDBC.close(pStmt);
              releaseLocalJDBCConnection(localConn);
                }
            }

        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "END", Log.PROCEDURE);
    }

    /**
     * Disables the user's session in the database.
     * @param pCookieValue Session cookie.
     * @return <CODE>true</CODE> to indicate successful disabling.
     */
    public boolean disableUserSession(String pCookieValue) {
        // A cookie that fails to decrypt gives false without a database call. Otherwise the cookie
        // is stored in the environment before the session is disabled.
        int sessionId =decryptSessionCookie(pCookieValue);
        if (sessionId == -1 ) {
            return( false);
        }
        else {
          getEnvironmentStore().setEnv(Const.ICX_SESSION_COOKIE_VALUE, pCookieValue);
      }
        return disableUserSession(sessionId);
    }

    /**
     * Disables the user's session in the database.
     * @return <CODE>true</CODE> to indicate successful disabling.
     */
    public boolean disableUserSession() {
        return( disableUserSession(getSessionIdAsInt()));
    }

    private boolean disableUserSession(int pSessionId){
        if(-1 == pSessionId)
          return false;

        final String tMethodName = "disableUserSession(int)";

        Connection localConn = getLocalJDBCConnection(tMethodName);
        Connection aConn = localConn;
        boolean retval = false;
        String res = "";
        if(aConn != null){
        OracleCallableStatement cStmt = null;
              try{

                cStmt = (OracleCallableStatement)aConn.prepareCall(SQL_DISABLE_USER_SESSION);
                //setting session id as input and retval as output.
            cStmt.setInt(1, pSessionId);
            cStmt.registerOutParameter(2,java.sql.Types.VARCHAR, 0, 1);
                    cStmt.execute();
            res =  cStmt.getString(2);
            // Only "Y" counts as disabled.
            if (res.equals("Y")){
            retval=true;}

              }
          catch(SQLException e) {
                    ErrorStack es = getErrorStack();
                    es.addMessage("FND", "SQL_PLSQL_ERROR");
                    es.addToken("ERRNO", e.getErrorCode());
                    es.addToken("REASON", e.toString());
                    es.addToken("ROUTINE", tMethodName);
                    es.addStackTrace(e);
                    retval=false;
         }finally{
          JDBC.close(cStmt);
          releaseLocalJDBCConnection(localConn);
       }
    }return( retval);
}


    /**
     * Retrieves profile value of application, responsibility, security group, or login ID.
     * @param pParam
     * <pre>     <CODE>
     *     13: Resp Application ID
     *     26: Resp ID
     *     31: Function ID
     *     32: Security Group ID
     *     56: Login ID
     *     </CODE></pre>
     * @param pSessionId Session ID; when -1, pParam is returned as a string.
     * @return profile value of application, responsibility, security group, or login ID.
     */
    public String getID( int pParam, int pSessionId) {

        // With no session, the parameter code itself comes back as text, e.g. getID(26, -1)
        // returns "26".
        if(-1 == pSessionId)
            return( String.valueOf(pParam));

        final String tMethodName = "getID(int,int)";
        String value = null;
        String sql =
        "begin :1 := fnd_session_management.GETID(:2,:3);end;";
        Connection localConn = getLocalJDBCConnection(tMethodName);
        Connection aConn = localConn;
        OracleCallableStatement cStmt = null;
        if(aConn != null){
            try{
                cStmt = (OracleCallableStatement)aConn.prepareCall(sql);
                cStmt.setInt(2, pParam);
                cStmt.setInt(3, pSessionId);
                // The value is read up to 110 characters. It is null on a SQL error or with no
                // connection.
                cStmt.registerOutParameter (1, Types.VARCHAR, 0, 110);
                cStmt.execute();
                value =  cStmt.getString(1);
            } catch(SQLException e) {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addStackTrace(e);
                value = null;
            } finally {
              JDBC.close(cStmt);
              releaseLocalJDBCConnection(localConn);
           }
        }

        return value;
    }

    /**
     * Retrieves profile value of application, responsibility, security group, or login ID.
     * @param pParam
     * <pre>     <CODE>
     *     13: Resp Application ID
     *     26: Resp ID
     *     31: Function ID
     *     32: Security Group ID
     *     56: Login ID
     *     </CODE></pre>
     */
    public String getID(int pParam) {
      return(getID(pParam, getSessionIdAsInt()));
    }


     /**
     * Creates a new ICX session for the given user.
     * <P>
     * If the create succeeds, the value
     * of {@link WebAppsContext#getSessionCookieValue} is
     * also filled, and the session keys are stored.
     *  @param pUserId User for the session or guest user id.
     *  @return true iff successful.
     */
    public boolean createSession(int pUserId) {
        final String tMethodName = "createSession(int)";

        Connection localConn = getLocalJDBCConnection(tMethodName);

        if(localConn != null){
            int sessionId = -1;

            /* create new session */
            OracleCallableStatement cStmt = null;
            EnvironmentStore env = getEnvironmentStore();
            // Read once. Null lets the database choose the mode from APPS_SSO.
            String sessionMode = env.getEnv(Const.ICX_PV_SESSION_MODE);
            try{
                String sql = SQL_CREATE_SESSION;
                cStmt =  (OracleCallableStatement)localConn.prepareCall(sql);
                cStmt.setInt(1, pUserId);
                if (null == sessionMode)
                  cStmt.setNull(2, java.sql.Types.VARCHAR);
                else
                  cStmt.setString(2, sessionMode);
                // The server ID is "-1" when APPL_SERVER_ID is unset.
                cStmt.setString(3, getApplServerID());
                cStmt.registerOutParameter (4, Types.INTEGER);
                // The mode output is at most 4 characters, e.g. '115X'.
                cStmt.registerOutParameter (5, Types.VARCHAR, 0, 4);
                cStmt.registerOutParameter (6, Types.INTEGER);
                cStmt.registerOutParameter (7, Types.VARCHAR, 0, 2048);
                cStmt.registerOutParameter (8, OracleTypes.RAW, 0, 32);
                cStmt.registerOutParameter (9, OracleTypes.RAW, 0, 32);
                cStmt.execute();

                // A null :4 means the user was missing or end-dated, and no session was created.
                String userId = cStmt.getString(4);
                if(null == userId) {
                    getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
                    return( false);
                }
                else {
                    try {
                        // pUserId is replaced by the ID the database confirmed.
                        pUserId = Integer.parseInt(userId);
                    }
                    catch( NumberFormatException e) {
                        getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
                        return(false);
                    }
                }

                env.setEnv(Const.USER_ID, String.valueOf(pUserId));
                // The mode the database chose is stored only when none was set, so a mode set by
                // the caller is kept.
                if (null == sessionMode)
                  env.setEnv(Const.ICX_PV_SESSION_MODE, cStmt.getString(5));

                sessionId = cStmt.getInt(6);
                // A -1 session ID is turned into a SQLException so it takes the same error path,
                // with user, mode and server ID in the ROUTINE token. USER_ID, and possibly the
                // mode, are already in the environment by then.
                if(sessionId == -1) throw new SQLException("-1 SessionId"); // trap
                env.setEnv(Const.ICX_SESSION_ID, String.valueOf(sessionId));

                // The XSID from :7 becomes the session cookie value.
                env.setEnv(Const.ICX_SESSION_COOKIE_VALUE, cStmt.getString(7));

                // The session creation block returns the encryption and
                // message authentication keys
                saveKeys(cStmt.getBytes(8), cStmt.getBytes(9));

                return(true);
            }
            catch(SQLException e) {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName
                                       + "(userId=" + pUserId
                                       + ",sessionMode='" + sessionMode
                                       + "','" + getApplServerID() + "')");
                es.addMessage("ICX", "ICX_SESSION_FAILED");
                es.addStackTrace(e);
            }
            finally{
                JDBC.close(cStmt);
                releaseLocalJDBCConnection(localConn);
            }
        }
        else {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE", tMethodName);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }
        return(false);
    }

    /**
     * Creates a new ICX session for the given user name.
     *  @param pUser User for the session or guest user name.
     *  @return true iff successful.
     */
    public boolean createSession(String pUser) {
        final String tMethodName = "createSession(String)";
        // -1 means the name was not found or the lookup failed; the error stack says which.
        int pUserId = getUserIdFromName(pUser);
        if( pUserId != -1)
            return( createSession( pUserId) );
        else
            {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "No such user exists");
            es.addToken("ROUTINE", tMethodName);
            return( false);
            }
    }

    /**
     * Creates a session for a proxy user. The current user is stored as the
     * proxy user of the new session.
     * @param pUserId number of the user, for whom the session is being created
     * @return true iff successful
     */
    public boolean createProxySession(int pUserId)
    {
      // The current user becomes the proxy user of the new session, stored under FND_PROXY_USER.
      // The new session keeps the current display language.
      String cuserid = getEnvironmentStore().getEnv(Const.USER_ID);
      String langcode = getEnvironmentStore().getEnv(Const.DISPLAY_LANGUAGE);
      Hashtable t = new Hashtable();
      t.put(PROXY_SESSION_ATTR_NAME, cuserid);
      return createSession(pUserId, langcode, t);
    }
    /**
     * returns the Proxy user id if this is a proxy session
     * @return Integer
     */
    public Integer isProxySession()
    {
      // Null when no proxy user is set. A non-numeric value throws IllegalArgumentException.
      String userid = getEnvironmentStore().getEnv(PROXY_SESSION_ATTR_NAME);

      try {
        return userid == null? null: new Integer(userid);
      } catch (NumberFormatException e) {
        throw new IllegalArgumentException("proxy should be an int " + userid);
      }
    }
    /**
     * creates session
     *
     * @param pUser user name
     * @return true if session is created
     */
    public boolean createSession(String pUser, String langCode) {
      return(createSession(pUser, langCode, null));
    }

    /**
     * creates session
     *
     * @param pUserId user id
     * @return true if session is creared
     */
  public boolean createSession(int pUserId, String langCode)
  {
    return createSession(pUserId, langCode, null);
  }
    /**
     * creates session
     *
     * @param pUser user name
     * @param attributes attributes to put in the new session
     * @return true if session is created
     */
    public boolean createSession(String pUser,
                                 String langCode,
                                 Hashtable attributes) {
      final String tMethodName = "createSession(String, String)";

      // A null user name throws here rather than returning false.
      if (pUser == null)
        throw new IllegalArgumentException();

      int pUserId = getUserIdFromName(pUser);
      if( pUserId == -1) {
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "No such user exists");
        es.addToken("ROUTINE", tMethodName);
        return(false);
      }

      return createSession(pUserId, langCode, attributes);
    }

    /**
     * creates session
     *
     * @param pUserId user id
     * @param attributes attributes to put in the new session
     * @return true if session is created
     */
    public boolean createSession(int pUserId, String langCode,
                                 Hashtable attributes) {
      final String tMethodName = "createSession(int, String,Hashtable)";
      // Every Throwable below is caught at the end and turned into false with an error stack
      // entry. That includes the IllegalArgumentException and RuntimeException thrown for bad
      // attributes. The inner finally still releases the connection first.
      try {
        Connection localConn = getLocalJDBCConnection(tMethodName);

        if(localConn != null){
            OracleCallableStatement cStmt = null;
            String sessionMode = getEnvironmentStore().getEnv(Const.ICX_PV_SESSION_MODE);
            
            try {

              cStmt = (OracleCallableStatement)localConn.prepareCall(SQL_CREATE_USER_SESSION);
              cStmt.registerOutParameter (1,java.sql.Types.VARCHAR,0,1); // success
              cStmt.setLong(2, pUserId);                      // user id
              cStmt.setString(3, getApplServerID());          // server id
              // Language codes are trimmed and upper-cased, e.g. " us " becomes "US". A null code
              // is sent as SQL NULL.
              if (langCode != null )
                cStmt.setString(4, langCode.trim().toUpperCase());  // lang code
              else
                cStmt.setNull(4, java.sql.Types.VARCHAR);
              /* variable attributes */
              String homeURL   = null;
              String proxy     = null;
              String authority = null;
              if (attributes != null) {
                  homeURL = (String) attributes.get(HOME_URL_ATTR);
                  proxy   = (String) attributes.get(PROXY_SESSION_ATTR_NAME);
                  authority = (String) attributes.get(Const.CREATOR_AUTHORITY);
                  // When present, CREATOR_AUTHORITY must equal the local, SSO or portal authority
                  // constant.
                  if (authority !=null && 
                      !Const.LOCAL_AUTHORITY.equals(authority) &&
                      !Const.SSO_AUTHORITY.equals(authority) &&
                      !Const.PORTAL_AUTHORITY.equals(authority)) 
                    throw new RuntimeException("Invalid value '"+authority+"' for CREATOR_AUTHORITY attribute");
              }

              // Falls back to the creator authority when no session mode is set
              sessionMode = sessionMode != null && sessionMode.length()>0?
                              sessionMode:authority;

              /* homeURL */
              if(homeURL != null) // home url
                cStmt.setString(5, homeURL);
              else
                cStmt.setNull(5, Types.VARCHAR);

              /* proxy user */  // assumed set if valid
              if (proxy != null) {
                try {
                    // The proxy attribute must be decimal text; "12a" fails here.
                    cStmt.setLong(6, Integer.parseInt(proxy));
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("proxy should be an int "+proxy);
                }
              } else    // no effective user
                cStmt.setNull(6, java.sql.Types.INTEGER);


              /* mode code==portal source */
              if(sessionMode == null)
                cStmt.setNull(7, Types.VARCHAR);
              else
                cStmt.setString(7, sessionMode);

              /* register the out parameters */
              cStmt.registerOutParameter (7, java.sql.Types.VARCHAR, 0, 4);
              // Parameter 7 is set above and registered just before this line, which makes it IN
              // OUT. The mode sent in, or the one the database picked, comes back in the same
              // slot, at most 4 characters.
              cStmt.registerOutParameter (8, java.sql.Types.INTEGER);  // sessionid
              cStmt.registerOutParameter (9, java.sql.Types.INTEGER);  // tranxid
              cStmt.registerOutParameter (10, java.sql.Types.INTEGER); // user id
              cStmt.registerOutParameter (11, java.sql.Types.INTEGER); // resp id
              cStmt.registerOutParameter (12, java.sql.Types.INTEGER); // apps id
              cStmt.registerOutParameter (13,java.sql.Types.INTEGER);  // secgp id
              cStmt.registerOutParameter (14,java.sql.Types.VARCHAR, 0, 30); // language code
              cStmt.registerOutParameter (15,java.sql.Types.VARCHAR, 0, 30); // NLS Language
              cStmt.registerOutParameter (16,java.sql.Types.VARCHAR, 0, 100); // NLS Date Format
              cStmt.registerOutParameter (17,java.sql.Types.VARCHAR, 0, 30); // NLS Date Language
              cStmt.registerOutParameter (18,java.sql.Types.VARCHAR, 0, 30); // NLS Numeric Chars
              cStmt.registerOutParameter (19,java.sql.Types.VARCHAR, 0, 30); // NLS Sort
              cStmt.registerOutParameter (20,java.sql.Types.VARCHAR, 0, 30); // NLS Territory
              cStmt.registerOutParameter (21,java.sql.Types.INTEGER); // login id
              cStmt.registerOutParameter (22,java.sql.Types.VARCHAR, 0, 32); // cookie value
              cStmt.registerOutParameter (23, OracleTypes.RAW, 0, 32); // encryption key
              cStmt.registerOutParameter (24, OracleTypes.RAW, 0, 32); // message authentication key

              cStmt.execute();

              String res = cStmt.getString(1);

              // Anything but 'Y' is a failure and leaves the environment as it was.
              if (!res.equals("Y")) {
                getErrorStack().addMessage("ICX", "ICX_SESSION_CREATION_FAILED"+", userid="+pUserId);
                return(false);
              }

              // As in doValidateSession, NULL resp and application IDs become -1 and a NULL
              // security group becomes 0. Each wasNull check must directly follow its getInt.
              int sessionid =  cStmt.getInt(8);
              int tranxid = cStmt.getInt(9);

              // Set the context variables

              int userid = cStmt.getInt(10);

              int respid = cStmt.getInt(11);
              if (cStmt.wasNull()) respid = -1;

              int appid = cStmt.getInt(12);
              if (cStmt.wasNull()) appid = -1;

              int secgpid = cStmt.getInt(13);
              if (cStmt.wasNull()) secgpid = 0;

              String language_code   = cStmt.getString(14);
              String nls_language    = cStmt.getString(15);
              String nls_date_format = cStmt.getString(16);
              String nls_date_lang   = cStmt.getString(17);
              String nls_numeric     = cStmt.getString(18);
              String nls_sort        = cStmt.getString(19);
              String nls_territory   = cStmt.getString(20);
              int loginid =  cStmt.getInt(21);

              AppsEnvironmentStore env = getAppsEnvironmentStore();

              env.clearScDependencies();

              // Set the NLS_* context variables for session
              setNLSContext(nls_language, nls_date_format, nls_date_lang,
                  nls_numeric, nls_sort, nls_territory);

              // Set the rest of the Context variables here
              env.setEnv(Const.DISPLAY_LANGUAGE,       String.valueOf(language_code));
              env.setEnv(Const.USER_ID,                String.valueOf(userid));
              env.setEnv(Const.RESP_APPL_ID,           String.valueOf(appid));
              env.setEnv(Const.RESP_ID,                String.valueOf(respid));
              env.setEnv(Const.LOGIN_ID,               String.valueOf(loginid));
              env.setEnv(Const.SECURITY_GROUP_ID,      String.valueOf(secgpid));
              env.setEnv(Const.ICX_SESSION_ID,         String.valueOf(sessionid));
              env.setEnv(Const.ICX_TRANSACTION_ID,     String.valueOf(tranxid));
              
              // store the session mode chosen by the database
              // when none was set
              if (sessionMode==null) {
                // Stored only when no mode was known, even after the fallback to the creator
                // authority.
                env.setEnv(Const.ICX_PV_SESSION_MODE, cStmt.getString(7));
              }

              String cookie = cStmt.getString(22);

              env.setEnv(Const.ICX_SESSION_COOKIE_VALUE, cookie);
              // A new session starts with no encrypted transaction ID.
              env.setEnv(Const.ICX_ENC_TRANSACTION_ID, null);
              // FND_AOLJ_UTIL.createSession returns the encryption and
              // message authentication keys
              saveKeys(cStmt.getBytes(23), cStmt.getBytes(24));
              // The profile cache is cleared for every new session. The org ID and log are then
              // refreshed against the rebuilt environment.
              getProfileStore().clear();

              setOrgID();

              Log log = getLog();
              if (log instanceof AppsLog)
                ((AppsLog)log).reInitialize();

              // Initializes the proxy user for the user
               if (proxy != null) {
                // The proxy user is written last, after the environment has been rebuilt, or reset
                // when none was given.
                env.setEnv(PROXY_SESSION_ATTR_NAME, proxy);
              } else    // no effective user
                env.reset(PROXY_SESSION_ATTR_NAME);

              return(true);

            } catch (SQLException e) {
                  ErrorStack es = getErrorStack();
                  es.addMessage("FND", "SQL_PLSQL_ERROR");
                  es.addToken("ERRNO", e.getErrorCode());
                  es.addToken("REASON", e.toString());
                  es.addToken("ROUTINE", tMethodName
                                         + "(userid="
                                         + pUserId
                                         + "','"
                                         + getApplServerID()
                                         + "')");
                  es.addMessage("ICX", "ICX_SESSION_FAILED");
                  es.addStackTrace(e);
            } finally {
                JDBC.close(cStmt);
                releaseLocalJDBCConnection(localConn);
            }
        }
        else {
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "NO CONNECTION");
        es.addToken("ROUTINE", tMethodName);
        es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }
        return(false);
    } catch (Throwable e) {
        try {
          // If even reporting fails, false is still returned, so no Throwable leaves this method.
          getErrorStack().addMessage("ICX", "ICX_SESSION_CREATION_FAILED"+" (userid="+pUserId+")"+ " exception "+e.toString());
          getErrorStack().addStackTrace(e);
          return(false);
        } catch (Throwable e1) {
          return false;
        }
    }
  }

  /**
     * Converts the current guest session to a session of the given user.
     * <P>
     * If the converting succeeds, the value
     * of {@link WebAppsContext#getSessionCookieValue} is
     * also filled.
     * <P>
     * After successful conversion the session gets a new session id, user id, 
     * NLS parameters, language, session mode etc.
     *  @param pUser User name for the session.
     *  @return true iff successful.
     */
  public boolean convertGuestSession(String pUser, String langCode) {
    return convertGuestSession(pUser, langCode, null);
  }
  
  /**
     * Converts the current guest session to a session of the given user.
     * <P>
     * If the converting succeeds, the value
     * of {@link WebAppsContext#getSessionCookieValue} is
     * also filled.
     * <P>
     * After successful conversion the session gets a new session id, user id, 
     * NLS parameters, language, session mode etc.
     *  @param pUser User name for the session.
     *  @param attributes attributes for the session, may hold the home URL
     *  @return true iff successful.
     */
  public boolean convertGuestSession(String pUser, String langCode, Hashtable attributes) {


    /* check user name */
    if(pUser == null) throw new IllegalArgumentException();

    /* check the current session */
    String sessionCookie = getSessionCookieValue();
    // A session must already exist; without a cookie value this throws IllegalStateException.
    if(sessionCookie == null) throw new IllegalStateException();

    final String tMethodName = "convertGuestSession(User)";

    int pUserId = getUserIdFromName(pUser);
    // An unknown user returns false with only the lookup's error on the stack.
    if( pUserId == -1) return(false);

    /* get session mode */
    String sessionMode = getEnvironmentStore().getEnv(Const.ICX_PV_SESSION_MODE);


    Connection localConn = getLocalJDBCConnection(tMethodName);

    if(localConn != null){
      OracleCallableStatement cStmt = null;
      try {
        cStmt = (OracleCallableStatement)localConn.prepareCall(SQL_CONVERT_GUEST_SESSION);
        cStmt.setLong(1, pUserId);                      // user id
        cStmt.setString(2, getApplServerID());          // server id
        cStmt.setString(3, sessionCookie);              // session cookie

        /* variable attributes */
        String homeURL   = null;

        if (langCode != null )
          cStmt.setString(4, langCode.trim().toUpperCase());  // lang code
        else
          cStmt.setNull(4, java.sql.Types.VARCHAR);
        
        if (attributes != null) {
          homeURL = (String) attributes.get(HOME_URL_ATTR);
        }

        /* homeURL */
        if(homeURL != null) // home url
          cStmt.setString(5, homeURL);
        else
          cStmt.setNull(5, Types.VARCHAR);

        /* mode code==portal source */
        if(sessionMode != null) // sessionMode
          cStmt.setString(6, sessionMode);
        else
          cStmt.setNull(6, Types.VARCHAR);

        /* register the out parameters. */
        cStmt.registerOutParameter (6, java.sql.Types.VARCHAR, 0, 30);
        // Parameter 6, set above and registered just before, is IN OUT with room for 30
        // characters.
        cStmt.registerOutParameter (7, java.sql.Types.INTEGER);  // sessionid
        cStmt.registerOutParameter (8, java.sql.Types.INTEGER);  // tranxid
        cStmt.registerOutParameter (9, java.sql.Types.INTEGER); // user id
        cStmt.registerOutParameter (10, java.sql.Types.INTEGER); // resp id
        cStmt.registerOutParameter (11, java.sql.Types.INTEGER); // apps id
        cStmt.registerOutParameter (12,java.sql.Types.INTEGER);  // secgp id
        cStmt.registerOutParameter (13,java.sql.Types.VARCHAR, 0, 30); // language code
        cStmt.registerOutParameter (14,java.sql.Types.VARCHAR, 0, 30); // NLS Language
        cStmt.registerOutParameter (15,java.sql.Types.VARCHAR, 0, 100); // NLS Date Format
        cStmt.registerOutParameter (16,java.sql.Types.VARCHAR, 0, 30); // NLS Date Language
        cStmt.registerOutParameter (17,java.sql.Types.VARCHAR, 0, 30); // NLS Numeric Chars
        cStmt.registerOutParameter (18,java.sql.Types.VARCHAR, 0, 30); // NLS Sort
        cStmt.registerOutParameter (19,java.sql.Types.VARCHAR, 0, 30); // NLS Territory
        cStmt.registerOutParameter (20,java.sql.Types.INTEGER); // login id
        cStmt.registerOutParameter (21,java.sql.Types.VARCHAR, 0, 1); // result

        cStmt.execute();

        String res = cStmt.getString(21);

        if (!res.equals("Y")) {
          getErrorStack().addMessage("ICX", "ICX_CONVERT_GUEST_SESSION_FAILED"+", user="+pUser);
          return(false);
        }

        int sessionid =  cStmt.getInt(7);
        // Conversion yields a new session ID, so its XSID is fetched here and later replaces the
        // cookie value.
        String newXSID = getXSIDFromSessionId(sessionid);
        int tranxid = cStmt.getInt(8);

        // Set the context variables
        int userid = cStmt.getInt(9);

        int respid = cStmt.getInt(10);
        if (cStmt.wasNull()) respid = -1;

        int appid = cStmt.getInt(11);
        if (cStmt.wasNull()) appid = -1;

        int secgpid = cStmt.getInt(12);
        if (cStmt.wasNull()) secgpid = 0;

        String language_code   = cStmt.getString(13);
        String nls_language    = cStmt.getString(14);
        String nls_date_format = cStmt.getString(15);
        String nls_date_lang   = cStmt.getString(16);
        String nls_numeric     = cStmt.getString(17);
        String nls_sort        = cStmt.getString(18);
        String nls_territory   = cStmt.getString(19);
        int loginid =  cStmt.getInt(20);

        AppsEnvironmentStore env = getAppsEnvironmentStore();

        env.clearScDependencies();

        env.setEnv(Const.ICX_SESSION_ID,         String.valueOf(sessionid));

        // Set the NLS_* context variables for session
        setNLSContext(language_code, nls_language, nls_date_format,
            nls_date_lang, nls_numeric, nls_sort, nls_territory);

        // Set the rest of the Context variables here
        env.setEnv(Const.DISPLAY_LANGUAGE,       String.valueOf(language_code));
        env.setEnv(Const.USER_ID,                String.valueOf(userid));
        env.setEnv(Const.RESP_APPL_ID,           String.valueOf(appid));
        env.setEnv(Const.RESP_ID,                String.valueOf(respid));
        env.setEnv(Const.LOGIN_ID,               String.valueOf(loginid));
        env.setEnv(Const.SECURITY_GROUP_ID,      String.valueOf(secgpid));
        env.setEnv(Const.ICX_SESSION_ID,         String.valueOf(sessionid));
        env.setEnv(Const.ICX_TRANSACTION_ID,     String.valueOf(tranxid));
        env.setEnv(Const.ICX_ENC_TRANSACTION_ID, null);

        if (sessionMode==null) {
          env.setEnv(Const.ICX_PV_SESSION_MODE, cStmt.getString(6));
        }

        // The guest cookie is replaced by the XSID of the converted session.
        env.setEnv(Const.ICX_SESSION_COOKIE_VALUE, newXSID);

        setOrgID();

        Log log = getLog();
        if (log instanceof AppsLog)
          ((AppsLog)log).reInitialize();

        return(true);

      }
      catch(SQLException e) {
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON", e.toString());
        es.addToken("ROUTINE", tMethodName
                               + "(userName="
                               + pUser
                               + "',"
                               + "'"
                               + getApplServerID()
                               + "')");
        es.addMessage("ICX", "ICX_SESSION_FAILED");
        es.addStackTrace(e);
      }
      finally{
        JDBC.close(cStmt);
        releaseLocalJDBCConnection(localConn);
      }
    }
    else {
      ErrorStack es = getErrorStack();
      es.addMessage("FND", "NO CONNECTION");
      es.addToken("ROUTINE", tMethodName);
      es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
    }
    return(false);
  }

    /**
     * Creates a transaction for the specified session ID, and returns transaction ID
     * @param pSessionId
     */
    public int createTransaction(int pSessionId) {
        String tMethodName = "createTransaction(int)";

        OracleCallableStatement cStmt = null;
        int tranxid = -1;
        PreparedStatement stmt = null;
        ResultSet res= null;
        Connection localConn = getLocalJDBCConnection(tMethodName);
        if(localConn != null){
            try{
                String sql =
                "begin :1 := fnd_session_management.CREATETRANSACTION(:2);end;";
                cStmt = (OracleCallableStatement)localConn.prepareCall(sql);
                cStmt.setInt(2, pSessionId);
                cStmt.registerOutParameter (1, java.sql.Types.INTEGER);
                cStmt.execute();
                // A new transaction invalidates the cached function ID.
                tranxid =  cStmt.getInt(1);

                // reset the cache of the function id
                resetFunctionIdCache();

                EnvironmentStore env = getEnvironmentStore();
                env.setEnv(Const.ICX_TRANSACTION_ID, String.valueOf(tranxid));
                env.setEnv(Const.ICX_ENC_TRANSACTION_ID, String.valueOf(tranxid));
                return(tranxid);
            }
            catch(SQLException e) {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addMessage("ICX", "ICX_CREATE_TRANSACTION_FAILED");
                es.addStackTrace(e);
            }
            finally{
                JDBC.close(cStmt);
                releaseLocalJDBCConnection(localConn);
            }
        }
        else {
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "NO CONNECTION");
        es.addToken("ROUTINE", tMethodName);
        es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }
         // -1 means a SQL error or no connection.
         return -1;
    }

    /**
     * Verifies transaction for the specified session ID.
     * @param pEncryptedSessionId Encrypted session cookie
     * @param pTransactionId      Numeric transaction ID.
     */
    public int verifyTransaction(String pEncryptedSessionId,
                                 int pTransactionId) {
        String tMethodName = "verifyTransaction(String,int)";
        OracleCallableStatement cStmt = null;

        Connection localConn = getLocalJDBCConnection(tMethodName);
        if(localConn != null){
            try{
                cStmt = (OracleCallableStatement)localConn.prepareCall(SQL_VERIFY_TRANSACTION);
                cStmt.setString(1, pEncryptedSessionId);
                cStmt.setInt(2, pTransactionId);
                cStmt.registerOutParameter (3, java.sql.Types.INTEGER);
                cStmt.execute();
                // The ID kept may differ from pTransactionId; the environment stores the returned
                // one.
                int newTransactionId =  cStmt.getInt(3);

                // reset the function id cache
                resetFunctionIdCache();

                EnvironmentStore env = getEnvironmentStore();
                env.setEnv(Const.ICX_TRANSACTION_ID, String.valueOf(newTransactionId));

                return(newTransactionId);
            }
            catch(SQLException e) {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addStackTrace(e);
            }
            finally{
                JDBC.close(cStmt);
            releaseLocalJDBCConnection(localConn);
          }
        }
        else {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE", tMethodName);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }
        return -1;
    }


    /**
     * getUserIdFromName
     *
     * @param pUser String
     * @return int
     */
    public int getUserIdFromName(String pUser) {
        String tMethodName = "getUserIdFromName(String)";
        int pUserId = -1; // temp
        Connection conn;
        String sql;
        OraclePreparedStatement stmt;
        ResultSet res;

        // A null name returns -1 without touching the database or the error stack.
        if( pUser == null) return( -1);

        conn = getLocalJDBCConnection(tMethodName);
        sql = "select USER_ID"
                   + "   from FND_USER"
                   + " where USER_NAME = :1"
                   + "    and (END_DATE is NULL"
                   + " or END_DATE > sysdate)";
        stmt = null;
        res = null;
        if(conn != null){
            try{
                stmt = (OraclePreparedStatement)conn.prepareCall(sql);
                stmt.defineColumnType(1, java.sql.Types.NUMERIC);
                // User names are upper-cased before matching, e.g. "jdoe" looks up "JDOE".
                // End-dated users are excluded.
                stmt.setString(1, pUser.toUpperCase());
                res = stmt.executeQuery();

                if(res.next()) {
                    pUserId = res.getInt(1);
                }
                else {
                    // use default error
                    getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
                    return( -1);
                }
            }catch(SQLException e){
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addStackTrace(e);
                return(-1);
            } finally {
                JDBC.close(stmt, res);
                releaseLocalJDBCConnection(conn);
            }
        }
        else {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE", tMethodName);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
            return(-1);
        }

        return( pUserId);
    }

    /**
     * Returns session cookie name or null.
     * @return Name of the session cookie.
     */
    public String getSessionCookieName() {
        final String tMethodName = "getSessionCookieName()";

        String cookieName = null;

        // use the name cached in the DBC properties if present
        Properties dbcProperties = getAppsEnvironmentStore().getDBCProperties();
        // A name cached in the DBC properties skips the database.
        if (dbcProperties != null) {
            cookieName = (String)dbcProperties.get("ICX_COOKIE_NAME");
            if (cookieName != null )
                return cookieName;
        }

        Connection localConn = getLocalJDBCConnection(tMethodName);
        if(localConn != null){
        OracleCallableStatement stmt = null;
        try{
            String sql =
            "begin  :1 := FND_SESSION_MANAGEMENT.getsessioncookiename;end;";
            stmt = (OracleCallableStatement)localConn.prepareCall(sql);
            stmt.registerOutParameter(1, Types.VARCHAR, 0, 81);
            stmt.execute();
            cookieName = stmt.getString(1);

        }catch(SQLException e){
                ErrorStack es = getErrorStack();
                    es.addMessage("FND", "SQL_PLSQL_ERROR");
                    es.addToken("ERRNO", e.getErrorCode());
                    es.addToken("REASON", e.toString());
                    es.addToken("ROUTINE", tMethodName);
                    es.addStackTrace(e);

         } finally{
             JDBC.close(stmt);
             releaseLocalJDBCConnection(localConn);
          }
        }

        // cache the name in the DBC properties
        if (dbcProperties != null && cookieName != null) {
            // Only a non-null name is cached, so a failed lookup is tried again on the next call.
            dbcProperties.put("ICX_COOKIE_NAME", cookieName);
        }
        return(cookieName);
    }

    /**
     * Get the session cookie domain from the session cookie parameters
     *
     * @return The session cookie domain
     */
    public String getSessionCookieDomain() {
        final String tMethodName = "getSessionCookieDomain()";
        String cookieDomain = null;

        Connection localConn = getLocalJDBCConnection(tMethodName);
        if(localConn != null){
            OraclePreparedStatement stmt = null;
            ResultSet res = null;
              try{
                String sql =
                "select SESSION_COOKIE_DOMAIN"
                           + "   from ICX_PARAMETERS";
                stmt = (OraclePreparedStatement)localConn.prepareCall(sql);
                stmt.defineColumnType(1, java.sql.Types.VARCHAR, 30);
                res = stmt.executeQuery();

                // Only the first row of ICX_PARAMETERS is read. The result is null when there is
                // none or on error.
                if(res.next()) {
                  cookieDomain = res.getString(1);
                }
              } catch(SQLException e) {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addStackTrace(e);
              } finally {
            JDBC.close(stmt, res);
                releaseLocalJDBCConnection(localConn);
          }
        }
        else {
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "NO CONNECTION");
        es.addToken("ROUTINE", tMethodName);
        es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }
        return cookieDomain;
    }

    /**
     * Returns the session cookie value (from the EnvironmentStore).
     * @return Value of the session cookie as a string, or null.
     */
    public String getSessionCookieValue() {
        return( getEnvironmentStore().getEnv(Const.ICX_SESSION_COOKIE_VALUE));
    }


    /**
     * Saves a local copy of the encryption key and calls the setKey of the
     * HMAC object to save the key for hash.
     *
     * @param pEncKey encryption key
     * @param pMacKey MAC key
     */
    private synchronized void saveKeys(byte[] pEncKey, byte[] pMacKey)
    {
      // Synchronized with setCryptoContext so the keys and the context change together. Identical
      // keys keep the current crypto context. New keys drop it, and getCryptoContext rebuilds it
      // from them on next use.
      PrivateKey encKey = new PrivateKey(pEncKey, true);
      PrivateKey macKey = new PrivateKey(pMacKey, true);

      if (encKey.equals(m_encKey) && macKey.equals(m_macKey))  //If the stored keys are correct then return
        return;

      // Cleared together with the key change, so a context built from the old keys is never
      // returned alongside the new ones.
      m_cryptoContext = null;
      m_encKey = encKey;
      m_macKey = macKey;

      // update MAC context
      m_hmac.setKey(pMacKey);
    }

    /**
     * Method sets the cryptographic context using the message authentication key
     * and the encryption key.
     *
     * @return <CODE>CryptoContext</CODE> reference to the cryptographic context
     */
    private synchronized CryptoContext setCryptoContext()
    {
      if (null != m_cryptoContext)
        return (m_cryptoContext);

      SessionKey enc = getSessionEncKey();    // get a copy of the encryption key
      SessionKey mac = getSessionMACKey();    // get a copy of the MAC key

      // If either key is missing, the context stays null and the next call tries again.
      if (null != enc && null != mac)
        m_cryptoContext = new CryptoContext(enc.getBytes(), mac.getBytes());

      return (m_cryptoContext);
    }

    /**
     * Get session encryption key.
     *
     * @return session encryption key or null.
     */
    public SessionKey getSessionEncKey()
    {
      return(m_encKey);
    }

    /**
     * Get the bytes of the session encryption key.
     * @return key bytes or null.
     */
    public byte[] getEncKey() {
        SessionKey key = getSessionEncKey();

        if (null != key)
            return (key.getBytes());
        return(null);
    }

    /**
     * Get session message authentication code key used to create MAC digest.
     *
     * @return session MAC key or null.
     */
    public SessionKey getSessionMACKey()
    {
      return(m_macKey);
    }

    /**
     * Get computeKey instance.
     *
     * @return Instance of computeKey object for MAC signatures.
     */
    public HMAC getSessionMAC() {
        // m_hmac is created by every constructor, so the MAC key decides the result: null until
        // saveKeys has run.
        if (null == m_macKey)   //If no keys have been set, return with null
            return (null);
        return(m_hmac);
    }

    /**
     * Get the bytes of the session MAC key.
     * @return key bytes or null.
     */
    public byte[] getMacKey() {
        SessionKey key = getSessionMACKey();

        if (null != key)
            return (key.getBytes());
        return(null);
    }

    /**
     * Get the cryptographic context.  The method first checks to see if the
     * CryptoContext object has already been created.
     *
     * @return the crypto context.
     */
    public CryptoContext getCryptoContext()
    {
      if (null != m_cryptoContext)
        return (m_cryptoContext);
      return (setCryptoContext());
    }

    /**
     * Performs a cleanup on this WebAppsContext.
     */
    public void freeWebAppsContext() {
        free();
    }


    ////////////////////////////////////////////////////////////
    // ICX Session Internal Implementation
    ////////////////////////////////////////////////////////////
    public boolean checkIn() {
      // Defaults: harvestable true, release level 1, using the current session cookie.
      return(checkIn(true, 1));
    }

    public boolean checkIn(boolean harvestable, int releaseLevel) {
      return(checkIn(getSessionCookieValue(), harvestable, releaseLevel));
    }

    public boolean checkIn(String encryptedIcxSessionId) {
      return(checkIn(encryptedIcxSessionId, true, 1));
    }

    public boolean checkIn(String encryptedIcxSessionId, boolean harvestable, int releaseLevel) {
        return( WebAppsContextStore.getInstance().checkIn(encryptedIcxSessionId, this, harvestable, releaseLevel));
    }

    /**
     * Resets the function id value in the session
     */
    public void resetFunctionIdCache()
    {
      getEnvironmentStore().reset(Const.FUNCTION_ID);
    }

    /**
     * Gets function id for this session
     */
    public int getFunctionID()
    {
       try {
              // A missing or empty cached ID is fetched with code 31, and a null result is cached
              // as "-1". Any parse failure gives -1.
              String funcID = getAppsEnvironmentStore().getEnv(Const.FUNCTION_ID);
              if ((null == funcID) || "".equals(funcID)) {
                  funcID = getID(31); // 31: Function ID
                  if (null == funcID)
                      funcID = "-1";
                  getAppsEnvironmentStore().setEnv(Const.FUNCTION_ID, funcID);
              }

              int functionId = Integer.parseInt(funcID);
              return(functionId );
        } catch (Exception e) {
         return (-1);
        }
     }

    /**
     * Generates a session ID
     * @return session id
     */
    public String makeSessionId() {
        // The ICX session ID takes precedence; the parent's ID is used only when none is set.
        String sid = getEnvironmentStore().getEnv(Const.ICX_SESSION_ID);
        if (null == sid) {
            sid = super.makeSessionId();
        }
        return sid;
    }

    /**
     * Gets session id for this session
     * @return session id or -1
     */
    public String getSessionId()
    {
      return( setSessionId());
    }

    /**
     * Gets session id for this session as an int
     * @return session id or -1
     */
    public int getSessionIdAsInt()
    {
        // -1 for a missing or non-numeric ID, e.g. "abc".
        int id = -1;
        String idAsString = getSessionId();
        if (idAsString != null) {
            try {
                id = Integer.parseInt(idAsString);
            }
            catch (NumberFormatException nfe) {
                // not numeric: keep -1
            }
        }
        return id;
    }

    /**
     * Updates this session context with a new application, responsibility
     * and security group for the current user.
     * @param appid responsibility application id
     * @param respid responsibility id
     * @param secgpid security group id
     * @return status
     */
    public boolean updateSessionContext(int appid, int respid, int secgpid) {
        // Keeps the current user. Function and transaction are -1 and so are sent as SQL NULL.
        return(setSecurityContext(-1, getUserId(), respid, appid, secgpid, -1, null));
    }

    /**
     * Updates ICX_SESSION with function, application, responsibility, security group
     *
     * @param functionID id
     * @param respID id
     * @param respApplID id
     * @param securityGroupID id
     * @param transactionID id
     * @param conn connection, or null to use a local one
     *
     * @return status
     */
    private boolean updateIcxSessionContext(int functionID, int respID, int respApplID,
                                            int securityGroupID, int transactionID, Connection conn) {

        final String tMethodName = "updateIcxSessionContext()";

        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "BEGIN", Log.PROCEDURE);

        // Records whether the connection was borrowed here. Only a borrowed one is released; a
        // caller's connection stays open.
        boolean release = false;

        boolean result = false;
        if( conn == null) {
            release = true;
            Connection localConn = getLocalJDBCConnection(tMethodName);
            conn = localConn;
        }
        if(conn != null){
            try
            {
                result = updateIcxSessionContextPrivate(functionID, respID, respApplID, securityGroupID, transactionID, conn);
            } catch (Throwable t) {
                throw t;
            } finally {
                if( release) {
                    releaseLocalJDBCConnection(conn);
                }
            }
        }

        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "END", Log.PROCEDURE);

        return( result);
    }

   private boolean updateIcxSessionContextPrivate(int functionID, int respID, int respApplID,
                                                   int securityGroupID, int transactionID, Connection conn) {
     final String tMethodName = "updateIcxSessionContextPrivate(int,int,int,int,int,Connection)";

     if(isLoggingEnabled(Log.PROCEDURE))
         logWrite(tMethodName, "BEGIN", Log.PROCEDURE);

     OracleCallableStatement stmt = null;
     boolean result = false;
     try {
       stmt = (OracleCallableStatement)conn.prepareCall(SQL_UPDATE_ICX_SESSION_CONTEXT);

       if (functionID == -1)
         stmt.setNull(1, Types.NUMERIC);
       else
         stmt.setInt(1, functionID);

       stmt.setInt(2, respApplID);
       stmt.setInt(3, respID);
       stmt.setInt(4, securityGroupID);
       // The row updated is always the current session's, not one chosen by the caller.
       stmt.setInt(5, getSessionIdAsInt());

       /* transaction id != -1 for an exclusive transaction*/
       if(transactionID == -1) stmt.setNull(6, Types.NUMERIC);
       else stmt.setInt(6, transactionID);

       stmt.execute();

       // reset the function id
       resetFunctionIdCache();

       // The cached function ID is dropped after a successful update, so the next getFunctionID
       // reads it again.
       return(result = true);
    }
    catch(SQLException e) {
      ErrorStack es = getErrorStack();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", e.getErrorCode());
      es.addToken("REASON", e.toString());
      es.addToken("ROUTINE", "fnd_session_management.updateSessionContext");
      es.addStackTrace(e);
      return(result = false);
   }
   finally {
         JDBC.close(stmt);

         if(isLoggingEnabled(Log.PROCEDURE))
             logWrite(tMethodName, "END: returning " + result, Log.PROCEDURE);
       }
     }

    /**
     * Updates the security context and the ICX session with function,
     * application, responsibility and security group
     *
     * @param functionID id
     * @param userID id
     * @param respID id
     * @param respApplID id
     * @param securityGroupID id
     * @param transactionID id
     *
     * @return status
     */
    public boolean setSecurityContext(int functionID, int userID, int respID, int respApplID,
                                          int securityGroupID, int transactionID, Connection pConn) {

        // The ICX session is updated only after the parent accepts the context. The ICX update's
        // own result does not change the return value.
        if( super.setSecurityContext(userID, respID, respApplID, securityGroupID, pConn)) {
            updateIcxSessionContext(functionID, respID, respApplID, securityGroupID, transactionID, pConn);
            resetFunctionIdCache();
            return( true);
        }

        return( false);
    }

    /**
     * Constructs URL for next request
     *
     * @param funcid function
     * @param appid responsibility application
     * @param respid responsibility
     * @param secgpid security group
     * @return String url
     */
    public String getURL(int funcid, int appid, int respid, int secgpid)
    {

      final String tMethodName = "getURL(int,int,int,int)";

      Connection localConn = getLocalJDBCConnection(tMethodName);
      if(localConn == null){
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE", tMethodName);
        es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        return null;
      }

      // Called for its side effect: a stored encrypted cookie is decrypted into ICX_SESSION_ID
      // before the URL is built.
      getCurrentSessionId();
      String url = "";

      String sql =
      "begin :1 := FND_RUN_FUNCTION.get_run_function_url(" +
      "   p_function_id       => :2," +
      "   p_resp_appl_id      => :3," +
      "   p_resp_id           => :4," +
      "   p_security_group_id => :5);" +
      "end;";

      OracleCallableStatement cStmt = null;
      try{
        cStmt = (OracleCallableStatement)localConn.prepareCall(sql);
        cStmt.setInt(2, funcid);
        cStmt.setInt(3, appid);
        cStmt.setInt(4, respid);
        cStmt.setInt(5, secgpid);
        // URLs are read up to 2000 characters.
        cStmt.registerOutParameter(1, Types.VARCHAR, 0, 2000);

        cStmt.execute();

        url =  cStmt.getString(1);
        return(url);
      }
      catch(SQLException e){
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON", e.toString());
        es.addToken("ROUTINE", "FND_RUN_FUNCTION.get_run_function_url");
        es.addStackTrace(e);

      }finally{
        JDBC.close(cStmt);
        releaseLocalJDBCConnection(localConn);
      }
      return null;
    }

    /**
     * getClientEncoding
     * Helper method used during bootstrap to determine the client encoding
     *
     * @return String java name of encoding
     */
    public String getClientEncoding()
    {
        return( getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING"));
    }

    /**
     * Method is used to verify whether portal is enabled.
     * @return <CODE>true</CODE> if portal is enabled, <CODE>false</CODE> otherwise
     */
    public boolean isPortalEnabled()
    {
      String portalProfile =
         getProfileStore().getProfile("APPS_PORTAL");
      // Any non-null APPS_PORTAL value counts as enabled.
      return (portalProfile != null) ? true : false;
    }

    /**
     *   Checks the mode_code of a session returns true if it was created from the Portal
     *
     *   @param sessionId the session id of the ICX session
     *   @return true if the session is from the portal, false otherwise
     */
    public boolean isSSOSession(int sessionId)
    {
      final String tMethodName = "isSSOSession(int)";
      Connection localConn = getLocalJDBCConnection(tMethodName);

      if(localConn != null){
        OraclePreparedStatement statement = null;
        ResultSet rs = null;
        try{
          String modeCode = null;

          String sql = "select mode_code from icx_sessions where session_id = :1";
          statement = (OraclePreparedStatement)localConn.prepareStatement(sql);
          statement.defineColumnType(1, Types.VARCHAR, 30);
          statement.setInt(1, sessionId);
          rs = statement.executeQuery();

          if (rs.next()) {
            modeCode = rs.getString(1);
          }
          // True only when the mode equals PORTAL_MODE. A missing row, a null mode or a SQL error
          // all give false.
          if (modeCode==null || !modeCode.equals(PORTAL_MODE))
            return false;
          return(true);

        } catch(SQLException e) {
                  ErrorStack es = getErrorStack();
                  es.addMessage("FND", "SQL_PLSQL_ERROR");
                  es.addToken("ERRNO", e.getErrorCode());
                  es.addToken("REASON", e.toString());
                  es.addToken("ROUTINE", tMethodName);
                  es.addStackTrace(e);
                } finally {
                  JDBC.close(statement);
          releaseLocalJDBCConnection(localConn);
        }
    } else {
        ErrorStack es = getErrorStack();
        es.addMessage("FND", "NO CONNECTION");
        es.addToken("ROUTINE", tMethodName);
        es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
    }
    return false;
    }

    /**
     *   Checks the source of a session returns true if it was created from Portal
     *
     *   @param cookie the session cookie of the ICX session
     *   @return true if the session is from the portal, false otherwise
     */
    public boolean isSSOSession(String cookie)
    {
      int sessionID = decryptSessionCookie(cookie);
      return isSSOSession(sessionID);
    }

    /**
     * Sets the input language, date, time format and numeric character to be
     * used for the session.
     * <p>
     * The input values must be valid under FND NLS Lookup.
     * Otherwise error is returned.
     * <p>
     * After successful completion, the language, date, time format and
     * numeric character will be used for the session.
     *
     *  @param pLanguageCode A valid language code, chosen from FND NLS Lookup.
     *  @param pNlsLanguage  A valid NLS Language, chosen from FND NLS Lookup.
     *  @param pNlsDateFormat A valid Date format mask, as a string
     *  @param pNlsDateLang A valid NLS date language, chosen from FND NLS Lookup.
     *  @param pNlsNumChar   A valid NLS numeric character, chosen from FND NLS
     *                       Lookup.
     *  @param pNlsSort      A valid NLS sort string, chosen from FND NLS
     *                       Lookup.
     *  @param pNlsTerritory A valid NLS territory string, chosen from FND NLS
     *                       Lookup.
     *  @return true iff successfully updated the session language context.
     */
     public boolean setNLSContext(String pLanguageCode,
                                  String pNlsLanguage,
                                  String pNlsDateFormat,
                                  String pNlsDateLang,
                                  String pNlsNumChar,
                                  String pNlsSort,
                                  String pNlsTerritory)
     {
        final String tMethodName =
            "setNLSContext(String,String,String,String,String,String,String";
        if (isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName,
                     new Object[]
                     {
                      pLanguageCode, pNlsLanguage, pNlsDateFormat,
                      pNlsDateLang, pNlsNumChar, pNlsSort, pNlsTerritory
                     }, "BEGIN",
                     Log.PROCEDURE);

        // Without a session nothing can be stored, so false is returned before a connection is
        // taken.
        int sessionId = getSessionIdAsInt();
        if (sessionId == -1)
        {
            if (isLoggingEnabled(Log.ERROR))
                logWrite(tMethodName,
                         "Session ID is null.", Log.ERROR);
            return false;
        }

        LangInfo info = null;
        Connection conn = getLocalJDBCConnection();
        boolean result = false;
        
        if (conn == null)
        {
            if (isLoggingEnabled(Log.ERROR))
                logWrite(tMethodName,
                         "Connection is null.", Log.ERROR);
            result = false;
        }
        else
        {
            boolean valid = true;
            // The NLS language wins: when given, the language code is derived from it and
            // pLanguageCode is ignored.
            if (pNlsLanguage != null)
            {
                info = getLangInfo(null, pNlsLanguage, conn);
                if (info == null)
                {
                    if (isLoggingEnabled(Log.ERROR))
                        logWrite(tMethodName,
                                 "pNlsLanguage might be invalid.", Log.ERROR);
                    result = false;
                    valid = false;
                }                
                else
                    pLanguageCode = info.getLangCode();
            }

            // The code is used to derive the NLS language only when no NLS language was given.
            // With both null, no lookup happens and the nulls are passed on.
            if (valid && (pNlsLanguage == null && pLanguageCode != null))
            {
                info = getLangInfo(pLanguageCode, null, conn);
                if (info == null)
                {
                    if (isLoggingEnabled(Log.ERROR))
                        logWrite(tMethodName,
                                 "pLanguageCode might be invalid.", Log.ERROR);
                    result = false;
                    valid = false;
                }
                else
                    pNlsLanguage = info.getNLSLanguage();
            }

            // an invalid language leaves the context unchanged
            if (valid)
            {
            // The environment and current language are set first, then the database and the ICX
            // session row, so the later steps read the new values.
            setNLSContext(pNlsLanguage, pNlsDateFormat, pNlsDateLang, pNlsNumChar,
                          pNlsSort, pNlsTerritory);
            
            setCurrLang(pLanguageCode);
            // True only if both database steps succeed.
            if(!setNLSInDB(conn))
                result = false;
            else
              if (!updateIcxNlsContext(conn, sessionId))
                  result = false;
              else result = true;
            }
        }

        releaseLocalJDBCConnection(conn);
        if (isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "END: returning " + result, Log.PROCEDURE);

         return result;
    }

 /**
     * Sets the language information in the context:
     * initialises nls parameters and language code.
     *
     *  @return true iff successfully updated the language context.
     */
    public boolean setLanguageContext(String pNLSLanguage,
                                      String pNLSDateFormat,
                                      String pNLSDateLang,
                                      String pNLSNumChar,
                                      String pNLSSort,
                                      String pNLSTerritory,
                                      Connection pConn)
    {
        final String tMethodName = "setLanguageContext()";
        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "BEGIN", Log.PROCEDURE);

        boolean result = false;
        // With no connection given, a local one is borrowed and released here. If none can be had,
        // the result is false.
        if (pConn == null) {
           Connection localCon = getLocalJDBCConnection(tMethodName);
           if (localCon != null)
             try {
               result =  setLanguageContextInternal(pNLSLanguage, pNLSDateFormat,
                           pNLSDateLang, pNLSNumChar, pNLSSort, pNLSTerritory, localCon);
             } finally {
               releaseLocalJDBCConnection(localCon);
             }
        } else {
           result = setLanguageContextInternal(pNLSLanguage, pNLSDateFormat,
                           pNLSDateLang, pNLSNumChar, pNLSSort, pNLSTerritory, pConn);
       }

        if(isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName, "END", Log.PROCEDURE);

        return result;
      }

      private boolean setLanguageContextInternal(String pNLSLanguage,
                                      String pNLSDateFormat,
                                      String pNLSDateLang,
                                      String pNLSNumChar,
                                      String pNLSSort,
                                      String pNLSTerritory,
                                      Connection pConn)
    {
        if (pNLSLanguage != null)
        {

         LangInfo info = getLangInfo(null, pNLSLanguage,
                                     pConn);

          // An unknown NLS language leaves the current language code in place.
          if ( info != null)
          setCurrLang(info.getLangCode());
        }
                // Sets the list of values to be used from this
                // call onwards. An appropriate error would be raised if
                // a wrong language is passed in
        if(super.setLanguageContext(pNLSLanguage, pNLSDateFormat,
                                       pNLSDateLang, pNLSNumChar, pNLSSort,
                                       pNLSTerritory, pConn))
             return updateIcxNlsContext(pConn, getSessionIdAsInt());
        return false;
    }

    /**
      * Updates the nls context for the input session.
      */
     private boolean updateIcxNlsContext(Connection pConn, int pSessionId)
     {
         boolean result = false;
         try
             {
              EnvironmentStore env = getEnvironmentStore();
              // Values come from the environment. If any is null, the inner method throws
              // IllegalArgumentException and false is returned.
              result = updateIcxNlsContext(pConn, pSessionId,
                                      env.getEnv(Const.LANG_CODE),
                                      env.getEnv(Const.NLS_LANGUAGE),
                                      env.getEnv(Const.NLS_DATE_FORMAT),
                                      env.getEnv(Const.NLS_DATE_LANGUAGE),
                                      env.getEnv(Const.NLS_NUMERIC_CHARACTERS),
                                      env.getEnv(Const.NLS_SORT),
                                      env.getEnv(Const.NLS_TERRITORY));
             }
         catch(IllegalArgumentException iae){
             result = false;
         }
         return result;
     }

  /**
     * This method saves the given parameters in the context
     * for the sessionId that is passed.
     *
     *  @param pConn            Connection - A valid connection
     *  @param pSessionId       int - Session id of the active session.
     *  @param pLanguageCode    String - Two letter unique code representing
     *                           some language (e.g. US).
     *  @param pNlsLanguage     String - NLS Language. Allowed NLS Language can
     *                              be found using CHECK-LOV. Check LOV raises
     *                              an error for invalid NLS-LANG.
     *  @param pNlsDateFormat   String - NLS Date Format. Allowed Date Format
     *                              can be found from FND_DATE_FORMATS.NAME.
     *  @param pNlsDateLang     String - NLS Date Language. Allowed NLS date
     *                              languages can be found using CHECK-LOV.
     *                              Check LOV raises an error for invalid NLS date
     *                              language.
     *  @param pNlsNumChar      String - NLS Numeric Characters String.
     *                              Allowed NLS numeric characters can be found
     *                              using CHECK-LOV from the extensible LOV
     *                              NLS-NUMERIC. Check LOV raises an error for
     *                              invalid NLS numeric character.
     *  @param pNlsSort         String - NLS Sort String. Allowed the
     *                              NLS sort strings can be found using CHECK-LOV.
     *  @param pNlsTerritory    String - NLS Territory String. Allowed NLS
     *                              territory strings can be found using FND_TERRITORIES.TERRITORY_CODE
     *                              territories.
     *
     */
  private boolean updateIcxNlsContext(Connection pConn,
                                     int pSessionId,
                                     String pLanguageCode,
                                     String pNlsLanguage,
                                     String pNlsDateFormat,
                                     String pNlsDateLang,
                                     String pNlsNumChar,
                                     String pNlsSort,
                                     String pNlsTerritory)
    throws IllegalArgumentException
    {

        final String tMethodName =     "updateIcxNlsContext(Connection,int,String,...)";
        if (isLoggingEnabled(Log.PROCEDURE))
            logWrite(tMethodName,
                     new Object[]
                     {
                       pConn, new Integer(pSessionId), pLanguageCode,
                       pNlsLanguage, pNlsDateFormat, pNlsDateLang, pNlsNumChar,
                       pNlsSort, pNlsTerritory
                     }, "BEGIN",
                     Log.PROCEDURE);


        // All eight arguments must be non-null; otherwise IllegalArgumentException is thrown at
        // the end.
        if (pConn != null && pLanguageCode != null &&
            pNlsLanguage != null && pNlsDateFormat != null &&
            pNlsDateLang != null && pNlsNumChar != null &&
            pNlsSort != null && pNlsTerritory != null )
        {
            if (isLoggingEnabled(Log.EVENT))
                logWrite(tMethodName,
                         "calling fnd_session_management.set_session_nls(" +
                         pSessionId + ", " + pNlsLanguage +
                         ", " + pNlsDateFormat + ", " +
                         pLanguageCode + ", "+
                         pNlsDateLang + ", "+
                         pNlsNumChar + ", "+
                         pNlsSort + ", "+
                         pNlsTerritory + ")",
                         Log.EVENT);

        String sql =
        "begin fnd_session_management.set_session_nls(:1, :2, :3, :4, :5, :6, :7, :8);end;";

            OracleCallableStatement stmt = null;
            try{
             stmt = (OracleCallableStatement)pConn. prepareCall(sql);
                // Bind order differs from the parameter list: NLS language :2, date format :3,
                // then language code :4.
                stmt.setInt(1, pSessionId);
                stmt.setString(2, pNlsLanguage);
                stmt.setString(3, pNlsDateFormat);
                stmt.setString(4, pLanguageCode);
                stmt.setString(5, pNlsDateLang);
                stmt.setString(6, pNlsNumChar);
                stmt.setString(7, pNlsSort);
                stmt.setString(8, pNlsTerritory);
            stmt.execute();
            }catch(SQLException e){
                 ErrorStack es = getErrorStack();
                 es.addMessage("FND", "SQL_PLSQL_ERROR");
                 es.addToken("ERRNO", e.getErrorCode());
                 es.addToken("REASON", e.toString());
                 es.addToken("ROUTINE", tMethodName);
                 es.addStackTrace(e);
                 return false;
       }finally{
         JDBC.close(stmt);
       }
       return true;
    }
    throw(new IllegalArgumentException());
  }

    /**
     * Internal API to decrypt ICX session cookie value and return session ID
     *
     *  @param pCookie A valid session ID, in encrypted form
     *  @return valid decrypted session ID, or -1 is session ID invalid.
     */
    private int decryptSessionCookie(String pCookie)
    {
      final String tMethodName = "decryptSessionCookie(String)";
      int sessionId = -1;
      OracleCallableStatement cStmt = null;

      Connection localConn = getLocalJDBCConnection(tMethodName);

      if(localConn != null){
        try{
            String sql =
           "begin :1 := fnd_session_utilities.XSID_to_SessionID(:2);end;";
            cStmt = (OracleCallableStatement)localConn.prepareCall(sql);
            cStmt.setString(2, pCookie);
            // A SQL NULL result reads as 0, not -1; -1 comes only from a SQL error or a missing
            // connection.
            cStmt.registerOutParameter (1, java.sql.Types.INTEGER);
            cStmt.execute();
            sessionId =  cStmt.getInt(1);
        }
        catch(SQLException e) {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addStackTrace(e);
                sessionId = -1;
        }finally{
            JDBC.close(cStmt);
            releaseLocalJDBCConnection(localConn);
        }
        return( sessionId);
      }
      else {
          ErrorStack es = getErrorStack();
          es.addMessage("FND", "NO CONNECTION");
          es.addToken("ROUTINE", tMethodName);
          es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
          return(-1);
        }
      }


   /**
     * Internal API to get external session ID from Session ID.
     *  @param pSessionId A valid (>0), decrypted session ID
     *  @return valid encrypted session ID, or null if pSessionId invalid.
     */
  private String getXSIDFromSessionId(int pSessionId){
    final String tMethodName = "getXSIDFromSessionId(int)";
        String l_xsid=null;
    OracleCallableStatement cStmt = null;

    Connection localConn = getLocalJDBCConnection(tMethodName);

    if(localConn != null){
      try{
             String sql =
        "begin :1 := fnd_session_utilities.SessionID_to_XSID(:2);end;";
            cStmt = (OracleCallableStatement)localConn.prepareCall(sql);
            cStmt.setInt(2, pSessionId);
            // The XSID is read up to 32 characters.
            cStmt.registerOutParameter (1, java.sql.Types.VARCHAR, 0, 32);
            cStmt.execute();
            l_xsid =  cStmt.getString(1);
      }
      catch(SQLException e) {
         ErrorStack es = getErrorStack();
         es.addMessage("FND", "SQL_PLSQL_ERROR");
         es.addToken("ERRNO", e.getErrorCode());
         es.addToken("REASON", e.toString());
         es.addToken("ROUTINE", tMethodName);
         es.addStackTrace(e);
         l_xsid = null;
      } finally {
        JDBC.close(cStmt);
        releaseLocalJDBCConnection(localConn);
      }
      return(l_xsid);
    }
    else {
      ErrorStack es = getErrorStack();
      es.addMessage("FND", "NO CONNECTION");
      es.addToken("ROUTINE", tMethodName);
      es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
      return(null);
    }
  }

    /**
     * This is a method that is used to get values for several profile names in a single call
     * to the database, setting the results in the appropriate slots
     * @return True if the profiles exist and are set
     */

  protected boolean setProfileValues(Connection pConn)
  {
    // Returns false for a null connection or for any exception while parsing or storing. When
    // nothing is missing, numOfNames is 0, the loop does no work and true is returned.
    if (pConn==null)
      return false;
    EnvironmentStore env = getEnvironmentStore();
    String nlsLanguage = env.getEnv(Const.NLS_LANGUAGE);
    String nlsNumChar = env.getEnv(Const.NLS_NUMERIC_CHARACTERS);
    String nlsDateFormat = env.getEnv(Const.NLS_DATE_FORMAT);
    String nlsDateLang = env.getEnv(Const.NLS_DATE_LANGUAGE);
    String nlsSort = env.getEnv(Const.NLS_SORT);
    String nlsTerritory = env.getEnv(Const.NLS_TERRITORY);
    // Only settings still null in the environment are fetched. Each name gets a trailing ';' and
    // is counted. For example, if only language and sort are missing, the request is
    // "ICX_LANGUAGE;ICX_NLS_SORT;" with numOfNames 2. The parse below expects the values in that
    // same order.
    String neededProfileNames = "";
    int numOfNames = 0;

    if (nlsLanguage==null)
    {
      neededProfileNames += "ICX_LANGUAGE;";
      numOfNames++;
    }
    if(nlsNumChar==null)
    {
      neededProfileNames += "ICX_NUMERIC_CHARACTERS;";
      numOfNames++;
    }
    if(nlsDateFormat==null)
    {
      neededProfileNames += "ICX_DATE_FORMAT_MASK;";
      numOfNames++;
    }
    if(nlsDateLang==null)
    {
      neededProfileNames += "ICX_DATE_LANGUAGE;";
      numOfNames++;
    }
    if(nlsTerritory==null)
    {
      neededProfileNames += "ICX_TERRITORY;";
      numOfNames++;
    }
    if(nlsSort==null)
    {
      neededProfileNames += "ICX_NLS_SORT;";
      numOfNames++;
    }

    NativeProfileStore aProfileStore = (NativeProfileStore)getProfileStore();
    String userId = env.getEnv(Const.USER_ID);
    String respId = env.getEnv(Const.RESP_ID);
    String appId = env.getEnv(Const.RESP_APPL_ID);

    // pConn is installed as the internal connection only when none is set, and it is cleared again
    // afterwards. An internal connection the caller already had is left in place.
    boolean setConn = null == getInternalConnection();
    if (setConn)
        setInternalConnection(pConn);

    // The single multi-profile fetch must stay between setDBEnvBegin and setDBEnvEnd.
    aProfileStore.setDBEnvBegin(pConn);
    String neededProfileValues = aProfileStore.getMultiSpecificProfileFromDB(numOfNames, neededProfileNames, userId, appId, respId, pConn);
    aProfileStore.setDBEnvEnd();

    if (setConn)
        setInternalConnection(null);

    StringTokenizer proNames = new StringTokenizer(neededProfileNames, ";");
    String thisValue;
    String parseValues = neededProfileValues;
    int nextSemi;

    // store the profiles stored into the database
    // and the ones calculated in the DB env.
    try{
      AppsProfileStore aprof = (AppsProfileStore)getProfileStore();
      // Names and values are walked in step, so the i-th name token pairs with the i-th value
      // slot. A slot that starts with ';' is empty: its name token is still consumed to keep the
      // pairing, but nothing is stored and that environment key stays null.
      for(int i=1; i<=numOfNames; i++)
      {
        if(!parseValues.startsWith(";"))
        {
          // A non-empty value runs up to the next ';'. If no ';' is left, indexOf returns -1 and
          // substring throws. The catch at the end of the method turns that into a false return,
          // so every value, the last included, must be followed by ';'.
          nextSemi = parseValues.indexOf(";");
          thisValue = parseValues.substring(0, nextSemi);
          // The remainder is not advanced after the last slot, since nothing is parsed after it.
          if (i!=numOfNames)
            parseValues = parseValues.substring(nextSemi+1);
          String proName = proNames.nextToken();
          aprof.setProfile(proName, thisValue, pConn);

          // Environment keys are formed by swapping the leading "ICX" for "NLS". For example,
          // "ICX_LANGUAGE".substring(3) is "_LANGUAGE", which gives "NLS_LANGUAGE", and
          // ICX_TERRITORY becomes NLS_TERRITORY. The two names tested first would come out wrong
          // that way ("NLS_DATE_FORMAT_MASK", "NLS_NLS_SORT"), so they are mapped by hand.
          if (proName.equals("ICX_DATE_FORMAT_MASK"))
            env.setEnv(Const.NLS_DATE_FORMAT, thisValue);
          else if (proName.equals("ICX_NLS_SORT"))
            env.setEnv(Const.NLS_SORT, thisValue);
          else
            env.setEnv("NLS"+proName.substring(3), thisValue);
        }
        else
        {
          parseValues = parseValues.substring(1);
          proNames.nextToken();
        }
      }
    }
       catch (Exception e)
     {
     return false;
     }
    return true;
  }

    /**
     * run the sql call to get the employee id. Note the private method
     * @return Integer
     */
  private Integer getEmployeeID(int userID, Connection conn)
  {
      final String tMethodName = "getEmployeeID(int,Connection)";

      OraclePreparedStatement stmt = null;
      ResultSet rs = null;
      try {
            String empidsql =
            "select EMPLOYEE_ID, USER_NAME"
            + "   from FND_USER"
            + " where USER_ID = :1 ";
              stmt = (OraclePreparedStatement)conn.prepareCall(empidsql);
          stmt.defineColumnType(1, java.sql.Types.NUMERIC);
          stmt.defineColumnType(2, java.sql.Types.VARCHAR, 100);
          stmt.setInt(1, userID);
          rs = stmt.executeQuery();

          // Stores EMPLOYEE_ID and USER_NAME in the environment as a side effect. A NULL employee
          // ID reads as 0 and is stored as "0". Null is returned for an unknown user or a SQL
          // error.
          if(rs.next())
            {
          int empId = rs.getInt(1);
            String userName = rs.getString(2);
          EnvironmentStore env = getEnvironmentStore();
          env.setEnv("EMPLOYEE_ID", String.valueOf(empId));
            env.setEnv("USER_NAME", userName);
            return new Integer(empId);
          }

            // use default error
            getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");

      }catch(SQLException e){
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
          es.addMessage("ICX", "ICX_SESSION_FAILED");
                es.addStackTrace(e);
      } finally {
            JDBC.close(stmt, rs);
      }

      return(null);
  }
    /**
     * create an anonymous session
     * @param lang to r preferred language, null to default back to guest
     *        users preferred language
     * @return true if succed
     *
     */
  public boolean createAnonymousSession(String lang) {
    String guestUserPwd = getEnvStore().getEnv(Const.GUEST_USER_PWD);
    if (guestUserPwd != null) {
      // guest user name shouldn't be case sensitive
      int index = guestUserPwd.indexOf("/");
      // The profile holds the user and password split by the first '/'. Only the user part is
      // used, upper-cased, e.g. "guest/pw" gives "GUEST".
      if (index >= 0) {
        String guestUser = guestUserPwd.substring(0,index).toUpperCase();
        // The mode is forced to the local authority before the session is created, replacing any
        // mode set earlier.
        getEnvironmentStore().setEnv(Const.ICX_PV_SESSION_MODE, Const.LOCAL_AUTHORITY);
        return(createSession(guestUser, lang));
      }
    }

    // Reached when the profile is unset or has no '/'.
    ErrorStack es = getErrorStack();
    es.addMessage("FND", "FND_INVALID_GUEST_PROFILE");
    es.addToken("VALUE", guestUserPwd);
    return(false);
  }

  /**
     * create an anonymous session using default language.
     * @return true if succeeded
     */
  public boolean createAnonymousSession() {
         return(createAnonymousSession(null));
    }

   /**
    * Convert the session to a new user
    */
   public boolean convertSession(String sessionCookie, String newUser) {

    final String tMethodName = "convertSession(String,String)";
    Connection conn = getLocalJDBCConnection(tMethodName);
    if( conn != null) {
       CallableStatement cs = null;
       try {
         cs = conn.prepareCall(SQL_CONVERT_SESSION);
         cs.setString(1, newUser);
         cs.setString(2, sessionCookie);
         cs.execute();
         return( true);
       }catch(SQLException e){
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addStackTrace(e);
        }finally {
                JDBC.close(cs);
            releaseLocalJDBCConnection(conn);
            }
        }
      return(false);
  }

   /**
    * Get the username from the session
    */
   String getUserFromSession(String sessionCookie)
   {
     final String tMethodName = "getUserFromSession(String)";
        Connection conn = getLocalJDBCConnection(tMethodName);
     if (conn != null)
       {
         OracleCallableStatement cs = null;
         try {
           cs = (OracleCallableStatement)conn.prepareCall(SQL_GET_USER_FROM_SESSION);
           cs.setString(1, sessionCookie);
           cs.registerOutParameter(2, java.sql.Types.VARCHAR, 0, 100);
           cs.execute();
           // Null on a SQL error or with no connection.
           String userName = cs.getString(2);
           return userName;
         }catch(SQLException e){
           ErrorStack es = getErrorStack();
           es.addMessage("FND", "SQL_PLSQL_ERROR");
           es.addToken("ERRNO", e.getErrorCode());
           es.addToken("REASON", e.toString());
           es.addToken("ROUTINE", tMethodName);
           es.addStackTrace(e);
         }
         finally {
           JDBC.close(cs);
           releaseLocalJDBCConnection(conn);
         }
       }
     return(null);
   }

    /**
     *   This method generates or retrieves a session attribute for a given ICX session
     *    pertaining to portal ticket
     *
     *   @param pEncryptedSesssionID Valid ICX session
     *   @return Valid portal ticket if successful, null if not successful
     */
    public synchronized String getPortalTicket(String pEncryptedSesssionID){
        OracleCallableStatement cStmt = null;
        ResultSet res= null;
        String result = null;
	boolean chkDB = true;
	    final String tMethodName = "getPortalTicket(String)";

        Connection conn = getLocalJDBCConnection(tMethodName);
        if(conn != null){
		try {
			// retry with a new random ticket until one is stored or found
			while (chkDB) {
				// The previous round's statement is closed before a new one is prepared.
				if (cStmt != null) cStmt.close();
				
				// Each round draws a fresh candidate: a signed long as decimal text, e.g.
				// "-1234567". That is at most 20 characters, which fits the VARCHAR2(30) slot.
				SecureRandom rn = new SecureRandom();
				long rdmLong = rn.nextLong();
				String rdmString = Long.toString(rdmLong);
				
				cStmt = (OracleCallableStatement) conn.prepareCall(SQL_CREATE_PORTAL_TICKET);
				cStmt.setString(1, pEncryptedSesssionID);
				cStmt.setString(2, Const.PORTAL_TICKET_SESSION_ATTRIBUTE);
				cStmt.setString(3, rdmString);
				cStmt.registerOutParameter(4, java.sql.Types.VARCHAR, 0, 30);
				cStmt.execute();
				result = cStmt.getString(4);
				// A null result means the candidate matched another session's ticket, so the loop
				// draws again.
				if (result != null)
					chkDB = false;

			}	
		} catch (SQLException e) {
			ErrorStack es = getErrorStack();
			es.addMessage("FND", "SQL_PLSQL_ERROR");
			es.addToken("ERRNO", e.getErrorCode());
			es.addToken("REASON", e.toString());
			es.addToken("ROUTINE", tMethodName);
			es.addStackTrace(e);
		} finally {
			JDBC.close(cStmt);
			releaseLocalJDBCConnection(conn);
		}
            return( result);
        }
        else {
           ErrorStack es = getErrorStack();
           es.addMessage("FND", "NO CONNECTION");
           es.addToken("ROUTINE", tMethodName);
           es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }
        return(null);
    }

    /**
     *   Retrieves the session from a portal ticket
     *
     *   @param pTicket A previously created portal ticket
     *   @return null or an Object [] having the following elements:
     *     [0] = String pEncryptedSessionID
     *     [1] = byte [] macKey
     */
    public  Object [] getSessionFromPortalTicket(String pTicket){
        OraclePreparedStatement pStmt = null;
        ResultSet res= null;
        final String tMethodName = "getSessionFromPortalTicket(String)";
        Connection conn = getLocalJDBCConnection(tMethodName);
        if(conn != null){
            try{
                pStmt = (OraclePreparedStatement)
                        conn.prepareCall(SQL_GET_SESSION_FROM_TICKET);
                pStmt.defineColumnType(1, Types.NUMERIC);
                pStmt.defineColumnType(2, Types.VARCHAR, 32);
                pStmt.defineColumnType(3, OracleTypes.RAW, 32);
                pStmt.setString(1, pTicket);
                res = pStmt.executeQuery();

                // An unknown ticket gives null without an error entry.
                if( !res.next())
                    return( null);

                long sessionID = res.getInt (1);
                String encryptedSessionID = res.getString (2);
                byte [] macKey = res.getBytes(3);

                // Element 0 is the XSID and element 1 the MAC key bytes.
                return( new Object [] { encryptedSessionID, macKey });
            } catch (SQLException e){
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addStackTrace(e);
            } finally {
                JDBC.close(pStmt, res);
                releaseLocalJDBCConnection(conn);
            }
        } else {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE", tMethodName);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
        }
        return( null);
    }

    /**
     * Public Method to get Portal Home Url from ICX_PARAMETERS table
     * @return homeUrl portal home url
     */
    public String getHomeURL() {
        final String tMethodName = "getHomeURL()";
        Connection conn = getLocalJDBCConnection(tMethodName);
        String url = null;
        java.sql.PreparedStatement stmt = null;
        if (conn == null) {
            ErrorStack es = getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE", tMethodName);
            es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
            return null;
        }
        ResultSet rs = null;
        try
        {
            String sql = "select home_url from icx_parameters";
            stmt = (java.sql.PreparedStatement)conn.prepareCall(sql);
            rs = stmt.executeQuery();
            // Only the first row of icx_parameters is read. The result is null when there is none
            // or on a SQL error.
            if (rs.next())
                url = rs.getString(1);
            else
                url = null;
        }
        catch (SQLException se) {
                ErrorStack es = getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", se.getErrorCode());
                es.addToken("REASON", se.toString());
                es.addToken("ROUTINE", tMethodName);
                es.addStackTrace(se);
        }
        finally{
            JDBC.close(stmt, rs);
            releaseLocalJDBCConnection(conn);
        }
        return (url);
    }

    /**
     * Checks whether single sign-on is enabled.
     * @return - true if APPS_SSO is set to 'SSO_SDK' or 'SSWA_SSO'
     */
    public boolean isSSOEnabled()
    {
      String ssoProfile =
         getProfileStore().getProfile("APPS_SSO");
        if ((ssoProfile!=null) && // APPS_SSO Profile is set
            (ssoProfile.equals("SSO_SDK")
             || ssoProfile.equals("SSWA_SSO")  
            ))
      return true;
    else
      return false;
  }

    /**
     * Returns true if the value of profile ENABLE_SECURITY_GROUPS is set to 'HOSTED'
     *
	 * @return true if the value of profile ENABLE_SECURITY_GROUPS is 'HOSTED'
     */
    public boolean isHosted() {
        // read the profile at runtime to pick up any changes
        // done between database sessions.
        String hostedProfile =
          getProfileStore().getProfile("ENABLE_SECURITY_GROUPS");
	    return ("HOSTED".equals(hostedProfile));
    }


    /**
     * Returning application server ID
     *
     * @return application server ID
     */
    private String getApplServerID()
    {
      String applServerID = getEnvironmentStore().getEnv(Const.APPL_SERVER_ID);
      // "-1" when APPL_SERVER_ID is unset; session creation passes this on as the server ID.
      return(applServerID == null? "-1": applServerID);
    }


    /**
     * Returns the MAC hash of the specified string
     *
     * @param pData  string that needs to be hashed into MAC
     * @return encoded MAC hash, null if there is no MAC instance
     */
    public String computeMAC(String pData)
    {
      if (null == m_hmac)
        return (null);
      return(m_hmac.getHMAC(pData, 2));
    }

    /**
     * Compute MAC from the given string and return MAC in line
     *
     * @param pData input string that needs to be digested
     * @return String \"pData\"+encoded MAC, null if pData is null
     */
    public String computeMACInLine(String pData)
    {
      if (null == pData)
        return(null);
      // Data and MAC are joined with no separator, which is why validateMACInLine splits at a
      // fixed length.
      return(pData + computeMAC(pData));
    }


    /**
     * validate MAC
     *
     * @param pData input to be digested
     * @param pMAC previous MAC for validation
     * @return true if the pMAC argument is the MAC of the pData
     */
    public boolean validateMAC(String pData, String pMAC)
    {
      if (null == pMAC || null == pData)
        return(false);
      // Exact string comparison against a freshly computed MAC.
      return(pMAC.equals(computeMAC(pData)));
    }

    /**
     * validate MAC in-line with the input
     *
     * @param pData \"pData\"+encoded MAC of 24 characters
     * @return true if MAC validation is succeeded
     */
    public boolean validateMACInLine(String pData)
    {
      if (null == pData)
        return(false);
      // The MAC is the last 24 characters. A 30-character input splits into 6 data characters and
      // a 24-character MAC. Inputs shorter than 24 characters fail.
      int len = pData.length() - 24;
      if (len < 0)
        return(false);
      String val = pData.substring(0, len);
      String mac = pData.substring(len);
      return(mac.equals(computeMAC(val)));
    }

    /**
     * Encrypts with the session encryption key and encodes for HTTP transport.
     * @param pData    String with clear text
     * @return String  with cipher text
     */
    public String encrypt(String pData) throws Exception{
      // Steps: encrypt with the session key, Base64-encode, then translate. Decryption undoes them
      // in reverse order, so both chains must change together.
      return(null == pData ? null :
             new HTTPData(pData).encrypt(getSessionEncKey()).encodeBase64().translateBase64(true).toString());
    }
    public byte[] encrypt(byte[] pData) throws Exception{
      return(null == pData ? null :
             new HTTPData(pData).encrypt(getSessionEncKey()).encodeBase64().translateBase64(true).getBytes());
    }

    /**
     * Decodes and decrypts with the session encryption key.
     * @param pData    String with cipher text
     * @return String  with clear text
     */
    public String decrypt(String pData) throws Exception{
      // The reverse of encrypt: untranslate, decode, decrypt. Null in gives null out.
      return(null == pData ? null :
             new HTTPData(pData).untranslateBase64().decodeBase64().decrypt(getSessionEncKey()).toString());
    }
    public byte[] decrypt(byte[] pData) throws Exception{
      return(null == pData ? null :
             new HTTPData(pData).untranslateBase64().decodeBase64().decrypt(getSessionEncKey()).getBytes());
    }


public String toString()
{
  String name = WebAppsContext.class.getName();
  String sups = super.toString();
  String esid = String.valueOf(m_encryptedSessionId);
  String csid = String.valueOf(m_cachedCheckSessionID);
  String cstm = String.valueOf(m_cachedCheckSessionTime);

  // Only a capacity hint: 150 plus the lengths of the parts.
  int len = 150
            + name.length()
            + sups.length()
            + esid.length()
            + csid.length()
            + cstm.length()
            ;
  StringBuffer r = new StringBuffer(len)
                       .append("[").append(name)
                       .append("@").append(Integer.toHexString(hashCode()))
                       .append(" ").append("$Revision: 120.22.12010000.7 $")
                       .append(" ")
                       .append("extends")
                       .append(" ").append(sups)
                       .append(" ").append("{");
  try {
    // Keys appear only as true or false for presence, never as bytes.
    r   .append(m_encKey != null).append(",")
        .append(m_macKey != null).append(",")
        .append(esid).append(",")
        .append(csid).append(",")
        .append(cstm);
  } catch (Exception ignore) {
  } finally {
    r.append("}");
  }
  r   .append("]")
      ;
  return r.toString();
  } // end #toString()

}
