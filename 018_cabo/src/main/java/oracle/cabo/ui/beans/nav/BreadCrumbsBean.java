package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * The path of links to the current page.
 */
public class BreadCrumbsBean extends MarlinBean
{
  public BreadCrumbsBean()
  {
    super("breadCrumbs");
  }

  public void addLink(LinkBean link)
  {
    addIndexedChild(link);
  }
}
