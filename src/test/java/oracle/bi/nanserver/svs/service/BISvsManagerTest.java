/*
 * Runs the main services against a local SOAP analytics server. They cover logon and privileges,
 * paged SQL queries, a catalog report's logical SQL, presentation-table metadata, a column's valid
 * values and logoff, then a failed logon. The server is started once for the class, and its URL is
 * set in request scope before any test runs. It is stopped after all of the tests have finished.
 */
package oracle.bi.nanserver.svs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.ListDataModel;
import oracle.bi.nanserver.svs.metadata.rpd.DataType;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvs;
import oracle.bi.nanserver.svs.query.QuerySvs;
import oracle.bi.nanserver.svs.query.QuerySvsOpts;
import oracle.bi.nanserver.svs.security.LoginResult;
import oracle.bi.nanserver.svs.security.SecuritySvs;
import oracle.bi.nanserver.svs.security.SecuritySvsOpts;
import oracle.bi.web.soap.internal.QueryResults;
import oracle.bi.web.soap.internal.StandInSoapServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BISvsManagerTest
{
  private static HttpServer analytics;

  /** The analytics server on this machine, whose clients the services of this thread's requests are. */
  @BeforeClass
  public static void startAnalytics() throws Exception
  {
    analytics = StandInSoapServer.start(0);
    BISvsManager.getContextSvs().setValue("nanserver.svs.saw.useSawTcp", Scope.REQUEST, Boolean.FALSE);
    BISvsManager.getContextSvs().setValue("oracle.bi.presentation.url", Scope.REQUEST,
        "http://localhost:" + analytics.getAddress().getPort() + "/analytics");
  }

  @AfterClass
  public static void stopAnalytics()
  {
    // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
    analytics.stop(0);
  }

  @Test
  public void logsOnChecksPrivilegesAndRunsQuery() throws Exception
  {
    SecuritySvs security = BISvsManager.getSecuritySvs();
    LoginResult login = security.logon("administrator", "administrator", new SecuritySvsOpts());
    assertNotNull(login.connection.getSessionId());
    assertEquals("administrator", security.getCurUser());
    assertTrue(security.hasPrivilege("Manage Catalog"));

    QuerySvsOpts opts = new QuerySvsOpts();
    // With one row per page, the West rows are split across pages. The first page holds 900 and is
    // not finished; fetchNext with that page's query ID returns the remainder, which holds 2800
    // and is finished.
    opts.maxRowsPerPage = 1;
    // invoke reaches the same query service by class name and method name and passes the arguments
    // in order. The SQL text and the options are the last two.
    QueryResults page = (QueryResults)BISvsManager.invoke(QuerySvs.class.getName(), "executeSQLQuery", "-1", null,
        null, null, null, "select Region, Revenue from \"Sample Sales\".\"Sales\" where Region = 'West'", opts);
    assertTrue(page.getRowset(), page.getRowset().contains("<Column1>900</Column1>"));
    assertFalse(page.isFinished());
    QueryResults rest = BISvsManager.getService(QuerySvs.class).fetchNext(page.getQueryID());
    assertTrue(rest.getRowset(), rest.getRowset().contains("<Column1>2800</Column1>"));
    assertTrue(rest.isFinished());

    QuerySvs query = BISvsManager.getService(QuerySvs.class);
    // The report at this catalog path is turned into logical SQL, which is then run like any other
    // query.
    String reportSql = query.getReportLogicalSQL("/shared/Sample Sales/Revenue by Region", null);
    QueryResults report = query.executeSQLQuery(reportSql, new QuerySvsOpts());
    assertTrue(report.getRowset(), report.getRowset().startsWith("<rowset") && report.getRowset().contains("Tablets"));

    RPDMetadataSvs rpd = BISvsManager.getService(RPDMetadataSvs.class);
    List<PresentationColumn> cols = rpd.getPresentationTableChildColumns("Sample Sales", "Sales", null);
    // Index 2 is the Revenue column, and index 1 is the column whose valid values are the products
    // below.
    assertEquals("\"Sales\".\"Revenue\"", cols.get(2).getFormulaString());
    assertEquals(DataType.DOUBLE, rpd.getColumnDataType("Sample Sales", "\"Sales\".\"Revenue\""));

    ListDataModel products = BISvsManager.getDataModelSvs().getColumnValidValues(cols.get(1), null);
    assertEquals("VARCHAR", products.getDataType());
    // the first item carries the ID of a query with more values, here none
    assertEquals("[null, Laptops, Phones, Tablets]", products.getItems().toString());

    List<Object> regions = BISvsManager.getService(QuerySvs.class).getColumnValidValues(
        "\"Sales\".\"Region\"", DataType.VARCHAR, "\"Sample Sales\"", null, new QuerySvsOpts());
    // first the ID of a query with more values (none here), then the values in order
    assertEquals(Arrays.asList(null, "East", "North", "West"), regions);

    security.logoff();
    assertFalse(security.isLoggedIn());
  }

  @Test(expected = BISvsException.class)
  public void refusesWrongPassword() throws Exception
  {
    // A wrong password makes the logon throw BISvsException, which the test expects.
    BISvsManager.getSecuritySvs().logon("user", "wrong", new SecuritySvsOpts());
  }
}
