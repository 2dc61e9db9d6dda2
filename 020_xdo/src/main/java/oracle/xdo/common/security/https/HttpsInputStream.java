package oracle.xdo.common.security.https;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLException;

/**
 * The input of a TLS connection, where a peer that closes without the TLS
 * closing message ends the stream instead of failing the read.
 */
public class HttpsInputStream extends FilterInputStream
{
  public HttpsInputStream(InputStream in)
  {
    super(in);
  }

  public int read() throws IOException
  {
    try
    {
      return super.read();
    }
    catch (SSLException e)
    {
      return -1;
    }
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    try
    {
      return super.read(b, off, len);
    }
    catch (SSLException e)
    {
      return -1;
    }
  }
}
