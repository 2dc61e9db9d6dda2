/*
 * Holds one sheet row: its cells in a vector indexed by column number, plus height and hidden
 * state; the row number is not stored but asked of the owning sheet.
 */
package oracle.xdo.excel.user.bimpl;

import oracle.xdo.excel.common.AutoExpandVector;
import oracle.xdo.excel.user.Cell;
import oracle.xdo.excel.user.Row;

public class BRow implements Row {
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/user/bimpl/BRow.java,v 1.5 2008/01/12 00:05:19 devthree Exp $";

  private BSheet mSheet;
  private AutoExpandVector mCells = new AutoExpandVector();
  private float mRowHeight;
  private boolean mIsHidden = false;

  public BRow(BSheet sheet) {
    mSheet = sheet;
    // Height used until setHeight is called.
    mRowHeight = 12.75f; // default
  }

  public BSheet getSheet() {
    return mSheet;
  }

  public Cell getCell(int colNo) {
    // A column past the vector's end returns null, as does an empty slot.
    if ( colNo >= mCells.size() )
      return null;
    return (Cell)mCells.elementAt(colNo);
  }

  public Cell createCell(int colNo) {
    BCell cell = new BCell(this);
    // New cells start with XF index 15, and any cell already at that column is replaced.
    cell.setXFNo(15);
    mCells.setAt(colNo, cell);
    
    return (Cell)cell;
  }
  
  public void deleteCell(int colNo) {
    if ( colNo >= mCells.size() )
      return;
    // Only the slot is cleared; the vector does not get smaller here.
    mCells.setElementAt(null, colNo);
  }

  /**
   * Returns the index of the first non-null slot, e.g. slots [null, null, cell] give 2; -1 when
   * the vector is empty or holds only nulls.
   */
  public int getFirstColumnNo() {
    mCells.shrink();
    int size = mCells.size();

    if ( size == 0 )
      return -1;

    for ( int i = 0 ; i < size ; i++ ) {
      BCell cell = (BCell)mCells.elementAt(i);
      if ( cell != null ) {
        return i;
      }
    }

    return -1;
  }

  public int getLastColumnNo() {
    mCells.shrink();
    // Taken as the vector's size after shrink(), minus one; an empty row gives -1.
    return mCells.size() - 1;
  }

  public void setHeight(float height) {
    mRowHeight = height;
  }

  public float getHeight() {
    return mRowHeight;
  }

  public int getRowNo() {
    return mSheet.getRowNo(this);
  }

  public boolean isHidden() {
      return mIsHidden;
  }

  public void setHide( boolean hide ) {
      mIsHidden = hide;
  }
}
