/*
 * Holds a workbook's shared strings in two modes. When reading, the constructors and addCONTINUE
 * parse strings out of an SST record and its CONTINUE records. When writing, addString turns
 * repeated strings into shared indexes, and writeTo emits SST, CONTINUE and EXTSST records. Each
 * written record's length is patched after its content, and a string that does not fit is split
 * into a CONTINUE record.
 */
package oracle.xdo.excel.biff;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.io.LE;

/* Shared String Table */
public class SST extends BIFFBlock
{
  public static final String RCS_ID = 
    "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/SST.java,v 1.4 2007/08/08 21:45:58 bokim Exp $";

  /* Collection of strings. */
  private Vector            mStrs      = new Vector();

  /**
   * Maps each string to its index. Only clear() creates it, so clear() must run before addString
   * or getSSTNo.
   */
  private Hashtable         mHash;
  /**
   * Counts every addString call including duplicates, while mStrs holds only distinct strings;
   * both go into the SST header.
   */
  private long              mTotalNumStrs = 0;
  /**
   * The number of distinct strings the read record declares; parsing stops once this many are
   * collected.
   */
  private int               mStrCountInSST = 0;
  private static final int MAX_RECORD_SIZE = 8228;
  /**
   * A string cut off at the end of one record, waiting for the next CONTINUE data to complete it.
   */
  private BIFFString        mPrevStr = null;

  public SST(byte[] data, int start, int end)
  {
    byte[] b = new byte[end - start + 1];
    System.arraycopy(data, start, b, 0, end - start + 1);
    // Skips the 4-byte header and discards the total count at offset 4. The distinct count
    // follows, and strings start at offset 12.
    LE.readInt32(b, 4);
    mStrCountInSST = LE.readInt32(b, 8);
    if (mStrCountInSST > 0) {
      parse(b, 12);
    }
  }

  public SST(byte[] data)
  {
    LE.readInt32(data, 0);
    mStrCountInSST = LE.readInt32(data, 4);
    if (mStrCountInSST > 0) {
      parse(data, 8);
    }
  }

  public SST()
  {
  }

  public void addCONTINUE(byte[] data, int start, int end)
  {
    byte[] b = new byte[end - start + 1];
    System.arraycopy(data, start, b, 0, end - start + 1);
    parse(b, 4);
  }

  public void addCONTINUE(byte[] data)
  {
    parse(data, 0);
  }

  public void parse(byte[] data, int pos)
  {
    BIFFString s = null;
    // Stops at the end of the data or once every declared string is read. A string that continues
    // is kept in mPrevStr and the loop breaks, so the next addCONTINUE finishes it first.
    for ( ; pos < data.length && mStrs.size() < mStrCountInSST; )
      {
        if (mPrevStr != null) {
          s = mPrevStr;
          s.addCONTINUE(data, pos);
          mPrevStr = null;
        } else {
          s = new BIFFString(data, pos, 16);
        }
        if (s.continues()) {
          mPrevStr = s;
          break;
        }
        mStrs.addElement(s.toString());
        pos += s.size();
      }
  }

  public String getString(int sstNo)
  {
    if (sstNo < mStrs.size()) {
      return (String)mStrs.elementAt(sstNo);
    } else {
      // An out-of-range index returns fixed error text rather than throwing.
      return "ERROR!!!";
    }
  }

  public int getNumString()
  {
    return mStrs.size();
  }


  public void clear()
  {
    mStrs = new Vector();
    mHash = new Hashtable();
    mTotalNumStrs = 0;
  }

  public int addString(String str)
  {
    mTotalNumStrs++;
    return getSSTNo(str);
  }

  public int getSSTNo(String str)
  {
    Integer sstNo = (Integer) mHash.get(str);
    if (sstNo == null) {
      int no = mStrs.size();
      mStrs.addElement(str);
      mHash.put(str, new Integer(no));
      return no;
    } else {
      return sstNo.intValue();
    }
  }

  public void writeTo(BIFFWriter out) throws IOException
  {
    int numStrs = mStrs.size();
    EXTSST extsst = new EXTSST(numStrs);

    // Write SST record
    long start = out.getFilePointer();
    extsst.startRecord(start);
    byte[] data = new byte[4 + 8];
    LE.writeUInt16(0x00FC, data, 0);        // ID: SST
    // Placeholder length; closeRecord later overwrites it with the real size.
    LE.writeUInt16(16, data, 2);
    LE.writeUInt32(mTotalNumStrs, data, 4);
    LE.writeUInt32(numStrs, data, 8);
    out.write(data);

    // Write strings.
    for (int i = 0; i < numStrs; i++) {
      String s = (String)mStrs.elementAt(i);
      writeString(s, true, out, extsst);
    }
    closeRecord(out, extsst);

    // Write EXTSST record
    extsst.writeTo(out);
  }

  private void writeString(String s, boolean writeLen,
                           BIFFWriter out, EXTSST extsst) throws IOException
  {
    long start = extsst.getRecordStartPosition();
    long pos   = out.getFilePointer();
    int left;
    if (writeLen) {
      // The room left before the record reaches MAX_RECORD_SIZE, minus 2 for the length prefix.
      // For example, a record started at 100 with the pointer at 8300 leaves 100 + 8228 - 8300 - 2
      // = 26 bytes.
      left = (int)(start + MAX_RECORD_SIZE - pos - 2);
    } else {
      left = (int)(start + MAX_RECORD_SIZE - pos);
    }
    BIFFStringEncoder enc = new BIFFStringEncoder();
    
    byte[] b = enc.encode(s, left);
    // null means not even the start of the string fits, so the whole string, length included,
    // moves to a new CONTINUE record.
    if (b == null) {
      // Close the current record and start a CONTINUE record.
      closeRecord(out, extsst);
      startNewRecord(out, extsst);
      writeString(s, true, out, extsst);
      return;
    }

    if (writeLen) {
      extsst.startString(pos);
      LE.writeUInt16(s.length(), out);
    }
    out.write(b);
    // The rest of a split string goes into a new CONTINUE record without a second length prefix.
    if (enc.hasMoreString()) {
      closeRecord(out, extsst);
      startNewRecord(out, extsst);
      s = enc.nextString();
      writeString(s, false, out, extsst);
    }
  }

  private void closeRecord(BIFFWriter out, EXTSST extsst) throws IOException
  {
    long start = extsst.getRecordStartPosition();
    long pos   = out.getFilePointer();
    // The size excludes the 4-byte header. The writer seeks back to patch it, then returns to the
    // end so writing can go on.
    int size = (int)(pos - start - 4);
    out.seek(start + 2);
    LE.writeUInt16(size, out);
    out.seek(pos);
  }

  private void startNewRecord(BIFFWriter out, EXTSST extsst) throws IOException
  {
    long pos = out.getFilePointer();
    extsst.startRecord(pos);
    LE.writeUInt16(0x003c, out); // ID: CONTINUE
    LE.writeUInt16(0,      out); // size
  }
}
