package oracle.apps.fnd.cp.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.AolSecurity;
import oracle.apps.fnd.util.ParameterList;
import oracle.jdbc.OraclePreparedStatement;

/**
 * get_scriptResult returns whatever _scriptResult holds. The constructor sets it to 0 and the
 * execute implementations can change it.
 */
public abstract class ScriptRunner {
   public static final String RCS_ID="$Header: ScriptRunner.java 120.1 2007/12/21 10:57:57 developer2 ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.util.ScriptRunner");

   //hold reference to execution environment
   protected AppsContext _ctx;
   protected ErrorStack  _es;

   //Individual scripts can be configured to identify themselves here.
   protected String _scriptname;
   protected ParameterList _params;

   //A method call for convenience that could be used as a starting
   //point for format interactions with the user.
   protected String _options;

   //Optional initialisation of the file to log output to
   protected String _outfile;
   protected int    _scriptResult;

   //Holder of the full cmdline
   protected String _cmdline;
   /**
    * Cached "name/password" from get_appspwd. It stays null until a lookup fully succeeds.
    */
   private   String _appspwd;

   /**
    * The constructor for a script runner.
    *
    * @param scriptname the full name of the script to execute (SQL, SH, etc).
    */
   public ScriptRunner(AppsContext ctx, String scriptname) {
      _ctx        = ctx;
      _es         = _ctx.getErrorStack();
      _scriptname = scriptname;
      _params     = null;
      _options    = null;
      _outfile    = null;
      _scriptResult = 0;
      _cmdline    = null;
      _appspwd    = null;
   }

   //Abstract methods to make sure ScriptRunner is never
   //instantiated and that any and all extensions of it has the
   //absolute minimum of functionality
   public abstract int execute();
   public abstract int execute(ParameterList params);


   //Basic accessor stuff.

   /**
    * Script name setter, to configure the name of the script to
    * execute (well some examples are SQL*Plus and SH :-)).
    *
    * @param scriptname the fully qualified path + filename.
    */
   public void set_scriptname(String scriptname) {
      _scriptname = scriptname;
   }

   /**
    * Script name getter method to retrieve the name of the script to
    * execute (well some examples are SQL*Plus and SH :-))
    */
   public String get_scriptname() {
      return _scriptname;
   }


   /**
    * A method call for convenience that could be used as a starting
    * point for format interactions with the user.
    */
   public void set_options(String options) {
      _options = options;
   }

   /**
    * A method call for convenience that could be used as a starting
    * point for format interactions with the user.
    */
   public String get_options() {
      return _options;
   }

   /**
    * set for those implementations that doesn't take parameters via
    * the method calls.
    */
   public void set_params(ParameterList params) {
      _params = params;
   }

   /**
    * get for those implementations that doesn't take parameters via
    * the method calls.
    */
   public ParameterList get_params() {
      return _params;
   }

   /**
    * Output filename setter, to configure the file that the output
    * of the script gets piped into.  Check impl docs for
    * specifics.
    *
    * @param outfile full filename and path info.
    */
   public void set_outfile(String outfile) {
      _outfile = outfile;
   }


   /**
    * Retrieval method for the name of file that the output of the
    * script gets piped into.  Check impl docs for specifics.
    *
    * @return the name of the output file.
    */
   public String get_outfile() {
      return _outfile;
   }

   /**
    * get call to return the result of the execution of a ScriptRunner
    * extension class.
    *
    * @return the return value of a script execution as wrapped in the
    *         execute call above.
    */
   public int get_scriptResult() {
      return _scriptResult;
   }


   /**
    * return the cmdline as it was set.
    */
   public String get_cmdline () {
      return _cmdline;
   }

   /**
    * cmdline setter typically used in debugging and testing.
    */
   public void set_cmdline (String cmdline) {
       _cmdline = cmdline;
   }

   /**
    * Every failure path returns null without caching anything, so the next call repeats the
    * lookups.
    */
   protected String get_appspwd() {

     if (_appspwd != null)
         return _appspwd;

     Connection pConn = _ctx.getJDBCConnection();
     if (null == pConn)
       return null;

     String guestUserPwd = _ctx.getSessionManager().getGuestUserPwd();
     if (null == guestUserPwd || guestUserPwd.indexOf('/') < 0) {
       _ctx.releaseJDBCConnection();
       return null;
     }

     // guestUserPwd must contain '/'; without it the method returns null above.
     // "GUEST/pw" gives "GUEST".
     String username = guestUserPwd.substring(0, guestUserPwd.indexOf('/'));

     String appspwd = null;
     String appsname = null;
     OraclePreparedStatement pStmt = null;
     ResultSet rs = null;
     try {
       pStmt = (OraclePreparedStatement)pConn.prepareStatement(
         "SELECT ORACLE_USERNAME FROM FND_ORACLE_USERID " +
         "WHERE ORACLE_ID = 900");
       pStmt.defineColumnType(1, Types.VARCHAR, 100);
       rs = pStmt.executeQuery();

       // With no row the method returns null. The finally block still closes rs and pStmt and
       // releases the connection.
       if(rs.next())
         appsname = rs.getString(1);
       else
         return null;
       // These are closed here because the variables are reused for the second query, and finally
       // only sees the last pair.
       rs.close();
       pStmt.close();

       pStmt = (OraclePreparedStatement)pConn.prepareStatement(
         "SELECT ENCRYPTED_FOUNDATION_PASSWORD FROM FND_USER WHERE USER_NAME=:1");
       pStmt.defineColumnType(1, Types.VARCHAR, 100);
       pStmt.setString(1, username);
       rs = pStmt.executeQuery();
       // The stored value is looked up for the guest user name. The whole guest "user/password"
       // string is passed as the first argument to decrypt below.
       if(rs.next())
         appspwd = rs.getString(1);
       else
         return null;

     }
     catch (SQLException e) {
       // SQL errors go onto the context's error stack instead of being thrown, so the caller only
       // sees null.
       _es.addMessage("FND","SQL_PLSQL_ERROR");
       _es.addToken("ERRNO",e.getErrorCode());
       _es.addToken("REASON",e.toString());
       _es.addToken("ROUTINE","ScriptRunner.get_appspwd");
       _es.addStackTrace(e);
       return null;
     }
     finally {
       try {
         if (null != rs)
           rs.close();
         if (null != pStmt)
           pStmt.close();
         // The connection is released on every path, including the early returns.
         _ctx.releaseJDBCConnection();
       }
       catch (SQLException ignore) {}
     }
     // Decrypt only after closing all resources.
     AolSecurity aolSec = new AolSecurity();
     String dPassword = aolSec.decrypt(guestUserPwd, appspwd);
     _appspwd = appsname + "/" + dPassword;
     return _appspwd;
   }
}
