package oracle.xdo.service.util;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;

/**
 * Any input stream (an uploaded body kept in a temporary file, say) read as a
 * servlet input stream, so that the multipart readers can read its lines.
 */
public class ServletInputStreamAdaptor extends ServletInputStream
{
  private final InputStream mIn;
  private boolean mFinished;

  public ServletInputStreamAdaptor(InputStream in)
  {
    mIn = in;
  }

  public int read() throws IOException
  {
    int b = mIn.read();
    if (b < 0)
      mFinished = true;
    return b;
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    int n = mIn.read(b, off, len);
    if (n < 0)
      mFinished = true;
    return n;
  }

  public int available() throws IOException
  {
    return mIn.available();
  }

  public void close() throws IOException
  {
    mIn.close();
  }

  public boolean isFinished()
  {
    return mFinished;
  }

  /** The stream is read from a local source, which never blocks for long. */
  public boolean isReady()
  {
    return true;
  }

  public void setReadListener(ReadListener listener)
  {
    throw new IllegalStateException("Only blocking reads are supported");
  }
}
