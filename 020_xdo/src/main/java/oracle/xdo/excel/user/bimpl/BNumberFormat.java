/*
 * Holds one number format as an index and format string, read from record data or made by callers,
 * and serialises it through getFORMATData. The global block is kept only by the parsing
 * constructor.
 */
package oracle.xdo.excel.user.bimpl;

import oracle.xdo.common.io.LE;
import oracle.xdo.excel.biff.BIFFString;
import oracle.xdo.excel.user.NumberFormat;
import oracle.xdo.excel.biff.BIFFStringEncoder;
import oracle.xdo.excel.user.biff.GlobalBlock;

public class BNumberFormat implements NumberFormat {
  public static final String RCS_ID = 
    "$Header: xdo/src/oracle/xdo/excel/user/bimpl/BNumberFormat.java /main/5 2009/12/30 11:37:20 devtwo Exp $";
  
  private GlobalBlock mGlobal;
  private int mFormatNo = -1;
  private String mFormatStr = "";

  // basic
  public BNumberFormat(byte[] data, int start, int end, GlobalBlock global) {
    mGlobal = global;

    // Here start points at the format number itself, not at a record header.
    mFormatNo = LE.readUInt16(data, start);
    BIFFString biffString = new BIFFString(data, start+2, 16);
    mFormatStr = biffString.toString();
  }

  public BNumberFormat(int formatNo, String formatStr) {
    mFormatNo = formatNo;
    mFormatStr = new String(formatStr);
  }

  // clone
  public BNumberFormat(BNumberFormat org) {
    mFormatNo = org.getFormatNo();
    mFormatStr = new String(org.getFormatString());
  }

  public GlobalBlock getGlobal() {
    return mGlobal;
  }

  /**
   * Lays out the format number, the string's character count and then the encoded string; no
   * record header is added.
   */
  public byte[] getFORMATData() {
    byte[] encoded = BIFFStringEncoder.encode(mFormatStr);
    byte[] data = new byte[4 + encoded.length];
    LE.writeUInt16(mFormatNo, data, 0);
    LE.writeUInt16(mFormatStr.length(), data, 2);
    System.arraycopy(encoded, 0, data, 4, encoded.length);

    return data;
  }

  public int getFormatNo() {
    return mFormatNo;
  }

  public void setFormatNo(int index) {
    mFormatNo = index;
  }

  public String getFormatString() {
    return mFormatStr;
  }

  public void setFormatString(String formatStr) {
    mFormatStr = formatStr;
    // Changing the string drops the number to -1, so a new index must be assigned before the
    // format is written.
    mFormatNo = -1;
  }
}
