package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleDeferredParent;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDropTarget;
import oracle.ewt.dTree.DTreeItemFactory;

/**
 * Tree node whose children are fetched lazily through its TreeDataSource. The same source also
 * acts as this item's DTreeItemFactory.
 */
public class DeferredParentItem extends StyleDeferredParent implements TreeParentingItem
{
  /**
   * Creates a new <code>DeferredParentItem</code> instance
   * 
   * @param source the <code>TreeDataSource</code> with which the item is associated
   * @param icon the icon representing the item
   * @param painter the <code>TreeItemPainter</code> that paints the background of the 
   * item in different states.
   */
   public DeferredParentItem(TreeDataSource source, Image icon, TreeItemPainter painter)
   {
     super(source);

     m_source = source;
     m_icon = icon;
     m_painter = painter;
     m_numLines = 1;
   }

  /** 
   * Gets the TreeDataSource associated with this item.
   * 
   */
  public TreeDataSource getTreeDataSource()
  {
    return m_source;
  }
 
  /** 
   * Gets the LinkData of the child at the given index.
   *
   * @param index an <code>int</code> value
   * @return the <code>LinkData</code> instance at the index.
   */
  public LinkData getChildLinkData(int index)
  {
    // The child data must be a LinkData, or this cast throws ClassCastException.
    Object obj = getChildData(index);

    return (LinkData) obj;
  }

  /**
   * Instantiate this item's children's immediate descendents.  
   * This will fetch children data for this item's children,
   * which will cause getItemCount() and isExpandable() to return correct values.
   */
  public void instantiate()
  {
    m_source.instantiateChildren();
  }

  /**
   * Gets the boolean value associated with whether this 
   * subtree can expand.
   * 
   */
  public boolean isExpandable()
  {
    // This is a public static switch, so it applies to every instance at once. When it is set, the
    // source is never asked for a count.
    if (s_alwaysExpandable == true)
      return true;

    int count = m_source.getItemCount();

    // Zero and negative counts other than -1 make the node a leaf. A count of -1 keeps it
    // expandable, as any positive count does.
    if ((count <= 0) && (count != -1))
      return false;
    else
      return true;
  }

  /** 
   * Gets the icon to be displayed in the item.
   * 
   */
  public Image getIcon()
  {
    return m_icon;
  }

  /**
   * Gets the label associated with this item. 
   * The label is padded with spaces to at least 8 characters.
   *
   */
  public String getLabel()
  {
    LinkData data = getLinkData();

    String label = (data == null) ? null : data.getLabel();

    //Places a character in the label if it is not long enough
    //to be selected
    if (label == null)
    {
      // A null label becomes 8 spaces so the item still has a selectable width.
      label = "        ";
      return label;
    }
    else if (label.length() < 8)
    {
      // For example, "Tax" (3 characters) gets 5 spaces, giving 8. Labels of 8 or more characters
      // are returned unchanged.
      for (int i = label.length(); i < 8; i++)
        label += " ";

      return label;
    }
    else
      return label;
  }
  
  /** 
   * Gets the <code>DTreeItemFactory</code> being used
   * in this <code>DeferredParentItem</code>.
   */
  public DTreeItemFactory getItemFactory()
  {
    return m_source;
  }

  /**
   * Gets the drag source
   */
  public DTreeDragSource getDragSource()
  {
    return TreeDragSource.getDragSource();
  }

  /**
   * Gets the drop target
   */
  public DTreeDropTarget  getDropTarget()
  {
    return TreeDropTarget.getDropTarget();
  }

  /**
   * This method paints the area behind the
   * <code>DeferredParentItem</code>. This could
   * include painting the actual image shown on the
   * tree or painting spacing and lines of various kinds.
   *
   */
  public void paint(Graphics g, boolean isSelected, boolean isFocused, int itemWidth, int itemHeight)
  {
    // The background is painted first, then the text color is set for the superclass paint. The
    // caller's color is restored afterwards so later painting is not tinted.
    m_painter.paint(g, 0, 0, itemWidth, itemHeight, getTree());

    Color save = g.getColor();
    g.setColor(m_painter.getTextColor());

    super.paint(g, isSelected, isFocused, itemWidth, itemHeight);

    g.setColor(save);
  }

  /**
   * Gets the height of the <code>DeferredParentItem</code>.
   * This includes the height of the items in the template
   * and the height of the spacing (in pixels) in between
   * items.
   *
   */
    public int getChildHeight()
    {
        int ht = super.getChildHeight();
        // The painter spacing is added to every child's height, so each row has room for the gap.
        return ht + m_painter.getSpacing();
    }

  /**
   * Gets the <code>LinkData</code> object associated with
   * the item on the tree.
   *
   */
  protected LinkData getLinkData()
  {
    // The parent must implement TreeParentingItem, or this cast fails. This item's data is held by
    // the parent at this item's index.
    TreeParentingItem parent = (TreeParentingItem) getParent();

    LinkData data = parent.getChildLinkData(getIndex());

    return data;
  }

    public String toString()
    {
	String label = getLabel();

	// Only the text before the first newline is returned. For example, "A\nB" gives "A".
	if (label != null && label.indexOf("\n") >= 0)
	{
	    return label.substring(0, label.indexOf("\n"));
	}
	else
	    return label;
    }


  ///////////////////////////////////////////////////
  // DATA
  ///////////////////////////////////////////////////
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: DeferredParentItem.java 120.0 2005/05/07 09:43:00 appldev ship $", "oracle.apps.fnd.hierarchy.client");
  public static final String RCS_ID = "$Header: DeferredParentItem.java 120.0 2005/05/07 09:43:00 appldev ship $";
  private TreeDataSource m_source;
  private Image m_icon;
  private TreeItemPainter m_painter;
  public static boolean s_alwaysExpandable = false;
  private int m_numLines;
}
