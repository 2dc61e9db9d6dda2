/*
 * Stand-in for LWCheckbox of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.event.ItemListener;

/** A check box (over an AWT one). */
public class LWCheckbox extends LWComponent
{
  private Checkbox _box;

  public LWCheckbox()
  {
    this("");
  }

  public LWCheckbox(String label)
  {
    this(label, false);
  }

  public LWCheckbox(String label, boolean state)
  {
    setLayout(new BorderLayout());
    _box = new Checkbox(label, state);
    add(_box, BorderLayout.CENTER);
  }

  public boolean getState()
  {
    return _box.getState();
  }

  public void setState(boolean state)
  {
    _box.setState(state);
  }

  public void addItemListener(ItemListener l)
  {
    _box.addItemListener(l);
  }
}
