/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OADefaultTreeBean extends OATreeBean
{
  public OADefaultTreeBean()
  {
  }

  private OAWebBean nodeStamp;

  public void clearServerCache(OAPageContext pageContext)
  {
  }

  public void clearCache(OAPageContext pageContext)
  {
  }

  public void setAutoExpansionMaxLevels(int levels)
  {
    setAttributeValue("autoExpansionMaxLevels", levels);
  }

  public OAWebBean getNodeStamp()
  {
    return nodeStamp;
  }

  public void setNodeStamp(OAWebBean stamp)
  {
    nodeStamp = stamp;
  }
}
