/*
 * Wraps a flow-generator ListItem as a spreadsheet layout node that starts with zero rows and
 * draws nothing in either render pass. It is serialized as the CellInfo fields, then a short flag
 * (0 for a null item, 1 otherwise), then the item's own data. readData must read these back in the
 * same order.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.DataInput;
import java.io.DataOutput;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.ListItem;

/**
 * ListItem.
 * <p/>
 */
public class SSListItem extends CellInfo implements SSRenderable {
  private ListItem mListItem;
  
  public SSListItem() {
     super();
  }
  
  public SSListItem(ListItem lItem) {
    super();
    mListItem = lItem;
    setRowCount(0);
  } // SSListItem


  public int getDataType() {
    // Type code 4 marks this node kind; the list wrapper uses 3.
    return 4;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws java.io.IOException {
    super.readData(in, ldFac);
    // The flag written by writeData decides whether an item follows; with 0 the field stays null.
    if (in.readShort() != 0) {
      mListItem = new ListItem();
      mListItem.readData(in, ldFac);
    } else {
      mListItem = null;
    }
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws java.io.IOException {
    super.writeData(out, ldFac);
    if (mListItem == null) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mListItem.writeData(out, ldFac);
    }
  }

  public boolean render1(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    return false;
  }

  public boolean render2(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    return false;
  }
  
} // SSListItem
