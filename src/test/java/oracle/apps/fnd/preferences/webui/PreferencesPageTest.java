/*
 * Drives the preferences page through a PageSession as a browser would: a GET renders the form, a
 * POST to the form's action saves it, and a later GET shows what was stored. The first test
 * changes the general preferences and then deletes the rows it left, in a finally block. The
 * second presses Reset to Default and checks the session's language in both the session map and
 * the context.
 */
package oracle.apps.fnd.preferences.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** From the page host: the user's preferences are saved at user level and shown again on the next visit. */
public class PreferencesPageTest
{
  @Test
  public void savesAndReadsBackPreferences() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The same page query is requested twice, so the second rendering reads what the POST
        // stored and not what the first form held.
        String page = "page=/oracle/apps/fnd/preferences/webui/PreferencesPG";
        String shown = pages.request("GET", page);
        // The starting date format is checked before saving, so a later YYYY-MM-DD can only have
        // come from the save.
        assertTrue(shown, shown.contains("name=\"DateFormat\" value=\"DD-MON-RRRR\""));
        // PageSession.action reads the form's target from the rendered HTML; every field of the
        // form is posted, the password fields empty, and Apply names the pressed button.
        String saved = pages.request("POST", PageSession.action(shown), "PreferredLanguage", "AMERICAN", "Territory", "AMERICA",
                      "DateFormat", "YYYY-MM-DD", "NumberFormat", ".,", "TimeZone", "4", "Encoding", "",
                      "Currency", "EUR", "AccessibilityDropDown", "N", "NotificationStyle", "MAILTEXT",
                      "KnownAs", "Page Tester", "OldPassword", "", "NewPassword", "", "ConfirmPassword", "",
                      "Apply", "Apply");
        assertTrue(saved, saved.contains("Your changes have been saved"));
        String again = pages.request("GET", page);
        assertTrue(again, again.contains("name=\"DateFormat\" value=\"YYYY-MM-DD\"")
                   && again.contains("name=\"Currency\" value=\"EUR\"")
                   && again.contains("name=\"NotificationStyle\" value=\"MAILTEXT\"")
                   && again.contains("name=\"KnownAs\" value=\"Page Tester\""));
      }
      finally
      {
        // The page commits, so the user-level profile values (level 10004 with the user id 990101,
        // the same pair ProfilePagesTest reads back for a user value) and the preference rows are
        // deleted here whether or not the asserts passed.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_profile_option_values WHERE level_id = 10004"
                                                   + " AND level_value = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_user_preferences WHERE user_name = 'XXPAGES'");
      }
    }
  }

  /** Reset to Default keeps the session's language: the language code of the language profile. */
  @Test
  public void resetToDefaultKeepsTheSessionLanguage() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      String shown = pages.request("GET", "page=/oracle/apps/fnd/preferences/webui/PreferencesPG");
      // submit posts the rendered form back through the button with the given label, so no field
      // list is needed here.
      String reset = pages.submit(shown, "Reset to Default");
      assertTrue(reset, reset.contains("Your changes have been saved"));
      // The language is read from both the session map and the context, so both copies are checked
      // to be US after the reset.
      assertEquals("US", ((java.util.Map<?, ?>)pages.session.get("oa.session")).get("ICX_LANG"));
      assertEquals("US", ((oracle.apps.fnd.common.WebAppsContext)pages.session.get("oa.context")).getCurrLangCode());
    }
  }
}
