package oracle.xdo.servlet.monitor.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.monitor.UserLogonEvent;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The auditing servlet started after the report servlet, as web.xml orders them, on a copy of the
 * sample repository whose server properties turn auditing on (or not) and name the log folder: a
 * report run through the report servlet lands in audit.log.
 */
public class AuditServletTest
{
  @AfterClass
  public static void stop()
  {
    ServerHarness.stop();
  }

  /**
   * Signs in and runs the sample report as PDF with AUDIT_ENABLED and the other properties as
   * given; returns the audit log folder.
   */
  private static Path runReport(String auditEnabled, String more) throws Exception
  {
    Path repository = ServerHarness.copyRepository();
    Path logDir = Files.createTempDirectory("audit");
    Path config = repository.resolve("Admin/Configuration/xmlp-server-config.xml");
    String props = "<property name=\"AUDIT_ENABLED\" value=\"" + auditEnabled + "\"/>"
      + "<property name=\"AUDIT_LOG_DIRECTORY\" value=\"" + logDir + "\"/>" + more + "</xmlpConfig>";
    Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("</xmlpConfig>", props).getBytes("UTF-8"));
    final XDOServlet servlet = ServerHarness.start(repository);
    AuditServlet audit = new AuditServlet();
    audit.init(servlet.getServletConfig());
    new UserLogonEvent(new AdminUser().getName()).occurred();
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "pdf");
    ServerHarness.as(new AdminUser(), () -> servlet.doGet(x.request, x.response));
    assertEquals("application/pdf", x.type);
    audit.destroy();
    return logDir;
  }

  @Test
  public void reportRequestAudited() throws Exception
  {
    List<String> lines = Files.readAllLines(runReport("true", "").resolve("audit.log"));
    String request = null;
    for (String line : lines)
      if (line.contains("EventType=ReportRequest"))
        request = line;
    assertTrue(lines.toString(), request != null && request.contains("EventStatus=true")
               && request.contains("Initiator=" + new AdminUser().getName())
               && request.contains("Resource=/Samples/Employees.xdo") && request.contains("Format=pdf"));
  }

  @Test
  public void noAuditorUnlessEnabled() throws Exception
  {
    assertFalse(Files.exists(runReport("false", "").resolve("audit.log")));
  }

  /** A filter preset that leaves out sign-ins keeps them out of the log. */
  @Test
  public void loginLeftOutByTheFilter() throws Exception
  {
    Path logDir = runReport("true", "<property name=\"AUDIT_FILTER_PRESET\" value=\"Custom\"/>"
      + "<property name=\"AUDIT_CUSTOM_EVENTS\" value=\"ReportRequest,UserLogout\"/>");
    // an unset preset keeps the last one, so the other cases get the default back
    AuditUtil.setFilterPreset("All");
    String log = new String(Files.readAllBytes(logDir.resolve("audit.log")), "UTF-8");
    assertTrue(log, log.contains("EventType=ReportRequest") && !log.contains("EventType=UserLogin"));
  }
}
