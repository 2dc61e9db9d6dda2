/*
 * Carries an embedded object reference made of a URI, a width, a height, a plugin space and a MIME
 * type. The stored order differs from the constructor's argument order. writeData puts the three
 * strings first (URI, plugin space, MIME type), then width and height as floats, and readData
 * reads them back in exactly that sequence.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;

public class EmbedObject extends Chunk {
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/EmbedObject.java /main/5 2010/08/27 10:37:01 devuser Exp $";

  String mURI;
  /**
   * -1 stays as the size only while a no-argument instance has not yet been filled by readData.
   */
  float mWidth = -1f;
  float mHeight = -1f;
  String mPluginSpace;
  String mMimeType;

  public EmbedObject() {
    mType = EMBEDOBJECT;
  }

  public EmbedObject(String uri, float width, float height, String plugin, String mimetype) {

    mType = EMBEDOBJECT;
    mURI = uri;
    mWidth = width;
    mHeight = height;
    mPluginSpace = plugin;
    mMimeType = mimetype;
  }

  public float getHeight() {
    return mHeight;
  }
  
  public String getPluginSpace() {
    return mPluginSpace;
  }

  public String getURI()
  {
    return mURI;
  }

  public float getWidth()
  {
    return mWidth;
  }

  public String getMimeType() {
    return mMimeType;
  }


  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mURI = LeafNode.readString(in,ldFac);
    mPluginSpace = LeafNode.readString(in,ldFac);
    mMimeType = LeafNode.readString(in,ldFac);
    mWidth = in.readFloat();
    mHeight = in.readFloat();
  }

   public void writeData(DataOutput out,LeafDataFactory ldFac) 
     throws IOException
   {
     LeafNode.writeString(mURI,out,ldFac);
     LeafNode.writeString(mPluginSpace,out,ldFac);
     LeafNode.writeString(mMimeType,out,ldFac);
     out.writeFloat(mWidth);
     out.writeFloat(mHeight);
   }
}
