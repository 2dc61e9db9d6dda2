package oracle.xdo.security.jps;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Returns, when handle is called, the NameCallback and PasswordCallback
 * (UsernamePasswordLoginModule) previously set.
 *
 */
public class XDOCallbackHandler implements CallbackHandler {

  private String mUN = null;
  private String mPW = null;

  /**
   * Initializes callback handler with the username and password
   * previously captured. In case the username or the password is
   * null, it throws IllegalArgumentException.
   * @param username
   * @param password
   */
  public XDOCallbackHandler(String username, String password) throws IllegalArgumentException {
    mUN = username;
    mPW = password;
    if (mUN == null || mPW == null )
      throw new IllegalArgumentException("The username or password must not be a null");
  }

  public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
    for (int i=0; i < callbacks.length; i++) {
      if (callbacks[i] instanceof NameCallback)
        ((NameCallback)callbacks[i]).setName(mUN);
      else if (callbacks[i] instanceof PasswordCallback)
        ((PasswordCallback)callbacks[i]).setPassword(mPW.toCharArray());
    }
  }
}
