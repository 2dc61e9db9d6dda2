/*
 * Drives the page that creates, updates or views one delivery option together with its IPP printer
 * row. processRequest picks the mode from the request: with neither "viewOnly" nor "update" it
 * raises event "C" on the root application module and builds empty delivery and IPP rows;
 * otherwise it queries both view objects by DeliveryId and raises "V" or "U". The "isUpdate"
 * session value set while rendering carries the mode into processFormRequest. On Save,
 * processFormRequest runs the duplicate and password checks, applies and redirects to the search
 * page; on Cancel it just forwards there.
 */
package oracle.apps.fnd.cp.delivery.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for creating, updating and viewing a delivery option.
 */
public class CPDeliveryRegCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CPDeliveryRegCO.java 120.0.12010000.3 2010/04/21 11:50:08 jdoe noship $";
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
      OAApplicationModule am = pageContext.getRootApplicationModule();
      // Called on every render, before the mode is decided, so it runs for create, update and view
      // alike.
      am.invokeMethod("initializePPRPage");
      
      // The flag set here is only ever "Y". processFormRequest reads it to choose the duplicate
      // check and the confirmation message, then removes it on Save or Cancel. It is also removed
      // on any render without the update parameter.
      if(pageContext.getParameter("update")!=null)
              pageContext.putSessionValue("isUpdate","Y");         
      else
              pageContext.removeSessionValue("isUpdate");
    
      // Create Mode              
      if(pageContext.getParameter("viewOnly")==null && pageContext.getParameter("update")==null)
      {
        // "C" is the create-mode code for handleDeliveryEvent, alongside the "V" and "U" codes
        // sent in the other branch.
        Serializable[] applicationParameters3 ={ "C" };
        am.invokeMethod("handleDeliveryEvent",applicationParameters3);
        am.invokeMethod("getDeliveryIdSeq");
         
        am.invokeMethod("createEmptyDeliveryRow");
        
        am.invokeMethod("createEmptyIPPRow");   
      }
      else
      {
        // The same one-element array initializes both IPPPrintersVO and CreateOptionVO, so the
        // printer row and the option row are queried for the same id.
        String deliveryId = pageContext.getParameter("DeliveryId");   
        
        Serializable[] applicationParameters = { deliveryId };
            ((OAViewObjectImpl)am.findViewObject("IPPPrintersVO")).invokeMethod
        ("initQuery",applicationParameters);
        
        ((OAViewObjectImpl)am.findViewObject("CreateOptionVO")).invokeMethod
        ("initQuery",applicationParameters);
        
        // "viewOnly" is tested first, so a request carrying both "viewOnly" and "update" gets mode
        // "V", while "isUpdate" is still set to "Y" above.
        String mode = null;
        if(pageContext.getParameter("viewOnly")!=null)
           mode = "V";   
        else
          mode = "U";

        Serializable[] applicationParameters1 ={ mode };
        am.invokeMethod("handleDeliveryEvent",applicationParameters1);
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
    if(pageContext.getParameter("SaveButton")!=null)
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
    
      // Save arrives as a later post, so the mode is read from the session, not from the request.
      String isUpdate = (String)pageContext.getSessionValue("isUpdate");
    
      // The entered name feeds two things: the duplicate query and the PRINTER token of the
      // confirmation message.
      String deliveryName = (String)((OAViewObjectImpl)am.findViewObject("CreateOptionVO")).first().getAttribute("DeliveryName");
      
      Serializable[] applicationParameters2 ={deliveryName};
      ((OAViewObject)am.findViewObject("CreateOptionVO1")).invokeMethod("checkDuplicate",applicationParameters2);
      
      OAViewObject delVO = (OAViewObject)am.findViewObject("CreateOptionVO1");
      
      if (delVO == null) 
      {
        MessageToken[] errTokens = { new MessageToken("VONAME", "CreateOptionVO1") };
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
      }
      
      // Create mode only: any row left in CreateOptionVO1 after checkDuplicate stops the save
      // before apply. Update mode skips the check.
      if(!"Y".equals(isUpdate))
      {
        if(delVO.first()!= null ) 
          throw new OAException("FND", "CONC-DUPLICATE DELIVERY");
        
      }
      
      String password = pageContext.getParameter("Password");
      
      String retypePassword = pageContext.getParameter("RetypePassword");
      
      // Both checks run only when a non-blank password was entered. For example, "abc" with a
      // blank retype gives the confirm error, and "abc" with "abd" gives the mismatch error. The
      // comparison is exact and untrimmed, so "abc " and "abc" also mismatch.
      if(password!=null && !"".equals(password.trim()))
      {
        if(retypePassword==null || "".equals(retypePassword.trim()))
          throw new OAException("FND", "CONC-CONFIRM DELIVERY PASSWORD");
        
        if(!password.equals(retypePassword))
          throw new OAException("FND", "CONC-MATCH DELIVERY PASSWORD");
      }
      
      
      // Reached only after every check has passed; an earlier exception ends the request before
      // apply is called.
      am.invokeMethod("apply");
      OAException message = null;
      
      MessageToken[] tokens = { new MessageToken("PRINTER", deliveryName) };
     
      if("Y".equals(isUpdate))
      {
         message = new OAException("FND", "CONC-UPDATE CONFIRM DELIVERY", tokens);
      }
      else
      {
        message = new OAException("FND", "CONC-INSERT CONFIRM DELIVERY", tokens);
      } 

      // Cleared before the redirect so the flag cannot leak into a later create in the same
      // session.
      pageContext.removeSessionValue("isUpdate");
      pageContext.redirectToDialogPage((byte) 2, message, null, "OA.jsp?page=/oracle/apps/fnd/cp/delivery/webui/CPDeliverySearchPG", null);
    }
    else if ( pageContext.getParameter("CancelButton")!=null )
    {
      pageContext.removeSessionValue("isUpdate");
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cp/delivery/webui/CPDeliverySearchPG" , null, (byte) 0, null, null, true, "N");
    }
  }
}
