/*
 * Stand-in for TabPanelEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.tabPanel;

import java.util.EventObject;

public class TabPanelEvent extends EventObject
{
  private TabPanelPage _page;

  public TabPanelEvent(TabPanel source, TabPanelPage page)
  {
    super(source);
    _page = page;
  }

  public TabPanelPage getPage()
  {
    return _page;
  }
}
