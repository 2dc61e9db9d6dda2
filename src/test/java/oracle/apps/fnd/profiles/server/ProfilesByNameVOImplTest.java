/*
 * Exercises the profile search by name against a live database connection whose changes are never
 * committed. The setup adds one option whose validation text is 'XX' and gives it the value 'A'.
 * Each search builds its own root application module over that shared connection. The test checks
 * that the first view object shows the raw value, records one error, and keeps that error after a
 * second module searches.
 */
package oracle.apps.fnd.profiles.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.server.ApplicationModuleImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The search of profile values by name: a value whose lookup fails is reported to the session that
 * searched, and stays reported when another session searches.
 */
public class ProfilesByNameVOImplTest
{
  private Connection conn;

  @Before
  public void open() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    // Auto-commit is off so the rollback in close() undoes both inserts; nothing in the test
    // commits.
    conn.setAutoCommit(false);
    conn.createStatement().executeUpdate("INSERT INTO fnd_profile_options (profile_option_id, profile_option_name,"
                                         + " application_id, sql_validation) VALUES (990001, 'XX_BAD_LOOKUP', 0, 'XX')");
    conn.createStatement().executeUpdate("INSERT INTO fnd_profile_option_values (application_id, profile_option_id,"
                                         + " level_id, level_value, profile_option_value) VALUES (0, 990001, 10001, 0, 'A')");
  }

  @After
  public void close() throws Exception
  {
    conn.rollback();
    conn.close();
  }

  /**
   * Each call creates a new root module, so two calls act as two sessions that share only the JDBC
   * connection.
   */
  private ProfilesByNameVOImpl search(String name)
  {
    OAApplicationModule am = (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(
      "oracle.apps.fnd.profiles.server.ProfileOptionAdminAM", new OADBTransactionImpl(new AppsContext(conn)));
    ProfilesByNameVOImpl vo = (ProfilesByNameVOImpl)am.findViewObject("ProfilesByNameProfileVO");
    vo.initQuery(name, "DEVELOPER");
    return vo;
  }

  @Test
  public void aLookupErrorStaysWithTheSessionThatSearched()
  {
    ProfilesByNameVOImpl mine = search("XX_BAD");
    assertEquals("A", ((ProfilesByNameVORowImpl)mine.first()).getValue());
    // The one error is the failed lookup for the 'XX' validation, while the row still carries its
    // stored value 'A'.
    assertEquals(1, mine.getVoErrors().size());
    search("XX_OTHER");
    // The second search uses a name that does not match the seeded option, and it must neither
    // clear nor add to the errors of the first view object.
    assertEquals(1, mine.getVoErrors().size());
  }
}
