package oracle.apps.fnd.security;

/**
 * The encryption helpers of the applications (see Security), with forms of the encrypted text
 * that can stand in a URL.
 */
public class AolSecurity extends Security
{
  public String decryptAolUser(String password, String encrypted)
  {
    return super.decryptAolUser(password, encrypted);
  }

  public String decrypt(String key, String encrypted, boolean legacy)
  {
    return super.decrypt(key, encrypted, legacy);
  }

  /**
   * The value encrypted with the key, in URL-safe characters.
   */
  public String URLEncrypt(String key, String value)
  {
    String e = AolSecurityPrivate.encrypt(key, 100, value);
    return e == null ? null : oracle.apps.fnd.util.URLEncoder.encode(e);
  }

  public String URLDecrypt(String key, String value)
  {
    if( value == null )
    {
      return null;
    }
    try
    {
      return decrypt(key, java.net.URLDecoder.decode(value, "UTF-8"));
    }
    catch( java.io.UnsupportedEncodingException e )
    {
      return null;
    }
  }
}
