/*
 * Builds an analysis query against a local SOAP analytics server and checks the XML statement that
 * comes out. The test points the request-scoped context at that server and logs on. It then adds
 * three columns, an equality filter on Region, a two-member pattern filter on Product and a sum
 * over Revenue to one query spec. getQueryStatement turns all of them into the saw criteria that
 * the final assertion checks.
 */
package oracle.bi.nanserver.svs.editor.report;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.svs.security.SecuritySvsOpts;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.bi.web.soap.internal.StandInSoapServer;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.Functions.impl.FunctionSpecImp;
import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.filter.impl.FilterSpecImp;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.metadata.impl.DimensionAttributeImp;
import oracle.xdo.das.query.impl.JBIPS.JBIPSDataQuerySpecImp;

import org.junit.Test;

/**
 * A query on the analytics server's subject area built through the report editor service: its
 * columns, a filter on one of them and a sum on the other make the analysis it runs.
 */
public class ReportEditorQueryTest
{
  @Test
  public void buildsAnalysisOfColumnsFilterAndFunction() throws Exception
  {
    // the analytics server on this machine, whose clients the services of this thread's requests are
    HttpServer analytics = StandInSoapServer.start(0);
    // Both context values are set in request scope before the logon, so the logon and the query
    // building that follow use the local server's URL. Port 0 above lets the system pick a free
    // port, which is read back from the server's address.
    BISvsManager.getContextSvs().setValue("nanserver.svs.saw.useSawTcp", Scope.REQUEST, Boolean.FALSE);
    BISvsManager.getContextSvs().setValue("oracle.bi.presentation.url", Scope.REQUEST,
        "http://localhost:" + analytics.getAddress().getPort() + "/analytics");
    BISvsManager.getSecuritySvs().logon("administrator", "administrator", new SecuritySvsOpts());
    JBIPSDataQuerySpecImp spec = new JBIPSDataQuerySpecImp(DASDataSource.Type.JBIPS, null, "Sample Sales");
    // Each field goes on edge 0 under its own ID, and d0 is the ID the first filter names. The
    // assertion expects this first field as column c0 with the quoted expression "Sales"."Region".
    spec.addFieldToEdge(0, new DimensionAttributeImp("Sales.Region", DimensionAttribute.Type.Text), "d0", true);
    spec.addFieldToEdge(0, new DimensionAttributeImp("Sales.Revenue", DimensionAttribute.Type.Number), "d1", true);
    FilterSpec west = new FilterSpecImp().createFilterSpec("d0", 1);
    west.addMember("West");
    spec.addFilter(west);
    spec.addFieldToEdge(0, new DimensionAttributeImp("Sales.Product", DimensionAttribute.Type.Text), "d2", true);
    // Both members go into one filter, so the statement must hold a single like filter with two
    // values. The last check compares the first and last index of op="like" to rule out a second
    // one.
    FilterSpec like = new FilterSpecImp().createFilterSpec("d2", 12);
    like.addMember("A%");
    like.addMember("B%");
    spec.addFilter(like);
    spec.addFunction(new FunctionSpecImp().createFunctionSpec("Sales.Revenue", 2));

    String xml = spec.getQueryStatement();
    // The server is stopped as soon as the statement is built, because the checks below look only
    // at the string.
    analytics.stop(0);
    assertTrue(xml, xml.contains("subjectArea=\"&quot;Sample Sales&quot;\"")
        && xml.contains("<saw:column columnID=\"c0\"><saw:expr>\"Sales\".\"Region\"</saw:expr>")
        && xml.contains("<saw:expr>SUM(Sample Sales.Sales.Revenue)</saw:expr>")
        && xml.contains("<saw:filter op=\"equal\"><saw:expr>\"Sales\".\"Region\"</saw:expr><saw:value>West</saw:value>")
        && xml.contains("<saw:filter op=\"like\"><saw:expr>\"Sales\".\"Product\"</saw:expr>"
                        + "<saw:value>A%</saw:value><saw:value>B%</saw:value></saw:filter>")
        && xml.indexOf("op=\"like\"") == xml.lastIndexOf("op=\"like\""));
  }
}
