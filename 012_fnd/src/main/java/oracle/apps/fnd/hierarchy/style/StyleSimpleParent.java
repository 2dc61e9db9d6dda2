package oracle.apps.fnd.hierarchy.style;

import java.awt.Dimension;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleParent;

/**
 * Tree parent item whose size, layout and hit testing follow the owning StyleTree's presentation
 * style. In any other DTree it behaves as STYLE_VERTICAL.
 */
public class StyleSimpleParent extends DTreeSimpleParent {
    public static final String RCS_ID = "$Header: StyleSimpleParent.java 120.1 2005/06/09 21:53:25 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: StyleSimpleParent.java 120.1 2005/06/09 21:53:25 jdoe ship $",
            "oracle.apps.fnd.hierarchy.style");

    public StyleSimpleParent(String label, Image icon) {
        super(label, icon);
    }

	/**
	 * Returns the size cached by the last layout call, not a fresh measurement. Use
	 * remeasureWidth/remeasureHeight for the current size.
	 */
	public Dimension getSize() {
		return(new Dimension(_width, _height));
	}
	
	/**
	 * For a style value outside the three constants, no item is found and null is returned.
	 */
	public DTreeItem getItemAt(int x, int y) {
    DTreeItem item = null;

    switch (this._getPresentationStyle()) {
      case StyleTree.STYLE_VERTICAL:
        item = super.getItemAt(x, y);
        break;
      case StyleTree.STYLE_INTERLEAVED:
        item = this._getInterleavedItemAt(x, y);
        break;
      case StyleTree.STYLE_ORG_CHART:
        item = this._getOrgChartItemAt(x, y);
        break;
    }

    return(item);
  }

	// Subtree-related coordinates:
    public int getSubTreeX() {
      DTree tree = this.getTree();
      // 2 = right-to-left reading direction
      if ((tree instanceof StyleTree) && (tree.getActualReadingDirection() == 2))
          return(((StyleTree) tree).swapX(_subx, _subwidth));
      else
          return(_subx);
    }
    public int getSubTreeY() {
      return(_suby);
    }
	/**
	 * Never smaller than the item's own height, so a collapsed or childless parent still covers
	 * its own row.
	 */
	public int getSubTreeHeight() {
		return(Math.max(super.getSubTreeHeight(), this.getSize().height));
	}
	/**
	 * For example, with _subwidth 120 and an inter-item space of 10, the org chart subtree width
	 * is 130.
	 */
	public int getSubTreeWidth() {
      int itemSpace = 0;
      if (this._getPresentationStyle() == StyleTree.STYLE_ORG_CHART) {
        // In org chart style the inter-item space is part of the subtree width.
        StyleTree tree = (StyleTree) this.getTree();
        itemSpace = tree.getInterItemSpace();
      }

      return(_subwidth + itemSpace);
	}

	// Item position, mirrored for right-to-left trees:
    public int getX() {
      DTree tree = this.getTree();
      // 2 = right-to-left reading direction
      if ((tree instanceof StyleTree) && (tree.getActualReadingDirection() == 2))
          return(((StyleTree) tree).swapX(_x, _width));
      else
          return(_x);
    }

	/**
	 * Interleaved reuses the vertical layout; its own placement comes from the child offset
	 * overrides below. Any other style value leaves the cached layout data untouched.
	 */
	public void layout(int x, int y) {
      switch (this._getPresentationStyle()) {
          case StyleTree.STYLE_VERTICAL:
            _layoutVertical(x, y);
              break;
          case StyleTree.STYLE_INTERLEAVED:
            _layoutVertical(x, y);
              break;
          case StyleTree.STYLE_ORG_CHART:
            _layoutOrgChart(x, y);
              break;
      }
    }
	protected int getChildrenXOffset(int indentWidth) {
      int offset;
      if (this._getPresentationStyle() == StyleTree.STYLE_INTERLEAVED)
        offset = this._getInterleavedChildrenXOffset(indentWidth);
      else
        offset = super.getChildrenXOffset(indentWidth);

      return(offset);
	}
    
	protected int getChildrenYOffset(int itemHeight) {
      int offset;
      if (this._getPresentationStyle() == StyleTree.STYLE_INTERLEAVED)
        // The parent item is at a different x offset from its children, so it
        // can have a 0 here.
        offset = 0;
      else
        offset = super.getChildrenYOffset(itemHeight);

      return(offset);
	}

	/**
	 * Must read super.getSize(), because this.getSize() returns the cached _width/_height that
	 * layout is about to overwrite.
	 */
	protected int remeasureHeight() {
		return(super.getSize().height);
	}
	
	protected int remeasureWidth() {
		return(super.getSize().width);
	}



  // -------------------------------------------------------------------
  // PRIVATE METHODS AND DATA

  private int _getHorizontalDistance(DTreeItem item, int x) {
    // Horizontal gap between x and the item's span, with both edges counted as inside. For an item
    // at 100 with width 40: x=90 gives 10, x=150 gives 10, x=140 gives 0.
    int itemx = item.getX();
    int itemwd = item.getSize().width;

    if (x < itemx)
      // To the left
      return(itemx - x);

    if (x > itemx + itemwd)
      // To the right
      return(x - (itemx + itemwd));

    // The point is horizontally inside the item
    return(0);
  }

  /**
   * Children start on a _COLUMN_WIDTH grid right of the parent. Example: parentx 30, width 80,
   * indentWidth 16 gives minx 142, rounded up to 150, so the offset is 120.
   */
  private int _getInterleavedChildrenXOffset(int indentWidth) {
    DTree tree    = this.getTree();
    DTreeItem parent = this.getParent();

    DTreeItem root   = tree.getRoot();

    if (parent == null)
      // 0 since our children don't need to be indented
      return(0);

    // getX() is mirrored in right-to-left mode, and swapX applied twice with the same width
    // returns its input. The grid is therefore computed on the unmirrored position.
    int parentx  = this.getX();
    int parentwd = this.getSize().width;
    // 2 = right-to-left reading direction
    if (tree.getActualReadingDirection() == 2)
      parentx = ((StyleTree) tree).swapX(parentx, parentwd);

    // The smallest horizontal position our children may start at
    int minx = parentx + parentwd + 2*indentWidth;

    // Round minx up to the next multiple of _COLUMN_WIDTH
    int ncol = minx/_COLUMN_WIDTH;
    if (minx % _COLUMN_WIDTH > 0)
      ncol++;

    return(ncol*_COLUMN_WIDTH - parentx);
  }
  
  /**
   * Starts from the plain hit and scans the following visible items whose vertical span contains
   * y. It keeps the one horizontally nearest to x and stops at the first item that is farther
   * away.
   */
  private DTreeItem _getInterleavedItemAt(int x, int y) {
    // Perform a hit test; if we find an item at this location, that will be
    // the item that is hit
    DTreeItem item = super.getItemAt(x, y);
    
    if (item == null)
      // Nothing to hit
      return(null);

    DTree tree = this.getTree();
    DTreeItem hitItem = item;
    int distance = _getHorizontalDistance(item, x);

    item = tree.getNextVisibleItem(item);

    // Find the item which is both closest to  the position and in the
    // vertical space of the position.
    while (item != null) {
      int itemy = item.getY();
      int itemht = item.getSize().height;

      if (y < itemy)
        // This and all following items start below the position
        break;

      if (y <= itemy+itemht) {
        // In the current item's vertical space
        int tmpDistance = _getHorizontalDistance(item, x);
        // Only a strictly larger distance ends the scan, so on a tie the later item wins.
        if (tmpDistance > distance) {
          // Distance gets greater, so we stick with the current - nearer
          // items are in the list right after each other
          return(hitItem);
        }
        
        hitItem  = item;
        distance = tmpDistance;
      }
      
      item = tree.getNextVisibleItem(item);
    }

    return(hitItem);
  }
  
  /**
   * x and y are relative to this item's subtree origin; each recursion level rebases them for the
   * child.
   */
  private DTreeItem _getOrgChartItemAt(int x, int y) {

    // Check if the hit is possibly outside the subtree bounds.  If so,
    // we don't have to try anything.
    int subheight = this.getSubTreeHeight();
    int subwidth  = this.getSubTreeWidth();
    if ((x > subwidth) || (y > subheight))
      return(null);

    int subx = this.getSubTreeX();
    int suby = this.getSubTreeY();

    DTree tree = this.getTree();

    // The root is skipped because org chart layout gives it zero height.
    if (this != tree.getRoot()) {
      // Try the current item directly, including the inter-item and
      // inter-level space around it
      int itemx = this.getX() - subx;
      int itemy = this.getY() - suby;
      int itemwd = this.getSize().width;
      int itemht = this.getSize().height;
      int itemSpace = ((StyleTree)tree).getInterItemSpace();
      int levelSpace = ((StyleTree)tree).getInterLevelSpace();

      // The hit area extends right by the inter-item space and down by the inter-level space, so
      // the gaps belong to the item.
      if ((x >= itemx) && (x < itemx + itemwd + itemSpace) &&
          (y >= itemy) && (y < itemy + itemht + levelSpace))
        // In X and Y range, we have a hit
        return(this);
    }

    int childCount = this.getItemCount();
    if (this.isExpanded() && (childCount > 0)) {
      // Try the child subtrees next
      for (int i = 0; i < childCount; i++) {
        DTreeItem child = this.getItem(i);

        // Get the subtree's bounds; if it doesn't contain the passed-in
        // point, then we don't do anything

        int childSubX  = child.getSubTreeX();
        int childSubY  = child.getSubTreeY();
        int childSubWd = child.getSubTreeWidth();
        int childSubHt = child.getSubTreeHeight();

        // Rebases the point from this subtree to the child's subtree. Example: subx 100, childSubX
        // 160, x 70 gives 10 inside the child.
        x -= childSubX - subx;  // Give the child the x and y relative to its
        y -= childSubY - suby;  // subtree

        if ((x >= 0) && (x <= childSubWd) &&
            (y >= 0) && (y <= childSubHt)) {
          // In the child's bounds, so we return its result
          return(child.getItemAt(x, y));
        }

        // Undoes the rebase so the next child is tested against the original point.
        x += childSubX - subx;  // Fix x and y again for the next iteration
        y += childSubY - suby;  //
      } // for

      // Didn't find anything
      return(null);
    }
    else
      // No child subtrees
      return(null);
  }
  
  private int _getPresentationStyle() {
    DTree tree = this.getTree();
    
    if (tree instanceof StyleTree)
      return(((StyleTree)tree).getPresentationStyle());
    else
      // Default to STYLE_VERTICAL
      return(StyleTree.STYLE_VERTICAL);
  }  

  //-------------------------------------------------------------------------------
  // Layout data:
  private int _x,      _width,   _height;
  private int _subx,   _suby,    _subwidth;
  private static final int _COLUMN_WIDTH = 50; // column grid for interleaved child offsets (in px)

  /**
   * Children are laid out left to right first, so the sum of their widths is known. Then either
   * the item is centered over them, or they are laid out a second time centered under the item.
   */
  private void _layoutOrgChart(int x, int y) {

    _width  = this.remeasureWidth();
    _height = this.remeasureHeight();

    _subwidth = 0;
    int subheight = 0;

    DTree tree = this.getTree();
    int itemSpace  = ((StyleTree)tree).getInterItemSpace();
    int levelSpace = ((StyleTree)tree).getInterLevelSpace();

    // The root has no row of its own, so the first level starts directly at y.
    if (this == tree.getRoot()) {
      // The root takes no space of its own
      levelSpace = 0;
      _height = 0;
    }

    if (this.isExpanded()) {
      int childCount = this.getItemCount();
      for (int i = 0; i < childCount; i++) {
        DTreeItem child;

        // - calculate layout of child subtrees first so we can get their
        //   widths
        child = this.getItem(i);

        child.layout(x + _subwidth, y + _height + levelSpace);

        // - figure out the total width and height of child subtrees

        _subwidth += child.getSubTreeWidth();
        subheight = Math.max(subheight, child.getSubTreeHeight());

      } // for
    }

    // The item sits half an inter-level space below the subtree top. The subtree height covers the
    // tallest child subtree, the item and the level space.
    this.setY(y + (levelSpace/2));
        this.setSubTreeHeight(subheight + _height + levelSpace);

    _subx = x; 
    _suby = y;
    
    // Example: _width 60, itemSpace 10, children 200 wide gives _x = x + (200 - 70)/2 = x + 65.
    if ((_width + itemSpace) < _subwidth) {
      // Center the item above its children
      _x = x + (_subwidth - (_width + itemSpace))/2;
    } 
    else {
      // The item is wider than its children: center the children under it
      if (this.isExpanded()) {
        int childCount = this.getItemCount();
        // This second pass overwrites the child positions from the first. Example: children 50
        // wide under an item 60 wide with spacing 10 start at x + 10.
        for (int i = 0, childx = x + (_width + itemSpace - _subwidth)/2; i < childCount; i++) {
          DTreeItem child = this.getItem(i);

          child.layout(childx, y + _height + levelSpace);

          childx += child.getSubTreeWidth();
        }
      }
      _x = x;
      // getSubTreeWidth adds the inter-item space back, giving _width + itemSpace.
      _subwidth = _width;
    }

  }
  //-------------------------------------------------------------------------------
  // Vertical and interleaved layout:
  private void _layoutVertical(int x, int y) {

    // Caches position and size before super.layout; in these styles the subtree width is just the
    // item's own width.
    _subx = x;
    _x    = x;

    this.setY(y);

    _suby = y;

    _height = this.remeasureHeight();
    _width  = _subwidth = this.remeasureWidth();
    
    super.layout(x, y);
  } 
}
