/*
 * Exposes user and role provisioning, role-membership checks, session login and logout, and object
 * permission checks as service methods, each a thin wrapper that authenticates and then hands off
 * to one of two delegates. Provisioning calls turn the admin credentials into a
 * ProvisioningSession through impl.initSession, then pass that session to the matching
 * impl.execute* method. Entitlement checks turn the caller's own credentials into a ServerSession
 * through reportSvc_impl.initSession, reject a null session with AccessDeniedException, and then
 * ask impl about that session. login and impersonate get a session token from the Repository,
 * while logout and checkObjectPermissionsInSession turn such a token back into a ServerSession
 * through reportSvc_impl.validateSession. The only state is the two delegates built in the
 * constructor, so calls need no particular order.
 */
package oracle.xdo.webservice.v2;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.ProvisioningSession;
import oracle.xdo.server.Repository;
import oracle.xdo.server.RepositoryFactory;
import oracle.xdo.server.ServerSession;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.ConnectException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;

public class SecurityService {
  
  /**
   * Delegate for provisioning sessions and their operations, role entitlement answers, object
   * permission checks, BIEE session setup and object security XML.
   */
  private SecurityServiceImpl impl = null;
  /**
   * Delegate for authenticating a user into a ServerSession, validating a session token and the
   * NTLM login path.
   */
  private PublicReportServiceImpl reportSvc_impl = null;
  
  
  /*==========================================
  *    constructor
  *
  *==========================================
  */

  public SecurityService() {
    
    // Both delegates are created here and never reassigned, so every method below uses them
    // without a null check.
    reportSvc_impl = new PublicReportServiceImpl();
    impl = new SecurityServiceImpl();
  }
  
  
  //************************************************************************************************************************************************************************
  // User/role creatation/management service methods
  //************************************************************************************************************************************************************************
  
  /*==========================================
  *    createRole(String roleName, String description, String adminUser, String adminPassword)
  *
  *==========================================
  */
  public boolean createRole(String roleName, String description, String adminUser, String adminPassword) 
      throws OperationFailedException, AccessDeniedException, InvalidParametersException{
    Logger.log("SecurityService::createRole Service BEGIN", Logger.STATEMENT );
    // The admin credentials are authenticated before anything else, so if initSession throws, no
    // role is created and the exception reaches the caller unchanged.
    ProvisioningSession sess = impl.initSession(adminUser,adminPassword);
    // The boolean result comes straight from executeCreateRole; this method adds no checks of its
    // own on roleName or description.
    return impl.executeCreateRole(roleName,description,sess);
  }

  /*==========================================
  *    updateRole(String currentRoleName, String newDescription, String adminUser, String adminPassword)
  *
  *==========================================
  */
  public boolean updateRole(String currentRoleName, String newDescription, String adminUser, String adminPassword) 
      throws OperationFailedException, AccessDeniedException, InvalidParametersException{
    Logger.log("SecurityService::createRole Service BEGIN", Logger.STATEMENT );
    // Only the description is passed on with the current role name; a role cannot be renamed
    // through this call.
    ProvisioningSession sess = impl.initSession(adminUser,adminPassword);
    return impl.executeUpdateRole(currentRoleName,newDescription,sess);
  }
  
  
  /**
   * Authenticates the admin, then deletes the role named roleName through executeDeleteRole,
   * returning its boolean result; it has the same admin-first order as createRole.
   */
  public boolean deleteRole(String roleName, String adminUser, String adminPassword) 
      throws OperationFailedException, AccessDeniedException, InvalidParametersException{
    Logger.log("SecurityService::createRole Service BEGIN", Logger.STATEMENT );
    ProvisioningSession sess = impl.initSession(adminUser,adminPassword);
    return impl.executeDeleteRole(roleName,sess);
  }  
  
  
  /*==========================================
  *    createUser(String userName, String password, String adminUser, String adminPassword)
  *
  *==========================================
  */ 
  public boolean createUser(String userName, String password, String adminUser, String adminPassword)
    throws OperationFailedException, AccessDeniedException, InvalidParametersException{
      
      Logger.log("SecurityService::createUser Service BEGIN", Logger.STATEMENT );
      // Admin authentication runs first, so an invalid admin login ends the call before the new
      // user's name or password is looked at.
      ProvisioningSession sess = impl.initSession(adminUser,adminPassword);
      // The new user's password is handed to the delegate exactly as received.
      return impl.executeCreateUser(userName,password,sess);
  }
  
  
  /*==========================================
  *    updateUser(String currentUsername, String newPassword, String adminUser, String adminPassword)
  *
  *==========================================
  */
  public boolean updateUser(String currentUsername, String newPassword, String adminUser, String adminPassword) 
      throws OperationFailedException, AccessDeniedException, InvalidParametersException{
    Logger.log("SecurityService::updateUser Service BEGIN", Logger.STATEMENT );
    ProvisioningSession sess = impl.initSession(adminUser,adminPassword);
    // currentUsername identifies the user to change; only the password is replaced, using the same
    // admin-first order as the other provisioning calls.
    return impl.executeUpdateUser(currentUsername,newPassword,sess);
  }  
  
  
  /*==========================================
  *    deleteUser(String userName, String adminUser, String adminPassword)
  *
  *==========================================
  */  
  public boolean deleteUser(String userName, String adminUser, String adminPassword) 
      throws OperationFailedException, AccessDeniedException, InvalidParametersException{
    Logger.log("SecurityService::updateUser Service BEGIN", Logger.STATEMENT );
    // Same admin authentication step, so a user can only be deleted with working admin
    // credentials.
    ProvisioningSession sess = impl.initSession(adminUser,adminPassword);
    return impl.executeDeleteUser(userName,sess);
  }   
  
  /*==========================================
  *    isUserExists(String userName, String adminUser, String adminPassword)
  *
  *==========================================
  */   
  public boolean isUserExists(String userName, String adminUser, String adminPassword) 
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("SecurityService::isUserExists Service BEGIN", Logger.STATEMENT );
    // Because admin authentication comes first, a caller with bad admin credentials gets an
    // exception rather than a false answer about the user.
    ProvisioningSession sess = impl.initSession(adminUser,adminPassword);
    return impl.executeIsUserExists(userName, sess);
  }


  /*==========================================
  *    assignRolesToUser(String userName, String[] roleNames, String adminUser, String adminPassword)
  *
  *==========================================
  */  
  public String[] assignRolesToUser(String userName, String[] roleNames, String adminUser, String adminPassword) 
      throws AccessDeniedException, OperationFailedException, InvalidParametersException{
    Logger.log("SecurityService::assignRolesToUser Service BEGIN", Logger.STATEMENT );
    ProvisioningSession sess = impl.initSession(adminUser,adminPassword);
    // The returned String array is whatever executeAssignRolesToUser reports; this method neither
    // filters nor checks roleNames.
    return impl.executeAssignRolesToUser(userName, roleNames, sess);
  } 
  

 /*==========================================
 *    removeRolesFromUser(String userName, String[] roleNames, String adminUser, String adminPassword)
 *
 *==========================================
 */  
 public String[] removeRolesFromUser(String userName, String[] roleNames, String adminUser, String adminPassword) 
     throws AccessDeniedException, OperationFailedException, InvalidParametersException{
   Logger.log("SecurityService::assignRolesToUser Service BEGIN", Logger.STATEMENT );
   ProvisioningSession sess = impl.initSession(adminUser,adminPassword);
   // Mirrors assignRolesToUser with the same session and argument order, but hands off to the
   // removal operation.
   return impl.executeRemoveRolesFromUser(userName, roleNames, sess);
 } 
  
  //************************************************************************************************************************************************************************
  // End ==> User/role creatation/management service methods
  //************************************************************************************************************************************************************************ 
  
  
  
  //************************************************************************************************************************************************************************
  // User Entitlement checking service methods
  //************************************************************************************************************************************************************************
  
  /*==========================================
  *    isAdmin(String userID, String password)
  *
  *==========================================
  */
  public boolean isAdmin(String userID, String password) 
    	throws AccessDeniedException{
    	
    	// The isEnabled check skips the logging call entirely when STATEMENT logging is off.
    	if( Logger.isEnabled(Logger.STATEMENT) )
    		Logger.log( "SecurityService::isAdmin Begin", Logger.STATEMENT );
    		
    	// Unlike the provisioning methods, this authenticates the user being asked about through
    	// reportSvc_impl rather than an admin through impl, so a user can only query their own
    	// role. Failure can come either as a thrown AccessDeniedException or as a null session;
    	// both end as AccessDeniedException for the caller.
    	ServerSession sess = reportSvc_impl.initSession( userID, password );
    	if( sess == null )
    	  throw new AccessDeniedException("SecurityService::isAdmin Failure: due to invalid user authentication for use ["+userID+"]");
    	else{
    	  // A session that exists is not proof of admin rights; the answer comes from impl.isAdmin
    	  // for that session, and a valid non-admin user gets false.
    	  return impl.isAdmin(sess);
    	}
    }	  
  
  /*==========================================
  *   isReportDeveloper(String userID, String password)
  *
  *==========================================
  */
  public boolean isReportDeveloper( String userID, String password )
  	throws AccessDeniedException{
  	
  	if( Logger.isEnabled(Logger.STATEMENT) )
  		Logger.log( "SecurityService::isReportDeveloper Begin", Logger.STATEMENT );
  		
   	// Same authentication pattern as isAdmin: the user's own credentials, with a null session
   	// turned into AccessDeniedException naming the userID.
   	ServerSession sess = reportSvc_impl.initSession( userID, password );
   	if( sess == null )
   	  throw new AccessDeniedException("SecurityService::isReportDeveloper Failure: due to invalid user authentication for use ["+userID+"]");
   	else{
  	  // Only reached with a non-null session; the role decision belongs entirely to impl.
  	  return impl.isReportDeveloper(sess);
   	}
  }		  
	
	/*==========================================
	*   isDataModelDeveloper(String userID, String password)
	*
	*==========================================
	*/
	public boolean isDataModelDeveloper( String userID, String password )
		throws AccessDeniedException{
		
		if( Logger.isEnabled(Logger.STATEMENT) )
			Logger.log( "SecurityService::isDataModelDeveloper Begin", Logger.STATEMENT );
			
    // Authenticates with the caller's own credentials as isAdmin does; an invalid login never
    // yields false, it always throws.
    ServerSession sess = reportSvc_impl.initSession( userID, password );
    if( sess == null )
      throw new AccessDeniedException("SecurityService::isDataModelDeveloper Failure: due to invalid user authentication for use ["+userID+"]");
    else{
      // The result reflects only the session passed in, so a valid user without this role gets
      // false rather than an exception.
      return impl.isDataModelDeveloper(sess);
    }
	}		  

	
	/*==========================================
	*   isScheduler(String userID, String password)
	*
	*==========================================
	*/
	public boolean isScheduler( String userID, String password )
		throws AccessDeniedException{
		
		if( Logger.isEnabled(Logger.STATEMENT) )
			Logger.log( "SecurityService::isScheduler Begin", Logger.STATEMENT );
			
    // Same user-credential authentication and null-session rejection as the other role checks in
    // this group.
    ServerSession sess = reportSvc_impl.initSession( userID, password );
    if( sess == null )
      throw new AccessDeniedException("SecurityService::isScheduler Failure: due to invalid user authentication for use ["+userID+"]");
    else{
      // impl answers from the authenticated session alone; no other input is consulted.
      return impl.isScheduler(sess);
    }
	}	
	
	/*==========================================
	*   isOnlineAnalyzer(String userID, String password)
	*
	*==========================================
	*/
	public boolean isOnlineAnalyzer( String userID, String password )
		throws AccessDeniedException{
		
		if( Logger.isEnabled(Logger.STATEMENT) )
			Logger.log( "SecurityService::isOnlineAnalyzer Begin", Logger.STATEMENT );
			
    // Same authentication pattern; only a non-null session goes on to impl.
    ServerSession sess = reportSvc_impl.initSession( userID, password );
    if( sess == null )
      throw new AccessDeniedException("SecurityService::isOnlineAnalyzer Failure: due to invalid user authentication for use ["+userID+"]");
    else{
      return impl.isOnlineAnalyzer(sess);
    }
	}	
	
	/*==========================================
	*   isExcelAnalyzer(String userID, String password)
	*
	*==========================================
	*/
	public boolean isExcelAnalyzer( String userID, String password )
		throws AccessDeniedException{
		
		if( Logger.isEnabled(Logger.STATEMENT) )
			Logger.log( "SecurityService::isExcelAnalyzer Begin", Logger.STATEMENT );
			
		// Same authentication pattern as isAdmin; the method declares only AccessDeniedException,
		// so authentication failures reach the caller only as that type.
		ServerSession sess = reportSvc_impl.initSession( userID, password );
		if( sess == null )
		  throw new AccessDeniedException("SecurityService::isExcelAnalyzer Failure: due to invalid user authentication for use ["+userID+"]");
		else{
		  // Last of the role checks; like the others it returns impl's answer unchanged.
		  return impl.isExcelAnalyzer(sess);
		}
	}		
	
	
	//************************************************************************************************************************************************************************
  // End ==> User Entitlement checking service methods
  //************************************************************************************************************************************************************************
  
	
	
	
	//************************************************************************************************************************************************************************
  // BIEE Security Model support methods
  //************************************************************************************************************************************************************************	
	
	/*==========================================
	*   notifyBIEEPreferencesUpdatedWithString( String bieeSessionID, String userPrefesXML)
	*
	*==========================================
	*/
	public boolean notifyBIEEPreferencesUpdatedWithString( String bieeSessionID, String userPrefesXML)
			throws AccessDeniedException, OperationFailedException, InvalidParametersException, ConnectException{
		
		Logger.log("SecurityService::assignRolesToUser Service BEGIN", Logger.STATEMENT );
		// The preference XML travels with the session id into initBIEESession; whether a session
		// can be built decides the result.
		ProvisioningSession sess = impl.initBIEESession(bieeSessionID,userPrefesXML);
		// A non-null session maps to true and a null one to false; failures thrown inside
		// initBIEESession are not caught here and reach the caller as the declared exceptions.
		if( sess != null )
		  return true;
		else
		  return false;
	}
	
  /*==========================================
  *   notifyBIEEPreferencesUpdated( String bieeSessionID)
  *
  *==========================================
  */
  public boolean notifyBIEEPreferencesUpdated( String bieeSessionID)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException{
    
    Logger.log("SecurityService::assignRolesToUser Service BEGIN", Logger.STATEMENT );
    // Variant without preference XML; it maps a null or non-null session to false or true in the
    // same way as the string variant.
    ProvisioningSession sess = impl.initBIEESession(bieeSessionID);
    if( sess != null )
       return true;
    else
       return false;
  }	
  
  /*==========================================
  *   getSecurityModel()
  *
  *==========================================
  */
  public String getSecurityModel(){
  	
  	// The model comes from the global SECURITY_MODEL property on every call, so a change to that
  	// property shows up on the next call without restarting.
  	String securityModel = GlobalContext.getProperty("SECURITY_MODEL");
  	// Both a missing property and an empty string fall back to the default, while any other value
  	// is returned unchanged, case included.
  	if(securityModel == null || securityModel.equals("")){
  		securityModel = "XDO";
  	}
  	
  	return securityModel;
  }	
  
  
  /*==========================================
  *   getBIPHTTPSessionInterval()
  *
  *==========================================
  */  
   public int getBIPHTTPSessionInterval(){
   	
   	Logger.log("SecurityService::getBIPHTTPSessionInterval Service BEGIN", Logger.STATEMENT );
   	// The interval is read from the handler returned by SecurityHandler.getHandler, not from this
   	// class or its delegates.
   	SecurityHandler handler = SecurityHandler.getHandler();
   	return handler.getHTTPSessionInterval();
   }
   
  //************************************************************************************************************************************************************************
  // End ==> BIEE Security Model support methods
  //************************************************************************************************************************************************************************
   
   
  //************************************************************************************************************************************************************************
   // BIP Session creation service methods
  //************************************************************************************************************************************************************************   
  /*==========================================
  *   login(String userID, String password)
  *
  *==========================================
  */
  public String login(String userID, String password) 
    throws AccessDeniedException{
  	
    // Stays null unless a session is produced, and a null token is what triggers the failure
    // below.
    String bipToken = null;
    
    // An empty or null userID is rejected before logging, timing or any repository access.
    if(userID == null || userID.equals(""))
      throw new AccessDeniedException("SecurityService::login Failure: due to empty userID");
    
    Logger.log("SecurityService::login Service BEGIN", Logger.STATEMENT );
    
    // The start time is used only to log the elapsed milliseconds after a successful login.
    Long startTm = System.currentTimeMillis();
    ServerSession sess = null;
    
    // A null repository is tolerated: sess then stays null, bipToken stays null, and the call
    // fails with AccessDeniedException below.
    Repository repository = RepositoryFactory.getInstance().getRepository();  
    
    try{
      // Because && binds tighter than ||, the test below reads as (password non-empty) OR
      // (USE_NTLM is not "true", case ignored). Password "x" always goes to the password login; an
      // empty password with USE_NTLM unset still goes to the password login; an empty password
      // with USE_NTLM "TRUE" takes the NTLM path using userID alone.
      if(repository != null){
        // without a password the user is authenticated through NTLM, when it is enabled
        if(password != null && !password.equals("") || !"true".equalsIgnoreCase(GlobalContext.getProperty("USE_NTLM")))
          sess = repository.loginWithSessionToken(userID, password);
        else
          sess = reportSvc_impl.authenticateNTLMUserWithSessionToken(userID);
      }
      // A missing session gives a null token instead of a NullPointerException, leaving the check
      // below to report the failure.
      bipToken = sess!=null?sess.getSessionToken():null;
    }catch(SecurityException se){
      // Only SecurityException is converted, and it is kept inside the new AccessDeniedException;
      // other runtime exceptions pass through unchanged.
      throw new AccessDeniedException(se);
    }   
    
    // A null token and an empty token are both treated as a failed login; the message names the
    // user.
    if(bipToken == null || bipToken.equals(""))
      throw new AccessDeniedException("SecurityService::login failed for user ["+userID+"]");
    else{
      Long endTm = System.currentTimeMillis();
      Long elapseTm = endTm - startTm;
      // Elapsed time is in milliseconds, for example a start of 1000 and an end of 1250 logs 250.
      Logger.log("SecurityService::login for user ["+userID+"] END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT );  
    }
    return bipToken;
  }


  /*==========================================
  *   impersonate(String adminUsername, String adminPassword, String username)
  *
  *==========================================
  */
  public String impersonate(String adminUsername, String adminPassword, String username) 
    throws AccessDeniedException{
  	
    // As in login, a null token after the try block means failure.
    String bipToken = null;
    
    Logger.log("SecurityService::impersonate Service BEGIN", Logger.STATEMENT );
    
    Long startTm = System.currentTimeMillis();
    ServerSession sess = null;
    
    Repository repository = RepositoryFactory.getInstance().getRepository();  
    
    try{
      // isAdmin runs only when the repository exists, because && short-circuits. If the admin
      // credentials are invalid, isAdmin throws AccessDeniedException, which is not caught here.
      // If they are valid but not an admin's, sess stays null and the call fails at the token
      // check.
      if(repository != null && isAdmin(adminUsername, adminPassword)){
        // The admin password is passed to the repository a second time, along with the user to
        // impersonate.
        sess = repository.impersonateWithSessionToken(adminUsername,adminPassword,username);
      }
      bipToken =  sess!=null?sess.getSessionToken():null;
    }catch(SecurityException se){
      // Only the repository's SecurityException is wrapped here; AccessDeniedException from
      // isAdmin already has the declared type and passes straight through.
      throw new AccessDeniedException(se);
    }   
    
    // The failure message names the impersonated user, not the admin.
    if(bipToken == null || bipToken.equals(""))
      throw new AccessDeniedException("SecurityService::impersonate failed for user ["+username+"]");
    else{
      Long endTm = System.currentTimeMillis();
      Long elapseTm = endTm - startTm;
      // Timing covers the isAdmin check as well as the repository call, because startTm is taken
      // before both.
      Logger.log("SecurityService::impersonate for user ["+username+"] END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT );  
    }
    return bipToken;
  }  

  /*==========================================
  *   logout(String bipSessionToken)
  *
  *==========================================
  */
  public boolean logout(String bipSessionToken) 
    throws AccessDeniedException, InvalidParametersException{
    
    Logger.log("SecurityService::logout Service BEGIN", Logger.STATEMENT );
    
    // A null or empty token goes to the else branch, so the repository is never asked about it.
    if(bipSessionToken != null && !bipSessionToken.equals("")){
    	// validateSession turns the token into a ServerSession; if it throws
    	// AccessDeniedException, logout is not attempted. This method never returns false: it
    	// returns true or throws.
    	ServerSession sess = reportSvc_impl.validateSession(bipSessionToken);
      sess.logout();
      return true;
    }else{
    	throw new InvalidParametersException("SecurityService::logout failed: due to EMPTY BIPSessionToken");
    }
  }  

  /*==========================================
  *   validateLogin(String userID, String password)
  *
  *==========================================
  */
  public boolean validateLogin(String userID, String password) {
    // Returns a plain true or false instead of throwing when the login is rejected.
    Logger.log("SecurityService::validateLogin Service BEGIN", Logger.STATEMENT );
    try{
    	// Uses the provisioning session path of impl, not reportSvc_impl, and discards the
    	// session; only whether initSession throws matters.
    	impl.initSession(userID,password);
    	return true;
    }catch(AccessDeniedException ae){
    	Logger.log("SecurityService::validateLogin Returns: user["+userID+"] has no access due to "+ae.getStackTrace(), Logger.STATEMENT );
    	return false;
    }
  }   
  

     
	
	//************************************************************************************************************************************************************************
  // End ==> BIP Session creation service methods
  //************************************************************************************************************************************************************************
	
	
  
  //************************************************************************************************************************************************************************
  // Object Permission Entitlement checking service methods -- with userID/password for authentication
  //************************************************************************************************************************************************************************  
  
  /*==========================================
  *    checkObjectPermissions(String objectAbsolutePath, String[] privileges, String userID, String password)
  *
  *==========================================
  */ 
  public Boolean[] checkObjectPermissions(String objectAbsolutePath, String[] privileges, String userID, String password)   
      throws AccessDeniedException, InvalidParametersException{
    	
    	if( Logger.isEnabled(Logger.STATEMENT) )
    		Logger.log( "SecurityService::hasObjectAccess Service BEGIN", Logger.STATEMENT );

      // Filled only by a successful authentication; failures are rethrown below rather than
      // leaving it null.
      ServerSession sess = null;
      
      try{
      	// The caller's own credentials are used, as in the role checks, and not admin credentials.
      	sess = reportSvc_impl.initSession(userID, password);
      }catch(AccessDeniedException ae){
    	// The new message adds the userID to the original message, and initCause keeps the
    	// original exception attached so its stack trace stays available.
    	AccessDeniedException ade = new AccessDeniedException("SecurityService::checkObjectPermissions Returns: user["+userID+"] has no access due to "+ae.getMessage());
    	ade.initCause(ae);
    	throw ade;
      }
      
    	// The path and privileges go to the delegate unchanged, and the Boolean array it builds is
    	// returned as is.
    	return impl.checkObjectPermissions(objectAbsolutePath,privileges,sess );

  }  
  
  
  //************************************************************************************************************************************************************************
  // End ==> Object Permission Entitlement checking service methods -- with userID/password for authentication
  //************************************************************************************************************************************************************************
  

  
  
  //************************************************************************************************************************************************************************
  // Object Permission Entitlement checking service methods -- with session Token for authentication
  //************************************************************************************************************************************************************************  
  
  /*==========================================
  * checkObjectPermissionsInSession(objectAbsolutePath, String[] privileges, bipSessionToken) 
  *
  *==========================================
  */
  public Boolean[] checkObjectPermissionsInSession(String objectAbsolutePath, String[] privileges, String bipSessionToken) 
      throws AccessDeniedException, InvalidParametersException{
    
    if(Logger.isEnabled(Logger.STATEMENT))
      Logger.log("SecurityService::checkObjectPermissionsInSession Service BEGIN", Logger.STATEMENT );
    
    // Set only by a successful token validation; a failure leaves by the catch block.
    ServerSession sess = null;
    
    try{
      // Uses token validation in place of credentials, then runs the same permission check as
      // checkObjectPermissions, so both variants answer the same for the same user.
      sess = reportSvc_impl.validateSession(bipSessionToken);
    }catch(AccessDeniedException ae){
      throw new AccessDeniedException("SecurityService::checkObjectPermissionsInSession Failure: User with BIPSessionToken["+bipSessionToken+"] has no access due to "+ae.getStackTrace());
    }
    // Same delegate call as the credential-based variant, so the array's layout matches between
    // the two.
    return impl.checkObjectPermissions(objectAbsolutePath,privileges,sess);
  }  
  
  //************************************************************************************************************************************************************************
  // End ==> Object Permission Entitlement checking service methods -- with session Token for authentication
  //************************************************************************************************************************************************************************  
  
  
  
  

  //************************************************************************************************************************************************************************
  // Admin specific methods
  //************************************************************************************************************************************************************************  
  
	 /*==========================================
	 * getObjectSecurityXML(adminUsername,adminPassword, objectAbsolutePath, boolean isRecursive) 
	 *
	 *==========================================
	 */
	 public byte[] getObjectSecurityXML(String adminUsername, String adminPassword, String objectAbsolutePath, boolean isRecursive) 
	     throws AccessDeniedException,OperationFailedException{
	    
	   // The log text names a different service, so it does not match this class's other log lines
	   // when searching.
	   Logger.log("PublicReportService::getObjectSecurityXML BEGIN", Logger.STATEMENT );  
		 // No session is built here; the admin credentials go straight to the delegate, which does
		 // its own authentication before producing the XML bytes. isRecursive is passed through
		 // unchanged.
		 return impl.generateObjectSecurityXML(adminUsername, adminPassword,objectAbsolutePath,isRecursive);
	 } 
  
  //************************************************************************************************************************************************************************
  // End ==> Admin specific methods
  //************************************************************************************************************************************************************************   
} // End SecurityService
