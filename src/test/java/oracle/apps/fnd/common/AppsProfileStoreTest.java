/*
 * Checks that a profile value set through AppsProfileStore on a connection is what
 * fnd_profile.value answers in that database session. It then checks that a later appsInitialize
 * for another user on the same connection drops that value, so fnd_profile.value falls back to
 * what fnd_profile.value_specific gives for user 0. The value helper returns the first column of
 * the first row of a query.
 */
package oracle.apps.fnd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;
import oracle.apps.fnd.security.AppsConnectionManager;

import org.junit.Test;

/** A value put in a database session lasts until the session is initialized again, as for the next user of a pooled connection. */
public class AppsProfileStoreTest
{
  private static String value(Connection conn, String sql) throws Exception
  {
    ResultSet rs = conn.createStatement().executeQuery(sql);
    rs.next();
    return rs.getString(1);
  }

  @Test
  public void aValuePutGoesWhenTheSessionIsInitializedForTheNextUser() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      AppsContext context = new AppsContext(pages.conn);
      AppsConnectionManager manager = context.getAppsConnectionManager();
      manager.appsInitialize(990101, -1, -1, 0, pages.conn);
      assertTrue(((AppsProfileStore)context.getProfileStore()).setProfile("ICX_DATE_FORMAT_MASK", "DD.MM.YYYY", pages.conn));
      assertEquals("DD.MM.YYYY", value(pages.conn, "SELECT fnd_profile.value('ICX_DATE_FORMAT_MASK')"));
      // Initializing again, now as user 0, is what the next user of a pooled connection gets; the
      // value put above must not survive it.
      manager.appsInitialize(0, -1, -1, 0, pages.conn);
      assertEquals(value(pages.conn, "SELECT fnd_profile.value_specific('ICX_DATE_FORMAT_MASK', 0)"),
                   value(pages.conn, "SELECT fnd_profile.value('ICX_DATE_FORMAT_MASK')"));
    }
  }
}
