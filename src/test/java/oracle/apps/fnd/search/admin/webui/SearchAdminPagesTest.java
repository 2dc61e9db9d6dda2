package oracle.apps.fnd.search.admin.webui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the search administrator's object browser finds a searchable object by its driving table;
 * the search page's quick search opens the results of a group granted to the user; the administration page saves the
 * search server's address.
 */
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

  @Test
  public void quickSearchOpensTheResultsOfAGrantedGroup() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_menus (menu_id, menu_name) VALUES (990033, 'XX_PAGE_GROUP')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, crawl_crawlable)"
          + " VALUES (990034, 'XX_PAGE_DOC', 'Y')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_grants (grant_guid, grantee_type, grantee_key, menu_id,"
          + " object_id, instance_type) VALUES ('XXPAGEGRANT', 'USER', 'XXPAGES', 990033, 990034, 'GLOBAL')");
        String main = "page=/oracle/apps/fnd/search/webui/AppsSearchMainPG";
        String page = pages.request("GET", main);
        assertTrue(page, page.contains("name=\"AppsSearchText\""));
        pages.request("POST", main, "AppsSearchableGroup", "XX_PAGE_GROUP", "AppsSearchText", "widget",
                      "AppsSearchGO", "Go");
        assertTrue(pages.redirect, pages.redirect.startsWith("OA.jsp?OAFunc=APPSSEARCH_DEFAULT_RESULTS"
                   + "&SearchableGroup=XX_PAGE_GROUP&SearchText=widget&"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_grants WHERE grant_guid = 'XXPAGEGRANT'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_objects WHERE object_id = 990034");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_menus WHERE menu_id = 990033");
      }
    }
  }

  @Test
  public void administrationPageSavesTheSearchServerAddress() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String admin = "page=/oracle/apps/fnd/search/admin/webui/AppsSearchAdminPG";
        String form = pages.request("GET", admin);
        assertTrue(form, form.contains("FND_SEARCH_SES_URL not set"));
        String checked = form.replaceAll("(?s).*name=\"UpdateSESChk\" value=\"([^\"]*)\".*", "$1");
        String saved = pages.request("POST", admin, "UpdateSESChk", checked, "SESEndPointURL", "http://localhost:7777",
                                     "SESVersion", "11.1.2", "UpdateConfig", "Update");
        assertTrue(saved, saved.contains("The search configuration has been updated."));
        String page = pages.request("GET", admin);
        assertTrue(page, page.contains("href=\"http://localhost:7777/search/admin\""));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id IN"
          + " (SELECT profile_option_id FROM fnd_profile_options WHERE profile_option_name LIKE 'FND_SEARCH_SES_%')");
      }
    }
  }
}
