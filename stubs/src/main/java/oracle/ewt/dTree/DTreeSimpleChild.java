/*
 * Stand-in for DTreeSimpleChild of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.painter.PaintContext;

/** A leaf item showing an icon and a label. */
public class DTreeSimpleChild implements DTreeItem
{
  private String _label;
  private Image _icon;
  private DTreeItem _parent;
  private DTree _tree;
  private int _x, _y;
  private int _subTreeHeight = -1;

  public DTreeSimpleChild()
  {
  }

  public DTreeSimpleChild(String label, Image icon)
  {
    _label = label;
    _icon = icon;
  }

  public void setParent(DTreeItem parent, DTree tree)
  {
    _parent = parent;
    _tree = tree;
  }

  public DTree getTree()
  {
    if (_tree != null)
      return _tree;
    return (_parent == null) ? null : _parent.getTree();
  }

  public DTreeItem getParent()
  {
    return _parent;
  }

  public int getIndex()
  {
    if (_parent instanceof DTreeSimpleParent)
      return ((DTreeSimpleParent) _parent).indexOfItem(this);
    return -1;
  }

  public int getItemCount()
  {
    return 0;
  }

  public DTreeItem getItem(int index)
  {
    return null;
  }

  public boolean isExpandable()
  {
    return getItemCount() > 0;
  }

  public boolean isExpanded()
  {
    return false;
  }

  public void setExpanded(boolean expanded)
  {
  }

  public String getLabel()
  {
    return _label;
  }

  public Image getIcon()
  {
    return _icon;
  }

  public int getX()
  {
    return _x;
  }

  public int getY()
  {
    return _y;
  }

  protected void setY(int y)
  {
    _y = y;
  }

  protected void setSubTreeHeight(int height)
  {
    _subTreeHeight = height;
  }

  /** Icon, a gap of 4 and the label, with one pixel around; nothing for the tree's root. */
  public Dimension getSize()
  {
    DTree tree = getTree();
    if (tree == null || tree.getRoot() == this)
      return new Dimension(0, 0);
    FontMetrics metrics = tree.getPaintContext().getFontMetrics(tree.getPaintContext().getPaintFont());
    Image icon = getIcon();
    int iconWidth = (icon == null) ? 0 : Math.max(icon.getWidth(null), 0) + 4;
    int iconHeight = (icon == null) ? 0 : Math.max(icon.getHeight(null), 0);
    String label = getLabel();
    int textWidth = (label == null) ? 0 : metrics.stringWidth(label);
    return new Dimension(iconWidth + textWidth + 4, Math.max(iconHeight, metrics.getHeight()) + 2);
  }

  public void layout(int x, int y)
  {
    _x = x;
    _y = y;
  }

  public int getSubTreeX()
  {
    return getX();
  }

  public int getSubTreeY()
  {
    return getY();
  }

  public int getSubTreeWidth()
  {
    return getSize().width;
  }

  /** The height set by the last layout of a parent, else the item's own height. */
  public int getSubTreeHeight()
  {
    return (_subTreeHeight >= 0) ? _subTreeHeight : getSize().height;
  }

  public DTreeItem getItemAt(int x, int y)
  {
    int itemy = getY();
    if (getTree() != null && getTree().getRoot() != this
        && y >= itemy && y < itemy + getSize().height)
      return this;
    return null;
  }

  public PaintContext getPaintContext()
  {
    return getPaintContext(false, false);
  }

  public PaintContext getPaintContext(boolean isSelected, boolean isFocused)
  {
    return getTree().getPaintContext(isSelected, isFocused);
  }

  public void paint(Graphics g, boolean isSelected, boolean isFocused, int width, int height)
  {
    PaintContext context = getPaintContext(isSelected, isFocused);
    Image icon = getIcon();
    int textx = 1;
    if (icon != null)
    {
      g.drawImage(icon, 1, (height - Math.max(icon.getHeight(null), 0)) / 2, null);
      textx += Math.max(icon.getWidth(null), 0) + 4;
    }
    String label = getLabel();
    if (label == null)
      return;
    Font font = context.getPaintFont();
    FontMetrics metrics = context.getFontMetrics(font);
    int textWidth = metrics.stringWidth(label);
    if (isSelected)
    {
      g.setColor(new Color(0, 0, 128));
      g.fillRect(textx - 1, 0, textWidth + 2, height);
    }
    g.setFont(font);
    if (isSelected)
      g.setColor(Color.white);
    g.drawString(label, textx, (height - metrics.getHeight()) / 2 + metrics.getAscent());
    if (isFocused)
      g.drawRect(textx - 1, 0, textWidth + 1, height - 1);
  }

  public DTreeDragSource getDragSource()
  {
    return null;
  }

  public DTreeDropTarget getDropTarget()
  {
    return null;
  }
}
