/*
 * Builds the interface browse page. processRequest puts the root application module into browse
 * mode ("B") and attaches a 250-wide side bar holding the NavigationTreeRN region to the start of
 * the page layout. It then fills TextBean with the FND message IREP_HOME_PAGE_TEXT.
 * validateParameters returns the TREE_TYPE request value and never adds to paramErrors.
 */
package oracle.apps.fnd.rep.webui;

import com.sun.java.util.collections.Vector;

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

public class InterfacesBrowsePGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: InterfacesBrowsePGCO.java 120.2 2005/08/12 12:10:09 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public InterfacesBrowsePGCO()
  {
  }

  public String[] validateParameters(OAPageContext pageContext, Vector paramErrors) {
      // The array always has one element, which is null when TREE_TYPE is absent from the request.
      String[] paramNames = new String[] { pageContext.getParameter("TREE_TYPE") };
      return paramNames;
  }
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    // This is the same mode value the Browse button on the interface-table details page stores, so
    // both paths leave the session in browse mode.
    am.putValue("NAVIGATION_MODE", "B");
    
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
      OASideBarBean sideBar = (OASideBarBean)createWebBean(pageContext, "SIDE_BAR_BEAN", 
                                                               null, "NavigationTreeSideBar");
      sideBar.setWidth("250");
      OAStackLayoutBean treeStack = 
          (OAStackLayoutBean)createWebBean(pageContext, "/oracle/apps/fnd/rep/webui/NavigationTreeRN", 
                                           null, true);
      sideBar.addIndexedChild(treeStack);
      // The layout is fetched from the page context and prepared before setStart, instead of
      // reusing the webBean cast above.
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
      pageLayoutBean.prepareForRendering(pageContext);
      
      pageLayoutBean.setStart(sideBar);
    // TextBean must exist in the region, since the result is used without a null check. The
    // message is fetched with no tokens.
    OAFormattedTextBean textBean = (OAFormattedTextBean)webBean.findChildRecursive("TextBean");
    textBean.setText(pageContext.getMessage("FND", "IREP_HOME_PAGE_TEXT", null));
    NavigationUtil.changeGuestGlobalBar(pageContext, false);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
   public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
   {
    super.processFormRequest(pageContext, webBean);
   }
}
