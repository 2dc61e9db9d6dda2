/*
 * Marks either a sheet name or a sheet break in the spreadsheet layout tree. In the first render
 * pass it does one of two things: it hands its name to the generator for the next sheet, or it
 * asks the generator to start a new sheet at this node. The setters mark the backing leaf node
 * dirty only when the value really changes. The name, code and sheet mode are serialized after the
 * CellInfo fields in that fixed order.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.DataInput;
import java.io.DataOutput;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.excel.xlsx.XLSXWriter;

/**
 * SSNewPage.
 * <p/>
 */
public class SSNewPage extends CellInfo implements SSRenderable {
  public static final int CODE_SHEETNAME = 0;
  public static final int CODE_NEWSHEET = 1;

  private String mSheetName; 
  private int mCode;
  /**
   * Defaults to 0. Only the value 2 changes rendering, where it sets the last argument of
   * renderNewSheet to true.
   */
  private short mSheetMode = 0;

  public SSNewPage() {
     super();
  }
  
  public SSNewPage(String sheetName, int code) {
    super();
    mSheetName = sheetName;
    mCode = code;
  } // SSNewPage

  public boolean render1(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    // Any code other than CODE_SHEETNAME is handled as a new sheet, and the row is passed negated.
    if (mCode == CODE_SHEETNAME) {
      gen.setNextSheetName(mSheetName);
    } else { // CODE_NEWSHEET
      // negative row value indicates that it should start the new sheet.
      gen.renderNewSheet(getNode(), mSheetName, -getRow(), mSheetMode == 2);
    }
    return false;
  }

  public boolean render2(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    return false;
  }

  public int getDataType() {
    return 5;
  }
  
  /**
   * A break takes no rows of its own, so the next sibling starts on this node's own row.
   */
  public int calcNextSiblingRow() {
    return getRow();
  }

  public short getSheetMode() {
    return mSheetMode;
  }

  public String getSheetName() {
    return mSheetName;
  }
  
  public void setSheetMode(short smode) {
    if (mSheetMode != smode) {
      mSheetMode = smode;
      mLNode.setDirty();
    }
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws java.io.IOException {
    super.readData(in, ldFac);
    mSheetName = LeafNode.readVarString(in, ldFac);
    mCode = in.readInt();
    mSheetMode = in.readShort();
  } 
  //End of readData

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws java.io.IOException {
    super.writeData(out, ldFac);
    LeafNode.writeVarString(mSheetName, out, ldFac);
    out.writeInt(mCode);
    out.writeShort(mSheetMode);
  }

  /**
   * A null name is ignored and the current name is kept.
   */
  public void setSheetName(String sname) {
    if (sname != null && !sname.equals(mSheetName)) {
      mSheetName = sname;
      mLNode.setDirty();
    }
  }
} // SSNewPage
