/*
 * Saves delivery servers by posting the update page's form fields to UpdateServerServlet, then
 * checks each one through the code that uses it: Util.getFTPAdminUserAndPwd for FTP credentials,
 * DeliveryManager for a real HTTP delivery, and the stored delivery configuration for proxy
 * passwords. Each test gets its own repository copy and a started server, and start sets an admin
 * user on the thread. stop clears the user and then stops the server. The save helper always sends
 * mode=CREATE, so the update test builds its own exchange.
 */
package oracle.xdo.servlet.ui.admin.delivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.scheduler.Util;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.util.IOUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Delivery servers saved on the admin page, on a copy of the sample repository, as the scheduler
 * and the delivery API then use them.
 */
public class DeliveryServerEntryTest
{
  /**
   * The current test's repository copy, kept so a test can write configuration files into it
   * before the server reads them.
   */
  private Path m_repository;

  @Before
  public void start() throws Exception
  {
    m_repository = ServerHarness.copyRepository();
    ServerHarness.start(m_repository);
    GlobalUser.set(new AdminUser());
  }

  @After
  public void stop()
  {
    GlobalUser.set(null);
    ServerHarness.stop();
  }

  /**
   * Takes alternating field names and values, adds the apply button and create mode, and posts
   * them to a new UpdateServerServlet.
   */
  private static void save(String... nameValues) throws Exception
  {
    ServerHarness.Exchange page = new ServerHarness.Exchange("POST", "/servlet/adm/delivery/updateserver", nameValues);
    page.param("ApplyButton", "Y");
    page.param("mode", "CREATE");
    new UpdateServerServlet().doPost(page.request, page.response);
  }

  @Test
  public void blankJobCredentialsTakeTheStoredFtpAndSftpOnes() throws Exception
  {
    // as after a restart: stored encrypted, and nothing has read the configuration yet
    String encrypted = SecurityHandler.getHandler().encrypt("DELIVERY_ftp_files", "secret");
    // Replaces the delivery configuration with a single FTP server whose password was encrypted
    // under the name DELIVERY_ftp_files, so the lookup below has to decrypt it.
    Files.write(m_repository.resolve("Admin/Delivery/xdodelivery.cfg"),
      ("<config xmlns=\"http://xmlns.oracle.com/oxp/delivery/config\"><servers><server name=\"files\" type=\"ftp\">"
       + "<host>localhost</host><username>ftpuser</username><encrypted-password>" + encrypted
       + "</encrypted-password></server></servers></config>").getBytes("UTF-8"));
    // The stored user and the decrypted password come back as a two-element array.
    assertArrayEquals(new String[] { "ftpuser", "secret" }, Util.getFTPAdminUserAndPwd("files"));

    // An FTP entry with the secure FTP box checked on port 22 is saved through the page, and its
    // credentials must then be read back the same way.
    save("type", "ftp", "UserSecureFTPCheckBox", "on", "ServerNameField", "secure", "HostField", "localhost",
         "PortField", "22", "UsernameField", "sshuser", "PasswordField", "sshsecret");
    assertArrayEquals(new String[] { "sshuser", "sshsecret" }, Util.getFTPAdminUserAndPwd("secure"));
  }

  @Test
  public void httpServerEntryTakesTheDocument() throws Exception
  {
    final ByteArrayOutputStream got = new ByteArrayOutputStream();
    // Port 0 lets the system pick a free port, which is read back below for the server URI. The
    // handler records the request path, a space and the raw body, so a single string check covers
    // both where the document went and what it held.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/in", ex -> {
      got.write((ex.getRequestURI().getPath() + " ").getBytes());
      for (int c; (c = ex.getRequestBody().read()) != -1;)
        got.write(c);
      // A length of -1 means the response is sent with no body.
      ex.sendResponseHeaders(200, -1);
      ex.close();
    });
    server.start();
    try
    {
      DeliveryManager manager = new DeliveryManager();
      // The auth, encryption and proxy fields are sent empty or as none, the way a blank form
      // would send them, so the entry describes a direct HTTP server without authentication.
      save("type", "http", "ServerNameField", "web", "URIField",
           "http://127.0.0.1:" + server.getAddress().getPort() + "/in", "UsernameField", "", "PasswordField", "",
           "AuthTypeField", "none", "EncTypeField", "none", "ProxyHostField", "", "ProxyPortField", "",
           "ProxyUsernameField", "", "ProxyPasswordField", "", "ProxyAuthTypeField", "none");
      DeliveryRequest req = manager.createRequest("http");
      req.setServer("web");
      // Directory in and file name r.pdf become the path /in/r.pdf, which the last check compares
      // against the handler's record.
      req.addProperty("HTTP_REMOTE_DIRECTORY:String", "in");
      req.addProperty("HTTP_REMOTE_FILENAME:String", "r.pdf");
      req.setDocument(new ByteArrayInputStream("%PDF".getBytes()));
      req.submit();
      req.close();
      // On failure, the assertion message is the delivery's status message.
      assertEquals(req.getStatusMessage(), 0, req.getStatus());
      assertEquals("/in/r.pdf %PDF", got.toString());
    }
    finally
    {
      // stop(0) shuts down without waiting for open exchanges; it sits in finally so the port is
      // released even when an assertion fails.
      server.stop(0);
    }
  }

  @Test
  public void unchangedProxyPasswordStaysWhenTheServerIsSaved() throws Exception
  {
    // Creates a WebDAV server with proxy password psecret. The update below sends the mask in its
    // place and changes the port to 8080.
    save("type", "webdav", "ServerNameField", "dav", "HostField", "localhost", "PortField", "80", "UsernameField", "",
         "PasswordField", "", "AuthTypeField", "none", "EncTypeField", "none", "ProxyHostField", "proxy",
         "ProxyPortField", "3128", "ProxyUsernameField", "puser", "ProxyPasswordField", "psecret",
         "ProxyAuthTypeField", "basic");
    // the edit page sends the proxy password back as its mask
    ServerHarness.Exchange page = new ServerHarness.Exchange("POST", "/servlet/adm/delivery/updateserver", "type",
      "webdav", "mode", "UPDATE", "InitServerName", "dav", "ApplyButton", "Y", "HostField", "localhost", "PortField",
      "8080", "UsernameField", "", "PasswordField", "", "AuthTypeField", "none", "EncTypeField", "none",
      "ProxyHostField", "proxy", "ProxyPortField", "3128", "ProxyUsernameField", "puser", "ProxyPasswordField",
      "******", "ProxyAuthTypeField", "basic");
    new UpdateServerServlet().doPost(page.request, page.response);
    // The delivery config is read with its passwords decrypted, so the check can find both the new
    // port and the original proxy password in plain text.
    String config = IOUtil.read(DeliveryConfigHandler.decryptPassword(
      GlobalContext.getConfigProvider().getDeliveryConfig()));
    assertTrue(config, config.contains("8080") && config.contains(">psecret<"));
  }
}
