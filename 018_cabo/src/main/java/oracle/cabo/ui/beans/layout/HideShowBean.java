package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * Children that the user may show or hide.
 */
public class HideShowBean extends MarlinBean
{
  public HideShowBean()
  {
    super("hideShow");
  }
}
