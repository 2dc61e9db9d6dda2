/*
 * Builds the repository home page. It stores navigation mode "B" on the root application module,
 * fills TextBean with the FND message IREP_HOME_PAGE_TEXT, and places a 250-wide side bar holding
 * NavigationTreeRN at the start of the page layout. It then adjusts the guest global bar with
 * false. processFormRequest only delegates to the superclass.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;
import oracle.apps.fnd.rep.util.NavigationUtil;

public class IrepHomePGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: IrepHomePGCO.java 120.0 2005/05/07 08:49:45 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    // Uses the same key that the search page sets to "S"; whichever page renders last determines
    // the stored mode.
    am.putValue("NAVIGATION_MODE", "B");
    OAFormattedTextBean textBean = (OAFormattedTextBean)webBean.findChildRecursive("TextBean");
    textBean.setText(pageContext.getMessage("FND", "IREP_HOME_PAGE_TEXT", null));
    OASideBarBean sideBar = (OASideBarBean)createWebBean(pageContext, "SIDE_BAR_BEAN", null, "NavigationTreeSideBar");
    sideBar.setWidth("250");

    //Add the navigation tree to the side bar and the side bar to the page layout
    OAStackLayoutBean treeStack = (OAStackLayoutBean)createWebBean(pageContext, "/oracle/apps/fnd/rep/webui/NavigationTreeRN", null, true);
    sideBar.addIndexedChild(treeStack);
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();          
    pageLayoutBean.prepareForRendering(pageContext);
    pageLayoutBean.setStart(sideBar);
    // Passes false here, while the search page passes true.
    NavigationUtil.changeGuestGlobalBar(pageContext, false);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
