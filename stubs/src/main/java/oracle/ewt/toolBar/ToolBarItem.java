/*
 * Stand-in for ToolBarItem of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.toolBar;

import oracle.ewt.lwAWT.LWButton;

/** An item of a tool bar, known by its id. */
public class ToolBarItem extends LWButton
{
  private int _id;
  private String _helpText;

  public ToolBarItem(int id, java.awt.Image image)
  {
    super(image);
    _id = id;
  }

  public void setHelpText(String text)
  {
    _helpText = text;
  }

  public String getHelpText()
  {
    return _helpText;
  }

  public int getID()
  {
    return _id;
  }
}
