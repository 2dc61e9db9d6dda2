package oracle.apps.fnd.security;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Message authentication codes (HMAC-SHA1) under a key set with setKey. getHMAC gives the code
 * of a text in upper-case hex (format 1) or URL-safe base64 (format 2).
 */
public class HMAC
{
  private int mAlgorithm;
  private byte[] mKey;

  public HMAC(int pAlgorithm)
  {
    mAlgorithm = pAlgorithm;
  }

  public synchronized void setKey(byte[] pKey)
  {
    mKey = pKey == null ? null : pKey.clone();
  }

  /**
   * The code of the text, or null when no key is set.
   */
  public synchronized String getHMAC(String pData, int pFormat)
  {
    if( mKey == null || mKey.length == 0 || pData == null )
    {
      return null;
    }
    try
    {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(mKey, "HmacSHA1"));
      byte[] h = mac.doFinal(pData.getBytes("UTF-8"));
      if( pFormat == 2 )
      {
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(h);
      }
      StringBuffer sb = new StringBuffer();
      for( int i = 0; i < h.length; i++ )
      {
        sb.append(Character.toUpperCase(Character.forDigit((h[i] >> 4) & 15, 16)))
          .append(Character.toUpperCase(Character.forDigit(h[i] & 15, 16)));
      }
      return sb.toString();
    }
    catch( Exception e )
    {
      return null;
    }
  }
}
