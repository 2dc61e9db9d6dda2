package oracle.cabo.share.url;

import java.io.UnsupportedEncodingException;

/**
 * Helpers that build and encode URLs.
 */
public final class EncoderUtils
{
  /**
   * Encodes a query parameter value in UTF-8.
   */
  public static String encodeUIXQueryParameter(String value)
  {
    if (value == null)
      return null;
    try
    {
      return java.net.URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Encodes the characters of a URL that may not stand in one (spaces and
   * characters outside ASCII), in the given encoding; the URL's own
   * delimiters stay.  With isQueryValue, delimiters are encoded too.
   */
  public static String encodeURL(String url, String encoding,
                                 boolean isQueryValue)
    throws UnsupportedEncodingException
  {
    if (url == null)
      return null;
    if (encoding == null)
      encoding = "UTF-8";
    if (isQueryValue)
      return java.net.URLEncoder.encode(url, encoding);

    StringBuilder out = null;
    int length = url.length();
    for (int i = 0; i < length; i++)
    {
      char c = url.charAt(i);
      if ((c > 0x20) && (c < 0x7f) && (c != '"') && (c != '<') && (c != '>'))
      {
        if (out != null)
          out.append(c);
        continue;
      }

      if (out == null)
      {
        out = new StringBuilder(length + 16);
        out.append(url, 0, i);
      }

      int n = (Character.isHighSurrogate(c) && (i + 1 < length) &&
               Character.isLowSurrogate(url.charAt(i + 1))) ? 2 : 1;
      byte[] bytes = url.substring(i, i + n).getBytes(encoding);
      i += n - 1;
      for (int j = 0; j < bytes.length; j++)
      {
        out.append('%');
        out.append(Character.toUpperCase(Character.forDigit((bytes[j] >> 4) & 0xf, 16)));
        out.append(Character.toUpperCase(Character.forDigit(bytes[j] & 0xf, 16)));
      }
    }
    return (out == null) ? url : out.toString();
  }

  /**
   * Appends name/value pairs to a URL in the buffer, as query arguments.
   * Pairs with a null value are left out; values are taken as encoded.
   */
  public static void appendURLArguments(StringBuffer buffer, String baseURL,
                                        String[] keysAndValues)
  {
    buffer.append(baseURL);
    boolean hasQuery = baseURL.indexOf('?') >= 0;
    for (int i = 0; i + 1 < keysAndValues.length; i += 2)
    {
      String value = keysAndValues[i + 1];
      if (value == null)
        continue;
      buffer.append(hasQuery ? '&' : '?');
      hasQuery = true;
      buffer.append(keysAndValues[i]).append('=').append(value);
    }
  }

  /**
   * Same, returning the new URL.
   */
  public static String appendURLArguments(String baseURL,
                                          String[] keysAndValues)
  {
    StringBuffer buffer = new StringBuffer(baseURL.length() + 32);
    appendURLArguments(buffer, baseURL, keysAndValues);
    return buffer.toString();
  }

  private EncoderUtils()
  {
  }
}
