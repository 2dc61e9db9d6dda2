package oracle.apps.fnd.util;

import java.io.UnsupportedEncodingException;

/**
 * Encodes text for URLs (application/x-www-form-urlencoded), in UTF-8 unless a character set is
 * given.
 */
public class URLEncoder
{
  public static String encode(String pString)
  {
    return encode(pString, "UTF-8");
  }

  public static String encode(String pString, String pEncoding)
  {
    if( pString == null )
    {
      return null;
    }
    try
    {
      return java.net.URLEncoder.encode(pString, pEncoding == null ? "UTF-8" : pEncoding);
    }
    catch( UnsupportedEncodingException e )
    {
      throw new IllegalArgumentException(e.toString());
    }
  }
}
