package oracle.xdo.common.security.https;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The input of an SSL socket. An SSL socket's available() counts only the
 * bytes already decrypted, so it is 0 while a record is still unread; this
 * stream reads ahead one byte when nothing is counted, so a caller polling
 * available() sees the response that has arrived.
 */
public class HttpsInputStream extends FilterInputStream
{
  private int mPeek = -2;

  public HttpsInputStream(InputStream pIn)
  {
    super(pIn);
  }

  public int available() throws IOException
  {
    if (mPeek != -2)
      return mPeek == -1 ? 0 : 1 + in.available();
    int n = in.available();
    if (n > 0)
      return n;
    mPeek = in.read();
    return mPeek == -1 ? 0 : 1 + in.available();
  }

  public int read() throws IOException
  {
    if (mPeek != -2)
    {
      int b = mPeek;
      mPeek = -2;
      return b;
    }
    return in.read();
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    if (len == 0)
      return 0;
    if (mPeek != -2)
    {
      if (mPeek == -1)
      {
        mPeek = -2;
        return -1;
      }
      b[off] = (byte) mPeek;
      mPeek = -2;
      int n = len > 1 && in.available() > 0 ? in.read(b, off + 1, Math.min(len - 1, in.available())) : 0;
      return 1 + Math.max(n, 0);
    }
    return in.read(b, off, len);
  }
}
