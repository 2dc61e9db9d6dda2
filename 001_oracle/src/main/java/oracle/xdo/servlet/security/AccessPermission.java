package oracle.xdo.servlet.security;

import java.util.List;

/**
 * What a user may do with a catalog object.
 */
public interface AccessPermission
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

  /**
   * The entries of the object's access control list.
   */
  List<AccessControl> getAccessControl();
}
