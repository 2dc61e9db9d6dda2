/*
 * Marks the source side of a link with a link id and a type using the START (0) and END (1)
 * constants. It is stored as the id string followed by the type int, which is the order readData
 * expects.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;

public class LinkSrc extends Chunk
{
  public final static String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/LinkSrc.java /main/5 2010/08/27 10:37:01 devuser Exp $";

  public final static int START = 0;
  public final static int END = 1;

  private String mLinkID;
  private int mLinkType;

  public LinkSrc()
  {
    super();
    mType = Chunk.LINKSRC;
  }

  public LinkSrc(String linkid, int lt)
  {
    super();
    mType = Chunk.LINKSRC;
    mLinkID = linkid;
    mLinkType = lt;
  }

  public String getLinkID()
  {
    return mLinkID;
  }

  public int getLinkType()
  {
    return mLinkType;
  }

  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mLinkID = LeafNode.readString(in,ldFac);
    mLinkType = in.readInt();
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    LeafNode.writeString(mLinkID,out,ldFac);
    out.writeInt(mLinkType);
  }

}
