/*
 * Represents a row in the spreadsheet layout tree that starts one row tall and adds no fields of
 * its own to the serialized data. In the first render pass it may set an explicit row height in
 * the workbook writer, and the next sibling is placed after all of this row's rows.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.DataInput;
import java.io.DataOutput;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.RowAttribute;

/**
 * SSRow.
 * <p/>
 */
public class SSRow extends CellInfo implements SSRenderable {
  public SSRow() {
     super();
  }
  
  public SSRow(RowAttribute ra) {
    super();
    setRowCount(1);
  } // SSRow

  /**
   * For example, a row at 3 with a row count of 2 puts the next sibling at row 5.
   */
  public int calcNextSiblingRow() {
    return getRow() + getRowCount();
  }
  
  public int getDataType() {
    return 6;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws java.io.IOException {
    super.readData(in, ldFac);
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws java.io.IOException {
    super.writeData(out, ldFac);
  }

  public boolean render1(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    // A row count of zero or less returns true at once, and no height is set.
    if (getRowCount() <= 0) {
      // empty RowCount. No more process required
      return true;
    }

    // Heights of 4 or less are always written. A taller height is written only for a single,
    // unspanned row that is taller than the default while the generator avoids merged cells;
    // otherwise the default height is left in place.
    if (getHeight() <= 4) {
      writer.setRowHeight(getRow() + gen.getFirstRow(), getHeight());
    } else if (getRowCount() == 1 && getRowSpan() == 1 && getHeight() > gen.getDefaultRowHeight() && gen.isAvoidMerged()) {
      writer.setRowHeight(getRow() + gen.getFirstRow(), getHeight());
    }

    return false;
  } // render1

  public boolean render2(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    return false;
  } // render2
  
} // SSRow
