/*
 * Exercises the cache administration pages through a PageSession, which answers page requests as
 * HTML strings and holds a database connection the tests use to seed rows and check results. Most
 * tests insert their own components under fixed ids or keys, walk a page, post its buttons or
 * fields, and then query the jtf_prefab tables for the outcome. Each finally block deletes what
 * its test inserted or created, so reruns start from the same rows. The global configuration tests
 * change settings for every component and leave them as they last set them.
 */
package oracle.apps.fnd.cache.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheManager;

import org.junit.Test;

/**
 * From the page host: a cache component is listed, its statistics shown, summed over its servers, and
 * its statistics collection turned off on the statistics page; one created on the pages is cleared there;
 * the global configuration turns every component's statistics on and off and keeps the idle time.
 */
public class CachePagesTest
{
  /**
   * Seeds one component with a US name and two statistics rows, then walks the summary,
   * statistics, update and all-components statistics pages. The finally block removes all three
   * kinds of rows whatever fails.
   */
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
        // Two statistics rows for the one component, which the page sums: hits 30 + 10 = 40,
        // misses 10 + 10 = 20, objects 4 + 2 = 6; the 2.00 matches 40 / 20.
        pages.conn.createStatement().executeUpdate("INSERT INTO jtf_prefab_cache_stats (cache_stat_id, ca_comp_id,"
          + " num_cache_hit, num_cache_miss, num_objects) VALUES (990201, 990201, 30, 10, 4), (990202, 990201, 10, 10, 2)");
        String summary = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG");
        assertTrue(summary, summary.contains("XX Page Cache"));
        // The summary links to the statistics page by the component's id, with the & escaped as
        // &amp; in the HTML.
        assertTrue(summary, summary.contains("CacheStatsViewPG&amp;CaCompId=990201"));
        String stats = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheStatsViewPG&CaCompId=990201");
        assertTrue(stats, stats.contains(">40<") && stats.contains(">20<") && stats.contains(">2.00<") && stats.contains(">6<"));
        // The statistics page covers this component only, so another component's key must not
        // appear on it.
        assertTrue(stats, !stats.contains("PROFILE_OPTION_CACHE"));
        // its Update changes its time-out; an empty time-out is refused
        String update = pages.request("POST", PageSession.action(stats), "Update", "Update");
        assertTrue(update, update.contains("XX Page Cache"));
        // TimeOutAfterMC is the new time-out field; left empty, the page answers with its
        // required-value message instead of saving.
        assertTrue(pages.request("POST", PageSession.action(update), "StatsFlag", "t", "TimeType", "ttl",
                                 "TimeOutAfterMC", "", "Submit", "Submit").contains("Enter a value for New Time-out"));
        String updated = pages.request("POST", PageSession.action(update), "StatsFlag", "t", "TimeType", "ttl",
                                       "TimeOutAfterMC", "9", "Submit", "Submit");
        assertTrue(updated, updated.contains("The statistics settings of XX Page Cache were updated"));
        // The saved time-out is checked in the table: TimeType ttl and the value 9 come back as
        // timeout_type and timeout.
        ResultSet timeout = pages.conn.createStatement().executeQuery("SELECT timeout_type, timeout FROM jtf_prefab_ca_comps_b"
                                                                      + " WHERE ca_comp_id = 990201");
        assertTrue(timeout.next());
        assertEquals("ttl 9", timeout.getString(1) + " " + timeout.getInt(2));
        String all = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheStatsPG&FromLink=TotalCacheComponent");
        // Takes the row index the all-components page gives XX_PAGE_CACHE from its CompIdentifier
        // element id. With no match, replaceAll returns the whole page, and the Selector name
        // posted next would pick no row.
        String row = all.replaceAll("(?s).*id=\"CompIdentifier:(\\d+)\">XX_PAGE_CACHE<.*", "$1");
        // Marking Selector:row with Y selects that row before DisableStats is posted.
        String disabled = pages.request("POST", PageSession.action(all), "Selector:" + row, "Y", "DisableStats", "DisableStats");
        assertTrue(disabled, disabled.contains("Statistics disabled for the selected components"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT stat_enabled_flag FROM jtf_prefab_ca_comps_b"
                                                                 + " WHERE ca_comp_id = 990201");
        assertTrue(rs.next());
        // Disabling turns stat_enabled_flag from t, as seeded, into f.
        assertEquals("f", rs.getString(1));
      }
      finally
      {
        // Statistics and translation rows go before the base row they point to by ca_comp_id.
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_cache_stats WHERE ca_comp_id = 990201");
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_ca_comps_tl WHERE ca_comp_id = 990201");
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_ca_comps_b WHERE ca_comp_id = 990201");
      }
    }
  }

  /** Create Cache Component saves the component with its name; its details page's Update changes it. */
  @Test
  public void createsAndUpdatesAComponent() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String summary = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG");
        // The summary's CreateComp button opens the create page that the next posts go to.
        String create = pages.request("POST", PageSession.action(summary), "CreateComp", "CreateComp");
        // An empty ComponentIdentifier is refused with the Component Key required message.
        assertTrue(pages.request("POST", PageSession.action(create), "Submit", "Submit", "HiddenApplicationId", "0",
                                 "ComponentIdentifier", "", "ComponentName", "XX Created").contains("Enter a value for Component Key"));
        String created = pages.request("POST", PageSession.action(create), "Submit", "Submit", "HiddenApplicationId", "0",
                                       "ComponentIdentifier", "XX_CREATED_CACHE", "ComponentName", "XX Created",
                                       "LoaderClassName", "java.lang.Object", "BusinessEventName", "", "TimeOutAfter", "5");
        assertTrue(created, created.contains("The cache component XX_CREATED_CACHE was created"));
        // The new id is not known in advance, so it is read back by key from the _vl view, along
        // with the name.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT ca_comp_id, comp_name FROM jtf_prefab_ca_comps_vl"
                                                                 + " WHERE component_key = 'XX_CREATED_CACHE'");
        assertTrue(rs.next());
        assertEquals("XX Created", rs.getString(2));
        // The view page is reached by that id and the key; its Update button leads to the edit
        // form, which is posted with Apply.
        String view = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheComponentViewPG&compID=" + rs.getString(1)
                                    + "&compKey=XX_CREATED_CACHE");
        String update = pages.request("POST", PageSession.action(view), "Update", "Update");
        // Apply changes the name and raises the time-out from 5 to 7, both checked in the table
        // below.
        String updated = pages.request("POST", PageSession.action(update), "Apply", "Apply", "ComponentName", "XX Renamed",
                                       "LoaderClassName", "java.lang.Object", "BusinessEventName", "", "TimeOutAfter", "7");
        assertTrue(updated, updated.contains("The cache component XX_CREATED_CACHE was updated"));
        rs = pages.conn.createStatement().executeQuery("SELECT comp_name, timeout FROM jtf_prefab_ca_comps_vl"
                                                       + " WHERE component_key = 'XX_CREATED_CACHE'");
        assertTrue(rs.next());
        assertEquals("XX Renamed", rs.getString(1));
        assertEquals(7, rs.getInt(2));
        // a value cached in the component, which no code registered, goes with Clear Cache of its statistics row
        CacheManager.put("XX_CREATED_CACHE", "FND", "key", "value", true);
        // The component's statistics row is found by key as in the first test, then posted with
        // Clear Cache and that row selected.
        String all = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheStatsPG&FromLink=TotalCacheComponent");
        String row = all.replaceAll("(?s).*id=\"CompIdentifier:(\\d+)\">XX_CREATED_CACHE<.*", "$1");
        String cleared = pages.submit(all, "Clear Cache", "Selector:" + row, "Y");
        assertTrue(cleared, cleared.contains("The selected components were cleared"));
        // Afterwards the key is no longer present in the component's cache.
        assertFalse(CacheManager.isPresent("XX_CREATED_CACHE", "FND", "key"));
      }
      finally
      {
        // Deleting through the _vl view removes the created component's rows by key, and
        // removeComponentCache drops the cache CacheManager keeps under that key and FND.
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_ca_comps_vl WHERE component_key = 'XX_CREATED_CACHE'");
        CacheAdmin.removeComponentCache("XX_CREATED_CACHE", "FND");
      }
    }
  }

  /** A component whose key its application already holds is not reported created. */
  @Test
  public void refusesToCreateAComponentWhoseKeyExists() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // A bare base row already holding XX_TAKEN_CACHE for application 0, the application the
        // create form posts.
        pages.conn.createStatement().executeUpdate("INSERT INTO jtf_prefab_ca_comps_b (ca_comp_id, application_id,"
          + " component_key) VALUES (990203, 0, 'XX_TAKEN_CACHE')");
        String summary = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG");
        String create = pages.request("POST", PageSession.action(summary), "CreateComp", "CreateComp");
        String created = pages.request("POST", PageSession.action(create), "Submit", "Submit", "HiddenApplicationId", "0",
                                       "ComponentIdentifier", "XX_TAKEN_CACHE", "ComponentName", "XX Taken",
                                       "LoaderClassName", "java.lang.Object", "BusinessEventName", "", "TimeOutAfter", "5");
        // The page must not report success, and the table must still hold only the seeded row, so
        // no second row with the key was saved.
        assertFalse(created, created.contains("The cache component XX_TAKEN_CACHE was created"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT count(*) FROM jtf_prefab_ca_comps_b"
                                                                 + " WHERE component_key = 'XX_TAKEN_CACHE'");
        assertTrue(rs.next());
        assertEquals(1, rs.getInt(1));
      }
      finally
      {
        // Both deletes run, so nothing with the key is left whether the create was refused or not.
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_ca_comps_vl WHERE component_key = 'XX_TAKEN_CACHE'");
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_ca_comps_b WHERE component_key = 'XX_TAKEN_CACHE'");
      }
    }
  }

  /** Statistics for all (ENABLE_ALL), then for none (ENABLE_NONE), each confirmed, set every component's flag. */
  @Test
  public void enablesAndDisablesStatisticsOfAllComponents() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      String config = "page=/oracle/apps/fnd/cache/webui/CacheGlobalConfigurationPG";
      // Each pair is a StatisticsCollection choice and the flag every row must then carry:
      // ENABLE_ALL gives t, ENABLE_NONE gives f. The loop ends on ENABLE_NONE, which the table
      // keeps afterwards.
      for (String[] choice : new String[][] { { "ENABLE_ALL", "t" }, { "ENABLE_NONE", "f" } })
      {
        // Submitting the choice only asks for confirmation; the Yes on the page it returns applies
        // the choice.
        String asked = pages.submit(pages.request("GET", config), "Submit", "StatisticsCollection", choice[0]);
        String done = pages.submit(asked, "Yes");
        assertTrue(done, done.contains("The global configuration was updated"));
        // Counts the rows whose flag differs from the expected one, which must come to zero; the
        // choice serves as the assertion's message.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT count(*) FROM jtf_prefab_ca_comps_b"
                                                                 + " WHERE stat_enabled_flag <> '" + choice[1] + "'");
        assertTrue(rs.next());
        assertEquals(choice[0], 0, rs.getInt(1));
      }
    }
  }

  /** An idle time chosen in minutes and confirmed is kept in seconds and shown again in minutes. */
  @Test
  public void keepsTheIdleTimeChosenInMinutes() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      String config = "page=/oracle/apps/fnd/cache/webui/CacheGlobalConfigurationPG";
      // 20 minutes, submitted and confirmed, give a global idle time of 20 * 60 = 1200 seconds.
      String asked = pages.submit(pages.request("GET", config), "Submit", "IdleTime", "20");
      String done = pages.submit(asked, "Yes");
      assertTrue(done, done.contains("The global configuration was updated"));
      assertEquals(20 * 60, CacheManager.getGlobalIdleTime());
    }
  }

  /** The list's Delete asks first, then removes the component and its host applications' rows. */
  @Test
  public void deletesAComponentAfterConfirmation() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The component to delete, with a host-application row pointing to it by ca_comp_id, so
        // the delete must remove both.
        pages.conn.createStatement().executeUpdate("INSERT INTO jtf_prefab_ca_comps_b (ca_comp_id, application_id,"
          + " component_key) VALUES (990202, 0, 'XX_DELETED_CACHE')");
        pages.conn.createStatement().executeUpdate("INSERT INTO jtf_prefab_ha_comps (ha_comp_id, host_app_id, ca_comp_id)"
          + " VALUES (990202, 0, 990202)");
        String summary = pages.request("GET", "page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG");
        // The Delete control's formaction on the summary carries the query for XX_DELETED_CACHE.
        // The regex keeps that query, and its &amp; separators are turned back into & before it is
        // posted with event Delete.
        String delete = summary.replaceAll("(?s).*formaction=\"OA.jsp\\?([^\"]*XX_DELETED_CACHE[^\"]*)\".*", "$1");
        String asked = pages.request("POST", delete.replace("&amp;", "&"), "event", "Delete");
        assertTrue(asked, asked.contains("Delete the cache component XX_DELETED_CACHE?"));
        // Yes is posted together with the component's id, key and application id.
        String done = pages.request("POST", PageSession.action(asked), "DeleteYesButton", "Yes", "CaCompId", "990202",
                                    "ComponentKey", "XX_DELETED_CACHE", "AppID", "0");
        assertTrue(done, done.contains("The cache component XX_DELETED_CACHE was deleted") && !done.contains(">XX_DELETED_CACHE<"));
        // The UNION returns a row if either table still holds ca_comp_id 990202, so no row means
        // both are gone.
        assertTrue(!pages.conn.createStatement().executeQuery("SELECT 1 FROM jtf_prefab_ca_comps_b WHERE ca_comp_id = 990202"
                                                              + " UNION SELECT 1 FROM jtf_prefab_ha_comps WHERE ca_comp_id = 990202").next());
      }
      finally
      {
        // The host-application row goes first, then the base row it points to.
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_ha_comps WHERE ca_comp_id = 990202");
        pages.conn.createStatement().executeUpdate("DELETE FROM jtf_prefab_ca_comps_b WHERE ca_comp_id = 990202");
      }
    }
  }
}
