/*
 * Uses the server API on the sample repository. Before the tests, the config directory property is
 * pointed at the repository and the process-wide GlobalContext is destroyed and built again from
 * its configuration file. After each test, GlobalUser is cleared. Each test logs in through
 * RepositoryFactory's repository and then reads a definition, runs a report to PDF, asks for a
 * missing report or merges a new definition over a stored one.
 */
package oracle.xdo.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportHelper;
import oracle.xdo.servlet.ReportImpl;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server API as the SOAP services use it, on the sample repository: log in through the
 * repository of RepositoryFactory, read a report's definition, run the report to PDF.
 */
public class ServerSessionTest
{
  private static final String REPORT = "/Samples/Employees.xdo";

  @BeforeClass
  public static void initServer()
  {
    // A relative path, resolved against the working directory, so the tests must run from the
    // project root.
    File configDir = new File("src/main/repository");
    System.setProperty("xdo.server.config.dir", configDir.getAbsolutePath());
    // the server's context is one per process: another test's repository is let go
    GlobalContext.destroy();
    GlobalContext.init(new File(configDir, "xmlp-server-config.xml").getAbsolutePath());
  }

  @After
  public void clearUser()
  {
    // Clears any user left on GlobalUser, so that no test runs as the user of the test before it.
    GlobalUser.set(null);
  }

  @Test
  public void wrongPasswordIsRefused()
  {
    try
    {
      // If login returns, the wrong password was accepted; only a SecurityException whose message
      // names the invalid credentials passes.
      RepositoryFactory.getInstance().getRepository().login("admin", "wrong");
      fail("logged in with a wrong password");
    }
    catch (SecurityException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("invalid username or password"));
    }
  }

  @Test
  public void definitionAndPdfOfSampleReport() throws Exception
  {
    ServerSession sess = RepositoryFactory.getInstance().getRepository().login("admin", "admin");

    ReportDefinition def = sess.getReportDefinition(REPORT);
    assertEquals("Employees", def.getTitle());
    assertEquals("2.0", def.getVersion());
    assertEquals("/Samples/Employees.xdm", def.getDataModelURL());
    assertEquals("Employees", def.getDefaultTemplateName());
    assertArrayEquals(new String[] { "Employees" }, def.getLayoutTemplateNames());

    Report report = sess.getReport(REPORT);
    assertArrayEquals(new String[] { "Employees" }, report.getTemplateIds());
    assertArrayEquals(new String[] { "P_DEPT" }, report.getParameterNames());
    assertEquals("pdf", report.getDefaultOutputFormat());

    // The request's _xf attribute is set to pdf, the same format as the report's default checked
    // above.
    ReportRequest request = sess.createReportRequest(REPORT);
    request.setAttribute("_xf", "pdf");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    report.run(request, out);
    // The document is closed in finally, so it is released even when the text assertion fails.
    PDDocument pdf = PDDocument.load(out.toByteArray());
    try
    {
      // PDFTextStripper pulls the page text, and the check looks for an employee and a department
      // from the sample data.
      String text = new PDFTextStripper().getText(pdf);
      assertTrue(text, text.contains("Ada King") && text.contains("Administration"));
    }
    finally
    {
      pdf.close();
    }
  }

  /**
   * Any ReportException passes; the test fails if getReportDefinition returns normally or throws
   * anything else.
   */
  @Test(expected = ReportException.class)
  public void missingReportHasNoDefinition() throws Exception
  {
    RepositoryFactory.getInstance().getRepository().login("admin", "admin")
      .getReportDefinition("/Samples/Missing.xdo");
  }

  /** What commitReport stores: the new definition's parts put over the stored ones. */
  @Test
  public void updateKeepsStoredParts() throws Exception
  {
    ServerSession sess = RepositoryFactory.getInstance().getRepository().login("admin", "admin");
    ReportDefinition stored = sess.getReportDefinition(REPORT);

    // The new definition sets only its data model, title and the online property; everything else
    // comes from the stored one it updates.
    ReportDefinition def = sess.createReportDefinition("/Samples/Regions.xdm");
    def.setTitle("Staff");
    def.setReportProperty("online", "false");
    // update takes the stored definition's serialized XML and returns it with the new parts put
    // over it.
    String updated = def.update(new ByteArrayInputStream(stored.serialize().getBytes("UTF-8")));

    // read back by the report definition parser, as the viewer and the server read it
    oracle.xdo.servlet.Report r = new ReportImpl();
    // The result is parsed by the same report definition reader the viewer and server use, so the
    // test checks what they would see.
    ReportHelper.configureReport(r, new ByteArrayInputStream(updated.getBytes("UTF-8")));
    ReportContext ctx = r.getReportContext();
    assertEquals("Staff", ctx.getTitle());
    assertEquals("/Samples/Regions.xdm", ctx.getDataModelURL());
    assertEquals("false", ctx.getProperty("online"));
    // Neither the default template nor the description was set on the new definition, so both must
    // still be the stored report's.
    assertEquals("Employees", ctx.getDefaultTemplate().getName());
    assertEquals(stored.getDescription(), ctx.getDescription());
  }
}
