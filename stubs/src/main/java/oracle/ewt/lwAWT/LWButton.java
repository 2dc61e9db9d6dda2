/*
 * Stand-in for LWButton of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;

/** A push button with a label or an image; a click sends an ActionEvent. */
public class LWButton extends LWComponent
{
  private String _label;
  private Image _image;
  private String _command;
  private boolean _pressed;
  private ListenerManager _listeners = new ListenerManager();

  public LWButton()
  {
    this("");
  }

  public LWButton(String label)
  {
    _label = label;
    setBackground(new Color(0xdd, 0xdd, 0xdd));
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public LWButton(Image image)
  {
    this("");
    _image = image;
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

  public void setImage(Image image)
  {
    _image = image;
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
   * Both edge flags are ignored by this stub, so every button draws the same border, unlike the
   * toolkit's LWButton, which uses them to change how its edges are drawn.
   */
  public void setLeftmost(boolean leftmost)
  {
  }

  public void setRightmost(boolean rightmost)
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

  /** Acts as if the user pushed the button. */
  public void simulatePush()
  {
    ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand());
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((ActionListener) en.nextElement()).actionPerformed(e);
  }

  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getFontMetrics(getPaintContext().getPaintFont());
    int w = (_label == null) ? 0 : metrics.stringWidth(_label);
    int h = metrics.getHeight();
    if (_image != null)
    {
      w += Math.max(_image.getWidth(null), 0);
      h = Math.max(h, _image.getHeight(null));
    }
    return new Dimension(w + 16, h + 8);
  }

  public void paint(Graphics g)
  {
    int w = getWidth(), h = getHeight();
    g.setColor(getBackground());
    g.fillRect(0, 0, w, h);
    g.setColor(_pressed ? Color.darkGray : Color.white);
    g.drawLine(0, 0, w - 1, 0);
    g.drawLine(0, 0, 0, h - 1);
    g.setColor(_pressed ? Color.white : Color.darkGray);
    g.drawLine(0, h - 1, w - 1, h - 1);
    g.drawLine(w - 1, 0, w - 1, h - 1);
    int x = 8;
    if (_image != null)
    {
      g.drawImage(_image, x, (h - Math.max(_image.getHeight(null), 0)) / 2, null);
      x += Math.max(_image.getWidth(null), 0);
    }
    if (_label != null)
    {
      g.setColor(isEnabled() ? getPaintContext().getPaintForeground() : Color.gray);
      g.setFont(getPaintContext().getPaintFont());
      FontMetrics metrics = g.getFontMetrics();
      g.drawString(_label, x + (w - x - 8 - metrics.stringWidth(_label)) / 2,
                   (h - metrics.getHeight()) / 2 + metrics.getAscent());
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    if (isEnabled())
    {
      if (e.getID() == MouseEvent.MOUSE_PRESSED)
        _pressed = true;
      else if (e.getID() == MouseEvent.MOUSE_RELEASED && _pressed)
      {
        _pressed = false;
        if (contains(e.getPoint()))
          simulatePush();
      }
      repaint();
    }
    super.processMouseEvent(e);
  }
}
