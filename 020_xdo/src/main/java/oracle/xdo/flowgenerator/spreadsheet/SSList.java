/*
 * Wraps a flow-generator List as a spreadsheet layout node that starts with zero rows and draws
 * nothing in either render pass. Its real work is serialization: the CellInfo fields go first,
 * then a short flag (0 when the list is null, 1 otherwise), then the list's own data. readData
 * must consume these in the same order.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.DataInput;
import java.io.DataOutput;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.List;

/**
 * List.
 * <p/>
 */
public class SSList extends CellInfo implements SSRenderable {
  private List mList;
  
  public SSList() {
     super();
  }
  
  public SSList(List list) {
    super();
    mList = list;
    setRowCount(0);
  } // SSList


  public int getDataType() {
    // Type code 3 marks this node kind; the sibling node classes use 4, 5, 6, 7, 9 and 11.
    return 3;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws java.io.IOException {
    super.readData(in, ldFac);
    // A zero flag means no list was written, so the field is restored as null.
    if (in.readShort() != 0) {
      mList = new List();
      mList.readData(in, ldFac);
    } else {
      mList = null;
    }
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws java.io.IOException {
    super.writeData(out, ldFac);
    if (mList == null) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mList.writeData(out, ldFac);
    }
  }

  public boolean render1(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    return false;
  }

  public boolean render2(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    return false;
  }
  
} // SSList
