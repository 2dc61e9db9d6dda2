package oracle.xdo.delivery.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the body in HTTP chunked transfer encoding: each write is one chunk,
 * closeChunk writes the last, empty one.
 */
public class ChunkedOutputStream extends FilterOutputStream
{
  public ChunkedOutputStream(OutputStream pOut)
  {
    super(pOut);
  }

  public void write(int b) throws IOException
  {
    write(new byte[] { (byte) b }, 0, 1);
  }

  public void write(byte[] b, int off, int len) throws IOException
  {
    if (len == 0)
      return;
    out.write((Integer.toHexString(len) + "\r\n").getBytes("ISO-8859-1"));
    out.write(b, off, len);
    out.write("\r\n".getBytes("ISO-8859-1"));
  }

  public void closeChunk() throws IOException
  {
    out.write("0\r\n\r\n".getBytes("ISO-8859-1"));
    out.flush();
  }
}
