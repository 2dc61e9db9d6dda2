/*
 * Checks a user name and password against LDAP by running an anonymous PL/SQL block that calls
 * FND_LDAP_WRAPPER.validate_login on the context's JDBC connection, and returns one of three int
 * codes. Before the database is reached, the APPS_SSO profile must be an SSO mode and both
 * credentials must be non-empty; otherwise an FND message is pushed onto ctx's error stack. A
 * database failure arrives as a SQLException, and its text is parsed into a message name for the
 * error stack. Statement-level logging goes through ctx's log.
 */
package oracle.apps.fnd.oid;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.apps.fnd.common.Log;

/**
 * A utility class for validating LDAP logins using FND_LDAP_WRAPPER.
 *
 */
public class LDAPOperations
{
    public static final String RCS_ID = "$Header: LDAPOperations.java 120.4 2008/01/07 15:03:54 bmasa ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid");

    private static String className = "oracle.apps.fnd.oid.LDAPOperations.";
    /**
     * Return codes of validateLdapLogin: LOGIN_INVALID for rejected or empty credentials,
     * LOGIN_ERROR when SSO is off or an LDAP error marker appears, LOGIN_VALID only when the block
     * returns Y.
     */
    public static final int LOGIN_INVALID = -1;
    public static final int LOGIN_ERROR = 0;
    public static final int LOGIN_VALID = 1;

    /**
     * True only when the APPS_SSO profile is exactly SSWA_SSO or SSO_SDK; a null profile gives
     * false, and any throwable from the profile store propagates.
     */
    private static boolean isSSOMode(AppsContext ctx)
    {
        String lsprof = null ; 
        boolean retVal = false ; 
        try {
            lsprof = ctx.getProfileStore().getProfile("APPS_SSO") ; 
            if(lsprof != null && (lsprof.equals("SSWA_SSO") || lsprof.equals("SSO_SDK"))){
                retVal = true ; 
            }
            return retVal ;
        } catch (Throwable e) {
            throw e ;     
        } 
    }
    /**
     * Writes msg only when statement-level logging is enabled; ctx.getLog() must be an AppsLog for
     * the casts to succeed.
     */
    private static void writeToLog(String moduleName , String msg , AppsContext ctx ){
        if(((AppsLog)ctx.getLog()).isEnabled(Log.STATEMENT))
            ((AppsLog)ctx.getLog()).write(moduleName, msg , Log.STATEMENT) ;
    }
    public static int validateLdapLogin(AppsContext ctx , String username , String password     ) {
        String methodName = className+"validateLdapLogin(AppsContext, String, String)";
        int returnVal = LOGIN_INVALID ; 
        String plsRetVal ="" ; 
        OracleConnection conn = null;
        OracleCallableStatement ocs = null ; 
        // A null context fails fast, since logging, profiles and the error stack all come from
        // ctx.
        if(ctx == null){
            throw new RuntimeException("Apps Context is null") ; 
        }
        // The SSO check runs before the credential check, so outside SSO mode even empty
        // credentials give LOGIN_ERROR.
        if(!isSSOMode(ctx)){
            writeToLog(methodName, "Not SSO Enabled " ,ctx );
            Message msg = new Message("FND", 
                                      "FND_SSO_OID_REG_ERROR");
            ctx.getErrorStack().addMessage(msg) ; 
            writeToLog(methodName, "END return :: "+LOGIN_ERROR , ctx ) ; 
            return LOGIN_ERROR ; 
        }
        if(username == null || password == null || username.equals("") || password.equals("") ){
            writeToLog(methodName, "username or pwd is null " ,ctx );
            Message msg = new Message("FND", 
                                      "FND_SSO_USER_PASSWD_EMPTY");
            ctx.getErrorStack().addMessage(msg) ; 
            writeToLog(methodName, "END return :: "+LOGIN_INVALID , ctx ) ; 
            return LOGIN_INVALID ; 
        }
        try {
            // The block binds :1 as the user name and :2 as the password and sets out parameter :3
            // to Y on success. A rejected login or any other error is raised as an application
            // error carrying the message text, which reaches Java as a SQLException.
            String sql =
            " DECLARE" + 
            "   l_result boolean;" +
            "  l_returnVal varchar2(1);" +
            "  l_username varchar2(100);" +
            "  l_unencrypted_password varchar2(100);" +
            "  l_reason varchar2(2000);" +
            "  invalid_password_exception exception;" +
            " BEGIN" +
            "   l_username := :1;" +
            "  l_unencrypted_password := :2;" +
            "  l_result := false;" +
            "  if(l_username IS NULL or l_unencrypted_password IS NULL)" +
            "    then" +
            "     fnd_message.set_name('FND', 'FND_SSO_USER_PASSWD_EMPTY');" +
            "    l_returnVal := 'N';" +
            "  else" +
            "     l_result := FND_LDAP_WRAPPER.validate_login(p_user_name => l_username," + 
            "                       p_password => l_unencrypted_password);" + 
            "    if(l_result)" +
            "      then" +
            "       l_returnVal := 'Y';" +
            "    else" +
            "       l_returnVal := 'N';" +
            "      l_reason := fnd_message.get_encoded();" +
            "      fnd_message.set_encoded(l_reason);" +
            "      raise invalid_password_exception;" +
            "    end if;" +
            "  end if;" +
            "  :3 := l_returnVal;" +
            " exception" +
            "   when invalid_password_exception then" +
            "       l_reason := fnd_message.get;" +
            "   raise_application_error(-20001, l_reason);" +
            "  when others then" +
            "       raise_application_error(-20001, sqlerrm);" +
            " END;";
            conn = (OracleConnection)ctx.getJDBCConnection() ;
            ocs =(OracleCallableStatement)conn.prepareCall(sql) ; 
            // The user name is upper-cased before binding; the password is passed unchanged.
            ocs.setString(1,username.toUpperCase());
            ocs.setString(2,password);
            ocs.registerOutParameter(3,java.sql.Types.VARCHAR,0,256);
            writeToLog(methodName, "Executing query: "+sql , ctx ) ; 
            ocs.execute() ;
            plsRetVal = ocs.getString(3) ;
            writeToLog(methodName, "Output from pls: "+plsRetVal , ctx ) ; 
            // A null or any value other than Y leaves LOGIN_INVALID.
            if(plsRetVal != null && plsRetVal.equals("Y"))
                returnVal = LOGIN_VALID ; 
        } catch (SQLException s) {
            // take the message name from the first line of the database error
            String errMsg = s.getMessage() ;
            writeToLog(methodName, "SQL EXception occurred "+errMsg , ctx ) ; 
            // Only the first line of the database error text is parsed.
            int lineEnd =  errMsg.indexOf("\n") ; 
            if(lineEnd != -1)
                errMsg = errMsg.substring(0,lineEnd) ;
            String errCode = String.valueOf(s.getErrorCode()) ;
            // Skips past the error code and the ": " after it. For example, with error code 20001
            // and first line "ORA-20001: FND: ABC", st is 4 + 5 + 2 = 11, line1 is "FND: ABC", and
            // the text after the first colon and its space gives ABC.
            int st = errMsg.indexOf(errCode)+errCode.length() + 2 ;
            String line1="Line 1"   ; 
            line1 = errMsg.substring(st) ; 
            writeToLog(methodName, "Line 1::"+line1+":::" , ctx ) ; 
            String message = "" ; 
            if(line1.indexOf(":") != -1)    
                message = line1.substring(line1.indexOf(":")+2) ;
            else
                message = line1 ;
            writeToLog(methodName, "Message name "+message , ctx ) ; 
            ErrorStack es = ctx.getErrorStack();
            es.addMessage("FND" , message);
            // The markers are searched in the full error text, not just the first line; either
            // marker gives LOGIN_ERROR, and any other database error gives LOGIN_INVALID.
            if(s.getMessage().indexOf("FND_SSO_UNEXP_ERROR") != -1 || s.getMessage().indexOf("DBMS_LDAP: PL/SQL") != -1 ){
                returnVal = LOGIN_ERROR ; 
            } else {
                returnVal = LOGIN_INVALID ; 
            }
        } finally {
            // Only the statement is closed here, and an exception from close is ignored so the
            // computed result is still returned.
            if(ocs != null){
                try {
                    ocs.close();
                } catch (SQLException e){ }
            }
        }
        writeToLog(methodName, "END return :: "+returnVal , ctx ) ; 
        return returnVal ; 
    }
    
}
