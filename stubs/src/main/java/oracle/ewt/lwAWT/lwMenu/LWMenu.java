/*
 * Stand-in for LWMenu of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwMenu;


/** A menu title (in a menu bar or a popup) that opens its sub menu. */
public class LWMenu extends LWMenuItem
{
  private LWPopupMenu _subMenu;

  public LWMenu(String label)
  {
    this(label, null);
  }

  public LWMenu(String label, LWPopupMenu subMenu)
  {
    super(label);
    _subMenu = subMenu;
  }

  public LWPopupMenu getSubMenu()
  {
    return _subMenu;
  }

  public void setSubMenu(LWPopupMenu subMenu)
  {
    _subMenu = subMenu;
  }

  protected void fireAction()
  {
    if (_subMenu != null)
    {
      boolean inBar = getParent() instanceof LWMenuBar;
      _subMenu.popup(this, inBar ? 0 : getWidth(), inBar ? getHeight() : 0);
    }
    super.fireAction();
  }
}
