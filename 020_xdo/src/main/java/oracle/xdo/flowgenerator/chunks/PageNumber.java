/*
 * Page number chunk with an optional font and an int page number. In the stored form the font
 * comes first, as a presence short plus the font body, followed by the page number int. readData
 * follows that same order.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.flowgenerator.Font;

public class PageNumber extends Chunk
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/PageNumber.java /main/7 2010/08/27 10:37:01 devuser Exp $";
  
  private Font mFont;
  private int mPageNumber;

  public PageNumber(Font f,int pn)
  {
    mType = Chunk.PAGENUMBER;
    mFont = f;
    mPageNumber = pn;
  }

  public PageNumber()
  {
    mType = Chunk.PAGENUMBER;
    mPageNumber = 1;  // default to first page
    mFont = null;
  }

  public Font getFont()
  {
    return mFont;
  }

  public int getPageNumber()
  {
    return mPageNumber;
  }

  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    // A nonzero flag means a font body follows; zero leaves the font null.
    if ( in.readShort() != 0 ) {
      mFont = new Font();
      mFont.readData(in,ldFac);
    } else {
      mFont = null;
    }
    
    mPageNumber = in.readInt();
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    if ( mFont == null ) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mFont.writeData(out, ldFac);
    }

    out.writeInt(mPageNumber);
  }

}
