/*
 * Inserts two preferences for one user and module, one with a NULL value, and loads them through
 * DBPreferenceStore. It checks that the valued one comes back and that the NULL one reads as null.
 * The rows are deleted in finally whether or not the assertions pass.
 */
package oracle.apps.fnd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** A user's stored preferences load, a preference stored without a value among them. */
public class DBPreferenceStoreTest
{
  @Test
  public void loadsPreferencesBesideOneWithoutAValue() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_user_preferences (user_name, module_name,"
          + " preference_name, preference_value) VALUES ('XX_PREF_USER', 'XX_MODULE', 'COLOR', 'blue'),"
          + " ('XX_PREF_USER', 'XX_MODULE', 'SHAPE', NULL)");
        DBPreferenceStore store = new DBPreferenceStore(new AppsContext(pages.conn), "XX_PREF_USER", "XX_MODULE");
        store.load();
        // Names were stored in upper case and are asked for in lower case, so this passes only if
        // the store matches names regardless of case.
        assertEquals("blue", store.getPreference("color"));
        assertNull(store.getPreference("shape"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_user_preferences WHERE user_name = 'XX_PREF_USER'");
      }
    }
  }
}
