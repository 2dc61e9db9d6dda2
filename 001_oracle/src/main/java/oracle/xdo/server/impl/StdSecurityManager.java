/*
 * Authenticates server callers through the SecurityHandler and wraps the returned XDOPrincipal in
 * a DefaultServerSession. The login, token and impersonation methods, and the app-session method,
 * get a principal from the handler and pass it to checkUser. checkUser throws SecurityException
 * only for null, so any principal the handler returns is accepted without a role test.
 * loginWithAppSession works only under the FUSION security model; it logs any exception and
 * returns null instead of throwing.
 */
package oracle.xdo.server.impl;

import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.ServerSession;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.security.FusionSecurityHandler;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

public class StdSecurityManager implements oracle.xdo.server.SecurityManager
{
  public ServerSession login(String username, String password)
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal user = handler.getPrincipal(username, password);
    checkUser(user);
    return new DefaultServerSession(user);
  }
	  
  public ServerSession loginWithSessionToken(String username, 
                                     String password) throws SecurityException
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal user = handler.getPrincipalWithXDOToken(username, 
                                                     password);
    checkUser(user);
    return new DefaultServerSession(user);
  }
    /**
     * Reads the model from GlobalContext, not from the handler; for any model other than FUSION it
     * returns null without asking the handler for a principal, and under FUSION it casts the
     * handler to FusionSecurityHandler.
     */
    public ServerSession loginWithAppSession(String appSessionID) throws SecurityException {
        try
        {
            SecurityHandler handler = SecurityHandler.getHandler();
            if (!"FUSION".equals(GlobalContext.getProperty("SECURITY_MODEL"))){
                return null;
            }else{
                XDOPrincipal user = ((FusionSecurityHandler)handler).getPrincipalFromFusion(appSessionID);
                checkUser(user);
                return new DefaultServerSession(user);    
            
            }
            
        }catch (Exception ex){
            // The catch covers everything in the try block, including checkUser's
            // SecurityException and a failed cast, so callers only ever see null on failure.
            Logger.log(ex.getMessage(),Logger.EXCEPTION);
            return null;
        }
    }
  
  public ServerSession getSession(String sessionToken) 
  throws SecurityException
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal user = handler.validateXDOToken(sessionToken);

    checkUser(user);
    return new DefaultServerSession(user);
  }
  /**
   * The principal returned for the target user is what gets checked, not the admin account.
   */
  public ServerSession impersonate(String adminUsername,
                                    String adminPassword,
                                    String user)
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal userObj = handler.impersonate(adminUsername,
                                             adminPassword,
                                             user);

    checkUser(userObj);
    return new DefaultServerSession(userObj);
  }  
  
  /**
   * Token variant of impersonate; as in the rest of this class, only a null principal is rejected.
   */
  public ServerSession impersonateWithSessionToken(String adminUsername,
                                             String adminPassword,
                                             String user) 
  throws SecurityException
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal userObj = handler.impersonateWithXDOToken(adminUsername,
                                                       adminPassword,
                                                       user);

    checkUser(userObj);

    return new DefaultServerSession(userObj);
  }
  
  public int getHTTPSessionInterval()
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    return handler.getHTTPSessionInterval();
  }

  /**
   * Only null is rejected; no role is required.
   */
  protected void checkUser(XDOPrincipal user)
  {
    String msg = null;
    if (user == null)
    {
      msg = 
        "Failed to log into BI Publisher: invalid username or password.";
      throw new SecurityException(msg);
    }
  }
  
  /**
   * Impersonation by username plus a Properties set of attributes, with no admin credentials
   * passed; what the attributes mean is up to the handler.
   */
  public ServerSession impersonate(String username, Properties attributes) throws SecurityException{
    SecurityHandler handler = SecurityHandler.getHandler();
    XDOPrincipal userObj = handler.impersonate(username,attributes);

    checkUser(userObj);
    return new DefaultServerSession(userObj);
  }
}
