/*
 * Logout occurrence for one user, lowercasing the name like the logon event. Each occurred or
 * errored call also writes an audit logout record marked as success or failure.
 */
package oracle.xdo.servlet.monitor;

import oracle.xdo.servlet.monitor.audit.AuditUtil;

public class UserLogoutEvent extends AbstractOccurrence
                             implements UserSessionEvent {
  public static final String NAME = "logout";
  public static final String DESCR = "user logout";

  private static final String[] ATTRNAMES = {
    USERNAME,
  };

  public UserLogoutEvent(String username) {
    // A null username throws NullPointerException here, because toLowerCase runs before anything
    // else.
    super(null, username.toLowerCase());
    setAttribute(USERNAME, username.toLowerCase());
  }

  public void occurred() {
    super.occurred();
    logAuditEvent(true);
  }

  public void errored() {
    super.errored();
    logAuditEvent(false);
  }

  public String getUserName() {
    return getStringAttribute(USERNAME);
  }

  public String[] getAttributeNames() {
    return ATTRNAMES;
  }


  private void logAuditEvent(boolean status) {
    AuditUtil.logUserLogout(status, getUserName(), getErrorMessage(), "");
  }
}
