package oracle.xdo.excel.xlsx;

/**
 * An image to be drawn on a worksheet: read from its URI or given as bytes,
 * with its size in points and an ID under which an image used again is
 * written only once (null when none).
 */
public class XLSXImage
{
  private String mURI;
  private byte[] mData;
  private float mWidth;
  private float mHeight;
  private String mID;

  public XLSXImage(String uri, byte[] data, float width, float height, String id)
  {
    mURI = uri;
    mData = data;
    mWidth = width;
    mHeight = height;
    mID = id;
  }

  public String getImageURI()
  {
    return mURI;
  }

  public byte[] getImageData()
  {
    return mData;
  }

  public float getWidth()
  {
    return mWidth;
  }

  public float getHeight()
  {
    return mHeight;
  }

  public String getID()
  {
    return mID;
  }
}
