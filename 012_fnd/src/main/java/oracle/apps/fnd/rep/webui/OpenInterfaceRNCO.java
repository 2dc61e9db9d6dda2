/*
 * Sets up an open interface region: it shows either a Generate or a Regenerate button depending on
 * whether a WSDL already exists, and exposes method-grant administration to users allowed to
 * grant. processRequest stores the interface id as a session string, and processFormRequest reads
 * that value back on a later request to generate the WSDL and reload the page, so processRequest
 * must have run earlier in the session for the buttons to work.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;

/**
 * Region controller for an open interface: WSDL generation buttons
 * and administrator grant columns.
 */
public class OpenInterfaceRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OpenInterfaceRNCO.java 120.3 2008/02/15 11:36:14 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public OpenInterfaceRNCO()
  {
  }

  /**
   * Shows the generate or regenerate button depending on whether
   * a WSDL already exists for the interface.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OASubmitButtonBean generateButtonBean = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Generate");
    OASubmitButtonBean regenerateButtonBean = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Regenerate");
    // The "isWebService" request parameter is set to "N" before any checks, so it is present even
    // when the method returns early.
    pageContext.putParameter("isWebService", "N");
    
    OAApplicationModuleImpl am = 
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = 
      (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    if(!vo.isExecuted()) 
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }

    InterfaceDetailsUIVORowImpl intRow = 
      (InterfaceDetailsUIVORowImpl)vo.first();
    
    oracle.jbo.domain.Number InterfaceId = intRow.getClassId();
    // The id is kept in the session rather than on the page so processFormRequest can read it on
    // the submit request.
    pageContext.putSessionValue("InterfaceId",InterfaceId.toString());
      
    boolean generated=false;

    OAStackLayoutBean webserviceRN = 
          (OAStackLayoutBean)webBean.findChildRecursive("WebServiceRN");

    // If isWSDLGenerated throws, generated stays false, the finally block still hides Regenerate
    // and the web service region and adds the admin columns, and then the exception propagates.
    try 
    {
      generated=IrepUtil.isWSDLGenerated(pageContext, intRow.getClassId().intValue());
    } finally 
    {
      if(generated) 
      { //the wsdl is generated for this interface.
        // Exactly one of the two buttons stays rendered, and the web service region is shown only
        // alongside Regenerate.
        generateButtonBean.setRendered(false);
        webserviceRN.setRendered(true);
      } else {
      
        regenerateButtonBean.setRendered(false);
        webserviceRN.setRendered(false);
      }
      
      addAdminMethodColumns(pageContext, webBean);
    }    
      
  }
  
  private void addAdminMethodColumns(OAPageContext pageContext, OAWebBean webBean) 
  {
    // Without grant permission nothing in the region is changed, so the admin header and selector
    // keep their page-defined rendering.
    if(PermissionsUtil.performsMethodGrant(pageContext, 
              (OAApplicationModuleImpl) pageContext.getRootApplicationModule())) 
    {
      OAHeaderBean adminHeaderBean = (OAHeaderBean)webBean.findChildRecursive("AdminRN");
      OAWebBean selector = webBean.findChildRecursive("multipleSelection");
      selector.setRendered(true);
      adminHeaderBean.setRendered(true);
      
      OAWebBean outerTable = webBean.findChildRecursive("MethodsTable");
      OAWebBean innerTable = webBean.findChildRecursive("grantsTableRN");
      
      // Both tables are optional in the region; each one found gets the same child view attribute
      // and view link so its rows show the permission sets granted for each method.
      if(outerTable != null) {
        outerTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME,"PermissionSetName"); 
        outerTable.setAttributeValue(VIEW_LINK_NAME,"MethodToGrantsVL1"); 
      }

      if(innerTable != null) {
        innerTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME,"PermissionSetName");
        innerTable.setAttributeValue(VIEW_LINK_NAME,"MethodToGrantsVL1");
      }      
      
    }
  }
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String generate = pageContext.getParameter("Generate");
    String regenerate = pageContext.getParameter("Regenerate");
    // Generate and Regenerate take the same path; both call generateWSDL for the interface id
    // stored in the session.
    if(generate!=null || regenerate!=null) 
    {
      String interfaceIdStr = 
            (String)pageContext.getSessionValue("InterfaceId");
      oracle.jbo.domain.Number  interfaceId = null;
      
      try 
      {
        interfaceId = new oracle.jbo.domain.Number(interfaceIdStr);  
      } catch (Exception e) 
      {
        // Any failure to turn the session value into a Number is reported as a non-numeric
        // interface id, and no WSDL is generated.
        throw new OAException("Interface id is not numeric.");
      }
      
      IrepUtil.generateWSDL(pageContext, interfaceId.intValue());
      // Reloading the current page runs processRequest again, so the button choice reflects the
      // newly generated WSDL.
      pageContext.setForwardURLToCurrentPage(null,true,"Y",(byte) 99);
    }
  }

}
