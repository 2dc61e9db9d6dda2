package oracle.xdo.excel.user.ximpl;

import oracle.xdo.excel.user.Cell;
import oracle.xdo.excel.user.Row;
import oracle.xdo.excel.xlsx.parts.SheetXml;

/**
 * This class is a wrapper over xlsx streaming library (oracle.xdo.excel.xlsx.* library).
 *
 * @see oracle.xdo.excel.user.ximpl.XCellImpl
 */
public class XRowImpl implements Row 
{
  /**
   * The row is looked up by number on every call rather than held, so each call reflects the
   * sheet's current state.
   */
  private SheetXml mSheet;
  private int mRowNo;
  
  /** Public constructor */
  public XRowImpl(SheetXml sheet, int rowNo)
  {
    mSheet = sheet;
    mRowNo = rowNo;
  }
  
  /**
   * Creates the cell at the given column of this row.
   *
   * @param columnNo column no
   * @return cell wrapper
   * @see oracle.xdo.excel.user.Row#createCell
   */
  public Cell createCell( int columnNo )
  {
    oracle.xdo.excel.xlsx.objects.Cell cell = mSheet.getCell(columnNo,mRowNo);
    // Each call builds a new wrapper, so two calls for the same column return distinct objects
    // over the same underlying cell.
    return new XCellImpl( cell );
  }

  /**
   * Returns the cell at the given column of this row.
   * 
   * @param columnNo column no
   * @return cell wrapper
   * @see oracle.xdo.excel.user.Row#getCell
   */
  public Cell getCell( int columnNo )
  {
    oracle.xdo.excel.xlsx.objects.Cell cell = mSheet.getCellEx(columnNo,mRowNo);
    if (cell == null)
      return null;
    return new XCellImpl( cell );
  }
  
  /** Removes the cell.
   *
   * @see oracle.xdo.excel.user.Row#deleteCell
   */
  public void deleteCell( int columnNo )
  {
    // If no row exists for this number, nothing is deleted and no error is raised.
    oracle.xdo.excel.xlsx.objects.Row row = mSheet.getRow(mRowNo);
    if (row != null)
    {
      row.deleteCell(columnNo);
    }
  }

  /**
   * Returns the row number of this row.
   * @return Row number of this row. 
   */
  public int getRowNo( )
  {
    return mRowNo;
  }

  /** Returns the first column no. */
  public int getFirstColumnNo( )
  {
     oracle.xdo.excel.xlsx.objects.Row row = mSheet.getRow(mRowNo);
     if (row!=null)
       return row.getFirstColumnNo();

     // 0 is also returned when no row exists, so this value alone does not tell an absent row
     // apart.
     return 0;
  }
  
  /**
   * Returns the last column no.
   *
   * @return last column no, 0 if the row does not exist
   */
  public int getLastColumnNo( )
  {
    oracle.xdo.excel.xlsx.objects.Row row= mSheet.getRow(mRowNo);
    if (row!=null)
      return row.getLastColumnNo();
    return 0;
    
  }
  
  /**
   * Sets the height of the row to the specified value in points.  One is a typographical point (pt) which is 1/72 of an inch.
   * @param height in points
   */
  public void setHeight( float height )
  {
    mSheet.setRowHeight(mRowNo,height);
  }
  
 /**
  * Returns the row height.
  * @return height in pt
  */
  public float getHeight()
  {
    return mSheet.getRowHeight(mRowNo);
  }

  /** Determines whether the row is hidden */
  public boolean isHidden()
  {
     oracle.xdo.excel.xlsx.objects.Row row= mSheet.getRow(mRowNo);
     if (row!=null)
       return row.isHidden();

     return false;
     
  }
  
  /** Hides/Unhides the row */
  public void setHide(boolean hidden)
  {
     // Without an existing row this does nothing, and isHidden keeps returning false.
     oracle.xdo.excel.xlsx.objects.Row row= mSheet.getRow(mRowNo);
     if (row!=null)
       row.setHide(hidden);
  }
  
}
