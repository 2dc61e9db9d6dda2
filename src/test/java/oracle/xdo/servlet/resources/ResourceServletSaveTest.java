/*
 * Starts a server on a fresh repository copy for each test and keeps the XDOServlet that
 * ServerHarness.start returns, so reports run against the same files that ResourceServlet writes.
 * Each resource call builds a new ResourceServlet and carries no session, except the data-model
 * test, which seeds the exchange's session with a UI locale. The checks either read the saved
 * files back or render a PDF through the report servlet and search its text. The last test runs
 * saves and report runs on eight threads at once.
 */
package oracle.xdo.servlet.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * What the resource servlet (/servlet/res) saves in the catalog, as the administrator, on a copy
 * of the sample repository: translations land where their layout or locale reads them, and a
 * saved report definition is the one the report servlet runs next.
 */
public class ResourceServletSaveTest
{
  private static final String BOUNDARY = "----part";
  private Path m_repository;
  private XDOServlet m_reports;

  @Before
  public void start() throws Exception
  {
    // start returns the report servlet that runPdf uses.
    m_reports = ServerHarness.start(m_repository = ServerHarness.copyRepository());
    GlobalUser.set(new AdminUser());
  }

  @After
  public void stop() throws Exception
  {
    GlobalUser.set(null);
    ServerHarness.stop();
  }

  private String call(String contentType, byte[] content, String... nameValues) throws Exception
  {
    ServerHarness.Exchange x = new ServerHarness.Exchange("POST", "/servlet/res", nameValues);
    x.contentType = contentType;
    x.content = content;
    // A new servlet for each call means calls share only the repository, including the concurrent
    // calls in the last test.
    new ResourceServlet().service(x.request, x.response);
    return x.text("UTF-8");
  }

  private String upload(String fileName, String content, String... nameValues) throws Exception
  {
    // Wraps the content in the same single-part multipart layout as the catalog test; the named
    // parameters travel beside it.
    return call("multipart/form-data; boundary=" + BOUNDARY, ("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; "
      + "filename=\"" + fileName + "\"\r\nContent-Type: text/xml\r\n\r\n" + content + "\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"),
      nameValues);
  }

  private Path file(String path)
  {
    // The path must begin with "/": file("/Samples/Staff") resolves to Reports/Samples/Staff.
    return m_repository.resolve("Reports" + path);
  }

  private static String xliff(String target)
  {
    // A one-unit XLIFF from en-US to fr-FR whose target text changes between calls, so each saved
    // file shows which upload it came from.
    return "<xliff version=\"1.0\"><file original=\"x\" source-language=\"en-US\" target-language=\"fr-FR\" datatype=\"XSL\"><body>"
      + "<trans-unit id=\"1\"><source>Employees</source><target>" + target + "</target></trans-unit></body></file></xliff>";
  }

  @Test
  public void layoutTranslationIsWrittenForItsLayout() throws Exception
  {
    // name picks the layout employees.xsl and locale picks fr_FR; the translation is expected as
    // employees_fr_FR.xlf, the layout's base name followed by the locale.
    String r = upload("employees.xlf", xliff("Personnel"), "cmd", "addTranslation", "p", "/Samples/Employees.xdo",
                      "name", "employees.xsl", "locale", "fr_FR", "translocale", "en_US");
    assertTrue(r, r.contains("<div>100</div>"));
    assertEquals(xliff("Personnel"), new String(Files.readAllBytes(file("/Samples/Employees.xdo/employees_fr_FR.xlf")), "UTF-8"));
    // The layout translation must not also land under the report-level translation file name.
    assertFalse(Files.exists(file("/Samples/Employees.xdo/bip~xlatxdo_fr_FR.xlf")));
  }

  @Test
  public void localizedXliffKeepsItsLocale() throws Exception
  {
    // Without a locale, the upload becomes Staff.xlf in the folder /Samples/Staff. With fr_FR it
    // becomes Staff_fr_FR.xlf, so neither upload overwrites the other.
    upload("staff.xlf", xliff("Staff"), "cmd", "addXliff", "p", "/Samples", "name", "Staff");
    upload("staff.xlf", xliff("Personnel"), "cmd", "addXliff", "p", "/Samples", "name", "Staff", "locale", "fr_FR");
    assertEquals(xliff("Staff"), new String(Files.readAllBytes(file("/Samples/Staff/Staff.xlf")), "UTF-8"));
    assertEquals(xliff("Personnel"), new String(Files.readAllBytes(file("/Samples/Staff/Staff_fr_FR.xlf")), "UTF-8"));
  }

  /** A data model loaded for editing comes in the language and country of the user's interface. */
  @Test
  public void dataModelLoadsInTheUserLocale() throws Exception
  {
    // The translation is written straight into the data model's folder before loading. Its
    // trans-unit id is the XPath of the description's text, and its target replaces that text.
    Files.write(file("/Samples/Employees.xdm/bip~xlat_fr_FR.xlf"), ("<xliff version=\"1.0\"><file original=\"x\" "
      + "source-language=\"en-US\" target-language=\"fr-FR\" datatype=\"xml\"><body><trans-unit id=\"/dataModel[1]/description[1]"
      + "/text()\"><source>Employees of a department</source><target>Personnel</target></trans-unit></body></file></xliff>")
      .getBytes("UTF-8"));
    ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/servlet/res", "f", "/Samples/Employees.xdm");
    // Locale.FRANCE is fr_FR, which matches the suffix of the file written above.
    x.session.put("USER_UI_LOCALE", Locale.FRANCE);
    new ResourceServlet().service(x.request, x.response);
    String r = x.text("UTF-8");
    assertTrue(r, r.contains("<description>Personnel</description>"));
  }

  private String runPdf(String... nameValues) throws Exception
  {
    // A GET on the report's own path, handed straight to the report servlet.
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Employees.xdo", nameValues);
    m_reports.doGet(x.request, x.response);
    // The rendered bytes are reduced to their text, so the checks can look for headings and names.
    return ServerHarness.pdfText(x.body.toByteArray());
  }

  @Test
  public void savedReportDefinitionRunsAtOnce() throws Exception
  {
    // The report runs once before its definition changes, so the later run shows that a save takes
    // effect for a report already used.
    assertTrue(runPdf("_xpt", "1", "_xf", "pdf", "_paramsP_DEPT", "20").contains("Employees"));
    Path report = file("/Samples/Employees.xdo");
    // Only the layout is written directly to disk; the definition that names it goes through the
    // servlet below.
    Files.write(report.resolve("staff.xsl"), new String(Files.readAllBytes(report.resolve("employees.xsl")), "UTF-8")
                .replace(">Employees<", ">Staff list<").getBytes("UTF-8"));
    // Adds a template labelled Staff by replacing the closing templates tag, which the sample
    // definition must contain.
    String definition = new String(Files.readAllBytes(report.resolve("_report.xdo")), "UTF-8")
      .replace("</templates>", "<template label=\"Staff\" url=\"staff.xsl\" type=\"xslfo\" outputFormat=\"pdf\"/></templates>");
    // The definition is posted as a raw text/xml body rather than multipart; "s" names the report
    // it replaces.
    assertTrue(call("text/xml", definition.getBytes("UTF-8"), "cmd", "xdo", "s", "/Samples/Employees.xdo").contains("OK"));
    // _xt selects the template by its label. The text must show the changed heading and an
    // employee of department 20.
    String text = runPdf("_xpt", "1", "_xf", "pdf", "_xt", "Staff", "_paramsP_DEPT", "20");
    assertTrue(text, text.contains("Staff list") && text.contains("Hartstein"));
  }

  /** Reports run while their definition is saved again and again read it whole each time. */
  @Test
  public void reportsRunWhileTheDefinitionIsSaved() throws Exception
  {
    // The same unchanged bytes are saved every time, so each run should find a complete definition
    // whatever the timing.
    final byte[] definition = Files.readAllBytes(file("/Samples/Employees.xdo/_report.xdo"));
    ExecutorService pool = Executors.newFixedThreadPool(8);
    try
    {
      List<Callable<String>> tasks = new ArrayList<Callable<String>>();
      // 80 tasks on 8 threads: even indices save and odd indices run the report for department 30.
      for (int i = 0; i < 80; i++)
      {
        final boolean save = i % 2 == 0;
        tasks.add(() -> {
          // Pool threads are reused, so each task sets the user for its own thread and clears it
          // in finally.
          GlobalUser.set(new AdminUser());
          try
          {
            return save ? call("text/xml", definition, "cmd", "xdo", "s", "/Samples/Employees.xdo") :
                          runPdf("_xpt", "1", "_xf", "pdf", "_paramsP_DEPT", "30");
          }
          finally
          {
            GlobalUser.set(null);
          }
        });
      }
      // invokeAll waits for every task and returns the futures in task order, so index i has the
      // same even or odd parity as the task. get() rethrows a task's failure wrapped in an
      // ExecutionException.
      List<Future<String>> answers = pool.invokeAll(tasks);
      for (int i = 0; i < answers.size(); i++)
      {
        String r = answers.get(i).get();
        assertTrue(r, i % 2 == 0 ? r.contains("OK") : r.contains("Raphaely"));
      }
    }
    finally
    {
      // Shut down in finally, so the threads end even when an assertion fails.
      pool.shutdown();
    }
  }
}
