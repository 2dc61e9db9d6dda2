/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAPageContext;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OASubTabLayoutBean extends OAWebBean
{
  public OASubTabLayoutBean()
  {
  }

  private final java.util.Set<Integer> hidden = new java.util.HashSet<Integer>();

  public void hideSubTab(int index, boolean hide)
  {
    if (hide)
      hidden.add(index);
    else
      hidden.remove(index);
  }

  public boolean isSubTabHidden(int index)
  {
    return hidden.contains(index);
  }

  /** Whether the request is a click on one of the sub tabs. */
  public boolean isSubTabClicked(OAPageContext pageContext)
  {
    return getUINodeName() != null && getUINodeName().equals(pageContext.getParameter("source"));
  }

  public int getSelectedIndex(OAPageContext pageContext)
  {
    String v = pageContext.getParameter("value");
    return isSubTabClicked(pageContext) && v != null ? Integer.parseInt(v) : getSelectedIndex();
  }

  public void setSelectedIndex(OAPageContext pageContext, int index)
  {
    setSelectedIndex(index);
  }

  /** A hidden tab's region is not set up. */
  public void processRequest(OAPageContext pageContext)
  {
    if (getController() != null)
      getController().processRequest(pageContext, this);
    for (int i = 0; i < getIndexedChildCount(); i++)
      if (!isSubTabHidden(i))
        getIndexedChild(i).processRequest(pageContext);
  }

  /** A click on a tab selects it; the values and events of a post are the selected tab's. */
  public void processFormData(OAPageContext pageContext)
  {
    if (isSubTabClicked(pageContext))
      setSelectedIndex(getSelectedIndex(pageContext));
    if (getController() != null)
      getController().processFormData(pageContext, this);
    if (getSelectedIndex() < getIndexedChildCount())
      getIndexedChild(getSelectedIndex()).processFormData(pageContext);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    if (getController() != null)
      getController().processFormRequest(pageContext, this);
    if (getSelectedIndex() < getIndexedChildCount())
      getIndexedChild(getSelectedIndex()).processFormRequest(pageContext);
  }

  public void setOrientation(String orientation)
  {
    setAttributeValue("orientation", orientation);
  }
}
