package oracle.xdo.pdf2x.common.fonts;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for PDF font names.
 */
public class FontUtil
{
  private FontUtil()
  {
  }

  /**
   * The name with its #xx escapes (PDF 1.2 names) turned into the bytes they stand for, read as
   * UTF-8; "/Arial#20Bold" gives "/Arial Bold".
   */
  public static String decodeFontName(String name)
  {
    if (name.indexOf('#') < 0)
      return name;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
    for (int i = 0; i < bytes.length; i++)
    {
      int hi = (bytes[i] == '#' && i + 2 < bytes.length) ? Character.digit(bytes[i + 1], 16) : -1;
      int lo = (hi >= 0) ? Character.digit(bytes[i + 2], 16) : -1;
      if (lo >= 0)
      {
        out.write(hi * 16 + lo);
        i += 2;
      }
      else
        out.write(bytes[i]);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
