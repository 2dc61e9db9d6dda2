/*
 * Converts between raw bytes and Base64 text. encode packs each group of three input bytes into
 * four symbols from the base table and pads a short last group with '='. decode looks each symbol
 * up in the codes table and rebuilds the bytes from the 6-bit values. The String overloads encode
 * the text with UTF-8 by default and carry the encoded form as US-ASCII. The constructor is
 * private, so all use goes through the static methods.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/*-------------------------------------------------------------------------*
 *                                                                         *
 *                       oracle.apps.fnd.security.Base64                   *
 *                                                                         *
 *   Description :  Encode/decode using Base64                             *
 *                                                                         *
 *-------------------------------------------------------------------------*/
public class Base64 implements DatabaseClass
{
  public static final String RCS_ID = "$Header: Base64.java 120.2 2006/05/17 17:25:58 asmith noship $";
  private static final String _self = oracle.apps.fnd.security.Base64.class.getName();
  public static final boolean RCS_ID_RECORDED =
                    VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  /**
   * Index 64 of this table is '=', which encode picks when a group lacks its second or third byte.
   */
  private static byte[] base =
    new String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=").getBytes();
  /**
   * Maps each byte value to its 6-bit value; every other value, '=' included, gets -1, and decode
   * skips it.
   */
  private static byte[] codes = new byte[256];

  static
  {
    for (int i = 0; i < 256; i++)
    {
      if (i >= 'A' && i <= 'Z')
      {
        codes[i] = (byte) (i - 'A');
      }
      else if (i >= 'a' && i <= 'z')
      {
        codes[i] = (byte) (26 + i - 'a');
      }
      else if (i >= '0' && i <= '9')
      {
        codes[i] = (byte) (52 + i - '0');
      } else {
        codes[i] = -1;
      }
    }
    // The loop leaves '+' and '/' at -1, so they are set afterwards.
    codes['+'] = 62;
    codes['/'] = 63;
  }

  /**
   * Creates a new Base64 object.
   */
  private Base64()
  {
  }
  /**
   * Method encode.
   *
   * @param pText
   * @return String
   */
  public static final String encode(String pText) throws Exception
  {
    return encode(pText, "UTF-8");
  }
  /**
   * Method encode.
   *
   * @param pText
   * @param pEncoding
   * @return String
   */
  public static final String encode(String pText, String pEncoding) throws Exception
  {
    return new String(encode(pText.getBytes(pEncoding)), "US-ASCII");
  }
  /**
   * Method encode.
   *
   * @param pText
   * @return byte[]
   */
  public static final byte[] encode(byte[] pText)
  {
    // Rounds up to whole groups of four, e.g. 1 to 3 input bytes give 4 output bytes and 4 bytes
    // give 8.
    byte[] ret = new byte[((pText.length + 2) / 3) * 4];

    int pos = 0;
    int idx = 0;

    while (pos < pText.length)
    {
      boolean b1 = false;
      boolean b2 = false;
      // Masking with 0xff stops negative bytes from sign-extending into the 24-bit group held in
      // n.
      int n = (0x000000ff & pText[pos]) << 8;

      if (pos + 1 < pText.length)
      {
        n = n | (0x000000ff & pText[pos + 1]);
        b1 = true;
      }

      n = n << 8;

      if (pos + 2 < pText.length)
      {
        n = n | (0x000000ff & pText[pos + 2]);
        b2 = true;
      }

      // Worked example for "Ma": n = 0x4D6100 with b2 false gives '=', then the 6-bit groups 4, 22
      // and 19 give 'E', 'W' and 'T', so the output is "TWE=".
      ret[idx + 3] = base[b2 ? (n & 0x0000003f) : 64];
      n = n >> 6;
      ret[idx + 2] = base[b1 ? (n & 0x0000003f) : 64];
      n = n >> 6;
      ret[idx + 1] = base[(n & 0x0000003f)];
      n = n >> 6;
      ret[idx + 0] = base[(n & 0x0000003f)];

      pos += 3;
      idx += 4;
    }

    return ret;
  }
  /**
   * Method decode.
   *
   * @param pText
   * @return String
   */
  public static final String decode(String pText) throws Exception
  {
    return decode(pText, "UTF-8");
  }
  /**
   * Method decode.
   *
   * @param pText
   * @param pEncoding
   * @return String
   */
  public static final String decode(String pText, String pEncoding) throws Exception
  {
    return new String(decode(pText.getBytes("US-ASCII")), pEncoding);
  }
  /**
   * Method decode.
   *
   * @param pText
   * @return byte[]
   */
  public static final byte[] decode(byte[] pText)
  {
    // get a byte size of output byte array
    int size = ((pText.length + 3) / 4) * 3;

    // check padding characters if any
    if (pText.length > 0)
    {
      int end = pText.length;
      // Counts the trailing '=' pad symbols.
      while (end > 0 && pText[--end] == (byte) '=')
      {
        size--;
      }
    }

    int pos = 0;
    int len = 0;
    int n = 0;

    for (int idx = 0; idx < pText.length; idx++)
    {
      // The 0xff mask turns negative bytes into table indexes 0 to 255.
      byte b = codes[pText[idx] & 0xff];
      if (b >= 0)
      {
        if (n != 0)
          n = n << 6;
        len += 6;
        n = n | b;

        // Once eight bits are waiting, the top eight are emitted. For "TWE=", 19 and 22 give 'M',
        // adding 4 gives 'a', and '=' is skipped.
        if (len >= 8)
        {
          len -= 8;
          // Decoded bytes overwrite the caller's array in place. pos stays behind idx because each
          // output byte needs more than one symbol.
          pText[pos++] = (byte) ((n >> len) & 0xff);
        }
      }
    }

    // Only the bytes actually produced are copied out.
    byte[] ret = new byte[pos];
    System.arraycopy(pText, 0, ret, 0, pos);
    return ret;
  }
}
