/*
 * Walks a profile category through its pages with a PageSession: it is created from the search
 * page, its options are listed on the details page, it is duplicated with its options, reordered
 * and renamed through its update page, and deleted after a confirmation. SQL inserts give the
 * category its options between page steps, and queries check what the pages committed. A second
 * test checks that a taken code, matched regardless of case, and a 31-character code are both
 * refused and store nothing. Each test removes its rows in a finally block.
 */
package oracle.apps.fnd.profile.category.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: a profile category created on its page shows on the search page, its
 * duplicate takes its profile options along, its update saves its name, and its delete there asks
 * first.
 */
public class ProfileCategoryPagesTest
{
  /**
   * Query string of the category search page, where both tests start.
   */
  private static final String SEARCH = "page=/oracle/apps/fnd/profile/category/webui/ProfileCategorySearchPG";

  @Test
  public void createsDuplicatesAndDeletesACategory() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String search = pages.request("GET", SEARCH);
        // Pressing CreateButton on the search form returns the create page, whose form the next
        // post fills in.
        String create = pages.request("POST", PageSession.action(search), "CreateButton", "CreateButton");
        String done = pages.request("POST", PageSession.action(create), "Name", "XX_CAT", "DisplayName", "XX Category",
                                    "ApplicationId", "0", "Description", "pages", "Apply", "Apply");
        // The message shows the display name, and the results list the code between tags.
        assertTrue(done, done.contains("Category XX Category created") && done.contains(">XX_CAT<"));
        // Gives the category one option, the one of lowest id (ORDER BY 2 sorts on
        // profile_option_id), at display sequence 0, so the duplicate below has an option to take
        // along.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_cat_options (profile_option_application_id,"
          + " profile_option_id, category_name, application_id, display_sequence) SELECT application_id,"
          + " profile_option_id, 'XX_CAT', 0, 0 FROM fnd_profile_options ORDER BY 2 LIMIT 1");
        // the details page shows the category's option, and its Update opens the update page
        String details = pages.request("GET", "page=/oracle/apps/fnd/profile/category/webui/ProfileCategoryDetailsPG"
                                       + "&categoryName=XX_CAT&applicationId=0");
        // Code:0 is the id of the first option row, so its presence shows the inserted option is
        // listed.
        assertTrue(details, details.contains("The profile options of the category XX_CAT") && details.contains("id=\"Code:0\""));
        assertTrue(pages.request("POST", PageSession.action(details), "Update", "Update")
                   .contains("Update Profile Category XX_CAT"));
        // fireAction posts an event with its parameters as one query string, as the search
        // results' links do; here DUPLICATE for XX_CAT in application 0.
        String copy = pages.request("POST", PageSession.action(done), "fireAction",
                                    "categoryEvent=DUPLICATE&categoryName=XX_CAT&applicationId=0");
        // The duplicate's code is prefilled as COPY_ plus the source code, and the Apply below
        // saves it unchanged.
        assertTrue(copy, copy.contains("value=\"COPY_XX_CAT\""));
        done = pages.request("POST", PageSession.action(copy), "Apply", "Apply");
        // The LEFT JOIN with count keeps the copy's row even with no options; a count of 1 shows
        // the one option was copied, and the display name gets the Copy Of prefix.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT c.display_name, count(o.profile_option_id)"
          + " FROM fnd_profile_cats c LEFT JOIN fnd_profile_cat_options o ON o.category_name = c.name"
          + " AND o.application_id = c.application_id WHERE c.name = 'COPY_XX_CAT' GROUP BY 1");
        assertTrue(rs.next());
        assertEquals("Copy Of XX Category", rs.getString(1));
        assertEquals(1, rs.getInt(2));
        // A second option, the next by id (OFFSET 1), goes in at sequence 1, so XX_CAT now has two
        // options to reorder.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_cat_options (profile_option_application_id,"
          + " profile_option_id, category_name, application_id, display_sequence) SELECT application_id,"
          + " profile_option_id, 'XX_CAT', 0, 1 FROM fnd_profile_options ORDER BY 2 OFFSET 1 LIMIT 1");
        // Reads both option ids in display order: first has sequence 0, second has 1.
        ResultSet ids = pages.conn.createStatement().executeQuery("SELECT profile_option_id FROM fnd_profile_cat_options"
          + " WHERE category_name = 'XX_CAT' ORDER BY display_sequence");
        ids.next();
        String first = ids.getString(1);
        ids.next();
        String second = ids.getString(1);
        // The UPDATE event names the application with ClickedAppId, where the other events use
        // applicationId.
        String update = pages.request("POST", PageSession.action(done), "fireAction",
                                      "categoryEvent=UPDATE&categoryName=XX_CAT&ClickedAppId=0");
        assertTrue(update, update.contains("Update Profile Category XX_CAT"));
        // Reorder puts the second option first, and the update's Apply saves that order
        String reorder = pages.request("GET", "page=/oracle/apps/fnd/profile/category/webui/ReorderPG&retainAM=Y");
        // The reorder page, opened with retainAM=Y, must list the category's options from the
        // update page; row 1 holding the second id shows the order before the change.
        assertTrue(reorder, reorder.contains("id=\"ProfileOptionId:1\">" + second + "<"));
        // The shuttle's leading list is posted as ids joined by a semicolon, second before first;
        // Apply returns to the update page, which carries the Reorder link.
        update = pages.request("POST", PageSession.action(reorder), "ShuttleRN:leading:items", second + ";" + first, "Apply", "Apply");
        assertTrue(update, update.contains(">Reorder</a>"));
        done = pages.request("POST", PageSession.action(update), "DisplayName", "XX Renamed", "Apply", "Apply");
        // After the update's Apply, sequence 0 must hold the option that was second, so the new
        // order was saved along with the rename.
        ResultSet order = pages.conn.createStatement().executeQuery("SELECT profile_option_id FROM fnd_profile_cat_options"
          + " WHERE category_name = 'XX_CAT' AND display_sequence = 0");
        assertTrue(order.next());
        assertEquals(second, order.getString(1));
        assertTrue(done, done.contains("Category XX Renamed updated"));
        // Delete only asks at first: the reply has the question and a DeleteYesButton, and the
        // category goes only when that button is posted with its key.
        String ask = pages.request("POST", PageSession.action(done), "fireAction",
                                   "categoryEvent=DELETE&categoryName=XX_CAT&applicationId=0");
        assertTrue(ask, ask.contains("Delete category XX_CAT?") && ask.contains("name=\"DeleteYesButton\""));
        String deleted = pages.request("POST", PageSession.action(ask), "DeleteYesButton", "Y",
                                       "categoryName", "XX_CAT", "applicationId", "0");
        assertTrue(deleted, deleted.contains("Category XX_CAT deleted"));
        // UNION ALL over both tables, so no row at all means the category and its option rows were
        // both deleted.
        assertFalse(pages.conn.createStatement().executeQuery(
          "SELECT 1 FROM fnd_profile_cats WHERE name = 'XX_CAT'"
          + " UNION ALL SELECT 1 FROM fnd_profile_cat_options WHERE category_name = 'XX_CAT'").next());
      }
      finally
      {
        // LIKE '%XX_CAT' also matches COPY_XX_CAT, so the duplicate is removed along with the
        // original.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_cat_options WHERE category_name LIKE '%XX_CAT'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_cats WHERE name LIKE '%XX_CAT'");
      }
    }
  }

  /** The entity's own checks: a code that the application has, and one of 31 characters, are refused; nothing is stored. */
  @Test
  public void refusesATakenAndATooLongCode() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The category is stored directly with an upper-case code, so only the page's own check
        // can refuse the lower-case code below.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_profile_cats (name, application_id, display_name)"
                                                   + " VALUES ('XXPG4C_CAT', 0, 'XX Existing')");
        String create = pages.submit(pages.request("GET", SEARCH), "Create Category");
        // xxpg4c_cat differs from the stored XXPG4C_CAT only in case, and is still refused as
        // taken.
        String taken = pages.submit(create, "Apply", "Name", "xxpg4c_cat", "DisplayName", "XX Taken", "ApplicationId", "0");
        assertTrue(taken, taken.contains("A category of this name exists in this application"));
        // Only Name changes on the refused page; its other fields are posted as they stand. The
        // code is 31 characters: XXPG4C_CAT_ is 11, and the run A to T is 20.
        String tooLong = pages.submit(taken, "Apply", "Name", "XXPG4C_CAT_ABCDEFGHIJKLMNOPQRST");
        assertTrue(tooLong, tooLong.contains("XXPG4C_CAT_ABCDEFGHIJKLMNOPQRST is longer than 30 characters"));
        // string_agg over every XXPG4C row must give only the inserted display name, so neither
        // refused code was stored.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(display_name, ',') FROM fnd_profile_cats"
                                                                 + " WHERE name LIKE 'XXPG4C%'");
        assertTrue(rs.next());
        assertEquals("XX Existing", rs.getString(1));
      }
      finally
      {
        // Removes the inserted category and anything a failed check let through.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_cats WHERE name LIKE 'XXPG4C%'");
      }
    }
  }
}
