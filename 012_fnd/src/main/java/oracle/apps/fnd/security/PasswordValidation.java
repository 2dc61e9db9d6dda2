/*
 * An interface for pluggable password checks: validate returns whether a username and password
 * pair passes, and the two getters name the application and message for an error stack.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

public interface PasswordValidation {

  public static final String RCS_ID =
    "$Header: PasswordValidation.java 120.0 2005/05/07 11:00:49 builder ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");



  /*
   * Validate a password
   *
   */
  public boolean validate(String username, String password);
  public String  getErrorStackApplicationName();
  public String  getErrorStackMessageName();

}
