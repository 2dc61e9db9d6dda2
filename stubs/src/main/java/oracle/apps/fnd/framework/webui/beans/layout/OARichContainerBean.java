/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OARichContainerBean extends OAWebBean
{
  public OARichContainerBean()
  {
  }

  public void setParameters(String parameters)
  {
    setAttributeValue("parameters", parameters);
  }
}
