/*
 * Gives process-wide access to the guest account's user name, password, combined user/password
 * string and user id. The public Guest singleton holds no state and forwards every call to
 * GuestDelegate, whose single instance is built lazily on first use under the class lock. Building
 * it opens a short-lived WebAppsContext, reads the credential string from the database, parses it
 * with UserPwd, checks it through the session manager and looks up the user id. Any failure throws
 * RuntimeException and caches nothing, so the next call retries the whole load.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

/**
 * Central access to the guest user, whose credentials are read from
 * FND_WEB_SEC.GET_GUEST_USERNAME_PWD on first use.
 */
public class Guest implements DatabaseClass
{
  public static final String RCS_ID =
  	"$Header: Guest.java 120.7.12010000.3 2009/12/01 18:51:17 rnix ship $";

  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID,
    	Guest.class);

  private static class GuestDelegate implements DatabaseClass
  {
    private final String mName; // user
    private final String mPwd;
    private final String mSlashName; // user/password
    private final int mUserId;

    private static GuestDelegate GUEST = null;

    public static synchronized GuestDelegate getInstance()
    {
      if (null != GUEST)
        return GUEST;
      try
      {
        // GUEST is assigned only if the constructor returns normally; a throwing constructor
        // leaves it null.
        return GUEST = new GuestDelegate();
      }
      catch (RuntimeException e)
      {
          throw e;
      }
    }

    private GuestDelegate()
    {
      WebAppsContext wctx = null;
      try
      {
        wctx = new WebAppsContext();
        // Cleared so that the messages reported for a null validation status come only from this
        // load.
        wctx.getErrorStack().clear();

        /* get guest user/pwd from database and set local values */
        String sql = "BEGIN :1 := FND_WEB_SEC.GET_GUEST_USERNAME_PWD; END;";
        Connection conn = wctx.getJDBCConnection();
        if (conn == null)
          throw new NullPointerException("null connection");
        OracleCallableStatement stmt = null;
        String slashName = null;
        try {
          stmt = (OracleCallableStatement) conn.prepareCall(sql);
          // The output is capped at MAX_SECRET_LENGTH characters, 175.
          stmt.registerOutParameter(1, Types.VARCHAR, 0,
                                    Guest.MAX_SECRET_LENGTH);
          stmt.execute();
          slashName = stmt.getString(1);
        } catch (SQLException e) {
          throw new RuntimeException(e.getMessage());
        } finally {
          JDBC.close(stmt);
          wctx.releaseJDBCConnection();
        }
        UserPwd au = null;
        try
        {
          // UserPwd splits the combined string; an IllegalArgumentException from it becomes a
          // RuntimeException with a fixed message.
          au = new UserPwd(slashName);
        }
        catch (IllegalArgumentException e)
        {
          throw new RuntimeException("Undefined guest user or invalid guest " +
                                     "user format");
        }
        SessionManager.AuthStatusCode code = wctx
                                                 .getSessionManager()
                                                 .validatePwd(au);
        // A null status carries no verdict, so the error stack collected during validation becomes
        // the exception text.
        if (code == null)
          throw new RuntimeException(wctx.getErrorStack().getAllMessages());
        if (code == SessionManager.AuthStatusCode.INVALID)
          throw new RuntimeException("Guest user/pwd does not exist or " +
                                     "match: " + au.getUsername());
        mName = au.getUsername();
        mPwd = au.getPassword();
        // mSlashName is the UserPwd string form, which toString and getUserPwd both return.
        mSlashName = au.toString();
        mUserId = wctx.getUserIdFromName(mName);
        // -1 means no user with that name
        if (mUserId == -1)
          throw new RuntimeException("Unable to get userid for guest user" +
                                     " " + mName);
      }
      finally
      {
        // The context is freed on every path, including after any of the exceptions thrown above.
        if (wctx != null)
          wctx.freeWebAppsContext();
      }
    }

    public String getUser()
    { return mName;}

    public String getPwd()
    { return mPwd;}

    public String getUserPwd()
    { return mSlashName;}

    public String toString()
    { return mSlashName;}

    /**
     * Reads GUEST directly with no null check; the Guest wrappers call getDelegate() first, which
     * builds the instance.
     */
    public static boolean isGuest(String name)
    { return GUEST.mName.equalsIgnoreCase(name);}

    public static boolean isGuest(int userid)
    { return GUEST.mUserId == userid;}

    /**
     * Verify that current credentials are still valid.
     * return <b>true</b> if valid, <b>false</b> otherwise.
     */
    public static boolean verifyCredentials()
    {
    boolean retVal = false;
    WebAppsContext wctx = null;
    try
    {
      wctx = new WebAppsContext();
      wctx.getErrorStack().clear();

      /* verify guest user/password in database */
      String sql = "DECLARE res boolean; char_res varchar2(1); BEGIN res := FND_WEB_SEC.VERIFY_GUEST_USER_PWD; IF (res) THEN char_res:='Y'; ELSE char_res:='N'; END IF; :1:=char_res; END;";
      Connection conn = wctx.getJDBCConnection();
      if (conn == null)
        throw new NullPointerException("null connection");
      OracleCallableStatement stmt = null;
      try {
        stmt = (OracleCallableStatement) conn.prepareCall(sql);
        stmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
        stmt.execute();
        // Only "Y" yields true; any other one-character value yields false.
        if (stmt.getString(1).equals("Y"))
          retVal = true;
        else
          retVal = false;
      } catch (SQLException e) {
        throw new RuntimeException(e.getMessage());
      } finally {
        JDBC.close(stmt);
        wctx.releaseJDBCConnection();
      }
    }
    finally
    {
      if (wctx != null)
        wctx.freeWebAppsContext();
    }
    return retVal;
    }
  }

  /**
   * Created eagerly; the private constructor keeps this the only Guest instance.
   */
  public static final Guest GUEST  = new Guest();

  public static Guest getInstance()
  { return GUEST;}

  private Guest()
  { /* nothing */}

  private static GuestDelegate getDelegate()
  { return GuestDelegate.getInstance();}

  public String getUser()
  { return getDelegate().getUser();}

  public String getPwd()
  { return getDelegate().getPwd();}

  public String getUserPwd()
  { return getDelegate().getUserPwd();}

  public String toString()
  { return getDelegate().toString();}

  /**
   * The getDelegate() expression is evaluated even though isGuest is static, so the credentials
   * load before the comparison runs.
   */
  public static boolean isGuest(String name)
  { return getDelegate().isGuest(name);}

  public static boolean isGuest(int userid)
  { return getDelegate().isGuest(userid);}

  /**
   * This also forces the credentials to load, so it throws rather than returning false if they
   * cannot be read.
   */
  public static boolean verifyCredentials()
  { return getDelegate().verifyCredentials();}

  public static void main(String[] args)
  {
  }

  public static final int MAX_SECRET_LENGTH = 175;

}
