/*
 * Stand-in for DialogThread of the maker's forms runtime, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.forms.handler;

import java.awt.Component;

/** Shows a dialog from the forms runtime's dialog thread; here, on the caller's thread. */
public class DialogThread
{
  public static void showDialog(Component dialog)
  {
    dialog.setVisible(true);
  }
}
