package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 *
 * Document Web Services button
 */
public class GenerateBtnWSPRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GenerateBtnWSPRNCO.java 120.0.12010000.4 2010/05/18 10:55:27 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // the query to be executed to determine if LOGGING is enabled or not.
  // the query returns 1 if LOGGING enabled else it returns no rows.
  public static final String LOG_QUERY_STRING =
    "SELECT 1 FROM FND_SOA_LOG_SERVICE_DETAILS " +
    "WHERE CLASS_ID = TO_NUMBER(:1) AND LOG_LEVEL NOT IN (-1,0) AND " +
    "FUNCTION_ID = -1 AND CATEGORY_ID IN (SELECT CATEGORY_ID FROM " +
    "FND_SOA_LOG_CATEGORY WHERE CATEGORY = 'SITE') " +
    "UNION SELECT 1 FROM FND_SOA_LOG_CATEGORY WHERE LOG_LEVEL NOT IN (-1,0) AND " +
    " CATEGORY = 'SITE'";

  /**
   *
   * Constructor
   */
  public GenerateBtnWSPRNCO()
  {
  }

  /**
   * Shows either Generate or Regenerate, never both, and hides Log unless logging is enabled for
   * this interface or for the whole site.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OASubmitButtonBean generateButtonBean =
          (OASubmitButtonBean)webBean.findIndexedChildRecursive("Generate");

    OASubmitButtonBean regenerateButtonBean =
          (OASubmitButtonBean)webBean.findIndexedChildRecursive("Regenerate");

    int interfaceId = -1;

    try
    {
      // The session InterfaceId must be a numeric String. A null, a non-numeric value or a value
      // of another type ends the request with an error, so the -1 default is never used past this
      // point.
      interfaceId =
            Integer.parseInt((String)(pageContext.getSessionValue("InterfaceId")));
    }
    catch(Exception ex)
    {
      throw new OAException("Interface id is not numeric.");
    }

    boolean generated = false;

    // The generated check is made for the WEBSERVICEDOC document type.
    generated = IrepUtil.isWSDLGenerated(pageContext, interfaceId, "WEBSERVICEDOC");

    /*
     * Get the service status for the current service to see if one doing the generate is
     * allowed to do it right now.
     */
    String genStatus = oracle.apps.fnd.rep.util.IrepUtil.getServiceStatus(pageContext
                                                            ,interfaceId
                                                            ,"GENERATED"
                                                             ,"WEBSERVICEDOC");
    // A status of "G" is checked before the generated flag, so a generation in progress wins even
    // when a document already exists. A null status falls through to the other branches.
    if ("G".equalsIgnoreCase(genStatus))
    {
      generateButtonBean.setRendered(false);
      regenerateButtonBean.setRendered(true);
      regenerateButtonBean.setDisabled(true);
      regenerateButtonBean.setText(pageContext.getMessage("FND","IREP_SOA_SERVICE_STATUS_GEN", null));
      pageContext.putDialogMessage(new OAException("FND", "IREP_SOA_SERVICE_CANNOTBE_GEN",null,(byte)2,null));
    }
    else if (generated)
    {
      // The document already exists, so only Regenerate is offered.
      generateButtonBean.setRendered(false);
    }
    else
    {
      // Nothing is generated yet, so only Generate is offered.
      regenerateButtonBean.setRendered(false);
    }

    // hide the Log button if logging is NOT enabled
    OAButtonBean logButtonBean =
          (OAButtonBean)webBean.findIndexedChildRecursive("Log");

    String interfaceIdStr = new Integer(interfaceId).toString();

    // The id is bound as a string to :1, and the query converts it with TO_NUMBER. The second half
    // of the UNION ignores the class, so site-wide logging alone is enough to show Log.
    if(IrepUtil.isLogEnabled(pageContext, LOG_QUERY_STRING, "LogEnabledVO", new Integer(interfaceId).toString()))
    {
      // retainAM=Y keeps the root application module, and the interface id travels as instanceId.
      logButtonBean.setDestination("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG&retainAM=Y&instanceId="+interfaceIdStr);
    }
    else
    {
      // Log button should not be displayed.
      logButtonBean.setRendered(false);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String generate = pageContext.getParameter("Generate");
    String regenerate = pageContext.getParameter("Regenerate");

    // Only the pressed submit button posts its name, so both buttons share this path.
    if(generate != null || regenerate != null)
    {
      // Get current class we are dealing with

      String interfaceIdStr = null;

      interfaceIdStr = (String)(pageContext.getSessionValue("InterfaceId"));

      int interfaceId = -1;

      try
      {
        interfaceId = Integer.parseInt(interfaceIdStr);
      }
      catch(Exception ex)
      {
        throw new OAException("Interface id is not numeric.");
      }

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this, "Calling IrepUtil.generateWSDL for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
      }

      // Clear the cached generated flag for this interface
      IntegrationRepositoryUIAMImpl rootAM =
          (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();

      // Given id 42, the removed key is "ISGENERATED42". It is removed before the status check, so
      // the cached flag is dropped even when generation is refused below.
      rootAM.removeValue(
            "ISGENERATED"+Integer.toString(interfaceId));

      /*
       * Get the service status for the current service to see if one who is doing the
       * generate is allowed to do it right now.
       */
      String genStatus = oracle.apps.fnd.rep.util.IrepUtil.getServiceStatus(pageContext
                                                              ,interfaceId
                                                              ,"GENERATED"
                                                              ,"WEBSERVICEDOC");
      // A WEBSERVICEDOC generation is already running, so this only reloads the page without
      // starting another one.
      if ("G".equalsIgnoreCase(genStatus))
      {
        pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
        return;
      }

      // Generation runs before the view object check, so the document is produced even when no
      // confirmation can be shown.
      IrepUtil.generateWSPWSDL(pageContext, interfaceId);

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.generateWSDL for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
      }

      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

      InterfaceDetailsUIVOImpl vo =
        (InterfaceDetailsUIVOImpl) am.findViewObject("InterfaceDetailsUIVO");

      // Without an executed view object there is no display name for the message. An error dialog
      // is shown instead, and the page is not forwarded.
      if(!vo.isExecuted())
      {
        pageContext.putDialogMessage(
         new OAException("This interface has not been initialized."));
         return;
      }

      // This assumes the executed view object holds the current interface as its first row.
      InterfaceDetailsUIVORowImpl intRow =
        (InterfaceDetailsUIVORowImpl) vo.first();

      MessageToken[] messageToken = {new MessageToken("INTERFACENAME",
                                                      intRow.getDisplayName())};

      pageContext.putDialogMessage(
           new OAException("FND", "IREP_CONFIRM_GENERATE", messageToken,
                           OAException.CONFIRMATION, null));

      // Forwarding reruns processRequest with the root module kept. The confirmation was queued
      // before the forward so it appears on the reloaded page.
      pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");

    }
  }
}
