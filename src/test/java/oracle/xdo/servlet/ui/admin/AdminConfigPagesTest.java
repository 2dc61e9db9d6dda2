package oracle.xdo.servlet.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.servlet.ServletConfig;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.config.runtime.XDOCfgHelper;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.ui.admin.delivery.UpdateServerServlet;
import oracle.xdo.servlet.ui.admin.runtime.XDOConfigPage;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The configuration pages on a copy of the sample repository, as an administrator: each shows the
 * stored values, and an Apply saves a changed value that the server then reads.
 */
public class AdminConfigPagesTest
{
  private Path m_repository;
  private XDOServlet m_servlet;
  private ServletConfig m_config;
  private ServerHarness.Exchange m_exchange;

  @After
  public void restore() throws Exception
  {
    GlobalUser.set(null);
    ServerHarness.stop();
  }

  @Before
  public void start() throws Exception
  {
    m_repository = ServerHarness.copyRepository();
    m_servlet = ServerHarness.start(m_repository);
    m_config = m_servlet.getServletConfig();
    m_exchange = new ServerHarness.Exchange("POST", "/servlet/adm/config");
    GlobalUser.set(new AdminUser());
  }

  @Test
  public void serverConfigApplyKeepsRepositoryAndSavesProperty() throws Exception
  {
    ServerConfigPage page = new ServerConfigPage();
    page.init(m_config);
    page.doGet(m_exchange.request, m_exchange.response);
    String html = m_exchange.text("UTF-8");
    assertTrue(html, html.contains("name=\"CACHE_EXPIRATION\""));
    assertTrue(html, html.contains("${xdo.server.config.dir}/Admin"));

    m_exchange.param("ApplyButton", "Y");
    m_exchange.param("REPOSITORY_TYPE", "file");
    m_exchange.param("FILE_PATH", "${xdo.server.config.dir}");
    m_exchange.param("CONFIG_FILE_PATH", "${xdo.server.config.dir}/Admin");
    m_exchange.param("CACHE_EXPIRATION", "45");
    page.doPost(m_exchange.request, m_exchange.response);
    assertTrue(ServerHarness.forward, ServerHarness.forward.startsWith("/servlet/adm/config/serverconfig?_sTkn="));
    assertTrue(m_exchange.text("UTF-8").contains("Settings saved successfully."));

    // A reload in the same session shows the saved values, no longer the message.
    ServerHarness.Exchange reload = new ServerHarness.Exchange("GET", "/servlet/adm/config");
    reload.session = m_exchange.session;
    page.doGet(reload.request, reload.response);
    html = reload.text("UTF-8");
    assertTrue(html, html.contains("value=\"45\"") && !html.contains("Settings saved"));

    Path root = m_repository.resolve("xmlp-server-config.xml");
    String saved = new String(Files.readAllBytes(root), StandardCharsets.UTF_8);
    assertTrue(saved, saved.contains("<resource>") && saved.contains("<config>"));
    GlobalContext.destroy();
    GlobalContext.init(new FileInputStream(root.toFile()));
    assertEquals(m_repository.resolve("Admin").toString(), GlobalContext.getAdminFolder());
    assertEquals("45", GlobalContext.getProperty("CACHE_EXPIRATION"));
    assertEquals("Guest", GlobalContext.getProperty("GUEST_FOLDER_NAME"));
  }

  @Test
  public void duplicateDeliveryServerNameShowsItsMessage() throws Exception
  {
    UpdateServerServlet page = new UpdateServerServlet();
    page.init(m_config);
    String[] form = { "ApplyButton", "Y", "mode", "CREATE", "type", "smtp_email",
                      "ServerNameField", "mail1", "HostField", "localhost", "PortField", "25",
                      "UsernameField", "", "PasswordField", "" };
    for (int i = 0; i < 2; i++)
    {
      ServerHarness.Exchange post = new ServerHarness.Exchange("POST", "/servlet/adm/delivery", form);
      post.session = m_exchange.session;
      page.doPost(post.request, post.response);
    }
    ServerHarness.Exchange get = new ServerHarness.Exchange("GET", "/servlet/adm/delivery",
                                                            "mode", "CREATE", "type", "smtp_email");
    get.session = m_exchange.session;
    page.doGet(get.request, get.response);
    assertTrue(get.text("UTF-8"), get.text("UTF-8").contains("Server mail1 already exists."));
  }

  @Test
  public void schedulerPageShowsTheSchedulerDatabase() throws Exception
  {
    SchedulerConfigPage page = new SchedulerConfigPage();
    page.init(m_config);
    page.doGet(m_exchange.request, m_exchange.response);
    String html = m_exchange.text("UTF-8");
    assertTrue(html, html.contains("<option value=\"PostgreSQL\" selected>PostgreSQL</option>"));
    assertTrue(html, html.contains("value=\"jdbc:postgresql://localhost:5432/xdo\""));
  }

  @Test
  public void runtimePropertyIsChosenAndSaved() throws Exception
  {
    XDOConfigPage page = new XDOConfigPage();
    page.init(m_config);
    page.doGet(m_exchange.request, m_exchange.response);
    String html = m_exchange.text("UTF-8");
    assertTrue(html, html.contains("value=\"pdf-security\""));
    assertTrue(html, html.contains("<option value=\"true\">True</option>"));

    m_exchange.param("ApplyButton", "Y");
    m_exchange.param("PropertyGrid:length", "2");
    m_exchange.param("PropertyGrid:PropertyNameField:0", "pdf-security");
    m_exchange.param("PropertyGrid:CurrentValueField:0", "true");
    m_exchange.param("PropertyGrid:PropertyNameField:1", "pdf-open-password");
    m_exchange.param("PropertyGrid:CurrentValueField:1", "open1");
    page.doPost(m_exchange.request, m_exchange.response);
    assertEquals("true", XDOCfgHelper.getServerProperties().getProperty("pdf-security"));

    // the report's PDF now asks for the password
    ServerHarness.Exchange pdf = new ServerHarness.Exchange("GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "pdf");
    m_servlet.doGet(pdf.request, pdf.response);
    try
    {
      PDDocument.load(pdf.body.toByteArray()).close();
      fail("the PDF opens without its password");
    }
    catch (InvalidPasswordException e)
    {
    }
    PDDocument.load(pdf.body.toByteArray(), "open1").close();
  }
}
