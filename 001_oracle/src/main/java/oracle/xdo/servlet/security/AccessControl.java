package oracle.xdo.servlet.security;

/**
 * The permission on a catalog object granted to one role or user: an entry
 * of the object's access control list.
 */
public interface AccessControl
{
  boolean isReadable();

  boolean isTraversable();

  boolean isWritable();

  boolean isDeletable();

  boolean allowRunReport();

  boolean allowScheduleReport();

  boolean allowViewReport();

  boolean isAllowToAssign();

  boolean isAllowToTakeOwnership();

  boolean isFullPermission();

  boolean hasAccessPrivilege(Privilege privilege);

  /** The name of the role or user granted the permission. */
  String getAccountName();

  String getDisplayName();

  Constants.AccessControlType getType();

  String getGuid();
}
