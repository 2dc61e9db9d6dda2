/*
 * Logon occurrence for one user. The name is lowercased for both the constructor key and the
 * userName attribute. Each occurred or errored call also writes an audit login record marked as
 * success or failure.
 */
package oracle.xdo.servlet.monitor;

import oracle.xdo.servlet.monitor.audit.AuditUtil;

public class UserLogonEvent extends AbstractOccurrence
                            implements UserSessionEvent {
  public static final String NAME = "logon";
  public static final String DESCR = "user logon";

  private static final String[] ATTRNAMES = {
    USERNAME,
  };

  public UserLogonEvent(String username) {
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
    AuditUtil.logUserLogin(status, getUserName(), getErrorMessage(), "");
  }
}
