package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ViewLogCO
  extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ViewLogCO.java 120.0 2006/04/28 06:02 cpdev noship $";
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


    try
    {
      //Get the parameter REQUESTID
      String logRequestId = pageContext.getParameter("REQUESTID");



      // A missing REQUESTID is not checked here and reaches getLogURL as null.
      String[] params     = {logRequestId};

      // invoke method 'getLogURL' of application module
      // will result into the execution of java.lang.Class.getMethod
      Class[] paramTypes = { String.class };
      // This call must run before "logFileURL" is read below, so the forward uses the log URL for
      // this request rather than an earlier one.
      pageContext.getApplicationModule(webBean).invokeMethod("getLogURL", params, paramTypes);


      //Get the URL from the transaction value
      String logURL = (String) pageContext.getTransactionValue("logFileURL");

      // forward immediately
      pageContext.forwardImmediately(logURL, null, (byte) 0, null, null, true, "N");


    }//try
    catch (Exception ex)
    {
      // Only the message is kept, so the original exception type and stack trace are lost.
      throw new OAException(ex.getMessage());
    }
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
