/*
 * Holds a cell position as a 0-based column and row, with a $ flag for each, and parses it from
 * and prints it back to A1 text. Column letters work as a base-26 numeral that has no zero digit.
 */
package oracle.xdo.excel.user;

/**
 * A reference to one cell in A1 form ("B3", "$B$3"), with the 0-based column
 * and row and whether each is absolute.
 */
public class CellRef
{
  private Sheet mSheet;
  private int mColNo;
  private int mRowNo;
  private boolean mAbsCol;
  private boolean mAbsRow;

  public CellRef(Sheet sheet, int colNo, int rowNo)
  {
    mSheet = sheet;
    mColNo = colNo;
    mRowNo = rowNo;
  }

  public CellRef(String ref, Sheet sheet)
  {
    mSheet = sheet;
    int i = 0;
    if (ref.charAt(i) == '$')
    {
      mAbsCol = true;
      i++;
    }
    int col = 0;
    while (i < ref.length() && Character.isLetter(ref.charAt(i)))
    {
      // Letters are read as base-26 digits with A=1 to Z=26, so "AB" gives 1*26+2 = 28, stored as
      // column 27.
      col = col * 26 + (Character.toUpperCase(ref.charAt(i)) - 'A' + 1);
      i++;
    }
    mColNo = col - 1;
    if (i < ref.length() && ref.charAt(i) == '$')
    {
      mAbsRow = true;
      i++;
    }
    // The rest of the text must be the row digits; a missing or malformed number throws
    // NumberFormatException.
    mRowNo = Integer.parseInt(ref.substring(i)) - 1;
  }

  public Sheet getSheet()
  {
    return mSheet;
  }

  public int getColNo()
  {
    return mColNo;
  }

  public void setColNo(int colNo)
  {
    mColNo = colNo;
  }

  public int getRowNo()
  {
    return mRowNo;
  }

  public void setRowNo(int rowNo)
  {
    mRowNo = rowNo;
  }

  public boolean getAbsoluteCol()
  {
    return mAbsCol;
  }

  public boolean getAbsoluteRow()
  {
    return mAbsRow;
  }

  public void setAbsolute(boolean absCol, boolean absRow)
  {
    mAbsCol = absCol;
    mAbsRow = absRow;
  }

  /** Returns the column letters of a 0-based column number: 0 is "A", 26 is "AA". */
  public static String convertColNoToString(int colNo)
  {
    StringBuffer buf = new StringBuffer();
    // This undoes the parse: for column 27, n = 28 yields 'B', then n = 1 yields 'A', giving "AB".
    for (int n = colNo + 1; n > 0; n = (n - 1) / 26)
      buf.insert(0, (char)('A' + (n - 1) % 26));
    return buf.toString();
  }

  public String toString()
  {
    return (mAbsCol ? "$" : "") + convertColNoToString(mColNo) + (mAbsRow ? "$" : "") + (mRowNo + 1);
  }
}
