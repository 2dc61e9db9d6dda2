package oracle.xdo.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServletOutputsTest;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The interactive viewer's calls on a report with a layout template, as the browser makes them
 * after the report's data is made for its transaction: the table XML with a range of rows, the
 * list of values of a field and of a table column, and the error for a layout that binds a field
 * the data does not have.
 */
public class ViewerIOTest
{
  private static final String ROW = XDOServletOutputsTest.VIEWER_ROWS;
  private static final ViewerIO VIEWER = new ViewerIO();

  @BeforeClass
  public static void startServer() throws Exception
  {
    XDOServletOutputsTest.startServer();
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    XDOServletOutputsTest.stopServer();
  }

  private static String post(String command, String... nameValues) throws Exception
  {
    return postTo("Viewer", command, nameValues);
  }

  private static String postTo(String report, String command, String... nameValues) throws Exception
  {
    String[] params = new String[nameValues.length + 6];
    params[0] = "tid";
    params[1] = report;
    params[2] = "xdo";
    params[3] = "/Samples/" + report + ".xdo";
    params[4] = "usesample";
    params[5] = String.valueOf("Viewer".equals(report));
    System.arraycopy(nameValues, 0, params, 6, nameValues.length);
    Object[] r = XDOServletOutputsTest.call(VIEWER, "/viewer", "/" + command, params);
    return r[0] + "\n" + new String((byte[])r[1], "UTF-8");
  }

  @Test
  public void tableXmlListsOfValuesAndMissingField() throws Exception
  {
    assertTrue(post("create-reportview-data").contains("OK,"));

    String table = post("get-tableview-xml", "xpt", XDOServletOutputsTest.layout(ROW), "range", "2-3");
    assertTrue(table, table.contains("<label>Department</label>"));
    assertTrue(table, table.contains("<tr><m>Hartstein</m><m>13000</m></tr>"));
    assertTrue("rows out of the range", !table.contains("King") && !table.contains("Raphaely"));
    String cacheKey = table.replaceAll("(?s).*cacheKey=\"([^\"]*)\".*", "$1");

    String items = post("get-items", "path", ROW + "DEPARTMENT_NAME", "sortingOrder", "ascending");
    assertTrue(items, items.contains("<item><value>Administration</value><formatted-value>"
                                     + "Administration</formatted-value></item><item><value>Marketing</value>"));

    String column = post("get-tablefilter-items", "cacheKey", cacheKey, "colIdx", "1", "path", ROW + "LAST_NAME");
    assertTrue(column, column.contains("actualSize=\"4\"") && column.contains("<v>Hartstein</v>"));

    String error = post("get-tableview-xml", "xpt", XDOServletOutputsTest.layout(ROW).replace(ROW + "LAST_NAME", ROW + "COLOR"),
                        "range", "1-10");
    assertTrue(error, error.startsWith("500 ") && error.replace("\\x20", " ").contains("Undefined fields in XPT"));
    // the detail for a developer starts with the same message, escaped once
    assertTrue(error, error.matches("(?s).*status: \"([^\"]+)\", detail: \"\\1\\\\n.*"));
  }

  /**
   * The data engine makes the data of a data model with nested groups (department, employees) in
   * binary form; its group lists are steps of the field paths.
   */
  @Test
  public void tableXmlOfTheDataEnginesBinaryData() throws Exception
  {
    assertTrue(postTo("Outputs", "create-reportview-data").contains("OK,"));
    String rows = "/DATA_DS/LIST_G_DEPT/G_DEPT/LIST_G_1/G_1/", col = "<DataTableColumn><binding select=\"" + rows + "%1$s\"/>"
      + "<DataTableHeader><Property key=\"label\" value=\"%1$s\"/></DataTableHeader></DataTableColumn>";
    String xpt = "<Report><Page><Body><DataTable>" + String.format(col, "LAST_NAME") + String.format(col, "SALARY")
      + "</DataTable></Body></Page></Report>";
    String table = postTo("Outputs", "get-tableview-xml", "xpt", xpt, "range", "1-10");
    assertTrue(table, table.contains("<tr><m>King</m><m>24000</m></tr><tr><m>Kochhar</m><m>17000</m></tr>"));
  }

  /** A user who saved no time zone gets the date in the server's. */
  @Test
  public void currentDateWithoutASavedTimeZone() throws Exception
  {
    ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/viewer", "fMask", "YYYY-MM-DD");
    x.pathInfo = "/get-current-date";
    ServerHarness.as(new AdminUser(), () -> VIEWER.doGet(x.request, x.response));
    assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), x.text("UTF-8"));
  }
}
