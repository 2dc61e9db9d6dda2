/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAPageContext;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OABreadCrumbsBean extends OAWebBean
{
  public OABreadCrumbsBean()
  {
  }

  public void removeAllLinks(OAPageContext pageContext)
  {
    clearIndexedChildren();
  }

  /** Adds a link of that text to that destination. */
  public void addLink(OAPageContext pageContext, String text, String destination)
  {
    OAWebBean link = new OAWebBean();
    link.setText(text);
    link.setDestination(destination);
    addIndexedChild(link);
  }
}
