package oracle.xdo.excel.biff;

import oracle.xdo.common.io.LE;

/**
 * A BIFF8 unicode string read from record data: its character count (8 or
 * 16 bits, or known beforehand), the option flags (bit 0: two bytes a
 * character, bit 2: Asian phonetic data, bit 3: rich text runs), the
 * characters and the run and phonetic data after them. A string that goes
 * on past the end of its record continues in the next CONTINUE record,
 * whose first byte gives the option flags again.
 */
public class BIFFString
{
  private StringBuffer mChars = new StringBuffer();
  private int mLength;
  // bytes of runs and phonetic data still to be skipped after the characters
  private int mTrailing;
  private int mSize;
  private boolean mContinues;

  /** Reads a string whose count takes lenBits (8 or 16) bits. */
  public BIFFString(byte[] data, int pos, int lenBits)
  {
    int start = pos;
    if (lenBits == 8)
    {
      mLength = LE.readUInt8(data, pos);
      pos += 1;
    }
    else
    {
      mLength = LE.readUInt16(data, pos);
      pos += 2;
    }
    byte flags = data[pos];
    pos = readHeader(data, pos);
    mSize = readChars(data, pos, flags) - start;
  }

  /** Reads a string whose character count is known. */
  public BIFFString(int length, byte[] data, int pos)
  {
    int start = pos;
    mLength = length;
    byte flags = data[pos];
    pos = readHeader(data, pos);
    mSize = readChars(data, pos, flags) - start;
  }

  // reads the flags, run count and phonetic size; returns the position of the characters
  private int readHeader(byte[] data, int pos)
  {
    int flags = data[pos++];
    if ((flags & 0x8) != 0)
    {
      mTrailing += 4 * LE.readUInt16(data, pos);
      pos += 2;
    }
    if ((flags & 0x4) != 0)
    {
      mTrailing += LE.readInt32(data, pos);
      pos += 4;
    }
    return pos;
  }

  // reads characters from pos with those flags; returns the position after what was read
  private int readChars(byte[] data, int pos, byte flags)
  {
    boolean wide = (flags & 0x1) != 0;
    while (mChars.length() < mLength && pos + (wide ? 1 : 0) < data.length)
    {
      if (wide)
      {
        mChars.append((char)LE.readUInt16(data, pos));
        pos += 2;
      }
      else
      {
        mChars.append((char)(data[pos] & 0xFF));
        pos += 1;
      }
    }
    if (mChars.length() < mLength)
    {
      mContinues = true;
      return data.length;
    }
    int skip = Math.min(mTrailing, data.length - pos);
    mTrailing -= skip;
    pos += skip;
    mContinues = mTrailing > 0;
    return pos;
  }

  /** Returns whether the string goes on in the next CONTINUE record. */
  public boolean continues()
  {
    return mContinues;
  }

  /**
   * Reads the rest of the string from the data of the CONTINUE record, from
   * pos; size() then gives the bytes read there.
   */
  public void addCONTINUE(byte[] data, int pos)
  {
    int start = pos;
    if (mChars.length() < mLength)
    {
      byte flags = data[pos++];
      mSize = readChars(data, pos, flags) - start;
    }
    else
    {
      int skip = Math.min(mTrailing, data.length - pos);
      mTrailing -= skip;
      mContinues = mTrailing > 0;
      mSize = skip;
    }
  }

  /** Returns the bytes the string took in the last data read. */
  public int size()
  {
    return mSize;
  }

  public String toString()
  {
    return mChars.toString();
  }
}
