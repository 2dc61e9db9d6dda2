package oracle.apps.fnd.cp.viewreq.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ViewSearchCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ViewSearchCO.java 120.1 2008/01/15 20:08:56 cpdev noship $";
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
    String event = pageContext.getParameter("event");
    // Only these two events are handled. Any other event does nothing here.
    if ("searchTypeChange".equals(event))
      {
        String radioGroupValue = pageContext.getParameter("FndCPSearchTypeGrp");
        Serializable[] params = {radioGroupValue};
        // The selected radio value is passed as is; it is null when nothing was selected.
        pageContext.getApplicationModule(webBean).invokeMethod("handleSearchSelection", params);
      }
    else if ("clearSearch".equals(event))
      {
        // The forward call below takes this collections HashMap type rather than java.util's.
        HashMap params = new HashMap();

        //When the clear button is pressed, forward to the current page
        //with the clear flag set
        params.put("clear", "Y");

        // clear=Y reaches the reloaded page as a request parameter, and the application module is
        // retained.
        pageContext.forwardImmediatelyToCurrentPage(params, true,
                                                    "N");
      }

  }
}
