/*
 * Wraps a flow-generator TableAttribute as a spreadsheet layout node that starts with zero rows
 * and draws nothing in either render pass. It gives the horizontal position of a column by adding
 * up the table's column widths from its own x. The attribute is serialized after the CellInfo
 * fields, behind a short flag that is 0 when the attribute is null and 1 otherwise.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Vector;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.TableAttribute;

/**
 * Table.
 * <p/>
 */
public class SSTable extends CellInfo implements SSRenderable {
  private TableAttribute mTableAttr;
  
  public SSTable() {
     super();
  }
  
  /**
   * Construct SSTable with a source attribute object.
   */
  public SSTable(TableAttribute ta) {
    super();
    mTableAttr = ta;
    setRowCount(0);
  } // SSTable

  public int getDataType() {
    return 7;
  }

  public TableAttribute getAttribute() {
    return mTableAttr;
  }

  /**
   * Sums the widths of the columns before columnIdx, starting from the table's x. With x = 10,
   * widths [30, 40, 50] and columnIdx 2, the result is 10 + 30 + 40 = 80. Index 0 returns x
   * itself. The attribute must be set and columnIdx must not exceed the number of widths.
   */
  public float getCellX(int columnIdx) {
    Vector colWidths = mTableAttr.getColumnWidths(); 
    float sum = getX();
    for (int i = 0; i < columnIdx; i++) {
      sum += ((Float)colWidths.elementAt(i)).floatValue();
    }
    return sum;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws java.io.IOException {
    super.readData(in, ldFac);
    // A zero flag means no attribute was written, so the field is restored as null.
    if (in.readShort() != 0) {
      mTableAttr = new TableAttribute();
      mTableAttr.readData(in, ldFac);
    } else {
      mTableAttr = null;
    }
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws java.io.IOException {
    super.writeData(out, ldFac);
    if (mTableAttr == null) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mTableAttr.writeData(out, ldFac);
    }
  }

  public boolean render1(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    // no need to render
    return false;
  }

  public boolean render2(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    // no need to render    
    return false;
  }
  
} // SSTable
