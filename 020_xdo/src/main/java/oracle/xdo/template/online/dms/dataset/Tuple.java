/*
 * Pairs a row header with a column header as a hash key. Either part may be null, and two tuples
 * are equal when both parts match.
 */
package oracle.xdo.template.online.dms.dataset;

/**
 * A row header and column header pair, used as a key when pivoting.
 */
public class Tuple
{
  private final String mRow;
  private final String mColumn;

  public Tuple(String row, String column)
  {
    mRow = row;
    mColumn = column;
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof Tuple))
    {
      return false;
    }
    Tuple t = (Tuple)o;
    return (mRow == null ? t.mRow == null : mRow.equals(t.mRow)) &&
           (mColumn == null ? t.mColumn == null : mColumn.equals(t.mColumn));
  }

  @Override
  public int hashCode()
  {
    // Combines the parts as row hash times 31 plus column hash, with null counting as 0.
    return (mRow == null ? 0 : mRow.hashCode()) * 31 + (mColumn == null ? 0 : mColumn.hashCode());
  }
}
