/*
 * Parses one HTTP response in its constructor, reading straight from the connection stream. It
 * reads the status line first, then header lines up to the blank line, then a body whose framing
 * depends on the method, the status and the headers. A malformed status line or a stream that ends
 * early surfaces as IOException. The whole body is held in memory as a byte array, which is empty
 * when there is none.
 */
package oracle.xdo.delivery.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.common.log.Logger;

/**
 * Reads one HTTP response from the connection: the status line, the headers
 * (looked up by lower-case name) and the body, which is framed by
 * Content-Length, by chunked encoding or by the end of the connection.
 */
public class HTTPResponse
{
  private int mStatusCode;
  private String mStatusMessage = "";
  private Hashtable mHeaders = new Hashtable();
  private byte[] mBody = new byte[0];

  public HTTPResponse(InputStream pIn, String pMethod, Hashtable pProps) throws IOException
  {
    String line = readLine(pIn);
    if (line == null)
      throw new IOException("Connection closed before the response.");
    // HTTP/1.1 200 OK
    int sp = line.indexOf(' ');
    // For "HTTP/1.1 200 OK", sp is 8 and sp2 is 12, giving code 200 and message "OK". For
    // "HTTP/1.1 200", sp2 is -1 and the rest of the line is the code.
    int sp2 = line.indexOf(' ', sp + 1);
    try
    {
      mStatusCode = Integer.parseInt(sp2 == -1 ? line.substring(sp + 1).trim() : line.substring(sp + 1, sp2));
    }
    catch (RuntimeException e)
    {
      throw new IOException("Invalid HTTP status line: " + line);
    }
    if (sp2 != -1)
      mStatusMessage = line.substring(sp2 + 1);
    // Header names are lower-cased so lookups ignore case. A repeated header keeps only its last
    // value, and lines with no colon, or a colon at the start, are dropped.
    while ((line = readLine(pIn)) != null && line.length() > 0)
    {
      int c = line.indexOf(':');
      if (c > 0)
        mHeaders.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
    }
    DeliveryUtil.log(this, "HTTP response: " + mStatusCode + " " + mStatusMessage + " " + mHeaders, Logger.STATEMENT, pProps);

    // HEAD replies, 1xx, 204 and 304 carry no body, so nothing more is read and the body stays
    // empty.
    if (HTTPConstants.HTTP_REQUEST_HEAD.equals(pMethod) || mStatusCode / 100 == 1 ||
        mStatusCode == 204 || mStatusCode == 304)
      return;

    ByteArrayOutputStream body = new ByteArrayOutputStream();
    String length = getHeaderProperty("content-length");
    // Chunked encoding is checked before Content-Length, so it wins when both are sent.
    if ("chunked".equalsIgnoreCase(getHeaderProperty("transfer-encoding")))
    {
      int size;
      // Each size line is hexadecimal with optional extensions after ';', so "1a;x=y" gives 26
      // bytes. A size of zero ends the loop, and a malformed size throws NumberFormatException.
      while ((line = readLine(pIn)) != null &&
             (size = Integer.parseInt(line.split(";")[0].trim(), 16)) > 0)
      {
        copy(pIn, body, size);
        // Consumes the CRLF that follows each chunk's data.
        readLine(pIn);
      }
      // trailer
      while ((line = readLine(pIn)) != null && line.length() > 0)
        ;
    }
    else if (length != null)
    {
      copy(pIn, body, Long.parseLong(length));
    }
    else
    {
      // With neither a length nor chunking, the body runs to the end of the connection.
      DeliveryUtil.readWrite(pIn, body);
    }
    mBody = body.toByteArray();
  }

  private static void copy(InputStream pIn, ByteArrayOutputStream pOut, long pCount) throws IOException
  {
    byte[] buf = new byte[8192];
    while (pCount > 0)
    {
      // Asks for at most the remaining count, so nothing beyond this body is consumed.
      int n = pIn.read(buf, 0, (int) Math.min(buf.length, pCount));
      if (n == -1)
        throw new IOException("Connection closed before the end of the response body.");
      pOut.write(buf, 0, n);
      pCount -= n;
    }
  }

  private static String readLine(InputStream pIn) throws IOException
  {
    StringBuffer sb = new StringBuffer();
    int c;
    // Each byte becomes one ISO-8859-1 character and CR is dropped, so both CRLF and a bare LF end
    // a line.
    while ((c = pIn.read()) != -1 && c != '\n')
    {
      if (c != '\r')
        sb.append((char) c);
    }
    // Returns null only at end of stream with nothing read; a last line without LF is still
    // returned.
    if (c == -1 && sb.length() == 0)
      return null;
    return sb.toString();
  }

  public int getStatusCode()
  {
    return mStatusCode;
  }

  public String getStatusMessage()
  {
    return mStatusMessage;
  }

  public String getHeaderProperty(String pName)
  {
    return (String) mHeaders.get(pName.toLowerCase());
  }

  public byte[] getBody()
  {
    return mBody;
  }
}
