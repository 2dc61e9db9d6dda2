/*
 * Drives the profile pages through PageSession, which sends GET and POST requests and exposes its
 * database connection as pages.conn. Each test inserts its rows through that connection, requests
 * pages, checks the returned HTML by substring and deletes its rows in a finally block. A form
 * post takes its address from the previous page through PageSession.action. When a post leaves
 * pages.redirect set, the test follows it with a GET of the part after '?', so the checked page is
 * the same whichever way the host answers.
 */
package oracle.apps.fnd.profiles.webui;

import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the profile values search finds an option by its code and shows its value
 * at each level, with the level's context; searched with a user (its name's beginning) and the
 * site level, the option's site and user values.
 */
public class ProfileSearchPageTest
{
  @Test
  public void findsAnOptionsValuesByCode() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Option id 990101 is also the level value of the user-level row and the UserId passed to
        // the details page, so one number ties the option to the user the page shows as XXPAGES.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_options (profile_option_id, profile_option_name,"
          + " application_id, user_profile_option_name) VALUES (990101, 'XX_SEARCH_SIZE', 0, 'XX Search size')");
        // Two value rows are inserted. The assertions expect the level 10001 row under Site with
        // 25, and the level 10004 row, whose level value is 990101, under the user XXPAGES with
        // 50.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_option_values (application_id, profile_option_id,"
          + " level_id, level_value, profile_option_value) VALUES (0, 990101, 10001, 0, '25'), (0, 990101, 10004, 990101, '50')");
        String page = "page=/oracle/apps/fnd/profiles/webui/ProfileSearchPG";
        String search = pages.request("GET", page);
        // The name is typed in lower case and covers only the beginning of the code, so
        // "xx_search" must still find XX_SEARCH_SIZE.
        String found = pages.request("POST", PageSession.action(search), "SearchType", "DEVELOPER", "ProfileName", "xx_search",
                                     "GoControl", "Go");
        // indexOf('?') + 1 keeps only the query string; if there is no '?', it gives 0 and the
        // whole redirect is requested.
        if (pages.redirect != null)
          found = pages.request("GET", pages.redirect.substring(pages.redirect.indexOf('?') + 1));
        assertTrue(found, found.contains(">XX Search size<") && found.contains(">Site<") && found.contains(">25<"));
        assertTrue(found, found.contains(">XXPAGES<") && found.contains(">50<"));
        // The second search narrows the results to a user whose name starts with "xxpag" and asks
        // for the site level. The values then appear in per-level columns whose spans are numbered
        // by row, as in SiteValue:0 and UserValue:0.
        String levels = pages.request("POST", PageSession.action(found), "SearchType", "DEVELOPER", "ProfileName",
                                      "xx_search", "UserName", "xxpag", "SiteLevel", "on", "GoControl", "Go");
        if (pages.redirect != null)
          levels = pages.request("GET", pages.redirect.substring(pages.redirect.indexOf('?') + 1));
        assertTrue(levels, levels.contains("<span id=\"SiteValue:0\">25<") && levels.contains("<span id=\"UserValue:0\">50<"));
        // The column header names the chosen user, and no Application column appears because that
        // level was not requested.
        assertTrue(levels, levels.contains("<th>User: XXPAGES</th>") && !levels.contains("<th>Application"));

        // the option's details: its site and user values, the user's changed with Save
        pages.conn.createStatement().executeUpdate("UPDATE fnd_profile_options SET site_update_allowed_flag = 'Y', app_update_allowed_flag = 'N',"
          + " resp_update_allowed_flag = 'N', user_update_allowed_flag = 'Y' WHERE profile_option_id = 990101");
        // The update before this request lets only the site and user levels be changed. The
        // details page is opened directly, with the user given and the application and
        // responsibility ids left empty. The assertions expect Value:0 to hold the site value and
        // Value:1 to hold the user value.
        String details = pages.request("GET", "page=/oracle/apps/fnd/profiles/webui/ProfileDetailsMultiPG&ProfileName=XX_SEARCH_SIZE"
                                       + "&Desc=XX+Search+size&SiteLevel=on&AppId=&UserId=990101&RespId=&RespAppId=");
        assertTrue(details, details.contains("Profile: XX Search size") && details.contains("name=\"Value:0\" value=\"25\"")
                   && details.contains("name=\"Value:1\" value=\"50\""));
        // Submit posts the site value unchanged and the user value as 60. The query that follows
        // reads the level 10004 row back to confirm that the new value was stored.
        pages.request("POST", PageSession.action(details), "Value:0", "25", "Value:1", "60", "Submit", "Submit");
        java.sql.ResultSet rs = pages.conn.createStatement().executeQuery("SELECT profile_option_value FROM"
          + " fnd_profile_option_values WHERE profile_option_id = 990101 AND level_id = 10004");
        assertTrue(rs.next() && "60".equals(rs.getString(1)));

        // the lists of values: the names of the options by name, and a derived option's values (the printers)
        String names = pages.request("GET", "page=/oracle/apps/fnd/profiles/webui/FndProfileNameLovRN&ProfileDescription=USER");
        // The name list is opened with ProfileDescription=USER, and it must include the seeded
        // option under its user-facing name.
        assertTrue(names, names.contains(">XX Search size<"));
        // A printer row makes the derived PRINTER list non-empty. The list must show that printer
        // in row 0 under its Name and Description headers.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer (printer_name, printer_type) VALUES ('XX_LOV_PRINTER', 'XX')");
        String printers = pages.request("GET", "page=/oracle/apps/fnd/profiles/webui/DerivedLovRN&Meaning=PRINTER");
        assertTrue(printers, printers.contains("<span id=\"LookupCode:0\">") && printers.contains(">XX_LOV_PRINTER<")
                             && printers.contains("<th>Name</th>") && printers.contains("<th>Description</th>"));
      }
      finally
      {
        // Deletes run child rows first: the values before their option. Deleting the printer is
        // harmless if its insert never ran.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_printer WHERE printer_name = 'XX_LOV_PRINTER'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_options WHERE profile_option_id = 990101");
      }
    }
  }

  /** A category's options page shows the options of that category only; a row added there joins it. */
  @Test
  public void addsOptionsToACategory() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Option 900 is placed only in XX_PG_OTHER, so the XX_PG_CAT page starts with no row 0, as
        // the first assertion checks.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_cats (name, application_id) VALUES ('XX_PG_CAT', 0), ('XX_PG_OTHER', 0)");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_cat_options (profile_option_application_id,"
          + " profile_option_id, category_name, application_id, display_sequence) VALUES (0, 900, 'XX_PG_OTHER', 0, 1)");
        String page = "page=/oracle/apps/fnd/profiles/webui/ProfileCategoryOptionsPG&CatName=XX_PG_CAT";
        String options = pages.request("GET", page);
        assertTrue(options, !options.contains("name=\"ProfileOptionId:0\""));
        // The addRows post adds a blank row to CategoryOptionsRN in the page state. The next post,
        // sent to the same action, fills row 0 with option 901 and display sequence 3, then
        // submits.
        pages.request("POST", PageSession.action(options), "addRows", "CategoryOptionsRN");
        options = pages.request("POST", PageSession.action(options), "ProfileOptionId:0", "901", "ProfileOptionApplicationId:0", "0",
                                "DisplaySequence:0", "3", "Submit", "Submit");
        // A fresh GET reloads from the database. Row 0 must show option 901 as "ICX: Language"
        // with sequence 3. The absence of a row 1 shows that option 900 of the other category
        // stayed out.
        options = pages.request("GET", page);
        assertTrue(options, options.contains("value=\"ICX: Language\"") && options.contains("name=\"DisplaySequence:0\" value=\"3\"")
                   && !options.contains("name=\"ProfileOptionId:1\""));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_cats WHERE name IN ('XX_PG_CAT', 'XX_PG_OTHER')");
      }
    }
  }

  /** Opened by its address with a user's values and no site level, the search shows the user's value. */
  @Test
  public void showsAUsersValueWithoutTheSiteLevel() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_options (profile_option_id, profile_option_name,"
          + " application_id, user_profile_option_name) VALUES (990101, 'XX_SEARCH_SIZE', 0, 'XX Search size')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_option_values (application_id, profile_option_id,"
          + " level_id, level_value, profile_option_value) VALUES (0, 990101, 10004, 990101, '50')");
        // Every search value arrives as a p-prefixed address parameter, and SiteLevel is not sent.
        // The only value row is at the user level, and the user span must still show it.
        String found = pages.request("GET", "page=/oracle/apps/fnd/profiles/webui/ProfileSearchPG&pSearchStyle=Level&pName=xx_search"
                                     + "&pSearchType=DEVELOPER&pUserId=990101&pProfileUserName=XXPAGES");
        assertTrue(found, found.contains("<span id=\"UserValue:0\">50<"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE profile_option_id = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_options WHERE profile_option_id = 990101");
      }
    }
  }
}
