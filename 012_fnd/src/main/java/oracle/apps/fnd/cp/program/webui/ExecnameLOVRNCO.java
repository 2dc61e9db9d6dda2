package oracle.apps.fnd.cp.program.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the executable name LOV region.
 */
public class ExecnameLOVRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ExecnameLOVRNCO.java 120.0 2005/05/07 07:00:42 devuser3 noship $";

  /**
   * This is evaluated once, when the class loads, and records RCS_ID under this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The region needs no setup beyond the superclass. Any criteria or query setup for the LOV
    // would go here.
    super.processRequest(pageContext, webBean);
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
