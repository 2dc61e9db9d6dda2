/*
 * Maps an identity asserted earlier in the login chain to an application user, acting as a JAAS
 * login module. login takes SAML_SUBJECT_NAMEID from the shared state, and mapSAMLSubject resolves
 * it through searchOIDEBS to an FND_USER name. commit adds an LDAPPrincipal built by reflection
 * and an AppsPrincipal to the Subject, and abort and logout undo that. Connection settings and the
 * principal constructors are read once from the AppsLoginModule entry of the "oafm" configuration
 * and cached in static fields that all instances share.
 */
package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.lang.reflect.Constructor;
import java.security.Principal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import oracle.apps.fnd.ext.jaas.security.AppsPrincipal;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnection;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnectionFactory;
import oracle.jdbc.OracleCallableStatement;

public class AppsSAMLOIDHelper implements LoginModule {

	private Subject _subject;
	private CallbackHandler _callbackHandler;
	private Map _sharedState;
	private Map _options;
	private boolean _succeeded;
	private boolean _commitSucceeded;
	private Principal   _authUser;
	private Principal   _appsPrincipal;
	private String  _authUserDN;  
	private String appsUserName=null;	
	private static String connectionMode = null;
	private static String connectionRef = null;
	private static boolean isInit = false;
	private static int connectMode = -1;
	
	private static Constructor[] ct = null;
	
	private static final String VERIFY_IN_OID = 
	" DECLARE   "
	+"\tl_ldap dbms_ldap.session;  "
	+"\tdummy pls_integer;  "
	+"\tuserName varchar2(3000);  "
	+"\tluser_guid varchar2(100);   "
	+"\tluser_name FND_USER.USER_NAME%TYPE;   "
	+"\tcnt pls_integer;   "
	+"\tcursor c1 is        "
	+"select  user_name from fnd_user where user_guid = luser_guid        "
	+"and  to_char(start_date) <> to_char(to_date('1', 'j'))        "
	+"and  start_date<=sysdate and nvl(end_date,sysdate+1)>sysdate;  "
	+"BEGIN   "
	+"\tuserName := :1;  "
	+"\tl_ldap := fnd_ldap_util.c_get_oid_session(dummy);  "
	+"\tluser_guid:=fnd_ldap_util.get_guid_for_dn(userName);  "
	+"\tfnd_ldap_util.C_unbind(l_ldap,dummy);  "
	+"\topen c1;  "
	+"\tfetch c1 into luser_name;  "
	+"\tIf c1%NOTFOUND then  "
	+"\t luser_name := '';  "
	+"\tEnd If;  "
	+"\tclose c1;  "
	+"\t:2 := luser_name;"
	+"\t   EXCEPTION  WHEN OTHERS THEN     "
	+"fnd_ldap_util.c_unbind(l_ldap,dummy);     "
	+"raise;   "
	+"END; ";
	
	private static final String VERIFY_IN_EBS = 
	" DECLARE "
	+"\tuserName varchar2(3000);"
	+"\tluser_name FND_USER.USER_NAME%TYPE; "
	+"\tcursor c2 is"
	+"\tselect user_name from fnd_user where user_name=upper(userName) and nvl(end_date,sysdate+1)>Sysdate ; "
	+" BEGIN "
	+" userName := :1; "
	+"open c2; "
	+"fetch c2 into luser_name; "
	+"If c2%NOTFOUND then "
	+" luser_name := ''; "
	+"End If; "
	+"close c2; "
	+":2 := luser_name; "
	+" END;";

	public static final String RCS_ID = "$Header: AppsSAMLOIDHelper.java 120.0.12010000.9 2010/04/26 05:28:57 rroe noship $";

	public void initialize(Subject subject, CallbackHandler callbackHandler,
			Map sharedState, Map options) {
		_subject = subject;
		_callbackHandler = callbackHandler;
		_sharedState = sharedState;
		_options = options;
	}

    /**
     * Returns false without touching the database when the shared state is null or empty. A
     * missing name id is passed on as null and goes to the FND_USER lookup.
     */
    public boolean login()  throws LoginException {
            
		boolean	succ = false;
		String sname=null;
		Object osname=null;
		if (_sharedState!=null && _sharedState.size()>0){
			osname=_sharedState.get("SAML_SUBJECT_NAMEID");
			sname =osname==null?null:osname.toString();
				succ=mapSAMLSubject(sname,"cn");
		}
		return succ;	
	}
 
	public boolean commit()     throws LoginException
	{
		if (_succeeded == false) {
	    	return false;
	    }

		try{
			// The mapped user name, not a directory DN, is passed as the single constructor
			// argument; any failure here becomes a LoginException.
			_authUser  = (Principal)ct[0].newInstance(_authUserDN);
		}catch(Exception ex){
			throw new LoginException ("Error in AppsSAMLOIDHelper: Cannot locate LDAPPrincipal");
		}
					    
			_subject.getPrincipals().add(_authUser);

			// appsUserName is set during searchOIDEBS to the same value stored in _authUserDN, so
			// both principals carry the same name.
			if (appsUserName!=null && !_authUserDN.equals("")){
				_appsPrincipal = new AppsPrincipal(appsUserName);
				_subject.getPrincipals().add(_appsPrincipal);
			}
		
	    _commitSucceeded = true;
	    return _commitSucceeded;
	}
	 
	/**
	 * Only the committed case removes principals from the Subject; the other branches just clear
	 * the mapped name, since commit added nothing.
	 */
	public boolean abort()   throws LoginException  {
	    if (!_succeeded) {
	      cleanUp();
	      return false;
	    } 
	    else if (_succeeded && !_commitSucceeded) {
	      // login succeeded but overall authentication failed
	      _succeeded = false;
	      cleanUp();
	    } 
	    else {
	      // overall authentication succeeded and commit succeeded,
	      // but someone else's commit failed
	      logout();
	    }
	    return _succeeded;
	}

	private void cleanUp() {
	    
		_authUserDN=null;
	}
	 
	/**
	 * Removes the principals added by commit from the Subject and resets local state.
	 */
	public boolean  logout() throws LoginException
	{
		if (_authUser != null) {
			_subject.getPrincipals().remove(_authUser);
			_authUser = null;
		}
		if (_appsPrincipal != null) {
			_subject.getPrincipals().remove(_appsPrincipal);
			_appsPrincipal = null;
		}
    	_succeeded = false;
    	_commitSucceeded = false;
    	_authUserDN=null;
    	return true;
	}

	/**
	 * Returns the user name the block assigns to parameter 2, which is empty when no row matches;
	 * mapSAMLSubject treats null and "" alike as no match. The statement and connection are closed
	 * in every case, and any failure is printed and rethrown.
	 */
	private String searchOIDEBS(String userName,String mappingAttr)  throws Exception{
		appsUserName=null;
		OracleCallableStatement ocstmt = null;
		AppsConnection appsConnection = null;
		Connection conn = null;
		String mapQuery = null;
		try{
			appsConnection = getAppsConnection();
			conn = appsConnection.getConnection();
			appsUserName ="";
			// A DN is looked up by its GUID in OID, any other name directly in FND_USER
			if(userName!=null && (userName.toLowerCase().startsWith("dn") || userName.indexOf("=")>0))
				mapQuery=VERIFY_IN_OID;
			else
				mapQuery = VERIFY_IN_EBS;
			ocstmt = (OracleCallableStatement)conn.prepareCall(mapQuery);
			ocstmt.setString(1,userName);
			ocstmt.registerOutParameter(2,Types.VARCHAR, 100);
			ocstmt.execute();
			appsUserName=ocstmt.getString(2);
		}catch (Exception ex)
		{ ex.printStackTrace();
		throw ex;}
		finally
		{	
		try { ocstmt.close();} catch (Exception e) { e.printStackTrace();}
		try { conn.close(); } catch (Exception ex) { ex.printStackTrace();}

		}

		return appsUserName;

	}

	
    /**
     * _succeeded is reset first, so a failed attempt never leaves an earlier success standing. Any
     * lookup error becomes a FailedLoginException carrying only the subject name.
     */
    private boolean mapSAMLSubject(String name,String mappingAttr) throws LoginException
    {
		try{
			_succeeded = false;
			_authUserDN=searchOIDEBS(name,mappingAttr);
			if (_authUserDN!=null && !_authUserDN.equals("")){
				_succeeded = true;
			}
			
		}catch(Exception e) {
			String err = "Authentication failed for SAML token with subject "+name;
		    throw new FailedLoginException(err);
		}
		
		return _succeeded;
    }

private AppsConnection getAppsConnection()
		throws SQLException, LoginException
	{
			// Create a new AppsConnection

			synchronized (AppsSAMLOIDHelper.class) {
			// The class lock lets one caller read the configuration and fill the static fields;
			// later calls from any instance reuse the cached mode, reference and constructors.
			if (!isInit)
			{
				AppConfigurationEntry[] entry = Configuration.getConfiguration().getAppConfigurationEntry("oafm");

				// The loop leaves idx at the AppsLoginModule entry, whose options supply the
				// connection settings.
				int idx = 0;
				// Locate the AppsLoginModule and look up the connection parameters
				for (idx=0;idx<entry.length;idx++)
				{
					if ( "oracle.apps.fnd.ext.jaas.security.auth.login.AppsLoginModule".equals(entry[idx].getLoginModuleName()) )
						break; // Found the entry for AppsLoginModule
				}

				Map tmpOptions = entry[idx].getOptions();

				// Configurable options
				Iterator keyIter = tmpOptions.keySet().iterator();
				String key = null;
				while(keyIter.hasNext())
				{
					key = keyIter.next().toString();
					if ( key.equalsIgnoreCase("connectionMode") )
						this.connectionMode = tmpOptions.get(key).toString();
					else if ( key.equalsIgnoreCase("connectionReference") )
						this.connectionRef = tmpOptions.get(key).toString();
				}

				// 1 = DATASOURCE, 2 = CUSTOM, 3 = AOL
				if (this.connectionMode.equalsIgnoreCase("DATASOURCE"))
				{
					if (this.connectionRef == null)
						this.connectionRef = "APPS_DATASOURCE";
					// For example, connectionMode "datasource" with no connectionReference gives
					// mode 1 and reference APPS_DATASOURCE; an unrecognized mode leaves
					// connectMode at -1 for the factory.
					connectMode = 1;
				}
				else if (this.connectionMode.equalsIgnoreCase("CUSTOM"))
					connectMode = 2;
				else if (this.connectionMode.equalsIgnoreCase("AOL"))
					connectMode = 3;
				
				try{
					// isInit is set only after this step succeeds, so a failure here makes the
					// next call repeat the whole setup.
					Class ldapPrinCls = Class.forName("oracle.security.jazn.realm.LDAPPrincipal");
					ct = ldapPrinCls.getConstructors();
				}catch(Exception ex){
					throw new LoginException ("Error in AppsSAMLOIDHelper: Cannot locate LDAPPrincipal");
				}
				isInit = true;
			}
			}

			return new AppsConnectionFactory(connectMode, this.connectionRef).getAppsConnection();
	}

}
