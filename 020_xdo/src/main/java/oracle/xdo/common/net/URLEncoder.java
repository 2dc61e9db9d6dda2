package oracle.xdo.common.net;

import java.io.UnsupportedEncodingException;

/**
 * Form encoding (application/x-www-form-urlencoded) of strings.
 */
public class URLEncoder
{
  private URLEncoder()
  {
  }

  /** The string form-encoded over its bytes in the character set enc. */
  public static String encode(String s, String enc)
  {
    try
    {
      return java.net.URLEncoder.encode(s, enc);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalArgumentException("Unsupported encoding: " + enc, e);
    }
  }
}
