/*
 * Authenticates users against the FND_USER tables through PL/SQL calls, records the user,
 * responsibility and security-group ids in the context's environment store, and creates, disables
 * and updates accounts and passwords. Most methods take a JDBC connection from the AppsContext,
 * run one of the SQL constants below and, on failure, push a message with tokens onto the
 * context's ErrorStack instead of throwing. Many methods write the shared mStatus flag and several
 * return it, so a result can depend on an earlier call. The login paths call validateIcxLogin
 * first, then either record success (user id, password expiry, invalid-login count) or record the
 * failure through FND_WEB_SEC.UNSUCCESSFUL_LOGIN. Changing the user or responsibility clears the
 * profile store and calls clearScDependencies before the new ids are written.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.AOLCloneable;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.RespInfo;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * <p>
 * <b>Description</b> <br>
 * This class has declarations of all security methods.
 * </p>
 *
 **/

public class SessionManager implements AOLCloneable, DatabaseClass
{

  public static final String RCS_ID="$Header: SessionManager.java 120.35.12010000.15 2010/05/12 18:30:23 devowner ship $";
  /**
   * Evaluated once when the class initializes: the header string is passed to
   * VersionInfo.recordVersion together with this class.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, SessionManager.class);


  /*===========================================================================

    Private data

  ===========================================================================*/

    private AppsContext mCtx;
    /**
     * Read from the environment store by the first constructor and copied by the cloning
     * constructor; of these, only mGuestUsrPwd is read again later, by getGuestUserPwd while it is
     * still null.
     */
    private String mGwyuid;
    private String mFndnam;
    private String mGuestUsrPwd;
    private String mApplServerId;
    /**
     * Shared result flag. Login, user creation, password changes, argument parsing and the lookup
     * helpers all overwrite it, and several methods return it directly, so its value is whatever
     * the last of those calls left. Methods that return it without setting it, such as
     * validateIcxLogin with a null argument, hand back that earlier value.
     */
    private boolean mStatus;
    private AppsEnvironmentStore mEnvStore;
    /**
     * Set only by recordSuccess, from FND_SIGNON.is_pwd_expired; read by passwordExpired and
     * copied by the cloning constructor.
     */
    private boolean mPwdExpired;
    /**
     * Overwritten by every localAppsConnect call with the id text that the connection manager
     * writes into its extra buffer; validateLogin(String, String, String, String) stores it as
     * USER_ID.
     */
    private String mUserId;
    /**
     * All connection borrowing, returning, database connects and appsInitialize calls in this
     * class go through this manager, taken from the context.
     */
    private AppsConnectionManager mAppsConnMgr;
    /**
     * User id passed by recordFailure(Connection) to the PL/SQL
     * unsuccessful_login call; -1 is used when it is not a number.
     */
    private String mUserIdBeingValidated = null;
    /**
     * The implementation of the PasswordValidation interface used to validate passwords.
     */
    private PasswordValidation m_customPasswordValidation = null;

    private static final int VERS_BYTES = 2;
    /**
     * Last argument to AolSecurity.encrypt in encOraclePwdUsingGuest: SENSITIVE when
     * FND_WEB_SEC.db_case_sensitive returns Y, INSENSITIVE for every other value.
     */
    private static final String INSENSITIVE = "1";
    private static final String SENSITIVE = "2";

    /**
     * Bind 1 is the numeric id returned by CreateUserId, bind 2 the user name (createUser
     * upper-cases it) and bind 3 the password as given; the owner is passed as null.
     */
    private static final String SQL_FND_USER_PKG_CreateUserId = "BEGIN "
        + ":1 := fnd_user_pkg.CreateUserId(  x_user_name=>:2  ,x_owner=>null  "
        + ",x_unencrypted_password=>:3"
        + ");END;";

    /**
     * Used by deleteUser; the single bind is the user name exactly as the caller passed it.
     */
    private static final String SQL_FND_USER_PKG_DisableUser = "BEGIN "
        + "fnd_user_pkg.DisableUser(:1); END;";

    /**
     * Bind 3 receives the one-character result of Change_Password; changePassword(String, String,
     * Connection) treats only Y as success.
     */
    private static final String SQL_FND_USER_PKG_ChangePassword = "DECLARE"
        + "  l_retval varchar2(1);"
        + "BEGIN"
        + "  l_retval := fnd_web_sec.Change_Password(:1,:2);"
        + "  :3 := l_retval;"
        + "END;";

    /**
     * Looks up the id of an active user (start date reached, end date absent or in the future).
     * The invalid-login count is fetched only when SIGNONAUDIT:NOTIFY is Y for that user and is 0
     * otherwise. Outputs are bind 2 the expiry flag, bind 3 the count and bind 4 the profile
     * value. A name with no active row makes SELECT INTO raise no_data_found, which isExpired
     * receives as an SQLException.
     */
    private static final String SQL_FND_USER_IS_EXPIRED = "DECLARE"
        + "  expired varchar(1); "
        + "  l_user_id number; "
        + "  no_of_invalid_logins NUMBER; "
        + "  l_soa_notify_value varchar(1); "
        + "BEGIN  "
        + " select user_id into l_user_id  "
        + "  from fnd_user "
        + " where user_name = :1 "
        + "   AND (START_DATE <= SYSDATE) "
        + "   AND (END_DATE IS NULL OR END_DATE > SYSDATE); "
        + " l_soa_notify_value:= "
        + " fnd_profile.value_specific('SIGNONAUDIT:NOTIFY',l_user_id); "
        + "  if (l_soa_notify_value='Y') then "
        + "    no_of_invalid_logins:=FND_SIGNON.get_invalid_logins(l_user_id); "
        + "  else "
        + "    no_of_invalid_logins:=0; "
        + "  end if; "
        + "  FND_SIGNON.Is_Pwd_Expired(l_user_id, expired); "
        + "  :2 := expired; "
        + "  :3 := no_of_invalid_logins; "
        + "  :4 := l_soa_notify_value; "
        + "END; ";

    /**
     * A call to FND_WEB_SEC.UNSUCCESSFUL_LOGIN.  Because the SQL_FND_USER_IS_EXPIRED
     * requires a valid user to get the expired status, a similar call was needed to make
     * an unsuccessful login entry in the case of an exception when the user doesn't exist or
     * is outside the start/end date.
     */
    private static final String SQL_FND_USER_LOGIN_FAILED = "DECLARE"
        + "  l_user_id number;"
        + "BEGIN"
        + "  select user_id into l_user_id"
        + "    from fnd_user"
        + "  where user_name = :1"
        + "    AND (START_DATE <= SYSDATE)"
        + "    AND (END_DATE IS NULL OR END_DATE > SYSDATE);"
        + "  FND_WEB_SEC.UNSUCCESSFUL_LOGIN(l_user_id);"
        + "EXCEPTION"
        + "  when no_data_found then"
        + "    l_user_id := -1;"
        + "    FND_WEB_SEC.UNSUCCESSFUL_LOGIN(l_user_id);"
        + "END;";

    /**
     * Seven columns, in the order getResponsibilities(int) defines and reads them. It keeps active
     * assignments and responsibilities of version W or 4 and orders them by application id.
     * Because of the IN (-1, S.SECURITY_GROUP_ID) test, an assignment whose group is -1 joins
     * every security group with id 0 or above, so it can yield one row per such group.
     */
    private static final String SQL_getResponsibilities_1
        = "SELECT R.APPLICATION_ID,"
        + "R.RESPONSIBILITY_ID,"
        + "RESPONSIBILITY_KEY,"
        + "       RESPONSIBILITY_NAME, U.SECURITY_GROUP_ID, S.SECURITY_GROUP_KEY,"
        + "       R.VERSION  FROM FND_RESPONSIBILITY_VL R, "
        + "       FND_USER_RESP_GROUPS U,"
        + "       FND_SECURITY_GROUPS S"
        + " WHERE USER_ID = :1"
        + " AND SYSDATE BETWEEN U.START_DATE "
        + "  AND NVL(U.END_DATE, SYSDATE) "
        + "  AND R.APPLICATION_ID = U.RESPONSIBILITY_APPLICATION_ID "
        + "  AND R.RESPONSIBILITY_ID = U.RESPONSIBILITY_ID "
        + "  AND R.VERSION IN ('W','4') "
        + "  AND SYSDATE BETWEEN R.START_DATE "
        + "  AND NVL(R.END_DATE, SYSDATE) "
        + "  AND U.SECURITY_GROUP_ID IN (-1, S.SECURITY_GROUP_ID) "
        + "  AND S.SECURITY_GROUP_ID >= 0"
        + " ORDER BY R.APPLICATION_ID";

    /**
     * Five columns, matching getResponsibilities(int, int). Bind 2 filters by application through
     * NVL; that overload always binds an int, so the filter is always applied. Assignment and
     * responsibility end dates must be absent or later than now, which is stricter than the
     * BETWEEN ... NVL(END_DATE, SYSDATE) form of the other query, where an end date equal to
     * SYSDATE still passes. The rows are ordered by responsibility name.
     */
    private static final String SQL_getResponsibilities_2
        = "SELECT A.APPLICATION_ID,A.RESPONSIBILITY_ID,RESPONSIBILITY_KEY, " +
        "       A.RESPONSIBILITY_NAME, A.VERSION " +
        "  FROM FND_SECURITY_GROUPS_VL FSG," +
        "       FND_RESPONSIBILITY_VL A," +
        "       FND_USER_RESP_GROUPS B " +
        " WHERE B.USER_ID = :1 " +
        "   AND B.START_DATE <= SYSDATE " +
        "   AND (B.END_DATE IS NULL OR B.END_DATE > SYSDATE) " +
        "   AND B.RESPONSIBILITY_ID = A.RESPONSIBILITY_ID " +
        "   AND B.RESPONSIBILITY_APPLICATION_ID = A.APPLICATION_ID " +
        "   AND A.APPLICATION_ID = NVL(:2, A.APPLICATION_ID) " +
        "   AND A.VERSION IN ('W','4') " +
        "   AND A.START_DATE <= SYSDATE " +
        "   AND (A.END_DATE IS NULL OR A.END_DATE > SYSDATE) " +
        "   AND B.SECURITY_GROUP_ID = FSG.SECURITY_GROUP_ID " +
        " ORDER BY RESPONSIBILITY_NAME";

    /**
     * Selects the stored encrypted password of an active FND_USER row, matched by exact user name.
     */
    private static final String SQL_FND_USER_changePassword
        = "SELECT ENCRYPTED_USER_PASSWORD "
        + "  FROM FND_USER WHERE USER_NAME=:1 "
        + "   AND (START_DATE <= SYSDATE) "
        + "   AND (END_DATE IS NULL OR END_DATE > SYSDATE)";

    /**
     * Bind 4 is the one-character result; upgradeWebPassword counts anything other than n or N as
     * success.
     */
    private static final String SQL_upgradeWebPassword = "declare "
        + "   ret_val varchar2(1); begin "
        + "    ret_val := fnd_web_sec.upgrade_web_password(:1,:2,:3); "
        + "    :4 := ret_val; end;";

    /**
     * Bind 1 is the user, bind 2 the responsibility, bind 3 the application and bind 4 the
     * security group; the start date is sysdate and the two trailing arguments are null.
     */
    private static final String SQL_assignResponsibility = "begin " +
        "fnd_user_resp_groups_api.Insert_Assignment(:1,:2,:3,:4,sysdate," +
                                "null,null); " +
        "end;";

    /**
     * Follows an active assignment of the user to the responsibility, through that
     * responsibility's data group, to a database account name and its encrypted password.
     * getOraUsrPwd reads only the first row.
     */
    private static final String SQL_getOraUsrPwd = "SELECT OU.ORACLE_USERNAME,OU.ENCRYPTED_ORACLE_PASSWORD  "
        + " FROM FND_USER_RESP_GROUPS UR, "
        + "      FND_RESPONSIBILITY R, FND_APPLICATION A, "
        + "      FND_DATA_GROUP_UNITS DGU,FND_ORACLE_USERID OU"
        + " WHERE UR.USER_ID=:1 "        // user_Id
        + "  AND UR.RESPONSIBILITY_ID=R.RESPONSIBILITY_ID "
        + "   AND UR.RESPONSIBILITY_APPLICATION_ID=R.APPLICATION_ID "
        + "   AND SYSDATE BETWEEN UR.START_DATE AND NVL(UR.END_DATE,SYSDATE) "
        + "  AND R.RESPONSIBILITY_ID=:2 "      // respId
        + "  AND A.APPLICATION_ID =:3 "        // appId
        + "  AND R.APPLICATION_ID = A.APPLICATION_ID "
        + "   AND SYSDATE BETWEEN R.START_DATE AND NVL(R.END_DATE, SYSDATE) "
        + "  AND R.DATA_GROUP_ID = DGU.DATA_GROUP_ID "
        + "   AND R.DATA_GROUP_APPLICATION_ID = DGU.APPLICATION_ID "
        + "   AND DGU.ORACLE_ID = OU.ORACLE_ID";

    /**
     * Exact USER_NAME match with no case folding and no date check, unlike the other FND_USER
     * queries here.
     */
    private static final String SQL_fndUserId = "SELECT USER_ID "
        + "  FROM FND_USER WHERE USER_NAME = :1";

    /*===========================================================================

      Public methods

    ===========================================================================*/

    /**
     * Constructor
     */
    public SessionManager(AppsContext ctx)
    {
        mCtx = ctx;
        // The casts require the context to supply an AppsEnvironmentStore and an
        // AppsConnectionManager; any other type raises ClassCastException here.
        mEnvStore = (AppsEnvironmentStore) ctx.getEnvStore();

        mAppsConnMgr = (AppsConnectionManager)ctx.getConnectionManager();
        mGwyuid = mEnvStore.getEnv(Const.GWYUID);
        mFndnam = mEnvStore.getEnv(Const.FNDNAM);
        mGuestUsrPwd = mEnvStore.getEnv(Const.GUEST_USER_PWD);
        mApplServerId = mEnvStore.getEnv(Const.APPL_SERVER_ID);
        // The shared flag starts true.
        mStatus = true;
    }

    /**
     * (GEF) constructor that is used by the clone(context) method to
     * create a clone.  Since SessionManager only
     * caches information derived from the environment store
     * and connection pool, the shallow copies are sufficient.
     */
    public SessionManager(AppsContext ctx, SessionManager other)
    {
        // The identity state (cached environment values, mStatus, mPwdExpired, mUserId) is copied
        // from other, but the environment store and the connection manager come from the new ctx,
        // so the clone reads and writes the new context's store. m_customPasswordValidation and
        // mUserIdBeingValidated are not copied and start null in the clone.
        mCtx = ctx;
        mGwyuid = other.mGwyuid;
        mFndnam = other.mFndnam;
        mGuestUsrPwd = other.mGuestUsrPwd;
        mApplServerId = other.mApplServerId;
        mStatus = other.mStatus;
        mPwdExpired = other.mPwdExpired;
        mUserId = other.mUserId;
        mEnvStore = (AppsEnvironmentStore) ctx.getEnvStore();
        mAppsConnMgr = (AppsConnectionManager)ctx.getConnectionManager();
    }

    public void returnConnection(Connection conn, String conContext)
    {
        // Hands the connection back to the connection manager under the context string it was
        // borrowed with.
        mAppsConnMgr.returnConnection( conn, conContext);
    }

    public DBConnectionObj borrowConnection(Object who, String context)
    {
	    final String cmd = "borrowConnection(Object, String)";

        writeToLog(cmd, "BEGIN", 2);

        // Same as the three-argument form with failOnNonNull set to false; only this overload
        // writes the BEGIN log entry.
        return borrowConnection( who, context, false);
    }

    public DBConnectionObj borrowConnection(Object who, String context, boolean failOnNonNull)
    {
	    final String cmd = "borrowConnection(Object,String,boolean)";

        try
        {
            // A PoolException never leaves this method. It becomes AOLJ_JAVA_EXCEPTION on the
            // ErrorStack and null is returned, so callers must check for null. When the pool
            // exception wraps a cause, that cause's text is appended to the MESSAGE token and its
            // stack trace is recorded instead of the pool exception's.
            return mAppsConnMgr.borrowConnection( who, context, failOnNonNull );
        }
          catch (PoolException pe)
        {
            Throwable t = pe.getWrappedException();
            ErrorStack es = getES();
            es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
            if ( t != null )
            {
                es.addToken("MESSAGE",pe.getMessage()+" Cause:"+t.toString());
                es.addStackTrace(t);
            }
            else
            {
                es.addToken("MESSAGE",pe.getMessage());
                es.addStackTrace(pe);
            }
            return null;
        }

    }


  public boolean getStatus() {
    // Returns the shared flag as the last operation left it; it is not recomputed.
    return (mStatus);
  }

  public String getGuestUserPwd() {
    String pwd = mGuestUsrPwd;
    // While the cached value is null the environment store is read again on each call; the first
    // non-null value is then cached and reused.
    if (pwd == null) {
      pwd = mEnvStore.getEnv(Const.GUEST_USER_PWD);
      mGuestUsrPwd = pwd;
    }

    return pwd;
  }

  String getTwoTask()
  {
      return mEnvStore.getEnv(Const.TWO_TASK);
  }

  public String getDBIdentifier()
  {
    // Delegates to the connection manager.
    return mAppsConnMgr.getDatabaseId();
  }

  public void setUser(int userId, int respApplId, int respId)
  {
    // The environment store changes only when the user id differs from the context's current one;
    // for a WebAppsContext the NLS setting is cleared first. setResp runs in every case and makes
    // its own check for a change of responsibility.
    if (userId != mCtx.getUserId())
    {
      if(mCtx instanceof WebAppsContext)
      {
        mEnvStore.clearNLSSetting();
      }
      mEnvStore.setEnv(Const.USER_ID, String.valueOf(userId));
    }

    setResp(respApplId, respId);
  }

  public void setUser(int userId, int respApplId, int respId, int said)
  {
      setUser(userId, respApplId, respId);
      // SECURITY_GROUP_ID is written on every call after the user and responsibility are applied.
      // Unlike the Connection overload, this form never calls appsInitialize on a database
      // session.
      mEnvStore.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(said));
  }

  public boolean setUser(int userId, int respApplId, int respId, int said, Connection conn)
  {
    boolean status = true;
        // Without a connection nothing is changed and false is returned.
        if (conn == null) return false;

        String envUserId = mEnvStore.getEnv(Const.USER_ID);
        String envRespApplId = mEnvStore.getEnv(Const.RESP_APPL_ID);
        String envRespId = mEnvStore.getEnv(Const.RESP_ID);
        String envSAId = mEnvStore.getEnv(Const.SECURITY_GROUP_ID);

        // Short cut: all four stored ids must be present and equal to the arguments as decimal
        // strings. Example: with USER_ID "1001", RESP_APPL_ID "20", RESP_ID "300" and
        // SECURITY_GROUP_ID "0" stored, setUser(1001, 20, 300, 0, conn) returns true without
        // touching the database, while a null stored RESP_ID forces the full initialization below.
        if ((envUserId != null) && (envUserId.equals(String.valueOf(userId)))
         && (envRespApplId != null) && (envRespApplId.equals(String.valueOf(respApplId)))
         && (envRespId != null) && (envRespId.equals(String.valueOf(respId)))
         && (envSAId != null) && (envSAId.equals(String.valueOf(said)))) {
            // optimized for the case if the current responsibility being set is already defined.
            return status;
        }

        // The database session is initialized first. The environment store is updated only if that
        // succeeds, so after a failure the store still holds the previous identity and false is
        // returned.
        status = appsInitialize(userId, respId, respApplId, said, conn);
        if (status) {
          // The cached profiles and dependencies are cleared before the new ids are written, so
          // nothing cached for the previous identity remains.
          mCtx.getProfileStore().clear();
          mEnvStore.clearScDependencies();

          mEnvStore.setEnv(Const.USER_ID, String.valueOf(userId));
          mEnvStore.setEnv(Const.RESP_APPL_ID, String.valueOf(respApplId));
          mEnvStore.setEnv(Const.RESP_ID, String.valueOf(respId));
          mEnvStore.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(said));
	  mCtx.setOrgID();

          // Only an AppsLog is reinitialized after a change of identity; any other Log is left as
          // it is.
          Log log = mCtx.getLog();
          if(log instanceof AppsLog) {
            ((AppsLog) log).reInitialize();
          }
        }

    return status;
  }


  public boolean setUser(int userId, int respApplId, int respId, Connection conn)
  {
  	// Uses -1 as the security group id, which also takes part in the short-cut comparison against
  	// the stored SECURITY_GROUP_ID.
  	return setUser(userId, respApplId, respId, -1, conn);
  }

  public void setResp(int respApplId, int respId)
  {
    // If either id is unset or differs from the arguments, the context's JDBC connection is
    // released and cached profiles and dependencies are cleared before the new ids are written.
    // Setting the same pair again skips only that step; setOrgID and the log reinitialization
    // still run.
    if ((mEnvStore.getEnv(Const.RESP_APPL_ID) == null)
        || !mEnvStore.getEnv(Const.RESP_APPL_ID).equals(String.valueOf(respApplId))
        || mEnvStore.getEnv(Const.RESP_ID) == null
        ||!mEnvStore.getEnv(Const.RESP_ID).equals(String.valueOf(respId)) ) {


      mCtx.releaseJDBCConnection();
      mCtx.getProfileStore().clear();
      mEnvStore.clearScDependencies();
    }

    mEnvStore.setEnv(Const.RESP_APPL_ID, String.valueOf(respApplId));
    mEnvStore.setEnv(Const.RESP_ID, String.valueOf(respId));

    mCtx.setOrgID();

    Log log = mCtx.getLog();
    if(log instanceof AppsLog) {
      ((AppsLog) log).reInitialize();
    }
  }

  public void setResp(int respApplId, int respId, int said)
  {
    // The security group is written after setResp, so it is stored even when the responsibility
    // did not change.
    setResp(respApplId, respId);
    mEnvStore.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(said));
  }

  public Connection makeGuestConnection()
  {
     // Delegates to the connection manager; the caller receives the connection as returned, which
     // may be null.
     Connection conn = mAppsConnMgr.makeGuestConnection();
        return conn;
  }

  /**
  * Assigns responsibility. Insert into the FND_USER_RESP_GROUPS table.
  *
  * @return True if OK, false if not
  *
  */
  public boolean assignResponsibility(int user_id, int app_id,
                                         int resp_id)
  {
         boolean status = false;
         // Uses the context's connection. When none is available the method returns false and adds
         // nothing to the ErrorStack.
         Connection oConn = mCtx.getJDBCConnection(this, mCtx.toString());
         OracleCallableStatement stmt = null;

        if( oConn != null )
        {
          try
            {
              stmt = (OracleCallableStatement)
                oConn.prepareCall(SQL_assignResponsibility);
              // Bind order follows SQL_assignResponsibility: resp_id goes to bind 2 and app_id to
              // bind 3, the reverse of the parameter order. The security group is the context's
              // current one, not a parameter.
              stmt.setInt(1, user_id);
              stmt.setInt(2, resp_id);
              stmt.setInt(3, app_id);
              stmt.setInt(4, mCtx.getSecurityGroupID());

              stmt.execute();

              status = true;
            }
            catch (SQLException e)
            {
              // Any SQL failure is reported as SQL_PLSQL_ERROR with the driver error code and text
              // and yields false; the statement is closed in finally either way.
              ErrorStack es = getES();
              es.addMessage("FND", "SQL_PLSQL_ERROR");
              es.addToken("ERRNO", e.getErrorCode());
              es.addToken("REASON", e.toString());
              es.addToken("ROUTINE", "SessionManager.assignResponsibility");
              es.addStackTrace(e);
              status = false;
            }
              finally
            {
              JDBC.close(stmt);
            }
        }
        return ( status );
  }

    /**
    *  Retrieves all responsibilities for the current user.
    *
    *  It returns all valid responsibilities for the user regardless of the
    *  security group id.
    *
    * @return the responsibilities, or null if there are none
    */
  public RespInfo[] getResponsibilities()
  {
    // Uses the context's current user id.
    return getResponsibilities(mCtx.getUserId());
  }

  public RespInfo[] getResponsibilities(int user_id)
  {
        RespInfo[] respInfos = null;
        Connection oConn = mCtx.getJDBCConnection(this, mCtx.toString());
        OraclePreparedStatement stmt = null;
        ResultSet rset = null;

        // A missing connection is reported with literal message text rather than a message name,
        // and null is returned.
        if( oConn == null )
        {
          ErrorStack es = getES();
          es.addMessage("FND","getLocalJDBCConnection return null.");
          return null;
        }

        if( oConn != null )
            try
            {
              Vector vector = new Vector();
              stmt = (OraclePreparedStatement)
                oConn.prepareStatement(SQL_getResponsibilities_1);
              // Column types and maximum lengths are declared in advance for the seven selected
              // columns in order; the positions must stay in step with SQL_getResponsibilities_1.
              stmt.defineColumnType(1, Types.NUMERIC);
              stmt.defineColumnType(2, Types.NUMERIC);
              stmt.defineColumnType(3, Types.VARCHAR, 30);
              stmt.defineColumnType(4, Types.VARCHAR, 100);
              stmt.defineColumnType(5, Types.NUMERIC);
              stmt.defineColumnType(6, Types.VARCHAR, 30);
              stmt.defineColumnType(7, Types.VARCHAR, 1);
              stmt.setInt(1, user_id);
              rset = stmt.executeQuery();

              while (rset.next())
              {
                // Each row becomes a RespInfo carrying the application id, responsibility id, key,
                // name, security group id and security group key, plus the version. Rows that fail
                // checkRespTrustLevel are dropped.
                int j = rset.getInt(1);
                int k = rset.getInt(2);
                String s = rset.getString(3);
                String s1 = rset.getString(4);
                int l = rset.getInt(5);
                String s2 = rset.getString(6);
				String version = rset.getString(7);
                RespInfo resp = new RespInfo(j, k, s, s1, l, s2);
                resp.setVersion(version);
                if (checkRespTrustLevel(resp)) {
                  vector.addElement(resp);
                }
              }
              // When there are no rows, or every row is filtered out, the result is null rather
              // than an empty array; an SQLException also gives null, so callers must test for
              // null in both cases.
              if (vector.size() > 0) {
                respInfos = new RespInfo[vector.size()];
                vector.copyInto(respInfos);
              }
            }
            catch (SQLException sqle)
            {
              ErrorStack es = getES();
              es.addMessage("FND", "SQL_PLSQL_ERROR");
              es.addToken("ERRNO", sqle.getErrorCode());
              es.addToken("REASON", sqle.toString());
              es.addToken("ROUTINE", "SessionManager.getResponsibilities");
              es.addStackTrace(sqle);
                respInfos = null;
            }
              finally
            {
              JDBC.close(stmt, rset);
            }
        return respInfos;
  }


        /**
        *  It returns all valid responsibilities for the user under the
        *  corresponding application chosen
        *
        * @return the responsibilities, or null if there are none
        */
  public RespInfo[] getResponsibilities(int user_id, int appl_id)
  {
        RespInfo[] respInfos = null;
        Connection oConn = mCtx.getJDBCConnection(this, mCtx.toString());
        OraclePreparedStatement stmt = null;
        ResultSet rset = null;

        // Unlike the one-argument form, a missing connection returns null here without any
        // ErrorStack entry.
        if( oConn != null )
            try
            {
                Vector vector = new Vector();
              stmt = (OraclePreparedStatement)
                oConn.prepareStatement(SQL_getResponsibilities_2);
              stmt.defineColumnType(1, Types.NUMERIC);
              stmt.defineColumnType(2, Types.NUMERIC);
              stmt.defineColumnType(3, Types.VARCHAR, 30);
              stmt.defineColumnType(4, Types.VARCHAR, 100);
              stmt.defineColumnType(5, Types.VARCHAR, 1);
              stmt.setInt(1, user_id);
              stmt.setInt(2, appl_id);
              rset = stmt.executeQuery();

              while(rset.next()) {
                // Built with the four-argument RespInfo constructor, so no security group id or
                // key is set on these entries.
                RespInfo resp = new
                  RespInfo(rset.getInt(1),rset.getInt(2),rset.getString(3),rset.getString(4));
                resp.setVersion(rset.getString(5));
                if (checkRespTrustLevel(resp)) {
                  vector.addElement(resp);
                }
              }

              if(vector.size() > 0) {
                respInfos = new RespInfo[vector.size()];
                vector.copyInto(respInfos);
              }
            }
            catch (SQLException sqle)
            {
              ErrorStack es = getES();
              es.addMessage("FND", "SQL_PLSQL_ERROR");
              es.addToken("ERRNO", sqle.getErrorCode());
              es.addToken("REASON", sqle.toString());
              es.addToken("ROUTINE", "SessionManager.getResponsibilities");
              es.addStackTrace(sqle);
                respInfos = null;
            }
              finally
            {
              JDBC.close(stmt, rset);
            }
        return respInfos;
  }


  boolean validateGuestUserPwd(Connection oConn)
  {
    // Tests the guest credential from the environment by connecting through the connection manager
    // and closing the connection at once. Because it goes through localAppsConnect, it also
    // overwrites mUserId.
    UserPwd guestUP = new UserPwd(getGuestUserPwd());
    Connection conn = localAppsConnect(guestUP, oConn, new StringBuffer());
        if (conn == null) return false;

        closeConnection(conn);
        return true;
  }

  public AuthStatusCode validatePwd(UserPwd userPwd)
  {
    if (userPwd == null) throw new IllegalArgumentException();

        // validatePwdInternal itself yields only VALID or INVALID. Expiry is never checked on this
        // path; only validateLogin(UserPwd) can produce EXPIRED.
        AuthStatusCode asc = validatePwdInternal(userPwd);

        //Convert internal extended status codes to external ones here

        if (asc == AuthStatusCode.EXTERNALINVALID) return AuthStatusCode.INVALID;
        if (asc == AuthStatusCode.EXTERNALVALID) return AuthStatusCode.VALID;

        return asc;
  }

  AuthStatusCode validatePwdInternal(UserPwd userPwd)
  {
    final String cmd = "validatePwdInternal(UserPwd)";

    // A null user name or password gives INVALID without a database call. Otherwise the result is
    // VALID exactly when validateIcxLogin succeeds, and that call also sets mStatus and releases
    // the context's JDBC connection.
    AuthStatusCode status = AuthStatusCode.INVALID;

    writeToLog(cmd, "BEGIN", 2);

    if (userPwd == null) throw new IllegalArgumentException();

    String uname = userPwd.getUsername();
    String pwd   = userPwd.getPassword();

    if (uname == null || pwd == null) return status;

    // authenticate against FND_USER
    if(validateIcxLogin(uname, pwd))
    {
      status = AuthStatusCode.VALID;
    }
    else
    {
      status = AuthStatusCode.INVALID;
    }
    return status;
  }

  /**
 * Function to determine the status of a given login attempt.
 *
 *  For a valid login, this method also caches values
 *  in the ThreadContext for the following two pieces of information:
 *
 *   <p> - INVALID_LOGINS: the number of invalid logins since the last
 *         successful logins
 *   <p> - SIGNON_AUDIT_NOTIFY_PROFILE: the value of the
 *         SIGNONAUDIT:NOTIFY profile
 *
 *  <p> A login to the Guest user is always rejected and recorded as
 *  an unsuccessful login.
 *
 *  <p> Returns null if the status could not be determined or an invalid
 *  login could not be recorded.
 *
 *  @param userPwd A UserPwd object which represents the login.
 *
 */
  public AuthStatusCode validateLogin(UserPwd userPwd)
  {
    final String cmd = "validateLogin(UserPwd)";

    AuthStatusCode status = AuthStatusCode.INVALID;

    writeToLog(cmd, "BEGIN", 2);

    if (userPwd == null) throw new IllegalArgumentException();

    Guest guest = Guest.GUEST;
    // A login as the guest account is refused before any password check. The attempt is recorded
    // as unsuccessful, and FND_APPL_LOGIN_FAILED is added only if recording succeeded. The result
    // is INVALID even when recording fails, whereas the general path below returns null in that
    // case.
    if (Guest.isGuest(userPwd.getUsername()))
    {
      if (recordFailure(userPwd))
      {
        getES().addMessage("FND", "FND_APPL_LOGIN_FAILED");
        if (isLoggingEnabled(3))
        {
          writeToLog(cmd, "guest " + userPwd.getUsername() + " login attempted",
                     3);
        }
      }

      status = AuthStatusCode.INVALID;
      return status;
    }

    // VALID is refined by isExpired into VALID, EXPIRED or null. The external codes are mapped to
    // VALID or INVALID without an expiry check. recordFailure runs only for INVALID, because of
    // the short-circuit &&, and INVALID is kept when it succeeds. With the values
    // validatePwdInternal returns, the final else is reached only when an invalid login could not
    // be recorded, and it yields null.
    status = validatePwdInternal(userPwd);
    try
    {
    if (status == AuthStatusCode.VALID)
    {
            status = isExpired(userPwd);
    }
    else if (status == AuthStatusCode.EXTERNALVALID)
    {
        status = AuthStatusCode.VALID;
    }
    else if (status == AuthStatusCode.EXTERNALINVALID)
    {
      status = AuthStatusCode.INVALID;

    }
    else if (status == AuthStatusCode.INVALID && recordFailure(userPwd))
    {
          getES().addMessage("FND", "FND_APPL_LOGIN_FAILED");
          if (isLoggingEnabled(3))
          {
            writeToLog(cmd, "invalid user " + userPwd.getUsername(),
                       3);
          }
    }
    else
    {
        status = null;
    }
	}
    finally
    {
        writeToLog(cmd, "END", 2);
    }

    return status;
  }

  /**
 * Function to determine if a password has expired.
 *
 * <p> This is used during the login process.  The number of invalid logins
 * and the SIGNONAUDIT:NOTIFY profile value are stored in the ThreadContext.
 */
    private AuthStatusCode isExpired(UserPwd userPwd)
    {
      final String cmd = "isExpired";

    OracleCallableStatement stmt = null;

    AuthStatusCode status = null;

    try
    {
      // Runs SQL_FND_USER_IS_EXPIRED for the user name. A user without an active FND_USER row
      // reaches the catch block as an SQLException, so the result is null, not INVALID.
      Connection conn = mCtx.getJDBCConnection(this);

          if( conn == null )
            {
              getES().addMessage("FND", "NO CONNECTION");
              getES().addToken("ROUTINE", cmd);
              getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
              return status;
            }

          stmt = (OracleCallableStatement) conn.prepareCall(SQL_FND_USER_IS_EXPIRED);
          stmt.defineColumnType(1, Types.VARCHAR, 100);

          stmt.setString(1, userPwd.getUsername());
          // Bind 2 is the one-character expiry flag, bind 3 the invalid-login count and bind 4 the
          // SIGNONAUDIT:NOTIFY value; bind 1 is the user name.
          stmt.registerOutParameter(2, Types.VARCHAR, 0, 1);
      stmt.registerOutParameter(3, Types.INTEGER);
      stmt.registerOutParameter(4, Types.VARCHAR, 0, 1);

          stmt.execute();

          String pExpired = stmt.getString(2);
      int iInvalidLogins = 0;
      iInvalidLogins = stmt.getInt(3);

      String notifyProfile = stmt.getString(4);

      // The count and the profile value are put into a new ThreadContext before the expiry
      // decision, so they are stored for both the VALID and the EXPIRED outcome.
      ThreadContext tc = new ThreadContext();
      tc.put(Const.INVALID_LOGINS, new Integer(iInvalidLogins));
      tc.put(Const.SIGNON_AUDIT_NOTIFY_PROFILE, notifyProfile);

          // Only exactly Y means expired; any other returned value gives VALID.
          if (pExpired.equals("Y"))
        status = AuthStatusCode.EXPIRED;
          else
            status = AuthStatusCode.VALID;
    }
    catch (SQLException sqle)
    {
      ErrorStack es = getES();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", sqle.getErrorCode());
      es.addToken("REASON", sqle.toString());
      es.addToken("ROUTINE", "SessionManager.isExpired");
      es.addStackTrace(sqle);
      status = null;
    }
    finally
    {
      JDBC.close(stmt);
    }

    return status;
    }

    /**
     * Records an unsuccessful login for the given user.
     *
     */
    private boolean recordFailure(UserPwd userpwd)
    {
        final String cmd = "recordFailure(UserPwd)";
        OracleCallableStatement stmt = null;
        // recorded starts true and becomes false only when no connection is available or the call
        // raises an SQLException. SQL_FND_USER_LOGIN_FAILED records the attempt even for an
        // unknown or inactive user name, using -1 as the id.
        boolean recorded = true;

        try
        {
            Connection conn = mCtx.getJDBCConnection(this);

            if( conn == null )
            {
                getES().addMessage("FND", "NO CONNECTION");
                getES().addToken("ROUTINE", cmd);
                getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
                recorded = false;
            }
            else
            {
              stmt = (OracleCallableStatement)
                conn.prepareCall(SQL_FND_USER_LOGIN_FAILED);
                stmt.defineColumnType(1, Types.VARCHAR, 100);

                String user = userpwd.getUsername();
                stmt.setString(1, user);
                stmt.execute();
            }
        }
        catch (SQLException sqle)
        {
            ErrorStack es = getES();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", sqle.getErrorCode());
            es.addToken("REASON", sqle.toString());
            es.addToken("ROUTINE", "SessionManager.recordFailure(UserPwd)");
            es.addStackTrace(sqle);
            recorded = false;
        }
        finally
        {
             JDBC.close(stmt);
        }

        return recorded;
    }

  public boolean validateLogin(String userName, String pwd)
  {
    // constants
    final String cmd = "validateLogin(String, String)";

    writeToLog(cmd, "BEGIN", 2);
    // Reset before any work, so a missing connection returns false.
    mStatus = false;
        Connection conn = mCtx.getJDBCConnection(this);

        if( conn != null )
        {
          // Only a successful password check goes on to appsInitialize with the context's current
          // user, responsibility and security group ids; on failure mStatus already holds false
          // from the check.
          mStatus = validateLogin(userName, pwd, conn);
          if (mStatus) {
            // The longer appsInitialize form is used only when all three Const values are
            // non-negative. Example: if CONC_QUEUE_ID is -1, the five-argument form is called
            // whatever CPID is.
            int cpid = Const.CPID, queueId = Const.CONC_QUEUE_ID, queueAppId = Const.QUEUE_APPL_ID;
            if (cpid >= 0 && queueId >= 0 && queueAppId >= 0)
              mStatus = mCtx.getAppsConnectionManager().appsInitialize(mCtx.getUserId(),
                      mCtx.getRespId(), mCtx.getRespApplId(),
                      mCtx.getSecurityGroupID(), conn, cpid, queueId, queueAppId);
            else
              mStatus = mCtx.getAppsConnectionManager().appsInitialize(mCtx.getUserId(),
                            mCtx.getRespId(), mCtx.getRespApplId(),
                            mCtx.getSecurityGroupID(), conn);
          }

            // The END entry is written only when a connection was obtained.
            writeToLog(cmd, "END", 2);
        }
    return(mStatus);
  }

  boolean validateLogin(String userName, String pwd, Connection conn)
  {
    // constants
    final String cmd = "validateLogin(String, String, Connection)";

        writeToLog(cmd, "BEGIN", 2);

        //Clear the field that holds the userId used in the unsuccessful
        //login cache.
        mUserIdBeingValidated = null;

    // local variables
    boolean status;
        String password = "";
        String username = "";

    int idx = -1;

        // validate parameters
        String[] arguments = parseArguments(userName, pwd, null, null);
    // parseArguments returns null when it rejects the arguments; it has already added
    // SYSTEM-INVALID ARGS, and no failed login is recorded in that case.
    if (arguments == null)
    {
      return (false);
        }
    else
    {
      username = arguments[0];
      password = arguments[1];
    }

    if (validateIcxLogin(username, password))
    {
      status = true;

      // USER_ID is looked up in FND_USER by exact name, and that value, which is null for an
      // unknown name, is stored before recordSuccess runs, because recordSuccess takes the user id
      // from the context.
      mEnvStore.setEnv(Const.USER_ID, getUserId(username, conn));
      recordSuccess(conn);

      if(mCtx instanceof WebAppsContext)
      {
        mEnvStore.clearNLSSetting();
      }

      // A fresh login drops the previous responsibility: RESP_ID and RESP_APPL_ID are reset and
      // cached profiles cleared, and they stay unset until setResp or setUser sets them again.
      mEnvStore.clearScDependencies();

      mEnvStore.reset(Const.RESP_ID);
      mEnvStore.reset(Const.RESP_APPL_ID);

      mCtx.getProfileStore().clear();

      Log log = mCtx.getLog();
      if(log instanceof AppsLog) {
        ((AppsLog) log).reInitialize();
      }
    }
    else
    {
      // record the failure before returning, as the user's of that name (-1 when there is none)
      mUserIdBeingValidated = getUserId(username, conn);
      // Order matters: recordFailure parses the field set on the line above. An unknown name
      // leaves it null, and Integer.parseInt(null) throws NumberFormatException, which
      // recordFailure turns into -1.
      recordFailure(conn);
      status = false;
    }

    writeToLog(cmd, "END", 2);
    return status;
  }

    /**
     * It does NOT return status code; but true, or false.
     */
  public boolean validateLogin(String userName,
    String pwd, String appsName, String respDetail)
  {
    final String cmd = "validateLogin(String, String, String, String)";

        writeToLog(cmd, "BEGIN", 2);

        // Logs in with a user name, password and an application/responsibility pair. It connects
        // as the user through the gateway connection, resolves the pair to ids and looks up the
        // database account behind the responsibility's data group. It then decrypts that account's
        // password using the id text from the connect step, connects as the account and
        // initializes the session there. Every step reports through mStatus, which this method
        // returns; on the success path recordSuccess sets it true at its end.
        AolSecurity aoltoolkit = new AolSecurity();
        Connection dbNodeConn = null;
        Connection CQIdbConn = null;
        int respId = -1;
        int applId = -1;

        // parse arguments
        String[] arguments = parseArguments(userName, pwd, appsName, respDetail);
        if (arguments != null)
        {
            String username = arguments[0];
            String password = arguments[1];
            String applsshortname = arguments[2];
            String respKey = arguments[3];

            // Connect as the given user through the gwyuid connection
            StringBuffer userid = new StringBuffer();
            // The connection manager fills userid through the fndUid buffer, and localAppsConnect
            // sets mUserId from its second buffer; both are used below.
            CQIdbConn = localAppsConnect(username, password, getGwyuidConn(), userid);

            if (CQIdbConn == null)
            {
                // With no connection, recordFailure(Connection) substitutes the gateway
                // connection. The id it records comes from mUserIdBeingValidated, which this
                // method does not set.
                recordFailure(CQIdbConn);
            }
            else
            {
                // get Applid  and ResponsibilityId
                int[] ids = getAppRespIds(applsshortname, respKey, CQIdbConn);
                // If resolution fails, getAppRespIds returns null and applId and respId are passed
                // on as -1.
                if (ids != null)
                {
                    applId = ids[0];
                    respId = ids[1];
                }

                // get Userid
                mEnvStore.setEnv(Const.USER_ID, mUserId);
                // USER_ID is stored from mUserId just before queUserId is read from the context.
                int queUserId = mCtx.getUserId();

                String[] oraUsrPwd = getOraUsrPwd(queUserId,
                                    respId, applId, CQIdbConn);

                // The user's connection is closed once the account lookup is done; the remaining
                // steps use the connection to the database account.
                closeConnection(CQIdbConn);

                if (oraUsrPwd != null)
                {
                    String oraclepwd = oraUsrPwd[1];
                    // Decrypt the password
                    oraclepwd =  aoltoolkit.decryptAolUser(userid.toString().toUpperCase(), oraclepwd);

                    // The account name and the decrypted password open a direct connection through
                    // the connection manager.
                    dbNodeConn = dbConnect(oraUsrPwd[0], oraclepwd);

                    // A failed connect reports CONC-INVALID APPL/RESP with the keys as the caller
                    // gave them, then records a failed login on the gateway connection.
                    if (dbNodeConn == null)
                    {
                        mStatus = false;
                        ErrorStack es = getES();
                        es.addMessage("FND", "CONC-INVALID APPL/RESP");
                        es.addToken("APPLID", applsshortname);
                        es.addToken("RESPID", respKey);

                        recordFailure(dbNodeConn);
                    }
                    else
                    {
                        // Try calling Apps_Initialize with drivernodeConnection
                        if (appsInitialize(queUserId, respId, applId,
                                                -1, dbNodeConn))
                        {
                            // if valid, record success and
                            // closed the internal connection
                            recordSuccess(dbNodeConn);

                            // On success the connection is closed only after recordSuccess has
                            // used it, and then RESP_ID and RESP_APPL_ID are stored; the session
                            // was initialized with security group -1.
                            closeConnection(dbNodeConn);

                            mEnvStore.setEnv(Const.RESP_ID,
                                        String.valueOf(respId));

                            mEnvStore.setEnv(Const.RESP_APPL_ID,
                                        String.valueOf(applId));
                        }
                        else
                        {
                            // When appsInitialize fails, the connection is still closed and
                            // nothing is written to the environment store.
                            mStatus = false;
                            closeConnection(dbNodeConn);
                        }
                    }
                }
            }
        }
        writeToLog(cmd, "END", 2);

        return mStatus;
  }

  boolean validateIcxLogin(String username, String password)
  {
    final String cmd = "validateIcxLogin(String, String)";

    OracleCallableStatement stmt = null;
    Connection conn = null;

    // Null arguments return the current mStatus unchanged, without a database call.
    if((username == null) || (password == null))
      return(mStatus);

        // Once a connection is obtained, releaseJDBCConnection is always called in finally, after
        // the PL/SQL call.
        conn = mCtx.getJDBCConnection(this, mCtx.toString());

    if( conn == null )
        {
          getES().addMessage("FND", "NO CONNECTION");
          getES().addToken("ROUTINE", cmd);
          getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
      mStatus = false;
      return(mStatus);
    }
    try {
            stmt = (OracleCallableStatement)
              conn.prepareCall("BEGIN :1 := FND_WEB_SEC.validate_login(:2, :3); END;");
            // FND_WEB_SEC.validate_login returns one character and only Y counts as success. Any
            // other value copies the PL/SQL error onto the ErrorStack, followed by
            // SECURITY_APPL_LOGIN_FAILED.
            stmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
            stmt.setString(2, username);
            stmt.setString(3, password);
            stmt.execute();

            if("Y".equals(stmt.getString(1)))
                mStatus = true;
            else
            {
              getES().retrievePLSQLError(conn);
              getES().addMessage("FND", "SECURITY_APPL_LOGIN_FAILED");
              mStatus = false;
              if (isLoggingEnabled(3))
              {
                writeToLog(cmd, "invalid user/pwd " + username,
                           3);
              }
            }
    }
    catch (SQLException sqle)
    {
      ErrorStack es2 = getES();
      es2.addMessage("FND", "SQL_PLSQL_ERROR");
      es2.addToken("ERRNO", sqle.getErrorCode());
      es2.addToken("REASON", sqle.toString());
      es2.addToken("ROUTINE", "SessionManager.validateIcxLogin");
      es2.addStackTrace(sqle);
      mStatus = false;
    }
    finally
    {
      // The context connection is released before the statement is closed.
      mCtx.releaseJDBCConnection();
      JDBC.close(stmt);
    }
    return(mStatus);
  }


  public boolean createUser(String userName,
                   String pwd, StringBuffer userId)
  {
    Connection conn = null;

    // The result is kept in mStatus; userId receives the new id text, or -1 when a connection was
    // available but creation failed.
    conn = mCtx.getJDBCConnection(this, mCtx.toString());
    if (conn != null)
    {
      mStatus = createUser(userName, pwd, conn, userId);
    }
    else
    {
      mStatus = false;
    }

    return mStatus;
  }

  boolean createUser(String userName,
                   String pwd, Connection conn, StringBuffer userId)
  {
    int iUserId = -1;

    // A null name or password returns false before the outer try is entered, so its finally does
    // not run and userId is left untouched.
    if (userName == null)
    {
      mStatus = false;
      return mStatus;
    }
    if (pwd == null)
    {
      mStatus = false;
      return mStatus;
    }

    try
    {
      if (conn == null)
      {
        mStatus = false;
        return mStatus;
      }

      OracleCallableStatement stmt = null;
      try
      {
      stmt = (OracleCallableStatement)
        conn.prepareCall(SQL_FND_USER_PKG_CreateUserId);
      stmt.registerOutParameter(1, Types.NUMERIC);
      // The user name is upper-cased before CreateUserId; the password is passed as given.
      stmt.setString(2, userName.toUpperCase());
          stmt.setString(3, pwd);
      stmt.execute();
              iUserId = stmt.getInt(1);
      mStatus = true;

    }
    catch (SQLException sqle2)
    {
          // On failure only the PL/SQL error is copied onto the ErrorStack, and iUserId stays -1.
          getES().retrievePLSQLError();
      mStatus = false;
    }
    finally
    {
      JDBC.close(stmt);
    }

    }
    finally
    {
          // The outer finally appends the id on every path inside the try, so a null connection or
          // a failed call appends -1. Example: a successful call returning 1234 appends "1234".
          if (userId != null)
      {
             userId.append(iUserId);
      }
    }

    return mStatus;
    }

  /**
* Insert into the FND_ORACLE_USERID table.
* Returns FND_ORACLE_USERID.ORACLE_ID
**/
    boolean createOracleUser( String userName, String pwd, Connection conn,
            StringBuffer oracleId)
    {
        // Builds a FND_ORACLE_USERID row in three steps: work out the value for
        // ENCRYPTED_ORACLE_PASSWORD, draw a new ORACLE_ID from FND_ORACLE_USERID_S, then insert.
        // The literal passwords INVALID and EXTERNAL are stored as they are, and every other
        // password is encrypted by encOraclePwdUsingGuest.
        int iOraId = -1;

        String INVALID = "INVALID";
        String EXTERNAL = "EXTERNAL";
    String EncUnsUserPwd = INVALID;
        AolSecurity aolcsec = new AolSecurity();

        if(conn == null)
        {
          mStatus = false;
        }
        else
        {
        // Precondition: with a non-null connection, pwd must not be null, or equals throws
        // NullPointerException.
        if (pwd.equals(INVALID))
        {
          EncUnsUserPwd = INVALID;
        }
        else if (pwd.equals(EXTERNAL))
        {
          EncUnsUserPwd = EXTERNAL;
        }
        else
        {
          // The plain password is passed as the strOracleId argument of encOraclePwdUsingGuest.
          EncUnsUserPwd = encOraclePwdUsingGuest(pwd, conn);
          if(EncUnsUserPwd == null) {
        mStatus = false;
          }
        }
        }

        String oracle_userid = "SELECT FND_ORACLE_USERID_S.NEXTVAL FROM DUAL";
        OraclePreparedStatement stmt = null;
        ResultSet rset = null;
        boolean haveOraId = false;

        // The sequence is read only when a connection exists and a stored password value was
        // produced; otherwise haveOraId stays false and nothing is inserted.
        if (conn != null && EncUnsUserPwd != null)
        {
        try
        {
            stmt = (OraclePreparedStatement)
            conn.prepareStatement(oracle_userid);
      stmt.defineColumnType(1, Types.NUMERIC);
            rset = stmt.executeQuery();

            if (rset.next())
            {
              iOraId = rset.getInt(1);
              haveOraId = true;
            }
            else
            {
        // An empty sequence query is turned into an SQLException so it reaches the same error
        // handler.
        throw new SQLException();
            }
        }
        catch (SQLException sqle)
        {
      mStatus = false;
          ErrorStack es = getES();
          es.addMessage("FND", "SQL_PLSQL_ERROR");
          es.addToken("ERRNO", sqle.getErrorCode());
          es.addToken("REASON", sqle.toString());
          es.addToken("ROUTINE", "SessionManager.createOracleUser");
          es.addStackTrace(sqle);
        }
        finally
        {
          JDBC.close(stmt, rset);
        }
        }

        // the row is only inserted once a new ORACLE_ID has been obtained
        if (haveOraId)
        {
        // The new ORACLE_ID also fills LAST_UPDATED_BY, CREATED_BY and LAST_UPDATE_LOGIN, and the
        // user name is upper-cased.
        String insOrausr = "INSERT INTO FND_ORACLE_USERID "
    + " (ORACLE_ID, ORACLE_USERNAME, LAST_UPDATE_DATE, LAST_UPDATED_BY,"
    + " CREATION_DATE, CREATED_BY, LAST_UPDATE_LOGIN, ENCRYPTED_ORACLE_PASSWORD)"
    + "VALUES (:1,:2,SYSDATE,:3,SYSDATE,:4,:5,:6)";

        try
        {
            stmt = (OraclePreparedStatement)
            conn.prepareStatement(insOrausr);
            stmt.setInt(1, iOraId);
            stmt.setString(2, userName.toUpperCase());
            stmt.setInt(3, iOraId);
            stmt.setInt(4, iOraId);
            stmt.setInt(5, iOraId);
            stmt.setString(6, EncUnsUserPwd);

            stmt.executeUpdate();
        mStatus = true;
        }
        catch (SQLException sqle)
        {
      mStatus = false;
          ErrorStack es = getES();
          // Every insert failure is reported as SECURITY-DUPLICATE ORACLE USER, whatever the
          // driver error was.
          es.addMessage("FND", "SECURITY-DUPLICATE ORACLE USER");
          es.addToken("ERRNO", sqle.getErrorCode());
          es.addToken("REASON", sqle.toString());
          es.addToken("ROUTINE", "SessionManager.createOracleUser");
          es.addStackTrace(sqle);
        }
        finally
        {
          JDBC.close(stmt);
        }
        }
    // Example: sequence value 57 inserted gives oracleId "57"; any failure above gives "-1".
    if (oracleId != null)
    {
      if (mStatus)
        oracleId.append(iOraId);
      else
        oracleId.append("-1");
    }
        return mStatus;
    }

    public boolean deleteUser(String userName)
    {
    int iUserId = 0;

        OracleCallableStatement stmt = null;

        try
        {
        // The account is disabled through fnd_user_pkg.DisableUser, not deleted; the user name is
        // bound as given, without upper-casing.
        stmt = (OracleCallableStatement)
      mCtx.getJDBCConnection(this, mCtx.toString()).prepareCall(SQL_FND_USER_PKG_DisableUser);

            stmt.setString(1, userName);
      stmt.execute();

      return true;
        }
        catch (SQLException sqle)
        {
          ErrorStack es = getES();
          es.addMessage("FND", "SQL_PLSQL_ERROR");
          es.addToken("ERRNO", sqle.getErrorCode());
          es.addToken("REASON", sqle.toString());
          es.addToken("ROUTINE", "SessionManager.deleteUser");
          es.addStackTrace(sqle);
          return false;
        }
        finally
        {
          JDBC.close(stmt);
        }
    }

  boolean changePassword(String userName,
            String newPassword, Connection conn)
  {
    OracleCallableStatement stmt = null;

    try
    {
      stmt = (OracleCallableStatement)
        conn.prepareCall(SQL_FND_USER_PKG_ChangePassword);
      // The user name is upper-cased here but the password is not. mStatus is true only for a Y
      // result; otherwise the PL/SQL error is copied onto the ErrorStack, and an SQLException adds
      // PASSWORD-NOT CHANGED instead.
      stmt.setString(1, userName.toUpperCase());
      stmt.setString(2, newPassword);
      stmt.registerOutParameter(3, Types.VARCHAR, 0, 1);
      stmt.execute();

      mStatus = "Y".equals(stmt.getString(3));
      if(!mStatus)
        getES().retrievePLSQLError(conn);
    }
    catch (SQLException sqle)
    {
      mStatus = false;
      getES().addMessage("FND", "PASSWORD-NOT CHANGED");
    }
    finally
    {
      JDBC.close(stmt);
    }

    return mStatus;
  }
  public boolean changePassword(String userName, String newPassword)
  {
    // A null name or password returns false before a connection is requested.
    if ((userName==null) || (newPassword == null)) {
        mStatus = false;
        return mStatus;
    }

    Connection conn = mCtx.getJDBCConnection(this, mCtx.toString());
        if (conn == null) {
        mStatus = false;
        }
        else
      mStatus = changePassword(userName, newPassword, conn);

      return mStatus;
  }

    boolean changePassword(String userName,
            String oldPassword, String newPassword,
            String confirmPassword, Connection conn)
    {
       // local variables
        OracleCallableStatement stmt = null;
      int result = 0;
      final String cmd = "SessionManager.changePassword" +
                           "(String, String, String, String, Connection)";

      // All four strings are required. A null returns false with SYSTEM-INVALID ARGS before the
      // try, so the finally does not run: nothing is released or logged.
      if ((userName  == null) || (oldPassword == null)
        || (newPassword  == null) || (confirmPassword == null)) {
        ErrorStack es = getES();
        es.addMessage("FND", "SYSTEM-INVALID ARGS");
        es.addToken("ROUTINE", cmd);
      return (false);
      }

        try
        {
            stmt = (OracleCallableStatement)
        conn.prepareCall("BEGIN :1 := fnd_web_sec.change_password(:2, :3, :4, :5); END;");
        stmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
        // fnd_web_sec.change_password receives the name as given, then the old, new and
        // confirmation values in that order.
        stmt.setString(2, userName);
        stmt.setString(3, oldPassword);
            stmt.setString(4, newPassword);
        stmt.setString(5, confirmPassword);

            stmt.execute();

        if("Y".equals(stmt.getString(1)))
        {
          return (true);
        }
        else
        {
          getES().retrievePLSQLError(conn);
                    return (false);
        }
        }
        catch (SQLException sqle)
        {
            ErrorStack es = getES();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", sqle.getErrorCode());
            es.addToken("REASON", sqle.toString());
            es.addToken("ROUTINE", cmd);
            es.addStackTrace(sqle);
        }
        finally
        {
          // The context's JDBC connection is released on every path through the try, including
          // success.
          mCtx.releaseJDBCConnection();
          JDBC.close(stmt);

          writeToLog(cmd, "END", 2);
        }

        // Reached only after an SQLException, which has been put on the ErrorStack.
        return (false);
    }

    /**
    * Change password
    * Change the current password to a new one.
    *
    * @return True if OK, false if not
    *
    **/
    public boolean changePassword(String userName, String oldPassword,
                             String newPassword, String confirmPassword)
    {
      final String cmd =
        "SessionManager.changePassword(String, String, String, String)";

      // Uses the context's connection; without one, NO CONNECTION and GETJDBCCONNECTION FAILED are
      // added and false is returned.
      Connection conn = mCtx.getJDBCConnection(this);

      if( conn == null )
        {
          getES().addMessage("FND", "NO CONNECTION");
          getES().addToken("ROUTINE", cmd);
          getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
      return false;
    }

      boolean result = changePassword(userName, oldPassword,
                         newPassword, confirmPassword, conn);

        writeToLog(cmd, "END", 2);

        return result;
    }

  /**
   * Upgrades the web password of a user, also passing the password
   * version information.
   */
    public boolean upgradeWebPassword(String userName,
            String newPassword, String versionWebInfo)
  {
    Connection conn = null;

    // The result is kept in mStatus; a missing connection gives false without any ErrorStack
    // entry.
    conn = mCtx.getJDBCConnection(this, mCtx.toString());
    if (conn == null)
    {
      mStatus = false;
    }
    else
    {
      mStatus = upgradeWebPassword( userName, newPassword,
                    versionWebInfo, conn);
    }

    return mStatus;
    }

  public boolean upgradeWebPassword(String userName,
              String newPassword, String versionWebInfo,
                  Connection conn)
  {
    OracleCallableStatement stmt = null;
    // local variables
    String ret_val = null;

    try
    {
        // Null arguments set mStatus false with SYSTEM-INVALID ARGS; the method still returns
        // through the same finally, with no statement to close.
        if ((userName == null) || (newPassword == null)
            || (versionWebInfo == null)) {
        ErrorStack es = getES();
        es.addMessage("FND", "SYSTEM-INVALID ARGS");
        es.addToken("ROUTINE", "SessionManager.upgradeWebPassword");
        mStatus = false;
      }
      else
      {
        stmt = (OracleCallableStatement)
            conn.prepareCall(SQL_upgradeWebPassword);
        stmt.setString(1, userName);
        stmt.setString(2, newPassword);
            stmt.setString(3, versionWebInfo);
        // The output slot is bound to null first and then registered as a one-character VARCHAR.
        stmt.setString(4, null);
        stmt.registerOutParameter(4, Types.VARCHAR,0,1);

        stmt.execute();

        ret_val = stmt.getString(4);

        // Any result other than n or N counts as success. Example: Y gives true and N gives false.
        mStatus = (!ret_val.equalsIgnoreCase("n"));
      }
    }
    catch (SQLException sqle)
    {
      mStatus = false;
      getES().addMessage("FND", "PASSWORD-NOT CHANGED");
    }
    finally
    {
      JDBC.close(stmt);
    }

    return mStatus;
  }

  public boolean passwordExpired()
  {
    // Reflects the last recordSuccess on this object, or the value copied into a clone; false if
    // neither has happened.
    return (mPwdExpired);
  }

  boolean validateHardToGuess(String userName, String pwd)
  {
    // SIGNON_PASSWORD_HARD_TO_GUESS is read for the user id found by exact name. The check applies
    // only when the value is y in either case. Example: Y or y enforce it, while N, Yes or an
    // unset value skip it and return true.
    String hardToGuessRequired =
        mCtx.getProfileStore().getSpecificProfile(Const.SIGNON_PASSWORD_HARD_TO_GUESS,
                                                  getUserId(userName),
                                                  null, null);

    // if hard to guess is not required, or undefined, simply return true
    if (hardToGuessRequired==null || hardToGuessRequired.toLowerCase().compareTo("y")!=0)
    return true;

    // you must have valid passwords before you do other ceremonial tests
    if (pwd==null || pwd.length()==0 || userName==null || userName.length()==0)
    {
        ErrorStack es = getES();
        es.addMessage("FND", "PASSWORD-INVALID");
    return (false);
    }

    // A new AppsPasswordValidation is created on each call; when it rejects the password, its
    // application and message names go on the ErrorStack.
    PasswordValidation pv = new AppsPasswordValidation();
    if(pv.validate(userName, pwd))
    {
      return true;
    }
    else
    {
      String applsnam = pv.getErrorStackApplicationName();
      String respname = pv.getErrorStackMessageName();
      ErrorStack es = getES();
      es.addMessage(applsnam, respname);
      return false;
    }
  }

  /**
   * Calls the implementation of the interface PasswordValidation that is specified by the
   * FND profile option SIGNON_PASSWORD_CUSTOM.  This method loads an implementation class by
   * name the first time it is called and keeps that one instance for future calls
   */
  boolean validateCustom(String userName, String pwd)
  {
    //Fetch the application specific password test name
    String customClassName =
        mCtx.getProfileStore().getSpecificProfile(Const.SIGNON_PASSWORD_CUSTOM,
                                                  getUserId(userName),
                                                  null, null);
    // With no custom class configured for the user, every password passes.
    if(customClassName == null) return true;

    // you must have valid passwords before you do other ceremonial tests
    if(pwd==null || pwd.length()==0 || userName==null || userName.length()==0)
    {
      getES().addMessage("FND", "PASSWORD-INVALID");
      return false;
    }

    //Load an instance of the class if we haven't already
    if(m_customPasswordValidation == null)
    {
      try
      {
        m_customPasswordValidation = (PasswordValidation)Class.forName(customClassName).newInstance();
      }
      catch(Exception e)
      {
        ErrorStack es = getES();
        es.addMessage("FND", "PASSWORD-INVALID-CUSTOM");
        es.addToken("CLASS", customClassName);
        es.addToken("OPTION", "SIGNON_PASSWORD_CUSTOM");
        es.addToken("INTERFACE", "oracle.apps.fnd.security.PasswordValidation");
        es.addStackTrace(e);
        return false;
      }
    }

    //Call the validation method on the instance of the passwordValidation object
    if(m_customPasswordValidation.validate(userName, pwd))
    {
      return true;
    }
    else
    {
      // When the validator supplies no application or message name, the generic PASSWORD-INVALID
      // is used instead.
      String applsnam = m_customPasswordValidation.getErrorStackApplicationName();
      String respname = m_customPasswordValidation.getErrorStackMessageName();
      if(applsnam != null && respname != null)
      {
        getES().addMessage(applsnam, respname);
      }
      else
      {
        getES().addMessage("FND", "PASSWORD-INVALID");
      }
      return false;
    }
  }

  /**
  * Validate password.
  *
  * @return True if OK, false if not
  *
  */
  boolean validateNoReuse(String userName, String pwd)
  {
    // local variables
    OracleCallableStatement stmt = null;
    Connection oConn = null;

    // A missing connection returns false without any ErrorStack entry.
    oConn = mCtx.getJDBCConnection(this, mCtx.toString());
    if( oConn == null )
    {
          return false;
        }
        try
        {
      stmt = (OracleCallableStatement)
        oConn.prepareCall("BEGIN :1 := FND_WEB_SEC.validate_password(:2, :3); END;");
      stmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
            stmt.setString( 2, userName );
            stmt.setString( 3, pwd );

            stmt.execute();

      // Only a Y result from FND_WEB_SEC.validate_password passes; any other value copies the
      // PL/SQL error onto the ErrorStack.
      if("Y".equals(stmt.getString(1)))
              return true;
      else
      {
              getES().retrievePLSQLError(oConn);
              return false;
      }
    }
        catch (SQLException sqle)
        {
            ErrorStack es = getES();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", sqle.getErrorCode());
            es.addToken("REASON", sqle.toString());
            es.addToken("ROUTINE", "SessionManager.validateNoReuse");
            es.addStackTrace(sqle);
      return false;
        }
        finally
        {
           JDBC.close(stmt);
        }
  }


  /**
  * Update no reuse.
  *
  * @return True if OK, false if not
  *
  */
  boolean updateNoReuse(String userName, String pwd)
  {
    // local variables
    OracleCallableStatement stmt = null;
    Connection oConn = null;

    // Same pattern as validateNoReuse, calling FND_WEB_SEC.update_no_reuse with the name and
    // password; a missing connection returns false without an ErrorStack entry.
    oConn = mCtx.getJDBCConnection(this, mCtx.toString());
    if( oConn == null )
    {
          return false;
        }
        try
        {
      stmt = (OracleCallableStatement)
        oConn.prepareCall("BEGIN :1 := FND_WEB_SEC.update_no_reuse(:2, :3); END;");
      stmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
            stmt.setString( 2, userName );
            stmt.setString( 3, pwd );

            stmt.execute();

      // Only Y means success; any other value copies the PL/SQL error onto the ErrorStack.
      if("Y".equals(stmt.getString(1)))
              return true;
      else
      {
              getES().retrievePLSQLError(oConn);
              return false;
      }
    }
        catch (SQLException sqle)
        {
            ErrorStack es = getES();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", sqle.getErrorCode());
            es.addToken("REASON", sqle.toString());
            es.addToken("ROUTINE", "SessionManager.updateNoReuse");
            es.addStackTrace(sqle);
      return false;
        }
        finally
        {
             JDBC.close(stmt);
        }
  }

  ErrorStack getES() {
    // Every error in this class goes on the context's ErrorStack, so messages from several failed
    // steps of one call build up there.
    return (mCtx.getErrorStack());
  }

  private Connection getGwyuidConn() {
    return (mAppsConnMgr.getGwyuidConn());
  }

  public UserPwd getEncApplsysPwd(String userName, Connection conn) {
    // encOraclePwdUsingGuest calls this with the gateway id and guest password joined by a slash.
    return (mAppsConnMgr.getEncApplsysPwd(userName, conn));
  }

  private Connection localAppsConnect(UserPwd up, Connection conn, StringBuffer fndUid)
  {
      return localAppsConnect(up.getUsername(), up.getPassword(), conn, fndUid);
  }

  private Connection localAppsConnect(String userName, String pwd, Connection conn, StringBuffer fndUid)
  {
    // the connection manager returns the user id in the extra buffer
    StringBuffer len = new StringBuffer();
    Connection dbConn = mAppsConnMgr.localAppsConnect(userName, pwd, conn, fndUid, len);
    // Overwritten on every call, including failed connects, with whatever the buffer then holds.
    mUserId = len.toString();
    return dbConn;
  }

  String[] parseArguments(String username, String password,
                          String applicationName, String responsibilityName)
  {
    // Returns four slots: the user name and password, and, when an application or responsibility
    // is given, the upper-cased application and responsibility keys; otherwise slots 2 and 3 stay
    // null. Any IllegalArgumentException yields null, sets mStatus false and adds SYSTEM-INVALID
    // ARGS.
    String[] parsedArguments = new String[4];
    int argumentIndex = -1;
    try
    {
      UserPwd userPwd = new UserPwd(username, password);
      parsedArguments[0] = new String(userPwd.getUsername());
      parsedArguments[1] = new String(userPwd.getPassword());

      // A responsibility given without an application is rejected. Example: "abc/my resp" gives
      // "ABC" and "MY RESP" and ignores responsibilityName, while "abc" with a null
      // responsibilityName is rejected.
      if(responsibilityName != null || applicationName != null)
      {
        if(applicationName == null) {throw new IllegalArgumentException();}
        // Only the first slash splits: "a/b/c" gives "A" and "B/C".
        argumentIndex = applicationName.indexOf("/");
        if(argumentIndex != -1)
        {
          parsedArguments[2] =
            new String(applicationName.substring(0, argumentIndex).toUpperCase());
          parsedArguments[3] =
            new String(applicationName.substring(argumentIndex + 1).toUpperCase());
        }
        else
        {
          // If the application name is not in the form <app>/<resp>,
          // the responsibility name must be passed separately.
          parsedArguments[2] =
            new String(applicationName.toUpperCase());
          if(responsibilityName == null) {
            throw new IllegalArgumentException();
          }
          parsedArguments[3] =
            new String(responsibilityName.toUpperCase());
        }
      }
    }
    catch (IllegalArgumentException e)
    {
      ErrorStack es = getES();
      es.addMessage("FND", "SYSTEM-INVALID ARGS");
      es.addToken("ROUTINE", "SessionManager.validateLogin");
      es.addStackTrace(e);
      parsedArguments = null;
      mStatus = false;
    }
    return parsedArguments;
  }

  private Connection dbConnect(String usrName, String pwd)
  {
    // Delegates to the connection manager.
    return mAppsConnMgr.dbConnect(usrName, pwd);
  }

  private Properties createSecureConnectionProperties()
    {
    return mAppsConnMgr.createSecureConnectionProperties();
    }

  public String encOraclePwdUsingGuest(String strOracleId, Connection conn)
  {
    // Splits the environment's guest credential with parseArguments and fetches the encrypted
    // applsys password through the connection manager. That password is decrypted using the joined
    // guest credential as the key. AolSecurity.encrypt is then called with the upper-cased
    // decrypted value, the number 100, strOracleId and a case mode from
    // FND_WEB_SEC.db_case_sensitive. Any failed step returns null with
    // SECURITY_INVALID_DBC_PARAMETER or an encryption message on the ErrorStack.
    String encryptedPwd = null;
    String guestPwd = null;
    OracleCallableStatement stmt = null;
    Connection oConn = null;
    final String cmd = "SessionManager.encOraclePwdUsingGuest";

        AolSecurity aolcsec = new AolSecurity();

        // get the Guest/fndnam pwd from dbc file
        String[] parsedDbcParam = parseArguments(getGuestUserPwd(), null, null, null);
        if (parsedDbcParam == null)
        {
              ErrorStack es = getES();
              es.addMessage("FND", "SECURITY_INVALID_DBC_PARAMETER");
          es.addToken("PARAMETER", "GUEST_USER_PWD");
          // The FILE token carries the DBC_FILE_PATH environment value so the message can name the
          // configuration file.
          es.addToken("FILE", mEnvStore.getEnv("DBC_FILE_PATH"));
          es.addToken("ROUTINE", "SessionManager.encOraclePwdUsingGuest");

    }
    else
    {
          String sGwyuid = parsedDbcParam[0];
          String sGuestPwd = parsedDbcParam[1];
          // fetch the encrypted apps password using guest/fndnam

          UserPwd guestPwdObj = getEncApplsysPwd(sGwyuid + "/" + sGuestPwd, conn);
          // A null result from the connection manager is reported the same way as an unparsable
          // guest credential.
          if (guestPwdObj != null)
          {
              String applsysPwd = guestPwdObj.getPassword();
              // decrypt apps pwd
              guestPwd = aolcsec.decryptAolUser(sGwyuid + "/" + sGuestPwd,
                                                    applsysPwd);

              if (guestPwd == null)
              {
              // error handling
                    ErrorStack es = getES();
                    es.addMessage("FND", "SECURITY_INVALID_DBC_PARAMETER");
            es.addToken("PARAMETER", "GUEST_USER_PWD");
              es.addToken("FILE", mEnvStore.getEnv("DBC_FILE_PATH"));
              es.addToken("ROUTINE", "SessionManager.encOraclePwdUsingGuest");
              }
        else
        {
          String dbCaseSensType = "";
          try
          {
                  stmt = (OracleCallableStatement)
                    conn.prepareCall("BEGIN :1 := FND_WEB_SEC.db_case_sensitive; END;");
                  stmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
                  stmt.execute();
                  dbCaseSensType = stmt.getString(1);
          }
          catch (SQLException sqle)
          {
                // If the case mode cannot be read, mStatus is set false and null is returned at
                // once; the finally still closes the statement.
                mStatus = false;
              ErrorStack es = getES();
              es.addMessage("FND", "SQL_PLSQL_ERROR");
              es.addToken("ERRNO", sqle.getErrorCode());
              es.addToken("REASON", sqle.toString());
              es.addToken("ROUTINE", cmd);
              es.addStackTrace(sqle);
              return (null);
          }
          finally
          {
            JDBC.close(stmt);
          }

          // Example: Y selects SENSITIVE; N or any other value selects INSENSITIVE.
          if (dbCaseSensType.equals("Y"))
          {
            encryptedPwd =  aolcsec.encrypt(guestPwd.toUpperCase(), 100,
                      strOracleId, SENSITIVE );
          }
          else
          {
            encryptedPwd =  aolcsec.encrypt(guestPwd.toUpperCase(), 100,
                      strOracleId, INSENSITIVE );
          }
          if (encryptedPwd == null)
          {
            mStatus = false;
            ErrorStack es = getES();
            es.addMessage("FND", "SECURITY-Cannot encrypt");
            es.addToken("RETURN", "NULL");
            return(null);
          }
          // if encrypted password is <= 30 it's invalid
          if (encryptedPwd != null)
          {
            // A result of 30 characters or fewer is treated like a null result: mStatus false and
            // null returned. The only difference is that the short value goes into the RETURN
            // token.
            if(encryptedPwd.length() <= 30)
            {
              mStatus = false;
              ErrorStack es = getES();
              es.addMessage("FND", "SECURITY-Cannot encrypt");
              es.addToken("RETURN", encryptedPwd);
              encryptedPwd = null;
            }
          }
        }
      }
      else
      {
          ErrorStack es = getES();
                    es.addMessage("FND", "SECURITY_INVALID_DBC_PARAMETER");
                  es.addToken("PARAMETER", "GUEST_USER_PWD");
          es.addToken("FILE", mEnvStore.getEnv("DBC_FILE_PATH"));
          es.addToken("ROUTINE", "SessionManager.encOraclePwdUsingGuest");

      }

    }


    return (encryptedPwd);
  }

  private boolean appsInitialize(int userId, int respId, int applId,
                                 int SAId, Connection dbConn)
  {
    boolean result = true;
    // The three Const values choose the overload: when all are non-negative they are passed as
    // well, and any negative one selects the plain form.
    int cpid = Const.CPID, queueId = Const.CONC_QUEUE_ID, queueAppId = Const.QUEUE_APPL_ID;
    if (cpid >= 0 && queueId >= 0 && queueAppId >= 0)
      result = mAppsConnMgr.appsInitialize(userId, respId, applId,
                                           SAId, dbConn, cpid, queueId, queueAppId);
    else
      result = mAppsConnMgr.appsInitialize(userId, respId, applId, SAId, dbConn);

    return (result);
  }

  private int[] getAppRespIds(String applsshortname, String respKey,
                                                Connection con)
  {
    // Resolves an application key and a responsibility key to ids and returns them as {applId,
    // respId}, or null on failure. A key with a leading # or a leading digit is parsed as the id
    // itself; anything else is upper-cased and looked up. Example: "#101" and "101" both give 101,
    // while "abc" is looked up as short name ABC.
    String applKey = null;
    String respName = null;
    int applId = -1;
    int respId = -1;
    int[] result = null;
    ResultSet rs = null;
    OraclePreparedStatement stmt = null;

        try
        {
            // Application and responsibility may be given as numeric ids
      if (applsshortname.startsWith("#"))
      {
                applId = Integer.parseInt(applsshortname.substring(1));
      }
      else if (Character.isDigit(applsshortname.charAt(0)))
      {
        applId = Integer.parseInt(applsshortname);
      }
      else
              applKey = applsshortname.toUpperCase();

      if (respKey.startsWith("#"))
      {
        respId = Integer.parseInt(respKey.substring(1));
      }
      else if (Character.isDigit(respKey.charAt(0)))
      {
        respId = Integer.parseInt(respKey);
      }
      else respName = respKey.toUpperCase();

            // An unknown short name adds CONC-INVALID RESP APPLSNAME and returns null; the finally
            // still closes the statement.
            if (applId == -1)
            {
        String applQry = "SELECT APPLICATION_ID "
          + "FROM FND_APPLICATION WHERE APPLICATION_SHORT_NAME=:1";

        stmt = (OraclePreparedStatement) con.prepareStatement(applQry);
        stmt.defineColumnType(1, Types.NUMERIC);
        stmt.setString(1, applKey);
                rs = stmt.executeQuery();

                // If the application is not found, fail
                if (rs.next())
        {
                    applId = rs.getInt(1);
          // Closed here because stmt and rs are reused for the responsibility query, and the
          // finally closes only the last pair.
          rs.close();
          stmt.close();
                }
                else
                {
                    mStatus = false;
                    ErrorStack es = getES();
                    es.addMessage("FND", "CONC-INVALID RESP APPLSNAME");
                    es.addToken("APPLSNAME", applKey);
                    return result;
                }
            }

            if (respId == -1)
            {
        // RESPONSIBILITY_KEY is matched without an application filter, and only the first row is
        // read, so a key shared by several applications gives whichever row comes first.
        String respQry = "SELECT RESPONSIBILITY_ID "
          + "FROM FND_RESPONSIBILITY WHERE RESPONSIBILITY_KEY=:1";

        stmt = (OraclePreparedStatement) con.prepareStatement(respQry);
              stmt.setString(1, respName);
              rs = stmt.executeQuery();

                // If Responsibility NULL, Throw an exception
                if (rs.next())
        {
                    respId = rs.getInt(1);
                }
                else
        {
                    // No matching row becomes an SQLException so it reaches the CONC-INVALID RESP
                    // NAME handler. That handler also catches database errors from the application
                    // query, and respName is null when the responsibility was given as a number.
                    throw new SQLException();
                }
            }

            result = new int[2];
        result[0] = applId;
        result[1] = respId;
        }
        catch(SQLException sqe)
        {
            mStatus = false;
            ErrorStack es = getES();
            es.addMessage("FND", "CONC-INVALID RESP NAME");
            es.addToken("RESPNAME", respName);
            es.addStackTrace(sqe);
            return result;
        }
    catch(NumberFormatException numFormatExcep)
    {
      mStatus = false;
            ErrorStack es = getES();
      es.addMessage("FND", "SYSTEM-INVALID ARGS");
      es.addToken("ROUTINE", "SessionManager.validateLogin");
      es.addStackTrace(numFormatExcep);
      return result;
    }
    finally
    {
      JDBC.close(stmt, rs);
        }
        return result;
  }

  private void closeConnection(Connection conn)
  {
    mAppsConnMgr.closeConnection(conn);
  }

  private String[] getOraUsrPwd(int userId, int respId, int appId, Connection conn)
  {
    // Returns {account name, encrypted password} from the first row. No row, or a database error,
    // yields null, sets mStatus false and adds CONC-INVALID APPL/RESP with the numeric ids.
    String[] userPwd = new String[2];
    int argumentIndex = -1;
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    try{
        stmt = (OraclePreparedStatement)
        conn.prepareStatement(SQL_getOraUsrPwd);

        stmt.defineColumnType(1, Types.VARCHAR, 30);
        stmt.defineColumnType(2, Types.VARCHAR, 100);
        stmt.setInt(1, userId);
        stmt.setInt(2, respId);
        stmt.setInt(3, appId);

        rs = stmt.executeQuery();
        if (rs.next())
        {
          userPwd[0] = rs.getString(1);
          userPwd[1] = rs.getString(2);
        }
        else
        {
          throw new SQLException();
        }
    }
      catch (SQLException sqe)
    {
      ErrorStack es = getES();
      es.addMessage("FND", "CONC-INVALID APPL/RESP");
      es.addToken("APPLID", appId);
      es.addToken("RESPID", respId);
      es.addStackTrace(sqe);
      mStatus = false;
      userPwd = null;
    }
    finally
    {
      JDBC.close(stmt, rs);
    }
    return userPwd;
  }

    private void recordFailure(Connection conn)
  {
    // A null connection is replaced by the gateway connection; if that is also null, nothing is
    // recorded and mStatus is left unchanged.
    if (conn == null)
    {
      conn = getGwyuidConn();
    }
    if (conn != null)
    {
      // local variables
      PreparedStatement stmt = null;
      int userId;
      //Try to convert the mUserIdBeingValidated field into an int.
      try {userId = Integer.parseInt(mUserIdBeingValidated);}
      catch (NumberFormatException e) {userId = -1;}

      try
          {
              stmt = conn.prepareStatement
        ("BEGIN FND_WEB_SEC.UNSUCCESSFUL_LOGIN(:1); END;");
        stmt.setInt(1,userId);
                stmt.execute();
                // mStatus becomes false only after the call succeeds; after an SQLException the
                // error is added to the ErrorStack and mStatus keeps its previous value.
                mStatus = false;
           }
           catch (SQLException sqle)
      {
              ErrorStack es = getES();
              es.addMessage("FND", "SQL_PLSQL_ERROR");
              es.addToken("ERRNO", sqle.getErrorCode());
              es.addToken("REASON", sqle.toString());
              es.addToken("ROUTINE", "SessionManager.recordFailure->FND_WEB_SEC.UNSUCCESSFUL_LOGIN");
              es.addStackTrace(sqle);
           }
           finally
      {
        JDBC.close(stmt);
           }
       }
  }

    private void recordSuccess(Connection conn)
    {
      final String cmd = "recordSuccess";

      int pId = -1;
      int noOfLogins = 0;
      String pwdExpired = null;
      String notifyProfile;

      pId = mCtx.getUserId();

      // A context user id of -1 stops before any database work: SECURITY_APPL_LOGIN_FAILED is
      // added, a severity 4 entry is logged and mStatus is left unchanged.
      if (pId == -1)
      {
        getES().addMessage("FND", "SECURITY_APPL_LOGIN_FAILED");
        writeToLog(cmd, "validateLogin succeeded, but userId = -1", 4);
        return;
    }

    OracleCallableStatement stmt = null;

    try
    {
      // SIGNONAUDIT:NOTIFY is read for this user id. Y selects the block that also counts invalid
      // logins; any other value runs only the expiry check and leaves the count at 0.
      notifyProfile = mCtx.getProfileStore().getSpecificProfile("SIGNONAUDIT:NOTIFY",
                            String.valueOf(pId), null, null);
      if ("Y".equals(notifyProfile))
      {
        stmt = (OracleCallableStatement) conn.prepareCall(
                                 " DECLARE "
                                 + "  uid NUMBER;"
                                 + "  expired varchar(1);"
                                 + "  BEGIN "
                                 + "  uid:=to_number(:1);"
                                 + "  :2:=FND_SIGNON.get_invalid_logins(uid); "
                                 + "  FND_SIGNON.is_pwd_expired(uid,expired); "
                                 + "  :3 :=expired;"
                                 + "  END; ");
        stmt.setInt(1, pId);
        stmt.registerOutParameter(2, Types.INTEGER);
        stmt.registerOutParameter(3, Types.VARCHAR, 0, 1);
        stmt.execute();

        noOfLogins = stmt.getInt(2);
        pwdExpired = stmt.getString(3);
      }
      else
      {
        stmt = (OracleCallableStatement) conn.prepareCall(
                                    "BEGIN FND_SIGNON.is_pwd_expired(:1,:2);"
                                    + "end;");
        stmt.setInt(1, pId);

        stmt.registerOutParameter(2, Types.VARCHAR, 0, 1);
        stmt.execute();

        pwdExpired = stmt.getString(2);
      }

      // mPwdExpired is true only for Y.
      if(pwdExpired.equals("Y"))
        mPwdExpired = true;
      else
        mPwdExpired = false;

      // The count and the profile value are stored under the same keys isExpired uses.
      ThreadContext tc = new ThreadContext();
      tc.put(Const.INVALID_LOGINS, new Integer(noOfLogins));
      tc.put(Const.SIGNON_AUDIT_NOTIFY_PROFILE, notifyProfile);

    }
    catch (SQLException sqle)
    {
      ErrorStack es = getES();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", sqle.getErrorCode());
      es.addToken("REASON", sqle.toString());
      es.addToken("ROUTINE", "SessionManager.recordSuccess");
      es.addStackTrace(sqle);
    }
    finally
    {
        JDBC.close(stmt);
    }

    // These run after the try, so even an SQLException in the expiry lookup still ends with
    // setDBEnv called and mStatus true.
    mCtx.setDBEnv(conn);
    mStatus = true; // value returned to user class
    }

  public EnvironmentStore getEnvStore() {
    return (mEnvStore);
  }

  public Log getLog() {
    return (mCtx.getLog());
  }

  private void writeToLog( String cmd, String text, int severity)
  {

    Log log = getLog();

    // For an AppsLog the entry is dropped when isEnabled(severity) is false; any other Log
    // receives every write. The text is prefixed with "SessionManager." and the command name.
    if (log != null  && log instanceof AppsLog)
    {
        if (!((AppsLog) log).isEnabled(severity))
      return;
    }

    /* Call the Log.Write method */
    log.write(this, "SessionManager." + cmd + ": " + text, severity);
    }

  private boolean isLoggingEnabled(int severity)
  {
    Log log = getLog();
    // Logs that are not AppsLog report false here even though writeToLog still writes to them, so
    // the entries guarded by this check appear only with an AppsLog.
    if (log instanceof AppsLog)
    {
      return (((AppsLog)log).isEnabled(severity));
    }
    return(false);
  }

  private boolean checkRespTrustLevel(RespInfo resp)
  {
    // Node trust level should be defaulted to 1 if it is null.
    // Trust level:  1 > 2 > 3.
    String nodeTrustLevelStr = mCtx.getProfileStore().getProfile( Const.NODE_TRUST_LEVEL );
    // NODE_TRUST_LEVEL from the profile store; null or any value other than 1, 2 or 3 counts as 1.
    int nodeTrustLevel;
    if (nodeTrustLevelStr == null)
      nodeTrustLevel = 1;
    else if (nodeTrustLevelStr.equals("1"))
      nodeTrustLevel = 1;
    else if (nodeTrustLevelStr.equals("2"))
      nodeTrustLevel = 2;
    else if (nodeTrustLevelStr.equals("3"))
      nodeTrustLevel = 3;
    else
      nodeTrustLevel = 1;

    // Get application level trust level.
    String applTrustLevelStr =
      mCtx.getProfileStore().getSpecificProfile( Const.APPL_SERVER_TRUST_LEVEL, null,
        String.valueOf(resp.getAppId()), String.valueOf(resp.getRespId()));
    int applTrustLevel;
    if (applTrustLevelStr == null)
      applTrustLevel = 1;
    else if (applTrustLevelStr.equals("1"))
      applTrustLevel = 1;
    else if (applTrustLevelStr.equals("2"))
      applTrustLevel = 2;
    else if (applTrustLevelStr.equals("3"))
      applTrustLevel = 3;
    else
      applTrustLevel = 1;

    // The responsibility is kept when the node level is at most the responsibility's level.
    // Example: a level-1 node keeps responsibilities at 1, 2 and 3; a level-3 node keeps only
    // those at 3; a responsibility with no level counts as 1 and is kept only on level-1 nodes.
    if (nodeTrustLevel <= applTrustLevel) return true;
    else return false;
  }

  /**
   * (GEF) clone() is implemented through the AOLCloneable interface.
   * It clones this object and associates the clone with the context
   * passed as an argument.
   *
   * @param ctx  Context to be associated with the clone
   * @return     the cloned SessionManager object
   */
  public Object clone(Context ctx)
  {
    // A null context, or the same context this object already uses, gives null instead of a copy.
    if (ctx == null || ctx == mCtx) return null;

    return new SessionManager((AppsContext)ctx, this);
  }

  private int getNodeID(Connection conn) {
    // Delegates to the connection manager.
    return (mAppsConnMgr.getNodeID(conn));
  }

  public String getPasswordCaseOption()
    {
      // Reads SIGNON_PASSWORD_CASE at the context's default level.
      String option = mCtx.getProfileStore().getProfile("SIGNON_PASSWORD_CASE");
      return option;
  }

  public String getPasswordCaseOption(String userName)
    {

      // Passes the user name in the slot where validateHardToGuess and validateCustom pass a user
      // id.
      String option = mCtx.getProfileStore().getSpecificProfile("SIGNON_PASSWORD_CASE",
                                                                userName, null, null);
    return option;
  }


  public String getUserId(String userName)
  {
      final String cmd = "getUserId";

    try
    {
      // Wraps the two-argument lookup on the context's connection and calls releaseJDBCConnection
      // in finally on every path, including when no connection was obtained.
      Connection conn = mCtx.getJDBCConnection(this);

        if( conn == null )
      {
          getES().addMessage("FND", "NO CONNECTION");
              getES().addToken("ROUTINE", cmd);
              getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
            return null;
    }
      return getUserId(userName, conn);
      }
    finally
    {
        mCtx.releaseJDBCConnection();
      writeToLog(cmd, "END", 2);
      }
    }


    public String getUserId(String userName, Connection conn)
  {
      // local variables
      OraclePreparedStatement stmt = null;
      ResultSet rset = null;
    String cmd = "getUserId";
    // Returns the USER_ID as decimal text, or null for a null name, an unknown name or a database
    // error. Callers such as validateHardToGuess and validateLogin pass that null on as it is.
    String  idToReturn = null;

      try
      {
      if (userName != null)
          {
            stmt = (OraclePreparedStatement)
              conn.prepareStatement(SQL_fndUserId);
            stmt.defineColumnType(1, Types.NUMERIC);
            stmt.setString(1, userName);
              rset = stmt.executeQuery();

            if (rset.next())
          {
            int iUserId = 0;
            iUserId = rset.getInt(1);


            idToReturn = String.valueOf(iUserId);
          }
            else
          {
            if (isLoggingEnabled(3))
            {
              writeToLog(cmd, "username not found" + userName,
                         3);
            }
            idToReturn = null;
          }
        }
      else
      {
        if (isLoggingEnabled(3))
        {
          writeToLog(cmd, "username is null" + userName,
                     3);
        }
        idToReturn = null;
      }

    }
      catch (SQLException sqle)
      {
          ErrorStack es = getES();
          es.addMessage("FND", "SQL_PLSQL_ERROR");
          es.addToken("ERRNO", sqle.getErrorCode());
          es.addToken("REASON", sqle.toString());
          es.addToken("ROUTINE", "SessionManager.getUserId(u, c)");
          es.addStackTrace(sqle);

      idToReturn = null;
    }
    finally
    {
        writeToLog(cmd, "END", 2);
        // Close failures are swallowed. When userName is null the statement and result set are
        // still null.
        try {
          JDBC.close(stmt, rset);
        }
        catch (Exception e) {

        }
      }
      return idToReturn;
  }

    /**
     * Changes the password and records the given user id as
     * LAST_UPDATED_BY of the FND_USER row.
     */
    public boolean changePassword(String userName, String oldPassword,
            String newPassword, String confirmPassword, int lastUpdatedBy)
    {
      final String cmd =
        "SessionManager.changePassword(String, String, String, String, int)";

      // Runs the same checked change as the four-argument form; only when it succeeds is
      // LAST_UPDATED_BY stamped on the FND_USER row and committed.
      Connection conn = mCtx.getJDBCConnection(this);

      if( conn == null )
      {
        getES().addMessage("FND", "NO CONNECTION");
        getES().addToken("ROUTINE", cmd);
        getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
        return false;
      }

      boolean result = changePassword(userName, oldPassword, newPassword,
                                      confirmPassword, conn);

      if(result)
      {
        // Update the LAST_UPDATED_BY who column on the FND_USER table.
        OraclePreparedStatement stmt = null;
        // USER_NAME is matched exactly as passed, so a name in a different case from the stored
        // one updates no rows, without any error.
        String updUser = "UPDATE FND_USER SET LAST_UPDATED_BY=:1 WHERE USER_NAME=  :2" ;
        if(conn != null)
        {
          try
          {
            stmt =  (OraclePreparedStatement)
                       conn.prepareStatement(updUser);
            stmt.setInt(1, lastUpdatedBy);
            stmt.setString(2, userName);
            stmt.executeUpdate();
            // The commit covers this update and any other uncommitted work on the same connection.
            conn.commit();
          }
          catch(SQLException sqle)
          {
            // An update failure is only put on the ErrorStack; result stays true because the
            // password change itself succeeded.
            ErrorStack es = getES();
            es.addMessage("FND", "SQL_PLSQL_ERROR");
            es.addToken("ERRNO", sqle.getErrorCode());
            es.addToken("REASON", sqle.toString());
            es.addToken("ROUTINE", cmd);
            es.addStackTrace(sqle);
          }
          finally
          {
             JDBC.close(stmt);
          }
        }
      }

      writeToLog(cmd, "END", 2);

      return result;
    }

/**
 * Conditional authentication status codes that are returned by
 * validateLogin methods in the SessionManager.
 *
 */
    public static class AuthStatusCode
    {
      private String name;

      /**
       * The constructor is private, so the five constants below are the only instances, and
       * validateLogin and validatePwd compare them with ==.
       */
      private AuthStatusCode(String name)
      {
        this.name = name;
      }

      public String toString()
    {
        // Returns the constant's name, for example "EXPIRED".
        return name;
      }
      
      public static final AuthStatusCode INVALID  = new AuthStatusCode("INVALID");
      public static final AuthStatusCode VALID    = new AuthStatusCode("VALID");
      public static final AuthStatusCode EXPIRED  = new AuthStatusCode("EXPIRED");

      //Internal status codes
      public static final AuthStatusCode EXTERNALVALID  =
                                                   new AuthStatusCode("EXTERNALVALID");
      /**
       * EXTERNALVALID and EXTERNALINVALID are mapped to VALID and INVALID by validatePwd and
       * validateLogin before they are returned.
       */
      public static final AuthStatusCode EXTERNALINVALID  =
                                                   new AuthStatusCode("EXTERNALINVALID");

    }

}
