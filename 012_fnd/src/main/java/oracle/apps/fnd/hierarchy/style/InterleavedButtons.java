package oracle.apps.fnd.hierarchy.style;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.UIManager;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Draws +/- buttons on the trailing side of an item
 * <p>Collapsed and expanded states use the "Tree.openImage" and "Tree.closedImage"
 * image resources, respectively.</p>
 * <p>Expanding and collapsing is done by mouse clicks anywhere in the button and indent area.</p>
 *
 * @see StyleTree
 */
public class InterleavedButtons implements DTreeDecoration, ImageObserver
{
  // ---------------------------------------------------------------------
  // ---- Public Methods
  // ---------------------------------------------------------------------
  
  /**
   * @return returns (0,0,0,indentWidth)
   */
  public ImmInsets getDecorationInsets(DTree tree)
  {
    // Only the trailing inset is reserved, one indent wide. processMouseEvent and paintDecoration
    // both expect the button slot to be exactly getIndentWidth() wide, right after the item.
    return new ImmInsets(0, 0, 0, tree.getIndentWidth());
  }

  /**
   * Retrieves the image drawn for collapsed nodes.
   * @return the image, which will be the "Tree.openImage" UIManager default image if it hasn't been otherwise set
   */
  public Image getCollapsedImage()
  {
    // A null set through setCollapsedImage is replaced here by the UIManager default on the next
    // call, so the field cannot stay null while that default exists.
    if(_collapsedImage == null)
      _collapsedImage = UIManager.getImage("Tree.openImage");
    return _collapsedImage;
  }

  /**
   * Retrieves the image drawn for expanded nodes.
   * @return the image, which will be the "Tree.closedImage" UIManager default image if it hasn't been otherwise set
   */
  public Image getExpandedImage()
  {
    if(_expandedImage == null)
      _expandedImage = UIManager.getImage("Tree.closedImage");
    return _expandedImage;
  }

  // ---------------------------------------------------------------------
  // ---- Implements java.awt.image.ImageObserver
  // ---------------------------------------------------------------------

  /**
   * Nothing is done for each update request.
   */
  public boolean imageUpdate(Image img, int infoflags,
                             int x, int y, int width, int height)
  {
    // Returning false tells AWT to stop sending updates, which happens once ABORT or ALLBITS is
    // set. No repaint is requested from here.
    return (infoflags & ( ABORT | ALLBITS )) == 0;  // keep receiving updates until aborted or fully loaded
  }

  // ---------------------------------------------------------------------
  // ---- Implements DTreeDecoration
  // ---------------------------------------------------------------------
  
  /**
   * Handles mouse events for expanding and collapsing
   * @param evt the mouse event
   * @param item the item to process
   */
  public void processMouseEvent(MouseEvent evt, DTreeItem item)
  {
    // Only MOUSE_PRESSED toggles, so one click changes the state once rather than on press and
    // release.
    if(evt.getID() == MouseEvent.MOUSE_PRESSED)
    {
      DTree tree = item.getTree();
      int itemx = item.getX();
      int itemwd = item.getSize().width;
      int indentwidth = tree.getIndentWidth();

      int x = evt.getX();

      if(item.isExpandable())
      {
        // Reading direction 2 is treated as right-to-left throughout this package.
        boolean isRTL = tree.getActualReadingDirection() == 2;  // right-to-left
        
        // Check whether hit was on indent space after the item
        if (isRTL)
        {
          // In right-to-left the slot lies before the item's x. With itemx 200 and indent 16, only
          // x 185..199 hits, because the bounds are strict.
          if((x > (itemx - indentwidth)) && (x < (itemx)))
          {
            item.setExpanded(!item.isExpanded());
            evt.consume();
          }
        }
        else
        {
          // With itemx 100, width 80 and indent 16, only x 181..195 hits. A press on the boundary
          // pixels does nothing.
          if((x > (itemx + itemwd)) && (x < (itemx + itemwd + indentwidth)))
          {
            item.setExpanded(!item.isExpanded());
            evt.consume();
          }
        }
          
      }
    }
  }

  /**
   * Paints the button on the trailing edge of an item.
   * @param context the paint context
   * @param g the graphics object
   * @param item the item to paint
   * @param width the width for painting
   * @param height the height for painting
   */
  public void paintDecoration(PaintContext context, Graphics g,
                              DTreeItem item, int width, int height)
  {
    if (getHasButton(item))
    {
      Image buttonimg = (item.isExpanded() ? getExpandedImage() : getCollapsedImage());
      if(buttonimg == null)
        return;
    
      // This is checked after the image lookup, so items that cannot expand paint nothing even
      // when getHasButton returns true.
      if(!item.isExpandable())
        return;
  
      // Passing this as observer routes load notifications to imageUpdate. Either size may be -1
      // until the image's dimensions are known.
      int buttonwidth = buttonimg.getWidth(this);
      int buttonheight = buttonimg.getHeight(this);
  
      DTree tree = item.getTree();
      int indentwidth = tree.getIndentWidth();
        
      int x;
      if (tree.getActualReadingDirection() == 2)  // right-to-left
      {
        Dimension canvasSize = tree.getCanvasSize();
        // This mirrors the left-to-right position against the canvas width. Canvas 500 with the
        // same numbers gives 500 - (100 + 80 + 12) = 308.
        x = canvasSize.width - (width + item.getSize().width + 
                                ((indentwidth + buttonwidth) / 2));
      }
      else
      {
        // This centres the button in the indent slot. With width 100, item 80, indent 16 and a
        // 9-pixel button: 100 + 80 + (16 - 9) / 2 = 183.
        x = width + item.getSize().width + 
            ((indentwidth - buttonwidth) / 2);
      }

      // The button is centred vertically; integer division rounds down.
      int y = (height - buttonheight) / 2;

      Color oldcolor = g.getColor();
      // The background is filled first so the button box hides anything drawn beneath it. The
      // caller's colour is restored for later painting.
      g.setColor(tree.getBackground());
      g.fillRect(x, y, buttonwidth, buttonheight);
      g.setColor(oldcolor);
  
      g.drawImage(buttonimg, x, y, this);
    }
  }
  
  // ---------------------------------------------------------------------
  // ---- bean setters/getters
  // ---------------------------------------------------------------------

  /**
   * Sets the image drawn for collapsed nodes.
   * @param collapsed the image
   */
  public void setCollapsedImage(Image collapsed)
  {
    // A non-null image is passed to ImageUtils.loadImage before it is stored. Null clears the
    // field, and the getter then falls back to the UIManager default.
    if (collapsed != null) ImageUtils.loadImage(collapsed);
    _collapsedImage = collapsed;
  }

  /**
   * Sets the image drawn for expanded nodes.
   * @param expanded the image
   */
  public void setExpandedImage(Image expanded)
  {
    if (expanded != null) ImageUtils.loadImage(expanded);
    _expandedImage = expanded;
  }

  // ---------------------------------------------------------------------
  // ---- Helper methods
  // ---------------------------------------------------------------------

  /**
   * Indicates whether decoration will be painted on the item. By default
   * all items are decorated. For example, this method could be overridden
   * to not add a button to leaf nodes.
   * @param item the item to process
   */
  protected boolean getHasButton(DTreeItem item)
  {
    return true;
  }
  
  // ---------------------------------------------------------------------
  // ---- Instance Variables
  // ---------------------------------------------------------------------
  
  private Image _expandedImage;
  private Image _collapsedImage;
  public static final String RCS_ID = "$Header: InterleavedButtons.java 120.0 2005/05/07 09:44:21 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style" );
}
