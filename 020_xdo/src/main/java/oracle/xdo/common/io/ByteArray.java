/*
 * This is the in-memory counterpart of the buffered file. The position is an int index into the
 * array, and reads return -1 at the end as streams do.
 */
package oracle.xdo.common.io;

/**
 * Bytes in memory, read from a position that can be moved.
 */
public class ByteArray implements RandomAccessFileOrMemory
{
  private byte[] mData;
  private int mPos;

  public ByteArray(byte[] data)
  {
    mData = data;
  }

  public int read()
  {
    return mPos < mData.length ? mData[mPos++] & 0xFF : -1;
  }

  public int read(byte[] b)
  {
    if (mPos >= mData.length)
      return b.length == 0 ? 0 : -1;
    int n = Math.min(b.length, mData.length - mPos);
    System.arraycopy(mData, mPos, b, 0, n);
    mPos += n;
    return n;
  }

  public void seek(long pos)
  {
    // Positions are clamped to 0..length, so a seek past the end makes the next read return -1
    // instead of throwing.
    mPos = (int) Math.min(Math.max(pos, 0), mData.length);
  }

  public long getFilePointer()
  {
    return mPos;
  }

  public long length()
  {
    return mData.length;
  }

  public void close()
  {
  }
}
