package oracle.apps.fnd.security;

import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** Sign-ins of two users taking turns reuse the pool's connections, and each user's pages show their own date format. */
public class DBConnObjPoolTest
{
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
      st.executeUpdate("DELETE FROM fnd_user WHERE user_id IN (990102, 990103)");
      st.executeUpdate("INSERT INTO fnd_user (user_id, user_name, encrypted_user_password) VALUES"
                       + " (990102, 'XXPOOLA', md5('XXPOOLA:welcome')), (990103, 'XXPOOLB', md5('XXPOOLB:welcome'))");
      try
      {
        st.execute("SELECT fnd_profile.save('ICX_DATE_FORMAT_MASK', 'DD.MM.RRRR', 'USER', '990102'),"
                   + " fnd_profile.save('ICX_DATE_FORMAT_MASK', 'RRRR/MM/DD', 'USER', '990103')");
        DBConnObjPool pool = DBConnObjPool.getInstance();
        int before = size(pool);
        for (int i = 0; i < 20; i++)
        {
          // a new browser session each time
          pages.session.clear();
          pages.request("POST", "", "username", i % 2 == 0 ? "xxpoola" : "xxpoolb", "password", "welcome");
          String page = pages.request("GET", "page=/oracle/apps/fnd/preferences/webui/PreferencesPG");
          assertTrue(page, page.contains("name=\"DateFormat\" value=\"" + (i % 2 == 0 ? "DD.MM.RRRR" : "RRRR/MM/DD") + "\""));
        }
        assertTrue(before + " connections, then " + size(pool), size(pool) <= before + 5);
      }
      finally
      {
        st.executeUpdate("DELETE FROM fnd_profile_option_values WHERE level_id = 10004 AND level_value IN (990102, 990103)");
        st.executeUpdate("DELETE FROM fnd_user WHERE user_id IN (990102, 990103)");
      }
    }
  }
}
