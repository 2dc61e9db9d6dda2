package oracle.apps.fnd.search.admin.webui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** From the page host: the search administrator's object browser finds a searchable object by its driving table. */
public class SearchAdminPagesTest
{
  @Test
  public void objectBrowserFindsASearchableObject() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, display_name,"
          + " crawl_crawlable, crawl_driving_table) VALUES (990031, 'XX_PAGE_ORDER', 'XX Page Order', 'Y', 'XX_ORDERS'),"
          + " (990032, 'XX_PAGE_ITEM', 'XX Page Item', 'Y', 'XX_ITEMS')");
        String browser = "page=/oracle/apps/fnd/search/admin/webui/AppsSearchObjectBrowserPG";
        pages.request("GET", browser);
        String found = pages.request("POST", browser, "SearchDrivingTable", "xx_ord", "SearchGO", "SearchGO");
        assertTrue(found, found.contains(">XX_PAGE_ORDER<"));
        assertFalse(found, found.contains(">XX_PAGE_ITEM<"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_objects WHERE object_id IN (990031, 990032)");
      }
    }
  }
}
