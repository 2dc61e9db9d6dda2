/*
 * Drives the search pages through a PageSession, which sends GET and POST requests by page name
 * and returns each rendered page. Its JDBC connection adds and removes the rows each test needs.
 * Each test inserts rows under ids in the 9900xx range. It then checks the page text, or the
 * redirect the request left in pages.redirect. It deletes its rows in a finally block, so the next
 * test in name order starts from the same data.
 */
package oracle.apps.fnd.search.admin.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * From the page host: the search administrator's object browser finds a searchable object by its driving table;
 * the search page's quick search opens the results of a group granted to the user, which hold the rows of its object
 * once the object is deployed to the search server; the administration page saves the search server's address.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the administration page first: no search server is set up yet
public class SearchAdminPagesTest
{
  /**
   * Two crawlable objects are inserted, with driving tables XX_ORDERS and XX_ITEMS. A search by
   * the lower-case prefix xx_ord must list XX_PAGE_ORDER and not XX_PAGE_ITEM, so the test expects
   * a partial match that ignores case.
   */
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
        // The page is opened before the session's context is read, so the context comes from a
        // session that has served a request.
        pages.request("GET", browser);
        // the session's context, its connection given back (as a deployment's look-ups do), still reads its user
        oracle.apps.fnd.common.WebAppsContext ctx = (oracle.apps.fnd.common.WebAppsContext)pages.session.get("oa.context");
        ctx.releaseJDBCConnection();
        assertEquals("XXPAGES", ctx.getUserName());
        // SearchDrivingTable carries the filter text, and SearchGO names the button that was
        // pressed.
        String found = pages.request("POST", browser, "SearchDrivingTable", "xx_ord", "SearchGO", "SearchGO");
        assertTrue(found, found.contains(">XX_PAGE_ORDER<"));
        assertFalse(found, found.contains(">XX_PAGE_ITEM<"));
      }
      finally
      {
        // Deletes by the two ids inserted above, so a failed assertion does not leave extra
        // objects for later browser searches.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_objects WHERE object_id IN (990031, 990032)");
      }
    }
  }

  /** A hit's link opens its function's page (through the function runner) only for a user whose responsibility grants it. */
  @Test
  public void displayLinkRunsAFunctionTheUserHolds() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      // One statement serves both the setup and the cleanup in the finally block.
      java.sql.Statement st = pages.conn.createStatement();
      try
      {
        // TargetFunc names the function to run. FndProfileName is an extra parameter that must
        // survive both redirects to the end of the final URL.
        String link = "page=/oracle/apps/fnd/search/webui/AppsSearchDisplayLinkPG&TargetFunc=FA_PROFILE_UPDATE_PAGE&FndProfileName=XX_HIT";
        // Before the grant rows below exist, the link must be refused.
        assertTrue(pages.request("GET", link).contains("Access to Page Denied"));
        // The rows form a grant chain. Menu 990035 holds the function as entry 1, responsibility
        // 990036 uses that menu, and the last row gives the responsibility to user 990101.
        st.executeUpdate("INSERT INTO fnd_menus (menu_id, menu_name) VALUES (990035, 'XX_PAGE_HITS')");
        // The function id is copied from fnd_form_functions by function name, so the test never
        // hard-codes it.
        st.executeUpdate("INSERT INTO fnd_menu_entries (menu_id, entry_sequence, function_id) SELECT 990035, 1, function_id"
          + " FROM fnd_form_functions WHERE function_name = 'FA_PROFILE_UPDATE_PAGE'");
        st.executeUpdate("INSERT INTO fnd_responsibility (responsibility_id, application_id, responsibility_key, menu_id)"
          + " VALUES (990036, 0, 'XX_PAGE_HITS', 990035)");
        st.executeUpdate("INSERT INTO fnd_user_resp_groups (user_id, responsibility_id, responsibility_application_id)"
          + " VALUES (990101, 990036, 0)");
        oracle.apps.fnd.common.WebAppsContext ctx = (oracle.apps.fnd.common.WebAppsContext)pages.session.get("oa.context");
        // Clears the user's cached grants so the next request reads the new responsibility.
        new oracle.apps.fnd.functionSecurity.FunctionSecurity(ctx).getUser(990101).invalidateUserCache(ctx);
        String run = pages.request("GET", link);
        // The link now redirects to the function runner RF.jsp, with the function's id.
        assertTrue(run, pages.redirect != null && pages.redirect.startsWith("RF.jsp?function_id="));
        // Following that redirect must lead to a second redirect into OA.jsp with the function's
        // name, carrying the extra parameter at the end.
        pages.request("GET", pages.redirect);
        assertTrue(pages.redirect, pages.redirect.startsWith("OA.jsp?OAFunc=FA_PROFILE_UPDATE_PAGE&")
                   && pages.redirect.endsWith("&FndProfileName=XX_HIT"));
      }
      finally
      {
        // Rows are removed in the reverse of the order they were inserted.
        st.executeUpdate("DELETE FROM fnd_user_resp_groups WHERE responsibility_id = 990036");
        st.executeUpdate("DELETE FROM fnd_responsibility WHERE responsibility_id = 990036");
        st.executeUpdate("DELETE FROM fnd_menu_entries WHERE menu_id = 990035");
        st.executeUpdate("DELETE FROM fnd_menus WHERE menu_id = 990035");
      }
    }
  }

  /**
   * Grants the shipped concurrent programs group and searches it before and after its object is
   * deployed. It then searches the object alone through a responsibility, and finally revokes the
   * grant.
   */
  @Test
  public void quickSearchOpensTheResultsOfAGrantedGroup() throws Exception
  {
    // The system property stays set for the rest of the JVM, so tests run after this one also see
    // this DBC file.
    System.setProperty("JTFDBCFILE", "src/main/repository/fnd/secure/xdo.dbc");
    try (PageSession pages = new PageSession())
    {
      java.sql.Statement st = pages.conn.createStatement();
      try
      {
        // the shipped group of the concurrent programs, granted to the user
        st.executeUpdate("INSERT INTO fnd_grants (grant_guid, grantee_type, grantee_key, menu_id, object_id, instance_type)"
          + " SELECT 'XXPAGEGRANT', 'USER', 'XXPAGES', m.menu_id, o.object_id, 'GLOBAL' FROM fnd_menus m, fnd_objects o"
          + " WHERE m.menu_name = 'SESG_FND_CONC_PROGRAMS' AND o.obj_name = 'FND_CONC_PROGRAMS'");
        String main = "page=/oracle/apps/fnd/search/webui/AppsSearchMainPG";
        // After the grant, the page must show the group as a choice beside the Advanced option.
        String page = pages.request("GET", main);
        assertTrue(page, page.contains("name=\"AppsSearchText\"")
                   && page.contains("<option value=\"SESG_FND_CONC_PROGRAMS\">Concurrent Programs</option>")
                   && page.contains("<option value=\"ADVANCED\">Advanced</option>"));
        // the advanced results display opens the results with the group's name, for the search server's own display
        pages.request("POST", main, "AppsSearchableGroup", "SESG_FND_CONC_PROGRAMS", "AppsSearchText", "flexfield",
                      "AppsSearchResultsUI", "ADVANCED", "AppsSearchGO", "Go");
        assertTrue(pages.redirect, pages.redirect.contains("&searchGroupDisplayName=Concurrent+Programs&renderSESUI=Y&"));
        // Without AppsSearchResultsUI, the same post must redirect to the default results
        // function, with the group and the search text in the URL.
        pages.request("POST", main, "AppsSearchableGroup", "SESG_FND_CONC_PROGRAMS", "AppsSearchText", "flexfield",
                      "AppsSearchGO", "Go");
        assertTrue(pages.redirect, pages.redirect.startsWith("OA.jsp?OAFunc=APPSSEARCH_DEFAULT_RESULTS"
                   + "&SearchableGroup=SESG_FND_CONC_PROGRAMS&SearchText=flexfield&"));
        // The OA.jsp? prefix is removed so the query string can be requested as a page. It is kept
        // in search so the same search can be run again after the deploy.
        String search = pages.redirect.substring("OA.jsp?".length());
        // Requesting the results function leads to one more redirect, whose query string renders
        // the results.
        pages.request("GET", search);
        String results = pages.request("GET", pages.redirect.substring("OA.jsp?".length()));
        // the group's object is searched; no search server has crawled it yet
        assertTrue(results, results.contains("<h2>Concurrent Programs</h2>")
                   && results.contains("Concurrent Programs has not been crawled by the search server."));

        // the search server at this machine, its proxies, and the object deployed (and crawled) to it
        String admin = "page=/oracle/apps/fnd/search/admin/webui/AppsSearchAdminPG";
        pages.request("GET", admin);
        // Saves the search server address, its version and both proxy accounts. Each password is
        // given twice, and each timeout is 1200.
        pages.request("POST", admin, "UpdateSESChk", "Y", "SESEndPointURL", "http://localhost:7777",
                      "SESVersion", "11.1.2", "UpdateAdminProxyChk", "Y", "AdminUserName", "xxadmin",
                      "AdminPassword", "xxsecret", "AdminRePassword", "xxsecret", "AdminTimeOut", "1200",
                      "UpdateQueryProxyChk", "Y", "QueryUserName", "xxproxy", "QueryPassword", "xxsecret",
                      "QueryRePassword", "xxsecret", "QueryTimeOut", "1200", "UpdateConfig", "Update");
        // Adds an APPS_FRAMEWORK_AGENT value with the same address as the search server. The
        // finally block removes it along with the FND_SEARCH_ values.
        st.executeUpdate("INSERT INTO fnd_profile_option_values (application_id, profile_option_id, level_id,"
          + " level_value, profile_option_value) SELECT 0, profile_option_id, 10001, 0, 'http://localhost:7777'"
          + " FROM fnd_profile_options WHERE profile_option_name = 'APPS_FRAMEWORK_AGENT'");
        String browser = "page=/oracle/apps/fnd/search/admin/webui/AppsSearchObjectBrowserPG";
        pages.request("GET", browser);
        // fireAction carries the event name and the view object to deploy, both in one value.
        String deployed = pages.request("POST", browser, "fireAction",
                                        "event=deployObject&selectedSearchableObj=oracle.apps.fnd.search.server.ConcurrentProgramsVO");
        assertTrue(deployed, deployed.contains("has been deployed to the search server and crawled."));
        // Running the saved search again must now return crawled rows.
        pages.request("GET", search);
        results = pages.request("GET", pages.redirect.substring("OA.jsp?".length()));
        assertTrue(results, results.contains("Compile Descriptive <B>Flexfield</B>") && !results.contains("Java Run-Time"));
        // Because the leading .* is greedy, the capture is the last FND_CP_VIEW_CONC_PROG link on
        // the page. If no link matches, replaceAll returns the whole page unchanged.
        String link = results.replaceAll("(?s).*href=\"OA.jsp\\?(OAFunc=FND_CP_VIEW_CONC_PROG[^\"]*)\".*", "$1");
        assertTrue(link, link.contains("CONCPROGID=2"));
        // The link is HTML-escaped, so &amp; is turned back into & before it is requested.
        pages.request("GET", link.replace("&amp;", "&"));
        // Everything after the first ? of the redirect is requested to reach the program's details
        // page.
        String details = pages.request("GET", pages.redirect.substring(pages.redirect.indexOf('?') + 1));
        assertTrue(details, details.contains("value=\"FDFCMPD\""));

        // the object alone, for a user whose responsibility's menu holds its function: its fields head the columns
        st.executeUpdate("INSERT INTO fnd_responsibility (responsibility_id, application_id, responsibility_key, menu_id)"
          + " SELECT 990037, 0, 'XX_PAGE_SEARCH', menu_id FROM fnd_menus WHERE menu_name = 'SESG_FND_CONC_PROGRAMS'");
        st.executeUpdate("INSERT INTO fnd_user_resp_groups (user_id, responsibility_id, responsibility_application_id)"
          + " VALUES (990101, 990037, 0)");
        oracle.apps.fnd.common.WebAppsContext ctx = (oracle.apps.fnd.common.WebAppsContext)pages.session.get("oa.context");
        // The cache is cleared again so the responsibility inserted above is seen.
        new oracle.apps.fnd.functionSecurity.FunctionSecurity(ctx).getUser(990101).invalidateUserCache(ctx);
        // SearchableObj asks for one object instead of a group.
        String object = "page=/oracle/apps/fnd/search/webui/AppsSearchMainPG&SearchableObj=FND_CONC_PROGRAMS&SearchText=flexfield";
        results = pages.request("GET", object);
        assertTrue(results, results.contains("Compile Descriptive <B>Flexfield</B>")
                   && results.contains("<th>UserConcurrentProgramName</th>"));
        // the tabular format, kept for the group's results with its filter
        results = pages.request("POST", object, "resultFormat", "TABULAR", "event", "setResultFormat");
        assertTrue(results, results.contains("<option value=\"TABULAR\" selected>Tabular</option>"));
        results = pages.request("GET", "page=/oracle/apps/fnd/search/webui/AppsSearchMainPG"
                                + "&SearchableGroup=SESG_FND_CONC_PROGRAMS&SearchText=flexfield&GroupFilter=Y");
        assertTrue(results, results.contains("Compile Descriptive <B>Flexfield</B>")
                   && results.contains("<th>UserConcurrentProgramName</th>"));

        // The grant is removed while the user still holds responsibility 990037. The refusal the
        // test expects therefore rests on the grant alone.
        st.executeUpdate("DELETE FROM fnd_grants WHERE grant_guid = 'XXPAGEGRANT'");
        String refused = pages.request("GET", "page=/oracle/apps/fnd/search/webui/AppsSearchMainPG"
                                       + "&SearchableGroup=SESG_FND_CONC_PROGRAMS&SearchText=flexfield&renderSESUI=N");
        assertTrue(refused, refused.contains("You have access to no searchable group.") && !refused.contains("Compile"));
      }
      finally
      {
        // The grant is deleted again in case an assertion failed before it was removed above.
        st.executeUpdate("DELETE FROM fnd_grants WHERE grant_guid = 'XXPAGEGRANT'");
        st.executeUpdate("DELETE FROM fnd_user_resp_groups WHERE responsibility_id = 990037");
        st.executeUpdate("DELETE FROM fnd_responsibility WHERE responsibility_id = 990037");
        // Clears the crawl marks the deploy set on the shipped object, so a later run finds the
        // object not yet crawled.
        st.executeUpdate("UPDATE fnd_objects SET crawl_searchid = NULL, crawl_lastcrawled = NULL WHERE obj_name = 'FND_CONC_PROGRAMS'");
        // Removes the accounts and the server address saved through the administration page, plus
        // the agent profile added above.
        st.executeUpdate("DELETE FROM fnd_vault_values WHERE service LIKE 'FND_SEARCH_%'");
        st.executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id IN (SELECT profile_option_id"
          + " FROM fnd_profile_options WHERE profile_option_name LIKE 'FND_SEARCH_%'"
          + " OR profile_option_name = 'APPS_FRAMEWORK_AGENT')");
      }
    }
  }

  /**
   * By name order this test runs first in the class, and its cleanup keeps the address it saves
   * from carrying over to later tests.
   */
  @Test
  public void administrationPageSavesTheSearchServerAddress() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String admin = "page=/oracle/apps/fnd/search/admin/webui/AppsSearchAdminPG";
        String form = pages.request("GET", admin);
        // The form reports that the FND_SEARCH_SES_URL profile is unset.
        assertTrue(form, form.contains("FND_SEARCH_SES_URL not set"));
        // Posts back whatever value the form gives the UpdateSESChk box, so the box counts as
        // checked. If the box is missing, replaceAll returns the whole form.
        String checked = form.replaceAll("(?s).*name=\"UpdateSESChk\" value=\"([^\"]*)\".*", "$1");
        // submit takes the page, the button label, and then pairs of field name and value.
        String saved = pages.submit(form, "Update", "UpdateSESChk", checked, "SESEndPointURL", "http://localhost:7777",
                                    "SESVersion", "11.1.2", "UpdateAdminProxyChk", "Y", "AdminUserName", "xxadmin",
                                    "AdminPassword", "xxsecret", "AdminRePassword", "xxsecret");
        assertTrue(saved, saved.contains("The search configuration has been updated."));
        // its Yes shows the page again, whose Optimize Index, the box unchecked, optimizes and saves nothing
        String page = pages.request("GET", saved.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">Yes</a>.*", "$1").replace("&amp;", "&"));
        String optimized = pages.submit(page, "Optimize Index", "SESEndPointURL", "http://localhost:7778");
        assertTrue(optimized, optimized.contains("The search index has been optimized."));
        page = pages.request("GET", admin);
        // The first address is still the one shown, as a link to its /search/admin page, so the
        // second address posted was not stored.
        assertTrue(page, page.contains("href=\"http://localhost:7777/search/admin\""));
      }
      finally
      {
        // Only FND_SEARCH_SES_ profile values and FND_SEARCH_ vault values are removed.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id IN"
          + " (SELECT profile_option_id FROM fnd_profile_options WHERE profile_option_name LIKE 'FND_SEARCH_SES_%')");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_vault_values WHERE service LIKE 'FND_SEARCH_%'");
      }
    }
  }
}
