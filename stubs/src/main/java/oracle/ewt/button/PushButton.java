/*
 * Stand-in for PushButton of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.button;

import java.awt.Image;

import oracle.ewt.lwAWT.LWButton;

public class PushButton extends LWButton
{
  public PushButton(String label)
  {
    super(label);
  }

  public PushButton(Image image)
  {
    super(image);
  }
}
