package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawAccessControlToken
{
  public SawAccount getAccount();

  public int getPermissionMask();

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
}
