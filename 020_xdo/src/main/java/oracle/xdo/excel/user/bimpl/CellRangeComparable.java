/*
 * Orders CellRange objects by their top-left cell, row first and then column, for callers that
 * sort through this Comparable interface.
 */
package oracle.xdo.excel.user.bimpl;

import oracle.xdo.excel.user.CellRange;
import oracle.xdo.template.rtf.util.Comparable;

public class CellRangeComparable implements Comparable
{
  public CellRangeComparable()
  {
  }
  
  public int compare(Object o1, Object o2)
  {
    CellRange r1 = (CellRange)o1;
    CellRange r2 = (CellRange)o2;
    int row1 = r1.getFirstRowNo();
    int col1 = r1.getFirstColNo();
    int row2 = r2.getFirstRowNo();
    int col2 = r2.getFirstColNo();
    // Row decides first. For example, a range starting at row 2, column 9 sorts before one
    // starting at row 3, column 0.
    if ( row1 < row2 )
    {
      return -1;
    }
    else if ( row1 == row2 )
    {
      if ( col1 < col2 )
      {
        return -1;
      }
      else if ( col1 == col2 )
      {
        return 0;
      }
      else // col1 > col2
      {
        return 1;
      }
    }
    else // row1 > row2
    {
      return 1;
    }
  }
}
