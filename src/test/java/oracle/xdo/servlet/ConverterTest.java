package oracle.xdo.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import org.junit.Test;

/**
 * The converter servlet (/convert): XML data and an XSL-FO template posted as form fields, or
 * uploaded as multipart files, come back as the PDF document.
 */
public class ConverterTest
{
  private static final String XML = "<ROWSET><EMPLOYEES_ROW><FIRST_NAME>Ada</FIRST_NAME><LAST_NAME>Lovelace</LAST_NAME>"
    + "<DEPARTMENT_NAME>Research</DEPARTMENT_NAME><SALARY>9100</SALARY></EMPLOYEES_ROW></ROWSET>";

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, InvocationHandler handler)
  {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
  }

  /** Posts to the converter with the form fields, or (contentType given) the body; returns the content type and the document. */
  private static Object[] post(final Map<String, String> params, final String contentType, byte[] content) throws Exception
  {
    final ByteArrayInputStream in = new ByteArrayInputStream(content);
    final ServletInputStream input = new ServletInputStream()
    {
      public int read()
      {
        return in.read();
      }

      public boolean isFinished()
      {
        return in.available() == 0;
      }

      public boolean isReady()
      {
        return true;
      }

      public void setReadListener(ReadListener listener)
      {
      }
    };
    HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getMethod": return "POST";
        case "getParameter": return params.get(a[0]);
        case "getParameterNames": return Collections.enumeration(params.keySet());
        case "getContentType": return contentType;
        case "getHeader": return "Content-type".equalsIgnoreCase((String)a[0]) ? contentType : null;
        case "getContentLength": return content.length;
        case "getInputStream": return input;
        case "getCharacterEncoding": return "UTF-8";
        default: return null;
      }
    });
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
    final String[] type = new String[1];
    final ServletOutputStream out = new ServletOutputStream()
    {
      public void write(int b)
      {
        body.write(b);
      }

      public boolean isReady()
      {
        return true;
      }

      public void setWriteListener(WriteListener listener)
      {
      }
    };
    HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) -> {
      if ("setContentType".equals(m.getName()))
        type[0] = (String)a[0];
      return "getOutputStream".equals(m.getName()) ? out : null;
    });
    new Converter().doPost(request, response);
    return new Object[] { type[0], body.toByteArray() };
  }

  private static String pdfText(byte[] doc) throws Exception
  {
    PDDocument pdf = PDDocument.load(doc);
    try
    {
      return new PDFTextStripper().getText(pdf);
    }
    finally
    {
      pdf.close();
    }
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
    String text = pdfText((byte[])r[1]);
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
    text = pdfText((byte[])r[1]);
    assertTrue(text, text.contains("Grace Lovelace") && text.contains("Research"));
  }
}
