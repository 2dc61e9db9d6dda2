/*
 * Builds a tab bar node whose links are appended as indexed children, built from text and
 * destination when no LinkBean is given. The selected position is stored as a boxed int.
 */
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A row of tabs, one link each.
 */
public class TabBarBean extends MarlinBean
{
  public TabBarBean()
  {
    super("tabBar");
  }

  public void setSelectedIndex(int value)
  {
    setAttributeValue(SELECTED_INDEX_ATTR, Integer.valueOf(value));
  }

  public void addLink(LinkBean link)
  {
    addIndexedChild(link);
  }

  public void addLink(String text, String destination)
  {
    addIndexedChild(new LinkBean(text, destination));
  }
}
