package oracle.xdo.service.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * The bytes of the characters of a reader, in the given encoding (UTF-8 when none is given),
 * encoded as they are read.
 */
public class ReaderInputStream extends InputStream
{
  private final Reader mReader;
  private final ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
  private final Writer mWriter;
  private final char[] mChars = new char[4096];
  private byte[] mBuffer = new byte[0];
  private int mPos = 0;
  private boolean mEnd = false;

  public ReaderInputStream(Reader reader, String encoding) throws IOException
  {
    mReader = reader;
    mWriter = new OutputStreamWriter(mBytes, encoding == null ? "UTF-8" : encoding);
  }

  /** Encodes the next characters; false at the end of the reader. */
  private boolean fill() throws IOException
  {
    while (mPos >= mBuffer.length)
    {
      if (mEnd)
        return false;
      int n = mReader.read(mChars);
      if (n < 0)
      {
        mEnd = true;
        mWriter.close();
      }
      else
      {
        mWriter.write(mChars, 0, n);
        mWriter.flush();
      }
      mBuffer = mBytes.toByteArray();
      mBytes.reset();
      mPos = 0;
    }
    return true;
  }

  public int read() throws IOException
  {
    return fill() ? (mBuffer[mPos++] & 0xff) : -1;
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    if (len == 0)
      return 0;
    if (!fill())
      return -1;
    int n = Math.min(len, mBuffer.length - mPos);
    System.arraycopy(mBuffer, mPos, b, off, n);
    mPos += n;
    return n;
  }

  public void close() throws IOException
  {
    mReader.close();
  }
}
