package oracle.xdo.common.io;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A named buffer of bytes that is filled through a CacheOutputStream and can
 * be read again and again through CacheInputStreams.
 */
public class Cache implements Cloneable
{
  private static final AtomicLong s_counter = new AtomicLong();

  private String mName;
  private byte[] mData = new byte[0];
  private int mSize;

  public Cache()
  {
    mName = "xdocache" + Long.toHexString(System.currentTimeMillis()) + "-"
      + s_counter.incrementAndGet();
  }

  /** The name that tells this cache from the others. */
  public String getName()
  {
    return mName;
  }

  /** A new cache, with a name of its own, that holds a copy of the bytes. */
  public Cache clone()
  {
    Cache c = new Cache();
    synchronized (this)
    {
      c.mData = Arrays.copyOf(mData, mSize);
      c.mSize = mSize;
    }
    return c;
  }

  synchronized void clear()
  {
    mData = new byte[0];
    mSize = 0;
  }

  synchronized void append(byte[] b, int off, int len)
  {
    if (mSize + len > mData.length)
      mData = Arrays.copyOf(mData, Math.max(mSize + len, Math.max(8192, mData.length * 2)));
    System.arraycopy(b, off, mData, mSize, len);
    mSize += len;
  }

  synchronized int size()
  {
    return mSize;
  }

  /** Copies up to len bytes from position pos; -1 at the end. */
  synchronized int read(int pos, byte[] b, int off, int len)
  {
    if (pos >= mSize)
      return -1;
    int n = Math.min(len, mSize - pos);
    System.arraycopy(mData, pos, b, off, n);
    return n;
  }
}
