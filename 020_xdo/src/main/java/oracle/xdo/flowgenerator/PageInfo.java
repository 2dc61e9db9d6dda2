package oracle.xdo.flowgenerator;

import oracle.xdo.flowgenerator.chunks.Image;

/**
 * The page of a flow document: size, margins and the distance of the
 * header and footer from the page edge, in points; background color
 * (0xRRGGBB, -1 for none) and image.
 */
public class PageInfo
{
  private float mPageWidth = 612f;
  private float mPageHeight = 792f;
  private float mTopMargin = 36f;
  private float mBottomMargin = 36f;
  private float mStartMargin = 36f;
  private float mEndMargin = 36f;
  private float mHeaderFromEdge = 36f;
  private float mFooterFromEdge = 36f;
  private int mBackgroundColor = -1;
  private Image mBackgroundImage;

  public void setPageSize(float width, float height)
  {
    mPageWidth = width;
    mPageHeight = height;
  }

  public void setMargins(float top, float bottom, float start, float end)
  {
    mTopMargin = top;
    mBottomMargin = bottom;
    mStartMargin = start;
    mEndMargin = end;
  }

  public float getPageWidth() { return mPageWidth; }
  public float getPageHeight() { return mPageHeight; }
  public float getTopMargin() { return mTopMargin; }
  public float getBottomMargin() { return mBottomMargin; }
  public float getStartMargin() { return mStartMargin; }
  public float getEndMargin() { return mEndMargin; }
  public float getHeaderFromEdge() { return mHeaderFromEdge; }
  public float getFooterFromEdge() { return mFooterFromEdge; }
  public void setBackgroundColor(int color) { mBackgroundColor = color; }
  public int getBackgroundColor() { return mBackgroundColor; }
  public Image getBackgroundImage() { return mBackgroundImage; }
}
