package oracle.xdo.servlet.cache;

import java.io.File;
import java.util.Arrays;

/*
 * Builds hashed cache directory paths from a domain name and a key.
 */
public class HashedCacheManager {
  // the goal is to have a 5 levels hashed cache system (with max 10k sub
  // folders per level). This will make the max number of files in a sub
  // folder stay below 10k, which is compatible with most operating systems.

  private static final int HASHSIZE_4 = 9973;
  /**
   * Both sizes stay below 10^8 and 10^4, so hash values fit in 8 and 4 digits.
   */
  private static final int HASHSIZE_8 = 99999989;

  public static String getCachePath(String domainName, String key, String root) {
    StringBuffer sb = new StringBuffer(30);

    String s = Integer.toString(getHashValue(domainName, HASHSIZE_8));
    // pad appends on the right: 42 becomes "42000000", split into "4200" and "0000".
    String padded = pad(s, 8, '0');
    sb.append(padded.substring(0, 4) + File.separator + padded.substring(4, 8) +
              File.separator);

    s = Integer.toString(getHashValue(key, HASHSIZE_8));
    padded = pad(s, 8, '0');
    sb.append(padded.substring(0, 4) + File.separator + padded.substring(4, 8) +
              File.separator);

    s = Integer.toString(getHashValue(domainName + key, HASHSIZE_4));
    padded = pad(s, 4, '0');
    sb.append(padded.substring(0, 4));

    // The result has five levels, such as dddd/dddd/kkkk/kkkk/hhhh, 24 characters before the root.
    String path = sb.toString();
    if (root != null) {
      if (root.endsWith(File.separator)) {
        path = root + path;
      } else {
        path = root + File.separator + path;
      }
    }
    return path;
  }

  private static int getHashValue(String s, int hashSize) {
    if (s != null) {
      // Lowercasing makes names case-insensitive; the mask clears the sign bit so the modulo is
      // never negative. Null hashes to 0.
      return (s.toLowerCase().hashCode() & 0x7fffffff) % hashSize;
    }
    return 0;
  }

  private static String pad(String s, int n, char c) {
    if (s == null) {
      char[] ch = new char[n];
      Arrays.fill(ch, c);
      return new String(ch);
    } else {
      if (s.length() < n) {
        char[] ch = new char[n - s.length()];
        Arrays.fill(ch, c);
        s = s + new String(ch);
      }
      return s;
    }
  }
}
