package oracle.xdo.common.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A map that holds at most a given number of entries, dropping the least
 * recently used one beyond that. Hits, misses and drops of all such caches
 * are counted together.
 */
public class LimitedCache<K, V> extends LinkedHashMap<K, V>
{
  private static final long serialVersionUID = 1L;

  private static final AtomicLong s_hits = new AtomicLong();
  private static final AtomicLong s_misses = new AtomicLong();
  private static final AtomicLong s_drops = new AtomicLong();

  private int mLimit;

  public LimitedCache(int limit)
  {
    super(16, 0.75f, true);
    mLimit = limit;
  }

  public V get(Object key)
  {
    V v = super.get(key);
    (v == null ? s_misses : s_hits).incrementAndGet();
    return v;
  }

  protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
  {
    if (size() <= mLimit)
      return false;
    s_drops.incrementAndGet();
    return true;
  }

  /** The counts of all limited caches so far. */
  public static String getStatistics()
  {
    return "hits=" + s_hits.get() + ", misses=" + s_misses.get() + ", drops=" + s_drops.get();
  }
}
