/*
 * Builds a temporary repository holding only the Admin folder and the server config, and starts
 * the servlet on it. Each test writes a version-1.0 report whose single data set EMP is either a
 * plain SQL query or a data template on the demo data source. It then requests that report's data
 * as XML as the administrator and compares the result with all whitespace removed. The cases cover
 * passing a request's parameter value into a bind variable, and keeping text around an escaped
 * less-than intact.
 */
package oracle.xdo.servlet;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import oracle.xdo.servlet.security.AdminUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Reports of definition version 1.0 on the sample schema, their data asked for as XML. */
public class ReportV10Test
{
  private static Path repository;
  private static XDOServlet servlet;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // A fresh folder per class keeps the reports written below out of the shared sample
    // repository.
    repository = Files.createTempDirectory("repository");
    ServerHarness.copy(ServerHarness.REPOSITORY.resolve("Admin"), repository.resolve("Admin"));
    Files.copy(ServerHarness.REPOSITORY.resolve("xmlp-server-config.xml"), repository.resolve("xmlp-server-config.xml"));
    servlet = ServerHarness.start(repository);
  }

  @AfterClass
  public static void stopServer()
  {
    ServerHarness.stop();
  }

  /** Writes the report /V10/NAME.xdo of the data set EMP and returns its data for the parameters. */
  private static String data(String name, String parameters, String dataSet, String... nameValues) throws Exception
  {
    // createDirectories does not fail if the folder exists, so reusing a name overwrites that
    // report's definition.
    Path report = Files.createDirectories(repository.resolve("Reports/V10/" + name + ".xdo"));
    // The layout binds the EMP data set, so the answer is that data set's XML.
    Files.write(report.resolve("_report.xdo"), ("<report xmlns=\"http://xmlns.oracle.com/xdo/servlet\" version=\"1.0\">"
      + parameters + "<dataSets><dataSet name=\"EMP\">" + dataSet + "</dataSet></dataSets>"
      + "<layOut><data bind=\"${EMP}\"/></layOut></report>").getBytes("UTF-8"));
    // nameValues are name/value pairs such as "_paramsP_MIN", "15000"; the two fixed parameters
    // are added after them.
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/V10/" + name + ".xdo", nameValues);
    x.param("_xpt", "1");
    x.param("_xf", "xml");
    ServerHarness.as(new AdminUser(), () -> servlet.service(x.request, x.response));
    // Stripping whitespace keeps the assertions independent of indentation, which is why the
    // expected text reads "<ROWnum=" with the attribute's blank gone.
    return x.text("UTF-8").replaceAll("\\s", "");
  }

  /** A query, its bind variable given the report parameter's value by its input "${P_MIN}". */
  @Test
  public void sqlQueryGivesRows() throws Exception
  {
    // The default 20000 is overridden by the request's 15000: the expected rows King and Kochhar
    // only match if :P_MIN receives the request value.
    String xml = data("Sql", "<reportParameters><reportParameter name=\"P_MIN\" defaultValue=\"20000\"><input label=\"Minimum\"/>"
      + "</reportParameter></reportParameters>", "<sqlQuery dataSourceRef=\"demo\"><input name=\"P_MIN\" value=\"${P_MIN}\""
      + " dataType=\"integer\"/><sql>select employee_id, last_name from employees where salary &gt; :P_MIN order by employee_id"
      + "</sql></sqlQuery>", "_paramsP_MIN", "15000");
    assertTrue(xml, xml.contains("<ROWnum=\"1\"><employee_id>100</employee_id><last_name>King</last_name></ROW>"
      + "<ROWnum=\"2\"><employee_id>101</employee_id><last_name>Kochhar</last_name></ROW></ROWSET>"));
  }

  /** A data template, its parameter given the report parameter's value. */
  @Test
  public void advancedQueryRunsDataTemplate() throws Exception
  {
    // The output echoes P_MIN as 16000 rather than the default 15000, showing the request value
    // reached the data template's parameter.
    String xml = data("DataTemplate", "<reportParameters><reportParameter name=\"P_MIN\" defaultValue=\"15000\">"
      + "<input label=\"Minimum\"/></reportParameter></reportParameters>", "<advancedQuery dataSourceRef=\"demo\">"
      + "<input name=\"P_MIN\" value=\"${P_MIN}\"/><dataTemplate name=\"EMPS\"><parameters><parameter name=\"P_MIN\""
      + " dataType=\"number\"/></parameters><dataQuery><sqlStatement name=\"Q1\">select employee_id, last_name from employees"
      + " where salary &gt; :P_MIN order by employee_id</sqlStatement></dataQuery><dataStructure><group name=\"G_EMP\""
      + " source=\"Q1\"><element name=\"LAST_NAME\" value=\"last_name\"/></group></dataStructure></dataTemplate>"
      + "</advancedQuery>", "_paramsP_MIN", "16000");
    assertTrue(xml, xml.contains("<EMPS><P_MIN>16000</P_MIN><LIST_G_EMP><G_EMP><LAST_NAME>King</LAST_NAME></G_EMP>"
      + "<G_EMP><LAST_NAME>Kochhar</LAST_NAME></G_EMP></LIST_G_EMP></EMPS>"));
  }

  /** The query's text, split by the parser at an entity, keeps its blanks. */
  @Test
  public void sqlTextKeepsBlanksAroundEntity() throws Exception
  {
    // length('x < y') is 5 only if the blanks on each side of the entity survive; joined as 'x<y'
    // it would be 3, and row 100 would not come back.
    String xml = data("Entity", "", "<sqlQuery dataSourceRef=\"demo\"><sql>select employee_id from employees"
      + " where employee_id = 100 and length('x &lt; y') = 5</sql></sqlQuery>");
    assertTrue(xml, xml.contains("<employee_id>100</employee_id>"));
  }

  /** An escaped less-than in the data template's query stays escaped when the template is rebuilt. */
  @Test
  public void advancedQueryKeepsEscapedText() throws Exception
  {
    // The rebuilt template must still hold &lt; escaped, or it would no longer parse as XML and
    // King's row would be missing.
    String xml = data("DataTemplateLt", "", "<advancedQuery dataSourceRef=\"demo\"><dataTemplate name=\"EMPS\"><dataQuery>"
      + "<sqlStatement name=\"Q1\">select last_name from employees where 20000 &lt; salary</sqlStatement></dataQuery>"
      + "<dataStructure><group name=\"G_EMP\" source=\"Q1\"><element name=\"LAST_NAME\" value=\"last_name\"/></group>"
      + "</dataStructure></dataTemplate></advancedQuery>");
    assertTrue(xml, xml.contains("<G_EMP><LAST_NAME>King</LAST_NAME></G_EMP></LIST_G_EMP>"));
  }
}
