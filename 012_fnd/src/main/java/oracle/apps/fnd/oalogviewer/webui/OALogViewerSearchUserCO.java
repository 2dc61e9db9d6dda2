package oracle.apps.fnd.oalogviewer.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OALogViewerSearchUserCO extends OAControllerImpl
{
  public static final String RCS_ID = 
    "$Header: OALogViewerSearchUserCO.java 120.1 2005/06/22 09:45:18 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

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

    // run the log query when the user search is submitted; empty fields match anything
    if (pageContext.getParameter("GoControlUser") != null)
    {
      String message = null, level = null, sequence = null, module = null, sessionId = null;
      String beginDate = null, endDate = null;
      
      // Only the message text gets a trailing "%", so it matches as a prefix; for example, "Err"
      // becomes "Err%". The other fields pass through as typed, or as "%" when blank.
      if (!"".equals(pageContext.getParameter("MessageText")))
        message = pageContext.getParameter("MessageText") + "%";
      else
        message = "%";

      if (!"".equals(pageContext.getParameter("LogLevelPoplist")))
        level = pageContext.getParameter("LogLevelPoplist");
      else
        level = "%";

      if (!"".equals(pageContext.getParameter("LogSequence")))
        sequence = pageContext.getParameter("LogSequence");
      else
        sequence = "%";
      
      if (!"".equals(pageContext.getParameter("Module")))
        module = pageContext.getParameter("Module");
      else
        module = "%";
      
      if (!"".equals(pageContext.getParameter("SessionId")))
        sessionId = pageContext.getParameter("SessionId");
      else
        sessionId = "%";
      
      if (!"".equals(pageContext.getParameter("BeginDate")))
        beginDate = pageContext.getParameter("BeginDate");
      else
        beginDate = "%";
      
      if (!"".equals(pageContext.getParameter("EndDate")))
        endDate = pageContext.getParameter("EndDate");
      else
        endDate = "%";

      // Results are limited to the signed-in user, whose id is taken from the root application
      // module's transaction.
      String userId = String
          .valueOf(pageContext.getRootApplicationModule().getOADBTransaction().getUserId());

      // The order must match the parameters of initQuery on OALogViewerVO. Note that sessionId
      // comes before module here, unlike the field order above.
      Serializable[] params = new Serializable[]
      { message, level, userId, sequence, sessionId, module, beginDate, endDate };
      ((OAViewObject)getApplicationModule(pageContext, webBean).findViewObject("OALogViewerVO"))
        .invokeMethod("initQuery", params);
    }
  }
}
