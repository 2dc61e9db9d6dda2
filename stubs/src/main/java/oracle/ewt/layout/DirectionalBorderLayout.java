/*
 * Stand-in for DirectionalBorderLayout of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.layout;

import java.awt.BorderLayout;

/** A border layout whose "Start" and "End" are west and east (left to right). */
public class DirectionalBorderLayout extends BorderLayout
{
  public DirectionalBorderLayout()
  {
  }

  public DirectionalBorderLayout(int hgap, int vgap)
  {
    super(hgap, vgap);
  }
}
