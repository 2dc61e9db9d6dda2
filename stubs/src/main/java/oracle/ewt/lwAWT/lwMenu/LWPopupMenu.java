/*
 * Stand-in for LWPopupMenu of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Enumeration;


import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWContainer;

/** A column of menu items shown over the window at a point. */
public class LWPopupMenu extends LWContainer
{
  private ListenerManager _listeners = new ListenerManager();
  private java.awt.PopupMenu _awt;

  public LWPopupMenu()
  {
    super(new GridLayout(0, 1));
    setBackground(new Color(0xf0, 0xf0, 0xf0));
  }

  public void addPopupMenuListener(LWPopupMenuListener l)
  {
    _listeners.addListener(l);
  }

  /** Shows the items at the point of the component, as an AWT popup menu. */
  public void popup(Component invoker, int x, int y)
  {
    LWPopupMenuEvent e = new LWPopupMenuEvent(this);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((LWPopupMenuListener) en.nextElement()).menuPoppingUp(e);
    _awt = new java.awt.PopupMenu();
    _fill(_awt, this);
    Component heavy = invoker;
    while (heavy != null && heavy.isLightweight())
    {
      x += heavy.getX();
      y += heavy.getY();
      heavy = heavy.getParent();
    }
    if (heavy == null)
      return;
    heavy.add(_awt);
    _awt.show(heavy, x, y);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((LWPopupMenuListener) en.nextElement()).menuPoppedUp(e);
  }

  private static void _fill(java.awt.Menu target, LWPopupMenu source)
  {
    for (int i = 0; i < source.getComponentCount(); i++)
    {
      Component c = source.getComponent(i);
      if (c instanceof LWMenuSeparator)
        target.addSeparator();
      else if (c instanceof LWMenu && ((LWMenu) c).getSubMenu() != null)
      {
        java.awt.Menu sub = new java.awt.Menu(((LWMenu) c).getLabel());
        _fill(sub, ((LWMenu) c).getSubMenu());
        target.add(sub);
      }
      else if (c instanceof LWMenuItem)
      {
        final LWMenuItem item = (LWMenuItem) c;
        java.awt.MenuItem m = new java.awt.MenuItem(item.getLabel());
        m.setEnabled(item.isEnabled());
        m.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(java.awt.event.ActionEvent e)
          {
            item.fireAction();
          }
        });
        target.add(m);
      }
    }
  }

  public void close()
  {
    LWPopupMenuEvent e = new LWPopupMenuEvent(this);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((LWPopupMenuListener) en.nextElement()).menuPoppedDown(e);
  }
}
