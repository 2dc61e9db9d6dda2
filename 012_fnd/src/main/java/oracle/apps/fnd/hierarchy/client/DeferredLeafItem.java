/*
 * Tree leaf whose label comes from the link data its parent holds for the leaf's index, fetched
 * fresh on every call instead of being stored. Painting first draws the background through the
 * shared TreeItemPainter. The superclass then draws the item in the painter's text color, and the
 * graphics color is restored afterwards. Drag and drop go to the shared tree drag source and drop
 * target. toString trims the padded label to its first line.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleDeferredChild;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDropTarget;

public class DeferredLeafItem extends StyleDeferredChild
{
    public static final String RCS_ID =
        "$Header: DeferredLeafItem.java 120.0 2005/05/07 09:42:58 userone ship $";

    public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID,
                "oracle.apps.fnd.hierarchy.client");

  private Image m_icon;

  protected TreeItemPainter m_painter;

  private int m_numLines;


  public DeferredLeafItem(Image icon, TreeItemPainter painter)
  {
    m_icon = icon;
    m_painter = painter;
    m_numLines = 1;
  }


    /**
     * @return The icon for this item.
     */
  public Image getIcon()
  {
    return m_icon;
  }

    /**
     * @return The label for this item.
     */
  public String getLabel()
  {
    // Labels are padded with spaces to at least eight characters, so a short or missing label
    // still gets a usable width. For example, "abc" becomes "abc" plus five spaces, and a null
    // label becomes eight spaces.
    String label;
    LinkData data = getLinkData();
    label = (data == null) ? null : data.getLabel();

    if (label == null)
    {
      return "        ";
    }
    else if (label.length() < 8)
    {
      for(int i=label.length(); i<8; i++)
      {
        label += " ";
      }
      return label;
    }
    else
    {
      return label;
    }
  }


    /**
     * @return  The drag source for this item.
     */
  public DTreeDragSource getDragSource()
  {
    return TreeDragSource.getDragSource();
  }


    /**
     * @return  The drop target for this item.
     */
  public DTreeDropTarget getDropTarget()
  {
    return TreeDropTarget.getDropTarget();
  }


  public void paint(Graphics g, boolean isSelected, boolean isFocused,
                    int itemWidth, int itemHeight)
  {
    // The painter's background goes down first so the label text drawn by the superclass lands on
    // top.
    m_painter.paint(g, 0, 0, itemWidth, itemHeight, getTree());

    // The caller's color is saved so that changing it to the text color does not leak into later
    // painting.
    Color save = g.getColor();

    g.setColor(m_painter.getTextColor());
      super.paint(g, isSelected, isFocused, itemWidth, itemHeight);

      g.setColor(save);
    }


    /**
     * @return  The link for this item.
     */
    protected LinkData getLinkData()
  {
    // The parent must be a TreeParentingItem, or the cast throws; the item's index selects its
    // link among the parent's children.
    TreeParentingItem parent = (TreeParentingItem) getParent();

    LinkData data = parent.getChildLinkData(getIndex());

    return data;
  }


    /**
     * @return  The string for this item.
     */
    public String toString()
    {
        String label = getLabel();

        // Multi-line labels show only their first line, so "Sales\nEast" gives "Sales".
        if (label != null && label.indexOf("\n") >= 0)
        {
            return label.substring(0, label.indexOf("\n"));
        }
        else
        {
            return label;
        }
    }

}
