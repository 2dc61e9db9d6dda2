/*
 * Image chunk that points to picture data either by URI or by an inline byte array. It also holds
 * a destination size, alternate text, an optional vertical alignment, an optional border, and an
 * id that can be set after construction. Each constructor sets one source and leaves the other
 * null. writeData stores the URI, an int byte count (-1 for no data) with the bytes, width,
 * height, alt text, a presence short and body for the alignment, the same for the border, and
 * finally the id; readData consumes the same sequence.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.flowgenerator.FlowGenBorder;
import oracle.xdo.flowgenerator.VerticalAlign;

public class Image extends Chunk {
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/Image.java /bipub_11.1.1.7.0/1 2013/04/12 17:25:13 builduser Exp $";

  private String mURI = null;
  private byte[] mData = null;
  private float mWidth = -1f;
  private float mHeight = -1f;
  private String mAltStr = null;
  private VerticalAlign mVAlign = null;
  private FlowGenBorder mBorder = null;
  /**
   * No constructor sets this; only setID or readData assign it.
   */
  private String mID;

  public Image (String uri, float width, float height, String alt, 
                VerticalAlign valign, FlowGenBorder border)
  {
    mType = IMAGE;
    mURI = uri;
    mData = null;
    mWidth = width;
    mHeight = height;
    mAltStr = alt;
    mVAlign = valign;
    mBorder = border;
  }

  public Image(byte[] img, float width, float height, String alt, 
               VerticalAlign valign, FlowGenBorder border)
  {
    mType = IMAGE;
    mURI = null;
    mData = img;
    mWidth = width;
    mHeight = height;
    mAltStr = alt;
    mVAlign = valign;
    mBorder = border;
  }

  public Image()
  {
    mType = IMAGE;
  }

  public String getURI()
  {
    return mURI;
  }

  public byte[] getData()
  {
    return mData;
  }

  public String getAlt()
  {
    return mAltStr;
  }

  public float getDestinationWidth()
  {
    return mWidth;
  }

  public float getDestinationHeight()
  {
    return mHeight;
  }

  public VerticalAlign getVerticalAlign()
  {
    return mVAlign;
  }

  public FlowGenBorder getBorder() {
    return mBorder;
  }

  public void setID(String id) {
    // Compares references rather than string contents. When they differ and the chunk is attached
    // to a leaf node, that node is marked dirty before the new id is stored.
    if (mID != id) {
      if (mLNode != null) {
        mLNode.setDirty();
      }
    }
    mID = id;
  }

  public String getID() {
    return mID;
  }

  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mURI = LeafNode.readString(in,ldFac);
    // The count is read as an int; a negative value means no inline data, and 0 gives an empty
    // array.
    int arrSz = in.readInt();
    if (arrSz < 0) {
      mData = null;
    } else {
      mData = new byte[arrSz];
    
      for(int i=0;i<mData.length;i++) 
        mData[i] = in.readByte();
    }

    mWidth = in.readFloat();
    mHeight = in.readFloat();
    mAltStr = LeafNode.readString(in,ldFac);

    // The alignment and the border each follow their own presence short, and a zero resets the
    // field to null.
    if ( in.readShort() != 0 ) {
      mVAlign = new VerticalAlign();
      mVAlign.readData(in,ldFac);
    } else {
      mVAlign = null;
    }

    if ( in.readShort() != 0 ) {
      mBorder = new FlowGenBorder();
      mBorder.readData(in,ldFac);
    } else {
      mBorder = null;
    }

    // The id is read last, matching its position at the end of writeData.
    mID = LeafNode.readString(in,ldFac);
  }



  public void writeData(DataOutput out,LeafDataFactory ldFac) 
    throws IOException
  {
    
    LeafNode.writeString(mURI,out,ldFac);
    if (mData == null) {
      out.writeInt(-1);
    } else {
      out.writeInt(mData.length);
      for(int i=0;i<mData.length;i++) {
        out.writeByte(mData[i]);
      }
    }

    out.writeFloat(mWidth);
    out.writeFloat(mHeight);
    LeafNode.writeString(mAltStr,out,ldFac);

    if ( mVAlign == null ) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mVAlign.writeData(out, ldFac);
    }

    if ( mBorder == null ) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mBorder.writeData(out, ldFac);
    }

    LeafNode.writeString(mID,out,ldFac);
  }

}
