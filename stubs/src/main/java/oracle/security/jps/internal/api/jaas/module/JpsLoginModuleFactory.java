/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.internal.api.jaas.module;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import oracle.security.jps.JpsException;

public class JpsLoginModuleFactory
{
  private static final JpsLoginModuleFactory s_factory = new JpsLoginModuleFactory();

  public static JpsLoginModuleFactory getLoginModuleFactory() throws JpsException
  {
    return s_factory;
  }

  public LoginContext getLoginContext(JpsLoginModuleType type, Subject subject,
                                      CallbackHandler handler) throws LoginException
  {
    throw new LoginException("No login module is available: " + type);
  }
}
