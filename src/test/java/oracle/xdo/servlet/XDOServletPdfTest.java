package oracle.xdo.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.xdo.servlet.security.AdminUser;

import org.junit.Test;

/**
 * The sample report (SQL data model over PostgreSQL, XSL-FO layout) asked for as PDF through the
 * report servlet, as a browser asks for /Samples/Employees.xdo?_xpt=1&_xf=pdf.
 */
public class XDOServletPdfTest
{
  @Test
  public void employeesReportAsPdf() throws Exception
  {
    final XDOServlet servlet = ServerHarness.start(ServerHarness.REPOSITORY);
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "pdf");
    ServerHarness.as(new AdminUser(), () -> servlet.doGet(x.request, x.response));
    assertEquals("application/pdf", x.type);
    String text = ServerHarness.pdfText(x.body.toByteArray());
    assertTrue(text, text.contains("Ada King") && text.contains("Administration"));
  }
}
