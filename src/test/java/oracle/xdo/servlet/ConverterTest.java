package oracle.xdo.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The converter servlet (/convert): XML data and an XSL-FO template posted as form fields, or
 * uploaded as multipart files, come back as the PDF document.
 */
public class ConverterTest
{
  private static final String XML = "<ROWSET><EMPLOYEES_ROW><FIRST_NAME>Ada</FIRST_NAME><LAST_NAME>Lovelace</LAST_NAME>"
    + "<DEPARTMENT_NAME>Research</DEPARTMENT_NAME><SALARY>9100</SALARY></EMPLOYEES_ROW></ROWSET>";

  /** Posts to the converter with the form fields, or (contentType given) the body; returns the content type and the document. */
  private static Object[] post(Map<String, String> params, String contentType, byte[] content) throws Exception
  {
    ServerHarness.Exchange x = new ServerHarness.Exchange("POST", "/convert");
    for (Map.Entry<String, String> e : params.entrySet())
      x.param(e.getKey(), e.getValue());
    x.contentType = contentType;
    x.content = content;
    new Converter().doPost(x.request, x.response);
    return new Object[] { x.type, x.body.toByteArray() };
  }

  @Test
  public void xmlAndFoTemplateToPdf() throws Exception
  {
    String template = new String(Files.readAllBytes(new File("src/main/repository/Reports/Samples/Employees.xdo/employees.xsl").toPath()), "UTF-8");
    Map<String, String> params = new HashMap<String, String>();
    params.put("xml", XML);
    params.put("template", template);
    params.put("_xtype", "xsl-fo");
    Object[] r = post(params, "application/x-www-form-urlencoded", new byte[0]);
    assertEquals("application/pdf", r[0]);
    String text = ServerHarness.pdfText((byte[])r[1]);
    assertTrue(text, text.contains("Ada Lovelace") && text.contains("Research") && text.contains("9100"));

    // the same as multipart files, with the format and template type as form fields
    String boundary = "----part";
    StringBuilder body = new StringBuilder();
    String[][] parts = { { "_xf", null, "pdf" }, { "_xtype", null, "xslfo" }, { "xml", "data.xml", XML.replace("Ada", "Grace") },
                         { "template", "employees.xsl", template } };
    for (String[] part : parts)
      body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(part[0]).append('"')
        .append(part[1] == null ? "" : "; filename=\"" + part[1] + "\"\r\nContent-Type: text/xml").append("\r\n\r\n")
        .append(part[2]).append("\r\n");
    body.append("--").append(boundary).append("--\r\n");
    r = post(Collections.<String, String>emptyMap(), "multipart/form-data; boundary=" + boundary, body.toString().getBytes("UTF-8"));
    assertEquals("application/pdf", r[0]);
    text = ServerHarness.pdfText((byte[])r[1]);
    assertTrue(text, text.contains("Grace Lovelace") && text.contains("Research"));
  }
}
