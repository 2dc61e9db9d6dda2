/*
 * Before each test, the constructor seeds the database through the page session's connection,
 * saves the search server settings through the admin page, and deploys two searchable objects from
 * the object browser. It does all of this per test because JUnit builds a new instance for each
 * test method. The tests then drive the results pages with request and submit, read the hit titles
 * out of the HTML with hits(), and compare them with name lists built by reports(). Rows the tests
 * add themselves are removed in their own finally blocks; clean() undoes the rest.
 */
package oracle.apps.fnd.search.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.After;
import org.junit.Test;

/**
 * From the page host, the results of a search of 25 concurrent programs holding the word quokka (named Quokka
 * Report Y, X, ... A in the order they were added), deployed to the search server: their pages, their order by
 * name, the tree of a group of two objects, a field's filter and the result format, each form posted whole.
 */
public class AppsSearchPagesTest
{
  /**
   * Base query string for every search here; tests append SearchableGroup or SearchableObj, and
   * one of them swaps the search word.
   */
  private static final String RESULTS = "page=/oracle/apps/fnd/search/webui/AppsSearchMainPG&SearchText=quokka";
  /**
   * One session per test instance: its conn runs the direct SQL, and the tests also read its
   * session map and its redirect field.
   */
  private final PageSession pages;

  public AppsSearchPagesTest() throws Exception
  {
    // Set before the PageSession is built, so the property is already in place when the session
    // opens.
    System.setProperty("JTFDBCFILE", "src/main/repository/fnd/secure/xdo.dbc");
    pages = new PageSession();
    // Clears rows that a run which stopped early may have left, so the inserts below don't meet
    // them again.
    clean();
    Statement st = pages.conn.createStatement();
    // generate_series(1, 25) gives ids 990201 to 990225 and display names ending in chr(90 - n),
    // so n = 1 is Quokka Report Y and n = 25 is Quokka Report A; clean() deletes exactly that id
    // range.
    st.executeUpdate("INSERT INTO fnd_concurrent_programs (application_id, concurrent_program_id, concurrent_program_name,"
      + " user_concurrent_program_name, description) SELECT 0, 990200 + n, 'XXQUOKKA' || n, 'Quokka Report ' || chr(90 - n),"
      + " 'Counts the quokkas of burrow ' || n FROM generate_series(1, 25) n");
    // a second object, the quokka lookups, beside the programs in the group Quokka Things
    st.executeUpdate("INSERT INTO fnd_lookup_values (lookup_type, lookup_code, meaning) VALUES ('XX_QUOKKA', 'Q1', 'Quokka Burrow'),"
      + " ('XX_QUOKKA', 'Q2', 'Quokka Island')");
    // The crawlable object whose class is the second VO deployed below, driven by the lookup
    // values table.
    st.executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, crawl_crawlable, crawl_ui_function, crawl_driving_table,"
      + " irep_def_class, irep_source_file_product, irep_source_file_path, irep_source_file_name) VALUES (990240,"
      + " 'XX_QUOKKA_LOOKUPS', 'Y', 'FND_CP_VIEW_CONC_PROG', 'FND_LOOKUP_VALUES', 'oracle.apps.fnd.search.server.XxQuokkaLookupsVO',"
      + " 'FND', 'java/search/server', 'XxQuokkaLookupsVO.xml')");
    // its display name: of the secured object of the searchable objects whose instance set selects it
    st.executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, display_name, database_object_name, pk1_column_name) VALUES"
      + " (990241, 'XX_QUOKKA_LOOKUPS_OBJ', 'Quokka Lookups', 'FND_OBJECTS', 'CRAWL_CRAWLABLE')");
    // Instance set 990241 belongs to object 990241, and its predicate picks out object 990240, the
    // row inserted above.
    st.executeUpdate("INSERT INTO fnd_object_instance_sets (instance_set_id, object_id, predicate) VALUES (990241, 990241, 'object_id = 990240')");
    // A function with the object's own name, tied to object 990240; the group menu lists it as its
    // second entry.
    st.executeUpdate("INSERT INTO fnd_form_functions (function_id, function_name, object_id) VALUES (990240, 'XX_QUOKKA_LOOKUPS', 990240)");
    st.executeUpdate("INSERT INTO fnd_menus (menu_id, menu_name) VALUES (990250, 'SESG_XX_QUOKKA')");
    st.executeUpdate("INSERT INTO fnd_menus_tl (menu_id, language, user_menu_name) VALUES (990250, 'US', 'Quokka Things')");
    // Entry 1 is function 94300 and entry 2 is the lookups function inserted above.
    st.executeUpdate("INSERT INTO fnd_menu_entries (menu_id, entry_sequence, function_id) VALUES (990250, 1, 94300), (990250, 2, 990240)");
    st.executeUpdate("INSERT INTO fnd_menu_entries_tl (menu_id, entry_sequence, language, prompt) VALUES (990250, 1, 'US', 'Programs'),"
      + " (990250, 2, 'US', 'Quokka Lookups')");
    // The cross join yields one grant for each menu named here, paired with the FND_CONC_PROGRAMS
    // object, each with a guid of XXQUOKKA plus its menu id (for example XXQUOKKA990250), which is
    // the prefix clean() deletes by.
    st.executeUpdate("INSERT INTO fnd_grants (grant_guid, grantee_type, grantee_key, menu_id, object_id, instance_type)"
      + " SELECT 'XXQUOKKA' || m.menu_id, 'USER', 'XXPAGES', m.menu_id, o.object_id, 'GLOBAL' FROM fnd_menus m, fnd_objects o"
      + " WHERE m.menu_name IN ('SESG_FND_CONC_PROGRAMS', 'SESG_XX_QUOKKA') AND o.obj_name = 'FND_CONC_PROGRAMS'");
    // the search server at this machine, both objects deployed to it
    String admin = "page=/oracle/apps/fnd/search/admin/webui/AppsSearchAdminPG";
    // Opens the admin page in the session before its form is posted, the same order used for the
    // object browser below.
    pages.request("GET", admin);
    // Every Update checkbox is set, so one post sends the endpoint and version, the admin proxy
    // account and the query proxy account, each with a timeout of 1200 and its password entered
    // twice.
    pages.request("POST", admin, "UpdateSESChk", "Y", "SESEndPointURL", "http://localhost:7777", "SESVersion", "11.1.2",
                  "UpdateAdminProxyChk", "Y", "AdminUserName", "xxadmin", "AdminPassword", "xxsecret", "AdminRePassword",
                  "xxsecret", "AdminTimeOut", "1200", "UpdateQueryProxyChk", "Y", "QueryUserName", "xxproxy", "QueryPassword",
                  "xxsecret", "QueryRePassword", "xxsecret", "QueryTimeOut", "1200", "UpdateConfig", "Update");
    // The value of APPS_FRAMEWORK_AGENT at level 10001 with level value 0; clean() deletes it
    // together with the FND_SEARCH_ profile values.
    st.executeUpdate("INSERT INTO fnd_profile_option_values (application_id, profile_option_id, level_id, level_value,"
      + " profile_option_value) SELECT 0, profile_option_id, 10001, 0, 'http://localhost:7777' FROM fnd_profile_options"
      + " WHERE profile_option_name = 'APPS_FRAMEWORK_AGENT'");
    String browser = "page=/oracle/apps/fnd/search/admin/webui/AppsSearchObjectBrowserPG";
    pages.request("GET", browser);
    // Both objects are deployed through the browser page's fireAction event and the confirmation
    // text is asserted, so a deploy or crawl that fails stops every test here.
    for (String vo : new String[] { "ConcurrentProgramsVO", "XxQuokkaLookupsVO" })
      assertTrue(pages.request("POST", browser, "fireAction", "event=deployObject&selectedSearchableObj=oracle.apps.fnd.search.server."
                               + vo).contains("has been deployed to the search server and crawled."));
  }

  @After
  public void close() throws Exception
  {
    // clean() needs pages.conn, so it must run before the session is closed.
    clean();
    pages.close();
  }

  /**
   * Deletes rows that refer to a menu, function or object before that menu or object itself; the
   * FND_CONC_PROGRAMS object is not inserted here, so it is kept and only its crawl columns are
   * cleared.
   */
  private void clean() throws Exception
  {
    Statement st = pages.conn.createStatement();
    st.executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id BETWEEN 990201 AND 990225");
    st.executeUpdate("DELETE FROM fnd_lookup_values WHERE lookup_type = 'XX_QUOKKA'");
    st.executeUpdate("DELETE FROM fnd_grants WHERE grant_guid LIKE 'XXQUOKKA%'");
    st.executeUpdate("DELETE FROM fnd_menu_entries_tl WHERE menu_id = 990250");
    st.executeUpdate("DELETE FROM fnd_menu_entries WHERE menu_id = 990250");
    st.executeUpdate("DELETE FROM fnd_menus_tl WHERE menu_id = 990250");
    st.executeUpdate("DELETE FROM fnd_menus WHERE menu_id = 990250");
    st.executeUpdate("DELETE FROM fnd_form_functions WHERE function_id = 990240");
    st.executeUpdate("DELETE FROM fnd_object_instance_sets WHERE instance_set_id = 990241");
    st.executeUpdate("DELETE FROM fnd_objects WHERE object_id IN (990240, 990241)");
    st.executeUpdate("UPDATE fnd_objects SET crawl_searchid = NULL, crawl_lastcrawled = NULL WHERE obj_name = 'FND_CONC_PROGRAMS'");
    // Also removes vault entries and profile values whose names start with FND_SEARCH_, plus the
    // agent profile value set in the constructor.
    st.executeUpdate("DELETE FROM fnd_vault_values WHERE service LIKE 'FND_SEARCH_%'");
    st.executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id IN (SELECT profile_option_id"
      + " FROM fnd_profile_options WHERE profile_option_name LIKE 'FND_SEARCH_%' OR profile_option_name = 'APPS_FRAMEWORK_AGENT')");
  }

  /** The hits' titles that a results page shows, in their order. */
  private static List<String> hits(String page)
  {
    List<String> hits = new ArrayList<String>();
    // Matches lazily from each OraLinkText anchor to the first &nbsp;, then strips the bold tags,
    // so a title with Report in bold comes out as Quokka Report Y; a page with no such anchor
    // gives an empty list.
    Matcher m = Pattern.compile("class=\"OraLinkText\">(.*?)&nbsp;").matcher(page);
    while (m.find())
      hits.add(m.group(1).replaceAll("</?B>", ""));
    return hits;
  }

  /**
   * Inclusive run of names in either direction, stepping +1 when from < to and -1 otherwise:
   * reports('Y', 'P') gives Y, X, down to P, ten names; equal bounds give one name.
   */
  private static List<String> reports(char from, char to)
  {
    List<String> names = new ArrayList<String>();
    for (char c = from; from < to ? c <= to : c >= to; c += from < to ? 1 : -1)
      names.add("Quokka Report " + c);
    return names;
  }

  @Test
  public void morePreviousAndPageNumbersShowTheHitsTenAPage() throws Exception
  {
    // Each assertion's message is the page itself, so a failure prints the HTML.
    String page = pages.request("GET", RESULTS + "&SearchableGroup=SESG_FND_CONC_PROGRAMS");
    List<String> first = hits(page);
    // Pressing More twice walks the 25 programs as pages of 10, 10 and 5.
    page = pages.submit(page, "More");
    List<String> second = hits(page);
    page = pages.submit(page, "More");
    List<String> all = new ArrayList<String>(first);
    all.addAll(second);
    all.addAll(hits(page));
    assertEquals(page, java.util.Arrays.asList(10, 10, 5), java.util.Arrays.asList(first.size(), second.size(), hits(page).size()));
    // Compared as sets, since only the union across the pages must be A to Y, not the order
    // between pages.
    assertEquals(new java.util.TreeSet<String>(reports('A', 'Y')), new java.util.TreeSet<String>(all));
    // The last page offers no More button.
    assertTrue(page, !page.contains(">More</button>"));
    page = pages.submit(page, "Previous");
    // Previous from the third page must give the second page's hits in the same order, with no
    // message paragraph.
    assertEquals(page, second, hits(page));
    assertTrue(page, !page.contains("<p class=\"message\">"));
    // The page link 1 goes straight back to the first page, which offers no Previous.
    page = pages.submit(page, "1");
    assertEquals(page, first, hits(page));
    assertTrue(page, !page.contains(">Previous</button>"));
  }

  @Test
  public void sortByNameOrdersTheHitsAndItsOrderReverses() throws Exception
  {
    // the programs' node of the group's tree: their results, by relevance descending
    String page = pages.submit(pages.request("GET", RESULTS + "&SearchableGroup=SESG_FND_CONC_PROGRAMS"), "Concurrent Programs");
    assertTrue(page, page.contains(">Descending</button>"));
    // After Go with the program name column, the first page must hold Y down to P; the Descending
    // button then gives A up to J, and Ascending gives Y down to P again.
    page = pages.submit(page, "Go", "SortByList", "USER_CONCURRENT_PROGRAM_NAME");
    assertEquals(page, reports('Y', 'P'), hits(page));
    page = pages.submit(page, "Descending");
    assertEquals(page, reports('A', 'J'), hits(page));
    page = pages.submit(page, "Ascending");
    assertEquals(page, reports('Y', 'P'), hits(page));
  }

  @Test
  public void aGroupsObjectNodeNarrowsItsHitsToTheObject() throws Exception
  {
    // The Quokka Things group returns program hits too; submitting its Quokka Lookups node must
    // leave only the two lookup meanings, Burrow before Island.
    String page = pages.request("GET", RESULTS + "&SearchableGroup=SESG_XX_QUOKKA");
    assertTrue(page, page.contains("Quokka Things") && hits(page).contains("Quokka Report Y"));
    page = pages.submit(page, "Quokka Lookups");
    assertEquals(page, java.util.Arrays.asList("Quokka Burrow", "Quokka Island"), hits(page));
  }

  /**
   * A search menu whose sub menus are a group and a plain menu (no group, no sub menus of its own) reads its groups,
   * and is a group itself, named without its prefix.
   */
  @Test
  public void groupsAreReadPastAPlainSubMenu() throws Exception
  {
    Statement st = pages.conn.createStatement();
    try
    {
      // Menu 990251 has the prefixed name and two sub menus: 990250, the group built in the
      // constructor, and 990252, which has no entries.
      st.executeUpdate("INSERT INTO fnd_menus (menu_id, menu_name) VALUES (990251, 'APPSSEARCH_XX_QUOKKA_MENU'), (990252, 'XX_QUOKKA_PLAIN')");
      st.executeUpdate("INSERT INTO fnd_menu_entries (menu_id, entry_sequence, sub_menu_id) VALUES (990251, 1, 990250), (990251, 2, 990252)");
      oracle.apps.fnd.search.SearchContext ctx = new oracle.apps.fnd.search.impl.SearchContextImpl("src/main/repository/fnd/secure/xdo.dbc");
      // Rereads the metadata so the menus just inserted are seen before the groups are read.
      oracle.apps.fnd.search.meta.impl.MetaDataManager.forceReload(ctx);
      String groups = oracle.apps.fnd.search.meta.impl.MetaDataManager.getSearchableObjectGroups().toString();
      assertTrue(groups, groups.contains("Quokka Things"));
      // Looked up by its name with the APPSSEARCH_ prefix dropped.
      assertTrue(groups, oracle.apps.fnd.search.meta.impl.MetaDataManager.getSearchableObject("XX_QUOKKA_MENU") != null);
    }
    finally
    {
      // Entries are deleted before their menus; menu 990250 is left for clean().
      st.executeUpdate("DELETE FROM fnd_menu_entries WHERE menu_id = 990251");
      st.executeUpdate("DELETE FROM fnd_menus WHERE menu_id IN (990251, 990252)");
    }
  }

  @Test
  public void aFieldTakenByNarrowByFiltersTheHits() throws Exception
  {
    String page = pages.submit(pages.request("GET", RESULTS + "&SearchableGroup=SESG_FND_CONC_PROGRAMS"), "Concurrent Programs");
    pages.submit(page, "Program Name");
    // Only the redirect set by the submit above is used; its OA.jsp? prefix is cut off so request
    // gets a bare query string, like RESULTS.
    page = pages.request("GET", pages.redirect.substring("OA.jsp?".length()));
    // The filter text report c in the first filter field must leave Quokka Report C alone.
    page = pages.submit(page, "Filter", "APPSSEARCHFILTER_0", "report c");
    assertEquals(page, java.util.Arrays.asList("Quokka Report C"), hits(page));
  }

  @Test
  public void resultFormatChangedStaysForTheNextSearch() throws Exception
  {
    String page = pages.submit(pages.request("GET", RESULTS + "&SearchableGroup=SESG_FND_CONC_PROGRAMS"), "Concurrent Programs");
    // CLASSIC is the selected format at first.
    assertTrue(page, page.contains("<option value=\"CLASSIC\" selected>"));
    page = pages.submit(page, "Apply", "resultFormat", "TABULAR");
    assertTrue(page, page.contains("<option value=\"TABULAR\" selected>"));
    // A new search in the same PageSession must still show TABULAR as selected.
    page = pages.submit(pages.request("GET", RESULTS + "&SearchableGroup=SESG_FND_CONC_PROGRAMS"), "Concurrent Programs");
    assertTrue(page, page.contains("<option value=\"TABULAR\" selected>"));
  }

  /** A hit's field holding markup shows it as text, its title as well as its other columns. */
  @Test
  public void aFieldsMarkupShowsAsText() throws Exception
  {
    // Puts tags into the title and description of program 990201, which was Quokka Report Y.
    pages.conn.createStatement().executeUpdate("UPDATE fnd_concurrent_programs SET user_concurrent_program_name ="
      + " 'Quokka <i>Italic</i> Report', description = 'Counts the quokkas of <u>one</u> burrow' WHERE concurrent_program_id = 990201");
    String browser = "page=/oracle/apps/fnd/search/admin/webui/AppsSearchObjectBrowserPG";
    // Redeploys so the crawl takes in the changed row before the search.
    pages.request("GET", browser);
    assertTrue(pages.request("POST", browser, "fireAction", "event=deployObject&selectedSearchableObj=oracle.apps.fnd.search.server."
                             + "ConcurrentProgramsVO").contains("has been deployed to the search server and crawled."));
    // Searching for italic matches only the changed title.
    String page = pages.request("GET", RESULTS.replace("quokka", "italic") + "&SearchableGroup=SESG_FND_CONC_PROGRAMS");
    // The tags must come back escaped, with only the matched word in bold, and no raw italic or
    // underline tag anywhere on the page.
    assertTrue(page, page.contains("class=\"OraLinkText\">Quokka &lt;i&gt;<B>Italic</B>&lt;/i&gt; Report&nbsp;")
               && page.contains("of &lt;u&gt;one&lt;/u&gt; burrow") && !page.contains("<i>") && !page.contains("<u>"));
  }

  /** An object asked for alone needs a granted function of its name; without one it is refused and not searched: neither its hits nor its fields to sort by show. */
  @Test
  public void anObjectRefusedIsNotSearched() throws Exception
  {
    // Asks for the lookups object alone instead of a group.
    String page = pages.request("GET", RESULTS + "&SearchableObj=oracle.apps.fnd.search.server.XxQuokkaLookupsVO");
    assertTrue(page, page.contains("No access to searchable object"));
    assertEquals(page, new ArrayList<String>(), hits(page));
    assertTrue(page, !page.contains("LookupCode"));
  }

  /** A hit's link whose parameters hold one without a value (a bare flag) opens its function's page, the flag passed on. */
  @Test
  public void aDisplayLinkPassesOnABareFlag() throws Exception
  {
    Statement st = pages.conn.createStatement();
    try
    {
      // Builds a responsibility for user 990101 whose menu holds FA_PROFILE_UPDATE_PAGE, the
      // target function requested below.
      st.executeUpdate("INSERT INTO fnd_menus (menu_id, menu_name) VALUES (990255, 'XX_QUOKKA_HITS')");
      st.executeUpdate("INSERT INTO fnd_menu_entries (menu_id, entry_sequence, function_id) SELECT 990255, 1, function_id"
        + " FROM fnd_form_functions WHERE function_name = 'FA_PROFILE_UPDATE_PAGE'");
      st.executeUpdate("INSERT INTO fnd_responsibility (responsibility_id, application_id, responsibility_key, menu_id)"
        + " VALUES (990256, 0, 'XX_QUOKKA_HITS', 990255)");
      st.executeUpdate("INSERT INTO fnd_user_resp_groups (user_id, responsibility_id, responsibility_application_id)"
        + " VALUES (990101, 990256, 0)");
      // The user's cached security is dropped through the context held under oa.context, so the
      // new responsibility counts in this session.
      oracle.apps.fnd.common.WebAppsContext ctx = (oracle.apps.fnd.common.WebAppsContext)pages.session.get("oa.context");
      new oracle.apps.fnd.functionSecurity.FunctionSecurity(ctx).getUser(990101).invalidateUserCache(ctx);
      // readOnly at the end has no equals sign or value; this is the bare flag.
      pages.request("GET", "page=/oracle/apps/fnd/search/webui/AppsSearchDisplayLinkPG&TargetFunc=FA_PROFILE_UPDATE_PAGE"
                    + "&FndProfileName=XX_HIT&readOnly");
      // The display link page must answer with a redirect to RF.jsp carrying a function id, which
      // is then followed.
      assertTrue(String.valueOf(pages.redirect), pages.redirect != null && pages.redirect.startsWith("RF.jsp?function_id="));
      pages.request("GET", pages.redirect);
      // The next redirect must end with both parameters in their order, with the flag still bare.
      assertTrue(pages.redirect, pages.redirect.endsWith("&FndProfileName=XX_HIT&readOnly"));
    }
    finally
    {
      // Deletes in the reverse order of the inserts.
      st.executeUpdate("DELETE FROM fnd_user_resp_groups WHERE responsibility_id = 990256");
      st.executeUpdate("DELETE FROM fnd_responsibility WHERE responsibility_id = 990256");
      st.executeUpdate("DELETE FROM fnd_menu_entries WHERE menu_id = 990255");
      st.executeUpdate("DELETE FROM fnd_menus WHERE menu_id = 990255");
    }
  }
}
