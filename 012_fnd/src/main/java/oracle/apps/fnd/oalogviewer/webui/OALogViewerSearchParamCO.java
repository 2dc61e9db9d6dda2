package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class OALogViewerSearchParamCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: OALogViewerSearchParamCO.java 120.1 2005/06/22 09:40:44 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);
  }


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Defaults are written only on the first visit, so a returning user's entered ids are not
    // overwritten.
    boolean isReturn = pageContext.getSessionValue("LogPageReturn") != null;

    if (!isReturn)
    {
        // setup values for userId and sessionId
        String userId = String.valueOf(pageContext.getRootApplicationModule().getOADBTransaction().getUserId());
        String sessionId = pageContext.getSessionId();

        ((OAMessageTextInputBean) webBean.findIndexedChildRecursive("UserId")).setText(userId);
        ((OAMessageTextInputBean) webBean.findIndexedChildRecursive("SessionId")).setText(sessionId);
    }
  }
}
