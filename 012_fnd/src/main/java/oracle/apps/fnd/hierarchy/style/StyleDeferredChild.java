package oracle.apps.fnd.hierarchy.style;

import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeItem;

/**
 * Supports the three main rendering styles for DTree.
 */
public abstract class StyleDeferredChild extends DTreeDeferredChild
{
  //=========================================================================
  //=  Constructors
  //=========================================================================

  protected StyleDeferredChild()
  {
  }

  //=========================================================================
  //=  Public Methods
  //=========================================================================

  //-------------------------------------------------------------------------
  //-- Public Overridden Methods: DTreeItem
  //-------------------------------------------------------------------------
  public DTreeItem getItemAt(int x, int y)
  {
    // Style 2 is the org chart style throughout this class.
    if (_getPresentationStyle() == 2)  // org chart
    {
      return _getOrgChartItemAt(x, y);
    }
    else
    {
      return super.getItemAt(x, y);
    }
  }
  // Overridden for the org chart style
  public int getSubTreeHeight()
  {
    int subheight = super.getSubTreeHeight();

    if(_getPresentationStyle() == 2)
    {
      int levelSpace = ((StyleTree)getTree()).getInterLevelSpace();
      // The org chart adds one level space to the height and one item space to the width,
      // reserving room for OrgChartLines.
      subheight += levelSpace;
    }

    return subheight;
  }

  // Overridden for the org chart style
  public int getSubTreeWidth()
  {
    int subwidth = super.getSubTreeWidth();

    if(_getPresentationStyle() == 2)
    {
      int itemSpace = ((StyleTree)getTree()).getInterItemSpace();
      subwidth += itemSpace;
    }

    return subwidth;
  }

  // Overridden for the org chart style
  public int getSubTreeY()
  {
    int suby = super.getSubTreeY();

    if(_getPresentationStyle() == 2)
    {
      int levelSpace = ((StyleTree)getTree()).getInterLevelSpace();
      // The subtree starts half a level above the item, mirroring the half level _layoutOrgChart
      // adds to _y.
      suby -= levelSpace/2;
    }

    return suby;
  }

  // Overridden function
  // This is the object being sized, not the subTree
  public Dimension getSize()
  {
    // _width is 0 until _layoutOrgChart has run, so the width is only meaningful after layout.
    if(isExpanded() || _getPresentationStyle() == 2)
    {
      return new Dimension(_width, super.getSize().height);
    }
    else
    {
      return super.getSize();
    }
  }

  // Overridden function
  public int getX()
  {
    if(_getPresentationStyle() == 2)
    {
      StyleTree tree = (StyleTree)getTree();

      if (tree.getActualReadingDirection() == 2)  // right-to-left
      {
        // x is stored in left-to-right terms and mirrored only when read.
        return tree.swapX(_x,_width);
      }
      return _x;
    }
    else
    {
      return super.getX();
    }
  }

  // Overridden function
  public int getY()
  {
    if (_getPresentationStyle() == 2) 
    {
      return _y;
    }
    else
    {
      return super.getY();
    }
  }

  // Overridden function
  public void layout(int x, int y)
  {
    if(_getPresentationStyle() == 2)
    {
      _layoutOrgChart(x,y);
    }
    else
    {
      super.layout(x,y);
    }
  }

  //=========================================================================
  //=  Private Methods
  //=========================================================================

  // Returns item at x, y assuming descendant
  private DTreeItem _getOrgChartItemAt(int x, int y)
  {
    int subheight = getSubTreeHeight();
    int subwidth = getSubTreeWidth();

    // Only upper bounds are tested, against the subtree size that includes the added spacing.
    if (x <= subwidth  && y <= subheight)
    {
      return this;
    }
    return null;
  }

  private int _getPresentationStyle()
  {
    DTree tree = getTree();
    int presentationStyle = 0;
    if (tree instanceof StyleTree)
    {
      presentationStyle = ((StyleTree)tree).getPresentationStyle();
    }
    return (presentationStyle);
  }

  private void _layoutOrgChart(int x, int y)
  {
    int levelSpace = ((StyleTree)getTree()).getInterLevelSpace();

    _x = x;
    // The item sits half a level below its slot: y 100 and levelSpace 20 give _y 110.
    _y = y + levelSpace/2;
    // The width is captured from the superclass at layout time, and getSize reports it until the
    // next layout.
    _width = super.getSize().width;
  }

  //=========================================================================
  //=  Instance Attributes
  //=========================================================================

  // For the org chart style
  private int _x;
  private int _y;
  private int _width;

  // Latest VCS revision Id recorded at check-in.
  public static final String RCS_ID = "$Header: StyleDeferredChild.java 120.1 2005/06/09 21:52:03 dehu ship $";
  
  // Ensures that the RCS_ID is not optimized out ...
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.hierarchy.style");
}
