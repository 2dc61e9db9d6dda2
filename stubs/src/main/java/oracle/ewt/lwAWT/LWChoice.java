/*
 * Stand-in for LWChoice of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.event.ItemListener;

/** A drop-down list (over an AWT one). */
public class LWChoice extends LWComponent
{
  private Choice _choice = new Choice();

  public LWChoice()
  {
    setLayout(new BorderLayout());
    add(_choice, BorderLayout.CENTER);
  }

  public void addItem(String item)
  {
    _choice.add(item);
  }

  public void select(String item)
  {
    _choice.select(item);
  }

  public void select(int index)
  {
    _choice.select(index);
  }

  public String getSelectedItem()
  {
    return _choice.getSelectedItem();
  }

  public int getSelectedIndex()
  {
    return _choice.getSelectedIndex();
  }

  public void addItemListener(ItemListener l)
  {
    _choice.addItemListener(l);
  }
}
