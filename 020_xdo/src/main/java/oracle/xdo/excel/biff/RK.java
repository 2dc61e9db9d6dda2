/*
 * Builds the numeric cells of one worksheet row and writes them as a single RK record or, for
 * several cells, one MULRK record, packing each double into the 4-byte RK form. add collects
 * parallel column, format and value lists, and writeTo picks the record type. The static encode,
 * decode and isRK share the same four RK cases, chosen by the two low type bits.
 */
package oracle.xdo.excel.biff;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.LE;

/* Store a mixed set of cells with numeric data in one row */
public class RK extends BIFFBlock
{
  public static final String RCS_ID = 
    "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/RK.java,v 1.4 2007/08/08 21:45:58 bokim Exp $";

  /**
   * Each add overwrites this, so every added cell is expected to share one row.
   */
  private int               mRowNo;
  /**
   * Parallel lists: index i of mColNos, mXFs and mVals describes the same cell, in add order.
   */
  private Vector            mColNos         = new Vector();
  private Vector            mXFs            = new Vector();
  private Vector            mVals           = new Vector();

  public void add(int rowNo, int colNo, int xf, double val)
  {
    mRowNo = rowNo;
    mColNos.addElement(new Integer(colNo));
    mXFs.addElement(new Integer(xf));
    mVals.addElement(new Double(val));
  }

  public static double decode(byte[] data, int pos)
  {
    int rk = LE.readInt32(data, pos);
    // Bit 0 set means divide by 100. Bit 1 set means the upper 30 bits are a signed integer rather
    // than the top 30 bits of a double.
    int rktype = rk & 0x3;
    long l;
    int i;
    double d = 0;
    switch (rktype) {
    case 0: // 00 Raw val
      // The arithmetic shift drops the type bits and keeps the sign; shifting left by 34 puts the
      // 30 bits back at the top of the double, with the low 34 bits zero.
      l = ((long)(rk >> 2)) << 34;
      d = Double.longBitsToDouble(l);
      break;
    case 1: // 01 Raw val *100
      l = ((long)(rk >> 2)) << 34;
      d = Double.longBitsToDouble(l) / 100.0;
      break;
    case 2: // 10 Int val
      i = rk >> 2;
      d = i;
      break;
    case 3: // 11 Int val / 100
      i = rk >> 2;
      d = i / 100.0;
      break;
    }
    return d;
  }

  /**
   * Returns whether given value can be expressed in RK form.
   */
  public static boolean isRK(double val)
  {
    // If lower 34bits of mantissa is zero (only applies to double).
    if ((Double.doubleToLongBits(val) & 0x3ffffffffL) == 0) {
      return true;
    }
    // The integer forms hold only 30 signed bits, so larger whole numbers fall through to the
    // scaled tests.
    if (is30bitInteger(val)) {
      return true;
    }
    if ((Double.doubleToLongBits(val * 100) & 0x3ffffffffL) == 0 ) {
      return true;
    }
    if (is30bitInteger(val * 100)) {
      return true;
    }
    return false;
  }

  /**
   * Writes the value in 4-byte RK form at the given position.
   */
  public static void encode(double val, byte[] data, int pos)
  {
    long bits;
    // The tests run in the same order as in isRK. With the low 34 bits zero, bits 32 and 33 are
    // zero too, so the upper 32 bits written little-endian already carry type 00.
    if (((bits = Double.doubleToLongBits(val)) & 0x3ffffffffL) == 0) {
      data[pos + 0] = (byte)(bits >> 32);
      data[pos + 1] = (byte)(bits >> 40);
      data[pos + 2] = (byte)(bits >> 48);
      data[pos + 3] = (byte)(bits >> 56);
    }
    else if (is30bitInteger(val)) {
      // Example: 1000001 is odd and needs 20 significant bits, more than a raw RK keeps, so it
      // lands here as (1000001 << 2) | 2.
      int v = ((int)val << 2) | 2;
      LE.writeInt32(v, data, pos);
    }
    else if (((bits = Double.doubleToLongBits(val * 100)) & 0x3ffffffffL) == 0) {
      // OR-ing 1 into the lowest byte sets the divide-by-100 bit.
      data[pos + 0] = (byte)((bits >> 32) | 1);
      data[pos + 1] = (byte)((bits >> 40));
      data[pos + 2] = (byte)((bits >> 48));
      data[pos + 3] = (byte)((bits >> 56));
    }
    else if (is30bitInteger(val * 100)) {
      int v = ((int)(val * 100) << 2) | 3;
      LE.writeInt32(v, data, pos);
    }
  }

  private static boolean is30bitInteger(double val)
  {
    int i = (int)val;
    // Accepts whole numbers from -2^29 to 2^29-1, the range that still fits in an int after the
    // 2-bit left shift.
    if (i == val && i >= -536870912 && i <= 536870911) {
      return true;
    }
    return false;
  }

  public void writeTo(BIFFWriter out) throws IOException
  {
    if (mVals.size() == 1) {
      writeRK(out);
    }
    else {
      writeMULRK(out);
    }
  }

  private void writeRK(BIFFWriter out) throws IOException
  {
    int rowNo  = mRowNo;
    int colNo  = ((Integer)mColNos.elementAt(0)).intValue();
    int xf     = ((Integer)mXFs.elementAt(0)).intValue();
    double val = ((Double)mVals.elementAt(0)).doubleValue();

    byte[] data = new byte[4 + 10];

    LE.writeUInt16(0x027e, data, 0 ); // ID: RK
    LE.writeUInt16(10,     data, 2); // size (bytes)
    
    LE.writeUInt16(rowNo, data, 4); // rw 
    LE.writeUInt16(colNo, data, 6); // col
    LE.writeUInt16(xf,    data, 8); // ixfe

    RK.encode(val, data, 10);
    out.write(data);
  }

  private void writeMULRK(BIFFWriter out) throws IOException
  {
    int count    = mVals.size();
    int rowNo    = mRowNo;
    // The size covers the row and first column, 6 bytes per cell (format index plus RK value) and
    // the last column. For 3 cells the size is 24 and the last column sits at offset 26.
    int size     = 6 + 6 * count;
    byte[] data  = new byte[4 + size];

    LE.writeUInt16(0xBD,  data, 0); // ID: MULRK
    LE.writeUInt16(size,  data, 2); // size (bytes)

    LE.writeUInt16(rowNo, data, 4); // rw
    int colNo    = ((Integer)mColNos.elementAt(0)).intValue();
    LE.writeUInt16(colNo, data, 6 ); // col start

    for (int i = 0; i < count; i++) {
      int xf     = ((Integer)mXFs.elementAt(i)).intValue();
      double val = ((Double)mVals.elementAt(i)).doubleValue();
      LE.writeUInt16(xf,  data, 8 + 6 * i); // ixfe
      RK.encode(val, data, 10 + 6 * i); // rkrec
    }
    // Only the first and last column numbers are stored, so the cells are read as consecutive
    // columns in add order.
    colNo = ((Integer)mColNos.elementAt(count - 1)).intValue();
    LE.writeUInt16(colNo, data, 8 + 6 * count ); // col end

    out.write(data);
  }
}
