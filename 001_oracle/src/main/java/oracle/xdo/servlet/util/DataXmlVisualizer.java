package oracle.xdo.servlet.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows XML data (a data model's sample data) in a browser: the document as preformatted text of
 * an HTML page.
 */
public final class DataXmlVisualizer
{
  private DataXmlVisualizer()
  {
  }

  public static InputStream visualizeInHtml(InputStream xml) throws IOException
  {
    String text = IOUtil.read(xml);
    StringBuilder sb = new StringBuilder(text.length() + 200);
    sb.append("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>XML</title></head>")
      .append("<body><pre>").append(HTMLUtil.escape(text)).append("</pre></body></html>");
    return new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
  }
}
