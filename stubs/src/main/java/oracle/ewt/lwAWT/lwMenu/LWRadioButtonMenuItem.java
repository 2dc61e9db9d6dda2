/*
 * Stand-in for LWRadioButtonMenuItem of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwMenu;

/** A menu entry of a group of which one is on. */
public class LWRadioButtonMenuItem extends LWCheckboxMenuItem
{
  public LWRadioButtonMenuItem(String label)
  {
    super(label);
  }

  public LWRadioButtonMenuItem(String label, boolean state)
  {
    super(label, state);
  }
}
