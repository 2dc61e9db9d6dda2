/*
 * Holds a SUPBOOK record as raw bytes and writes it back out. The bytes are either copied from
 * input or built for an internal reference with a sheet count.
 */
package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;

/* External document reference */
public class SUPBOOK extends BIFFBlock
{
  public static final String RCS_ID = 
    "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/SUPBOOK.java,v 1.4 2007/08/08 21:45:58 bokim Exp $";

  public SUPBOOK(byte[] data, int start, int end)
  {
    int size = end - start + 1;
    byte[] copy = new byte[size];
    System.arraycopy(data, start, copy, 0, size);
    mData  = copy;
    mStart = 0;
    mEnd   = size - 1;
  }

  public SUPBOOK(int numSheets)
  {
    byte[] data = new byte[4 + 4];

    LE.writeUInt16(0x01aa, data, 0); // ID: SUPBOOK
    LE.writeUInt16(4,      data, 2); // size (bytes)

    LE.writeUInt16(numSheets, data, 4); // # of sheet names.
    LE.writeUInt16(0x0401,    data, 6); // internal reference.
    mData = data;
    mStart = 0;
    mEnd = data.length - 1;
  }

  public boolean isInternalReference()
  {
    // Reads the word after the sheet count, at offset 6 of the record counting its header.
    int s = LE.readUInt16(mData, mStart + 4 + 2);
    if (s == 0x0401) {
      return true;
    } else {
      return false;
    }
  }

  public void writeTo(BIFFWriter out) throws IOException
  {
    // For an internal reference, the sheet count in mData is overwritten with the writer's current
    // count before writing, so the stored bytes change.
    if (isInternalReference()) {
      int numSheets = out.getNumSheets();
      LE.writeUInt16(numSheets, mData, mStart + 4);
    }
    out.write(mData, mStart, mEnd - mStart + 1);
  }
}
