/*
 * Opens connections to both source types through DASHelper and builds a DataQuerySpec of row and
 * column fields with a member filter. Each query runs as flat XML, and the test counts and checks
 * the ROW elements. Member queries list each member with its generation, and a query naming a
 * missing column must fail.
 */
package oracle.xdo.das;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.MemberQueryResult;
import oracle.xdo.das.query.XMLResult;

import org.junit.Test;

/**
 * Data queries through the data access service: logical SQL on the JDBC source (the sample
 * schema on PostgreSQL) and MDX on the multidimensional source (the sample cube), read back as
 * ROW elements.
 */
public class DASQueryTest
{
  /**
   * Edge indexes passed to addFieldToEdge.
   */
  private static final int EDGE_ROW = 0;
  private static final int EDGE_COLUMN = 1;
  // a filter on a list of members
  private static final int FILTER_MEMBERS = 0;

  /**
   * Fills a ConnectionSetting field by field and opens a connection on a data source made from it.
   */
  private static DASConnection open(DASDataSource.Type type, String connection, String user,
                                    String password) throws DASException
  {
    DASDataSource.ConnectionSetting setting = new DASDataSource.ConnectionSetting();
    setting.mType = type;
    setting.mConnection = connection;
    setting.mUser = user;
    setting.mPassword = password;
    return DASHelper.createDataSource(setting).openConnection();
  }

  private static DimensionAttribute text(String name)
  {
    return DASHelper.createDimensionAttribute(name, DimensionAttribute.Type.Text);
  }

  /**
   * Lists each member as its value, then its generation number, then a space, for example Market1
   * East2 West2.
   */
  private static String members(DASConnection conn, DASDataSource.Type type, String app,
                                String cube, String field) throws DASException
  {
    StringBuffer names = new StringBuffer();
    MemberQueryResult result =
      conn.executeMemberQuery(DASHelper.createMemberQuerySpec(type, app, cube, field), null);
    for (MemberQueryResult.Member m : result.getMembers())
      names.append(m.mValue).append(m.mGeneration).append(' ');
    return names.toString();
  }

  /**
   * Reads page after page until next() returns null, joins the pages, and only then closes the
   * result.
   */
  private static String read(DataQueryResult result) throws DASException
  {
    XMLResult xml = result.getXMLResult();
    StringBuffer rows = new StringBuffer();
    String page;
    while ((page = xml.next()) != null)
      rows.append(page);
    result.close();
    return rows.toString();
  }

  @Test
  public void sqlQueryOnSubjectAreaFiltersAndOrdersRows() throws Exception
  {
    DASConnection conn = open(DASDataSource.Type.OBIEE, "localhost:9703", "xdo", "xdo");
    DataQuerySpec spec = DASHelper.createDataQuerySpec(DASDataSource.Type.OBIEE, null, "xdo");
    // The row edge gets DEPT and NAME and the column edge gets SALARY; the filter below refers to
    // the field by its alias DEPT.
    spec.addFieldToEdge(EDGE_ROW, text("\"departments\".\"department_name\""), "DEPT", true);
    spec.addFieldToEdge(EDGE_ROW, text("\"employees\".\"last_name\""), "NAME", true);
    spec.addFieldToEdge(EDGE_COLUMN, DASHelper.createDimensionAttribute("\"employees\".\"salary\"",
        DimensionAttribute.Type.Number), "SALARY", true);
    FilterSpec filter = DASHelper.createFilterSpec("DEPT", FILTER_MEMBERS);
    filter.addMember("Marketing");
    filter.addMember("Purchasing");
    spec.addFilter(filter);

    String rows = read(conn.executeDataQuery(spec, DASConnection.QutputType.flatXML, 3, null));
    // split gives one piece before the first <ROW> plus one per row, so subtracting one counts the
    // rows.
    assertEquals(4, rows.split("<ROW>").length - 1);
    assertTrue(rows, rows.startsWith(
        "<ROW>\n<DEPT>Marketing</DEPT>\n<NAME>Fay</NAME>\n<SALARY>6000.00</SALARY>\n</ROW>\n"));
    assertTrue(rows, rows.endsWith("<NAME>Raphaely</NAME>\n<SALARY>11000.00</SALARY>\n</ROW>\n"));

    // The member query ignores the data filter and returns Administration as well.
    assertEquals("Administration1 Marketing1 Purchasing1 ", members(conn, DASDataSource.Type.OBIEE,
        null, "xdo", "\"departments\".\"department_name\""));

    // The spec is reused, so the failing query carries every earlier field plus the missing
    // column.
    spec.addFieldToEdge(EDGE_ROW, text("\"employees\".\"no_such_column\""), "BAD", true);
    try
    {
      conn.executeDataQuery(spec, DASConnection.QutputType.flatXML, 0, null);
      fail("a query on a missing column ran");
    }
    catch (DASException e)
    {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Fail to execute the query"));
    }
  }

  @Test
  public void mdxQueryOnCubeGivesOneRowPerCell() throws Exception
  {
    DASConnection conn = open(DASDataSource.Type.RALNETIA, "localhost", "admin", "welcome1");
    // The source offers one application, Sample, whose cube Basic is queried below.
    assertEquals("[Sample]", conn.getApplications().toString());
    DataQuerySpec spec = DASHelper.createDataQuerySpec(DASDataSource.Type.RALNETIA, "Sample", "Basic");
    spec.addFieldToEdge(EDGE_ROW, text("\"Market\""), "MARKET", true);
    spec.addFieldToEdge(EDGE_COLUMN, text("\"Year\""), "MONTH", true);
    // Sales from the Measures dimension fills each cell and is written as SALES.
    spec.setMeasureData("\"Measures\"", "Sales", "SALES");
    FilterSpec months = DASHelper.createFilterSpec("MONTH", FILTER_MEMBERS);
    months.addMember("Jan");
    months.addMember("Mar");
    spec.addFilter(months);

    DataQueryResult result = conn.executeDataQuery(spec, DASConnection.QutputType.flatXML, 10, null);
    // Flat XML output gives no OLAP result, so the rows come only from the XML pages.
    assertNull(result.getOlapResult());
    String rows = read(result);
    // East in Jan is Cola 100 plus Root_Beer 50; West in Mar is 90 plus 45
    assertTrue(rows, rows.startsWith(
        "<ROW>\n<MARKET>East</MARKET>\n<MONTH>Jan</MONTH>\n<SALES>150.0</SALES>\n</ROW>\n"));
    assertTrue(rows, rows.endsWith(
        "<ROW>\n<MARKET>West</MARKET>\n<MONTH>Mar</MONTH>\n<SALES>135.0</SALES>\n</ROW>\n"));
    // Two markets times two filtered months give four rows.
    assertEquals(4, rows.split("<ROW>").length - 1);

    // Market is generation 1, and its children East and West are generation 2.
    assertEquals("Market1 East2 West2 ",
        members(conn, DASDataSource.Type.RALNETIA, "Sample", "Basic", "\"Market\""));
  }
}
