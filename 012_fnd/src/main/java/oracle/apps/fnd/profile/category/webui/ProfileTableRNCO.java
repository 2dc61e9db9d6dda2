package oracle.apps.fnd.profile.category.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the profile table region.
 */
public class ProfileTableRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProfileTableRNCO.java 120.1 2005/08/09 14:59:32 stadepal noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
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

    //Calling remove duplicate rows method in the AM
    OAApplicationModule am = pageContext.getRootApplicationModule();
    // This runs on every submit that reaches this region, whichever button fired it. Duplicate
    // rows are therefore removed on Apply, on Cancel and on any other post alike.
    am.invokeMethod("RemoveDuplicateRowsFromTable");

  }
}
