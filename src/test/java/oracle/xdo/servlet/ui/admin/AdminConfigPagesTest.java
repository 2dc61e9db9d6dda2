/*
 * Each test gets its own copy of the sample repository and a freshly started servlet, so values
 * saved by one test never reach another. The pages are constructed and called directly, not
 * through the security filter, which is why an administrator is bound to the thread before each
 * test and cleared after. Exchanges within a test share the session of the first one so that state
 * kept between requests carries over. The helper use rebuilds the form post a browser would send
 * from a page's rendered HTML. Some scheduler tests need a PostgreSQL database reachable at the
 * URL the scheduler page shows.
 */
package oracle.xdo.servlet.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServlet;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.config.delivery.ToplinkConfig;
import oracle.xdo.servlet.config.runtime.XDOCfgHelper;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.security.SecurityHandler;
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
  /**
   * Root of the repository copy; the saved server configuration is read back from it.
   */
  private Path m_repository;
  private XDOServlet m_servlet;
  private ServletConfig m_config;
  /**
   * POST to the configuration path; later exchanges in a test borrow its session.
   */
  private ServerHarness.Exchange m_exchange;

  @After
  public void restore() throws Exception
  {
    // The user is bound to the thread, so it is cleared here to keep the administrator from
    // leaking into later tests run on the same thread.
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
    // Stands in for the principal that the security filter would otherwise bind for the request.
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

    // The parameters repeat what the form would post, with the directory placeholders left
    // unexpanded, so the file keeps them as written.
    m_exchange.param("ApplyButton", "Y");
    m_exchange.param("REPOSITORY_TYPE", "file");
    m_exchange.param("FILE_PATH", "${xdo.server.config.dir}");
    m_exchange.param("CONFIG_FILE_PATH", "${xdo.server.config.dir}/Admin");
    m_exchange.param("CACHE_EXPIRATION", "45");
    page.doPost(m_exchange.request, m_exchange.response);
    // After Apply the page forwards back to itself with a token in the query rather than rendering
    // at once.
    assertTrue(ServerHarness.forward, ServerHarness.forward.startsWith("/servlet/adm/config/serverconfig?_sTkn="));
    // The forward hands the same request and response back to the page, which renders once.
    page.doPost(m_exchange.request, m_exchange.response);
    html = m_exchange.text("UTF-8");
    // Splitting with a limit of -1 keeps trailing empty pieces, so the piece count minus one is
    // the number of matches: one message gives two pieces, which gives 1.
    assertEquals(html, 1, html.split("Settings saved successfully\\.", -1).length - 1);

    // A reload in the same session shows the saved values, no longer the message.
    ServerHarness.Exchange reload = new ServerHarness.Exchange("GET", "/servlet/adm/config");
    reload.session = m_exchange.session;
    page.doGet(reload.request, reload.response);
    html = reload.text("UTF-8");
    assertTrue(html, html.contains("value=\"45\"") && !html.contains("Settings saved"));

    Path root = m_repository.resolve("xmlp-server-config.xml");
    String saved = new String(Files.readAllBytes(root), StandardCharsets.UTF_8);
    assertTrue(saved, saved.contains("<resource>") && saved.contains("<config>"));
    // The context is rebuilt from the saved root file, so the assertions check what a restarted
    // server would read. The placeholder resolves to the copy's Admin folder, and a property the
    // form never posted, GUEST_FOLDER_NAME, survives the save.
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
    // The second post repeats the name the first one created, which is the duplicate case.
    for (int i = 0; i < 2; i++)
    {
      ServerHarness.Exchange post = new ServerHarness.Exchange("POST", "/servlet/adm/delivery", form);
      post.session = m_exchange.session;
      page.doPost(post.request, post.response);
    }
    ServerHarness.Exchange get = new ServerHarness.Exchange("GET", "/servlet/adm/delivery",
                                                            "mode", "CREATE", "type", "smtp_email");
    // The page is fetched again in the same session, and that later GET shows the refusal message.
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
    // the grid's header row has a cell over the node column, so each header stands over its values
    assertTrue(html, html.contains("<tr><th class=\"OraTableColumnHeader\"></th><th class=\"OraTableColumnHeader\" scope=\"col\">"));

    m_exchange.param("ApplyButton", "Y");
    // The grid is posted as a row count plus indexed fields, with rows 0 to length-1; here there
    // are two rows.
    m_exchange.param("PropertyGrid:length", "2");
    m_exchange.param("PropertyGrid:PropertyNameField:0", "pdf-security");
    m_exchange.param("PropertyGrid:CurrentValueField:0", "true");
    m_exchange.param("PropertyGrid:PropertyNameField:1", "pdf-open-password");
    m_exchange.param("PropertyGrid:CurrentValueField:1", "open1");
    page.doPost(m_exchange.request, m_exchange.response);
    // The helper reads the new value straight after the post, without a restart.
    assertEquals("true", XDOCfgHelper.getServerProperties().getProperty("pdf-security"));

    // the report's PDF now asks for the password
    ServerHarness.Exchange pdf = new ServerHarness.Exchange("GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "pdf");
    // The report is requested with the administrator still bound to the thread.
    m_servlet.doGet(pdf.request, pdf.response);
    try
    {
      // Opening without a password must throw InvalidPasswordException. The empty catch below is
      // the expected path, and fail is reached only if the load succeeds.
      PDDocument.load(pdf.body.toByteArray()).close();
      fail("the PDF opens without its password");
    }
    catch (InvalidPasswordException e)
    {
    }
    PDDocument.load(pdf.body.toByteArray(), "open1").close();
  }

  @Test
  public void catalogTypeAndXmlDbConnectionShowTheirFields() throws Exception
  {
    ServerConfigPage page = new ServerConfigPage();
    page.init(m_config);
    page.doGet(m_exchange.request, m_exchange.response);
    String html = m_exchange.text("UTF-8");

    // Changing the catalog type returns only the refreshed part of the page, so fields outside
    // that part, such as CACHE_EXPIRATION, are absent.
    String xdb = use(page, m_exchange, html, "REPOSITORY_TYPE", "REPOSITORY_TYPE", "xdb");
    assertTrue(xdb, xdb.contains("<div id=\"REPOSITORY_DIV__partial\">") && !xdb.contains("CACHE_EXPIRATION"));
    assertTrue(xdb, xdb.contains("<div id=\"XMLDBDiv\" style=\"\">") && !xdb.contains("id=\"FILE_PATH\""));
    String saw = use(page, m_exchange, html, "REPOSITORY_TYPE", "REPOSITORY_TYPE", "saw");
    assertTrue(saw, saw.contains("<div id=\"SawDiv\" style=\"\">"));
    String file = use(page, m_exchange, html, "REPOSITORY_TYPE", "REPOSITORY_TYPE", "file");
    assertTrue(file, file.contains("id=\"FILE_PATH\"") && file.contains("<div id=\"XMLDBDiv\" style=\"display:none\">"));

    // REPOSITORY_TYPE is set to xdb as well, since the connection fields are written only for that
    // catalog type.
    String jndi = use(page, m_exchange, html, "XDB_CONN_TYPE", "REPOSITORY_TYPE", "xdb", "XDB_CONN_TYPE", "jndi");
    assertTrue(jndi, jndi.contains("<div id=\"XDB_CONN_DIV__partial\">") && jndi.contains("id=\"XDB_JNDI_NAME\""));
    assertTrue(jndi, jndi.contains("<div id=\"XDB_JDBC_DIV\" style=\"display:none\">"));
  }

  @Test
  public void schedulerConnectionTypeAndTestConnection() throws Exception
  {
    SchedulerConfigPage page = new SchedulerConfigPage();
    page.init(m_config);
    page.doGet(m_exchange.request, m_exchange.response);
    String html = m_exchange.text("UTF-8");

    String jndi = use(page, m_exchange, html, "ConnectionTypeField", "ConnectionTypeField", "jndi");
    assertTrue(jndi, jndi.contains("<div id=\"jndiDIV\" style=\"\">")
               && jndi.contains("<div id=\"jdbcDIV\" style=\"display:none\">"));
    // With no changes, the choice posts its selected option, or its first, which switches the
    // panel back from JNDI.
    String jdbc = use(page, m_exchange, html, "ConnectionTypeField");
    assertTrue(jdbc, jdbc.contains("<div id=\"jndiDIV\" style=\"display:none\">"));

    String tested = use(page, m_exchange, html, "TestConnectionButton");
    assertTrue(tested, tested.contains("Connection established successfully."));
    // The same test with a changed password must report the failure.
    tested = use(page, m_exchange, html, "TestConnectionButton", "PasswordField", "wrong");
    assertTrue(tested, tested.contains("Could not establish connection."));
  }

  @Test
  public void schedulerPasswordTypedBeforeATestIsSavedAsTyped() throws Exception
  {
    SchedulerConfigPage page = new SchedulerConfigPage();
    page.init(m_config);
    page.doGet(m_exchange.request, m_exchange.response);
    String html = m_exchange.text("UTF-8");
    // The password contains characters that HTML escapes, and it is typed only for the test, not
    // yet applied.
    use(page, m_exchange, html, "TestConnectionButton", "PasswordField", "p&w<\"");
    // Apply then posts the field's mask
    use(page, m_exchange, html, "PasswordField", "ApplyButton", "Y");
    ToplinkConfig saved = new ToplinkConfig();
    saved.load();
    assertEquals("p&w<\"", SecurityHandler.getHandler().decrypt(saved.getEncryptedPassword()));
  }

  @Test
  public void installSchemaOnPostgreSqlCreatesTheJobStoreTables() throws Exception
  {
    SchedulerConfigPage page = new SchedulerConfigPage();
    page.init(m_config);
    page.doGet(m_exchange.request, m_exchange.response);
    String html = m_exchange.text("UTF-8");
    // The capture stops at a quote or a '?', so any query parameters are dropped and currentSchema
    // can be appended cleanly.
    Matcher url = Pattern.compile("value=\"(jdbc:postgresql:[^\"?]*)\"").matcher(html);
    assertTrue(html, url.find());
    try (Connection conn = DriverManager.getConnection(url.group(1), "xdo", "xdo"))
    {
      // A fresh empty schema ensures the tables found afterwards come from the install.
      conn.createStatement().execute("drop schema if exists sched_install cascade; create schema sched_install");
      try
      {
        String installed = use(page, m_exchange, html, "InstallSchemaButton",
                               "URLField", url.group(1) + "?currentSchema=sched_install");
        assertTrue(installed, installed.contains("Schema installed successfully."));
        // The names are joined in sorted order, so the result is a single fixed string whenever
        // both tables exist.
        ResultSet tables = conn.createStatement().executeQuery(
          "select string_agg(table_name, ' ' order by table_name) from information_schema.tables"
          + " where table_schema = 'sched_install' and table_name in ('qrtz_job_details', 'xmlp_sched_job')");
        tables.next();
        assertEquals("qrtz_job_details xmlp_sched_job", tables.getString(1));
      }
      finally
      {
        // The schema is dropped even when an assertion fails, so reruns start clean.
        conn.createStatement().execute("drop schema sched_install cascade");
      }
    }
  }

  /**
   * The answer to the form that holds the control, posted as the browser posts it when the control
   * is used: every field the page wrote (a check box when checked, a choice's selected option, else
   * its first), the values changed (name, value, ...), then the control's own parameters: the
   * 'name':'value' pairs its script sends, else a submit button's name and value.
   */
  static String use(HttpServlet page, ServerHarness.Exchange from, String html, String control,
                    String... changes) throws Exception
  {
    String form = null;
    // Picks the first form that contains an element with the control's id.
    for (Matcher m = Pattern.compile("(?s)<form\\b.*?</form>").matcher(html); form == null && m.find(); )
      form = m.group().contains("id=\"" + control + "\"") ? m.group() : null;
    // Posts to the same servlet path within the caller's session.
    ServerHarness.Exchange x = new ServerHarness.Exchange("POST", from.request.getServletPath());
    x.session = from.session;
    // Matches single input tags and whole select blocks, options included.
    Matcher m = Pattern.compile("(?s)<input\\b[^>]*>|<select\\b.*?</select>").matcher(form);
    while (m.find())
    {
      String tag = m.group(), value = attribute(tag, "value");
      // The select's own tag normally has no value, so the first option sets it and a later
      // selected option replaces it. For options a and b with b selected, the value goes from a to
      // b.
      if (tag.startsWith("<select"))
        for (Matcher o = Pattern.compile("<option value=\"([^\"]*)\"( selected)?").matcher(tag); o.find(); )
          value = (value == null || o.group(2) != null) ? o.group(1) : value;
      else if (tag.matches("(?s).*type=\"(submit|checkbox|radio)\".*") && !tag.contains(" checked"))
        continue;
      // A field without a value is posted as the empty string.
      x.params.put(attribute(tag, "name"), new String[] { value == null ? "" : value });
    }
    // The changes come in name, value pairs and overwrite what the form held.
    for (int i = 0; i < changes.length; i += 2)
      x.params.put(changes[i], new String[] { changes[i + 1] });
    Matcher own = Pattern.compile("<[^>]*id=\"" + control + "\"[^>]*>").matcher(form);
    own.find();
    // A control driven by script carries its parameters in an object literal named p; its quoted
    // pairs are posted in place of a name and value.
    Matcher script = Pattern.compile("var p=\\{([^}]*)\\}").matcher(own.group());
    if (script.find())
      for (Matcher p = Pattern.compile("'([^']*)':'([^']*)'").matcher(script.group(1)); p.find(); )
        x.params.put(p.group(1), new String[] { p.group(2) });
    else
      x.params.put(attribute(own.group(), "name"), new String[] { attribute(own.group(), "value") });
    // The service call routes the POST to the page's doPost.
    page.service(x.request, x.response);
    return x.text("UTF-8");
  }

  private static String attribute(String tag, String name)
  {
    // Everything after the first '>' is cut, so only the opening tag is searched, not nested
    // options. The leading whitespace means a lookup of name does not match data-name.
    Matcher m = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(tag.replaceAll("(?s)>.*", ">"));
    return m.find() ? m.group(1) : null;
  }
}
