/*
 * Reads are served from one buffer that holds a window of the file starting at mBufStart. seek
 * only moves the logical position mPos, and fill reloads the window from mPos once the position
 * leaves it.
 */
package oracle.xdo.common.io;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A RandomAccessFile read through a buffer, for byte-by-byte reading.
 */
public class BufferedRandomAccessFile implements RandomAccessFileOrMemory
{
  private RandomAccessFile mFile;
  private byte[] mBuf;
  private long mBufStart; // file position of mBuf[0]
  private int mBufLen;    // valid bytes in mBuf
  private long mPos;

  public BufferedRandomAccessFile(String path, String mode, int bufferSize) throws IOException
  {
    mFile = new RandomAccessFile(path, mode);
    mBuf = new byte[bufferSize > 0 ? bufferSize : 2048];
  }

  private boolean fill() throws IOException
  {
    // A position inside the window needs no file access. For example, with a 2048-byte buffer
    // filled from 0, positions 0 to 2047 are served from memory.
    if (mPos >= mBufStart && mPos < mBufStart + mBufLen)
      return true;
    mFile.seek(mPos);
    mBufStart = mPos;
    int n = mFile.read(mBuf, 0, mBuf.length);
    // A read of -1 at the end of the file is kept as an empty window, so fill returns false and
    // read reports -1.
    mBufLen = n < 0 ? 0 : n;
    return mBufLen > 0;
  }

  public int read() throws IOException
  {
    if (!fill())
      return -1;
    return mBuf[(int) (mPos++ - mBufStart)] & 0xFF;
  }

  public int read(byte[] b) throws IOException
  {
    int off = 0;
    while (off < b.length && fill())
    {
      int start = (int) (mPos - mBufStart);
      int n = Math.min(b.length - off, mBufLen - start);
      System.arraycopy(mBuf, start, b, off, n);
      off += n;
      mPos += n;
    }
    // Returns -1 only when nothing was copied into a non-empty array. A partial read at the end of
    // the file returns the count.
    return off == 0 && b.length > 0 ? -1 : off;
  }

  public void seek(long pos)
  {
    mPos = pos;
  }

  public long getFilePointer()
  {
    return mPos;
  }

  public long length() throws IOException
  {
    return mFile.length();
  }

  public void close() throws IOException
  {
    mFile.close();
  }
}
