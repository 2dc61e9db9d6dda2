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
      if (!isSubTabHidden(i) && (i == getSelectedIndex() || !shownFirst(i)))
      {
        setAttributeValue("shown:" + i, Boolean.TRUE);
        getIndexedChild(i).processRequest(pageContext);
      }
  }

  /** A tab's region defined with setUpWhenShown="true" is set up when the tab is first shown. */
  private boolean shownFirst(int index)
  {
    return "true".equals(String.valueOf(getIndexedChild(index).getAttributeValue("setUpWhenShown")));
  }

  /**
   * The values and events of a post are those of the tab that was shown; a click on a tab then
   * selects it.
   */
  public void processFormData(OAPageContext pageContext)
  {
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
    if (isSubTabClicked(pageContext))
    {
      setSelectedIndex(getSelectedIndex(pageContext));
      if (shownFirst(getSelectedIndex()) && getAttributeValue("shown:" + getSelectedIndex()) == null)
      {
        setAttributeValue("shown:" + getSelectedIndex(), Boolean.TRUE);
        getIndexedChild(getSelectedIndex()).processRequest(pageContext);
      }
    }
  }

  public void setOrientation(String orientation)
  {
    setAttributeValue("orientation", orientation);
  }
}
