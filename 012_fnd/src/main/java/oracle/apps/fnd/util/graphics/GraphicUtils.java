package oracle.apps.fnd.util.graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

/**
 * This class provides functions for performing common Graphic related
 * operations.
 */
public class GraphicUtils
{
  public static final String RCS_ID = "$Header: GraphicUtils.java 120.0 2005/05/07 11:20:44 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

  /**
   * Checks whether or not the given rectangle contains the
   * point at (<I>px</I>,&nbsp;<I>py</I>).
   * @param   px,&nbsp;py the specified coordinates
   * @return     <code>true</code> if the rectangular area contains the
   *             specified coordinates; <code>false</code> otherwise.
   */
  static public boolean contains(int rx, int ry, int rwidth, int rheight,
                                 int px, int py)
    {
        // The bounds are half-open: the left and top edges are inside, the right and bottom are
        // not. With rx 0 and rwidth 10, px 0 to 9 match. A width or height of zero or less
        // contains nothing.
        return (px >= rx) && (px-rx < rwidth) &&
               (py >= ry) && (py-ry < rheight);
    }
    
  /**
   * Checks whether or not the given rectangle contains the
   * point at (<I>px</I>,&nbsp;<I>py</I>).
   * @param   rx,&nbsp;ry the top-left corner coordinates of the specified
   *			rectangle
   * @param    rwidth the width of the specified rectangle
   * @param    rheight the height of the specified rectangle
   * @param   px,&nbsp;py the specified coordinates
   * @return     <code>true</code> if the rectangular area contains the
   *             specified coordinates; <code>false</code> otherwise.
   */
  static public boolean contains(double rx, double ry, double rwidth, double rheight,
                                 double px, double py)
    {
        // The same half-open test for doubles; any NaN argument gives false.
        return (px >= rx) && (px-rx < rwidth) &&
               (py >= ry) && (py-ry < rheight);
    }

  
  /** Calculates the intersection of two rectangles specified as
   * <code>Rectangle</code>s. The result is stored in and returned as the
   * first argument; <code>unchangedRect</code> is not modified.
   *
   * @return <code>changedRect</code>, holding the intersection.
   */
  static public java.awt.Rectangle intersection(java.awt.Rectangle changedRect,
                                                java.awt.Rectangle unchangedRect)
  {
    // changedRect is overwritten with the result.
    return intersection(changedRect, unchangedRect.x, unchangedRect.y, unchangedRect.width, unchangedRect.height);
  }

  /** This is just like <code>intersection(Rectangle, Rectangle)</code>, with
   * the second rectangle given by its x, y, width and height.
   * The bounds are set with overflow protection.
   */
  static public java.awt.Rectangle intersection(java.awt.Rectangle changedRect, int x, int y, int width, int height)
  {
    int x1 = Math.max(changedRect.x, x);
    // Disjoint rectangles give x2 below x1 and so a negative width: (0,0,10,10) with (20,0,5,5)
    // yields x 20 and width -10. Callers must test for a non-positive size.
    int x2 = Math.min(changedRect.x + changedRect.width, x + width);
    int y1 = Math.max(changedRect.y, y);
    int y2 = Math.min(changedRect.y + changedRect.height, y + height);
    // Takes corner coordinates, not sizes.
    setBoundsWithOverflowProtection(changedRect, x1, y1, x2, y2);

    return changedRect;
  }

  /** Calculates the intersection of two rectangles specified as
   * <code>Rectangle2D</code>s. The result is stored in and returned as the
   * first argument; <code>unchangedRect</code> is not modified.
   *
   * @return <code>changedRect</code>, holding the intersection.
   */
  static public Rectangle2D intersection(Rectangle2D changedRect,
                                         Rectangle2D unchangedRect)
  {
    return intersection(changedRect, unchangedRect.getX(), unchangedRect.getY(),
                                                                          unchangedRect.getWidth(), unchangedRect.getHeight());
  }

  /** This is just like <code>intersection(Rectangle2D, Rectangle2D)</code>, with
   * the second rectangle given by its x, y, width and height.
   */
  static public Rectangle2D intersection(Rectangle2D changedRect,
                                         double x, double y, double width, double height)
  {
    double x1 = Math.max(changedRect.getX(), x);
    double x2 = Math.min(changedRect.getX() + changedRect.getWidth(), x + width);
    double y1 = Math.max(changedRect.getY(), y);
    double y2 = Math.min(changedRect.getY() + changedRect.getHeight(), y + height);

    // Doubles get no saturation, and disjoint inputs likewise give a negative width or height.
    changedRect.setBounds(x1, y1, x2 - x1, y2 - y1);

    return changedRect;
  }

  /** Calculates the union of the two rectangles.
   * The results are placed into the first parameter and the method returns that instance for convenience.
   * <code>unchangedRect</code> is not modified.
   */
  static public java.awt.Rectangle union(java.awt.Rectangle changedRect, java.awt.Rectangle unchangedRect)
  {
    return union(changedRect, unchangedRect.x, unchangedRect.y, unchangedRect.width, unchangedRect.height);
  }

  /** Calculates the union of <code>changedRect</code> and the rectangle given by x, y, width and height.
   * The results are placed into the first parameter and the method returns that instance for convenience.
   * The bounds are set with overflow protection.
   */
  static public java.awt.Rectangle union(java.awt.Rectangle changedRect, int x, int y, int width, int height)
  {
    // Empty rectangles are not skipped: (5,5,10,10) with (0,0,0,0) gives (0,0,15,15).
    int x1 = Math.min(changedRect.x, x);
    int x2 = Math.max(changedRect.x + changedRect.width, x + width);
    int y1 = Math.min(changedRect.y, y);
    int y2 = Math.max(changedRect.y + changedRect.height, y + height);

    setBoundsWithOverflowProtection(changedRect, x1, y1, x2, y2);

    return changedRect;
  }

  /** Calculates the union of the two rectangles.
   * The results are placed into the first parameter and the method returns that instance for convenience.
   * <code>unchangedRect</code> is not modified.
   */
  static public Rectangle2D union(Rectangle2D changedRect, Rectangle2D unchangedRect)
  {
    return union(changedRect, unchangedRect.getX(), unchangedRect.getY(),
                                                                     unchangedRect.getWidth(), unchangedRect.getHeight());
  }

  /** Calculates the union of <code>changedRect</code> and the rectangle given by x, y, width and height.
   * The results are placed into the first parameter and the method returns that instance for convenience.
   */
  static public Rectangle2D union(Rectangle2D changedRect,
                                                                                                 double x, double y, double width, double height)
  {
    double x1 = Math.min(changedRect.getX(), x);
    double x2 = Math.max(changedRect.getX() + changedRect.getWidth(), x + width);
    double y1 = Math.min(changedRect.getY(), y);
    double y2 = Math.max(changedRect.getY() + changedRect.getHeight(), y + height);

    changedRect.setBounds(x1, y1, x2 - x1, y2 - y1);

    return changedRect;
  }

  /** Sets the bounds of <code>rect</code> from the corner coordinates, with the
   * width and height saturating at the min and max integer values instead of
   * overflowing.
   */
  static public void setBoundsWithOverflowProtection(java.awt.Rectangle rect, int x1, int y1, int x2, int y2)
  {
    // When x1 is negative, the difference is kept only if it is at least x2 + x1; otherwise the
    // width becomes Integer.MAX_VALUE. When x1 is zero or more, the difference is kept only if it
    // is at most x2 + x1; otherwise it becomes Integer.MIN_VALUE. For example, x1 -10 with x2
    // Integer.MAX_VALUE - 5 wraps the difference negative, giving Integer.MAX_VALUE, while x1 5
    // with x2 15 keeps 10.
    int width = x2 - x1;
    int compareWidth = x2 + x1;
    if (x1 < 0)
    {
      width = (width >= compareWidth) ? width : Integer.MAX_VALUE;
    }
    else
    {
      width = (width <= compareWidth) ? width : Integer.MIN_VALUE;
    }

    int height = y2 - y1;
    // The same rule applies on the vertical axis.
    int compareHeight = y2 + y1;
    if (y1 < 0)
    {
      height = (height >= compareHeight) ? height : Integer.MAX_VALUE;
    }
    else
    {
      height = (height <= compareHeight) ? height : Integer.MIN_VALUE;
    }

    // x and y are stored unchanged; only the sizes saturate.
    rect.x = x1;
    rect.y = y1;
    rect.width = width;
    rect.height = height;
  }

  /** Returns left-right saturating at min and max integer values */
  public int subtractWithOverflowProtection(int left, int right)
  {
    // Unlike the rest of this class, these are instance methods, so they need a GraphicUtils
    // object.
    return addWithOverflowProtection(left, -right);
  }

  /** Returns left + right saturating at min and max integer values */
  public int addWithOverflowProtection(int left, int right)
  {
    // With right positive, the sum must not fall below left - right, or Integer.MAX_VALUE is
    // returned. Otherwise the sum must not exceed left - right, or Integer.MIN_VALUE is returned.
    // For example, Integer.MAX_VALUE + 1 wraps negative and returns Integer.MAX_VALUE.
    int width = left + right;
    int compareWidth = left - right;
    if (right > 0)
    {
      width = (width >= compareWidth) ? width : Integer.MAX_VALUE;
    }
    else
    {
      width = (width <= compareWidth) ? width : Integer.MIN_VALUE;
    }
    return width;
  }
    
}
