package oracle.xdo.common.encoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Base64;

/**
 * Base64 encoding and decoding (RFC 2045 alphabet, no line breaks on output;
 * line breaks and other characters outside the alphabet are skipped on input).
 */
public class Base64Util
{
  private Base64Util()
  {
  }

  public static String encode(byte[] data)
  {
    return Base64.getEncoder().encodeToString(data);
  }

  /** Encodes the string's bytes in the given character set. */
  public static String encode(String s, String charset)
  {
    return encode(s.getBytes(Charset.forName(charset)));
  }

  /** Encodes the stream, read to its end, into out. */
  public static void encode(InputStream in, OutputStream out) throws IOException
  {
    OutputStream enc = Base64.getEncoder().wrap(new NonClosing(out));
    byte[] buf = new byte[8190];
    int n;
    while ((n = in.read(buf)) != -1)
      enc.write(buf, 0, n);
    enc.close();
  }

  public static byte[] decode(String s)
  {
    return Base64.getMimeDecoder().decode(s);
  }

  // lets the encoder write its last bytes without closing the caller's stream
  private static class NonClosing extends java.io.FilterOutputStream
  {
    NonClosing(OutputStream out)
    {
      super(out);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
      out.write(b, off, len);
    }

    public void close() throws IOException
    {
      flush();
    }
  }
}
