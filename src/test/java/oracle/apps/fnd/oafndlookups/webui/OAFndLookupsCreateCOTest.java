/*
 * Drives the lookup-type creation controller directly, handing it a page context that carries the
 * Save parameters, and reads the outcome from the OAException it throws. Both a refused field and
 * a successful save end in such an exception, and the message name tells them apart. The first
 * test needs no database. The second builds a root application module on a JDBC connection, checks
 * the stored row, and removes it afterwards.
 */
package oracle.apps.fnd.oafndlookups.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

import oracle.jbo.server.ApplicationModuleImpl;

import org.junit.Test;

/**
 * Creating a lookup type saves it and confirms; with a required field left empty it ends in the
 * controller's own error.
 */
public class OAFndLookupsCreateCOTest
{
  /**
   * Passes no application module, so it suits only checks that are expected to stop before
   * anything reaches the database.
   */
  private static OAException save(String type, String appId, String meaning)
  {
    return save(new OAPageContext(null), type, appId, meaning);
  }

  private static OAException save(OAPageContext pageContext, String type, String appId, String meaning)
  {
    // FndSave marks the request as a Save press. An empty string stands for a field the user left
    // blank.
    pageContext.putParameter("FndSave", "Save");
    pageContext.putParameter("FndLookupType", type);
    pageContext.putParameter("AkAttributeApplId", appId);
    pageContext.putParameter("FndMeaning", meaning);
    try
    {
      new OAFndLookupsCreateCO().processFormRequest(pageContext, new OAWebBean());
    }
    catch (OAException e)
    {
      // The controller reports refusals and the confirmation alike by throwing, so the caught
      // exception is the result the callers inspect.
      return e;
    }
    // Reaching this line means processFormRequest returned normally, which counts as a failure
    // here; the return only satisfies the compiler.
    fail("saved without confirming");
    return null;
  }

  @Test
  public void requiredFieldsAreCheckedInOrder()
  {
    // Each call leaves blank the first field still unchecked, which pins the order type,
    // application id, meaning. For example, the second call fills the type, so the application id
    // message comes first.
    assertEquals("FND_LOOKUP_LOOKUPTYPE", save("", "", "").getMessageName());
    assertEquals("FND_LOOKUP_APPID", save("XX_TYPE", "", "Meaning").getMessageName());
    assertEquals("FND_LOOKUP_MEANING", save("XX_TYPE", "0", "").getMessageName());
  }

  @Test
  public void savesTheLookupType() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    try
    {
      // With autocommit off, the final rollback can discard whatever the save leaves uncommitted.
      conn.setAutoCommit(false);
      OAApplicationModule am = (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(
        "oracle.apps.fnd.oafndlookups.server.OAFndLookupTypesAM", new OADBTransactionImpl(new AppsContext(conn)));
      // Discards any work pending on the connection from building the module, so the save starts
      // from a clean transaction.
      conn.rollback();
      // The type is given in lower case but queried as XX_COLOUR, so the test expects the save to
      // store it upper-cased.
      OAException done = save(new OAPageContext(am), "xx_colour", "0", "Colours");
      assertEquals("FND_LOOKUP_CREATE_CONFIRM", done.getMessageName());
      ResultSet rs = conn.createStatement().executeQuery(
        "SELECT meaning, application_id FROM fnd_lookup_types WHERE lookup_type = 'XX_COLOUR'");
      rs.next();
      assertEquals("Colours", rs.getString(1));
      assertEquals(0, rs.getInt(2));
    }
    finally
    {
      // Rolls back, then deletes and commits, so the row is gone whether or not the save committed
      // it.
      conn.rollback();
      conn.createStatement().executeUpdate("DELETE FROM fnd_lookup_types WHERE lookup_type = 'XX_COLOUR'");
      conn.commit();
      conn.close();
    }
  }
}
