/*
 * Empties the cache when constructed and appends every write, so each new stream replaces the
 * cache's earlier content.
 */
package oracle.xdo.common.io;

import java.io.OutputStream;

/**
 * Writes into a Cache, replacing what it held.
 */
public class CacheOutputStream extends OutputStream
{
  private Cache mCache;

  public CacheOutputStream(Cache cache)
  {
    mCache = cache;
    mCache.clear();
  }

  public void write(int b)
  {
    mCache.append(new byte[] { (byte) b }, 0, 1);
  }

  public void write(byte[] b, int off, int len)
  {
    mCache.append(b, off, len);
  }
}
