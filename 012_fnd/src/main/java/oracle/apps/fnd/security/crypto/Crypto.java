package oracle.apps.fnd.security.crypto;

import java.io.UnsupportedEncodingException;

/**
 * The choice of a cryptography: the cipher algorithm (a name of javax.crypto: "AES", "DES",
 * "DESede", "Blowfish", or the stream cipher "ARCFOUR"), the chaining mode of a block cipher
 * ("CBC", "ECB" or "NONE") and its padding; and the formats that text is turned into bytes with.
 */
public class Crypto
{
  public static final int FMT_UTF8 = 1;

  private String mAlgorithm;
  private String mMode;
  private Pad mPad;

  public Crypto(String algorithm, String mode, Pad pad)
  {
    mAlgorithm = algorithm;
    mMode = mode;
    mPad = pad;
  }

  public String getAlgorithm()
  {
    return mAlgorithm;
  }

  public String getMode()
  {
    return mMode;
  }

  public Pad getPad()
  {
    return mPad;
  }

  /** The bytes of the text in that format. */
  public static byte[] decode(int format, String s)
  {
    if (format != FMT_UTF8)
      throw new IllegalArgumentException("Unknown format " + format);
    try
    {
      return s.getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
