/*
 * Exercises the profile pages end to end through PageSession: search, create, update and define,
 * with each test's data inserted by SQL or entered on the pages, and read back from the profile
 * tables. Tests cover categories on the update page, date format checks, site and user values, a
 * site value read by later sign-ins, two options defined in one session, search by responsibility,
 * list checks on application values, and a refused duplicate organization value. The site helper
 * at the end goes from the search page to the define page and saves a site value. Tests that
 * change options delete their rows in finally blocks.
 */
package oracle.apps.fnd.profile.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: a profile option is defined on the create page, found on the search page,
 * and its site value and a user's value (a row added to the user table) set on the define page.
 */
public class ProfilePagesTest
{
  /** The update page's categories: a row added and named is saved with the option, in the option's category. */
  @Test
  public void addsACategoryToAnOptionOnItsUpdatePage() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The option gets a fixed id, so the category row can be checked against it.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_options (profile_option_id, profile_option_name,"
          + " user_profile_option_name, application_id, start_date_active) VALUES (990301, 'XX_CAT_OPTION', 'XX Cat option', 0, DATE '2020-01-01')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_cats (name, application_id, display_name)"
          + " VALUES ('XX_OPT_CAT', 0, 'XX Category')");
        String update = pages.request("GET", "page=/oracle/apps/fnd/profile/webui/FndProfileUpdatePG&FndProfileName=XX_CAT_OPTION");
        // Opened from its link, the update page is read-only: it lists categories but has no Add
        // Another Row until the update event.
        assertTrue(update, update.contains("Categories") && !update.contains("Add Another Row"));
        update = pages.request("POST", PageSession.action(update), "event", "update");
        assertTrue(update, update.contains("name=\"FndProfileStartDate\" value=\"01-Jan-2020\""));
        // addRows names the categories region; the new row's fields end in :0 as the option's
        // first category row.
        update = pages.request("POST", PageSession.action(update), "addRows", "FndProfileCatNameRN");
        assertTrue(update, update.contains("name=\"FndProfileCatName:0\""));
        // The option's name field is posted with the new row's category code and application.
        pages.request("POST", PageSession.action(update), "FndProfileName", "XX Cat option", "FndProfileCatName:0", "XX_OPT_CAT",
                      "FndProfileCatApp:0", "0", "Apply", "Apply");
        // The saved row links the option by its id and application to the category, so 990301 and
        // 0 come back.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT profile_option_id, profile_option_application_id"
          + " FROM fnd_profile_cat_options WHERE category_name = 'XX_OPT_CAT' AND application_id = 0");
        assertTrue(rs.next());
        assertEquals(990301, rs.getInt(1));
        assertEquals(0, rs.getInt(2));
        // A later read-only visit lists the category.
        assertTrue(pages.request("GET", "page=/oracle/apps/fnd/profile/webui/FndProfileUpdatePG&FndProfileName=XX_CAT_OPTION")
                   .contains(">XX_OPT_CAT<"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_cats WHERE name = 'XX_OPT_CAT'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_options WHERE profile_option_id = 990301");
      }
    }
  }

  @Test
  public void definesAnOptionAndSetsItsSiteAndUserValues() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Create page query, requested again for each attempt so each starts from a new form.
        String create = "page=/oracle/apps/fnd/profile/webui/FndProfileCreatePG";
        pages.request("GET", create);
        // Posting an empty code to the page query is refused with the required-field message.
        assertTrue(pages.request("POST", create, "ProfileOptionName", "", "UserProfileOptionName", "XX Page size",
                                 "ApplicationId", "0", "Apply", "Apply").contains("Enter a value for Code"));
        // a date typed in another format than the user's (DD-MON-RRRR) is refused with the page, showing it as typed
        String refused = pages.submit(pages.request("GET", create), "Apply", "ProfileOptionName", "XX_PAGE_SIZE",
                                      "UserProfileOptionName", "XX Page size", "ApplicationId", "0", "StartDateActive", "2020-01-01");
        // The refused date is shown back as typed, not reformatted.
        assertTrue(refused, refused.contains("Enter the date in your date format")
                   && refused.contains("name=\"StartDateActive\" value=\"2020-01-01\""));
        // The refused page is posted again with the date in the user's format and the level flags;
        // its other fields are kept.
        String summary = pages.submit(refused, "Apply", "StartDateActive", "01-Jan-2020", "HierarchyType", "SECURITY",
                                      "SiteEnabledFlag", "Y", "SiteUpdateAllowedFlag", "Y", "UserEnabledFlag", "Y",
                                      "UserUpdateAllowedFlag", "Y");
        assertTrue(summary, summary.contains("Profile XX Page size created"));
        String found = pages.submit(summary, "Go", "FndProfileCode", "XX_PAGE_SIZE");
        // The Go results must not still show the create message.
        assertTrue(found, found.contains(">XX_PAGE_SIZE<") && !found.contains("created"));
        // its Update link shows it, Update opens it for change, and Apply saves a new name
        String update = pages.request("GET", "page=/oracle/apps/fnd/profile/webui/FndProfileUpdatePG&FndProfileName=XX_PAGE_SIZE");
        // No Apply field, so the page opened read-only.
        assertTrue(update, update.contains(">XX_PAGE_SIZE<") && !update.contains("name=\"Apply\""));
        update = pages.request("POST", PageSession.action(update), "event", "update");
        assertTrue(update, update.contains("name=\"Apply\""));
        // Name and end date change in one Apply, and the message shows the new name.
        assertTrue(pages.submit(update, "Apply", "FndProfileName", "XX Page length", "FndProfileEndDate", "30-Jun-2031")
                   .contains("Profile XX Page length updated"));
        // its end date shown again, and one typed in another format refused with the page, the one stored kept
        update = pages.request("GET", "page=/oracle/apps/fnd/profile/webui/FndProfileUpdatePG&FndProfileName=XX_PAGE_SIZE");
        update = pages.submit(update, "Update");
        assertTrue(update, update.contains("name=\"FndProfileEndDate\" value=\"30-Jun-2031\""));
        // A date in the wrong format is refused and shown as typed; the query below checks the end
        // date saved before is kept.
        update = pages.submit(update, "Apply", "FndProfileEndDate", "2031-01-01");
        assertTrue(update, update.contains("Enter the date in your date format")
                   && update.contains("name=\"FndProfileEndDate\" value=\"2031-01-01\""));
        // Name and end date as one string, the date formatted as YYYY-MM-DD, so one assert checks
        // both.
        ResultSet named = pages.conn.createStatement().executeQuery("SELECT user_profile_option_name || ' '"
          + " || to_char(end_date_active, 'YYYY-MM-DD') FROM fnd_profile_options WHERE profile_option_name = 'XX_PAGE_SIZE'");
        assertTrue(named.next());
        assertEquals("XX Page length 2031-06-30", named.getString(1));
        // Posting to the search results' form with the first row selected and defineProfileValues
        // opens the define page with its Site field.
        String define = pages.request("POST", PageSession.action(found), "SelectFlag:0", "Y",
                                      "defineProfileValues", "defineProfileValues");
        assertTrue(define, define.contains("name=\"Site\""));
        define = pages.request("POST", PageSession.action(define), "Site", "25", "Update", "Update");
        // After the site value is saved, the page offers the User sub tab
        // (FndProfileValueSubTabRN:6) and shows no duplicate warning.
        assertTrue(define, define.contains("value=\"FndProfileValueSubTabRN:6\">User<") && !define.contains("A value of this level exists")
                   && define.contains("Your changes have been saved"));
        define = pages.submit(define, "User");
        define = pages.submit(define, "Add Another Row");
        // Adding a row saves nothing, so the saved message must be gone.
        assertTrue(define, !define.contains("Your changes have been saved"));
        // The user column takes the user id; 990101 is the session's user.
        pages.request("POST", PageSession.action(define), "ProfileValueUser:0", "990101",
                      "ProfileValueUserValue:0", "50", "Update", "Update");
        // Ordered by level id, the site row (10001) comes before the user row (10004, whose level
        // value is the user id).
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT v.level_id, v.level_value, v.profile_option_value"
          + " FROM fnd_profile_option_values v JOIN fnd_profile_options o ON o.profile_option_id = v.profile_option_id"
          + " WHERE o.profile_option_name = 'XX_PAGE_SIZE' ORDER BY 1");
        assertTrue(rs.next());
        assertEquals(10001, rs.getInt(1));
        assertEquals("25", rs.getString(3));
        assertTrue(rs.next());
        assertEquals(10004, rs.getInt(1));
        assertEquals(990101, rs.getInt(2));
        assertEquals("50", rs.getString(3));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id IN"
          + " (SELECT profile_option_id FROM fnd_profile_options WHERE profile_option_name = 'XX_PAGE_SIZE')");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_options WHERE profile_option_name = 'XX_PAGE_SIZE'");
      }
    }
  }

  /** SIGNONAUDIT:NOTIFY set to Y on the define page, after a sign-in read it unset: the sign-ins after it read the count. */
  @Test
  public void aSiteValueSetOnTheDefinePageReachesTheSignInsAfterIt() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Sets the option's site value through the helper and checks the define page saved it.
        assertTrue(site(pages, "SIGNONAUDIT:NOTIFY", "Y").contains("Your changes have been saved"));
        // Two failed sign-ins and then a good one, each on a cleared session so each starts a new
        // sign-in.
        for (String password : new String[] { "wrong", "wrong", "welcome" })
        {
          pages.session.clear();
          pages.request("POST", "", "username", "xxpages", "password", password);
        }
        // The good sign-in leaves no message on the context's error stack.
        assertNull(((WebAppsContext)pages.session.get("oa.context")).getErrorStack().nextMessage());
        // The thread context holds the count of failed sign-ins before the good one: 2.
        assertEquals(2, new ThreadContext().get(Const.INVALID_LOGINS));
      }
      finally
      {
        // The site value is posted empty on the pages before the rows are deleted.
        site(pages, "SIGNONAUDIT:NOTIFY", "");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id = 9430");
      }
    }
  }

  /** Two options defined in turn in one session: each page shows its option, and each value is stored on its own. */
  @Test
  public void aSecondOptionDefinedInTheSessionIsThatOption() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      // The context is taken before the changes so its profile store can be read before and after.
      WebAppsContext context = (WebAppsContext)pages.session.get("oa.context");
      try
      {
        // The host option has no value in the store before the test.
        assertNull(context.getProfileStore().getProfile("FND_SMTP_HOST"));
        assertTrue(site(pages, "FND_SMTP_HOST", "mail.example.com").contains("FND: SMTP Host"));
        String port = site(pages, "FND_SMTP_PORT", "2525");
        // The second option's page must show its own name and not the first's, so the define page
        // holds no trace of the earlier option.
        assertTrue(port, port.contains("FND: SMTP Port") && !port.contains("FND: SMTP Host"));
        // Site rows only (level 10001), joined on id and application and ordered by option name,
        // so host comes before port.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT o.profile_option_name, v.profile_option_value"
          + " FROM fnd_profile_option_values v JOIN fnd_profile_options o ON o.profile_option_id = v.profile_option_id"
          + " AND o.application_id = v.application_id WHERE o.profile_option_name LIKE 'FND_SMTP_%' AND v.level_id = 10001 ORDER BY 1");
        assertTrue(rs.next());
        assertEquals("FND_SMTP_HOST mail.example.com", rs.getString(1) + " " + rs.getString(2));
        assertTrue(rs.next());
        assertEquals("FND_SMTP_PORT 2525", rs.getString(1) + " " + rs.getString(2));
        // the host that the post-processor mails through
        assertEquals("mail.example.com", context.getProfileStore().getProfile("FND_SMTP_HOST"));
      }
      finally
      {
        // Both site values are blanked on the pages, then their rows are deleted.
        site(pages, "FND_SMTP_HOST", "");
        site(pages, "FND_SMTP_PORT", "");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id IN (9431, 9432)");
      }
    }
  }

  /** Go with a responsibility and a hierarchy type that has no responsibility level: the options of that type, none of them with a value there. */
  @Test
  public void searchesAServerHierarchyByAResponsibility() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      // RespLevelId carries a responsibility id; the results table is shown, but with no option
      // row 0.
      String found = pages.submit(pages.request("GET", "page=/oracle/apps/fnd/profile/webui/FndProfileSummaryPG"), "Go",
                                  "FndProfileHrchy", "SERVER", "RespLevelId", "20420");
      assertTrue(found, found.contains("id=\"FndProfileResultsTable\"") && !found.contains("id=\"ProfileOptionName:0\""));
    }
  }

  /** An application value of an option whose values a query lists: a user's name is stored as the user's id, a name not listed is refused. */
  @Test
  public void anApplicationValueOutsideTheOptionsListIsRefused() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The option's values come from a query over fnd_user that shows the user name and stores
        // the user id; only the application level is enabled.
        java.sql.PreparedStatement option = pages.conn.prepareStatement("INSERT INTO fnd_profile_options (profile_option_id,"
          + " profile_option_name, user_profile_option_name, application_id, start_date_active, hierarchy_type, app_enabled_flag,"
          + " app_update_allowed_flag, sql_validation) VALUES (990331, 'XX_APP_USER', 'XX App user', 0, DATE '2020-01-01',"
          + " 'SECURITY', 'Y', 'Y', ?)");
        option.setString(1, "SQL=\"select user_name, user_id into :visible_option_value, :profile_option_value from fnd_user\""
                         + " COLUMN=\"user_name(20)\"");
        option.executeUpdate();
        // The first value names a listed user, the second a name that no user has.
        String[] values = { "XXPAGES", "NOBODY" };
        String done = null;
        // Each pass opens a new search and define page and adds an application row; since pass 0
        // saved a row, pass i fills row i. ValueApp gets the application id i, 0 and then 1, so
        // the second value is not at the first one's level.
        for (int i = 0; i < values.length; i++)
        {
          String found = pages.submit(pages.request("GET", "page=/oracle/apps/fnd/profile/webui/FndProfileSummaryPG"), "Go",
                                      "FndProfileCode", "XX_APP_USER");
          String define = pages.submit(pages.submit(pages.submit(found, "defineProfileValues", "SelectFlag:0", "Y"), "Application"),
                                       "Add Another Row");
          done = pages.submit(define, "Update", "ValueApp:" + i, "" + i, "ValueAppValue:" + i, values[i]);
        }
        // Only the last answer is kept: the refusal of the unlisted name.
        assertTrue(done, done.contains("The value is not one of the profile's values"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(level_value || ' ' || profile_option_value, ',')"
          + " FROM fnd_profile_option_values WHERE profile_option_id = 990331");
        assertTrue(rs.next());
        // One row: application 0 with the listed user's id 990101 stored, not the name.
        assertEquals("0 990101", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id = 990331");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_options WHERE profile_option_id = 990331");
      }
    }
  }

  /** A second value for an organization is refused; the next organization's value is saved after it. */
  @Test
  public void aRefusedOrganizationValueLeavesTheNextToBeSaved() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_options (profile_option_id, profile_option_name,"
          + " user_profile_option_name, application_id, start_date_active, hierarchy_type, org_enabled_flag,"
          + " org_update_allowed_flag) VALUES (990341, 'XX_ORG_VALUE', 'XX Org value', 0, DATE '2020-01-01', 'ORG', 'Y', 'Y')");
        // Pairs of organization id and value: the second repeats organization 1, and the third
        // uses organization 2.
        String[][] values = { { "1", "a" }, { "1", "b" }, { "2", "c" } };
        String[] answers = new String[values.length];
        for (int i = 0; i < values.length; i++)
        {
          String found = pages.submit(pages.request("GET", "page=/oracle/apps/fnd/profile/webui/FndProfileSummaryPG"), "Go",
                                      "FndProfileCode", "XX_ORG_VALUE");
          String define = pages.submit(pages.submit(pages.submit(found, "defineProfileValues", "SelectFlag:0", "Y"), "Organization"),
                                       "Add Another Row");
          // Splitting on the field name gives one piece more than there are fields, so length
          // minus 2 is the index of the last, added row; with one saved row and the added one, 3
          // pieces give row 1.
          int row = define.split("name=\"ProfileValueOrg:").length - 2;
          answers[i] = pages.submit(define, "Update", "ProfileValueOrg:" + row, values[i][0], "ProfileValueOrgValue:" + row, values[i][1]);
        }
        // The repeat for organization 1 is refused, and the next pass, on a new page, still saves
        // organization 2.
        assertTrue(answers[1], answers[1].contains("A value of this level exists"));
        assertTrue(answers[2], answers[2].contains("Your changes have been saved"));
        // Ordered by level value, the stored rows are 1 a and 2 c; the refused b left nothing.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(level_value || ' ' || profile_option_value, ','"
          + " ORDER BY level_value) FROM fnd_profile_option_values WHERE profile_option_id = 990341");
        assertTrue(rs.next());
        assertEquals("1 a,2 c", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id = 990341");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_options WHERE profile_option_id = 990341");
      }
    }
  }

  /** The define page after the option's site value is saved on it, reached from the search page as a browser does. */
  private static String site(PageSession pages, String option, String value) throws Exception
  {
    // Searches by code, so the option is row 0 of the results.
    String found = pages.submit(pages.request("GET", "page=/oracle/apps/fnd/profile/webui/FndProfileSummaryPG"), "Go",
                                "FndProfileCode", option);
    // SelectFlag:0 picks that row for the define page.
    String define = pages.submit(found, "defineProfileValues", "SelectFlag:0", "Y");
    // Returns the page after Update, so callers can check its message.
    return pages.submit(define, "Update", "Site", value);
  }
}
