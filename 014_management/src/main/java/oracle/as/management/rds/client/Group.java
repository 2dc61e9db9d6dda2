package oracle.as.management.rds.client;

/**
 * Read-only view of a group: its id, short name and sync flag.
 */
public interface Group
{
  /**
   * get the id of this group
   */
  public String getId();

  /**
   * Returns the short name of the ID.
   */
  public String getName();

  /**
   * Whether this group is synchronized.
   */
  public boolean isSynchronized();


}
