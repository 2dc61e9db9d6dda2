/*
 * Reads a Cache from a position of its own, so several streams can read one cache independently.
 * mark and reset save and restore that position and ignore the read limit.
 */
package oracle.xdo.common.io;

import java.io.InputStream;

/**
 * Reads the bytes of a Cache from the start.
 */
public class CacheInputStream extends InputStream
{
  private Cache mCache;
  private int mPos;
  private int mMark;

  public CacheInputStream(Cache cache)
  {
    mCache = cache;
  }

  public int read()
  {
    byte[] b = new byte[1];
    // The 0xFF mask returns byte -1 as 255, which keeps -1 for end of stream.
    return read(b, 0, 1) == -1 ? -1 : b[0] & 0xFF;
  }

  public int read(byte[] b, int off, int len)
  {
    if (len == 0)
      return 0;
    int n = mCache.read(mPos, b, off, len);
    if (n > 0)
      mPos += n;
    return n;
  }

  public long skip(long n)
  {
    long k = Math.max(0, Math.min(n, mCache.size() - mPos));
    mPos += (int) k;
    return k;
  }

  public int available()
  {
    return Math.max(0, mCache.size() - mPos);
  }

  public boolean markSupported()
  {
    return true;
  }

  public void mark(int readlimit)
  {
    mMark = mPos;
  }

  public void reset()
  {
    mPos = mMark;
  }
}
