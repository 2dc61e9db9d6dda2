/*
 * Builds a sub-tab bar node whose links are indexed children and whose selected position is stored
 * as a boxed int attribute.
 */
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A row of sub-tabs, one link each.
 */
public class SubTabBarBean extends MarlinBean
{
  public SubTabBarBean()
  {
    super("subTabBar");
  }

  public void setSelectedIndex(int value)
  {
    setAttributeValue(SELECTED_INDEX_ATTR, Integer.valueOf(value));
  }

  public void addLink(LinkBean link)
  {
    addIndexedChild(link);
  }
}
