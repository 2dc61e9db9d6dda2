/*
 * Checks that ReportTemplateService embeds the request's XML data into an Excel template that lies
 * in its configuration directory, and refuses a template that lies elsewhere. setUp creates a
 * temporary application root and initialises ConfigParams with proxied servlet objects whose
 * getRealPath answers that root. embedData writes a one-sheet workbook into a chosen directory and
 * sends a GET embedData request naming it. It then keeps the content type, the binary body and any
 * page text in the test's fields. A WEB-INF template must come back as an Excel attachment whose
 * XDO_SERVICE_DATA sheet holds the raw XML in its first cell; another directory must give an error
 * page and no bytes.
 */
package oracle.xdo.service.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.service.util.ConfigParams;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Before;
import org.junit.Test;

/**
 * The Excel service's embedData request: the report data is put into a copy of a workbook template
 * of the service's configuration directory, which comes back as the attachment.
 */
public class ReportTemplateServiceTest
{
  /**
   * Application root of the current test; the proxied context's getRealPath answers this path
   * whatever it is asked, and WEB-INF under it is the configuration directory.
   */
  private File root;
  /**
   * Last value the service passed to setContentType; it stays null if the service never sets one,
   * which the refusal test checks.
   */
  private String contentType;
  /**
   * Bytes the service writes to the response's output stream, that is, the returned workbook.
   */
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  /**
   * Text the service prints through the response's writer, such as the refusal message.
   */
  private final StringWriter page = new StringWriter();

  @Before
  public void setUp() throws Exception
  {
    // JUnit makes a new instance for each test method, so every test gets its own root and its own
    // empty capture fields.
    root = Files.createTempDirectory("service-root").toFile();
    // Every context method other than getRealPath answers null.
    final ServletContext context = (ServletContext)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { ServletContext.class }, (p, m, a) -> "getRealPath".equals(m.getName()) ? root.getPath() : null);
    // getInitParameterNames answers an empty enumeration rather than null; the context proxy above
    // is what getServletContext returns.
    ConfigParams.init((ServletConfig)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { ServletConfig.class }, (p, m, a) ->
        "getServletContext".equals(m.getName()) ? context :
        "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null));
  }

  /**
   * Runs the service once and leaves its results in contentType, bytes and page; the directory the
   * caller picks decides whether the template is accepted.
   */
  private void embedData(File dir) throws Exception
  {
    // Creates WEB-INF or the other directory under the existing root.
    dir.mkdirs();
    File template = new File(dir, "Sales.xls");
    FileOutputStream out = new FileOutputStream(template);
    // An empty HSSF workbook with one sheet named Report serves as the template; the
    // XDO_SERVICE_DATA sheet checked later has to be added by the service.
    HSSFWorkbook wb = new HSSFWorkbook();
    wb.createSheet("Report");
    wb.write(out);
    out.close();
    final Map<String, String> params = new HashMap<String, String>();
    params.put("embedData", "true");
    // The apostrophe checks that the XML reaches the cell exactly as sent.
    params.put("reportData", "<ROWSET><ROW><NAME>O'Brien</NAME></ROW></ROWSET>");
    params.put("excelTemplate", template.getPath());
    // The request proxy answers getParameter from params and getMethod with GET; every other
    // request method gives null.
    HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { HttpServletRequest.class }, (p, m, a) ->
        "getParameter".equals(m.getName()) ? params.get(a[0]) :
        "getMethod".equals(m.getName()) ? "GET" : null);
    // Collects the service's output byte by byte into bytes; isReady and setWriteListener only
    // satisfy the abstract methods of ServletOutputStream.
    final ServletOutputStream sout = new ServletOutputStream()
    {
      public void write(int b) { bytes.write(b); }
      public boolean isReady() { return true; }
      public void setWriteListener(WriteListener l) { }
    };
    final PrintWriter writer = new PrintWriter(page);
    // Records setContentType and hands out the capturing stream or writer; any other response call
    // returns null.
    HttpServletResponse response = (HttpServletResponse)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { HttpServletResponse.class }, (p, m, a) -> {
        if ("setContentType".equals(m.getName()))
          contentType = (String)a[0];
        return "getOutputStream".equals(m.getName()) ? sout : "getWriter".equals(m.getName()) ? writer : null;
      });
    new ReportTemplateService().service(request, response);
    // Flushes the writer so everything the service printed is in page before the assertions read
    // it.
    writer.flush();
  }

  @Test
  public void dataIsEmbeddedInTheTemplate() throws Exception
  {
    embedData(new File(root, "WEB-INF"));
    assertEquals("application/vnd.ms-excel", contentType);
    // WorkbookFactory detects the format from the bytes, so the body must be a complete, readable
    // workbook.
    Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(bytes.toByteArray()));
    assertEquals("<ROWSET><ROW><NAME>O'Brien</NAME></ROW></ROWSET>",
      wb.getSheet("XDO_SERVICE_DATA").getRow(0).getCell(0).getStringCellValue());
  }

  @Test
  public void templateOutsideTheConfigurationIsNotRead() throws Exception
  {
    // A sibling of WEB-INF under the same root lies outside the configuration directory.
    embedData(new File(root, "other"));
    // When the template is refused, no content type is set and no workbook bytes are written; the
    // message arrives through the writer instead.
    assertNull(contentType);
    assertEquals(0, bytes.size());
    assertTrue(page.toString(), page.toString().contains("Excel template is not in the configuration directory"));
  }
}
