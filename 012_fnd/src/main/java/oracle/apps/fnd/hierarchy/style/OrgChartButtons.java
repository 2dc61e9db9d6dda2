package oracle.apps.fnd.hierarchy.style;

import java.awt.Color;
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
 * Draws +/- buttons to the bottom of items
 * <p>Collapsed and expanded states use the "Tree.openImage" and "Tree.closedImage"
 * images resources, respectively.</p>
 * <p>Expanding and collapsing is done by mouse clicks anywhere in the button.</p>
 *
 * @see StyleTree 
 */
public class OrgChartButtons implements DTreeDecoration, ImageObserver
{
  // ---------------------------------------------------------------------
  // ---- Public Methods
  // ---------------------------------------------------------------------
  
  /**
   * @return returns ( 0, 0, 0, 0 )
   */
  public ImmInsets getDecorationInsets(DTree tree)
  {
    // No inset is reserved; the button is painted below the item, starting at its bottom edge.
    return new ImmInsets(0, 0, 0, 0);
  }

  /**
   * Retrieves the image drawn for collapsed nodes.
   * @return the image, which will be the "Tree.openImage" UIManager default image if it hasn't been otherwise set
   */
  public Image getCollapsedImage()
  {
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
    return (infoflags & ( ABORT | ALLBITS )) == 0;  // keep receiving updates until aborted or fully loaded
  }

  // ---------------------------------------------------------------------
  // ---- Implements DTreeDecoration
  // ---------------------------------------------------------------------
  
  /**
   * Handles mouse events for expanding and collapsing when clicked on the button.
   * @param evt the mouse event
   * @param item the item to process
   */
  public void processMouseEvent(MouseEvent evt, DTreeItem item)
  {
    if(evt.getID() == MouseEvent.MOUSE_PRESSED)
    {
      // Items that cannot expand never toggle, whatever their button area.
      if(!item.isExpandable())
        return;
  
      int x = evt.getX();
      int y = evt.getY();
  
      int itemx = item.getX();
      int itemy = item.getY();
      int itemwd = item.getSize().width;
      int itemht = item.getSize().height;
  
      // The hit area takes its size from the image for the current state, so it follows whichever
      // image is shown.
      Image buttonimg = (item.isExpanded() ? getExpandedImage() : getCollapsedImage());
      if (buttonimg == null)
        return;

      int buttonwidth = buttonimg.getWidth(this);
      int buttonheight = buttonimg.getHeight(this);

      // x must lie in a button-wide span centred on the item: itemx 100, itemwd 80 and button 9
      // accept 135 < x <= 144. y must fall in the button-high strip starting at itemht.
      if((x > (itemx + (itemwd - buttonwidth) / 2)) &&
        (x <= (itemx + (itemwd + buttonwidth) / 2)) &&
        (y > itemht) && (y <= (itemht + buttonheight)))
        {
          // The event is consumed so other handlers do not act on the same press.
          item.setExpanded(!item.isExpanded());
          evt.consume();
          return;
        }
    }
  }

  /**
   * Paints the button below an item.
   * @param context the paint context
   * @param g the graphics object
   * @param item the item to paint
   * @param width the width for painting
   * @param height the height for painting
   */
  public void paintDecoration(PaintContext context, Graphics g,
                              DTreeItem item, int width, int height)
  {
    DTree tree = item.getTree();

    // Don't add a button to the root
    if (item != tree.getRoot())
    {
      if (getHasButton(item))
      {
        Image buttonimg = (item.isExpanded() ? getExpandedImage() : getCollapsedImage());
        if (buttonimg == null)
        {  
          return;
        }
    
        // This is checked after the image lookup, so items that cannot expand paint nothing even
        // when getHasButton returns true.
        if (!item.isExpandable())
        {
          return;
        }
    
        // Passing this as observer routes load notifications to imageUpdate. Either size may be -1
        // until known.
        int buttonwidth = buttonimg.getWidth(this);
        int buttonheight = buttonimg.getHeight(this);
    
        int indentwidth = tree.getIndentWidth();
    
        int itemwd = item.getSize().width;
        
        int x = width + ((itemwd - buttonwidth) / 2);
        // An odd leftover rounds up. itemwd 80 and button 9 give offset 35 + 1 = 36, so columns
        // 36..44 match the 35 < dx <= 44 span processMouseEvent accepts.
        if(((itemwd - buttonwidth) % 2) != 0)
        {
          x += 1;
        }
  
        // The button's top edge sits on the item's bottom edge.
        int y = height;
        
        Color oldcolor = g.getColor();
        // The background is filled first so lines beneath do not show through the image. The
        // caller's colour is restored afterwards.
        g.setColor(tree.getBackground());
        g.fillRect(x, y, buttonwidth, buttonheight);
        g.setColor(oldcolor);
    
        g.drawImage(buttonimg, x, y, this);
      }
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
    // field, so the getter falls back to the UIManager default.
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
  public static final String RCS_ID = "$Header: OrgChartButtons.java 120.0 2005/05/07 09:44:23 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style" );
}
