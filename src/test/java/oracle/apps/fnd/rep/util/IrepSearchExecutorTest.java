/*
 * Checks the repository's simple search by interface name. It inserts three interfaces on an
 * uncommitted connection and builds the IntegrationRepositoryUIAM root module over it. The typed
 * name is set as a page parameter, and IrepSearchExecutor runs the search. The test then reads the
 * results from the InterfacesTableAM child module's view object and rolls back in finally.
 */
package oracle.apps.fnd.rep.util;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.rep.server.InterfacesTableAMImpl;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.junit.Test;

/**
 * The repository's search page finds the public interfaces whose name matches what the user typed,
 * through the search module of the repository's root module.
 */
public class IrepSearchExecutorTest
{
  @Test
  public void searchByNameReturnsThePublicInterfacesOfThatName() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    try
    {
      conn.setAutoCommit(false);
      // Two rows mention invoices in their names, one PUBLIC in AR and one INTERNAL in AP; the
      // third is a PUBLIC sales order. Only scope separates the two invoice rows.
      conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name,"
        + " class_type, product_code, display_name, scope_type) VALUES"
        + " (990001, 'AR_INVOICE_API_PUB', 'AR_INVOICE_API_PUB', 'PLSQL', 'AR', 'Invoice Creation', 'PUBLIC'),"
        + " (990002, 'AP_INVOICES_PKG', 'AP_INVOICES_PKG', 'PLSQL', 'AP', 'Payables Invoice', 'INTERNAL'),"
        + " (990003, 'OE_ORDER_PUB', 'OE_ORDER_PUB', 'PLSQL', 'ONT', 'Sales Order', 'PUBLIC')");
      OAApplicationModule root = (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(
        "oracle.apps.fnd.rep.server.IntegrationRepositoryUIAM", new OADBTransactionImpl(new WebAppsContext(conn)));
      OAPageContext page = new OAPageContext(root);
      // The asterisks act as wildcards around a lower-case term, so the match must ignore case to
      // reach "Invoice" or "INVOICE".
      page.putParameter("SimpleInterface", "*invoice*");

      new IrepSearchExecutor(page, false).execute(page);

      // The results are read from the child module's view object, and executeQuery runs it with
      // the criteria that the executor left on it.
      ViewObject vo = ((InterfacesTableAMImpl)root.findApplicationModule("InterfacesTableAM")).getInterfacesTableVO();
      vo.executeQuery();
      // Exactly one row must remain: the internal AP package is excluded and the sales order does
      // not match.
      assertEquals(1, vo.getRowCount());
      assertEquals("AR_INVOICE_API_PUB", vo.first().getAttribute("IrepName"));
    }
    finally
    {
      conn.rollback();
      conn.close();
    }
  }
}
