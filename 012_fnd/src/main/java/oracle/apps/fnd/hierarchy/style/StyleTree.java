package oracle.apps.fnd.hierarchy.style;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeSelection;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * A StyleTree is an extension to DTree which provides the capability to
 * change the way in which parent/child relationships between the nodes in
 * the tree are presented to the user.<br>
 * <p>
 * There are currently three styles supported:<br>
 * <dl>
 * <dt> STYLE_VERTICAL
 * <dd> A vertical orientation, with hierarchy indicated by increasing
 *      indentation
 *      of the child node.
 * </dl>
 * <dl>
 * <dt> STYLE_INTERLEAVED
 * <dd> An interleaved orientation, with hierarchy indicated by increasing
 *      vertical separation and indentation of the child node. The first
 *      child node is directly below the parent.  The indentation of
 *      the child node places it far enough from the parent such
 *      that the children of the parent and the children of the child
 *      node do not overlap.
 * </dl>
 * <dl>
 * <dt> STYLE_ORG_CHART
 * <dd> A horizontal orientation, with hierarchy indicated by the vertical
 *      location of the child nodes. The child nodes are placed in
 *      a single row directly below the parent item.  Each child node
 *      and its child nodes are in an independent column.  This uses the
 *      familiar notation of an org chart.
 * </dl>
 */
public class StyleTree extends DTree {
  public static final String RCS_ID = "$Header: StyleTree.java 120.1 2005/06/09 21:48:51 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: StyleTree.java 120.1 2005/06/09 21:48:51 jdoe ship $",
          "oracle.apps.fnd.hierarchy.style");

  /**
   * Values used as switch labels throughout. Any other value yields a null decoration and no
   * layout.
   */
  public static final int STYLE_VERTICAL    = 0;
  public static final int STYLE_INTERLEAVED = 1;
  public static final int STYLE_ORG_CHART   = 2;

  public StyleTree() {
    this(STYLE_VERTICAL);
  }

  /**
   * Decorations must exist before the lookup below. Item and level spacing start at 0.
   */
  public StyleTree(int presentationStyle) {
    _style = presentationStyle;

    this._initDecorations();

    // Set the correct decoration
    DTreeDecoration decoration = this.getDecoration(_style);
    this.setDecoration(decoration);
  }

  /**
   * Gets the decoration associated with the tree, for the given
   * presentation style.
   * Returns null if no decoration is associated with the presentation
   * style.
   */
  public DTreeDecoration getDecoration(int presentationStyle) {
    DTreeDecoration decoration = null;

    switch (presentationStyle) {
      case STYLE_VERTICAL:
        decoration = _verticalDecoration;
        break;
      case STYLE_INTERLEAVED:
        decoration = _interleavedDecoration;
        break;
      case STYLE_ORG_CHART:
        decoration = _orgDecoration;
        break;
    }

    return(decoration);
  }

  /**
   * Gets the horizontal space between adjacent items.
   *
   * @return the horizontal inter-item space
   * */
  public int getInterItemSpace() {
    return(_itemSpace);
  }

  /**
   * Gets the amount of space between levels of a subtree.
   *
   * @return the vertical inter-level space
   */
  public int getInterLevelSpace() {
    return(_levelSpace);
  }

  /**
   * Returns the style currently used to present hierarchy.
   */
  public int getPresentationStyle() {
    return(_style);
  }
  
  /**
   * Handles item expansion changes; in STYLE_ORG_CHART the canvas origin
   * is moved so that the item keeps its position on screen.
   */
  public void itemExpansionChanged(DTreeItem item, boolean isExpanded) {

    // In org chart style, expanding or collapsing re-centers parents, so the item can move on the
    // canvas. The origin is shifted by that move to keep the item at the same screen spot.
    if (this.getPresentationStyle() != STYLE_ORG_CHART) {
      // Don't do anything special here
      super.itemExpansionChanged(item, isExpanded);
      return;
    }

    Point oldCanvasOrigin = this.getCanvasOrigin();

    // Remember where we came from
    int preX = item.getX();
    int preY = item.getY();

    // Unfreezing is in finally so repaints resume even if the expansion handling throws.
    this.freezeRepaints(); // prevent flickering
    try {
      super.itemExpansionChanged(item, isExpanded);

      // Force the org chart to recalculate subtree positions
      this.validate();

      // Now, figure where item got moved logically, and adjust
      // the canvas to compensate
      
      int postX = item.getX();
      int postY = item.getY();
      if ((preX != postX) || (preY != postY)) {
        int newCanvasX = oldCanvasOrigin.x + preX - postX;
        int newCanvasY = oldCanvasOrigin.y + preY - postY;

        // The origin is kept at or below 0. Example: origin x -50 with the item moving from 300 to
        // 180 gives 70, which is clamped to 0.
        if (newCanvasX > 0)
          newCanvasX = 0;
        if (newCanvasY > 0)
          newCanvasY = 0;

        this.setCanvasOrigin(newCanvasX, newCanvasY);
      }
    }
    finally {
      this.unfreezeRepaints();
    }
  }

  /**
   * Sets the decoration used when the tree is displaying the given
   * presentation style.
   */
  public void setDecoration(DTreeDecoration decoration, int presentationStyle) {
    // Stores the decoration per style. It is applied right away only when that style is the
    // current one.
    switch (presentationStyle) {
      case STYLE_VERTICAL:
        _verticalDecoration = decoration;
        break;
      case STYLE_INTERLEAVED:
        _interleavedDecoration = decoration;
        break;
      case STYLE_ORG_CHART:
        _orgDecoration = decoration;
        break;
    }

    if (presentationStyle == this.getPresentationStyle())
      this.setDecoration(decoration);
  }
  
  /**
   * Sets the horizontal space between adjacent items.
   *
   * @param space the horizontal inter-item space
   * */  
  public void setInterItemSpace(int space) {
    _itemSpace = space;
  }
  
  /**
   * Sets the amount of space between levels of a subtree.
   *
   * @param space the vertical inter-level space
   */
  public void setInterLevelSpace(int space) {
    _levelSpace = space;
  }
  
  /**
   * Mirrors an item's x across the canvas. Example: canvas width 500, x 40, width 100, root indent
   * 10 gives 350. Applying it twice with the same arguments returns the original x.
   */
  public int swapX(int itemx, int itemwidth) {
    Dimension canvasSize = this.getCanvasSize();
    return(canvasSize.width - itemx - itemwidth - this.getRootIndentWidth());
  }
  
  /**
   * The vertical style uses the right inset and interleaved the left; org chart uses 0. The
   * current decoration must not be null.
   */
  private int getRootIndentWidth() {
    DTreeDecoration decoration = this.getDecoration();
    ImmInsets insets = decoration.getDecorationInsets(this);
    if (insets != null) {
      if (this.getPresentationStyle() == STYLE_VERTICAL) {
        return(insets.right);
      } else if (this.getPresentationStyle() == STYLE_INTERLEAVED){
        return(insets.left);
      }
    }
    
    return(0);
  }
  
  /**
   * Navigates to the DTreeItem that is passed in by expanding all
   * its parent nodes if necessary and positioning the visible canvas
   * so that the item is visible in it.
   *
   * @param item a DTreeItem in the tree which should be made visible
   * to the user by scrolling the item into view.
   */
  public void makeVisible(DTreeItem item) {
    // The root is never scrolled to.
    if (item.getParent() == null)
      // Root - leave it alone
      return;

    if (!DTree.isItemVisible(item)) {
      // Expand the item's ancestors
      DTreeItem parent = item.getParent();
      while (parent != null) {
        if (!parent.isExpanded())
          parent.setExpanded(true);
        parent = parent.getParent();
      }
    }

    // Now make it visible if it isn't already
    this.validate();
    Point canvasorg = this.getCanvasOrigin();
    Rectangle innerrect = this.getInnerBounds();

    int itemy = item.getY();
    Point innerpos = _convertCanvasToInner(0, itemy);
    int itemht = item.getSize().height;

    int newcanvasy = canvasorg.y;
    // If the item is above the view it is aligned to the top; if below, its bottom is aligned to
    // the view bottom. Example: view height 300, itemy 500, height 20 gives origin y -220.
    if (innerpos.y < 0) {
      newcanvasy = -itemy;
    }
    else if (innerpos.y + itemht > innerrect.height) {
      newcanvasy = innerrect.height - (itemy + itemht);
    }

    // 2 = right-to-left reading direction
    boolean isRTL = (this.getActualReadingDirection() == 2);

    DTreeDecoration decoration = this.getDecoration();
    ImmInsets insets = decoration.getDecorationInsets(this);
    int itemx  = item.getX();
    int itemwd = item.getSize().width;
    int newcanvasx = canvasorg.x;

    if (!isRTL) {
      // The span is widened to include the decoration, which sits left of a vertical item and
      // right of an interleaved one.
      if (this.getPresentationStyle() == StyleTree.STYLE_VERTICAL) {
        itemx -= insets.left;
        itemwd += insets.left;  
      } else if (this.getPresentationStyle() == StyleTree.STYLE_INTERLEAVED) {
        itemwd += insets.right;
      }
      
      Point innerxpos = _convertCanvasToInner(itemx, 0);
      if (innerxpos.x < 0) {
        newcanvasx = -itemx;
      }
      else {
        if (innerxpos.x + itemwd > innerrect.width) {
          newcanvasx = innerrect.width - (itemx + itemwd);
          // When the item is wider than the view, its left edge is kept visible rather than its
          // right.
          if (itemx + newcanvasx < 0)
            newcanvasx = -itemx;
        }
      }    
    }
    else {
      if (this.getPresentationStyle() == StyleTree.STYLE_VERTICAL) {
        itemwd += insets.left;  
      } else if (this.getPresentationStyle() == StyleTree.STYLE_INTERLEAVED) {
        itemx -= insets.right;
        itemwd += insets.right;
      }
      
      Point innerxpos = _convertCanvasToInner(itemx, 0);
      if (innerxpos.x < 0)
        newcanvasx = -itemx;
      else {
        if (innerxpos.x + itemwd > innerrect.width) {
          newcanvasx = innerrect.width - (itemx + itemwd);
        }
      }    
    }

    // Re-set the origin only if it changed
    if ((canvasorg.x != newcanvasx) || (canvasorg.y != newcanvasy))
      this.setCanvasOrigin(newcanvasx, newcanvasy);
  }

  /**
   * Inner position = canvas origin + canvas coordinates.
   */
  private Point _convertCanvasToInner(int x, int y) {
    Point canvasorg = this.getCanvasOrigin();

    canvasorg.x += x;
    canvasorg.y += y;
    return(canvasorg);
  }
  
  /**
   * Changes the style that is used to present hierarchy.
   */
  public void setPresentationStyle(int presentationStyle) {
  	// Setting the current style again does nothing.
  	if (_style != presentationStyle) {
      this.freezeRepaints();

      // Reset the horizontal origin when switching from org chart to
      // vertical or interleaved in left-to-right mode (2 = right-to-left).
      if ( (_style == STYLE_ORG_CHART) &&
           ((presentationStyle == STYLE_VERTICAL) ||
            (presentationStyle == STYLE_INTERLEAVED)) &&
           (this.getActualReadingDirection() != 2) )
        this.setCanvasOrigin(0, this.getCanvasOriginY());
      
      _style = presentationStyle;
	    // Update to the correct decoration
	    this.setDecoration(this.getDecoration(presentationStyle));

      // Forces a new layout under the new style.
      this.invalidateCanvas();

	    // Keep the focused item in view
      DTreeItem focusedItem = this.getFocusedItem();
      if (focusedItem != null)
        this.makeVisible(focusedItem);

      this.unfreezeRepaints();
  	}
  }
  
    protected void checkPresentationStyle(int presentationStyle) {
        // Hook for subclasses; does nothing by default
    }

  //==========================================================================
  // PROTECTED GUTS
  //==========================================================================
    
	protected int getRowCount() {
    // Only interleaved style counts rows differently, because first children share their parent's
    // row.
    int rowCount;

    switch (this.getPresentationStyle()) {
      case STYLE_INTERLEAVED:
        rowCount = this._getInterleavedRowCount();
        break;
      case STYLE_VERTICAL:
      case STYLE_ORG_CHART:
      default:
        rowCount = super.getRowCount();
        break;
    }

    return(rowCount);
	}
	
	/**
	 * In org chart style the width is the root subtree's width plus the left and right decoration
	 * insets, or only the insets with no root. The height is kept from super.
	 */
	protected Dimension layoutCanvas() {
    Dimension canvasSize = super.layoutCanvas();

    if (this.getPresentationStyle() == STYLE_ORG_CHART) {
      // Fix the width of the canvas.

      DTreeItem root = this.getRoot();
      if (root == null)
        canvasSize.width = 0;
      else
        canvasSize.width = root.getSubTreeWidth();

      // Add the decoration insets on both sides
      DTreeDecoration decoration = this.getDecoration();
      ImmInsets insets = decoration.getDecorationInsets(this);
      if (insets != null)
        canvasSize.width += insets.left + insets.right;
    }

    return(canvasSize);
  }
	
	 protected void paintCanvasInterior(Graphics g) {

      if (this.getPresentationStyle() == STYLE_ORG_CHART) {
        DTreeItem root = this.getRoot();
        if (root != null) {

          // 2 = right-to-left reading direction
          if (this.getActualReadingDirection() == 2) {
            Dimension size = this.getSize();
            Dimension canvasSize = this.getCanvasSize();

            if (size.width > canvasSize.width) {
              // Stretch the canvas to at least the component width
              this.setCanvasSize(size.width, canvasSize.height);
            }
          }

          Rectangle drawRect = g.getClipBounds();

          this._paintOrgChartSubTree(g, drawRect, root);
        }
      }
      else
        // We paint in the vertical implementation.
        this._paintVerticalTree(g);
    }
  
  //==========================================================================
  // PRIVATE GUTS
  //==========================================================================

  private void _initDecorations() {
    _verticalDecoration    = new DTreeStackingDecoration(new DTreeLineDecoration(),
                                                         new DTreeButtonDecoration());

    _interleavedDecoration = new DTreeStackingDecoration(new InterleavedLines(),
                                                         new InterleavedButtons());

    _orgDecoration         = new DTreeStackingDecoration(new OrgChartLines(),
                                                         new OrgChartButtons());
  }

  // Layout data:  
  private int _itemSpace;
  private int _levelSpace;
  private int _style;
    
  // Drawing data:
  private DTreeDecoration _verticalDecoration;
  private DTreeDecoration _interleavedDecoration;
  private DTreeDecoration _orgDecoration;
    
  /**
   * Repaints the decorations of the given item and its ancestors up to,
   * but not including, the root.
   */
  private void _repairDecoration(PaintContext context, Graphics g,
                                 DTreeItem item, DTreeDecoration decoration, int canvasWidth) {
    // Repaints the ancestor decorations of the first visible item; their rows may lie above the
    // clip but their lines pass through it. The loop stops at the root, so the root's own
    // decoration is not painted.
    DTreeItem root = this.getRoot();
    while (item != root) {
      int itemx = item.getX();
      int itemy = item.getY();
      Dimension itemSize = item.getSize();

      // Decorations paint in row-local y; x is passed explicitly and mirrored in right-to-left
      // mode.
      g.translate(0, itemy);
      // 2 = right-to-left reading direction
      decoration.paintDecoration(context, g, item,
                                 this.getActualReadingDirection() == 2 ?
                                             canvasWidth - (itemx + itemSize.width)
                                             : itemx,
                                 itemSize.height);
      g.translate(0, -itemy);

      item = item.getParent();
    }
  }
  
  /**
   * Paints the parent and pieces of the child hierarchy that need to be painted
   * for an org chart tree.
   */
  private void _paintOrgChartSubTree(Graphics g, Rectangle drawRect, DTreeItem root) {
    // Subtrees outside the clip are pruned. The parent band is the item row plus the inter-level
    // space below it, where the connecting decoration is drawn.
    int subx = root.getSubTreeX();
    int suby = root.getSubTreeY();
    int subwidth = root.getSubTreeWidth();
    int subheight = root.getSubTreeHeight();
    Rectangle bounds = new Rectangle(subx, suby, subwidth, subheight);

    if (!drawRect.intersects(bounds))
      // We're not in the drawing rect, so we won't paint anything in this subtree
      return;

  	int rootx = root.getX();
  	int rooty = root.getY();
  	int rootwidth = root.getSize().width;
  	int rootheight = root.getSize().height;
  	int levelSpace = this.getInterLevelSpace();
  	int itemSpace  = this.getInterItemSpace();

    // Handle the parent region first
    bounds.x      = subx;
    bounds.y      = suby;
    bounds.width  = subwidth;
    bounds.height = rootheight + levelSpace;
    if (drawRect.intersects(bounds)) {
      DTreeDecoration decoration = this.getDecoration();
      g.translate(0, rooty);
      decoration.paintDecoration(this.getPaintContext(), g, root,
                               rootx, rootheight);
      g.translate(0, -rooty);

      // Now paint the parent
    	bounds.x      = rootx;
    	bounds.y      = rooty;
    	bounds.width  = rootwidth;
    	bounds.height = rootheight;
      if (drawRect.intersects(bounds)) {
      	DTreeSelection selection = this.getSelection();
      	DTreeItem focused = this.getFocusedItem();

        g.translate(rootx, rooty);
        this.paintItem(g, root, selection.isSelected(root),
                       root == focused,
                       bounds.width, bounds.height);
        g.translate(-rootx, -rooty);
      }
    }
    
    // Children are visited even when the parent band missed the clip, since they lie below it.
    if (root.isExpanded()) {
      // Draw the child subtrees
      int childCount = root.getItemCount();
      for (int i = 0; i < childCount; i++) {
        DTreeItem child = root.getItem(i);
        
        this._paintOrgChartSubTree(g, drawRect, child);
      }
    }    
  }
	
	private void _paintVerticalTree(Graphics g) {
    // 2 = right-to-left reading direction
    boolean isRTL = this.getActualReadingDirection() == 2;
    Rectangle drawRect = g.getClipBounds();

    int firstx = isRTL ? this.getCanvasSize().width : 0;
    // Painting starts at the item at the clip's top edge and continues through visible items until
    // one starts below the clip.
    DTreeItem item = this.getItemAt(firstx, drawRect.y);
    if (item == null) {
      return;
    }

    // Horizontal painting offset, only used in right-to-left mode
    int xOffset = 0;

    if (isRTL) {
      xOffset = this._updateCanvasBounds(drawRect, item);
    }
    
    // Will restore later
    g.translate(xOffset, 0);

    DTreeSelection selection = this.getSelection();
    DTreeItem focused        = this.getFocusedItem();

    DTreeDecoration decoration = this.getDecoration();

    Dimension canvassize = this.getCanvasSize();

    int maxwidth = canvassize.width;
    ImmInsets decorationInsets = decoration.getDecorationInsets(this);

    PaintContext context = this.getPaintContext();
    // The first item's ancestors start above it, so their decoration is painted first.
    this._repairDecoration(context, g, item.getParent(), decoration, canvassize.width);

    while (item != null) {
      int itemx = item.getX();
      int itemy = item.getY();

      if (itemy > drawRect.y + drawRect.height) {
        break;
      }

      Dimension itemSize = item.getSize();

      // Paint the item if its bottom is inside the drawing area
      if (itemy + itemSize.height > drawRect.y) {
        g.translate(0, itemy);
        decoration.paintDecoration(context, g, item,
                            isRTL ? canvassize.width - (itemx + itemSize.width) : itemx,
                            itemSize.height);
        g.translate(itemx, 0);

        this.paintItem(g, item, selection.isSelected(item),
                       item == focused,
                       itemSize.width, itemSize.height);
        g.translate(-itemx, -itemy);

      }

      // Track the rightmost position, including the decoration insets
      // in left-to-right mode.
      int maxItemX = itemx + itemSize.width;
      if (!isRTL)    
        maxItemX += decorationInsets.right;
        
      if (maxItemX > maxwidth) {
          maxwidth = maxItemX;
      }

      item = this.getNextVisibleItem(item);
    }
    
    // Restore any offset
    g.translate(-xOffset, 0);

    // The canvas only grows here, to the rightmost painted extent.
    if (maxwidth > canvassize.width)
        this.setCanvasSize(maxwidth, canvassize.height);
	}
    
  /**
    * Widens the canvas in right-to-left mode so that the leftmost item
    * in the drawing area fits, and moves the canvas origin to match.
    * Returns the change of the canvas origin's x.
    */
  private int _updateCanvasBounds(Rectangle drawRect, DTreeItem item) {
    // Example: canvas 600, component 500, leftmost x -30 gives width 630 and origin x moved by
    // -30, which is returned as the paint offset. With canvas 400 and component 500, the width
    // becomes 500 and the origin x 0.
    Point canvasOrigin = this.getCanvasOrigin();
    Dimension size = this.getSize();
    Dimension canvasSize = this.getCanvasSize();

    int minX = canvasSize.width;
    boolean repaint = false;

    DTreeDecoration decoration = this.getDecoration();
    ImmInsets decorationInsets = decoration.getDecorationInsets(this);
        
    // Find the leftmost item within the drawing area
    while (item != null) {
      if (item.getY() > drawRect.y + drawRect.height) {
        break;
      }

      int itemX = item.getX();
      if (itemX < minX) {
        minX = itemX;
      }
      
      item = this.getNextVisibleItem(item);
    }                 
    if (this.getPresentationStyle() == STYLE_INTERLEAVED) {
      minX -= decorationInsets.right;
    }

    // The canvas only widens when an item lies left of 0.
    int newCanvasWidth = Math.max(canvasSize.width, canvasSize.width - minX);

    // Width needs to be at least the component width
    if (size.width > newCanvasWidth) {
      newCanvasWidth = size.width;
    }			

    int newCanvasX;
    if (canvasSize.width >= size.width) {
      newCanvasX = canvasOrigin.x + canvasSize.width - newCanvasWidth;
    }
    else {
      newCanvasX = size.width - newCanvasWidth;
    }
    
    // Store canvas origin
    this.storeCanvasOrigin(newCanvasX, canvasOrigin.y);
		this.setCanvasSize(newCanvasWidth, canvasSize.height);  

    // Make sure we update the thumb position!
    Adjustable hAdjustable = this.getHAdjustable();
    if (hAdjustable != null) 
      hAdjustable.setValue(this.getHValueOfOffset(newCanvasX));
    
    return(newCanvasX - canvasOrigin.x);
  }
  
	/**
	 * Each expanded item adds its child count, minus one for a non-root item whose first child
	 * shares its row. Example: root with 3 children, one of them expanded with 2, gives 3 + 1 = 4.
	 */
	private int _getInterleavedRowCount() {
		int rowCount = 0;
    DTreeItem root = this.getRoot();

    for (Enumeration expandedItems = this.getExpandedEnumeration();
         expandedItems.hasMoreElements(); ) {
      DTreeItem item = (DTreeItem) expandedItems.nextElement();
      int itemCount = item.getItemCount();
      if (item != root) {
        if (itemCount > 0)
          // The first child of a non-root node shares a row
          itemCount--;
      }
      
      rowCount += itemCount;
    }
		
		return(rowCount);
	}
}
