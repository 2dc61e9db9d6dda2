package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * Previous and next links over a range of records.
 */
public class NavigationBarBean extends MarlinBean
{
  public NavigationBarBean()
  {
    super("navigationBar");
  }
}
