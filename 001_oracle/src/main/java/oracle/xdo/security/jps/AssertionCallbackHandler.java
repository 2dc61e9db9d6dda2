package oracle.xdo.security.jps;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Answers the NameCallback of a user-assertion login with the asserted user's name; such a login
 * takes no password.
 */
public class AssertionCallbackHandler implements CallbackHandler {

  private String mUN = null;

  /**
   * In case the username is null, it throws IllegalArgumentException.
   */
  public AssertionCallbackHandler(String username) throws IllegalArgumentException {
    mUN = username;
    if (mUN == null)
      throw new IllegalArgumentException("The username must not be a null");
  }

  public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
    for (int i=0; i < callbacks.length; i++) {
      if (callbacks[i] instanceof NameCallback)
        ((NameCallback)callbacks[i]).setName(mUN);
    }
  }
}
