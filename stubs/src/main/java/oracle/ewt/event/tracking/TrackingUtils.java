/*
 * Stand-in for TrackingUtils of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.event.tracking;

import java.awt.Component;

public class TrackingUtils
{
  /** The nearest enclosing component that provides mouse grabs, or null. */
  public static MouseGrabProvider getMouseGrabProvider(Component c)
  {
    for (; c != null; c = c.getParent())
      if (c instanceof MouseGrabProvider)
        return (MouseGrabProvider) c;
    return null;
  }
}
