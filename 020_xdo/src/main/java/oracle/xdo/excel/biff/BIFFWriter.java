package oracle.xdo.excel.biff;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

import oracle.xdo.common.io.LE;

/**
 * Writes the records of a BIFF8 workbook stream into a file, which can be
 * sought back into to fix sizes and offsets. The BOUNDSHEET records are
 * marked as they are written; on close each gets the stream offset of its
 * worksheet's BOF record, in order. The INDEX record of a sheet is marked
 * likewise and on close gets the offsets of the DBCELL records written
 * after it, up to the next INDEX.
 */
public class BIFFWriter extends OutputStream
{
  private RandomAccessFile mFile;
  private Vector mBoundSheets = new Vector();
  private Vector mIndexes = new Vector();
  private Vector mSheetBOFs = new Vector();
  private Vector mDBCells = new Vector();

  public BIFFWriter(File file) throws IOException
  {
    mFile = new RandomAccessFile(file, "rw");
    mFile.setLength(0);
  }

  public long getFilePointer() throws IOException
  {
    return mFile.getFilePointer();
  }

  public void seek(long pos) throws IOException
  {
    mFile.seek(pos);
  }

  public void write(int b) throws IOException
  {
    mFile.write(b);
  }

  /**
   * Writes bytes; a record written whole that is the BOF of a worksheet
   * (type 0x0010) is remembered for its BOUNDSHEET.
   */
  public void write(byte[] b, int off, int len) throws IOException
  {
    if (len >= 8 && LE.readUInt16(b, off) == 0x0809 && LE.readUInt16(b, off + 6) == 0x0010)
      mSheetBOFs.addElement(new Long(mFile.getFilePointer()));
    else if (len >= 4 && LE.readUInt16(b, off) == 0x00d7)
      mDBCells.addElement(new Long(mFile.getFilePointer()));
    mFile.write(b, off, len);
  }

  /** Marks the position of the BOUNDSHEET record about to be written. */
  public void markBOUNDSHEET() throws IOException
  {
    mBoundSheets.addElement(new Long(mFile.getFilePointer()));
  }

  /** Marks the position of the INDEX record about to be written. */
  public void markINDEX() throws IOException
  {
    mIndexes.addElement(new Long(mFile.getFilePointer()));
  }

  /** Returns the number of sheets, i.e. of the BOUNDSHEET records written. */
  public int getNumSheets()
  {
    return mBoundSheets.size();
  }

  public void close() throws IOException
  {
    long end = mFile.getFilePointer();
    byte[] pos = new byte[4];
    for (int i = 0; i < mBoundSheets.size() && i < mSheetBOFs.size(); i++)
    {
      LE.writeUInt32(((Long)mSheetBOFs.elementAt(i)).longValue(), pos, 0);
      mFile.seek(((Long)mBoundSheets.elementAt(i)).longValue() + 4);
      mFile.write(pos);
    }
    for (int i = 0; i < mIndexes.size(); i++)
    {
      long index = ((Long)mIndexes.elementAt(i)).longValue();
      long next = i + 1 < mIndexes.size() ? ((Long)mIndexes.elementAt(i + 1)).longValue() : end;
      mFile.seek(index + 2);
      int slots = ((mFile.read() | (mFile.read() << 8)) - 16) / 4;
      int slot = 0;
      for (int j = 0; j < mDBCells.size() && slot < slots; j++)
      {
        long dbcell = ((Long)mDBCells.elementAt(j)).longValue();
        if (dbcell > index && dbcell < next)
        {
          LE.writeUInt32(dbcell, pos, 0);
          mFile.seek(index + 20 + 4 * slot++);
          mFile.write(pos);
        }
      }
    }
    mFile.seek(end);
    mFile.close();
  }
}
