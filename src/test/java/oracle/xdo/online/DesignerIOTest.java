/*
 * Calls DesignerIO the way the layout designer does and checks the XML it returns. The servlet
 * harness server of XDOServletOutputsTest is started once before the tests and stopped after them.
 * post puts the same report, layout and field types in front of each command's own parameters. The
 * parameter test instead builds GET exchanges that share one session map and runs them as an admin
 * user.
 */
package oracle.xdo.online;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServletOutputsTest;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The layout designer's previews over the data model's sample data: the crosstab of a layout
 * and the values of a field for a selector.
 */
public class DesignerIOTest
{
  /**
   * Row path shared with the outputs test; each field path is this prefix plus the field name.
   */
  private static final String ROW = XDOServletOutputsTest.VIEWER_ROWS;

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
    // The first 8 slots hold the four common name/value pairs, and the caller's pairs follow from
    // index 8. For example, a call with "path" and a BAND path makes 10 entries.
    String[] params = new String[nameValues.length + 8];
    // The datatypes value lists path=type pairs joined by '&', in the same form as a query string.
    String[] common = { "tid", "T2", "xdo", "/Samples/Viewer.xdo", "xpt", XDOServletOutputsTest.layout(ROW), "datatypes",
                        ROW + "DEPARTMENT_NAME=text&" + ROW + "LAST_NAME=text&" + ROW + "BAND=text&" + ROW + "SALARY=number" };
    System.arraycopy(common, 0, params, 0, 8);
    System.arraycopy(nameValues, 0, params, 8, nameValues.length);
    // The first element of the result goes on a line of its own ahead of the decoded body, so an
    // assertion can check both.
    Object[] r = XDOServletOutputsTest.call(new DesignerIO(), "/designer", "/" + command, params);
    return r[0] + "\n" + new String((byte[])r[1], "UTF-8");
  }

  @Test
  public void crosstabAndSelectorPreviews() throws Exception
  {
    // Drops class attributes whose values are uppercase letters and digits, so that the assertions
    // do not depend on style class names. For example, <m class="C1">13000.0</m> becomes
    // <m>13000.0</m>.
    String crosstab = post("inline-preview-crosstab").replaceAll(" class=\"[A-Z0-9]+\"", "");
    assertTrue(crosstab, crosstab.contains("<v>Marketing</v><tr><m>13000.0</m><m>6000.0</m></tr>"));
    assertTrue(crosstab, crosstab.contains("<label>Sum</label><tr><m>65000.0</m><m>9100.0</m></tr>"));

    String selector = post("inline-preview-selector", "path", ROW + "BAND");
    // The items come back in order, with High ahead of Low, and each carries both its value and
    // its formatted value.
    assertTrue(selector, selector.contains("<item><value>High</value><formatted-value>High</formatted-value>"
                                           + "</item><item><value>Low</value>"));
  }

  /**
   * The designer reads the data model's parameters, with their labels and the values they are
   * bound to, again when the second call of the session finds the data cached.
   */
  @Test
  public void reportParametersOfTheDataModel() throws Exception
  {
    // One session map is shared by both calls, so the second call sees what the first left in the
    // session and reads from the cached data.
    Map<String, Object> session = new HashMap<String, Object>();
    for (int call = 1; call <= 2; call++)
    {
      ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/designer", "xdo", "/Samples/Outputs.xdo", "tid", "P1");
      x.pathInfo = "/read-report-parameters";
      x.session = session;
      ServerHarness.as(new AdminUser(), () -> new DesignerIO().doGet(x.request, x.response));
      String params = x.text("UTF-8");
      // The call number leads the failure message, so it shows which of the two calls lost the
      // parameter.
      assertTrue(call + ": " + params, params.contains("<param name=\"P_DEPT\" label=\"Department\" value=\"10\" defaultValue=\"10\""));
    }
  }
}
