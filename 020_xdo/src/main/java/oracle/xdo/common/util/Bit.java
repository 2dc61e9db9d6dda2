package oracle.xdo.common.util;

/**
 * Bit fields in int and long values. Bits are numbered from 0, the lowest;
 * a range runs from its first to its last bit, both included.
 */
public class Bit
{
  private Bit()
  {
  }

  /** 1 when the bit is set, else 0. */
  public static int getBit(int value, int bit)
  {
    return (value >>> bit) & 1;
  }

  public static int setBit(int value, int bit, boolean on)
  {
    return on ? value | (1 << bit) : value & ~(1 << bit);
  }

  public static long setBit(long value, int bit, boolean on)
  {
    return on ? value | (1L << bit) : value & ~(1L << bit);
  }

  /** Puts field into the bits from first to last of value. */
  public static int setBits(int value, int first, int last, int field)
  {
    return (int) setBits((long) value, first, last, field);
  }

  public static long setBits(long value, int first, int last, int field)
  {
    long mask = ((1L << (last - first + 1)) - 1) << first;
    return (value & ~mask) | (((long) field << first) & mask);
  }
}
