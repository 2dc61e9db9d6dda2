package oracle.apps.fnd.hierarchy.style;

import java.awt.Dimension;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeChildManager;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dataSource.OneDDataSource;

//
// StyleDeferringRoot
//
// The view component for the root object. It presents itself
// differently depending on the style (orgChart, vertical) the tree
// is presented in.
//
public class StyleDeferringRoot extends DTreeDeferringRoot
{
  protected StyleDeferringRoot(String text, Image icon,
                               OneDDataSource ds, DTreeItemFactory itemFactory)
  {
    super(text,icon,ds,itemFactory);
  }

  public Dimension getSize()
  {
    int presentationStyle = _getPresentationStyle();
    // Expanded or orgChart roots report the size cached by the last layout() call.
    if ((isExpanded()) || (presentationStyle == 2))
      return new Dimension(_width, _height);
    return super.getSize();
  }

  public DTreeItem getItemAt(int x, int y)
  {
    if (_getPresentationStyle() == 2)
      return _getOrgChartItemAt(x,y);
    return super.getItemAt(x,y);
  }

  public int getSubTreeHeight()
  {
    if (_getPresentationStyle() == 2)
      return _subheight;
    return super.getSubTreeHeight();
  }

  public int getSubTreeWidth()
  {
    if (_getPresentationStyle() == 2)
    {
      int space = ((StyleTree)getTree()).getInterItemSpace();
      // The reported width includes one inter-item gap after the subtree.
      return _subwidth + space;
    }
    return super.getSubTreeWidth();
  }

  public int getSubTreeX()
  {
    if (_getPresentationStyle() == 2)
    {
      StyleTree tree = (StyleTree)getTree();
      // Reading direction 2 is right to left, so the subtree origin is mirrored using its width.
      if (tree.getActualReadingDirection() == 2)
        return tree.swapX(_subx,_subwidth);
      return _subx;
    }
    return super.getSubTreeX();
  }

  public int getSubTreeY()
  {
    if (_getPresentationStyle() == 2)
      return _suby;
    return super.getSubTreeY();
  }

  public int getX()
  {
    int presentationStyle = _getPresentationStyle();
    if (isExpanded() || (presentationStyle == 2))
    {
      StyleTree tree = (StyleTree)getTree();
      if (tree.getActualReadingDirection() == 2)
        return tree.swapX(_x,_width);
      return _x;
    }
    return super.getX();
  }

  public int getY()
  {
    int presentationStyle = _getPresentationStyle();
    if (isExpanded() || (presentationStyle == 2))
      return _y;
    return super.getY();
  }

  public void layout(int x, int y)
  {
    // If presentation style is orgChart, we compute the
    // x,y,width,height attributes ourselves. Otherwise, set these attributes
    // and delegate to the superclass.
    //
    if (_getPresentationStyle() == 2)
    {
      _layoutOrgChart(x,y);
    }
    else
    {
      _x = x;
      _y = y;
      _width = super.getSize().width;
      _height = super.getSize().height;
      super.layout(x,y);
    }
  }

  protected DTreeChildManager createChildManager()
  {
    return new StyleChildManager(this);
  }

  private DTreeItem _getOrgChartItemAt(int x, int y)
  {
    int subheight = getSubTreeHeight();
    int subwidth = getSubTreeWidth();

    // The x,y given could be out of bounds if the tree is now shorter
    // or skinnier than before
    //
    if ((x > subwidth) || (y > subheight))
    {
      return null;
    }
    else
    {
      DTreeItem item;
      int subx = getSubTreeX();
      int suby = getSubTreeY();

      // We are in orgChart presentation style
      //
      DTree tree = getTree();

      // The root takes no space in orgChart layout, so only a non-root instance can be hit itself.
      if (this != tree.getRoot())
      {
        int itemx = getX() - subx;
        int itemy = getY() - suby;
        int itemwd = getSize().width;
        int itemht = getSize().height;

        int space = ((StyleTree)tree).getInterItemSpace();
        int levelSpace = ((StyleTree)tree).getInterLevelSpace();

        // The hit box extends through the trailing item gap and the level gap.
        if ((x >= itemx) && (x < itemx + itemwd + space) &&
            (y >= itemy) && (y < itemy + itemht + levelSpace))
        {
          return this;
        }
      }

      // Iterate through the children to find the one whose subtree
      // contains the x,y coordinate
      int cnt = getItemCount();
      if ((isExpanded()) && (cnt > 0))
      {
        for (int i=0; i<cnt; i++)
        {
          DTreeItem child = getItem(i);
          int childSubX = child.getSubTreeX();
          int childSubY = child.getSubTreeY();
          int childSubWd = child.getSubTreeWidth();
          int childSubHt = child.getSubTreeHeight();
          // Shift the point into the child's subtree frame before testing the child's bounds.
          x = x - (childSubX - subx);
          y = y - (childSubY - suby);

          // if the x,y coordinate is within the range of this child
          // find the actual item
          //
          if ((x >= 0) && (x <= childSubWd) &&
              (y >= 0) && (y <= childSubHt))
          {
            item = child.getItemAt(x,y);
            return item;
          }
          // Undo the shift so the next child is tested against the original point.
          x = x + (childSubX - subx);
          y = y + (childSubY - suby);
        }
      }
    }
    return null;
  }

  private int _getPresentationStyle()
  {
    // The tree is looked up on every call; style 0 falls back to the superclass.
    DTree tree = getTree();
    if (tree instanceof StyleTree)
      return ((StyleTree)tree).getPresentationStyle();
    return 0;
  }

  ////////////////////////////////////////////////////////////////////
  //
  // _layoutOrgChart
  //
  // Lays out this item and its expanded descendants in orgChart
  // style: the children are placed left to right one level below
  // this item, then either this item is centered over its children
  // or the children are centered under this item.
  //
  ////////////////////////////////////////////////////////////////////

  private void _layoutOrgChart(int x, int y)
  {
    _width = super.getSize().width;
    _height = super.getSize().height;
    _subwidth = 0;
    _subheight = 0;

    DTree tree = getTree();
    int space = ((StyleTree)tree).getInterItemSpace();
    int levelSpace = ((StyleTree)tree).getInterLevelSpace();

    // The root node itself takes no space.
    //
    if (this == tree.getRoot())
    {
      // With no height and no level gap, the root's children start at the y passed in.
      levelSpace = 0;
      _height = 0;
    }

    // Layout me and my decendants that are expanded.
    //
    if (isExpanded())
    {
      int cnt = getItemCount();
      for (int i=0; i<cnt; i++)
      {
        DTreeItem item = getItem(i);
        // Children are placed side by side; each child's subtree width already includes its
        // trailing gap.
        item.layout(x + _subwidth, y + _height + levelSpace);
        _subwidth += item.getSubTreeWidth();
        _subheight = Math.max(_subheight,item.getSubTreeHeight());
      }
    }

    // Center me over my children if they are wider than I am.
    //
    _y = y + levelSpace / 2;
    _subx = x;
    _suby = y;
    _subheight += _height + levelSpace;
    if (_width + space < _subwidth)
    {
      // E.g. width 60, space 10 and children 200 wide give _x = x + 65.
      _x = x + (_subwidth - (_width + space)) / 2;
    }

    else
    {
      // If my width is too large, center the children under MY origin
      //
      if (isExpanded())
      {
        int cnt = getItemCount();
        // Children are laid out a second time, shifted right to sit centered under this item.
        int nextx = x + ((_width + space - _subwidth) / 2);
        for (int i=0; i<cnt; i++)
        {
          DTreeItem item = getItem(i);
          item.layout(nextx, y + _height + levelSpace);
          nextx += item.getSubTreeWidth();
        }
      }
      _x = x;
      // getSubTreeWidth then reports _width + space for this subtree.
      _subwidth = _width;
    }
  }

  public static final String RCS_ID = "$Header: StyleDeferringRoot.java 120.1 2005/06/09 21:52:39 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");

  // Position and size of this item, and the bounds of its subtree.
  private int  _x, _y, _width, _height, _subx, _suby, _subwidth, _subheight;

}
