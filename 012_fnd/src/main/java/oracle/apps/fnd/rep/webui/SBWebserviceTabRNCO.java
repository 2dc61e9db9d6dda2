/*
 * Drives a web service tab region for one integration interface whose id is read from the session
 * value "InterfaceId", which both request phases need. On render it shows either the Deploy button
 * or the Redeploy and UnDeploy buttons, depending on whether the interface's WEBSERVICEDOC is
 * deployed. It then fills in the service status, builds one checkbox per authorization type lookup
 * and points the WSDL link at the service's WSDL URL. On submit it turns the checked authorization
 * codes into a colon-joined list for deployment, or undeploys, and then reloads the current page.
 * Checkbox names equal lookup codes, so the form phase reads them back as request parameters, and
 * it iterates FndLookupsVO rows that createAuthTypeElements loaded during render.
 */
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

public class SBWebserviceTabRNCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: SBWebserviceTabRNCO.java 120.6.12010000.3 2010/05/07 06:46:55 bjones ship $";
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

    OASubmitButtonBean deployButtonBean = 
      (OASubmitButtonBean)webBean.findIndexedChildRecursive("Deploy");

    OASubmitButtonBean redeployButtonBean = 
      (OASubmitButtonBean)webBean.findIndexedChildRecursive("Redeploy");

    OASubmitButtonBean unDeployButtonBean = 
      (OASubmitButtonBean)webBean.findIndexedChildRecursive("UnDeploy");

    // Any exception from parsing the session value is replaced by a generic OAException, so the
    // original cause is not carried along.
    String interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");

    Number interfaceId = null;

    try
    {
      interfaceId = new Number(interfaceIdStr);
    }
    catch (Exception e)
    {
      throw new OAException("Interface id is not numeric.");
    }

    boolean deployed = IrepUtil.isDeployed(pageContext,interfaceId.intValue(),"WEBSERVICEDOC");
    
    // A deployed service offers only Redeploy and UnDeploy, and an undeployed one offers only
    // Deploy, so the user never sees a contradictory action.
    if (deployed)
      deployButtonBean.setRendered(false);
    else
    {
      redeployButtonBean.setRendered(false);
      unDeployButtonBean.setRendered(false);
    }
    
    String statusStr = IrepUtil.getServiceStatus(pageContext,interfaceId.intValue(),null,"WEBSERVICEDOC");
    
    OAFormattedTextBean statusBean = 
      (OAFormattedTextBean)webBean.findChildRecursive("WebServiceStatus");    
    statusBean.setText(statusStr);
    
    // Checkboxes are rebuilt on every render because they are created dynamically rather than
    // declared in the region.
    createAuthTypeElements(pageContext, webBean);

    String wsdlURL = IrepUtil.getWSPSOAPWSDLURL(pageContext, interfaceId.intValue());
    OALinkBean wsdlLink = 
      (OALinkBean)webBean.findChildRecursive("WSDLlink");

    wsdlLink.setRendered(true);
    wsdlLink.setDestination(wsdlURL);
  
    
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
    
    // A submit button's name appears as a request parameter when it is pressed, so a non-null
    // value marks the chosen action.
    String deploy = pageContext.getParameter("Deploy");
    String redeploy = pageContext.getParameter("Redeploy");
    String unDeploy = pageContext.getParameter("UnDeploy");

    String publish = pageContext.getParameter("Publish");

    String interfaceIdStr = null;
    Number interfaceId = null;

    String actionStr = null;
    if ((deploy != null) ||
        (redeploy != null) ||
        (unDeploy != null) ||
        (publish != null))
    {
      // This flag is set for all four buttons, including Publish, which has no action branch below
      // and so only reaches the final page reload.
      pageContext.putParameter("isWebService", "Y");

      interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");
      try
      {
        interfaceId = new Number(interfaceIdStr);
      }
      catch (Exception e)
      {
        throw new OAException("Interface id is not numeric.");
      }
      
      OAApplicationModuleImpl am = 
            (OAApplicationModuleImpl)pageContext.getRootApplicationModule(); 

		  InterfaceDetailsUIVOImpl vo = 
		    (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");   

      // If the interface view object was never executed, a dialog message is queued and the method
      // returns without reloading the page.
      if ( ! vo.isExecuted() )
      {
        pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
        return;
      } 
      InterfaceDetailsUIVORowImpl intRow = 
        (InterfaceDetailsUIVORowImpl)vo.first();   

      // The display name only feeds the INTERFACENAME token of the confirmation messages.
      String interfaceName = intRow.getDisplayName();

      try
      {
        if ((deploy != null) || (redeploy != null) )
        {
          if (deploy != null) {
            actionStr = "DEPLOY";
          }
          else {
            actionStr = "REDEPLOY";
          }
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    pageContext.writeDiagnostics(this, "Calling IrepUtil.deployWSPService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);

          // Reset moves the cursor back to the start so getAllRowsInRange sees the lookup rows
          // loaded by initializeLookUps during render.
          OAViewObject viewObject = (OAViewObject)am.findViewObject("FndLookupsVO");
          viewObject.reset();    
          Row[] authRows = viewObject.getAllRowsInRange();
          String cbParam = null;
          StringBuffer strBuffAuthType =  new StringBuffer();
          
          // For example, with lookups A, B and C where only A and C are checked, the buffer
          // becomes "A:C:", lastIndexOf gives 3 and substring yields "A:C". With nothing checked
          // the index is -1 and an IREP_NO_AUTH_SELECT error is raised.
          for (int i = 0; i < authRows.length; i++) {
            cbParam = (String)authRows[i].getAttribute("LookupCode");          
            if(pageContext.getParameter(cbParam)!=null) {
              strBuffAuthType.append(cbParam + ":");
            }                    
          }
          
          int indexOfSeparator = strBuffAuthType.lastIndexOf( ":" );
          if(indexOfSeparator == -1) {
            throw new OAException("FND","IREP_NO_AUTH_SELECT", null, OAException.ERROR, null);
          }
          
          String strAuthTypes = strBuffAuthType.substring(0, indexOfSeparator);          
          IrepUtil.deployWSPService(pageContext, interfaceId.intValue(), strAuthTypes);
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.deployWSPService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
          MessageToken[] messageToken =  {new MessageToken("INTERFACENAME", interfaceName)};
          pageContext.putDialogMessage(new OAException("FND", "IREP_CONFIRM_DEPLOY", messageToken, OAException.CONFIRMATION, null));
        }
        else if(unDeploy != null)
        {
          actionStr = "UNDEPLOY";
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    pageContext.writeDiagnostics(this, "Calling IrepUtil.unDeployWSPService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
          IrepUtil.unDeployWSPService(pageContext, interfaceId.intValue());
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.unDeployWSPService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
          MessageToken[] messageToken =  {new MessageToken("INTERFACENAME", interfaceName)};
          pageContext.putDialogMessage(new OAException("FND", "IREP_CONFIRM_UNDEPLOY", messageToken, OAException.CONFIRMATION, null));
        }
      }
      catch(OAException oae) {
        throw oae;
      }
      catch(Exception e)
      {
        IrepUtil.handleException(pageContext, actionStr, e);
      }
      // The page is reloaded while keeping the application module, so processRequest recomputes
      // button visibility, status and checkbox states after the change.
      pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
    
    }
  } 
  
  /**
   * Loads the FND_SOA_AUTH_TYPES lookup and the authorization types already assigned to the
   * interface. It then adds one checkbox per lookup row to the AuthTypeCell bean, pre-checked when
   * that code is assigned.
   */
  public void createAuthTypeElements(OAPageContext pageContext, OAWebBean webBean) {
    // Fetch list of authorization types from FndLookupsVO
    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
		String interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");    
    // The arguments are the lookup type and the order clause, so the checkboxes appear sorted by
    // meaning in descending order.
    Serializable[] params = {"FND_SOA_AUTH_TYPES", "MEANING DESC"};
    am.invokeMethod("initializeLookUps", params);
    OAViewObject fndLookupsVO = (OAViewObject)am.findViewObject("FndLookupsVO");
    fndLookupsVO.reset();
    Row[] authRows =  fndLookupsVO.getAllRowsInRange();
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(this, "Number of rows fetched from FndLookupsVO(FND_SOA_AUTH_TYPES) : " + (authRows==null ? "No rows fetched" : String.valueOf(authRows.length)), OAFwkConstants.STATEMENT);
    // Returns the authorization lookup codes already assigned to this interface; they decide which
    // checkboxes start checked.
    OAViewObject fndLookupAssignmentVO = am.fetchLookupAssignVals("FND_SOA_AUTH_TYPES",interfaceIdStr,null);
    Row rowLkupAssign[] = null;
    OAWebBeanFactory fac = pageContext.getWebBeanFactory();
    OAWebBean authCellFormatBean = webBean.findIndexedChildRecursive("AuthTypeCell");
    // Users without the FND_REP_DEPLOY function see the checkboxes but cannot change them.
    boolean enableCheckBoxes =  pageContext.testFunction("FND_REP_DEPLOY");
    for(int i=0; i<authRows.length; i++) {      
      // The lookup code becomes the bean's name, which is why processFormRequest can call
      // getParameter with each LookupCode.
      OAMessageCheckBoxBean msgCheckBox =
            (OAMessageCheckBoxBean)fac.createWebBean(pageContext,"MESSAGE_CHECKBOX",null,
                                                  (String)authRows[i].getAttribute("LookupCode"));
      msgCheckBox.setText((String)authRows[i].getAttribute("Meaning"));    
      msgCheckBox.setDisabled(!enableCheckBoxes);
      // Reset is repeated for every lookup row because each pass reads the whole assignment range
      // again from the start.
      fndLookupAssignmentVO.reset();
      rowLkupAssign = fndLookupAssignmentVO.getAllRowsInRange();
      for(int j=0; j<rowLkupAssign.length; j++) {
        // Codes are matched case-insensitively, and the first match is enough to check the box.
        if(((String)rowLkupAssign[j].getAttribute("LookupCode")).equalsIgnoreCase((String)authRows[i].getAttribute("LookupCode"))){
          msgCheckBox.setChecked(true);
          break;
        }
      }
      authCellFormatBean.addIndexedChild(msgCheckBox);         
    }   
    // This logs the size of the last array fetched inside the loop. It stays null, and logs "No
    // rows fetched", only when there were no lookup rows and the loop never ran.
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(this, "Number of rows fetched from FndLookupsAssignmentsVO(FND_SOA_AUTH_TYPES) : " + (rowLkupAssign==null ? "No rows fetched" : String.valueOf(rowLkupAssign.length)), OAFwkConstants.STATEMENT);    
  }
}
