/*
 * Refers to the page of a link target by its link id, with an optional font. It is stored as the
 * id string, a presence short, and then the font body when that short is nonzero. readData reads
 * the same sequence.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.flowgenerator.Font;

public class PageRef extends Chunk
{
  public final static String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/PageRef.java /main/5 2010/08/27 10:37:01 devuser Exp $";

  private String mLinkID;
  private Font mFont;

  /**
   * Leaves the link id and font null until readData fills them.
   */
  public PageRef()
  {
    super();
    mType = Chunk.PAGEREF;
  }

  public PageRef(String linkid, Font f)
  {
    super();
    mType = Chunk.PAGEREF;
    mLinkID = linkid;
    mFont = f;
  }

  public String getLinkID()
  {
    return mLinkID;
  }

  public Font getFont()
  {
    return mFont;
  }


  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mLinkID = LeafNode.readString(in,ldFac);
    if ( in.readShort() != 0 ) {
      mFont = new Font();
      mFont.readData(in,ldFac);
    } else {
      mFont = null;
    }
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) 
    throws IOException
  {
    LeafNode.writeString(mLinkID,out,ldFac);
    if ( mFont == null ) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mFont.writeData(out, ldFac);
    }
  }

}
