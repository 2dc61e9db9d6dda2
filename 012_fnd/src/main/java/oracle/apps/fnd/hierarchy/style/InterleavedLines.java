package oracle.apps.fnd.hierarchy.style;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Draws lines that connect a parent node to its children
 * 
 * @see StyleTree
 */
public class InterleavedLines implements DTreeDecoration
{
  // ---------------------------------------------------------------------
  // ---- Public Methods
  // ---------------------------------------------------------------------

  /**
   * @return returns (0,0,0,indentWidth)
   */
  public ImmInsets getDecorationInsets(DTree tree)
  {
    // This is the same trailing inset as InterleavedButtons, so lines and buttons share the
    // one-indent slot.
    return new ImmInsets(0, 0, 0, tree.getIndentWidth());
  }

  // ---------------------------------------------------------------------
  // ---- Implements DTreeDecoration
  // ---------------------------------------------------------------------
  
  /**
   * Nothing is done when processing a mouse event.
   */
  public void processMouseEvent(MouseEvent evt, DTreeItem item)
  {
    //Do nothing
  }

  /**
   * Draws the lines for the item in the current color of the graphics object.
   */
  public void paintDecoration(PaintContext context, Graphics g,
                              DTreeItem item, int width, int height)
  {
    if (getHasLines(item))
    {
      DTreeItem parent = item.getParent();
      // The root has no parent, so nothing is drawn for it.
      if(parent == null)
        return;
  
      DTree tree = item.getTree();
      
      int indentwd = tree.getIndentWidth();

      // The vertical connector runs one indent before the item's leading x: width 150 and indent
      // 16 give midx 134.
      int midx = width - indentwd;

      DTreeItem nextItem = null;

      int itemcount = parent.getItemCount();
      int index = item.getIndex();

      boolean isRTL = (tree.getActualReadingDirection() == 2);  // right-to-left
      
      if (index < (itemcount - 1)) nextItem = parent.getItem(index + 1);  // only if not last sibling

      if(isRTL)
      {
        Dimension canvasSize = tree.getCanvasSize();
        // In right-to-left the leading x is mirrored against the canvas, and the vertical sits one
        // indent after it.
        width = canvasSize.width - width;
        midx = width + indentwd;
      }
         
      if(parent != tree.getRoot())  //don't draw the lines that connect to the root node
      {
        g.drawLine(midx, height / 2, width, height / 2);  // across from the vertical line to the item
  
        if(item.getIndex() != 0) // Only draw from top if this is not the first child.
        {
          g.drawLine(midx, height / 2, midx, 0); // up to previous sibling of vertical line
        }
        else
        {
          // The first child joins up to the parent's mid-height instead of its own top edge.
          g.drawLine(midx, height / 2, midx, parent.getSize().height / 2);
        }
      }
        
      if(nextItem != null)
      {
          int y1 = height / 2;
          // This offset spans any expanded subtree between this item and its next sibling.
          int y2 = nextItem.getY() - item.getY();
          // This caps the segment at 32000 pixels below the midpoint: y1 10 and y2 50000 become y2
          // 32010.
          if((y2 - y1) > 32000)
          {
	    // Clamp the line length
	    y2 = y1 + 32000;
	  }
	  // Now draw along the vertical the line that connects
	  // this item to the next
          g.drawLine(midx,y1,midx,y2);  // down to next sibling
      }
      
      if(item.isExpanded() && (item.getItemCount() > 0))  // expanded and w/ kids
      {
        DTreeItem child = item.getItem(0);
        int x1, x2;
        if (!isRTL)
        {
          // This draws from the centre of this item's trailing indent to one indent before the
          // first child.
          x1 = width + item.getSize().width + (indentwd / 2);// start at the center of the indent
          x2 = child.getX() - indentwd;
        }
        else
        {
          x1 = width - item.getSize().width - (indentwd / 2);// start at the center of the indent
          x2 = child.getX() + child.getSize().width + indentwd;
        }
        int y1 = height / 2;
        int y2 = height / 2;
      
        g.drawLine(x1,y1,x2,y2);  // across all to first child
      }
    }
  }

  // ---------------------------------------------------------------------
  // ---- Helper methods
  // ---------------------------------------------------------------------

  /**
   * Indicates whether decoration will be painted on the item. By default
   * all items are decorated. For example, this method could be overridden
   * to not draw lines for leaf nodes.
   * @param item the item to process
   */
  protected boolean getHasLines(DTreeItem item)
  {
    return true;
  }
  public static final String RCS_ID = "$Header: InterleavedLines.java 120.0 2005/05/07 09:44:22 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style" );
}
