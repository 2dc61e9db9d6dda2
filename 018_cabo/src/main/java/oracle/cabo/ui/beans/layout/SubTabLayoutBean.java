/*
 * Builds a sub-tab layout node; setSubTabs stores its node under the named child "subTabs".
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

/**
 * Sub-tabs above the contents.
 */
public class SubTabLayoutBean extends MarlinBean
{
  public SubTabLayoutBean()
  {
    super("subTabLayout");
  }

  public void setSubTabs(UINode subTabs)
  {
    setNamedChild("subTabs", subTabs);
  }
}
