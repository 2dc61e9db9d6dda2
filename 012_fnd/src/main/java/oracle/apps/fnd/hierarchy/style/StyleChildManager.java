package oracle.apps.fnd.hierarchy.style;

import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSparseChildManager;

/**
 * Provides StyleDeferredChild objects for containment and also expands
 * the containment by using the three presentations styles.
 * Provides hit testing in reading order direction
 */
public class StyleChildManager extends DTreeSparseChildManager
{
  //=========================================================================
  //=  Constructors
  //=========================================================================

  public StyleChildManager
  (
    DTreeDeferringParent parent
  )
  {
    super(parent);
  }

  //=========================================================================
  //=  Public Methods
  //=========================================================================

  //-------------------------------------------------------------------------
  //-- Public Overridden Methods: DTreeChildManager
  //-------------------------------------------------------------------------

  /**
   * Returns the x-coordinate of the given item.
   * @param index the index of the item. If the index is -1, then
   * return the x-coordinate that other children would have.
   */
  public int getChildX(int index)
  {
    DTreeItem parent = getParent();
    DTree     tree   = parent.getTree();
    
    int x;

    // Style 1 uses column layout. Style 0 and any other value, including the org chart style, keep
    // the DTreeSparseChildManager position.
    switch (_getPresentationStyle())
    {
      case 0:
        x = super.getChildX(index);
        break;
        
      case 1:  // interleaved
        x = _getInterleavedX(tree, parent, index);
        break;

      default:
        x = super.getChildX(index);
    }
    
    return x;
  }

  // Overridden method
  public int getChildrenXOffset(int indentWidth)
  {
    if (_getPresentationStyle() == 1)  // interleaved
    {
      DTreeItem parent = getParent();   
     
      int parentx  = parent.getX();
      int parentwd = parent.getSize().width;
     
      DTree tree = parent.getTree();
      
      if (tree.getActualReadingDirection() == 2)  // right-to-left
      {
        // The parent's x is mirrored back to left-to-right, matching the column computed by
        // _getInterleavedX for index -1.
        parentx = ((StyleTree)tree).swapX(parentx,parentwd);
      }
    
      int childx   = _getInterleavedX(tree, parent, -1);
    
      // The result is the child column minus the parent's x, both in left-to-right terms.
      return childx - parentx;
    }
    else
    {
      return super.getChildrenXOffset(indentWidth);
    }
  }
  
  
  // Returns the y offset of the children relative to the parent
  public int getChildrenYOffset(int parentHeight)
  {
      // Interleaved children start on the parent's row; other styles start below the parent.
      int yoffset;
      switch (_getPresentationStyle())
      {
      	case 0:
          yoffset = parentHeight;
          break;
        case 1:  // interleaved
          yoffset = 0;
          break;
        default:
          yoffset = parentHeight;
      }
      return yoffset;
  }


  /**
   * Returns the topmost item at the coordinate, nearest to the specified column.
   */
  public DTreeItem getItemAt(int x, int y)
  {
    // The superclass picks the item by row. The loop then moves along later visible items on that
    // row toward the one horizontally nearest x.
    DTreeItem item = super.getItemAt(x,y);
    
    // Couldn't find the closest. Probably not visible anymore
    if (item == null) return null;
    
    DTreeItem parent = getParent();   
    DTree     tree   = parent.getTree();

    DTreeItem   nearest  = item;
    
    int         distance = _getHorizontalDistance(item, x);
    
    item = tree.getNextVisibleItem(item);
    
    while (item != null)
    {
      int itemy  = item.getY();
      int itemht = item.getSize().height;

      // if the y at the left most column has travelled more than
      // the height, then we have covered all possible cases
      if (y < itemy || y > itemy + itemht) break;

      // for every child in this sibling, get the intersection
      // along the x dimension of this child and the src column
      int tmpDistance = _getHorizontalDistance(item, x);

      // keep track of the child that has a start offset
      // nearest to the x location of the src column
      if (tmpDistance > distance)
      {
        break;
      }

      nearest  = item;
      distance = tmpDistance;
      
      item = tree.getNextVisibleItem(item);
    }

    return nearest;
  }

  //=========================================================================
  //=  Private Methods
  //=========================================================================

  /**
   * Returns the horizontal distance from x to the item, or 0 if x lies within it
   */
  private int _getHorizontalDistance(DTreeItem item, int x)
  {
    int         itemx  = item.getX();
    int         itemwd = item.getSize().width;
    
    int distance;
      
    // For an item covering 100..180: x 90 gives 10, x 200 gives 20, and x 150 gives 0.
    if (x < itemx)
    {
      distance = itemx - x;
    }
    else if (x > itemx + itemwd)
    {
      distance = x - (itemx + itemwd);
    }
    // ensure that if the column is contained
    // within the child's subtree the correct
    // child is returned even if children are
    // at the same level
    else
    {
      distance = 0;
    }
    
    return distance;
  }

  private int _getInterleavedX(DTree tree, DTreeItem parent, int index)
  {
    int         x;
    int         childwidth;
    
    boolean isRTL = tree.getActualReadingDirection() == 2;  // right-to-left

    DTreeItem root = tree.getRoot();

    // The parent is missing or the root node
    if (parent == null || parent == root)
    {
      if (isRTL && index != -1)
      {
        DTreeItem child = getItem(index);
        Dimension childSize = child.getSize();
        childwidth = childSize.width;
        Dimension canvasSize = tree.getCanvasSize();
        return(canvasSize.width - childwidth);
      }
      else
      {
        return 0;
      }
    }

    x = computeColumnX(tree, parent);
     
    // Index -1 always returns the left-to-right column, since there is no child to measure.
    if (isRTL && index != -1)
    {
      DTreeItem child = getItem(index);
      Dimension childSize = child.getSize();
      childwidth = childSize.width;
      Dimension canvasSize = tree.getCanvasSize();
      // This mirrors the column using the child's width: canvas 600, column 250 and child 80 give
      // 270.
      x = canvasSize.width - x - childwidth;
    }
     
    return x;
  }
  
  /**
   * Computes the column the item will be at based on its
   * parent/item size and returns the column's x.
   */
  private int computeColumnX(DTree tree, DTreeItem parent)
  {
    int parentx  = parent.getX();
    int parentwd = parent.getSize().width;    
    
    int indentwd = tree.getIndentWidth();
    
    if (tree.getActualReadingDirection() == 2)  // right-to-left
    {
      parentx = ((StyleTree)tree).swapX(parentx,parentwd);
    }
                  
    // The child column starts at least two indents past the parent's trailing edge, rounded up to
    // a multiple of _COLUMN_WIDTH. parentx 40, width 90 and indent 16 give 162 and then 200; an
    // exact 150 stays 150.
    int minx = parentx + parentwd + 2*indentwd;
    
    int ncol = minx / _COLUMN_WIDTH;
               
    if (minx % _COLUMN_WIDTH > 0)
    {
      ncol++;
    }
 
    // return the least x offset for the child
    return (ncol * _COLUMN_WIDTH);
  }  

  /**
   * Returns current presentation style, or 0 if the tree is not a StyleTree.
   */
  private int _getPresentationStyle()
  {
    DTreeItem parent = getParent();
    DTree tree = parent.getTree();
    int presentationStyle = 0;
    // Trees that are not a StyleTree always get style 0.
    if (tree instanceof StyleTree)
    {
      presentationStyle = ((StyleTree)tree).getPresentationStyle();
    }
    return (presentationStyle);
  }

  //=========================================================================
  //=  Static Attributes
  //=========================================================================

  // Column divisions
  private final static int _COLUMN_WIDTH = 50;

  // valid layout codes
  private final static int  _LAYOUT_CODE = -1;

  // Latest VCS revision Id recorded at check-in.
  public static final String RCS_ID = "$Header: StyleChildManager.java 120.1 2005/06/09 21:49:24 dehu ship $";
  
  // Ensures that the RCS_ID is not optimized out ...
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.hierarchy.style");
}
