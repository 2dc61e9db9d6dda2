/*
 * Stand-in for LWScrollbar of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentListener;

/** A scroll bar (over an AWT one). */
public class LWScrollbar extends LWComponent
{
  private Scrollbar _bar;

  public LWScrollbar(int orientation, int value, int visible, int minimum, int maximum)
  {
    setLayout(new BorderLayout());
    _bar = new Scrollbar(orientation, value, visible, minimum, maximum);
    add(_bar, BorderLayout.CENTER);
  }

  public int getValue()
  {
    return _bar.getValue();
  }

  public void setValue(int value)
  {
    _bar.setValue(value);
  }

  public void addAdjustmentListener(AdjustmentListener l)
  {
    _bar.addAdjustmentListener(l);
  }
}
