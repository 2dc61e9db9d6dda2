/*
 * Holds at most MAX_ENTRIES entries keyed by path in a LinkedHashMap whose insertion order runs
 * from oldest to newest. add moves a path to the newest end and trims the oldest entries, and
 * removeMissing drops paths the catalog no longer has. Every method that changes the map
 * synchronizes on the instance.
 */
package oracle.xdo.servlet.metadata.track;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Exists;

/**
 * Keeps the most recent entries in memory, newest last, up to MAX_ENTRIES paths.
 */
public class MostRecentServiceImpl implements MostRecentService
{
  protected static final int MAX_ENTRIES = 100;

  protected CatalogService m_catalogService;
  private final LinkedHashMap<String, MostRecentEntry> m_entries =
    new LinkedHashMap<String, MostRecentEntry>();

  public void setCatalogService(CatalogService catalogService)
  {
    m_catalogService = catalogService;
  }

  public synchronized void add(MostRecentEntry entry)
  {
    if(entry == null || entry.getPath() == null)
      return;
    // Removing first moves a re-added path to the newest end, because put alone keeps an existing
    // key in its old place in insertion order.
    m_entries.remove(entry.getPath());
    m_entries.put(entry.getPath(), entry);
    Iterator<Map.Entry<String, MostRecentEntry>> it = m_entries.entrySet().iterator();
    // The iterator starts at the oldest entry, so with 101 entries one pass removes the oldest and
    // leaves 100.
    while(m_entries.size() > MAX_ENTRIES && it.hasNext())
    {
      it.next();
      it.remove();
    }
  }

  public synchronized boolean remove(MostRecentEntry entry)
  {
    return entry != null && entry.getPath() != null && m_entries.remove(entry.getPath()) != null;
  }

  /**
   * Drops the entries whose objects are no longer in the catalog.
   */
  public synchronized void removeMissing()
  {
    if(m_catalogService == null)
      return;
    Iterator<String> it = m_entries.keySet().iterator();
    while(it.hasNext())
    {
      // Only paths that fail the Exists.Object check are removed; if no catalog service has been
      // set, the method returns without checking anything.
      if(!m_catalogService.exists(it.next(), Exists.Object))
        it.remove();
    }
  }
}
