/*
 * External link chunk that holds a URI, an optional target and a link type using the START/END
 * constants. Unlike LinkSrc and LinkDest, it stores the type int first, followed by the URI and
 * target strings. readData and writeData must both keep that order.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;

public class LinkURI extends Chunk
{
  public final static String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/LinkURI.java /main/5 2010/08/27 10:37:01 devuser Exp $";

  public final static int START = 0;
  public final static int END = 1;

  private int mLinkType;

  private String mURI;
  private String mTarget;

  public LinkURI()
  {
    super();
    mType = Chunk.LINKURI;
  }

  public LinkURI(String luri, int lt)
  {
    super();
    mType = Chunk.LINKURI;
    mURI = luri;
    // The two-argument constructor leaves the target null, while the three-argument form supplies
    // one.
    mTarget = null;
    mLinkType = lt;
  }

  public LinkURI(String luri, String target, int lt)
  {
    super();
    mType = Chunk.LINKURI;
    mURI = luri;
    mTarget = target;
    mLinkType = lt;
  }

  public String getURI()
  {
    return mURI;
  }

  public int getLinkType()
  {
    return mLinkType;
  }

  public String getTarget()
  {
    return mTarget;
  }

  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mLinkType = in.readInt();
    mURI = LeafNode.readString(in,ldFac);
    mTarget = LeafNode.readString(in,ldFac);
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    out.writeInt(mLinkType);
    LeafNode.writeString(mURI,out,ldFac);
    LeafNode.writeString(mTarget,out,ldFac);
  }

}
