/*
 * Authenticates a user against the application database named by a DBC file, then answers role and
 * user queries from that database through an AppsContext. validate or impersonate builds the
 * context and a SessionManager: a String credential is checked with validateLogin, the
 * CREDENTIAL_IMPERSONATE marker only by finding an active user row. The outcome is kept in
 * mFndValidated, and getAllRoles, getRoles and getAllUsers throw ValidateException("Invalid
 * context") until a validation succeeds. getRoles(String) and isImpersonateMode also read mEnv, so
 * a validation call must come first. Each query borrows an extra JDBC connection from the context
 * and releases it in finally.
 */
package oracle.xdo.security;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.RespInfo;
import oracle.apps.fnd.security.SessionManager;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.EBSDataSource;

public class FndValidator extends DirectoryValidator implements ValidateService {

  /**
   * Property key for the DBC file location; DEFAULT_DBC_FILE is used when it is not set.
   */
  public static final String PROPERTY_FND_DBC = "xdo.xmlponline.fnd-dbc";
  public static final String DEFAULT_DBC_FILE = "fnd.doc";
  
  private String mDBC;
  private Hashtable mEnv;
  private AppsContext mAppsCtx;
  private SessionManager mSession;
  private String mUserId;
  /**
   * Reset to false at the start of every validate(Hashtable) and by close(), so a failed later
   * login also hides an earlier success from the getters and query methods.
   */
  private boolean mFndValidated = false;
  
  /**
   * Responsibilities of all users that are currently in their date ranges, with version W or 4.
   * Callers read the columns by position: 1 app id, 2 resp id, 3 key, 4 name, 5 description, 6
   * security group id. A user group id of -1 matches every group with id >= 0, so one assignment
   * can return several rows.
   */
  private static final String SQL_ALL_ROLES = 
    "SELECT " + 
    "R.APPLICATION_ID, " + 
    "R.RESPONSIBILITY_ID, " + 
    "RESPONSIBILITY_KEY, " + 
    "RESPONSIBILITY_NAME, " + 
    "R.DESCRIPTION, " + 
    "U.SECURITY_GROUP_ID, " + 
    "S.SECURITY_GROUP_KEY, " + 
    "R.VERSION " +  
    "FROM " + 
    "FND_RESPONSIBILITY_VL R, " + 
    "FND_USER_RESP_GROUPS U, " + 
    "FND_SECURITY_GROUPS S " + 
    "WHERE " + 
    "SYSDATE BETWEEN U.START_DATE AND " + 
    "NVL(U.END_DATE, SYSDATE) AND " + 
    "R.APPLICATION_ID = U.RESPONSIBILITY_APPLICATION_ID AND " + 
    "R.RESPONSIBILITY_ID = U.RESPONSIBILITY_ID AND " + 
    "R.VERSION IN ('W','4') AND " + 
    "SYSDATE BETWEEN R.START_DATE AND " + 
    "NVL(R.END_DATE, SYSDATE) AND " + 
    "U.SECURITY_GROUP_ID IN (-1, S.SECURITY_GROUP_ID) AND " + 
    "S.SECURITY_GROUP_ID >= 0 " + 
    "ORDER BY " + 
    "R.APPLICATION_ID"; 
  
  /**
   * Active users only; a null END_DATE counts as open-ended through NVL(END_DATE, SYSDATE).
   */
  private static final String SQL_ALL_USERS = 
    "SELECT " + 
    "USER_NAME, " + 
    "ENCRYPTED_USER_PASSWORD " + 
    "FROM " + 
    "FND_USER " + 
    "WHERE " + 
    "SYSDATE BETWEEN START_DATE AND " + 
    "NVL(END_DATE, SYSDATE)";

  /**
   * Compares names case-insensitively, so a caller may bind the name in any case.
   */
  private static final String SQL_SINGLE_USER = 
    "SELECT " + 
    "USER_NAME, "+ 
    "ENCRYPTED_USER_PASSWORD, "+ 
    "USER_ID "  + 
    "FROM " + 
    "FND_USER " + 
    "WHERE " + 
    "SYSDATE BETWEEN START_DATE AND " + 
    "NVL(END_DATE, SYSDATE) AND " + 
    "UPPER(USER_NAME) = UPPER(:1)";  

  /**
   * Matches USER_GUID exactly against the bound value.
   */
  private static final String SQL_SINGLE_USER_WITH_GUID = 
    "SELECT " + 
    "USER_NAME, "+ 
    "ENCRYPTED_USER_PASSWORD, "+ 
    "USER_ID "  + 
    "FROM " + 
    "FND_USER " + 
    "WHERE " + 
    "SYSDATE BETWEEN START_DATE AND " + 
    "NVL(END_DATE, SYSDATE) AND " + 
    "USER_GUID = :1";  

  /**
   * Same columns and filters as SQL_ALL_ROLES, restricted to one user. F.USER_NAME = :1 is an
   * exact comparison, so the bound name must already be in the stored case.
   */
  private static final String SQL_USER_ROLES =
    "SELECT " +
    "R.APPLICATION_ID, " +
    "R.RESPONSIBILITY_ID, " +
    "RESPONSIBILITY_KEY, " +
    "RESPONSIBILITY_NAME, " +
    "R.DESCRIPTION," +
    "U.SECURITY_GROUP_ID, " +
    "S.SECURITY_GROUP_KEY, " +
    "R.VERSION " +
    "FROM " +
    "FND_USER F, " +
    "FND_RESPONSIBILITY_VL R, " +
    "FND_USER_RESP_GROUPS U, " +
    "FND_SECURITY_GROUPS S " +
    "WHERE " +
    "F.USER_NAME = :1 AND F.USER_ID = U.USER_ID AND " +
    "SYSDATE BETWEEN F.START_DATE " +
    "AND NVL(F.END_DATE, SYSDATE) AND " +
    "SYSDATE BETWEEN U.START_DATE " +
    "AND NVL(U.END_DATE, SYSDATE) AND " +
    "R.APPLICATION_ID = U.RESPONSIBILITY_APPLICATION_ID AND " +
    "R.RESPONSIBILITY_ID = U.RESPONSIBILITY_ID AND " +
    "R.VERSION IN ('W','4') AND " +
    "SYSDATE BETWEEN R.START_DATE " +
    "AND NVL(R.END_DATE, SYSDATE) AND " +
    "U.SECURITY_GROUP_ID IN (-1, " +
    "S.SECURITY_GROUP_ID) AND " +
    "S.SECURITY_GROUP_ID >= 0 " +
    "ORDER BY " +
    "R.APPLICATION_ID";
            
  public FndValidator(Properties props) {
      // The super constructor loads the properties first, so loadProperties can read them.
      super(props);
      loadProperties();
      loadDefaultBuildinRoles();
  }

  /**
   * Load the configration infomation
   */
  private void loadProperties() {
    mDBC = getProperty(PROPERTY_FND_DBC, DEFAULT_DBC_FILE);
  }
  
  /**
   * Validate a user with fnd service  
   *
   * @param   username the user name
   * @param   password the password
   * @return  true for success
   * @throws  ValidateException
   */
  public boolean validate(String username, String password) throws ValidateException {
    return validateInternal(username, password);
  }

  /**
   * Validate a user with fnd service  
   *
   * @param   username the user name
   * @return  true for success
   * @throws  ValidateException
   */
  public boolean impersonate(String username) throws ValidateException {
    // Passes the CREDENTIAL_IMPERSONATE marker instead of a password, so validate(Hashtable) only
    // checks that the user exists.
    return validateInternal(username, CREDENTIAL_IMPERSONATE);
  }

  /**
   * @throws ValidateException
   */
  private boolean validateInternal(String username, Object password) throws ValidateException {
    // A new table replaces the previous one on each call. getRoles(String) and isImpersonateMode
    // read it later. The principal is upper-cased, so later name comparisons see the upper-case
    // form.
    mEnv = new Hashtable(10);
    mEnv.put(Context.PROVIDER_URL, mDBC);
    mEnv.put(Context.SECURITY_PRINCIPAL, username.toUpperCase());
    mEnv.put(Context.SECURITY_CREDENTIALS, password);
    return validate(mEnv);
  }
  
  /**
   * Validate a user with fnd service using the parameters in the Hashtable.
   *
   * @param   env parameters using for validation. 
   * Context.PROVIDER_URL Location of the dbc file.
   * Context.SECURITY_PRINCIPAL Target user name.
   * Context.SECURITY_CREDENTIALS password
   * @return  true for success
   * @throws  ValidateException
   */
  public boolean validate(Hashtable env) throws ValidateException { 
     
    mFndValidated = false;    
    try {   
          // 1.find the fnd location
          // 2.login to fnd service   
    	  String dbcLocation = (String)env.get(Context.PROVIDER_URL);    	              
    	  String dbcFileName = EBSDataSource.getInstance().getDBCFileName();	  
    	  // FND_SECURE is set to the DBC directory by removing the file name from the configured
    	  // location. For example, "/sec/a.dbc" with file name "a.dbc" gives "/sec/". This
    	  // JVM-wide property is set before the AppsContext is created.
    	  System.setProperty("FND_SECURE", dbcLocation.replace(dbcFileName,""));
    	  mAppsCtx = new AppsContext(dbcFileName);
    	  
          mSession = mAppsCtx.getSessionManager();   
          
          if (mSession != null) {
              Object credential =  env.get(Context.SECURITY_CREDENTIALS);            
              // The type of the credential chooses the mode. A credential that is neither a String
              // nor the Integer marker leaves mFndValidated false.
              if (credential instanceof String)
                  mFndValidated = mSession.validateLogin((String)env.get(Context.SECURITY_PRINCIPAL), (String)env.get(Context.SECURITY_CREDENTIALS));
              else if (credential instanceof Integer && CREDENTIAL_IMPERSONATE.equals(credential))
                  mFndValidated = (getSingleUser((String)env.get(Context.SECURITY_PRINCIPAL)) != null)? true : false;
              
              if(mFndValidated) {
                  // On the impersonation path getSingleUser has already set mUserId; this call
                  // replaces it with the session's value.
                  mUserId = mSession.getUserId((String)env.get(Context.SECURITY_PRINCIPAL));
              }
              
          }
    }
    catch (Exception e) { 
      // Every failure, including a ValidateException from getSingleUser, is logged here and shows
      // up only as a false result.
      Logger.log(e, Logger.ERROR); 
    } 
  
    return mFndValidated;
  } 
  
  public Vector getAllRoles() throws ValidateException {
       
    if(!mFndValidated) 
      throw new ValidateException("Invalid context");
    
    Connection conn = null;           
    Vector roles = new Vector();

    try {             
        conn = mAppsCtx.getExtraJDBCConnection(mAppsCtx, mAppsCtx.getSessionId());
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery(SQL_ALL_ROLES); 

        while(rset.next()){         
            XdoSARole role = new XdoSARole(rset.getString(3), rset.getString(4), rset.getString(5), 0);//KEY, NAME, DESCRIPTION
            
            // Rows that build an equal XdoSARole are skipped, which collapses the repeats caused
            // by the security-group join.
            if(!roles.contains(role)) {                
                roles.addElement(role);
            }
        }
        rset.close();
        stmt.close();
        
        // The built-in roles are appended after the database roles, unsorted.
        addBuiltinRoles(roles, getBuiltinRoles());      

    } catch (SQLException e) {
      throw new ValidateException(e.getMessage());
    } 
    finally {
        if(conn!=null) {  
          try {
            mAppsCtx.releaseExtraJDBCConnection(conn);
          }
          catch(Exception e) {
          } 
        }
        conn = null;
    }
    return roles;
  }
  
  private boolean isImpersonateMode() {
	  Object credential = mEnv.get(Context.SECURITY_CREDENTIALS);		  	
	  // True only when the credential is an Integer equal to CREDENTIAL_IMPERSONATE. A null
	  // credential or one of any other type gives false.
	  return (credential  == null || !(credential instanceof Integer))? false : CREDENTIAL_IMPERSONATE.equals(credential);
  }
  public Vector getRoles(String name) throws ValidateException {	 
	  
	  // A name equal, ignoring case, to the validated principal goes to getRoles(), which uses the
	  // session's responsibilities. Any other name is queried directly. name must be non-null
	  // here.
	  if(name.equalsIgnoreCase((String)mEnv.get(Context.SECURITY_PRINCIPAL)))
	    return getRoles();
	  else
		return getRolesInternal(name);
  }
  
  private Vector getRolesInternal(String name) {
	    if(!mFndValidated) 
	      throw new ValidateException("Invalid context");
	    
	    if(name == null) {
	      // A null name yields an empty list without touching the database.
	      return new Vector(0);
	    }
	    
	    Connection conn = null;           
	    Vector roles = new Vector(100);
	    
	    try {             
	        conn = mAppsCtx.getExtraJDBCConnection(mAppsCtx, mAppsCtx.getSessionId());     
	        PreparedStatement stmt = conn.prepareStatement(SQL_USER_ROLES);
	        
	        // The name is trimmed and upper-cased because SQL_USER_ROLES compares it exactly.
	        stmt.setString(1, name.trim().toUpperCase());
	        ResultSet rset = stmt.executeQuery(); 

	        while(rset.next()){ 
	        	
	            XdoSARole role = new XdoSARole(rset.getString(3), rset.getString(4), rset.getString(5), 0);//KEY, NAME, DESCRIPTION            
	            if(!roles.contains(role)) {  
	            	
	            	// Ids default to -1. If parsing fails partway, the ids already parsed keep
	            	// their values and the role is still added.
	            	int appId = -1, respId = -1, secId = -1;
	            	try {
	            		appId = Integer.parseInt(rset.getString(1));
	            		respId = Integer.parseInt(rset.getString(2));
	            		secId = Integer.parseInt(rset.getString(6));
	            	}
	            	catch(Exception ex) {
	            		Logger.log(this, ex, Logger.ERROR);
	            	}
	            	role.setProperty("EBS_RESP_APP_ID", appId);
	            	role.setProperty("EBS_RESP_ID", respId);
	            	role.setProperty("EBS_SECURITY_GROUP_ID", secId);                
	                roles.addElement(role);
	            }
	        }
	        rset.close();
	        stmt.close();
	        
	        addBuiltinRoles(roles, getBuiltinRoles());
	    } catch (SQLException e) {
	      throw new ValidateException(e.getMessage());
	    } 
	    finally {
	        if(conn!=null) {  
	          try {
	            mAppsCtx.releaseExtraJDBCConnection(conn);
	          }
	          catch(Exception e) {
	          } 
	        }
	        conn = null;
	    }
	    return roles;
	  }
  
  /**
   * @return      Vector
   * @exception   ValidateException 
   */  
  public Vector<XdoSARole> getRoles() throws ValidateException {
	  
	if(!mFndValidated) 
	      throw new ValidateException("Invalid context");
	
	// An impersonated login has no session responsibilities, so the roles come from SQL_USER_ROLES
	// instead.
	if (isImpersonateMode()) {
		return getRolesInternal((String)mEnv.get(Context.SECURITY_PRINCIPAL));
	}

	  
	Vector<XdoSARole> roles = null, finalroles = null;	
	if (mSession != null) {
		// Builds one role per responsibility of the logged-in session, with an empty description
		// and the same EBS_* id properties as getRolesInternal.
		RespInfo[] respInfo = mSession.getResponsibilities();
		if (respInfo != null) {			
			int l = respInfo.length;
			roles = new Vector<XdoSARole>(l + 20);
		    for (int i=0;i<l;i++) {
		    	XdoSARole role = new XdoSARole(respInfo[i].getRespKey(), respInfo[i].getRespName(), "",0);
		    	
		    	role.setProperty("EBS_RESP_ID", respInfo[i].getRespId()); 
		    	role.setProperty("EBS_RESP_APP_ID", respInfo[i].getAppId());            	
		    	role.setProperty("EBS_SECURITY_GROUP_ID", respInfo[i].getSecurityGroupId()); 

		    	roles.addElement(role);
		    }
		    // Sorts by XdoSARole's natural ordering. The built-in roles are included in the
		    // sorted list.
		    addBuiltinRoles(roles, getBuiltinRoles());
		    XdoSARole[] result = roles.toArray(new XdoSARole[]{});
		    Arrays.sort(result);
		    finalroles = new Vector<XdoSARole>(result.length);
		    for(int j = 0; j < result.length; j++) {
			    finalroles.add(result[j]);
		    }			
			return finalroles;			
		}
		else {
			// When the session has no responsibilities, the result holds only the built-in roles.
			// When mSession is null, the result is empty.
			finalroles = new Vector<XdoSARole>(0);	
			addBuiltinRoles(finalroles, getBuiltinRoles());   				
		}
	}
	else
		finalroles = new Vector<XdoSARole>(0);	
	
	return finalroles;
  }
  
  /**
   * The admin credentials are not used; the result depends only on the current validated context.
   */
  public Vector getAllRoles(String adminuser, String adminpassword) throws ValidateException {
      return getAllRoles();
  }
   
  public Vector getRoles(String adminuser, String adminpassword, String username) throws ValidateException{
      return getRoles(username);
  }
  
  public Vector getAllUsers() throws ValidateException {
           
    if(!mFndValidated) 
      throw new ValidateException("Invalid context");
    
    Connection conn = null;        
    Vector users = new Vector(1000);

    try {             
        conn = mAppsCtx.getExtraJDBCConnection(mAppsCtx, mAppsCtx.getSessionId());        
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery(SQL_ALL_USERS); 

        while(rset.next()){ 
          XdoSAUser user = new XdoSAUser(rset.getString(1), rset.getString(2));          
          
          // Drops users equal to one already collected.
          if(!users.contains(user)) { 
            users.addElement(user);           
        } 
        }
        rset.close();
        stmt.close();
    } catch (SQLException e) {
      throw new ValidateException(e.getMessage());
    } 
    finally {
        if(conn!=null) {  
          try {
            mAppsCtx.releaseExtraJDBCConnection(conn);
          }
          catch(Exception e) {
          } 
        }
        conn = null;
    }
    return users;
  }
  
  public Vector getAllUsers(String adminuser, String adminpassword) throws ValidateException {
      return getAllUsers();
  }
  
  /**
   * Works without a prior validation: if no AppsContext exists yet, one is built from mDBC with
   * the same FND_SECURE step as validate. mFndValidated is neither checked nor changed. Returns
   * null when no active user has the GUID.
   */
  public String getUsername(String userGUID){
	Connection conn = null;    	
	String username = null;
		
    try {           
        if(mAppsCtx==null) {        	
            String dbcLocation = mDBC;    	              
        	String dbcFileName = EBSDataSource.getInstance().getDBCFileName();	  
        	System.setProperty("FND_SECURE", dbcLocation.replace(dbcFileName,""));
	        mAppsCtx = new AppsContext(dbcFileName);
        }
            
        conn = mAppsCtx.getExtraJDBCConnection(mAppsCtx, mAppsCtx.getSessionId());
        PreparedStatement stmt = conn.prepareStatement(SQL_SINGLE_USER_WITH_GUID);
        
        // userGUID must be non-null; only surrounding blanks are removed before the exact match.
        stmt.setString(1, userGUID.trim());
                
        ResultSet rset = stmt.executeQuery();             
        if(rset.next()){ 
        	username = rset.getString(1);
        }
        rset.close();
        stmt.close(); 
        
    } catch (SQLException e) {
      throw new ValidateException(e.getMessage());
    } 
    finally {
        if(conn!=null) {  

          try {
            mAppsCtx.releaseExtraJDBCConnection(conn);
          }
          catch(Exception e) {
          }   
        }
        conn = null;
    }	  
	return username;
  }
  
  /**
   * Returns null when no active user matches. As a side effect it stores the matched USER_ID in
   * mUserId. SQLException is rethrown as ValidateException.
   */
  private XdoSAUser getSingleUser(String username) throws ValidateException {
    Connection conn = null;    
    XdoSAUser user = null;

    try {      
        conn = mAppsCtx.getExtraJDBCConnection(mAppsCtx, mAppsCtx.getSessionId());        
        PreparedStatement stmt = conn.prepareStatement(SQL_SINGLE_USER);
        
        // Only trimmed, since SQL_SINGLE_USER upper-cases both sides of the comparison.
        stmt.setString(1, username.trim());
                
        ResultSet rset = stmt.executeQuery();             
        if(rset.next()){ 
        	user = new XdoSAUser(rset.getString(1), rset.getString(2));
        	mUserId = rset.getString(3);
        }
        rset.close();
        stmt.close(); 
            
    } catch (SQLException e) {
      throw new ValidateException(e.getMessage());
    } 
    finally {
        if(conn!=null) {           

          try {
            mAppsCtx.releaseExtraJDBCConnection(conn);
          }
          catch(Exception e) {
          }  
        }
        conn = null;
    }
    return user;
  }
  
  public void close() throws ValidateException{
    try {
	  // Once the flag is cleared, the query methods throw and the getters return null until the
	  // next successful validation.
	  mFndValidated = false;
      if(mAppsCtx!=null) {
      }
    } catch (Exception e) {
      throw new ValidateException(e.getMessage());
    }    
  }
  
  /**
   * Return the AppsContext if success in login
   * @return the AppsContext    
   */
  public AppsContext getAppsContext() {
      // Null unless the last validation succeeded, even if a context was built.
      if(mFndValidated) 
        return mAppsCtx;
      
      return null;
  }
  
  /**
   * Return the UserId if success in login
   * @return the UserId    
   */  
  public String getUserId() {
      // Null unless the last validation succeeded.
      if(mFndValidated) 
        return mUserId;
      
      return null;
  }
  
  public boolean isValidated() {
      return mFndValidated;
  }
}
