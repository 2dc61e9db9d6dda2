package oracle.xdo.service.report;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.security.SecurityHandler;

import org.junit.After;
import org.junit.Test;

/**
 * The report service's users, in the server's own user store.
 */
public class ServiceBaseTest
{
  @After
  public void stop()
  {
    ServerHarness.stop();
  }

  /**
   * A user without a password is taken on behalf of the user administrator, with the password
   * set in XDO_SECURITY_ADMIN_PASSWORD.
   */
  @Test
  public void userWithoutAPasswordIsTakenThroughTheConfiguredAdministrator() throws Exception
  {
    Path repository = ServerHarness.copyRepository();
    Path config = repository.resolve("Admin/Configuration/xmlp-server-config.xml");
    Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("</xmlpConfig>",
      "<property name=\"XDO_SECURITY_ADMIN_PASSWORD\" value=\"s3cret\"/></xmlpConfig>").getBytes("UTF-8"));
    Path principals = repository.resolve("Admin/Security/principals.xml");
    Files.write(principals, new String(Files.readAllBytes(principals), "UTF-8").replace("<users>",
      "<users><user username=\"administrator\" password=\"e5f6CB01E197B7A96A0263AA5A5F6DEE8870D318C03F\">"
      + "<role rolename=\"XMLP_ADMIN\"/></user>").getBytes("UTF-8"));
    ServerHarness.start(repository);
    // the server's security handler, as the service's first start takes it
    ServiceBase.sSecurityHandler = SecurityHandler.getHandler();
    assertEquals("report", new ReportService().getXDOPrincipal("report", "").getName());
  }
}
