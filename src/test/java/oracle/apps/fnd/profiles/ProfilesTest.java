package oracle.apps.fnd.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import oracle.apps.fnd.common.WebAppsContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * As the Profiles program does: a session from a DBC file finds a profile option through the
 * profile caches, sets its value at responsibility level, reads it back and removes it.
 */
public class ProfilesTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void setsReadsAndRemovesAResponsibilityValue() throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter w = new FileWriter(dbc);
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    w.close();
    WebAppsContext ctx = new WebAppsContext(dbc.getPath());
    new Profiles(ctx);
    ctx.getSessionManager().setUser(0, 178, 20872, 0, ctx.getJDBCConnection());
    try
    {
      assertNull(ctx.getProfileStore().getProfile("FND_TEST_PROFILE"));
      assertTrue(ctx.getProfileStore().saveSpecificProfile("FND_TEST_PROFILE", "42", "RESP", "20872", "178"));
      assertEquals("42", ctx.getProfileStore().getProfile("FND_TEST_PROFILE"));
      assertFalse(ctx.getProfileStore().saveSpecificProfile("XX_NO_SUCH_PROFILE", "1", "RESP", "20872", "178"));
    }
    finally
    {
      assertTrue(ctx.getProfileStore().saveSpecificProfile("FND_TEST_PROFILE", null, "RESP", "20872", "178"));
      ctx.releaseJDBCConnection();
    }
    assertNull(ctx.getProfileStore().getProfile("FND_TEST_PROFILE"));
  }

  /**
   * A profile's SQL validation accepts the values of its query alone: the value column may have an
   * alias, and a where clause with an or condition still holds for the value checked.
   */
  @Test
  public void validatesAValueAgainstTheValidationQuery() throws Exception
  {
    oracle.apps.fnd.common.AppsContext ctx = new oracle.apps.fnd.common.AppsContext("src/main/repository/fnd/secure/xdo.dbc");
    String sql = "SQL=\"select meaning, lookup_code code into :visible_option_value, :profile_option_value from fnd_lookups"
                 + " where lookup_type = 'FND_PROFILE_LEVELS' or lookup_type = 'FND_SCH_WEEKS'\" COLUMN=\"meaning(20)\"";
    try
    {
      assertTrue(new ProfileValidation("XX_LEVEL", sql).validate("SITE", ctx.getJDBCConnection(), ctx));
      assertFalse(new ProfileValidation("XX_LEVEL", sql).validate("XX", ctx.getJDBCConnection(), ctx));
    }
    finally
    {
      ctx.releaseJDBCConnection();
    }
  }
}
