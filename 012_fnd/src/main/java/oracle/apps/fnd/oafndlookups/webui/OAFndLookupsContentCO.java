/*
 * Pass-through controller: both request callbacks delegate straight to OAControllerImpl, leaving
 * render and post handling to the framework. Class initialization calls
 * VersionInfo.recordClassVersion with the RCS_ID and the webui package name.
 */
package oracle.apps.fnd.oafndlookups.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAFndLookupsContentCO extends OAControllerImpl 
{
  public static final String RCS_ID = "$Header: OAFndLookupsContentCO.java 120.0 2005/05/07 09:46:47 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.webui");  
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
  {
    super.processFormRequest(pageContext, webBean);
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean) 
  {
    super.processRequest(pageContext, webBean);
  }
}
