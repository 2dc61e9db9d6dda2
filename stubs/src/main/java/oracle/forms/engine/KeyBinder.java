/*
 * Stand-in for KeyBinder of the maker's forms runtime, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.forms.engine;

import java.awt.event.KeyEvent;

import oracle.forms.properties.FormAction;

/**
 * The forms runtime's key bindings. Outside a forms runtime there are none: the callers then use
 * their own key handling.
 */
public class KeyBinder
{
  public static boolean isKeyBindingsAvailable()
  {
    return false;
  }

  public static FormAction getFormAction(KeyEvent e)
  {
    return null;
  }
}
