/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool.base;

/** Text helpers of the tests. */
public class TextUtility
{
  /**
   * Compares dotted versions number by number ("6.0.8.9" &lt; "6.0.8.20"): below, equal or above 0;
   * no version (null) counts as 0, below any release.
   */
  public static int compareVersions(String a, String b)
  {
    String[] x = (a == null ? "" : a).trim().split("\\.");
    String[] y = (b == null ? "" : b).trim().split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++)
    {
      long p = i < x.length ? number(x[i]) : 0;
      long q = i < y.length ? number(y[i]) : 0;
      if (p != q)
        return p < q ? -1 : 1;
    }
    return 0;
  }

  private static long number(String s)
  {
    StringBuffer d = new StringBuffer();
    for (char c : s.toCharArray())
      if (Character.isDigit(c))
        d.append(c);
      else
        break;
    return d.length() == 0 ? 0 : Long.parseLong(d.toString());
  }
}
