/*
 * Adapts a SawAccessControlToken to the AccessControl interface. Each permission query is passed
 * on to the token, and account details come from the token's account, giving null or UNKNOWN when
 * there is none. hasAccessPrivilege turns a Privilege constant into the matching query, so callers
 * can test by privilege.
 */
package oracle.xdo.servlet.security;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.wrapper.SawAccessControlToken;
import oracle.xdo.service.report.saw.wrapper.SawAccount;

public class SawAccessControl implements AccessControl
{

  /**
   * Set once by the constructor and read by every query below.
   */
  private SawAccessControlToken token = null;

  public SawAccessControl(SawAccessControlToken token)
  {
    this.token = token;
  }

  public boolean isReadable()
  {
    return token.isReadable();
  }

  public boolean isTraversable()
  {
    return token.isTraversable();
  }

  public boolean isWritable()
  {
    return token.isWritable();
  }

  public boolean isDeletable()
  {
    return token.isDeletable();
  }

  public boolean allowRunReport()
  {
    return token.isAllowRunReport();
  }

  public boolean allowScheduleReport()
  {
    return token.isAllowScheduleReport();
  }

  public boolean allowViewReport()
  {
    return token.isAllowViewReportOutput();
  }

  public boolean isAllowToAssign()
  {
    return token.isAllowToAssign();
  }

  public boolean isAllowToTakeOwnership()
  {
    return token.isAllowToTakeOwnership();
  }

  public boolean isFullPermission()
  {
    return token.isFullPermission();
  }

  /**
   * Null when the token has no account; getDisplayName and getGuid follow the same rule.
   */
  public String getAccountName()
  {
    SawAccount account = token.getAccount();
    return (account != null) ? account.getName() : null;
  }

  public String getDisplayName()
  {
    SawAccount account = token.getAccount();
    return (account != null) ? account.getDisplayName() : null;
  }

  /**
   * Maps account type codes 0, 1, 2 and 4 to USER, GROUP, INVALID and ROLE. Any other code is
   * logged as an error and reported as UNKNOWN, as is a missing account.
   */
  public Constants.AccessControlType getType()
  {
    SawAccount account = token.getAccount();
    if (account != null) {
      int type = account.getAccountType();
      if (type == 0)
        return Constants.AccessControlType.USER;
      else if (type == 1)
        return Constants.AccessControlType.GROUP;
      else if (type == 2)
        return Constants.AccessControlType.INVALID;
      else if (type == 4)
        return Constants.AccessControlType.ROLE;
      else {
        Logger.log(this, "Unsupported type: " + type, Logger.ERROR);
        return Constants.AccessControlType.UNKNOWN;
      }
    }
    return Constants.AccessControlType.UNKNOWN;
  }

  public String getGuid()
  {
    SawAccount account = token.getAccount();
    return (account != null) ? account.getGuid() : null;
  }

  /**
   * Compares privileges by identity, one at a time. READ, WRITE, DELETE, TRAVERSE,
   * RUN_REPORT_ONLINE, SCHEDULE_REPORT, ACCESS_REPORT_OUTPUT, CHANGE_PERMISSIONS, SET_OWNER and
   * FULL_ACCESS each map to one query. Every other privilege, a null privilege or a null token
   * gives false.
   */
  public boolean hasAccessPrivilege(Privilege privilege)
  {
    if (token != null) {
      if (Privilege.READ == privilege)
        return isReadable();
      if (Privilege.WRITE == privilege)
        return isWritable();
      if (Privilege.DELETE == privilege)
        return isDeletable();
      if (Privilege.TRAVERSE == privilege) {
        return isTraversable();
      }
      if (Privilege.RUN_REPORT_ONLINE == privilege) {
        return allowRunReport();
      }
      if (Privilege.SCHEDULE_REPORT == privilege) {
        return allowScheduleReport();
      }
      if (Privilege.ACCESS_REPORT_OUTPUT == privilege)
        return allowViewReport();
      if (Privilege.CHANGE_PERMISSIONS == privilege)
        return isAllowToAssign();
      if (Privilege.SET_OWNER == privilege)
        return isAllowToTakeOwnership();
      if (Privilege.FULL_ACCESS == privilege)
        return isFullPermission();
    }
    return false;
  }
}
