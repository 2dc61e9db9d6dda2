/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAPageLayoutBean extends OAWebBean
{
  public OAPageLayoutBean()
  {
  }

  private Object location;
  private Object globalButtons;
  private OAWebBean pageButtons;

  public String getWindowTitle()
  {
    return (String)getAttributeValue("windowTitle");
  }

  public void setWindowTitle(String title)
  {
    setAttributeValue("windowTitle", title);
  }

  /** The page buttons are shown after the page's other beans. */
  public void setPageButtons(OAWebBean buttons)
  {
    pageButtons = buttons;
    addIndexedChild(buttons);
  }

  public Object getGlobalButtons()
  {
    return globalButtons;
  }

  public void setGlobalButtons(Object buttons)
  {
    globalButtons = buttons;
  }

  public Object getLocation()
  {
    return location;
  }

  public void setLocation(Object location)
  {
    this.location = location;
  }

  /** The start (a side bar) is made, and shown, with the page's other beans. */
  public void setStart(OAWebBean start)
  {
    addIndexedChild(start);
  }

  public void setReturnNavigation(OAWebBean link)
  {
    setAttributeValue("returnNavigation", link);
  }

  /** The quick search region is made, and shown, with the page's other beans. */
  public void setQuickSearch(OAWebBean search)
  {
    setAttributeValue("quickSearch", search);
    addIndexedChild(search);
  }

  public void setiHelpApplicationCode(String code)
  {
    setAttributeValue("iHelpApplicationCode", code);
  }

  public void setHelpTarget(String target)
  {
    setAttributeValue("helpTarget", target);
  }

  public void setBreadCrumbEnabled(boolean enabled)
  {
    setAttributeValue("breadCrumbEnabled", enabled);
  }

  /** The page's tabs, shown before its content. */
  public void setTabs(OAWebBean tabs)
  {
    setAttributeValue("tabs", tabs);
    addIndexedChild(0, tabs);
  }
}
