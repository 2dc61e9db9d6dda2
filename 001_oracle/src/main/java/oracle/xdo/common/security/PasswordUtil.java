package oracle.xdo.common.security;

/**
 * Salted hashes of secrets.
 */
public class PasswordUtil
{
  private PasswordUtil()
  {
  }

  /** The SHA-1 of "$" + salt + "$" + text, in upper-case hex digits. */
  public static String hash(String salt, String text)
  {
    SHA1 s = new SHA1();
    s.init();
    s.updateString("$" + salt + "$");
    s.updateString(text);
    s.finish();
    return s.toHexString(true);
  }
}
