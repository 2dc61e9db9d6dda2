/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** The controller of a region: the framework calls it when the page renders and when it is posted. */
public class OAControllerImpl implements OAWebBeanConstants
{
  public OAControllerImpl()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  }

  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  }

  public OAApplicationModule getApplicationModule(OAPageContext pageContext, OAWebBean webBean)
  {
    return pageContext.getApplicationModule(webBean);
  }

  public OAWebBean createWebBean(OAPageContext pageContext, String style)
  {
    return createWebBean(pageContext, style, null, null);
  }

  public OAWebBean createWebBean(OAPageContext pageContext, String style, String dataType, String name)
  {
    return pageContext.getWebBeanFactory().createWebBean(pageContext, style, dataType, name);
  }

  /** The bean of a region given by its document path. */
  public OAWebBean createWebBean(OAPageContext pageContext, String regionPath, String dataType, boolean isJRADRef)
  {
    return pageContext.getWebBeanFactory().createWebBean(pageContext, regionPath, dataType, isJRADRef);
  }

  public OAWebBean createWebBean(OAPageContext pageContext, OAWebBean parent, String regionName)
  {
    return pageContext.getWebBeanFactory().createWebBean(pageContext, parent, regionName);
  }
}
