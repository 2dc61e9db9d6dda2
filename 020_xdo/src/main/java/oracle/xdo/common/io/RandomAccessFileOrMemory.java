package oracle.xdo.common.io;

import java.io.IOException;

/**
 * Input that can be read from any position: a file (BufferedRandomAccessFile)
 * or bytes in memory (ByteArray).
 */
public interface RandomAccessFileOrMemory
{
  /** The next byte, or -1 at the end. */
  public int read() throws IOException;

  /** Reads up to b.length bytes; the count read, or -1 at the end. */
  public int read(byte[] b) throws IOException;

  public void seek(long pos) throws IOException;

  public long getFilePointer() throws IOException;

  public long length() throws IOException;

  public void close() throws IOException;
}
