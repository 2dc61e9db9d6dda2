/*
 * Drives the action buttons of a request detail region. On each render it reads the first row of
 * RequestDetailsVO and shows or hides the restart, refresh, view-log, hold, release-hold and
 * cancel buttons from that row's phase, status, hold flag and request type. On each post it runs
 * the action whose button was pressed. Hold toggling and restart go through application module
 * methods and then commit the transaction, while cancel redirects to a confirmation dialog built
 * from the viewReqPageURL transaction value. The restart branch stores its result under
 * Req_rst_status, the parameter the render step reads to raise a success or failure message.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

public class RequestDetailControlsCO
  extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RequestDetailControlsCO.java 120.10.12010000.2 2009/05/15 12:11:29 developer1 ship $";
  /**
   * Evaluated once when the class is initialized, so the header string is recorded with
   * VersionInfo as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");  
  
  // The method processRequest() is called each time the page is accessed via a GET request
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Without the RequestDetailsVO instance the page cannot decide which buttons apply, so a
    // tokenized FND_VIEWOBJECT_NOT_FOUND error naming the view is raised instead.
    OAViewObject vo = (OAViewObject)am.findViewObject("RequestDetailsVO");
    if (vo == null)
    {
      MessageToken[] errTokens = { new MessageToken("VIEW_NAME", "RequestDetailsVO") };
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);          
    }
    // With no fetched row there is no request to act on, so every button keeps its default
    // rendering and the restart status check at the end is skipped too.
    if (vo.getFetchedRowCount() == 0)
    {
      return;     
    }
    // Only the first row is used; each value is compared by calling equals on a literal, so a null
    // attribute simply fails every test.
    String phaseCode = (String) vo.first().getAttribute("PhaseCode");
    String statusCode = (String) vo.first().getAttribute("StatusCode");
    String holdFlag = (String) vo.first().getAttribute("HoldFlag");
    String requestType = (String) vo.first().getAttribute("RequestType");

    // Restart is shown only for phase C, status E and request type M together, e.g. C/E/M shows it
    // while C/E with type P does not.
    if ("C".equals(phaseCode) && "E".equals(statusCode) && "M".equals(requestType))
      webBean.findIndexedChildRecursive("Fndcprequestrestart").setRendered(true);

    // Refresh is hidden for phase C and left as defined for every other phase.
    if ("C".equals(phaseCode))
      webBean.findIndexedChildRecursive("FndRefresh").setRendered(false);
    
    // The log button appears for phases C and R; its destination is rebuilt on each render so it
    // targets the CPReqLogPG page for this page's REQUESTID.
    if ("C".equals(phaseCode) || "R".equals(phaseCode))
    {
      webBean.findIndexedChildRecursive("FndViewLog").setRendered(true);
      OAButtonBean logButton = (OAButtonBean) webBean.findIndexedChildRecursive("FndViewLog");
      if (logButton != null)
      {
        String logRequestId = pageContext.getParameter("REQUESTID");
        String url = "OA.jsp?page=/oracle/apps/fnd/cp/viewreq/webui/CPReqLogPG&isReadOnlyCustomPopup=Y&REQUESTID="+logRequestId;       
        String retainAM = pageContext.getParameter("retainAM");

        // retainAM is forwarded only when present and non-empty, e.g. retainAM=Y appends
        // &retainAM=Y to the log URL.
        if ((retainAM != null) && !retainAM.equals(""))
          url += "&retainAM="+retainAM;
        logButton.setDestination(url);
      }
    }
    
    // Hold flag N offers hold and Y offers release, never both. Phase P qualifies for any request
    // type, while phase R qualifies only for type M.
    if ("N".equals(holdFlag) && "P".equals(phaseCode))
      webBean.findIndexedChildRecursive("Fndcprequesthold").setRendered(true);
    
    if ("N".equals(holdFlag) && "R".equals(phaseCode) && "M".equals(requestType))
      webBean.findIndexedChildRecursive("Fndcprequesthold").setRendered(true);
    
    if ("Y".equals(holdFlag) && "P".equals(phaseCode))
      webBean.findIndexedChildRecursive("Fndcprequestrelhold").setRendered(true);
    
    if ("Y".equals(holdFlag) && "R".equals(phaseCode) && "M".equals(requestType))
      webBean.findIndexedChildRecursive("Fndcprequestrelhold").setRendered(true);
    
    // The first test alone covers phase C, so cancel is shown for every phase except C and except
    // R with status T; e.g. P with any status or R/E shows it, R/T does not.
    if ("C".equals(phaseCode) || ("C".equals(phaseCode) && "T".equals(statusCode)) || ("R".equals(phaseCode) && "T".equals(statusCode)))
    {

    }
    else
    {
      webBean.findIndexedChildRecursive("FndCancel").setRendered(true);
    }

    // Req_rst_status comes from the restart branch of processFormRequest: S raises
    // FND_CONC_RESTARTED, F raises FND_CONC_RESTART_FAILED, and any other value raises nothing.
    // Throwing ends processRequest, so this check must stay after all button visibility has been
    // set.
    String status = (String)pageContext.getParameter("Req_rst_status");
    if ("S".equals(status))
    {
      OAException descriptionMessage =
      new OAException( "FND", "FND_CONC_RESTARTED",
                       null,
                       (byte) 3,
                       null );
                       
      throw descriptionMessage;
    }
    else if ("F".equals(status))
    {
      throw new OAException("FND","FND_CONC_RESTART_FAILED");
    }
  }
  // The method processFormRequest() is called each time the page is accessed via a POST request
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Re-running the query through invokeMethod makes the next render read current phase and
    // status values.
    if (pageContext.getParameter("FndRefresh") != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject vo = (OAViewObject)am.findViewObject("RequestDetailsVO");
      vo.invokeMethod("executeQuery");
    }

    // One application module method, toggleHold, serves both the hold and release buttons. The
    // commit makes the change permanent, and the forward reloads the current page with no extra
    // parameters so the buttons are re-evaluated against the new hold flag.
    if (pageContext.getParameter("Fndcprequesthold")!=null || pageContext.getParameter("Fndcprequestrelhold")!=null)
    {
        String requestId = (String)pageContext.getParameter("REQUESTID");
        String[] params = new String[1];
        params[0] = requestId;
        // invokeMethod takes the parameter types alongside the values to select the method
        // signature, here a single String.
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        pageContext.getApplicationModule(webBean).invokeMethod("toggleHold", params, paramTypes);
        pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
        HashMap map_params = null;        
        pageContext.forwardImmediatelyToCurrentPage(map_params,true,"Y");
    }
    else if (pageContext.getParameter("FndCancel")!=null)
    {
        // Cancel does not act here: the dialog's yes URL is viewReqPageURL plus &CANCELREQ=Y and
        // its no URL is viewReqPageURL unchanged, so cancellation happens only on a later request
        // carrying CANCELREQ=Y.
        OAException cancelConfirm =
        new OAException( "FND", "CONC-CANCEL CONFIRM");
        String okButtonURL = (String)pageContext.getTransactionValue("viewReqPageURL") 
                            + "&CANCELREQ=Y";
        String noButtonURL = (String)pageContext.getTransactionValue("viewReqPageURL");
        pageContext.redirectToDialogPage((byte) 1,
                                      cancelConfirm,
                                      null,
                                      okButtonURL,
                                      noButtonURL);
    }
    else if (pageContext.getParameter("Fndcprequestrestart")!=null)
    {
        String requestId = (String)pageContext.getParameter("REQUESTID");
        String[] params = new String[1];
        params[0] = requestId;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        OAApplicationModule reqAM = pageContext.getApplicationModule(webBean);
        // The status string returned by restartRequestSet is put back as Req_rst_status, which
        // processRequest reads.
        String status = (String)pageContext.getApplicationModule(webBean).invokeMethod("restartRequestSet", params, paramTypes);
        pageContext.putParameter("Req_rst_status", status);
        OADBTransaction dbTran = reqAM.getOADBTransaction();
        // The commit makes the restart permanent before the page renders again.
        dbTran.commit();
    }


  }
        
}
