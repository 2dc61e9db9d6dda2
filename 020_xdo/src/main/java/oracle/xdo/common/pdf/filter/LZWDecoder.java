/*
 * Decodes LZW data into a stream by reading codes of the current width from a bit buffer, writing
 * each code's byte string, and adding the previous string plus one byte to the table after every
 * code but the first after a clear. The table, its size and the code width are shared between
 * decode, reset and add.
 */
package oracle.xdo.common.pdf.filter;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The PDF LZWDecode filter: variable width codes of 9 to 12 bits, most
 * significant bit first, 256 clears the table and 257 ends the data, and
 * the code width grows one code early.
 */
public class LZWDecoder
{
  private static final int CLEAR = 256;
  private static final int EOD = 257;

  private byte[][] mTable;
  private int mSize;
  private int mWidth;

  public LZWDecoder()
  {
  }

  public void decode(byte[] data, OutputStream out) throws IOException
  {
    reset();
    int bitBuf = 0, bits = 0;
    byte[] prev = null;
    for (int i = 0; i < data.length; i++)
    {
      bitBuf = (bitBuf << 8) | (data[i] & 0xff);
      bits += 8;
      // Upper bits shifted out of the int are lost harmlessly, since at most mWidth + 7 bits (19)
      // are ever read.
      while (bits >= mWidth)
      {
        int code = (bitBuf >> (bits - mWidth)) & ((1 << mWidth) - 1);
        bits -= mWidth;
        if (code == CLEAR)
        {
          reset();
          prev = null;
          continue;
        }
        if (code == EOD)
          return;
        byte[] entry;
        if (code < mSize)
          entry = mTable[code];
        else if (prev != null && code == mSize)
          entry = append(prev, prev[0]);
        else
          throw new IOException("Bad LZW code " + code);
        out.write(entry);
        if (prev != null && mSize < 4096)
          add(append(prev, entry[0]));
        prev = entry;
      }
    }
  }

  private void reset()
  {
    mTable = new byte[4096][];
    for (int i = 0; i < 256; i++)
      mTable[i] = new byte[] { (byte)i };
    // Codes 256 and 257 are reserved, so new entries start at 258.
    mSize = 258;
    mWidth = 9;
  }

  private void add(byte[] entry)
  {
    mTable[mSize++] = entry;
    // Width grows at 511 rather than 512, one code early.
    if (mSize >= 511 && mWidth == 9)
      mWidth = 10;
    else if (mSize >= 1023 && mWidth == 10)
      mWidth = 11;
    else if (mSize >= 2047 && mWidth == 11)
      mWidth = 12;
  }

  private static byte[] append(byte[] a, byte b)
  {
    byte[] r = new byte[a.length + 1];
    System.arraycopy(a, 0, r, 0, a.length);
    r[a.length] = b;
    return r;
  }
}
