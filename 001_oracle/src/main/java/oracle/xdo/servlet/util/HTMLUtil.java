package oracle.xdo.servlet.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Escaping of text put into HTML pages, JavaScript strings and HTTP headers.
 */
public final class HTMLUtil
{
  private HTMLUtil()
  {
  }

  /**
   * The text with the HTML special characters as entities, for element
   * content and attribute values.
   */
  public static String escape(String s)
  {
    if (s == null)
      return null;
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public static String escapeHTMLElement(String s)
  {
    return escape(s);
  }

  /**
   * The text as the inside of a JavaScript string literal.
   */
  public static String escapeJSString(String s) throws IOException
  {
    if (s == null)
      return null;
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '<': sb.append("\\x3C"); break;
        case '>': sb.append("\\x3E"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * The text percent-encoded in UTF-8 as RFC 5987 asks for header values
   * (filename*=).
   */
  public static String encodeRfc5987(String s)
  {
    if (s == null)
      return null;
    try
    {
      byte[] bytes = s.getBytes("UTF-8");
      StringBuilder sb = new StringBuilder(bytes.length * 3);
      for (byte b : bytes)
      {
        int c = b & 0xFF;
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ||
            "!#$&+-.^_`|~".indexOf(c) >= 0)
          sb.append((char)c);
        else
          sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
            .append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
      }
      return sb.toString();
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
