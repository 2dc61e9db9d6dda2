/*
 * Models one defined name of a BIFF workbook, either read from a record or built by callers, and
 * writes it back as a record with id 0x0018. parse splits the record into flags, shortcut and
 * name, and turns a one-reference formula into a CellRange through parseFormula. Records it cannot
 * model are kept byte for byte in mNAMERecord, which writeTo then replays unchanged, so later
 * setName or setRange calls do not alter that output. Otherwise writeTo rebuilds the record from
 * the name and range, with createFormula encoding the range in the same layout parseFormula reads.
 */
package oracle.xdo.excel.user.bimpl;

import java.io.IOException;

import oracle.xdo.common.io.LE;
import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.user.CellRange;
import oracle.xdo.excel.user.Name;
import oracle.xdo.excel.user.Sheet;
import oracle.xdo.excel.biff.BIFFString;
import oracle.xdo.excel.biff.BIFFStringEncoder;
import oracle.xdo.excel.biff.BIFFWriter;
import oracle.xdo.excel.user.biff.GlobalBlock;
import oracle.xdo.excel.user.common.StringUtil;

public class BName implements Name {
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/user/bimpl/BName.java,v 1.4 2007/08/08 21:46:00 devone Exp $";

  private GlobalBlock mGlobal;
  private int mFlags, mShortcut;
  /**
   * Stays -1 until setNameIndex assigns a position.
   */
  private int mNameNo = -1;
  private String mNameStr;
  private CellRange mRange;
  /**
   * Non-null means writeTo emits these raw bytes instead of rebuilding the record.
   */
  private byte[] mNAMERecord = null;

  /**
   * A built-in name's code, read from the record, indexes this table, so each TYPE_ constant below
   * equals the position of its entry here.
   */
  private static String[] mBuiltInNames = new String[] {
    "Consolidate_Area",
    "Auto_Open",
    "Auto_Close",
    "Extract",
    "Database",
    "Criteria",
    "Print_Area",
    "Print_Titles",
    "Recorder",
    "Data_Form",
    "Auto_Activate",
    "Auto_Deactivate",
    "Sheet_Title",
    "_FilterDatabase",
  };

  private final static int TYPE_CONSOLIDATE_AREA = 0;
  private final static int TYPE_AUTO_OPEN = 1;
  private final static int TYPE_AUTO_CLOSE = 2;
  private final static int TYPE_EXTRACT = 3;
  private final static int TYPE_DATABASE = 4;
  private final static int TYPE_CRITERIA = 5;
  private final static int TYPE_PRINT_AREA = 6;
  private final static int TYPE_PRINT_TITLES = 7;
  private final static int TYPE_RECORDER = 8;
  private final static int TYPE_DATA_FORM = 9;
  private final static int TYPE_AUTO_ACTIVATE = 10;
  private final static int TYPE_AUTO_DEACTIVATE = 11;
  private final static int TYPE_SHEET_TITLE = 12;
  private final static int TYPE_FILTERDATABASE = 13;

  public BName(byte[] data, int start, int end, GlobalBlock global) {
    mGlobal = global;
    parse(data, start, end);
  }

  public BName(int flags, int shortcut,
               String nameStr, CellRange range,
               GlobalBlock global) {
    mGlobal = global;
    mFlags = flags;
    mShortcut = shortcut;
    mNameStr = nameStr;
    mRange = range;

    // A Print_Area name is always given the built-in flag, whatever flags the caller passed.
    if ( nameStr.equals("Print_Area") )
      mFlags = 0x0020;
  }

  /**
   * Offsets are from the record header: flags at +4, shortcut at +6, name length at +7, formula
   * length at +8 and name text from +18, the same layout writeTo produces; end is inclusive, so
   * the raw copy is end-start+1 bytes.
   */
  public void parse(byte[] data, int start, int end) {
    mFlags = LE.readUInt16(data, start + 4);
    mShortcut = LE.readUInt8(data, start+4+2);
    int nameLen = LE.readUInt8(data, start+4+3);
    BIFFString str = new BIFFString(nameLen, data, start+4+14);
    mNameStr = str.toString();

    // Flag values 0 and 1 take the user-name path; a zero-length formula leaves the name with no
    // range.
    if ( mFlags == 0x0000 || mFlags == 0x0001 ) {
      int formulaLen = LE.readUInt16(data, start+4+4);

      if ( formulaLen != 0 ) {
        byte[] formula = new byte[formulaLen];
        System.arraycopy(data, start+4+14+str.size(), formula, 0, formulaLen);
        int ptg = (int)formula[0];
        // Only a formula of one 3-D reference is modelled; any other is kept as read.
        boolean oneRef = ( (ptg == 0x3A || ptg == 0x3C) && formulaLen == 7 )
                      || ( (ptg == 0x3B || ptg == 0x3D) && formulaLen == 11 );
        if ( !oneRef ) {
          mNAMERecord = new byte[end-start+1];
          System.arraycopy(data, start, mNAMERecord, 0, end-start+1);
        }
        // The range is parsed even when the raw record is kept, so getters still report it.
        mRange = parseFormula(formula);
      } else {
        mRange = null;
      }
    } else {
      if ( (mFlags & 0x0020) == 0x0020 ) {
        // built-in type
        int builtInType = LE.readUInt8(data, start+4+15);
        // A code past the table gives the name "Unknown" instead of throwing.
        if ( builtInType < mBuiltInNames.length )
          mNameStr = mBuiltInNames[builtInType];
        else
          mNameStr = "Unknown";

        // Only a print area is turned into a range and rebuilt on write; other built-ins keep
        // their raw record and get a placeholder range at (0,0) on sheet 0.
        if ( builtInType == TYPE_PRINT_AREA ) {
          int formulaLen = LE.readUInt16(data, start+4+4);
          byte[] formula = new byte[formulaLen];
          System.arraycopy(data, start+4+14+str.size(), formula, 0, formulaLen);
          mRange = parseFormula(formula);
        } else {
          mNAMERecord = new byte[end-start+1];
          System.arraycopy(data, start, mNAMERecord, 0, end-start+1);
          mRange = new CellRange(mGlobal.getSheet(0), 0, 0, 0, 0);
        }
      } else {
        mNAMERecord = new byte[end-start+1];
        System.arraycopy(data, start, mNAMERecord, 0, end-start+1);
        mRange = new CellRange(mGlobal.getSheet(0), 0, 0, 0, 0);
      }
    }
  }

  /**
   * Reads the ptg byte and then the little-endian fields after it: xti at 1, then row at 3 and
   * column at 5 for one cell, or first row, last row, first column, last column at 3, 5, 7, 9 for
   * an area. An xti whose sheet is not found gives a range on sheet 0 with all coordinates -1,
   * which createFormula later writes as an error reference.
   */
  private CellRange parseFormula(byte[] formula) {
    int ptg = (int)formula[0];

    BSheet sheet;
    CellRange range;

    int xtiNo, sheetNo;
    int firstRow, lastRow, firstCol, lastCol;
    switch ( ptg ) {
      case 0x3A: // PtgRef3d
        // just one cell
        xtiNo = LE.readUInt16(formula, 1);
        sheetNo = mGlobal.xtiNoToSheetNo(xtiNo);
        firstRow = LE.readUInt16(formula, 3);
        lastRow = firstRow;
        firstCol = LE.readUInt16(formula, 5);
        lastCol = firstCol;

        sheet = mGlobal.getSheet(sheetNo);
        if ( sheet == null ) {
          sheet = mGlobal.getSheet(0);
          range = new CellRange(sheet, -1, -1, -1, -1);
        } else {
          range = new CellRange(sheet, firstCol, firstRow, lastCol, lastRow);
        }
        break;

      case 0x3B: // PtgArea3d
        xtiNo = LE.readUInt16(formula, 1);
        sheetNo = mGlobal.xtiNoToSheetNo(xtiNo);
        firstRow = LE.readUInt16(formula, 3);
        lastRow = LE.readUInt16(formula, 5);
        firstCol = LE.readUInt16(formula, 7);
        lastCol = LE.readUInt16(formula, 9);

        sheet = mGlobal.getSheet(sheetNo);
        if ( sheet == null ) {
          sheet = mGlobal.getSheet(0);
          range = new CellRange(sheet, -1, -1, -1, -1);
        } else {
          range = new CellRange(sheet, firstCol, firstRow, lastCol, lastRow);
        }
        break;

      case 0x3C: // PtgRefErr3d
      case 0x3D: // PtgAreaErr3d
        // reference error
        xtiNo = LE.readUInt16(formula, 1);
        sheetNo = mGlobal.xtiNoToSheetNo(xtiNo);
        range = new CellRange(mGlobal.getSheet(sheetNo), -1, -1, -1, -1);
        break;

      default:
        Logger.log("Unsupported Name object:" + mNameStr, Logger.ERROR);

        sheet = mGlobal.getSheet(0);
        range = new CellRange(sheet, -1, -1, -1, -1);
    }

    // Every parsed range is marked absolute on all four coordinates.
    if ( range != null )
      range.setAbsolute(true, true, true, true);
    return range;
  }

  public void setNameIndex(int id) {
    mNameNo = id;
  }
  
  public int getNameIndex() {
    return mNameNo;
  }
  
  public String getName() {
    return mNameStr;
  }
  
  public void setName(String str) {
    mNameStr = str;
  }

  /**
   * Hands back a new CellRange built from the stored one, not mRange itself; null when no range is
   * set.
   */
  public CellRange getRange() {
    if ( mRange != null )
      return new CellRange(mRange);
    else
      return null;
  }

  public String getRangeString() {
    if ( mRange != null )
      return mRange.toString();
    else
      return null;
  }

  public void setRange(CellRange range) {
    mRange = range;
  }

  public void setRange(String sheetName,
                       int firstCol, int firstRow,
                       int lastCol, int lastRow) {
    setRange(mGlobal.getSheet(sheetName), firstCol, firstRow, lastCol, lastRow);
  }

  public void setRange(int sheetNo, 
                       int firstCol, int firstRow,
                       int lastCol, int lastRow) {
    setRange(mGlobal.getSheet(sheetNo), firstCol, firstRow, lastCol, lastRow);
  }

  public void setRange(Sheet sheet,
                       int firstCol, int firstRow,
                       int lastCol, int lastRow) {
    CellRange range = new CellRange((BSheet)sheet, firstCol, firstRow, lastCol, lastRow);
    
    mRange = range;
  }

  /**
   * Expects "sheet!range", e.g. "Sheet1!A1:B2" splits into "Sheet1" and "A1:B2"; any other token
   * count logs an error and leaves the range as it was.
   */
  public void setRangeString(String rangeStr) {
    String[] tokens = StringUtil.split(rangeStr, "!");
    if ( tokens.length != 2 ) {
      Logger.log("setRangeString(): invalid range specified.", Logger.ERROR);
      return;
    }

    Sheet sheet = mGlobal.getSheet(tokens[0]);
    CellRange range = new CellRange(tokens[1], null);
    range.setSheet(sheet);
    mRange = range;
  }

  public Sheet getSheet() {
    if ( mRange != null )
      return mRange.getSheet();
    else
      return null;
  }

  /**
   * Returns -1 when no range is set, like the row and column getters below.
   */
  public int getSheetNo() {
    if ( mRange != null )
      return mRange.getSheet().getSheetNo();
    else
      return -1;
  }

  public int getFirstRowNo() {
    if ( mRange != null )
      return mRange.getFirstRowNo();
    else
      return -1;
  }

  public int getFirstColNo() {
    if ( mRange != null )
      return mRange.getFirstColNo();
    else
      return -1;
  }

  public int getLastRowNo() {
    if ( mRange != null )
      return mRange.getLastRowNo();
    else
      return -1;
  }
  
  public int getLastColNo() {
    if ( mRange != null )
      return mRange.getLastColNo();
    else
      return -1;
  }

  public void writeTo(BIFFWriter out) throws IOException {
    if ( mNAMERecord != null ) {
      out.write(mNAMERecord);
    } else {
      byte[] fdata;
      int formulaLen, nameLen;
      byte[] name;
      int sheetNo;

      int size;
      byte[] data;

      // Print_Area is written as a built-in: a two-byte name whose second byte 6 lands at +15
      // where parse reads TYPE_PRINT_AREA, a name length of 1, and the range's sheet number plus
      // one at +12.
      if ( mNameStr.equals("Print_Area") ) {
        mFlags = 0x0020;
        fdata = createFormula(mRange, mGlobal);
        formulaLen = fdata.length;

        byte[] printArea = {0x00, 0x06};
        name = printArea;
        nameLen = 1;
        sheetNo = mRange.getSheet().getSheetNo() + 1;

      } else {
        if ( mRange != null ) {
          fdata = createFormula(mRange, mGlobal);
          formulaLen = fdata.length;
        } else {
          fdata = null;
          formulaLen = 0;
        }

        name = BIFFStringEncoder.encode(mNameStr);
        nameLen = mNameStr.length();
        sheetNo = 0;
      }

      // Size excludes the 4-byte header; e.g. a Print_Area on one cell has 14 + 2 name bytes + 7
      // formula bytes = 23, in a 27-byte array.
      size = 14 + name.length + formulaLen;
      data = new byte[4 + size];

      LE.writeUInt16(0x0018, data, 0);
      LE.writeUInt16(size, data, 2);
      LE.writeUInt16(mFlags, data, 4);
      LE.writeUInt8(mShortcut, data, 6);
      LE.writeUInt8(nameLen, data, 7);
      LE.writeUInt16(formulaLen, data, 8);
      LE.writeUInt16(0, data, 10);
      LE.writeUInt16(sheetNo, data, 12);
      LE.writeUInt8(0, data, 14); // unused
      LE.writeUInt8(0, data, 15); // unused
      LE.writeUInt8(0, data, 16); // unused
      LE.writeUInt8(0, data, 17); // unused

      System.arraycopy(name, 0, data, 18, name.length);
      if ( formulaLen > 0 )
        System.arraycopy(fdata, 0, data, 18+name.length, formulaLen);

      out.write(data);
    }
  }

  /**
   * Picks the smallest form: all coordinates non-negative and equal corners give a 7-byte
   * PtgRef3d, e.g. (row 3, col 2) for both; a larger block such as rows 1-4, cols 0-2 gives an
   * 11-byte PtgArea3d; any negative coordinate gives an 11-byte PtgAreaErr3d.
   */
  private byte[] createFormula(CellRange range, GlobalBlock global) {
    int firstRow = range.getFirstRowNo();
    int lastRow = range.getLastRowNo();
    int firstCol = range.getFirstColNo();
    int lastCol = range.getLastColNo();
    byte[] data;
    int xtiNo;
    int sheetNo = range.getSheet().getSheetNo();
    // A negative sheet number falls back to sheet 0's xti.
    if ( sheetNo < 0 )
      xtiNo = global.sheetNoToXtiNo(0);
    else
      xtiNo = global.sheetNoToXtiNo(sheetNo);

    if ( firstRow >= 0 && firstCol >= 0 &&
         lastRow >= 0 && lastCol >= 0 ) {
      if ( firstRow == lastRow && firstCol == lastCol ) {
        data = new byte[7];
        LE.writeUInt8(0x3A, data, 0); // PtgRef3d
        LE.writeUInt16(xtiNo, data, 1);
        LE.writeUInt16(firstRow, data, 3);
        LE.writeUInt16(firstCol, data, 5);
      } else {
        data = new byte[11];
        LE.writeUInt8(0x3B, data, 0); // PtgArea3d
        LE.writeUInt16(xtiNo, data, 1);
        LE.writeUInt16(firstRow, data, 3);
        LE.writeUInt16(lastRow, data, 5);
        LE.writeUInt16(firstCol, data, 7);
        LE.writeUInt16(lastCol, data, 9);
      }
    } else {
      // reference error
      data = new byte[11];
      // Only the ptg and xti are written; the remaining eight bytes stay zero.
      LE.writeUInt8(0x3D, data, 0); // PtgAreaErr3d
      LE.writeUInt16(xtiNo, data, 1);
    }

    return data;
  }
}
