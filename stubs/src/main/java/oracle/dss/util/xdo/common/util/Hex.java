// Stand-in for the chart library's utilities, which are not served: hex dumps of bytes.
package oracle.dss.util.xdo.common.util;

public class Hex
{
  /** The bytes as lines of 16: offset, hex values, and the printable characters. */
  public static String dump(byte[] bytes)
  {
    if (bytes == null)
      return "null";
    StringBuilder sb = new StringBuilder();
    for (int off = 0; off < bytes.length; off += 16)
    {
      sb.append(String.format("%08x ", off));
      StringBuilder text = new StringBuilder();
      for (int i = off; i < off + 16; i++)
      {
        if (i < bytes.length)
        {
          int b = bytes[i] & 0xff;
          sb.append(String.format(" %02x", b));
          text.append(b >= 0x20 && b < 0x7f ? (char)b : '.');
        }
        else
          sb.append("   ");
      }
      sb.append("  ").append(text).append('\n');
    }
    return sb.toString();
  }
}
