/*
 * Stand-in for ToolBarToolTip of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.toolBar;

/** Shows the help text of the tool bar's buttons. */
public class ToolBarToolTip
{
  private ToolBar _toolBar;

  public ToolBarToolTip(ToolBar toolBar)
  {
    _toolBar = toolBar;
  }
}
