/*
 * Describes one entry of an access-control list: the account it applies to, a numeric permission
 * mask, and a getter and setter for each named permission. Callers can read and change an entry
 * through it without touching any server version's own classes.
 */
package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawAccessControlToken
{
  public SawAccount getAccount();

  public int getPermissionMask();

  /**
   * Untyped, so a caller has to cast it before using it.
   */
  public Object getRawObject();

  public boolean isAllowToAssign();

  public boolean isAllowToTakeOwnership();

  public boolean isDeletable();

  public boolean isReadable();

  public boolean isTraversable();

  public boolean isWritable();

  public boolean isAllowRunReport();

  public boolean isAllowScheduleReport();

  public boolean isAllowViewReportOutput();

  public boolean isFullPermission();

  public String toString();

  public void setAllowToAssign(boolean bool);

  public void setAllowToTakeOwnership(boolean bool);

  public void setDeletable(boolean bool);

  public void setReadable(boolean bool);

  public void setTraversable(boolean bool);

  public void setWritable(boolean bool);

  public void setAllowRunReport(boolean bool);

  public void setAllowScheduleReport(boolean bool);

  public void setAllowViewReportOutput(boolean bool);

  public void setFullPermission(boolean bool);
}
