package oracle.xdo.servlet.metadata.track;

/**
 * Keeps the catalog objects most recently created, read or updated.
 */
public interface MostRecentService
{
  /**
   * Records the entry, replacing an older one for the same path.
   */
  public void add(MostRecentEntry entry);

  /**
   * Removes the entry for the entry's path; returns whether one was there.
   */
  public boolean remove(MostRecentEntry entry);
}
