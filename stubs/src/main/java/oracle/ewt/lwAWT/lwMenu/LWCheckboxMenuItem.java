/*
 * Stand-in for LWCheckboxMenuItem of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Graphics;

/** A menu entry with a check mark that a click turns on and off. */
public class LWCheckboxMenuItem extends LWMenuItem
{
  private boolean _state;

  public LWCheckboxMenuItem(String label)
  {
    this(label, false);
  }

  public LWCheckboxMenuItem(String label, boolean state)
  {
    super(label);
    _state = state;
  }

  public boolean getState()
  {
    return _state;
  }

  public void setState(boolean state)
  {
    _state = state;
    repaint();
  }

  protected void fireAction()
  {
    _state = !_state;
    super.fireAction();
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    if (_state)
      g.drawString("x", 3, getHeight() - 5);
  }
}
