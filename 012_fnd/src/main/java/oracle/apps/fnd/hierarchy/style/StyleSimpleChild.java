/*
 * Leaf tree item that lays itself out by the presentation style of its StyleTree. In style 2 its
 * subtree box is padded by the tree's inter-item and inter-level spacing, its y is pushed down by
 * half the level spacing, and a hit test inside that box returns the item itself. In styles 0 and
 * 1 it is placed at the given point unchanged. Layout stores its x and width so that getX can
 * mirror them through StyleTree.swapX for reading direction 2.
 */
package oracle.apps.fnd.hierarchy.style;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleChild;

//
// StyleSimpleChild
//
// The view component for a leaf node in the Tree. It
// presents itself differently depending on the presentation
// style the tree is presented in.
//
//
public class StyleSimpleChild extends DTreeSimpleChild
{
  public StyleSimpleChild(String text, Image icon)
  {
    super(text,icon);
  }

  public DTreeItem getItemAt(int x, int y)
  {
    if (_getPresentationStyle() == 2)
      return _getOrgChartItemAt(x,y);
    return super.getItemAt(x,y);
  }

  public int getSubTreeHeight()
  {
    int subheight = super.getSubTreeHeight();
    if (_getPresentationStyle() == 2)
    {
      int levelSpace = ((StyleTree)getTree()).getInterLevelSpace();
      subheight = subheight + levelSpace;
    }
    return subheight;
  }

  public int getSubTreeWidth()
  {
    int subwidth = super.getSubTreeWidth();
    if (_getPresentationStyle() == 2)
    {
      int space = ((StyleTree)getTree()).getInterItemSpace();
      subwidth = subwidth + space;
    }
    return subwidth;
  }

  public int getSubTreeY()
  {
    int suby = super.getSubTreeY();
    if (_getPresentationStyle() == 2)
    {
      int levelSpace = ((StyleTree)getTree()).getInterLevelSpace();
      // Moves the subtree top up by the same half level space that _layoutOrgChart adds to y;
      // levelSpace 10 gives a shift of 5.
      suby = suby - levelSpace/2;
    }
    return suby;
  }

  public int getX()
  {
    DTree tree = getTree();
    // Other trees, or other reading directions, get the stored _x as is.
    if ((tree instanceof StyleTree) && (tree.getActualReadingDirection() == 2))
      return ((StyleTree)tree).swapX(_x,_width);
    return _x;
  }

  public void layout(int x, int y)
  {
    int presentationStyle = _getPresentationStyle();
    switch(presentationStyle)
    {
      case 2:
        _layoutOrgChart(x,y);
        break;
      case 0:
        _layoutVertical(x,y);
        break;
      case 1:
        _layoutVertical(x,y);
        break;
      // Any other style value leaves the stored position and width untouched.
      default:
    }
  }

  private DTreeItem _getOrgChartItemAt(int x, int y)
  {
    int subheight = getSubTreeHeight();
    int subwidth = getSubTreeWidth();

    // The x,y given could be out of bounds if the tree is now shorter
    // or skinnier than before
    //
    if ((x > subwidth) || (y > subheight))
      return null;
    // A leaf has no children to search, so any point inside the bounds hits the leaf itself.
    return this;
  }

  private int _getPresentationStyle()
  {
    DTree tree = getTree();
    if (tree instanceof StyleTree)
      return((StyleTree)tree).getPresentationStyle();
    return 0;
  }

  private void _layoutOrgChart(int x, int y)
  {
    int levelSpace = ((StyleTree)getTree()).getInterLevelSpace();
    _x = x;
    // With levelSpace 10 and y 100, the item sits at 105 inside its 10-pixel-taller subtree box.
    setY(y + levelSpace / 2);
    _width = super.getSize().width;
  }

  private void _layoutVertical(int x, int y)
  {
    _x = x;
    _width = super.getSize().width;
    setY(y);
  }

  public static final String RCS_ID = "$Header: StyleSimpleChild.java 120.1 2005/06/09 21:53:07 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");

  /**
   * Set only by layout, so both stay zero until the first layout call.
   */
  private int  _x, _width;
}
