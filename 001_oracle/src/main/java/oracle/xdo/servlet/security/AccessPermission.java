package oracle.xdo.servlet.security;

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
}
