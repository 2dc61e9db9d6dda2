package oracle.apps.fnd.search.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * 
 * Controller for Apps Search Main Page - AppsSearchMainPG
 * This is used to add Quick Search Menu Item to Apps header.
 *
 */
public class AppsSearchMainPGCO 
extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AppsSearchMainPGCO.java 120.1.12010000.2 2008/08/07 21:00:50 asmith ship $";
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
    
     /* Get the page title. We may need this when user completes Quick Search */
    String title = pageContext.getPageLayoutBean().getTitle();
    


    // The Quick Search entry is added on every render, using the title read above.
    // processFormRequest adds nothing beyond the base class, so all Quick Search setup happens
    // here.
    SearchUIUtil.addQuickAppsSearch(pageContext, title);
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
