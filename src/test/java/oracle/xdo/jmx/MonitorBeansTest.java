/*
 * Each test copies the sample repository, adds properties to its server config by replacing the
 * closing tag, starts the server through ServerHarness, runs a report as an administrator and
 * reads counts from the platform MBean server. The count helper finds one bean by an ObjectName
 * pattern and reads a number out of one of its CompositeData attributes. Each test unregisters the
 * beans and stops the server in finally, even after a failed assertion.
 */
package oracle.xdo.jmx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.monitor.UserHttpSessionListener;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.security.SecurityFilter;
import oracle.xdo.servlet.security.SecurityHandler;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The monitor beans of a server with monitoring on, read back through the platform MBean server:
 * a report run through the report servlet counts on the server and report beans, and a session
 * that binds a user and is destroyed counts a logon and ends the user's session, and a refused
 * sign-in counts a logon error.
 * The server's counts are kept from one test to the next, so the tests run in the order of their names.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MonitorBeansTest
{
  private static long count(MBeanServer mbs, String pattern, String attribute) throws Exception
  {
    // The pattern has wildcards and could match several beans; exactly one is required, with the
    // pattern as the failure message.
    Set<ObjectName> names = mbs.queryNames(new ObjectName(pattern), null);
    assertEquals(pattern, 1, names.size());
    CompositeData stat = (CompositeData)mbs.getAttribute(names.iterator().next(), attribute);
    // Some attributes carry a "count" key and others a "current" one; whichever is present is read
    // as a long.
    return ((Number)stat.get(stat.containsKey("count") ? "count" : "current")).longValue();
  }

  @Test
  public void reportRunAndUserSessionCountInBeans() throws Exception
  {
    Path repository = ServerHarness.copyRepository();
    Path config = repository.resolve("Admin/Configuration/xmlp-server-config.xml");
    // Inserting the property before </xmlpConfig> puts it inside the root element of the config.
    Files.write(config, new String(Files.readAllBytes(config), "UTF-8")
      .replace("</xmlpConfig>", "<property name=\"MONITORING_ENABLED\" value=\"true\"/></xmlpConfig>").getBytes("UTF-8"));
    try
    {
      final XDOServlet servlet = ServerHarness.start(repository);
      // The manager servlet is initialised with the running servlet's config before the report
      // runs and before any bean is read.
      new XDOMBeanManagerServlet().init(servlet.getServletConfig());
      // _xpt=1 and _xf=pdf go in as request parameters; the exchange holds the request and
      // response for the call.
      final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "pdf");
      ServerHarness.as(new AdminUser(), () -> servlet.doGet(x.request, x.response));
      HttpSession session = x.request.getSession();

      MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
      assertEquals(1, count(mbs, "oracle.xdo:type=ServerEventMonitor*,*", "ReportRequestCount"));
      assertEquals(1, count(mbs, "oracle.xdo:type=ReportEventMonitor*,name=/Samples/Employees.xdo", "ReportRequestCount"));
      // One request and no errors are counted for this report.
      assertEquals(0, count(mbs, "oracle.xdo:type=ReportEventMonitor*,name=/Samples/Employees.xdo", "ErrorCount"));

      UserHttpSessionListener listener = new UserHttpSessionListener();
      // Binding "_xdo_principal" to an impersonated admin principal counts as a logon: the user
      // shows in LoggedOnUsers and has one active session.
      listener.attributeAdded(new HttpSessionBindingEvent(session, "_xdo_principal",
                                                          SecurityHandler.getHandler().impersonate("admin")));
      ObjectName server = mbs.queryNames(new ObjectName("oracle.xdo:type=ServerEventMonitor*,*"), null).iterator().next();
      assertArrayEquals(new String[] { "admin" }, (String[])mbs.getAttribute(server, "LoggedOnUsers"));
      assertEquals(1, count(mbs, "oracle.xdo:type=UserEventMonitor*,name=admin", "LogonCount"));
      assertEquals(1, count(mbs, "oracle.xdo:type=UserEventMonitor*,name=admin", "ActiveSessionCount"));
      // Destroying the session drops the active count to 0 and empties LoggedOnUsers; LogonCount
      // is not checked again.
      listener.sessionDestroyed(new HttpSessionEvent(session));
      assertEquals(0, count(mbs, "oracle.xdo:type=UserEventMonitor*,name=admin", "ActiveSessionCount"));
      assertEquals(0, ((String[])mbs.getAttribute(server, "LoggedOnUsers")).length);

      // a sign-in with a wrong password counts as a logon error
      SecurityFilter filter = new SecurityFilter();
      filter.init(ServerHarness.filterConfig(servlet.getServletContext()));
      ServerHarness.Exchange refused = new ServerHarness.Exchange("POST", "/Samples/Employees.xdo", "uid", "admin", "passwd", "wrong");
      // The chain hands the request to the servlet if the filter passes it on; with the wrong
      // password the server's LogonErrorCount must reach 1.
      filter.doFilter(refused.request, refused.response, (req, res) -> servlet.service(req, res));
      assertEquals(1, count(mbs, "oracle.xdo:type=ServerEventMonitor*,*", "LogonErrorCount"));
    }
    finally
    {
      XDOMBeanManager.unregisterMBeans();
      ServerHarness.stop();
    }
  }

  /** With a history of size 0 a report still runs, and its start is counted. */
  @Test
  public void reportRunsWithEmptyHistory() throws Exception
  {
    Path repository = ServerHarness.copyRepository();
    Path config = repository.resolve("Admin/Configuration/xmlp-server-config.xml");
    // Monitoring is turned on together with a default history size of 0.
    Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("</xmlpConfig>", "<property name=\"MONITORING_ENABLED\""
      + " value=\"true\"/><property name=\"MONITORING_DEFAULT_HISTORY_SIZE\" value=\"0\"/></xmlpConfig>").getBytes("UTF-8"));
    try
    {
      final XDOServlet servlet = ServerHarness.start(repository);
      new XDOMBeanManagerServlet().init(servlet.getServletConfig());
      final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Guest/Departments.xdo", "_xpt", "1", "_xf", "pdf");
      ServerHarness.as(new AdminUser(), () -> servlet.doGet(x.request, x.response));
      // The request is still counted once for this report.
      assertEquals(1, count(ManagementFactory.getPlatformMBeanServer(), "oracle.xdo:type=ReportEventMonitor*,name=/Guest/Departments.xdo",
                            "ReportRequestCount"));
    }
    finally
    {
      XDOMBeanManager.unregisterMBeans();
      ServerHarness.stop();
    }
  }
}
