package oracle.xdo.excel.biff;

import oracle.xdo.common.io.LE;

/**
 * Encodes strings for BIFF8 records: an option flags byte (0: one byte a
 * character, 1: two bytes, little endian) and the characters. A string that
 * doesn't fit the room left in a record is cut; the rest is handed on for
 * the next CONTINUE record.
 */
public class BIFFStringEncoder
{
  private String mRest;

  /** Encodes the whole string. */
  public static byte[] encode(String s)
  {
    return encode(s, s.length(), isCompressible(s));
  }

  private static boolean isCompressible(String s)
  {
    for (int i = 0; i < s.length(); i++)
      if (s.charAt(i) > 0xFF)
        return false;
    return true;
  }

  private static byte[] encode(String s, int numChars, boolean compressed)
  {
    byte[] b = new byte[1 + (compressed ? numChars : 2 * numChars)];
    b[0] = (byte)(compressed ? 0 : 1);
    for (int i = 0; i < numChars; i++)
    {
      if (compressed)
        b[1 + i] = (byte)s.charAt(i);
      else
        LE.writeUInt16(s.charAt(i), b, 1 + 2 * i);
    }
    return b;
  }

  /**
   * Encodes as much of the string as fits in left bytes, or returns null
   * when not even its first character fits (an empty string needs only its
   * flags byte).
   */
  public byte[] encode(String s, int left)
  {
    boolean compressed = isCompressible(s);
    int charSize = compressed ? 1 : 2;
    int fit = (left - 1) / charSize;
    if (left < 1 || (fit < 1 && s.length() > 0))
    {
      mRest = null;
      return null;
    }
    int n = Math.min(fit, s.length());
    mRest = n < s.length() ? s.substring(n) : null;
    return encode(s, n, compressed);
  }

  /** Returns whether the last string encoded was cut. */
  public boolean hasMoreString()
  {
    return mRest != null;
  }

  /** Returns the rest of the last string encoded. */
  public String nextString()
  {
    return mRest;
  }
}
