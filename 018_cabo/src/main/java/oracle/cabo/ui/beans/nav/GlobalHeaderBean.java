/*
 * Builds a global header node whose links are indexed children, either passed in or built as a
 * LinkBean from text and destination. setSelectedIndex stores the selected position as a boxed
 * int.
 */
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * The bar of links at the top of a page.
 */
public class GlobalHeaderBean extends MarlinBean
{
  public GlobalHeaderBean()
  {
    super("globalHeader");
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

  public void addLink(String text, String destination, boolean selected)
  {
    // Marks the link itself selected before adding it, instead of going through setSelectedIndex.
    LinkBean link = new LinkBean(text, destination);
    link.setSelected(selected);
    addIndexedChild(link);
  }
}
