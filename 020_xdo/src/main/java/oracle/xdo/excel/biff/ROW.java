/*
 * Writes one ROW record with a row's number, column span and height, flagging a custom height when
 * it differs from the default.
 */
package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;

/*
 * ROW record
 */
public class ROW extends BIFFBlock
{
  public static final String RCS_ID = 
    "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/ROW.java,v 1.4 2007/08/08 21:45:58 bokim Exp $";

  private int mFirstColNo;
  private int mNextColNo;
  private int mDefHeight; // default height
  private int mHeight;    // height
  private int mRowNo;
  /**
   * Each value is written as a 16-bit word with no range check.
   */
  public ROW(int rowNo, int firstColNo, int nextColNo, int defHeight, int height)
  {
    mRowNo = rowNo;
    mFirstColNo = firstColNo;
    mNextColNo = nextColNo;
    mDefHeight = defHeight;
    mHeight = height;
  }

  public void writeTo(BIFFWriter out) throws IOException
  {
    byte[] data = new byte[4 + 16];

    LE.writeUInt16(0x0208, data, 0); // ID: ROW
    LE.writeUInt16(16,     data, 2); // size (bytes)

    LE.writeUInt16(mRowNo,      data, 4); // rw
    LE.writeUInt16(mFirstColNo, data, 6); // col min
    LE.writeUInt16(mNextColNo,  data, 8); // col max
    LE.writeUInt16(mHeight,     data, 10); // height
    LE.writeUInt16(0,           data, 12);
    LE.writeUInt16(0,           data, 14);
    // A height equal to the default picks the plain flag word. Any other height picks the word
    // marked custom height.
    if (mHeight == mDefHeight) {
      LE.writeInt32(0x000f0100,   data, 16); // grbit
    } else {
      LE.writeInt32(0x000f0140,   data, 16); // grbit, custom height
    }
    out.write(data);
  }
}
