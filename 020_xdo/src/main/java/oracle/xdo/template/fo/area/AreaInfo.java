package oracle.xdo.template.fo.area;

import java.awt.Rectangle;

/**
 * The room offered to a formatting object for its area: a rectangle (in
 * thousandths of a point), the length it asks for (-1 none) and the most
 * height it may grow to (0 no limit).
 */
public class AreaInfo
{
  public Rectangle mRectangle;
  public int mPredefinedWidth = -1;
  public int mPredefinedHeight = -1;
  private int mMaxHeight;

  public AreaInfo()
  {
    mRectangle = new Rectangle();
  }

  public AreaInfo(Rectangle rect)
  {
    mRectangle = rect;
  }

  public int getMaxHeight()
  {
    return mMaxHeight;
  }

  public void setMaxHeight(int height)
  {
    mMaxHeight = height;
  }

  public void setPredefinedInfo(int width, int height)
  {
    mPredefinedWidth = width;
    mPredefinedHeight = height;
  }
}
