package oracle.xdo.common.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest of strings (their UTF-8 bytes): init, update, finish, then
 * read the digest.
 */
public class SHA1
{
  private static final Charset UTF8 = Charset.forName("UTF-8");

  private MessageDigest mDigest;
  private byte[] mResult;

  public void init()
  {
    try
    {
      mDigest = MessageDigest.getInstance("SHA-1");
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
    mResult = null;
  }

  public void updateString(String s)
  {
    mDigest.update(s.getBytes(UTF8));
  }

  public void finish()
  {
    mResult = mDigest.digest();
  }

  /** The digest as 40 hex digits, upper case when upperCase is true. */
  public String toHexString(boolean upperCase)
  {
    StringBuilder sb = new StringBuilder(40);
    for (byte b : mResult)
      sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xFF));
    return sb.toString();
  }
}
