package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.flowgenerator.Font;

/**
 * A total number of pages object.
 *
 * @see Chunk
 */
public class TotalNumberOfPages extends Chunk {
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/TotalNumberOfPages.java /main/7 2010/08/27 10:37:01 devuser Exp $";  
  /**
   * A sentinel value a caller may pass as totalPageNumber. This class stores and serializes it
   * like any other int.
   */
  public static final int UNKNOWN_TOTAL_PAGE_NUMBER = -1;
  private Font mFont;
  /**
   * Both constructors set this explicitly. The no-argument one uses 1.
   */
  private int mTotalPageNumber = 1;

  public TotalNumberOfPages(Font f, int totalPageNumber) {
    mType = 9;
    mFont = f;
    mTotalPageNumber = totalPageNumber;
  }


  /**
   * Constructs a TotalNumberOfPages Object.
   */
  public TotalNumberOfPages() {
    mTotalPageNumber = 1;
    mType = 9;
  }


  /**
   * Gets the font.
   */
  public Font getFont() {
    return mFont;
  }


  public int getTotalPageNumber() {
    return mTotalPageNumber;
  }


  /**
   * Reads this object from <code>DataInput</code>.
   *
   * @param in  Data reading stream.
   * @param ldFac  LeafDataFactory object.
   */
  @Override
  public void readData(DataInput in, LeafDataFactory ldFac)
    throws IOException {
    // Font flag and font come first, then the page count as a 4-byte int, matching writeData.
    if (in.readShort() != 0) {
      mFont = new Font();
      mFont.readData(in, ldFac);
    }
    else
      mFont = null;

    mTotalPageNumber = in.readInt();
  }


  /**
   * Writes this object to <code>DataOutput</code>.
   *
   * @param out  Data writing stream.
   * @param ldFac  LeafDataFactory object.
   */
  @Override
  public void writeData(DataOutput out, LeafDataFactory ldFac)
    throws IOException {
    if (mFont == null)
      out.writeShort(0);
    else {
      out.writeShort(1);
      mFont.writeData(out, ldFac);
    }

    out.writeInt(mTotalPageNumber);
  }
}
