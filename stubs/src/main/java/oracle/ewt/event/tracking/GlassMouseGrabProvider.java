/*
 * Stand-in for GlassMouseGrabProvider of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.event.tracking;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

/** Keeps the grabbing components and sets the cursor of the window it serves (its proxy). */
public class GlassMouseGrabProvider implements MouseGrabProvider
{
  private Vector _grabs = new Vector();
  private Component _proxy;

  public void setProxyComponent(Component proxy)
  {
    _proxy = proxy;
  }

  protected Component getProxyComponent()
  {
    return _proxy;
  }

  public void addMouseGrab(Component c)
  {
    _grabs.addElement(c);
  }

  public void removeMouseGrab(Component c)
  {
    _grabs.removeElement(c);
  }

  protected Cursor getCursor(Component target, boolean grabbed, boolean consumed)
  {
    return (target == null) ? Cursor.getDefaultCursor() : target.getCursor();
  }
}
