package oracle.apps.fnd.cp.program.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

public class ParameterRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: ParameterRNCO.java 120.0 2005/05/07 07:00:52 appldev noship $";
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
    // Clear the Param VO when the parameter tab is visited for
    // the first time. User should not be able to see results of 
    // previous visit to the params tab.
    String createPageVisited = (String)pageContext.getTransactionValue("tCreateParamVisited");
    // The delete branch in processFormRequest sets this flag before forwarding back here, so the
    // reset is skipped only for that one return. The flag is removed so the next ordinary visit
    // resets the view object again.
    if ( "true".equals(createPageVisited) )
    {   
      pageContext.removeTransactionValue("tCreateParamVisited");
    }
    else
    {
      // this is the first time the page is being visited
      pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO").reset();      
    }
    // if user is updating an existing request, then run query on
    // ParamDescFlexVO, else the VO has been reset by user
  
    if ( !"NewCreation".equals(pageContext.getTransactionValue("tProgramState")) ) {
      // Only existing programs reload their parameters, keyed by application id and program name.
      // A new program keeps whatever ParamDescFlexColVO holds after the reset above.
      String applicationId = (String) pageContext.getTransactionValue("tSelectedApplicationId");

      OAViewObject cpVO = (OAViewObject)pageContext.getApplicationModule(webBean).
                      findViewObject("ConcurrentProgramVO");
      Hashtable cpInfo = (Hashtable) cpVO.invokeMethod("getConcProgInfo");
      // Defaults to an empty string so that initQuery still receives a name when no program info
      // is returned.
      String concProgName = "";
      if ( cpInfo != null )
        concProgName = (String) cpInfo.get("ConcurrentProgramName");

      Serializable[] descFlexParam = { applicationId, concProgName };
      OAViewObject paramVO = 
       (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO");
      paramVO.invokeMethod("initQuery", descFlexParam);
    }

    String updateClicked = pageContext.getParameter("UpdateClicked");
    String addClicked = pageContext.getParameter("AddClicked");
    pageContext.getParameter("CancelClicked");
    if ( !("true".equals(updateClicked)) && !("true".equals(addClicked))  
           || "true".equals(updateClicked) )
    {
     
    }

    
    // Set when Add redirected to CreateParamPG. On coming back, the view object's current row is
    // removed and the flag is cleared, so a later render does not remove another row.
    if ( pageContext.getTransactionValue("tADDPARAM") != null )
    {
      OAViewObject descFlexColVO =
            (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO");
      descFlexColVO.invokeMethod("removeCurrentRow", null);
      pageContext.removeTransactionValue("tADDPARAM");
    }
    else if(pageContext.getTransactionValue("tUPDATEPARAM") != null )
    {
      // After an update only the flag is cleared, and the rows stay as they are.
      pageContext.removeTransactionValue("tUPDATEPARAM");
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
    /****************************************************************************
     * If Add new parameter is clicked as part of AddParameter event
     * then add a new row to ParamDescFlexColVO and redirect to CreateParamPG.
     ****************************************************************************/
    
    if ( pageContext.getParameter("AddParameter") != null ) {
   
      // ApplicationId and ConcurrentProgramName must both be non-null here, because toString is
      // called on each.
      Row cpVORow = 
         pageContext.getApplicationModule(webBean).findViewObject("ConcurrentProgramVO").getCurrentRow();
      Serializable[] params = { cpVORow.getAttribute("ApplicationId").toString(),
                                    cpVORow.getAttribute("ConcurrentProgramName").toString() };

      OAViewObject descFlexColVO =
            (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO");
      descFlexColVO.invokeMethod("addNewRow",params);
      // Marks the add for processRequest, which removes the current row when the page is shown
      // again.
      pageContext.putTransactionValue("tADDPARAM","Y");
     
      pageContext.putTransactionValue("tTabToReturn", new Integer(1));
      String paramPage = "OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateParamPG";
      pageContext.setRedirectURL(paramPage, true, "Y");
   
    }
    else if ( "UPDATE_PARAM".equals(pageContext.getParameter("FndCpParamEvent"))){
   
      // The four decoded event values together identify the parameter row to make current.
      String appId = OAUrl.decode(pageContext,pageContext.getParameter("FndCpAppId"));
      String descFlexFieldName = OAUrl.decode(pageContext,pageContext.getParameter("FndCpDescFlexFieldName"));
      String descFlexContextCode = OAUrl.decode(pageContext,pageContext.getParameter("FndCpFlexContextCode"));
      String applColName = OAUrl.decode(pageContext,pageContext.getParameter("FndCpApplColName"));
     
     
      Serializable[] updateParam = { appId, descFlexFieldName,
                                         descFlexContextCode,applColName };

      ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO")).
                         invokeMethod("setVOCurrentRow",updateParam);
    
      // This stores just "Y". processRequest only checks that the value is non-null.
      pageContext.putTransactionValue("tUPDATEPARAM",""+"Y");
      pageContext.putTransactionValue("tTabToReturn", new Integer(1));
      String paramPage = "OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateParamPG";
      pageContext.setRedirectURL(paramPage, true, "Y");

    } 
    else if ( "DELETE_PARAM".equals(pageContext.getParameter("FndCpParamEvent"))){
    
      pageContext.putTransactionValue("tTabToReturn", new Integer(1));
      String appId = OAUrl.decode(pageContext,pageContext.getParameter("FndCpAppId"));
      String descFlexFieldName = OAUrl.decode(pageContext,pageContext.getParameter("FndCpDescFlexFieldName"));
      String descFlexContextCode = OAUrl.decode(pageContext,pageContext.getParameter("FndCpFlexContextCode"));
      String applColName = OAUrl.decode(pageContext,pageContext.getParameter("FndCpApplColName"));
     
      Serializable[] deleteParam = {appId, descFlexFieldName,
                                    descFlexContextCode,applColName };
      

      ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO")).
                       invokeMethod("deleteVORow", deleteParam);
      
      
      // Lets processRequest skip the reset once after the forward, so the list is shown without
      // the deleted row instead of being cleared.
      pageContext.putTransactionValue("tCreateParamVisited", "true");
      // after deleting a row the control goes back to the current page
      pageContext.setForwardURLToCurrentPage(null, true, "S", (byte) 0);
    }
  }
}
