package oracle.xdo.common.pdf;

import java.io.ByteArrayOutputStream;

/**
 * The escaping of PDF literal strings: the bytes between "(" and ")".
 */
public class PDFString
{
  private PDFString()
  {
  }

  /**
   * Resolves the escapes of a literal string: \n \r \t \b \f \( \) \\,
   * octal \ddd, and a backslash before an end of line, which is dropped
   * with it. An end of line itself (CR, LF or CR LF) reads as LF.
   */
  public static byte[] unescape(byte[] data)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
    for (int i = 0; i < data.length; i++)
    {
      int c = data[i] & 0xff;
      if (c == '\r')
      {
        if (i + 1 < data.length && data[i + 1] == '\n')
          i++;
        out.write('\n');
        continue;
      }
      if (c != '\\' || i + 1 >= data.length)
      {
        out.write(c);
        continue;
      }
      int e = data[++i] & 0xff;
      switch (e)
      {
        case 'n': out.write('\n'); break;
        case 'r': out.write('\r'); break;
        case 't': out.write('\t'); break;
        case 'b': out.write('\b'); break;
        case 'f': out.write('\f'); break;
        case '\r':
          if (i + 1 < data.length && data[i + 1] == '\n')
            i++;
          break;
        case '\n':
          break;
        default:
          if (e >= '0' && e <= '7')
          {
            int v = e - '0';
            for (int k = 0; k < 2 && i + 1 < data.length
                 && data[i + 1] >= '0' && data[i + 1] <= '7'; k++)
              v = v * 8 + (data[++i] - '0');
            out.write(v & 0xff);
          }
          else
          {
            out.write(e); // \( \) \\ and any other
          }
      }
    }
    return out.toByteArray();
  }

  /**
   * Escapes bytes for a literal string: backslash and parentheses get a
   * backslash, CR and LF are written as \r and \n.
   */
  public static byte[] escape(byte[] data)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 16);
    for (byte b : data)
    {
      switch (b)
      {
        case '\\': case '(': case ')':
          out.write('\\');
          out.write(b);
          break;
        case '\r':
          out.write('\\');
          out.write('r');
          break;
        case '\n':
          out.write('\\');
          out.write('n');
          break;
        default:
          out.write(b);
      }
    }
    return out.toByteArray();
  }
}
