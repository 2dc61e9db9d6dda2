package oracle.xdo.excel.biff;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.LE;

/**
 * The EXTERNSHEET record of a workbook: its REF entries (XTI) each give a
 * supporting workbook and a first and last sheet. Formulas and names refer
 * to sheets by the index of their entry.
 */
public class RefBlock extends BIFFBlock
{
  // int[3] each: supbook, first sheet, last sheet
  private Vector mRefs = new Vector();

  public RefBlock()
  {
  }

  public RefBlock(byte[] data, int start, int end)
  {
    mData = data;
    mStart = start;
    mEnd = end;
    int n = LE.readUInt16(data, start + 4);
    for (int i = 0; i < n; i++)
    {
      int pos = start + 6 + 6 * i;
      mRefs.addElement(new int[] { LE.readUInt16(data, pos), LE.readUInt16(data, pos + 2),
                                   LE.readUInt16(data, pos + 4) });
    }
  }

  /** Returns the first sheet of the entry, or -1 when there is none. */
  public int getSheetNo(int xtiNo)
  {
    if (xtiNo < 0 || xtiNo >= mRefs.size())
      return -1;
    return ((int[])mRefs.elementAt(xtiNo))[1];
  }

  /** Returns the entry for that one sheet of this workbook, adding it when missing. */
  public int getXTINo(int sheetNo)
  {
    for (int i = 0; i < mRefs.size(); i++)
    {
      int[] ref = (int[])mRefs.elementAt(i);
      if (ref[0] == 0 && ref[1] == sheetNo && ref[2] == sheetNo)
        return i;
    }
    mRefs.addElement(new int[] { 0, sheetNo, sheetNo });
    return mRefs.size() - 1;
  }

  public void writeTo(BIFFWriter out) throws IOException
  {
    int size = 2 + 6 * mRefs.size();
    byte[] data = new byte[4 + size];
    LE.writeUInt16(0x0017, data, 0);
    LE.writeUInt16(size, data, 2);
    LE.writeUInt16(mRefs.size(), data, 4);
    for (int i = 0; i < mRefs.size(); i++)
    {
      int[] ref = (int[])mRefs.elementAt(i);
      for (int j = 0; j < 3; j++)
        LE.writeUInt16(ref[j], data, 6 + 6 * i + 2 * j);
    }
    out.write(data);
  }
}
