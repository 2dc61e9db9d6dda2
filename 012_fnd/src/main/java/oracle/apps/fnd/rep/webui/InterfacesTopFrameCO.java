package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATabBarBean;

/**
 * Controller that builds the tab bar for the interfaces frame.
 */
public class InterfacesTopFrameCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: InterfacesTopFrameCO.java 120.0 2005/05/07 08:49:43 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Instantiate Tabs by creating program tab bean
    OATabBarBean tabBar = (OATabBarBean)createWebBean(pageContext,
                                                      "TAB_BAR_BEAN",
                                                      null,
                                                      "MenuTabs");
    //Create the first tab
    OALinkBean tab1 = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "HomeTab");
    tab1.setText("Home");
    tabBar.addLink(tab1); //Add the tab to the tab bar 
    //Do the same for the rest of the tabs
    OALinkBean tab2 = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "InterfacesTab");
    tab2.setText("Interfaces");
    tabBar.addLink(tab2);
    OALinkBean tab3 = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "StatisticsTab");
    tab3.setText("Statistics");
    tabBar.addLink(tab3);
    OALinkBean tab4 = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "MaintenanceTab");
    tab4.setText("Maintenance");
    tabBar.addLink(tab4);
    // Index 1 is the Interfaces tab under the order above, so adding or reordering links means
    // changing this index.
    tabBar.setSelectedIndex(1); 

    //Add Tabbar to page
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    pageLayoutBean.prepareForRendering(pageContext);
    // The tabs are attached after the layout is prepared for rendering.
    pageLayoutBean.setTabs(tabBar); //Set PageBean's tabs to the Program TabBar
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // This controller adds no submit handling of its own.
    super.processFormRequest(pageContext, webBean);
  }

}
