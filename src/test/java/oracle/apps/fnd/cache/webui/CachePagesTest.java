package oracle.apps.fnd.cache.webui;

import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** From the page host: a cache component is listed, and its statistics shown, summed over its servers. */
public class CachePagesTest
{
  @Test
  public void listsAComponentAndItsStatistics() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO jtf_prefab_ca_comps_b (ca_comp_id, application_id,"
          + " component_key, loader_class_name, stat_enabled_flag) VALUES (990201, 0, 'XX_PAGE_CACHE', 'xx.Loader', 't')");
        pages.conn.createStatement().executeUpdate("INSERT INTO jtf_prefab_ca_comps_tl (ca_comp_id, language,"
          + " source_lang, comp_name) VALUES (990201, 'US', 'US', 'XX Page Cache')");
        pages.conn.createStatement().executeUpdate("INSERT INTO jtf_prefab_cache_stats (cache_stat_id, ca_comp_id,"
          + " num_cache_hit, num_cache_miss, num_objects) VALUES (990201, 990201, 30, 10, 4), (990202, 990201, 10, 10, 2)");
        String summary = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG");
        assertTrue(summary, summary.contains("XX Page Cache"));
        assertTrue(summary, summary.contains("CacheStatsViewPG&amp;CaCompId=990201"));
        String stats = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheStatsViewPG&CaCompId=990201");
        assertTrue(stats, stats.contains(">40<") && stats.contains(">20<") && stats.contains(">2.00<") && stats.contains(">6<"));
        assertTrue(stats, !stats.contains("PROFILE_OPTION_CACHE"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_cache_stats WHERE ca_comp_id = 990201");
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_ca_comps_tl WHERE ca_comp_id = 990201");
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_ca_comps_b WHERE ca_comp_id = 990201");
      }
    }
  }
}
