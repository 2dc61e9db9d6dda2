/*
 * Parses a report definition through the metadata service and checks the display names of its
 * criteria columns.
 */
package oracle.bi.nanserver.svs.metadata;

import static org.junit.Assert.assertEquals;

import java.util.List;

import oracle.bi.nanserver.svs.service.BISvsManager;

import org.junit.Test;

/** The columns of an analysis's criteria, as its data sets name them. */
public class ReportDefnTest
{
  @Test
  public void namesPresentationColumnsAndExpressions() throws Exception
  {
    Report report = (Report)BISvsManager.getMetadataSvs().getMetadataObjDefnXML(MetadataObjDefn.Type.REPORT,
        "<saw:report xmlns:saw=\"com.garbeno.analytics.web/report/v1\"><saw:criteria subjectArea=\"&quot;Sample Sales&quot;\">"
        + "<saw:column columnID=\"c0\"><saw:expr>\"Sales\".\"Region\"</saw:expr></saw:column>"
        + "<saw:column columnID=\"c1\"><saw:expr>SUM(\"Sales\".\"Revenue\" * 1.5)</saw:expr></saw:column>"
        + "</saw:criteria></saw:report>", null);
    // A column whose expression is a plain presentation column takes the column part as its name,
    // so "Sales"."Region" becomes Region. A computed expression such as the SUM takes its
    // columnID, c1.
    List<Column> columns = ((SimpleCriteria)report.getCriteria()).getColumns();
    assertEquals("Region", columns.get(0).getDisplayName());
    assertEquals("c1", columns.get(1).getDisplayName());
  }
}
