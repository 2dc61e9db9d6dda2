package oracle.apps.fnd.hierarchy.style;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Draws lines that connect a parent node to its children as opposed
 * to lines that terminate at a node as do the Windows explorer lines
 * <p>The lines are drawn in the current color of the graphics object.</p>
 * 
 */

public class OrgChartLines implements DTreeDecoration
{
  /**
   * Returns an immutable empty inset for decoration.
   */
  public ImmInsets getDecorationInsets(DTree tree)
  {
    // No inset is reserved; lines are drawn in the inter-level and inter-item space
    // StyleDeferredChild adds around items.
    return new ImmInsets(0, 0, 0, 0);
  }

  /**
   * Draws the decoration for the item in the current color of the
   * graphics object.
   */
  public void paintDecoration(PaintContext context, Graphics g,
                              DTreeItem item, int width, int height)
  {
    if (getHasLines(item))
    {
      // Top of tree root node has no line
      DTree     tree   = item.getTree();
      DTreeItem root   = tree.getRoot();
      DTreeItem parent = item.getParent();
      
      ((StyleTree)tree).getInterItemSpace();
      // These casts require the tree to be a StyleTree; any other DTree throws ClassCastException
      // here.
      int levelSpace = ((StyleTree)tree).getInterLevelSpace();
   
      int itemwd = item.getSize().width;
      int itemy  = item.getY();
      
      //midx is always in terms of LEFT_TO_RIGHT reading direction
      int midx   = width + itemwd/2;
      
      // don't draw the lines that connect to the root node
      if(item != root && parent != root)
      {
        int x2;
        int x1;
        
        // if the parent has only one child then,
        // the line should go parent-center to
        // child-center with one turn

        if(parent.getItemCount() == 1)
        {
          // An only child's vertical drops from the parent's centre, so the connector has one
          // turn.
          x1 = x2 = parent.getX() + parent.getSize().width/2;
        } 

        // if the parent has multiple then then the
        // children shoud have an L connected, that
        // is line should go parent-center to item-center
        // and then do a corner to left/right
        else
        {
          x2 = midx;
          x1 = midx;
        }
        int y1 = 0;                   // Goes down from parent
        // The stroke ends half a level above the item's top: levelSpace 20 gives -10.
        int y2 = -levelSpace/2;        // to half of levelSpace up from belowedges of this item

        g.drawLine(x1,y1,x2,y2);      // down to half the space up in the same level

        // depending on the reading direction and position
        // draw the three line which connect the L turn
        int index = item.getIndex();

        boolean       isRTL      = (tree.getActualReadingDirection() == 2);  // right-to-left
        int           siblingCount = parent.getItemCount();

        // if left to right
        if(!isRTL)
        {
          // if not the first child or first node of a RTL
          if(((index > 0) && !isRTL) ||
             ((index < (siblingCount - 1)) && isRTL))
          {
            // This covers the span from this subtree's leading edge to midx.
            x1 = item.getSubTreeX();
            x2 = midx;
            y1 = y2 = -levelSpace/2;  // half level space up
            
            g.drawLine(x1,y1,x2,y2);    // left from previous sibling to here at midx.
            
          }
          
          // if not the last child or first node of a RTL
          if(((index < (siblingCount - 1)) && !isRTL) ||
             ((index > 0) && isRTL))
          {
            x1 = midx;
            // This covers the span from midx to this subtree's trailing edge, so consecutive
            // siblings form one horizontal bar.
            x2 = item.getSubTreeX() + item.getSubTreeWidth();
            y1 = y2 = -levelSpace/2;
            g.drawLine(x1,y1,x2,y2);  // right to identify subtree
          }
        }

        // if right to left
        else
        {
          // In right-to-left the previous sibling is to the right, so the edges are swapped.
          if(index > 0)
          {
            x1 = item.getSubTreeX() + item.getSubTreeWidth();
            x2 = midx;
            y1 = y2 = -levelSpace/2;  // half level space up
            g.drawLine(x1,y1,x2,y2);    // from previous sibling to here at midx
          }

          // draw it's own partial array
          if(index < (siblingCount - 1))
          {
            x1 = midx;
            x2 = item.getSubTreeX();
            y1 = y2 = -levelSpace/2;
            g.drawLine(x1,y1,x2,y2);  // across to identify subtree
          }
        }
      }
                   
      // draw the down stroke if the item is expanded 
      if((item != tree.getRoot()) && item.isExpanded() && (item.getItemCount() > 0))
      {
        int x2 = midx;
        int x1 = midx;
        int y1 = height;
        // This drops half a level from the item's bottom, meeting the children's strokes that rise
        // half a level above their tops.
        int y2 = y1 + levelSpace/2;
      
        g.drawLine(x1,y1,x2,y2);  // down into the next level
      }
    }
  }

  // Nothing is done when processing a mouse event.
  public void processMouseEvent(MouseEvent evt, DTreeItem item)
  {
    //Do nothing
  }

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

  // Latest VCS revision Id recorded at check-in.
  public static final String RCS_ID = "$Header: OrgChartLines.java 120.0 2005/05/07 09:44:24 appldev ship $";
  
  // Ensures that the RCS_ID is not optimized out ...
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID,
                               "oracle.apps.fnd.hierarchy.style");}
