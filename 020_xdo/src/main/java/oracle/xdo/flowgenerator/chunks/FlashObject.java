/*
 * Flash content chunk that holds either a URI or inline bytes, plus a destination width and
 * height. The byte constructor leaves the URI null, and the URI constructor leaves the data null.
 * writeData stores the URI, a short length (-1 for no data) followed by the bytes, and then the
 * two floats; readData follows the same order.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;

public class FlashObject extends Chunk {
  private String mURI = null;
  private byte[] mData = null;
  private float mWidth = -1f;
  private float mHeight = -1f;

  public FlashObject()
  {
    mType = FLASH;
  }

  public FlashObject (String uri, float width, float height)
  {
    mType = FLASH;
    mURI = uri;
    mData = null;
    mWidth = width;
    mHeight = height;
  }

   public FlashObject (byte[] img, float width, float height)
   {
     mType = FLASH;
     mURI = null;
     mData = img;
     mWidth = width;
     mHeight = height;

  }

  public String getURI()
  {
    return mURI;
  }

  public byte[] getData()
  {
    return mData;
  }

  public float getDestinationWidth()
  {
     return mWidth;
  }

  public float getDestinationHeight()
  {
     return mHeight;
  }

  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mURI = LeafNode.readString(in,ldFac);

    // a negative size marks missing data
    int arrSz = in.readShort();
    if (arrSz < 0) {
      mData = null;
    } else {
      // A zero length gives an empty array, not null, so only a negative length reads back as
      // absent data.
      mData = new byte[arrSz];

      for(int i=0;i<mData.length;i++) 
        mData[i] = in.readByte();
    }

    mWidth = in.readFloat();
    mHeight = in.readFloat();
  }

  public void writeData(DataOutput out,LeafDataFactory ldFac) 
    throws IOException
  {
    
    LeafNode.writeString(mURI,out,ldFac);
    if (mData == null) {
      out.writeShort(-1);
    } else {
      // The length is written as a two-byte short, whereas Image stores its byte count as an int.
      out.writeShort(mData.length);
      for(int i=0;i<mData.length;i++)
        out.writeByte(mData[i]);
    }
    
    out.writeFloat(mWidth);
    out.writeFloat(mHeight);
  }

}
