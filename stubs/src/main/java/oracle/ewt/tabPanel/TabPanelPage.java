/*
 * Stand-in for TabPanelPage of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.tabPanel;

import java.awt.Component;

/** One page of a tab panel. */
public class TabPanelPage
{
  private TabPanel _panel;
  private String _title;
  private Component _content;

  TabPanelPage(TabPanel panel, String title, Component content)
  {
    _panel = panel;
    _title = title;
    _content = content;
  }

  public String getTitle()
  {
    return _title;
  }

  public Component getContent()
  {
    return _content;
  }

  public boolean isSelected()
  {
    return _panel.getSelectedPage() == this;
  }

  public void setSelected(boolean selected)
  {
    if (selected)
      _panel.selectPage(this);
  }
}
