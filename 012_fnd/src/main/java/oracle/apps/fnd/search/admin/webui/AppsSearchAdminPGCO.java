package oracle.apps.fnd.search.admin.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*
 * Main page controller.
 */
public class AppsSearchAdminPGCO extends OAControllerImpl
{

  public static final String RCS_ID=
    "$Header: AppsSearchAdminPGCO.java 120.3.12010000.2 2008/08/07 19:27:14 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Adds nothing beyond the superclass; the regions' own controllers do the setup.
    super.processRequest(pageContext, webBean);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Adds nothing beyond the superclass; form events are handled by the region controllers.
    super.processFormRequest(pageContext, webBean);
  }

}
