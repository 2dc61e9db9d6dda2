package oracle.xdo.generator.awt;

/**
 * An image loaded for the preview window, with the AWT image that draws
 * it (null when it is drawn from its URI).
 */
public class AWTImage extends oracle.xdo.generator.Image
{
  private String mURI;
  private int mType;
  private int mWidth;
  private int mHeight;
  private java.awt.Image mImage;

  public AWTImage(String uri, int type, int width, int height, java.awt.Image image)
  {
    mURI = uri;
    mType = type;
    mWidth = width;
    mHeight = height;
    mImage = image;
  }

  public java.awt.Image getAWTImage()
  {
    return mImage;
  }

  public String getURI()
  {
    return mURI;
  }

  public int getWidth()
  {
    return mWidth;
  }

  public int getHeight()
  {
    return mHeight;
  }

  /** Screen images are taken at 72 dots per inch. */
  public int getXResolution()
  {
    return 72;
  }

  public int getYResolution()
  {
    return 72;
  }

  public int getType()
  {
    return mType;
  }
}
