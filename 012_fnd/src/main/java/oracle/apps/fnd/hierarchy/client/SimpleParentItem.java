package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleSimpleParent;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDropTarget;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.util.ImmInsets;

/**
 * Expandable tree node whose children mirror a TreeDataSource. It listens to that source and adds
 * or removes child items as the source changes.
 */
public class SimpleParentItem extends StyleSimpleParent
  implements TreeParentingItem, OneDDataSourceListener
{

  //*************************************************************************
  // Public Data
  //*************************************************************************

  // When set, every parent item reports itself as expandable.
  public static boolean s_alwaysExpandable = false;

  private Image m_icon;
  private TreeDataSource m_source;

  // The painter
  protected TreeItemPainter m_painter;

  /**
   * Construct with a DataSource, icon, and TreeItemPainter.
   */
  public SimpleParentItem(TreeDataSource source,
	                        Image icon,
                          TreeItemPainter painter)
  {
    super("", icon);

    m_source = source;
    m_icon = icon;
    m_painter = painter;
    // From here on the source holds a reference to this item and calls itemsAdded and itemsRemoved
    // on it.
    source.addDataSourceListener(this);
  }

  public TreeDataSource getTreeDataSource()
  {
    return m_source;
  }

  public LinkData getChildLinkData(int index)
  {
    // Serves data for this item's children; this item's own LinkData comes from its parent through
    // getLinkData.
    return (LinkData) m_source.getData(index);
  }

  public void instantiate()
  {
    m_source.instantiateChildren();
  }

  public boolean isExpandable()
  {
    if (s_alwaysExpandable)
      return true;

    // Otherwise expandable unless the data source reports no items
    // (a count of -1 is still treated as expandable).
    int count = m_source.getItemCount();
    // A count of 0, or any negative count other than -1, defers to the superclass; 3 or -1 returns
    // true.
    if ( (count <= 0) && (count != -1) )
      return super.isExpandable();
    else
      return true;
  }

  /**
   * Gets the icon
   */
  public Image getIcon()
  {
    return m_icon;
  }

  /**
    * Override getLabel to ensure enough space to draw in edit mode
    */
  public String getLabel()
  {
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
    // The background band is inset by half the spacing top and bottom, as in SimpleLeafItem.
    m_painter.paint(graphics, 0, spacing / 2, itemWidth, itemHeight - spacing, getTree());

    // TODO-Text Color Performance
    Color save = graphics.getColor();
    ImmInsets margin = m_painter.getMargin();

    // The translation and colour are restored after the superclass paint, since the Graphics goes
    // on to other items.
    graphics.translate(margin.left, 0);
    graphics.setColor((m_painter).getTextColor());

    super.paint(graphics, isSelected, isFocused, itemWidth, itemHeight);

    graphics.setColor(save);
    graphics.translate(-margin.left, 0);
  }

  protected int remeasureHeight()
  {
    // Height and width gain the same spacing and margins that paint insets by, matching
    // SimpleLeafItem.getSize.
    return super.remeasureHeight() + m_painter.getSpacing() + m_painter.getMarginHeight();
  }

  protected int remeasureWidth()
  {
    return super.remeasureWidth() + m_painter.getMarginWidth();
  }

  public void itemsAdded(OneDDataSourceEvent e)
  {
    int start = e.getStartIndex();
    int count = e.getItemCount();

    // Items are created and inserted in ascending index order, so start 2 with count 3 adds
    // children at 2, 3 and 4.
    for (int i = start; i < start + count; i++)
    {
      DTreeItem item = m_source.createItem(null, i);
      addItem(item, i);
    }
  }

  public void itemsRemoved(OneDDataSourceEvent e)
  {
    int start = e.getStartIndex();
    int count = e.getItemCount();

    // Removes exactly the range the source reports, keeping child positions equal to source
    // indices so getChildLinkData(getIndex()) stays aligned.
    removeItems(start, count);
  }

  /**
   * Invalidation is ignored; existing child items are kept as they are.
   */
  public void invalidateItems(OneDDataSourceEvent e) { }

  /**
    * Gets the LinkData (or null if none) for the Item.
    * Subclasses should override this if they don't provide LinkData
    * in some other manner (such as within the TreeDataSource)
    */
  protected LinkData getLinkData()
  {
    // The parent must implement TreeParentingItem; data is looked up by this item's index among
    // its siblings.
    TreeParentingItem parent = (TreeParentingItem) getParent();
    LinkData data = parent.getChildLinkData(getIndex());

    return data;
  }

  public String toString()
  {
    String label = getLabel();

    if (label != null && label.indexOf("\n") >= 0)
      return label.substring(0, label.indexOf("\n"));
    else
      return label;
  }

  // Begin generic versioning control information block.
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final String RCS_ID="$Header: SimpleParentItem.java 120.0 2005/05/07 09:43:25 appldev ship $";
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  // End generic versioning control information block.

}
