/*
 * Stand-in for DesktopEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.util.EventObject;

public class DesktopEvent extends EventObject
{
  private LWWindow _window;

  public DesktopEvent(Object source, LWWindow window)
  {
    super(source);
    _window = window;
  }

  public LWWindow getWindow()
  {
    return _window;
  }
}
