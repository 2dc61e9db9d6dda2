/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAPageContext;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAHeaderBean extends OAWebBean
{
  public OAHeaderBean()
  {
  }

  /** Whether a hide-show header is open (a definition's disclosed="true"). */
  public void setDisclosed(boolean disclosed)
  {
    setAttributeValue("disclosed", disclosed);
  }

  public void setDefaultDisclosed(OAPageContext pageContext, Boolean disclosed)
  {
    if (getAttributeValue("disclosed") == null)
      setAttributeValue("disclosed", disclosed);
  }

  public boolean isDisclosed(OAPageContext pageContext)
  {
    return Boolean.TRUE.equals(getAttributeValue("disclosed"));
  }
}
