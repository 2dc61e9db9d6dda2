/*
 * Puts the output packaging filter, hosted by FilterHost, in front of the report servlet and runs
 * the sample report through both as an administrator. With _paramssys_type=zip, the body must be a
 * zip archive whose first entry is Employees.pdf, holding real PDF bytes. The second test sends an
 * empty _paramssys_filename and expects the same entry name. The filter chain ends in
 * servlet.service, so the servlet is reached only through the filter.
 */
package oracle.xdo.servlet.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.Test;

import weblogic.servlet.internal.FilterHost;

/**
 * The output packaging filter in front of the report servlet, as web.xml joins them: with
 * _paramssys_type=zip the sample report's PDF comes back as the one entry of a zip archive.
 */
public class CXDOFilterZipTest
{
  @Test
  public void reportOutputIsZipped() throws Exception
  {
    final XDOServlet servlet = ServerHarness.start(ServerHarness.REPOSITORY);
    // The host learns which filter to run from its "filter-class" init parameter, which names
    // CXDOFilter.
    final FilterHost filter = new FilterHost();
    filter.init(ServerHarness.filterConfig(servlet.getServletContext(), "filter-class", "oracle.xdo.servlet.CXDOFilter"));
    // The request goes to /xdo and names the report in _xdo rather than in the path. _xf and
    // _paramssys_type are the only other parameters.
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/xdo", "_xdo", "/Samples/Employees.xdo", "_xf", "pdf",
                                                                "_paramssys_type", "zip");
    // The chain's last step hands the request to the servlet, so anything the filter does to the
    // request or the response surrounds the report run.
    ServerHarness.as(new AdminUser(), () -> filter.doFilter(x.request, x.response, (req, res) -> servlet.service(req, res)));
    // The headers are the assertion message, so a failure shows what was sent instead.
    assertTrue(x.headers.toString(), x.headers.get("Content-Disposition").contains(".zip"));
    ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(x.body.toByteArray()));
    ZipEntry entry = zip.getNextEntry();
    assertNotNull(entry);
    assertEquals("Employees.pdf", entry.getName());
    // Reading the first four bytes of the entry checks that it holds PDF content and not only a
    // PDF name. ISO-8859-1 maps each byte to one char, so the bytes 25 50 44 46 (hex) read as
    // "%PDF".
    byte[] head = new byte[4];
    assertEquals(4, zip.read(head));
    assertEquals("%PDF", new String(head, "ISO-8859-1"));
    // The run must leave nothing stored in the session under the report's "session." key.
    assertEquals(null, x.session.get("session./Samples/Employees.xdo"));
  }

  /** A form that posts the file name template empty, as a browser does, is zipped as one without it. */
  @Test
  public void emptyFileNameTemplateIsZipped() throws Exception
  {
    final XDOServlet servlet = ServerHarness.start(ServerHarness.REPOSITORY);
    final FilterHost filter = new FilterHost();
    filter.init(ServerHarness.filterConfig(servlet.getServletContext(), "filter-class", "oracle.xdo.servlet.CXDOFilter"));
    // The same request as above, plus _paramssys_filename set to an empty string, as a form sends
    // an untouched field.
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/xdo", "_xdo", "/Samples/Employees.xdo", "_xf", "pdf",
                                                                "_paramssys_type", "zip", "_paramssys_filename", new String(""));
    ServerHarness.as(new AdminUser(), () -> filter.doFilter(x.request, x.response, (req, res) -> servlet.service(req, res)));
    ZipEntry entry = new ZipInputStream(new ByteArrayInputStream(x.body.toByteArray())).getNextEntry();
    assertNotNull(entry);
    // The expected name is the one the previous test gets with no template sent at all.
    assertEquals("Employees.pdf", entry.getName());
  }
}
