package oracle.xdo.servlet.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The security filter in front of the report servlet, as web.xml joins them, on a copy of the
 * sample repository: a sign-in posted with the report, a refused password, a guest folder report
 * without a sign-in, and the sign-out page for a signed-in user.
 */
public class SecurityFilterSignInTest
{
  private static XDOServlet servlet;
  private static SecurityFilter filter;

  @BeforeClass
  public static void start() throws Exception
  {
    servlet = ServerHarness.start(ServerHarness.copyRepository());
    filter = new SecurityFilter();
    filter.init(ServerHarness.filterConfig(servlet.getServletContext()));
  }

  @AfterClass
  public static void stop() throws Exception
  {
    ServerHarness.stop();
  }

  /**
   * Sends a request for the path through the filter to the report servlet, in the session whose
   * attributes are given; returns the content type, the body and the redirect.
   */
  private static Object[] call(Map<String, Object> sessionAttrs, String method, final String path,
                               String... nameValues) throws Exception
  {
    final ServerHarness.Exchange x = new ServerHarness.Exchange(method, path, nameValues);
    x.session = sessionAttrs;
    filter.doFilter(x.request, x.response, (req, res) -> {
      assertTrue(GlobalUser.get() instanceof XDOPrincipal);
      if (path.endsWith(".xdo"))
        servlet.service(req, res);
      else
        x.type = "passed";
    });
    assertNull(GlobalUser.get());
    return new Object[] { x.type, x.text("ISO-8859-1"), x.redirect };
  }

  @Test
  public void signInRefusedPasswordAndSignOut() throws Exception
  {
    Map<String, Object> session = new HashMap<String, Object>();
    Object[] r = call(session, "POST", "/Samples/Employees.xdo", "uid", "admin", "passwd", "admin", "_xpt", "1", "_xf", "pdf");
    assertEquals("application/pdf", r[0]);
    assertTrue(((String)r[1]).startsWith("%PDF"));
    assertEquals("true", session.get("_loginok"));
    assertTrue(session.get("_xdo_principal") instanceof XDOPrincipal);
    // the signed-in session gets the report without credentials, and passes to the sign-out page
    assertEquals("text/html;charset=UTF-8", call(session, "GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "html")[0]);
    assertEquals("passed", call(session, "GET", "/signout.jsp")[0]);

    Map<String, Object> refused = new HashMap<String, Object>();
    r = call(refused, "POST", "/Samples/Employees.xdo", "uid", "admin", "passwd", "wrong", "_xpt", "1", "_xf", "pdf");
    assertEquals("/login.jsp", ServerHarness.forward);
    assertEquals("", r[1]);
    assertEquals("false", refused.get("_loginok"));
    assertNull(refused.get("_xdo_principal"));
    // credentials in a GET are not taken: the login page again
    call(refused, "GET", "/Samples/Employees.xdo", "uid", "admin", "passwd", "admin");
    assertNull(refused.get("_xdo_principal"));
  }

  @Test
  public void reportUserIsDeniedTheAdminPages() throws Exception
  {
    Map<String, Object> session = new HashMap<String, Object>();
    call(session, "POST", "/Samples/Employees.xdo", "uid", "report", "passwd", "report", "_xpt", "1", "_xf", "pdf");
    assertTrue(session.get("_xdo_principal") instanceof XDOPrincipal);
    assertEquals("/xmlpserver/deny.jsp", call(session, "GET", "/servlet/adm/config/serverconfig")[2]);
  }

  @Test
  public void guestFolderReportWithoutSignIn() throws Exception
  {
    Map<String, Object> session = new HashMap<String, Object>();
    Object[] r = call(session, "GET", "/Guest/Departments.xdo", "_xpt", "1", "_xf", "pdf");
    assertNull(ServerHarness.forward);
    assertEquals("application/pdf", r[0]);
    assertTrue(session.get("_xdo_principal") instanceof GuestUser);
    // outside the guest folder the login page is shown
    call(new HashMap<String, Object>(), "GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "pdf");
    assertEquals("/login.jsp", ServerHarness.forward);
  }

  @Test
  public void disabledGuestFolderIsNotOpenToUsers() throws Exception
  {
    Path repository = ServerHarness.copyRepository();
    Path config = repository.resolve("Admin/Configuration/xmlp-server-config.xml");
    String xml = new String(Files.readAllBytes(config), "UTF-8");
    Files.write(config, xml.replace("<property name=\"GUEST_FOLDER_NAME\"",
                                    "<property name=\"GUEST_FOLDER\" value=\"false\"/><property name=\"GUEST_FOLDER_NAME\"").getBytes("UTF-8"));
    servlet = ServerHarness.start(repository);
    try
    {
      Map<String, Object> session = new HashMap<String, Object>();
      Object[] r = call(session, "POST", "/Guest/Departments.xdo", "uid", "report", "passwd", "report", "_xpt", "1", "_xf", "pdf");
      // signed in, but without a grant on the guest folder the report is refused
      assertTrue(session.get("_xdo_principal") instanceof XDOPrincipal);
      assertNull(r[0]);
      assertEquals("", r[1]);
    }
    finally
    {
      servlet = ServerHarness.start(ServerHarness.copyRepository());
    }
  }
}
