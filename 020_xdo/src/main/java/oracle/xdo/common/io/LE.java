/*
 * Each reader builds a value from the bytes at pos, lowest byte first, masking every byte with
 * 0xFF so the sign of Java's signed bytes does not spill into higher bits. Writers store the low
 * byte first by shifting right. No bounds are checked, so pos must leave room for the value's
 * width.
 */
package oracle.xdo.common.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads and writes little-endian numbers and strings in byte arrays, as the
 * binary file formats (BIFF records and others) store them.
 */
public class LE
{
  private LE()
  {
  }

  public static int readUInt8(byte[] data, int pos)
  {
    return data[pos] & 0xFF;
  }

  public static int readUInt16(byte[] data, int pos)
  {
    return (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8);
  }

  public static int readInt32(byte[] data, int pos)
  {
    return (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8)
      | ((data[pos + 2] & 0xFF) << 16) | ((data[pos + 3] & 0xFF) << 24);
  }

  public static long readUInt32(byte[] data, int pos)
  {
    // Masking with 0xFFFFFFFFL keeps the top bit as value, not sign: bytes FF FF FF FF give
    // 4294967295 instead of -1.
    return readInt32(data, pos) & 0xFFFFFFFFL;
  }

  private static long readInt64(byte[] data, int pos)
  {
    // The low half is read unsigned so that its top bit does not fill the high 32 bits with ones
    // when the halves are combined.
    return (readUInt32(data, pos)) | ((long) readInt32(data, pos + 4) << 32);
  }

  public static double readIEEEDouble(byte[] data, int pos)
  {
    return Double.longBitsToDouble(readInt64(data, pos));
  }

  public static void writeUInt8(int value, byte[] data, int pos)
  {
    data[pos] = (byte) value;
  }

  public static void writeUInt16(int value, byte[] data, int pos)
  {
    data[pos] = (byte) value;
    data[pos + 1] = (byte) (value >>> 8);
  }

  public static void writeUInt16(int value, OutputStream out) throws IOException
  {
    out.write(value & 0xFF);
    out.write((value >>> 8) & 0xFF);
  }

  public static void writeInt32(int value, byte[] data, int pos)
  {
    data[pos] = (byte) value;
    data[pos + 1] = (byte) (value >>> 8);
    data[pos + 2] = (byte) (value >>> 16);
    data[pos + 3] = (byte) (value >>> 24);
  }

  public static void writeUInt32(long value, byte[] data, int pos)
  {
    // Only the low 32 bits of value are written.
    writeInt32((int) value, data, pos);
  }

  public static void writeIEEEDouble(double value, byte[] data, int pos)
  {
    long bits = Double.doubleToLongBits(value);
    // The low word goes first and the high word second, the order that readIEEEDouble expects.
    writeInt32((int) bits, data, pos);
    writeInt32((int) (bits >>> 32), data, pos + 4);
  }

  /**
   * The string in UTF-16LE; with terminate, followed by a two-byte zero.
   */
  public static byte[] StringToUTF16LE(String s, boolean terminate)
  {
    int len = s.length();
    // Each char takes two bytes. With terminate, the extra pair stays zero because the array is
    // new; "ab" terminated gives 6 bytes.
    byte[] b = new byte[(terminate ? len + 1 : len) * 2];
    for (int i = 0; i < len; i++)
    {
      char c = s.charAt(i);
      b[2 * i] = (byte) c;
      b[2 * i + 1] = (byte) (c >>> 8);
    }
    return b;
  }
}
