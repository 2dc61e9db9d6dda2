package oracle.xdo.template.fo.datatype;

import java.awt.Rectangle;

/**
 * The rectangles of an area: its content rectangle, in the area that its
 * border, padding and margin widths add around it.
 */
public class CombinedRectangle
{
  private final Rectangle mContent;
  private final int mLeft;
  private final int mTop;
  private final int mRight;
  private final int mBottom;

  /** An area whose content fills RECT. */
  public CombinedRectangle(Rectangle rect)
  {
    this(rect, 0, 0, 0, 0);
  }

  /**
   * An area filling RECT, its content inside the padding, borders and margins given (each may be
   * null); the reference orientation (0, 90, 180, 270) turns the content, not the room.
   */
  public CombinedRectangle(Rectangle rect, Spacing padding, BorderContainer border, Spacing margin,
                           int referenceOrientation)
  {
    this(rect, insets(padding, border, margin, BorderContainer.LEFT), insets(padding, border, margin, BorderContainer.TOP),
         insets(padding, border, margin, BorderContainer.RIGHT), insets(padding, border, margin, BorderContainer.BOTTOM));
  }

  private static int insets(Spacing padding, BorderContainer border, Spacing margin, int side)
  {
    int v = (border == null) ? 0 : border.mWidth[side];
    if (padding != null)
      v += padding.sum()[side];
    if (margin != null)
      v += margin.sum()[side];
    return v;
  }

  /** An area filling RECT with LEFT, TOP, RIGHT and BOTTOM taken by borders, padding and margins. */
  public CombinedRectangle(Rectangle rect, int left, int top, int right, int bottom)
  {
    mLeft = left;
    mTop = top;
    mRight = right;
    mBottom = bottom;
    mContent = new Rectangle(rect.x + left, rect.y + top,
                             Math.max(0, rect.width - left - right), Math.max(0, rect.height - top - bottom));
  }

  public Rectangle getContentRect()
  {
    return new Rectangle(mContent);
  }

  public int getContentX()
  {
    return mContent.x;
  }

  public int getContentY()
  {
    return mContent.y;
  }

  public int getContentWidth()
  {
    return mContent.width;
  }

  public void setContentWidth(int width)
  {
    mContent.width = width;
  }

  public void setContentHeight(int height)
  {
    mContent.height = height;
  }

  public int getAreaX()
  {
    return mContent.x - mLeft;
  }

  public int getAreaWidth()
  {
    return mContent.width + mLeft + mRight;
  }

  public int getAreaHeight()
  {
    return mContent.height + mTop + mBottom;
  }

  public void setAreaHeight(int height)
  {
    mContent.height = Math.max(0, height - mTop - mBottom);
  }

  public void changeAreaHeight(int diff)
  {
    setAreaHeight(getAreaHeight() + diff);
  }

  /** Moves the area by DX and DY. */
  public void moveLocation(int dx, int dy)
  {
    mContent.translate(dx, dy);
  }
}
