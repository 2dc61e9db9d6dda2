package oracle.apps.fnd.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.profiles.ProfileOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * As the profile code does: the profile option cache loads an option through the loader its
 * component names in jtf_prefab_ca_comps_b, answers from the cache the second time, and keeps
 * an unknown option as undefined, read back as null.
 */
public class AppsCacheTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void loadsThroughTheComponentLoaderOnceAndKeepsMisses() throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter w = new FileWriter(dbc);
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    w.close();
    WebAppsContext ctx = new WebAppsContext(dbc.getPath());
    AppsCache cache = AolCaches.PROFILE_OPTION_CACHE.getCache();
    try
    {
      Object option = cache.get("FND_TEST_PROFILE", ctx);
      assertTrue(option instanceof ProfileOption);
      assertTrue(option.toString().contains("{FND_TEST_PROFILE,typ=SECURITY,site=true"));
      assertSame(option, cache.get("FND_TEST_PROFILE", ctx));
      assertFalse(cache.containsKey("XX_CACHE_TEST_NO_SUCH_OPTION", ctx));
      assertNull(cache.get("XX_CACHE_TEST_NO_SUCH_OPTION", ctx));
      assertTrue(cache.containsKey("XX_CACHE_TEST_NO_SUCH_OPTION", ctx));
    }
    finally
    {
      ctx.releaseJDBCConnection();
    }
  }
}
