package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleSimpleChild;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDropTarget;
import oracle.ewt.util.ImmInsets;

/**
 * Leaf node of the hierarchy tree. Its label comes from the LinkData held by its parent, and all
 * drawing is offset by the painter's spacing and margins.
 */
public class SimpleLeafItem extends StyleSimpleChild
{
  // Begin generic versioning control information block.
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final String RCS_ID="$Header: SimpleLeafItem.java 120.0 2005/05/07 09:43:23 appldev ship $";
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  // End generic versioning control information block.

  // The painter
  protected TreeItemPainter m_painter;

  private Image m_icon;

  public SimpleLeafItem(Image icon, TreeItemPainter painter)
  {
    super("", icon);

    m_icon = icon;
    m_painter = painter;
  }

  /**
    * Override getLabel to ensure enough space to draw in edit mode
    */
  public String getLabel()
  {
    // Short labels are padded to 8 characters, so "abc" becomes "abc" plus five spaces. A null
    // label gives eight blanks, and longer labels are returned unchanged.
    LinkData data = getLinkData();
    String label = (data == null) ? null : data.getLabel();

    // If the label is too short, padd it out w/ blanks
    // So that it can be edited more easily
    if (label == null)
      return "        ";
    else if (label.length() < 8)
    {
      // TODO-New String/StringBuffer Performance
      for (int i = label.length(); i < 8; i++)
        label += " ";

      return label;
    }

    return label;
  }

  /**
   * Gets the icon
   */
  public Image getIcon()
  {
    return m_icon;
  }

  /**
    * Get a drag source for this item
    * @return the shared tree drag source
    */
  public DTreeDragSource getDragSource()
  {
    return TreeDragSource.getDragSource();
  }

  public DTreeDropTarget getDropTarget()
  {
    return TreeDropTarget.getDropTarget();
  }

  public void paint(Graphics graphics,
		    boolean  isSelected,
		    boolean  isFocused,
		    int      itemWidth,
		    int      itemHeight)
  {
    // Inset on the top and the bottom for the line spacing
    int spacing = m_painter.getSpacing();
    // The painter fills a band inset by half the spacing at top and bottom: spacing 4 with height
    // 20 paints from y 2 with height 16.
    m_painter.paint(graphics, 0, spacing / 2, itemWidth, itemHeight - spacing, getTree());

    // TODO-Text Color Performance
    Color save = graphics.getColor();
    ImmInsets margin = m_painter.getMargin();

    // The shift and colour change apply only to the superclass paint. Both are undone afterwards
    // because the same Graphics is used for other items.
    graphics.translate(margin.left, 0);
    graphics.setColor((m_painter).getTextColor());

    super.paint(graphics, isSelected, isFocused, itemWidth, itemHeight);

    graphics.setColor(save);
    graphics.translate(-margin.left, 0);
  }

  public Dimension getSize()
  {
    Dimension d = super.getSize();

    // The superclass size grows by the same spacing and margins that paint applies, so the shifted
    // text fits.
    return new Dimension(d.width + m_painter.getMarginWidth(),
                         d.height + m_painter.getSpacing() + m_painter.getMarginHeight());
  }

  /**
    * Gets the LinkData (or null if none) for the Item.
    * Subclasses should override this if they don't provide LinkData
    * in some other manner (such as within the TreeDataSource)
    */
  protected LinkData getLinkData()
  {
    // The parent must implement TreeParentingItem. Data is looked up by this item's index among
    // its siblings.
    TreeParentingItem parent = (TreeParentingItem) getParent();
    LinkData data = parent.getChildLinkData(getIndex());

    return data;
  }

  public String toString()
  {
    // Returns only the text before the first newline; a short label without a newline keeps its
    // padding.
    String label = getLabel();

    if (label != null && label.indexOf("\n") >= 0)
      return label.substring(0, label.indexOf("\n"));
    else
      return label;
  }

}
