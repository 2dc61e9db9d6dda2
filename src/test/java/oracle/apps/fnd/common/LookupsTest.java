package oracle.apps.fnd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.Test;

/**
 * As a lookups administrator does: a lookup type and two codes are registered and read, which
 * caches the type; one code is deleted and a code without meaning is added, and the next read
 * shows both changes.
 */
public class LookupsTest
{
  @Test
  public void readsTheChangesMadeAfterTheTypeWasCached() throws Exception
  {
    WebAppsContext ctx = new WebAppsContext("src/main/repository/fnd/secure/xdo.dbc");
    Lookups lookups = new Lookups(ctx);
    try
    {
      assertTrue(lookups.registerLookupType(0, "XX_LOOKUPS_TEST", "U", "Lookups test", null));
      assertTrue(lookups.registerLookupCode("XX_LOOKUPS_TEST", "A", "Alpha", null));
      assertTrue(lookups.registerLookupCode("XX_LOOKUPS_TEST", "B", "Beta", null));
      assertEquals("Beta", lookups.getFNDValue("XX_LOOKUPS_TEST", "B"));
      assertTrue(lookups.deleteLookupTypeCode("XX_LOOKUPS_TEST", "B"));
      assertNull(lookups.getFNDValue("XX_LOOKUPS_TEST", "B"));
      assertTrue(lookups.registerLookupCode("XX_LOOKUPS_TEST", "C", null, null));
      LookupObject[] codes = lookups.getLookupObjectArray("XX_LOOKUPS_TEST");
      assertEquals(2, codes.length);
      assertEquals("Alpha", codes[0].getMeaning());
      assertEquals("C", codes[1].getMeaning());
    }
    finally
    {
      Statement st = ctx.getJDBCConnection().createStatement();
      st.executeUpdate("delete from fnd_lookup_values where lookup_type = 'XX_LOOKUPS_TEST'");
      st.executeUpdate("delete from fnd_lookup_types where lookup_type = 'XX_LOOKUPS_TEST'");
      st.close();
      ctx.releaseJDBCConnection();
    }
  }
}
