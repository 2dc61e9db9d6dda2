/*
 * Stand-in for LWMenuItem of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;

/** A menu entry; a click sends an ActionEvent and closes the popup that holds it. */
public class LWMenuItem extends LWComponent
{
  private String _label;
  private String _command;
  private ListenerManager _listeners = new ListenerManager();

  public LWMenuItem()
  {
    this("");
  }

  public LWMenuItem(String label)
  {
    _label = label;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
    invalidate();
    repaint();
  }

  public void setActionCommand(String command)
  {
    _command = command;
  }

  public String getActionCommand()
  {
    return (_command == null) ? _label : _command;
  }

  /**
   * This stub ignores the character, so the item gets no mnemonic key; the toolkit's menu item
   * keeps it as the item's mnemonic.
   */
  public void setMnemonicChar(char c)
  {
  }

  public void addActionListener(ActionListener l)
  {
    _listeners.addListener(l);
  }

  public void removeActionListener(ActionListener l)
  {
    _listeners.removeListener(l);
  }

  protected void fireAction()
  {
    ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand());
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((ActionListener) en.nextElement()).actionPerformed(e);
  }

  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getFontMetrics(getPaintContext().getPaintFont());
    return new Dimension(((_label == null) ? 0 : metrics.stringWidth(_label)) + 24, metrics.getHeight() + 4);
  }

  public void paint(Graphics g)
  {
    g.setFont(getPaintContext().getPaintFont());
    g.setColor(isEnabled() ? Color.black : Color.gray);
    FontMetrics metrics = g.getFontMetrics();
    if (_label != null)
      g.drawString(_label, 12, (getHeight() - metrics.getHeight()) / 2 + metrics.getAscent());
  }

  protected void processMouseEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_RELEASED && isEnabled() && contains(e.getPoint()))
    {
      for (java.awt.Container c = getParent(); c != null; c = c.getParent())
        if (c instanceof LWPopupMenu)
        {
          ((LWPopupMenu) c).close();
          break;
        }
      fireAction();
    }
    super.processMouseEvent(e);
  }
}
