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

  /** Writes the report /V10/NAME.xdo of the data set EMP and returns its data. */
  private static String data(String name, String dataSet) throws Exception
  {
    Path report = Files.createDirectories(repository.resolve("Reports/V10/" + name + ".xdo"));
    Files.write(report.resolve("_report.xdo"), ("<report xmlns=\"http://xmlns.oracle.com/xdo/servlet\" version=\"1.0\">"
      + "<dataSets><dataSet name=\"EMP\">" + dataSet + "</dataSet></dataSets>"
      + "<layOut><data bind=\"${EMP}\"/></layOut></report>").getBytes("UTF-8"));
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/V10/" + name + ".xdo", "_xpt", "1", "_xf", "xml");
    ServerHarness.as(new AdminUser(), () -> servlet.service(x.request, x.response));
    return x.text("UTF-8").replaceAll("\\s", "");
  }

  @Test
  public void sqlQueryGivesRows() throws Exception
  {
    String xml = data("Sql", "<sqlQuery dataSourceRef=\"demo\"><sql>select employee_id, last_name from employees"
      + " where salary &gt; 15000 order by employee_id</sql></sqlQuery>");
    assertTrue(xml, xml.contains("<ROWnum=\"1\"><employee_id>100</employee_id><last_name>King</last_name></ROW>"
      + "<ROWnum=\"2\"><employee_id>101</employee_id><last_name>Kochhar</last_name></ROW></ROWSET>"));
  }
}
