package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * The global buttons of a page.
 */
public class GlobalButtonBarBean extends MarlinBean
{
  public GlobalButtonBarBean()
  {
    super("globalButtonBar");
  }
}
