/*
 * Stand-in for EwtEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.event;

import java.awt.AWTEvent;

public class EwtEvent extends AWTEvent
{
  public EwtEvent(Object source, int id)
  {
    super(source, id);
  }
}
