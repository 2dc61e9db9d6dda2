/*
 * Stand-in for StatusBarTextItem of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.statusBar;

import oracle.ewt.lwAWT.LWLabel;

/** A text field of a status bar. */
public class StatusBarTextItem extends LWLabel
{
  public StatusBarTextItem(String text, int width, boolean stretch)
  {
    super(text);
  }
}
