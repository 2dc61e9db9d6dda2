package oracle.xdo.common.util;

/**
 * Hexadecimal text of numbers and bytes.
 */
public class Hex
{
  private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

  private Hex()
  {
  }

  /** The value in upper-case hex digits, with leading zeros up to digits. */
  public static String hex(int value, int digits)
  {
    String s = Integer.toHexString(value).toUpperCase();
    StringBuilder sb = new StringBuilder();
    for (int i = s.length(); i < digits; i++)
      sb.append('0');
    return sb.append(s).toString();
  }

  /** The bytes as hex digits, two for each byte. */
  public static String dump(byte[] data)
  {
    if (data == null)
      return "null";
    StringBuilder sb = new StringBuilder(data.length * 2);
    for (byte b : data)
      sb.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
    return sb.toString();
  }

  /**
   * The bytes that the hex digits stand for. White space is skipped; an odd
   * last digit counts as if a 0 followed it.
   */
  public static byte[] parse(String s)
  {
    StringBuilder digits = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (!Character.isWhitespace(c))
        digits.append(c);
    }
    if (digits.length() % 2 != 0)
      digits.append('0');
    byte[] b = new byte[digits.length() / 2];
    for (int i = 0; i < b.length; i++)
      b[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
    return b;
  }
}
