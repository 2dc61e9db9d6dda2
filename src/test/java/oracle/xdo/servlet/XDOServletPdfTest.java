/*
 * Runs the sample report through the report servlet as an administrator and checks what comes
 * back. The first test asks for plain PDF and looks for known rows in the extracted text. The
 * second test works on a private copy of the repository. It adds a changed ICC profile, adds a
 * report that lists pdfx among its formats, and adds an xdo.cfg that points at the profile. It
 * then checks that the PDF/X output embeds that profile. The harness is stopped after each test,
 * so each test starts its own server.
 */
package oracle.xdo.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import oracle.xdo.servlet.security.AdminUser;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.graphics.color.PDOutputIntent;

import org.junit.After;
import org.junit.Test;

/**
 * The sample report (SQL data model over PostgreSQL, XSL-FO layout) asked for as PDF through the
 * report servlet, as a browser asks for /Samples/Employees.xdo?_xpt=1&_xf=pdf.
 */
public class XDOServletPdfTest
{
  @After
  public void stop()
  {
    // Each test starts the harness itself, so stopping it here keeps the next test from finding a
    // server that is still running.
    ServerHarness.stop();
  }

  @Test
  public void employeesReportAsPdf() throws Exception
  {
    final XDOServlet servlet = ServerHarness.start(ServerHarness.REPOSITORY);
    // The trailing strings are name/value pairs: _xpt=1 and _xf=pdf, as the class comment's URL
    // carries them.
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "pdf");
    ServerHarness.as(new AdminUser(), () -> servlet.doGet(x.request, x.response));
    assertEquals("application/pdf", x.type);
    // The text comes from the PDF bytes themselves, so this shows the rows were laid out in the
    // document rather than just sent along.
    String text = ServerHarness.pdfText(x.body.toByteArray());
    assertTrue(text, text.contains("Ada King") && text.contains("Administration"));
  }

  /** The report's xdo.cfg names an output profile of the configuration folder as "/press.icc". */
  @Test
  public void pdfxTakesTheReportsOwnProfile() throws Exception
  {
    // The test works on a copy so that the files written below never touch the shared sample
    // repository the other tests start from.
    Path repository = ServerHarness.copyRepository();
    byte[] profile;
    // The profile PDFBox ships as a classpath resource is the starting point; try-with-resources
    // closes the stream once it has been read.
    try (InputStream in = PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/icc/ISOcoated_v2_300_bas.icc"))
    {
      profile = org.apache.commons.io.IOUtils.toByteArray(in);
    }
    profile[25] ^= 1; // another creation date: not the profile written when none is named
    // The profile goes into Admin/Configuration, the folder that the "/press.icc" in xdo.cfg is
    // resolved against.
    Files.write(repository.resolve("Admin/Configuration/press.icc"), profile);
    Path report = repository.resolve("Reports/Samples/Press.xdo");
    ServerHarness.copy(repository.resolve("Reports/Samples/Employees.xdo"), report);
    String definition = new String(Files.readAllBytes(report.resolve("_report.xdo")), "UTF-8");
    // The request below asks for pdfx, so pdfx is put at the front of the report's format list. If
    // the exact text outputFormat="pdf, is not there, replace changes nothing.
    Files.write(report.resolve("_report.xdo"), definition.replace("outputFormat=\"pdf,", "outputFormat=\"pdfx,pdf,").getBytes("UTF-8"));
    Files.write(report.resolve("xdo.cfg"), ("<config version=\"1.0.0\" xmlns=\"http://xmlns.oracle.com/oxp/config/\">"
      + "<properties><property name=\"pdfx-dest-output-profile-data\">/press.icc</property></properties></config>").getBytes("UTF-8"));
    // The server is started only after every file is written, so it reads the new report, its
    // xdo.cfg and the profile.
    final XDOServlet servlet = ServerHarness.start(repository);
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Press.xdo", "_xpt", "1", "_xf", "pdfx");
    ServerHarness.as(new AdminUser(), () -> servlet.doGet(x.request, x.response));
    try (PDDocument doc = PDDocument.load(x.body.toByteArray()))
    {
      PDOutputIntent intent = doc.getDocumentCatalog().getOutputIntents().get(0);
      byte[] written = new PDStream(intent.getDestOutputIntent()).toByteArray();
      // copyOfRange is end-exclusive, so bytes 24 to 35 are compared, a range that holds the
      // flipped byte 25. A match shows the named profile was embedded rather than the default.
      assertArrayEquals(Arrays.copyOfRange(profile, 24, 36), Arrays.copyOfRange(written, 24, 36));
    }
  }
}
