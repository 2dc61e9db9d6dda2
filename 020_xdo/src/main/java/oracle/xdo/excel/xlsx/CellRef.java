package oracle.xdo.excel.xlsx;

/**
 * Converts between A1 cell references and 0-based column and row numbers.
 */
public class CellRef
{
  /** Returns the 0-based column of a reference such as "B3" or "$B$3". */
  public static int colNo(String ref)
  {
    int col = 0;
    for (int i = 0; i < ref.length(); i++)
    {
      char c = ref.charAt(i);
      if (Character.isLetter(c))
        col = col * 26 + (Character.toUpperCase(c) - 'A' + 1);
      else if (c != '$')
        break;
    }
    return col - 1;
  }

  /** Returns the 0-based row of a reference such as "B3" or "$B$3". */
  public static int rowNo(String ref)
  {
    int i = 0;
    while (i < ref.length() && !Character.isDigit(ref.charAt(i)))
      i++;
    return Integer.parseInt(ref.substring(i)) - 1;
  }

  /** Returns the letters of a 0-based column: 0 is "A", 26 is "AA". */
  public static String convertColNoToString(int colNo)
  {
    StringBuffer buf = new StringBuffer();
    for (int n = colNo + 1; n > 0; n = (n - 1) / 26)
      buf.insert(0, (char)('A' + (n - 1) % 26));
    return buf.toString();
  }

  public static String toString(int colNo, int rowNo)
  {
    return convertColNoToString(colNo) + (rowNo + 1);
  }
}
