package oracle.xdo.excel.user.bimpl;

import oracle.xdo.excel.user.CellRef;
import oracle.xdo.template.rtf.util.Comparable;

/**
 * Implementation of the interface Comparable.
 *
 */
public class CellRefComparable implements Comparable
{
  public final static String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/user/bimpl/CellRefComparable.java,v 1.4 2007/08/08 21:46:00 rroe Exp $";

  public CellRefComparable()
  {
  }
  
  /**
   * Compare 2 CellRef objects, and 
   * return either -1 if a < b, 0 if a == b, or 1 if a > b
   *
   */
  public int compare(Object o1, Object o2)
  {
    CellRef r1 = (CellRef)o1;
    CellRef r2 = (CellRef)o2;
    int row1 = r1.getRowNo();
    int col1 = r1.getColNo();
    int row2 = r2.getRowNo();
    int col2 = r2.getColNo();

    // Column takes precedence over row, the reverse of CellRangeComparable. For example, row 9,
    // col 1 sorts before row 1, col 2.
    if ( col1 < col2 )
    {
      return -1;
    }
    else if ( col1 == col2 )
    {
      if ( row1 < row2 )
      {
        return -1;
      }
      else if ( row1 == row2 )
      {
        return 0;
      }
      else // row1 > row2
      {
        return 1;
      }
    }
    else // col1 > col2
    {
      return 1;
    }
  }
}
