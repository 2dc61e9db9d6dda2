/*
 * Stand-in for DTree of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.TreeUI;
import oracle.ewt.util.ImmInsets;

/**
 * A tree drawn on a canvas larger than the component. The invisible root item holds the visible
 * top items; items lay themselves out on the canvas, the decoration draws lines and expansion
 * buttons, and the component shows the part of the canvas at the canvas origin. A click selects,
 * a double click or Enter activates, a click on the decoration expands or collapses.
 */
public class DTree extends LWComponent
{
  private static final TreeUI _UI = new TreeUI();

  private DTreeRootItem _root;
  private DTreeDecoration _decoration;
  private DTreeSelection _selection;
  private DTreeItem _focused;
  private int _originX, _originY;
  private Dimension _canvasSize = new Dimension(0, 0);
  private boolean _canvasValid;
  private int _frozen;
  private int _itemsOnScreen;
  private ListenerManager _activateListeners = new ListenerManager();
  private ListenerManager _expansionListeners = new ListenerManager();
  private ListenerManager _selectionListeners = new ListenerManager();
  private Adjustable _hAdjustable, _vAdjustable;

  public DTree()
  {
    setBackground(Color.white);
    setSelection(new DTreeSelection());
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    setFocusable(true);
  }

  public TreeUI getUI()
  {
    return _UI;
  }

  // ---- items

  public DTreeRootItem getRoot()
  {
    return _root;
  }

  public void setRoot(DTreeRootItem root)
  {
    _root = root;
    _focused = null;
    if (root != null)
      root.setParent(null, this);
    invalidateCanvas();
  }

  public DTreeSelection getSelection()
  {
    return _selection;
  }

  public void setSelection(DTreeSelection selection)
  {
    _selection = selection;
    selection.setTree(this);
  }

  public DTreeItem getFocusedItem()
  {
    return _focused;
  }

  public void setFocusedItem(DTreeItem item)
  {
    _focused = item;
    repaint();
  }

  public DTreeDecoration getDecoration()
  {
    return _decoration;
  }

  public void setDecoration(DTreeDecoration decoration)
  {
    _decoration = decoration;
    invalidateCanvas();
  }

  public int getIndentWidth()
  {
    return 16;
  }

  public void setPreferredItemsOnScreen(int count)
  {
    _itemsOnScreen = count;
  }

  /** An item is visible when every ancestor is expanded. */
  public static boolean isItemVisible(DTreeItem item)
  {
    for (DTreeItem parent = item.getParent(); parent != null; parent = parent.getParent())
      if (!parent.isExpanded())
        return false;
    return true;
  }

  /** The next item in reading order among the visible ones, or null. */
  public DTreeItem getNextVisibleItem(DTreeItem item)
  {
    if (item.isExpanded() && item.getItemCount() > 0)
      return item.getItem(0);
    while (item != null)
    {
      DTreeItem parent = item.getParent();
      if (parent == null)
        return null;
      int index = item.getIndex();
      if (index + 1 < parent.getItemCount())
        return parent.getItem(index + 1);
      item = parent;
    }
    return null;
  }

  public DTreeItem getPreviousVisibleItem(DTreeItem item)
  {
    DTreeItem parent = item.getParent();
    if (parent == null)
      return null;
    int index = item.getIndex();
    if (index == 0)
      return (parent == _root) ? null : parent;
    DTreeItem prev = parent.getItem(index - 1);
    while (prev.isExpanded() && prev.getItemCount() > 0)
      prev = prev.getItem(prev.getItemCount() - 1);
    return prev;
  }

  public Enumeration getExpandedEnumeration()
  {
    Vector expanded = new Vector();
    if (_root != null)
    {
      expanded.addElement(_root);
      for (DTreeItem item = getNextVisibleItem(_root); item != null; item = getNextVisibleItem(item))
        if (item.isExpanded())
          expanded.addElement(item);
    }
    return expanded.elements();
  }

  protected int getRowCount()
  {
    int count = 0;
    if (_root != null)
      for (DTreeItem item = getNextVisibleItem(_root); item != null; item = getNextVisibleItem(item))
        count++;
    return count;
  }

  /** The item at the canvas point, or null. */
  public DTreeItem getItemAt(int x, int y)
  {
    _validateCanvas();
    return (_root == null) ? null : _root.getItemAt(x, y);
  }

  // ---- expansion and selection events

  boolean itemExpansionChanging(DTreeItem item, boolean expanding)
  {
    DTreeItemEvent evt = new DTreeItemEvent(this, expanding ? DTreeItemEvent.ITEM_EXPANDING
                                                            : DTreeItemEvent.ITEM_COLLAPSING, item);
    for (Enumeration e = _expansionListeners.getListeners(); e.hasMoreElements(); )
    {
      DTreeExpansionListener l = (DTreeExpansionListener) e.nextElement();
      if (expanding)
        l.dTreeItemExpanding(evt);
      else
        l.dTreeItemCollapsing(evt);
    }
    return !evt.isCancelled();
  }

  public void itemExpansionChanged(DTreeItem item, boolean isExpanded)
  {
    if (!isExpanded && _focused != null && _focused != item && !isItemVisible(_focused))
      _focused = item;
    invalidateCanvas();
    DTreeItemEvent evt = new DTreeItemEvent(this, isExpanded ? DTreeItemEvent.ITEM_EXPANDED
                                                             : DTreeItemEvent.ITEM_COLLAPSED, item);
    for (Enumeration e = _expansionListeners.getListeners(); e.hasMoreElements(); )
    {
      DTreeExpansionListener l = (DTreeExpansionListener) e.nextElement();
      if (isExpanded)
        l.dTreeItemExpanded(evt);
      else
        l.dTreeItemCollapsed(evt);
    }
  }

  /** Called by a parent whose children came or went. */
  void itemsChanged(DTreeItem parent)
  {
    if (_focused != null && _focused.getTree() != this)
      _focused = null;
    invalidateCanvas();
  }

  /** A hook for subclasses: false refuses the change. */
  public boolean selectionChanging(DTreeRangeSet oldRanges, DTreeRangeSet newRanges)
  {
    return true;
  }

  boolean fireSelectionChanging(DTreeRangeSet oldRanges, DTreeRangeSet newRanges)
  {
    DTreeSelectionEvent evt = new DTreeSelectionEvent(this, DTreeSelectionEvent.SELECTION_CHANGING);
    for (Enumeration e = _selectionListeners.getListeners(); e.hasMoreElements(); )
      ((DTreeSelectionListener) e.nextElement()).dTreeSelectionChanging(evt);
    return !evt.isCancelled() && selectionChanging(oldRanges, newRanges);
  }

  void fireSelectionChanged()
  {
    repaint();
    DTreeSelectionEvent evt = new DTreeSelectionEvent(this, DTreeSelectionEvent.SELECTION_CHANGED);
    for (Enumeration e = _selectionListeners.getListeners(); e.hasMoreElements(); )
      ((DTreeSelectionListener) e.nextElement()).dTreeSelectionChanged(evt);
  }

  public void activateItem(DTreeItem item)
  {
    DTreeItemEvent evt = new DTreeItemEvent(this, DTreeItemEvent.ITEM_ACTIVATE, item);
    for (Enumeration e = _activateListeners.getListeners(); e.hasMoreElements(); )
      ((DTreeActivateListener) e.nextElement()).dTreeItemActivate(evt);
  }

  public void addActivateListener(DTreeActivateListener l)
  {
    _activateListeners.addListener(l);
  }

  public void removeActivateListener(DTreeActivateListener l)
  {
    _activateListeners.removeListener(l);
  }

  public void addExpansionListener(DTreeExpansionListener l)
  {
    _expansionListeners.addListener(l);
  }

  public void removeExpansionListener(DTreeExpansionListener l)
  {
    _expansionListeners.removeListener(l);
  }

  public void addSelectionListener(DTreeSelectionListener l)
  {
    _selectionListeners.addListener(l);
  }

  public void removeSelectionListener(DTreeSelectionListener l)
  {
    _selectionListeners.removeListener(l);
  }

  // ---- canvas

  public Point getCanvasOrigin()
  {
    return new Point(_originX, _originY);
  }

  public int getCanvasOriginX()
  {
    return _originX;
  }

  public int getCanvasOriginY()
  {
    return _originY;
  }

  public void setCanvasOrigin(int x, int y)
  {
    storeCanvasOrigin(x, y);
    _adjustablesChanged();
    repaint();
  }

  /** Sets the origin without repainting or moving the scroll bars. */
  protected void storeCanvasOrigin(int x, int y)
  {
    _originX = x;
    _originY = y;
  }

  public Dimension getCanvasSize()
  {
    _validateCanvas();
    return new Dimension(_canvasSize);
  }

  public void setCanvasSize(int width, int height)
  {
    _canvasSize = new Dimension(width, height);
  }

  public void invalidateCanvas()
  {
    _canvasValid = false;
    _adjustablesChanged();
    repaint();
  }

  /** Lets the container of the scroll bars set them to the canvas again. */
  private void _adjustablesChanged()
  {
    if (_hAdjustable instanceof java.awt.Component && ((java.awt.Component) _hAdjustable).getParent() != null)
      ((java.awt.Component) _hAdjustable).getParent().doLayout();
  }

  public void validate()
  {
    super.validate();
    _validateCanvas();
  }

  private void _validateCanvas()
  {
    if (!_canvasValid && _root != null)
    {
      _canvasValid = true;
      _canvasSize = layoutCanvas();
    }
  }

  /** Lays the items out from the root at (0, 0) and returns the size they need. */
  protected Dimension layoutCanvas()
  {
    _root.layout(0, 0);
    ImmInsets insets = (_decoration == null) ? new ImmInsets(0, 0, 0, 0) : _decoration.getDecorationInsets(this);
    int width = 0;
    for (DTreeItem item = getNextVisibleItem(_root); item != null; item = getNextVisibleItem(item))
      width = Math.max(width, item.getX() + item.getSize().width + insets.right);
    return new Dimension(width, _root.getSubTreeHeight() + insets.top + insets.bottom);
  }

  /** The part of the component that shows the canvas, in component coordinates. */
  public Rectangle getInnerBounds()
  {
    return new Rectangle(0, 0, getWidth(), getHeight());
  }

  public Point convertOuterToCanvas(int x, int y)
  {
    return new Point(x - _originX, y - _originY);
  }

  public Adjustable getHAdjustable()
  {
    return _hAdjustable;
  }

  public Adjustable getVAdjustable()
  {
    return _vAdjustable;
  }

  /** Lets a scroll box show the canvas through its scroll bars. */
  public void setAdjustables(Adjustable horizontal, Adjustable vertical)
  {
    _hAdjustable = horizontal;
    _vAdjustable = vertical;
  }

  public int getHValueOfOffset(int offset)
  {
    return -offset;
  }

  public void freezeRepaints()
  {
    _frozen++;
  }

  public void unfreezeRepaints()
  {
    if (_frozen > 0 && --_frozen == 0)
      repaint();
  }

  public Dimension getPreferredSize()
  {
    Dimension canvas = getCanvasSize();
    int rows = (_itemsOnScreen > 0) ? _itemsOnScreen : 10;
    FontMetrics metrics = getPaintContext().getFontMetrics(getPaintContext().getPaintFont());
    return new Dimension(Math.max(canvas.width, 100), Math.max(canvas.height, rows * (metrics.getHeight() + 2)));
  }

  // ---- painting

  public PaintContext getPaintContext()
  {
    return getPaintContext(false, false);
  }

  public PaintContext getPaintContext(boolean isSelected, boolean isFocused)
  {
    return new ComponentContext((isSelected ? PaintContext.STATE_SELECTED : 0)
                                | (isFocused ? PaintContext.STATE_FOCUSED : 0));
  }

  public void repaint()
  {
    if (_frozen == 0)
      super.repaint();
  }

  public void paint(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    if (_root == null)
      return;
    _validateCanvas();
    // the origin stays within the scrollable range, so no part of the canvas is out of reach
    _originX = Math.max(Math.min(_originX, 0), Math.min(0, getWidth() - _canvasSize.width));
    _originY = Math.max(Math.min(_originY, 0), Math.min(0, getHeight() - _canvasSize.height));
    Graphics cg = g.create();
    try
    {
      cg.translate(_originX, _originY);
      cg.clipRect(-_originX, -_originY, getWidth(), getHeight());
      cg.setFont(getPaintContext().getPaintFont());
      cg.setColor(getPaintContext().getPaintForeground());
      paintCanvasInterior(cg);
    }
    finally
    {
      cg.dispose();
    }
  }

  /** Paints the visible items and their decoration; g is in canvas coordinates. */
  protected void paintCanvasInterior(Graphics g)
  {
    Rectangle clip = g.getClipBounds();
    PaintContext context = getPaintContext();
    for (DTreeItem item = getNextVisibleItem(_root); item != null; item = getNextVisibleItem(item))
    {
      Dimension size = item.getSize();
      int y = item.getY();
      if (y > clip.y + clip.height)
        break;
      if (y + size.height < clip.y)
        continue;
      g.translate(0, y);
      if (_decoration != null)
        _decoration.paintDecoration(context, g, item, item.getX(), size.height);
      g.translate(item.getX(), 0);
      paintItem(g, item, _selection.isSelected(item), item == _focused, size.width, size.height);
      g.translate(-item.getX(), -y);
    }
  }

  /** g is translated to the item's corner. */
  protected void paintItem(Graphics g, DTreeItem item, boolean isSelected, boolean isFocused,
                           int width, int height)
  {
    Graphics ig = g.create();
    try
    {
      PaintContext context = getPaintContext(isSelected, isFocused);
      ig.setFont(context.getPaintFont());
      ig.setColor(context.getPaintForeground());
      item.paint(ig, isSelected, isFocused, width, height);
    }
    finally
    {
      ig.dispose();
    }
  }

  // ---- input

  protected void processMouseEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      requestFocus();
      Point p = convertOuterToCanvas(e.getX(), e.getY());
      DTreeItem item = getItemAt(p.x, p.y);
      if (item != null)
      {
        MouseEvent ce = new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), p.x, p.y,
                                       e.getClickCount(), e.isPopupTrigger(), e.getButton());
        if (_decoration != null)
          _decoration.processMouseEvent(ce, item);
        boolean onItem = p.x >= item.getX() && p.x < item.getX() + item.getSize().width;
        if (!ce.isConsumed() && onItem)
        {
          if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0)
            _selection.toggleItem(item);
          else if (!_selection.isSelected(item) || (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
            _selection.selectItem(item);
          setFocusedItem(item);
          if (e.getClickCount() == 2 && (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
            activateItem(item);
        }
      }
    }
    super.processMouseEvent(e);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED && _root != null)
    {
      DTreeItem item = _focused;
      DTreeItem next = null;
      switch (e.getKeyCode())
      {
        case KeyEvent.VK_DOWN:
          next = (item == null) ? getNextVisibleItem(_root) : getNextVisibleItem(item);
          break;
        case KeyEvent.VK_UP:
          next = (item == null) ? null : getPreviousVisibleItem(item);
          break;
        case KeyEvent.VK_RIGHT:
          if (item != null && item.isExpandable())
            item.setExpanded(true);
          break;
        case KeyEvent.VK_LEFT:
          if (item != null && item.isExpanded())
            item.setExpanded(false);
          break;
        case KeyEvent.VK_ENTER:
          if (item != null)
            activateItem(item);
          break;
      }
      if (next != null)
      {
        _selection.selectItem(next);
        setFocusedItem(next);
      }
    }
    super.processKeyEvent(e);
  }
}
