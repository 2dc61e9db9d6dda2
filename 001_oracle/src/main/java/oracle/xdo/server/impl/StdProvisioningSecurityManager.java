/*
 * Authenticates provisioning callers through the SecurityHandler and wraps the returned
 * XDOPrincipal in a DefaultProvisioningSession. The login-style methods call
 * SecurityHandler.getHandler() on each call and get a principal from it by password, by token or
 * by impersonation. They then pass it to checkUser, which throws SecurityException for a null
 * principal or one without the XMLP_ADMIN role, so no session is built in either case. The two
 * preference-update methods instead branch on the handler's security model string and cast the
 * handler to the matching subtype. They return null rather than throwing when no principal comes
 * back.
 */
package oracle.xdo.server.impl;

import oracle.xdo.server.ProvisioningSecurityManager;
import oracle.xdo.server.ProvisioningSession;
import oracle.xdo.servlet.security.BIServerSecurityHandler;
import oracle.xdo.servlet.security.JPSSecurityHandler;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

public class StdProvisioningSecurityManager implements ProvisioningSecurityManager
{

  /**
   * Password login: a null principal from the handler means authentication failed, and checkUser
   * turns that into a SecurityException, so callers never receive a session that wraps null.
   */
  public ProvisioningSession login(String username, String password)
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal user = handler.getPrincipal(username, password);
    checkUser(user);
    return new DefaultProvisioningSession(user);
  }
	  
  /**
   * Identical to login except that the password argument goes to getPrincipalWithXDOToken instead
   * of getPrincipal; the admin-role check still applies.
   */
  public ProvisioningSession loginWithSessionToken(String username, 
                                     String password) throws SecurityException
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal user = handler.getPrincipalWithXDOToken(username, 
                                                     password);
    checkUser(user);
    return new DefaultProvisioningSession(user);
  }  
  
  /**
   * Rebuilds a session from a token alone; if the handler cannot resolve the token and returns
   * null, the caller gets a SecurityException from checkUser.
   */
  public ProvisioningSession getSession(String sessionToken) 
  throws SecurityException
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal user = handler.validateXDOToken(sessionToken);

    checkUser(user);
    return new DefaultProvisioningSession(user);
  }
  /**
   * The admin credentials and the target user go to the handler together; the role check then runs
   * on the principal it returns, not on the admin, so the impersonated user must itself hold
   * XMLP_ADMIN.
   */
  public ProvisioningSession impersonate(String adminUsername,
                                    String adminPassword,
                                    String user)
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal userObj = handler.impersonate(adminUsername,
                                             adminPassword,
                                             user);

    checkUser(userObj);
    return new DefaultProvisioningSession(userObj);
  }  
  
  /**
   * Pure delegation to the handler; no authentication is done here.
   */
  public int getHTTPSessionInterval()
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    return handler.getHTTPSessionInterval();
  }

  
    
    /**
     * Check that the XDOPrincipal object is not null and that it has 
     * XMLP_ADMIN role
     * @param user
     */
    protected void checkUser(XDOPrincipal user)
    {
      String msg = null;
      // The null test has to come first, because the role check dereferences user.
      if (user == null) // authetication failed
        {
          
          msg =
              "Failed to log into BI Publisher: invalid username or password.";
          throw new SecurityException(msg);

        }
      else if (!user.hasRole("XMLP_ADMIN"))
        {
          msg =
              "Failed to log into BI Publisher as Administrator: Make sure that the user has Admin Roel.";
          throw new SecurityException(msg);
        }


    }   
  
  /* (non-Javadoc)
   * @see oracle.xdo.server.ProvisioningSecurityManager#loginAndUpdateBIEEPrefes(java.lang.String)
   */
  public ProvisioningSession loginAndUpdateBIEEPrefes(String bieeSessionId) throws SecurityException
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    String securityModel = handler.getSecurityModel();
    XDOPrincipal user = null;
    // Only the BI_SERVER and ORACLE_AS_JPS models are handled; each cast expects the handler to be
    // the matching subtype and throws ClassCastException otherwise, while any other model leaves
    // user null.
    if ("BI_SERVER".equals(securityModel)){
        user = ((BIServerSecurityHandler)handler).updateUserPreference(bieeSessionId);
    }else if ("ORACLE_AS_JPS".equals(securityModel)){
        user = ((JPSSecurityHandler)handler).updateUserPreference(bieeSessionId);
    }
    // checkUser is not called here: a null principal, including one left over from an unhandled
    // model, yields a null session instead of an exception, so callers must test the result.
    if (user != null) {
        return  new DefaultProvisioningSession(user);
    }
    else return null;
  }
  
   /**
    * Same branching as the one-argument overload, but it also passes prefesXML to the handler's
    * updateUserPreference.
    */
   public ProvisioningSession loginAndUpdateBIEEPrefes(String bieeSessionId, String prefesXML) throws SecurityException
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    String securityModel = handler.getSecurityModel();
    XDOPrincipal user = null;
    if ("BI_SERVER".equals(securityModel)){
        user = ((BIServerSecurityHandler)handler).updateUserPreference(bieeSessionId,prefesXML);
    }else if ("ORACLE_AS_JPS".equals(securityModel)){
        user = ((JPSSecurityHandler)handler).updateUserPreference(bieeSessionId,prefesXML);
    }
    if (user != null) {
        return  new DefaultProvisioningSession(user);
    }
    else return null;
  }
}
