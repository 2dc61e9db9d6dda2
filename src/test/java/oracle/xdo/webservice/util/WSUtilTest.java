package oracle.xdo.webservice.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.Callable;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.webservice.v2.PublicReportServiceImpl;
import oracle.xdo.webservice.v2.SecurityService;
import oracle.xdo.webservice.exception.AccessDeniedException;

import org.junit.After;
import org.junit.Test;

/**
 * The web services' administrator of the server's own user store, whose password the server's
 * properties give.
 */
public class WSUtilTest
{
  @After
  public void stop()
  {
    ServerHarness.stop();
  }

  /**
   * With NTLM on, a session without a password is opened for the user on behalf of the user
   * administrator, with the password set in XDO_SECURITY_ADMIN_PASSWORD.
   */
  @Test
  public void sessionWithoutAPasswordIsOpenedThroughTheConfiguredAdministrator() throws Exception
  {
    start("<property name=\"USE_NTLM\" value=\"true\"/>");
    assertNotNull(new PublicReportServiceImpl().initSession("report", ""));
  }

  /** With NTLM off, a login without a password is refused, though the administrator is set. */
  @Test
  public void loginWithoutAPasswordIsRefusedWithNtlmOff() throws Exception
  {
    start("");
    for (Callable<String> login : Arrays.<Callable<String>>asList(
        () -> new SecurityService().login("report", ""),
        () -> new oracle.xdo.webservice.PublicReportService().login("report", ""),
        () -> new oracle.xdo.webservice.v11.PublicReportService().login("report", ""))) {
      try {
        fail("token " + login.call());
      } catch (AccessDeniedException expected) {
      }
    }
  }

  private static void start(String ntlm) throws Exception
  {
    Path repository = ServerHarness.copyRepository();
    Path config = repository.resolve("Admin/Configuration/xmlp-server-config.xml");
    Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("</xmlpConfig>",
      ntlm + "<property name=\"XDO_SECURITY_ADMIN_PASSWORD\" value=\"s3cret\"/></xmlpConfig>").getBytes("UTF-8"));
    Path principals = repository.resolve("Admin/Security/principals.xml");
    Files.write(principals, new String(Files.readAllBytes(principals), "UTF-8").replace("<users>",
      "<users><user username=\"administrator\" password=\"e5f6CB01E197B7A96A0263AA5A5F6DEE8870D318C03F\">"
      + "<role rolename=\"XMLP_ADMIN\"/></user>").getBytes("UTF-8"));
    ServerHarness.start(repository);
  }
}
