/*
 * Signs two users in, taking turns, twenty times through one PageSession, clearing the browser
 * session each time. Each sign-in is checked on its preferences page and two lookup pages, and
 * afterwards the pool's size is compared with its size at the start. The users, a lookup type with
 * one code and a date mask per user are inserted first and removed in finally.
 */
package oracle.apps.fnd.security;

import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * Sign-ins of two users taking turns reuse the pool's connections, and each user's pages show their own date format
 * and, on a connection another session gave back too, the messages and lookup codes of the session's language.
 */
public class DBConnObjPoolTest
{
  /**
   * Available plus locked objects, the whole count the pool holds.
   */
  private static int size(DBConnObjPool pool)
  {
    return pool.numberOfAvailableObjects() + pool.numberOfLockedObjects();
  }

  @Test
  public void signInsTakingTurnsReuseConnections() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      Statement st = pages.conn.createStatement();
      // Removes users that a stopped run may have left, so the insert does not meet them.
      st.executeUpdate("DELETE FROM fnd_user WHERE user_id IN (990102, 990103)");
      // Each stored password is the md5 of user name, colon and password, matching the welcome
      // password posted below.
      st.executeUpdate("INSERT INTO fnd_user (user_id, user_name, encrypted_user_password) VALUES"
                       + " (990102, 'XXPOOLA', md5('XXPOOLA:welcome')), (990103, 'XXPOOLB', md5('XXPOOLB:welcome'))");
      try
      {
        st.executeUpdate("INSERT INTO fnd_lookup_types (lookup_type, view_application_id, application_id, meaning,"
                         + " customization_level, created_by) VALUES ('XX_POOL', 0, 0, 'Pool', 'U', 0)");
        st.executeUpdate("INSERT INTO fnd_lookup_values (lookup_type, lookup_code, meaning) VALUES ('XX_POOL', 'ONE', 'One')");
        // A different date mask for each user at user level, so a page rendered with the other
        // user's values shows the wrong mask.
        st.execute("SELECT fnd_profile.save('ICX_DATE_FORMAT_MASK', 'DD.MM.RRRR', 'USER', '990102'),"
                   + " fnd_profile.save('ICX_DATE_FORMAT_MASK', 'RRRR/MM/DD', 'USER', '990103')");
        DBConnObjPool pool = DBConnObjPool.getInstance();
        int before = size(pool);
        for (int i = 0; i < 20; i++)
        {
          // a new browser session each time
          pages.session.clear();
          // Even i signs in xxpoola, odd i signs in xxpoolb.
          pages.request("POST", "", "username", i % 2 == 0 ? "xxpoola" : "xxpoolb", "password", "welcome");
          String page = pages.request("GET", "page=/oracle/apps/fnd/preferences/webui/PreferencesPG");
          assertTrue(page, page.contains("name=\"DateFormat\" value=\"" + (i % 2 == 0 ? "DD.MM.RRRR" : "RRRR/MM/DD") + "\""));
          page = pages.request("GET", "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsCreatePG");
          // Saving a new lookup type with no meaning must fail with the Enter the meaning message.
          page = pages.submit(page, "Save", "FndLookupType", "xx_pool_new", "AkAttributeApplId", "0");
          assertTrue(i + ": " + page, page.contains("Enter the meaning"));
          page = pages.request("GET", "page=/oracle/apps/fnd/oafndlookups/webui/OAFndLookupsCodesPG&InfoLookupType=XX_POOL&InfoAppId=0");
          assertTrue(i + ": " + page, page.contains("name=\"LookupCode:0\" value=\"ONE\""));
        }
        // Twenty sign-ins may add at most five connections; with 3 at the start, the pool may hold
        // 8 at the end.
        assertTrue(before + " connections, then " + size(pool), size(pool) <= before + 5);
      }
      finally
      {
        st.executeUpdate("DELETE FROM fnd_lookup_values WHERE lookup_type = 'XX_POOL'");
        st.executeUpdate("DELETE FROM fnd_lookup_types WHERE lookup_type = 'XX_POOL'");
        // Level 10004, with the user ids as the level value, holds the masks saved above.
        st.executeUpdate("DELETE FROM fnd_profile_option_values WHERE level_id = 10004 AND level_value IN (990102, 990103)");
        st.executeUpdate("DELETE FROM fnd_user WHERE user_id IN (990102, 990103)");
      }
    }
  }
}
