/*
 * Stand-in for Header of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.header;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;

/** The column titles of a table, from a one-dimensional data source. */
public class Header extends LWComponent
{
  private OneDDataSource _source;
  private Appearance _appearance = new Appearance();
  private HeaderItemInputHandler _handler;
  private int[] _widths = new int[0];

  public Header(OneDDataSource source)
  {
    _source = source;
    setBackground(new Color(0xdd, 0xdd, 0xdd));
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public Appearance getAppearance()
  {
    return _appearance;
  }

  public void setAppearance(Appearance appearance)
  {
    _appearance = appearance;
    repaint();
  }

  public void setItemInputHandler(HeaderItemInputHandler handler)
  {
    _handler = handler;
  }

  /**
   * The selection passed in is ignored by this stub, so header items are never selected, unlike
   * the toolkit's Header, which keeps and uses the selection it is given.
   */
  public void setHeaderSelection(NullItemSelection selection)
  {
  }

  public void setItemWidths(int[] widths)
  {
    _widths = widths;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(100, getFontMetrics(_appearance.getFont()).getHeight() + 4);
  }

  public void paint(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setFont(_appearance.getFont());
    FontMetrics metrics = g.getFontMetrics();
    int x = 0;
    for (int i = 0; i < _source.getItemCount() && i < _widths.length; i++)
    {
      g.setColor(Color.black);
      Object title = _source.getData(i);
      if (title != null)
        g.drawString(title.toString(), x + 2, 2 + metrics.getAscent());
      x += _widths[i];
      g.setColor(Color.gray);
      g.drawLine(x - 1, 0, x - 1, getHeight());
    }
  }

  private int _itemAt(int x)
  {
    for (int i = 0, right = 0; i < _widths.length; i++)
      if (x < (right += _widths[i]))
        return i;
    return -1;
  }

  protected void processMouseEvent(MouseEvent e)
  {
    int item = _itemAt(e.getX());
    if (_handler != null && item >= 0)
    {
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED: _handler.mousePressed(e, this, item); break;
        case MouseEvent.MOUSE_RELEASED: _handler.mouseReleased(e, this, item); break;
        case MouseEvent.MOUSE_CLICKED: _handler.mouseClicked(e, this, item); break;
        case MouseEvent.MOUSE_ENTERED: _handler.mouseEntered(e, this, item); break;
        case MouseEvent.MOUSE_EXITED: _handler.mouseExited(e, this, item); break;
      }
    }
    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    int item = _itemAt(e.getX());
    if (_handler != null && item >= 0)
    {
      if (e.getID() == MouseEvent.MOUSE_DRAGGED)
        _handler.mouseDragged(e, this, item);
      else
        _handler.mouseMoved(e, this, item);
    }
    super.processMouseMotionEvent(e);
  }
}
