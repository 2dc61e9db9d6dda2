/*
 * Tags a part of the spreadsheet layout tree as body, header or footer, optionally combined with
 * first or last bits. isSheetMode decides from those bits whether the region applies under a given
 * sheet mode. The region type is serialized as an int after the CellInfo fields, and the region
 * draws nothing in either render pass.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.DataInput;
import java.io.DataOutput;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.excel.xlsx.XLSXWriter;

/**
 * Region.
 * <p/>
 */
public class SSRegion extends CellInfo implements SSRenderable {
  /**
   * These values are bit flags combined with OR. For example, REGION_HEADER | REGION_FIRST is 5
   * and REGION_FOOTER | REGION_LAST is 10.
   */
  public static final int REGION_BODY   = 0x00;
  public static final int REGION_HEADER = 0x01;
  public static final int REGION_FOOTER = 0x02;
  public static final int REGION_FIRST  = 0x04;
  public static final int REGION_LAST   = 0x08;
  private int mRegionType = REGION_BODY;
  
  public SSRegion() {
     super();
  }

  public SSRegion(int region) {
    super();
    mRegionType = region;
    setRowCount(0);
  } // SSRegion

  public int getRegionType() {
    return mRegionType;
  }
  
  public boolean isSheetMode(short sheetMode) {
    if ((mRegionType & REGION_BODY) != 0) {
      return true;
    }
    // Mode 1 accepts regions carrying the first bit, and mode 2 accepts those carrying the last
    // bit.
    if (sheetMode == 1) {
      return (mRegionType & REGION_FIRST) != 0;
    } else if (sheetMode == 2) {
      return (mRegionType & REGION_LAST) != 0;
    } else if (sheetMode == 3) {
      // Mode 3 accepts exactly two values: header with first (5), or footer with last (10).
      return mRegionType == (REGION_HEADER | REGION_FIRST) ||
        mRegionType == (REGION_FOOTER | REGION_LAST);
    } else {
      // Every other mode accepts only regions without first or last bits. For example, a plain
      // header (1) passes and header with first (5) does not.
      return (mRegionType & (REGION_FIRST | REGION_LAST)) == 0; 
    }
  }

  public int getDataType() {
    return 11;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws java.io.IOException {
    super.readData(in, ldFac);
    mRegionType = in.readInt();
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws java.io.IOException {
    super.writeData(out, ldFac);
    out.writeInt(mRegionType);
  }

  public boolean render1(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    return false;
  }

  public boolean render2(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    return false;
  }
  
} // SSRegion
