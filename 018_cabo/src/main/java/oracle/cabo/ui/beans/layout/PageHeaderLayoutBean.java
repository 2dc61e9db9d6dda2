/*
 * Builds a page header layout node from four parts: corporate branding, global buttons, page
 * header and tabs. Each part is stored as a named child through setNamedChild, under a name
 * matching its setter, and the node holds no attributes.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

/**
 * The header of a page: branding, global buttons and tabs.
 */
public class PageHeaderLayoutBean extends MarlinBean
{
  public PageHeaderLayoutBean()
  {
    super("pageHeaderLayout");
  }

  public void setCorporateBranding(UINode corporateBranding)
  {
    setNamedChild("corporateBranding", corporateBranding);
  }

  public void setGlobalButtons(UINode globalButtons)
  {
    setNamedChild("globalButtons", globalButtons);
  }

  public void setPageHeader(UINode pageHeader)
  {
    setNamedChild("pageHeader", pageHeader);
  }

  public void setTabs(UINode tabs)
  {
    setNamedChild("tabs", tabs);
  }
}
