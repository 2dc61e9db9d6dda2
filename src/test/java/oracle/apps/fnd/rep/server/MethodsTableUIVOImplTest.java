/*
 * Checks that the methods table of an interface filters methods by lifecycle. It inserts one
 * PL/SQL interface with an ACTIVE, a DEPRECATED and a PLANNED method on an uncommitted connection.
 * It then builds MethodsTableAM over that connection and configures it with initMethodsTable. The
 * test reads the rows through the view object and rolls back in finally.
 */
package oracle.apps.fnd.rep.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ApplicationModuleImpl;

import org.junit.Test;

/** The methods table of an interface shows its deprecated, planned and obsolete methods only as the user may see them. */
public class MethodsTableUIVOImplTest
{
  @Test
  public void methodsOfALifecycleNotAllowedAreLeftOut() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    try
    {
      conn.setAutoCommit(false);
      conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type,"
        + " product_code, display_name) VALUES (990091, 'XX_LIFE_PUB', 'XX_LIFE_PUB', 'PLSQL', 'AR', 'XX Life')");
      conn.createStatement().executeUpdate("INSERT INTO fnd_form_functions (function_id, function_name, irep_class_id,"
        + " irep_method_name, irep_lifecycle) VALUES (990092, 'PLSQL:XX_LIFE_PUB:NOW', 990091, 'NOW', 'ACTIVE'),"
        + " (990093, 'PLSQL:XX_LIFE_PUB:OLD', 990091, 'OLD', 'DEPRECATED'),"
        + " (990094, 'PLSQL:XX_LIFE_PUB:NEXT', 990091, 'NEXT', 'PLANNED')");
      MethodsTableAMImpl am = (MethodsTableAMImpl)ApplicationModuleImpl.createRootApplicationModule(
        "oracle.apps.fnd.rep.server.MethodsTableAM", new OADBTransactionImpl(new WebAppsContext(conn)));
      MethodsTableUIVOImpl vo = am.getMethodsTableUIVO();

      // These five flags must keep the ACTIVE and PLANNED methods and leave out the DEPRECATED
      // one.
      am.initMethodsTable(new Number(990091), true, true, false, true, true);
      vo.executeQuery();
      // Three methods were inserted and two remain, so only OLD, the DEPRECATED method, was
      // dropped.
      assertEquals(2, vo.getRowCount());
      // NEXT comes before NOW, which matches ascending order of the method names.
      assertEquals("NEXT", vo.first().getAttribute("IrepMethodName"));
      assertEquals("NOW", vo.next().getAttribute("IrepMethodName"));
    }
    finally
    {
      conn.rollback();
      conn.close();
    }
  }
}
