package oracle.xdo.excel.user.bimpl;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.LE;
import oracle.xdo.excel.biff.BIFFBlock;
import oracle.xdo.excel.biff.BIFFWriter;
import oracle.xdo.excel.user.ConditionalFormat;

/**
 * A conditional format of a sheet: the CONDFMT record with the ranges of
 * cells it applies to, and its CF records (the conditions and their
 * formats), kept as read. The ranges are rebuilt from the cells that use it.
 */
public class CONDFMT extends BIFFBlock implements ConditionalFormat
{
  // int[] {first row, last row, first column, last column}
  private Vector mRanges = new Vector();
  private Vector mCFs = new Vector();

  public CONDFMT(byte[] data, int start, int end)
  {
    int b = start + 4;
    int n = LE.readUInt16(data, b + 12);
    for (int i = 0; i < n; i++)
    {
      int p = b + 14 + 8 * i;
      mRanges.addElement(new int[] { LE.readUInt16(data, p), LE.readUInt16(data, p + 2),
                                     LE.readUInt16(data, p + 4), LE.readUInt16(data, p + 6) });
    }
  }

  public CONDFMT(CONDFMT cf)
  {
    for (int i = 0; i < cf.mRanges.size(); i++)
      mRanges.addElement(((int[])cf.mRanges.elementAt(i)).clone());
    mCFs = (Vector)cf.mCFs.clone();
  }

  /** Adds a CF record (a condition and its format) of this conditional format. */
  public void addCF(byte[] data, int start, int end)
  {
    byte[] rec = new byte[end - start + 1];
    System.arraycopy(data, start, rec, 0, rec.length);
    mCFs.addElement(rec);
  }

  public Vector getRanges()
  {
    return mRanges;
  }

  public void clearRanges()
  {
    mRanges.removeAllElements();
  }

  /**
   * Adds a cell; a cell right of the last range on its row widens that range, and a cell below a
   * one-column last range lengthens it.
   */
  public void addCellPosition(int colNo, int rowNo)
  {
    if (!mRanges.isEmpty())
    {
      int[] last = (int[])mRanges.lastElement();
      if (last[0] == rowNo && last[1] == rowNo && last[3] == colNo - 1)
      {
        last[3] = colNo;
        return;
      }
      if (last[2] == colNo && last[3] == colNo && last[1] == rowNo - 1)
      {
        last[1] = rowNo;
        return;
      }
    }
    mRanges.addElement(new int[] { rowNo, rowNo, colNo, colNo });
  }

  /** Returns a key of the conditions, equal for equal conditional formats. */
  public String toString()
  {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < mCFs.size(); i++)
    {
      byte[] rec = (byte[])mCFs.elementAt(i);
      for (int j = 0; j < rec.length; j++)
        b.append(Integer.toHexString(0x100 | (rec[j] & 0xFF)).substring(1));
      b.append('/');
    }
    return b.toString();
  }

  public void writeTo(BIFFWriter out) throws IOException
  {
    if (mRanges.isEmpty())
      return;
    int n = mRanges.size();
    int size = 14 + 8 * n;
    byte[] data = new byte[4 + size];
    int r1 = Integer.MAX_VALUE, r2 = 0, c1 = Integer.MAX_VALUE, c2 = 0;
    for (int i = 0; i < n; i++)
    {
      int[] r = (int[])mRanges.elementAt(i);
      r1 = Math.min(r1, r[0]);
      r2 = Math.max(r2, r[1]);
      c1 = Math.min(c1, r[2]);
      c2 = Math.max(c2, r[3]);
      for (int j = 0; j < 4; j++)
        LE.writeUInt16(r[j], data, 18 + 8 * i + 2 * j);
    }
    LE.writeUInt16(0x01B0, data, 0);
    LE.writeUInt16(size, data, 2);
    LE.writeUInt16(mCFs.size(), data, 4);
    LE.writeUInt16(0, data, 6);
    LE.writeUInt16(r1, data, 8);
    LE.writeUInt16(r2, data, 10);
    LE.writeUInt16(c1, data, 12);
    LE.writeUInt16(c2, data, 14);
    LE.writeUInt16(n, data, 16);
    out.write(data);
    for (int i = 0; i < mCFs.size(); i++)
      out.write((byte[])mCFs.elementAt(i));
  }
}
