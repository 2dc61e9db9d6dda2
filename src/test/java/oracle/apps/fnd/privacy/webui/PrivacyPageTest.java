/*
 * Opts the session's user out of data use through the privacy page in two posts: the SetNoneButton
 * post returns a confirmation form, and the CommitOptOut answer then records the choice. The user
 * is linked to party 990701 first, the stored row is read back from hz_contact_preferences, and
 * the finally block deletes it.
 */
package oracle.apps.fnd.privacy.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** From the page host: Do Not Use My Data, once confirmed, records that the user's party opted out. */
public class PrivacyPageTest
{
  @Test
  public void optsOutAfterConfirmation() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The page works on the party of the signed-in user, so user 990101 is pointed at party
        // 990701 before the page is opened.
        pages.conn.createStatement().executeUpdate("UPDATE fnd_user SET person_party_id = 990701 WHERE user_id = 990101");
        String page = pages.request("GET", "page=/oracle/apps/fnd/privacy/webui/PrivacyPrefSelfPG");
        String asked = pages.request("POST", PageSession.action(page), "PartyId", "990701",
                                     "SetNoneButton", "SetNoneButton");
        // The first post returns the question; its CommitOptOut field is what the second post
        // answers with Yes.
        assertTrue(asked, asked.contains("name=\"CommitOptOut\""));
        String done = pages.request("POST", PageSession.action(asked), "CommitOptOut", "Yes");
        assertTrue(done, done.contains("Your personal data will be used for no purpose</p>"));
        // Only an active row (status A) for the party counts, and its preference code must be
        // DO_NOT.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT preference_code FROM hz_contact_preferences"
          + " WHERE contact_level_table = 'HZ_PARTIES' AND contact_level_table_id = 990701 AND status = 'A'");
        assertTrue(rs.next());
        assertEquals("DO_NOT", rs.getString(1));
      }
      finally
      {
        // Removes the opt-out row by the party's id even when an assert failed.
        pages.conn.createStatement().executeUpdate("DELETE FROM hz_contact_preferences WHERE contact_level_table_id = 990701");
      }
    }
  }
}
