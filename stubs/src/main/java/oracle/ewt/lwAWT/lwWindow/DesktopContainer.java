/*
 * Stand-in for DesktopContainer of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWContainer;

/**
 * The area holding lightweight windows; each window keeps the bounds it is given, a maximized
 * one fills the area.
 */
public class DesktopContainer extends LWContainer implements Desktop
{
  private ListenerManager _listeners = new ListenerManager();
  private int _frozen;

  public DesktopContainer()
  {
    super(null);
    setBackground(new java.awt.Color(0x99, 0x99, 0xaa));
  }

  public void addWindow(LWWindow window, boolean show)
  {
    add(window, 0);
    if (window.getWidth() == 0)
      window.setSize(window.getPreferredSize());
    if (show)
      window.setVisible(true);
    DesktopEvent e = new DesktopEvent(this, window);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((DesktopListener) en.nextElement()).windowAdded(e);
  }

  void windowActivated(LWWindow window)
  {
    for (int i = 0; i < getComponentCount(); i++)
      if (getComponent(i) != window)
        getWindow(i).setActive(false);
  }

  void windowClosed(LWWindow window)
  {
    remove(window);
    repaint();
    DesktopEvent e = new DesktopEvent(this, window);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((DesktopListener) en.nextElement()).windowRemoved(e);
  }

  public int getWindowCount()
  {
    return getComponentCount();
  }

  public LWWindow getWindow(int index)
  {
    return (LWWindow) getComponent(index);
  }

  public Enumeration getWindows()
  {
    Vector v = new Vector();
    for (int i = 0; i < getComponentCount(); i++)
      v.addElement(getComponent(i));
    return v.elements();
  }

  public Component getDesktopComponent()
  {
    return this;
  }

  public void addDesktopListener(DesktopListener l)
  {
    _listeners.addListener(l);
  }

  public Component getFocusedComponent()
  {
    Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    for (Component c = focus; c != null; c = c.getParent())
      if (c == this)
        return focus;
    return null;
  }

  public void doLayout()
  {
    for (int i = 0; i < getComponentCount(); i++)
    {
      LWWindow w = getWindow(i);
      if (w.isMaximized())
        w.setBounds(0, 0, getWidth(), getHeight());
    }
  }

  public void freezeRepaints()
  {
    _frozen++;
  }

  public void unfreezeRepaints()
  {
    if (_frozen > 0)
      _frozen--;
  }

  public void repaint()
  {
    if (_frozen == 0)
      super.repaint();
  }
}
