package oracle.xdo.excel.user.common;

import java.util.StringTokenizer;

/**
 * String helpers of the workbook classes.
 */
public class StringUtil
{
  /** Splits the string at each of the delimiter characters. */
  public static String[] split(String s, String delims)
  {
    StringTokenizer st = new StringTokenizer(s, delims);
    String[] tokens = new String[st.countTokens()];
    for (int i = 0; i < tokens.length; i++)
      tokens[i] = st.nextToken();
    return tokens;
  }
}
