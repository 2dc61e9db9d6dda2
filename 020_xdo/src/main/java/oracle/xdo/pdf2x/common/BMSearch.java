package oracle.xdo.pdf2x.common;

import java.io.IOException;

import oracle.xdo.common.io.RandomAccessFileOrMemory;

/**
 * Boyer-Moore (Sunday) search for a string in random access input.
 */
public class BMSearch
{
  private BMSearch()
  {
  }

  /**
   * Searches backwards for the last occurrence of the string that starts
   * at or before the current position; the input is left at its first byte.
   *
   * @return the position found, or -1 (the input is then unmoved)
   */
  public static long searchR(RandomAccessFileOrMemory in, String str) throws IOException
  {
    byte[] pat = str.getBytes("ISO-8859-1");
    int m = pat.length;
    long start = in.getFilePointer();
    // first occurrence of each byte in the pattern
    int[] first = new int[256];
    java.util.Arrays.fill(first, -1);
    for (int i = m - 1; i >= 0; i--)
      first[pat[i] & 0xff] = i;

    long len = in.length();
    long pos = Math.min(start, len - m);
    byte[] buf = new byte[m];
    while (pos >= 0)
    {
      in.seek(pos);
      in.read(buf);
      int j = 0;
      while (j < m && buf[j] == pat[j])
        j++;
      if (j == m)
      {
        in.seek(pos);
        return pos;
      }
      if (pos == 0)
        break;
      // the next window puts the byte before this one on its first
      // occurrence in the pattern, or starts wholly before it
      in.seek(pos - 1);
      int k = first[in.read() & 0xff];
      pos -= (k < 0) ? m + 1 : k + 1;
    }
    in.seek(start);
    return -1;
  }
}
