package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 *  Controller for the Web Services tab of the interface details page.
 */
public class WebserviceTabRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WebserviceTabRNCO.java 120.10.12010000.6 2010/02/22 13:35:39 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic
   * @param pageContext The page context
   * @param webBean - The bean to be acted upon
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Run the framework's default setup before looking up child beans.
    super.processRequest(pageContext, webBean);
    OASubmitButtonBean deployButtonBean =
    (OASubmitButtonBean)webBean.findIndexedChildRecursive("Deploy");
    OASubmitButtonBean redeployButtonBean =
    (OASubmitButtonBean)webBean.findIndexedChildRecursive("Redeploy");
    OASubmitButtonBean unDeployButtonBean =
    (OASubmitButtonBean)webBean.findIndexedChildRecursive("UnDeploy");
    OASubmitButtonBean publishButtonBean =
    (OASubmitButtonBean)webBean.findIndexedChildRecursive("Publish");
    /*
     * The Publish button is not displayed.
     */
    publishButtonBean.setRendered(false);
    // The interface id comes from the session. A value that is not numeric stops the page with an
    // error before any bean is changed.
    String interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");
    Number interfaceId = null;
    try {
      interfaceId = new Number(interfaceIdStr);
    } catch (Exception e) {
        throw new OAException("Interface id is not numeric.");
    }
    // Only one set of buttons stays visible. A deployed interface shows Redeploy and UnDeploy, and
    // an undeployed one shows only Deploy.
    boolean deployed = IrepUtil.isDeployed(pageContext, interfaceId.intValue());
    if (deployed) {
      deployButtonBean.setRendered(false);
    } else {
      redeployButtonBean.setRendered(false);
      unDeployButtonBean.setRendered(false);
    }
    /* Get current status of service. */
    String statusStr = IrepUtil.getServiceStatus(pageContext,
                       interfaceId.intValue(), null, "SOAPSERVICEDOC");
    OAFormattedTextBean statusBean = (OAFormattedTextBean)webBean.findChildRecursive("WebServiceStatus");
    statusBean.setText(statusStr);

    /**
     * Create check boxes dynamically for each authorization type.
     */
    createAuthTypeElements(pageContext, webBean);
    // The WSDL link is always rendered and points to the URL built for this interface id.
    String wsdlURL = IrepUtil.getSOAPWSDLURL(pageContext, interfaceId.intValue());
		OALinkBean wsdlLink = (OALinkBean)webBean.findChildRecursive("WSDLlink");
		wsdlLink.setRendered(true);
		wsdlLink.setDestination(wsdlURL);

  }

  /**
   *
   *  Procedure to handle form submissions for form elements in
   *  a region.
   *  @param pageContext The page  context
   *  @param webBean  - The bean to be acted upon
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processFormRequest(pageContext, webBean);
    // A button's parameter is non-null only when that button submitted the form.
    String deploy = pageContext.getParameter("Deploy");
    String redeploy = pageContext.getParameter("Redeploy");
    String unDeploy = pageContext.getParameter("UnDeploy");
    String publish = pageContext.getParameter("Publish");
    String interfaceIdStr = null;
    Number interfaceId = null;
    String actionStr = null;
    // Requests not triggered by one of these buttons are passed through untouched.
    if ((deploy != null) || (redeploy != null) || (unDeploy != null)
        || (publish != null)) {
      /*
       * Mark the request as coming from the web service tab.
       */
      pageContext.putParameter("isWebService", "Y");
      //Get interface id from session object
      interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");
      try {
        interfaceId = new Number(interfaceIdStr);
      } catch (Exception e) {
        throw new OAException("Interface id is not numeric.");
      }

      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
      // The details view object must already have been executed by the page. If it was not, a
      // message is shown and the method returns without deploying or forwarding.
      if (!vo.isExecuted()) {
        pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
        return;
      } //end if
      // The first row supplies only the display name used in the confirmation message.
      InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
      String interfaceName = intRow.getDisplayName();
      try {
        // Deploy and Redeploy make the same call. actionStr differs only so that the error
        // handling can name the action.
        if (deploy != null || redeploy != null) {
          if (deploy != null) {
            actionStr = "DEPLOY";
          } //end if
          else {
          actionStr = "REDEPLOY";
          } //end else
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this, "Calling IrepUtil.deployService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
          } //end if

          /**
           *  Get authentication types.
           */
          OAViewObject viewObject = (OAViewObject)am.findViewObject("FndLookupsVO");
          // Reset so getAllRowsInRange starts from the first range. These are the
          // FND_SOA_AUTH_TYPES rows loaded by createAuthTypeElements during page render.
          viewObject.reset();
          Row[] authRows = viewObject.getAllRowsInRange();

          String cbParam = null;
          StringBuffer strBuffAuthType = new StringBuffer();
          for (int i = 0 ;i < authRows.length ;i++) {
            cbParam = (String)authRows[i].getAttribute("LookupCode");
            // Each check box is named by its lookup code, so a request parameter with that name
            // means the box was checked.
            if (pageContext.getParameter(cbParam) != null) {
              // For example, if codes A and B are checked, the buffer holds "A:B:".
              strBuffAuthType.append((cbParam + ":"));
            } // end if
          } // end for

          /**
           *  If no authentication type was chosen, report an error and
           *  stay on the same page.
          */
          int indexOfSeparator = strBuffAuthType.lastIndexOf(":");
          // -1 means no box was checked. The error is rethrown by the OAException catch below, so
          // nothing is deployed and no forward happens.
          if(indexOfSeparator == -1)
          {
              throw new OAException("FND", "IREP_NO_AUTH_SELECT", null, OAException.ERROR, null);
          } // if
          // Drops the trailing separator, so "A:B:" becomes "A:B".
          String strAuthTypes = strBuffAuthType.substring(0, indexOfSeparator);

          IrepUtil.deployService(pageContext, interfaceId.intValue(), strAuthTypes);
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.deployService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
          } //end if
          /*
           * Display a dialog box to notify the user.
           */
          MessageToken[] messageToken =
          {
            new MessageToken("INTERFACENAME", interfaceName) };
            pageContext.putDialogMessage(new OAException("FND", "IREP_CONFIRM_DEPLOY", messageToken, OAException.CONFIRMATION, null));
          } else {
            if (unDeploy != null) {
              actionStr = "UNDEPLOY";
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(this, "Calling IrepUtil.unDeployService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
              } //end if
              IrepUtil.unDeployService(pageContext, interfaceId.intValue());
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.unDeployService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
              } //end if
              /*
               * Display a dialog box to notify the user.
               */
              MessageToken[] messageToken =
              {
                new MessageToken("INTERFACENAME", interfaceName) };
                pageContext.putDialogMessage(new OAException("FND", "IREP_CONFIRM_UNDEPLOY", messageToken, OAException.CONFIRMATION, null));
              } // end if
            } //end else
          } //end try
        catch (OAException oae) {
          // Framework messages, including the no-selection error, propagate unchanged. Any other
          // exception goes to handleException with the current action.
          throw oae;
        } //end catch
        catch (Exception e) {
          IrepUtil.handleException(pageContext, actionStr, e);
        } //end catch

        // Re-render the current page so processRequest recomputes button visibility, status and
        // check boxes after the change.
        pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");

      } //end if
    } //end processFormRequest()

    /**
    *  This method does two things.
    *  It constructs the View of the Authorization check boxes dynamically,
    *  and at the same time determines what they should be set to.
    *  All this is done at run time when the page loads. It is also ensured
    *  that if the user does not have the deploy function, all the
    *  check boxes are disabled.
    */
    public void createAuthTypeElements(OAPageContext pageContext, OAWebBean webBean)
    {
      // Builds one check box per authorization type and ticks those already assigned to the
      // interface.
      IntegrationRepositoryUIAMImpl am =
      (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();

      String interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");
      /**
       *  Arguments: lookup type and order by clause.
       */
      Serializable[] params = { "FND_SOA_AUTH_TYPES", "MEANING DESC" };
      // This loads FND_SOA_AUTH_TYPES ordered by MEANING DESC. That order sets the check box
      // order, and processFormRequest later reads the same view object.
      am.invokeMethod("initializeLookUps", params);
      OAViewObject fndLookupsVO = (OAViewObject)am.findViewObject("FndLookupsVO");

    fndLookupsVO.reset();
    Row[] authRows = fndLookupsVO.getAllRowsInRange();
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(this, "Number of rows fetched from FndLookupsVO(FND_SOA_AUTH_TYPES) : " + (authRows == null ? "No rows fetched" :String.valueOf(authRows.length)), OAFwkConstants.STATEMENT);

      // Returns the authorization types already assigned to the current interface id.
      OAViewObject fndLookupAssignmentVO =
      am.fetchLookupAssignVals("FND_SOA_AUTH_TYPES", interfaceIdStr, null);
      Row[] rowLkupAssign = null;
      OAWebBeanFactory fac = pageContext.getWebBeanFactory();
      OAWebBean authCellFormatBean = webBean.findIndexedChildRecursive("AuthTypeCell");
      boolean enableCheckBoxes = pageContext.testFunction("FND_REP_DEPLOY");
      for (int i = 0; i < authRows.length; i++) {
        // The bean name is the lookup code, which becomes the request parameter that
        // processFormRequest tests.
        OAMessageCheckBoxBean msgCheckBox =
        (OAMessageCheckBoxBean)fac.createWebBean(pageContext, "MESSAGE_CHECKBOX", null,
                                                 (String)authRows[i].getAttribute("LookupCode"));
        msgCheckBox.setText((String)authRows[i].getAttribute("Meaning"));
        // Users without the FND_REP_DEPLOY function see the boxes but cannot change them.
        msgCheckBox.setDisabled(!enableCheckBoxes);
        // The assignment rows are reset and re-read for every check box, so each scan starts from
        // the first range.
        fndLookupAssignmentVO.reset();
        rowLkupAssign = fndLookupAssignmentVO.getAllRowsInRange();
        for (int j = 0; j < rowLkupAssign.length; j++) {
          // Codes are compared case-insensitively. The first match checks the box.
          if (((String)rowLkupAssign[j].getAttribute("LookupCode")).equalsIgnoreCase((String)authRows[i].getAttribute("LookupCode"))) {
            msgCheckBox.setChecked(true);
            break;
          } // end if
        } // end for(j...)
        authCellFormatBean.addIndexedChild(msgCheckBox);
      } // end for(i...)
      // rowLkupAssign holds the rows read on the last loop pass. It stays null when no lookup rows
      // exist.
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "Number of rows fetched from FndLookupsAssignmentsVO(FND_SOA_AUTH_TYPES) : " + (rowLkupAssign == null ? "No rows fetched" :String.valueOf(rowLkupAssign.length)), OAFwkConstants.STATEMENT);
    } //createAuthTypeElements
}
