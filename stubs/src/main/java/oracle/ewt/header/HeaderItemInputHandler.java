/*
 * Stand-in for HeaderItemInputHandler of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.header;

import java.awt.event.MouseEvent;

/** Takes the mouse input on the items of a header. */
public interface HeaderItemInputHandler
{
  void mousePressed(MouseEvent e, Header header, int itemIndex);
  void mouseClicked(MouseEvent e, Header header, int itemIndex);
  void mouseDragged(MouseEvent e, Header header, int itemIndex);
  void mouseReleased(MouseEvent e, Header header, int itemIndex);
  void mouseEntered(MouseEvent e, Header header, int itemIndex);
  void mouseExited(MouseEvent e, Header header, int itemIndex);
  void mouseMoved(MouseEvent e, Header header, int itemIndex);
}
