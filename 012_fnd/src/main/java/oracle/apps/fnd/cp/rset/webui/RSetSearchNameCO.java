/*
 * Builds the request set name area and loads an existing set when the page is opened with one. On
 * render it lays out a copy-set radio group, a copy LOV and a new-name LOV in a centred table. If
 * applName and rSetName are both given and loaded is absent, it has the application module load
 * the set and its programs with the user's language, territory and numeric format, then shows the
 * set's user name. Any OAException raised while loading is turned into a dialog page. On submit
 * the radio choice is passed to handleCopySetChangeEvent and kept as the CopySetMode transaction
 * value.
 */
package oracle.apps.fnd.cp.rset.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.profiles.Profiles;
import oracle.jbo.Row;

public class RSetSearchNameCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: RSetSearchNameCO.java 120.1.12010000.2 2009/08/12 15:28:17 rroe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    

     OATableLayoutBean tableLayout = (OATableLayoutBean)
                              createWebBean(pageContext, "TABLE_LAYOUT", null, null);

     tableLayout.setWidth("90%");
     tableLayout.setHAlign("center");

     webBean.addIndexedChild(tableLayout);     


    // Each field gets a layout bean as its end region. The radio group, copy LOV and new-name LOV
    // are added in that order, which is their order in the table.
    OAStackLayoutBean stackGroupSet = (OAStackLayoutBean)createWebBean(pageContext,"STACK_LAYOUT");
    
    OAMessageRadioGroupBean groupBean =
            (OAMessageRadioGroupBean)createWebBean(pageContext,webBean,
                                    "copySetRadioGroup");
    
    tableLayout.addIndexedChild(groupBean);
    groupBean.setEnd(stackGroupSet);


    OAFlowLayoutBean flowCopyReq = (OAFlowLayoutBean)createWebBean(pageContext,"FORM");
    OAMessageLovInputBean copyReqBean = (OAMessageLovInputBean)createWebBean(pageContext,webBean,"copyRSet");
    
    tableLayout.addIndexedChild(copyReqBean);
    copyReqBean.setEnd(flowCopyReq);

 
    OAFlowLayoutBean flowNewReq = (OAFlowLayoutBean)createWebBean(pageContext,"FORM");
    OAMessageLovInputBean newReqBean = (OAMessageLovInputBean)createWebBean(pageContext,webBean,"userRSetName");
    
    tableLayout.addIndexedChild(newReqBean);
    newReqBean.setEnd(flowNewReq);

    String applName = pageContext.getParameter("applName");
    String rSetName = pageContext.getParameter("rSetName");
    String loaded   = pageContext.getParameter("loaded");

    try
    {

        // Loading runs only for a non-empty pair with no loaded flag. Forwards that carry
        // loaded=Y, such as the one from RSetPrinterCO, skip it.
        if (applName != null && !"".equals(applName) && rSetName != null && !"".equals(rSetName) && loaded == null )
        {
           Serializable[] rSetParams = {applName, rSetName};
           // loadRSet runs before loadPrograms, and both take the application and set names as
           // their first two arguments.
           am.invokeMethod("loadRSet", rSetParams);  
         
           String nlsLang = NLSMapper.getLanguage(13,
                                            10,
                                            pageContext.getCurrentLanguage());

           WebAppsContext wctx = (WebAppsContext)((OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction()).getAppsContext();
           Profiles profiles = new Profiles(wctx); 
           // The numeric characters and territory come from the session's ICX profiles and are
           // passed to loadPrograms after the language.
           String nlsNumChar = profiles.getProfile("ICX_NUMERIC_CHARACTERS");       
           String nlsTerr = profiles.getProfile("ICX_TERRITORY");

           Serializable[] rSetLoadParams = {applName, rSetName, nlsLang, nlsTerr, nlsNumChar};
           am.invokeMethod("loadPrograms", rSetLoadParams);

           // Stored as a transaction value, so later requests in the same transaction can read the
           // set name.
           pageContext.putTransactionValue("REQUEST_SET_NAME" , rSetName);     
          
           am.invokeMethod("handlePrgSelectionChange");

           // The lookup result is null-checked before its text is set.
           OAMessageLovInputBean userRSerName = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("userRSetName");

           OAViewObject rsetDetailsVO =  (OAViewObject)am.findViewObject("RSetDetailsVO1");

           if (rsetDetailsVO == null)
           {
                 MessageToken[] errTokens = { new MessageToken("VONAME", "RSetDetailsVO") };
                 throw new OAException("FND", 
                                       "FND_VIEWOBJECT_NOT_FOUND" , 
                                       errTokens);
           }
           Row rSetDetRow = rsetDetailsVO.first();
           

           // An empty RSetDetailsVO1 after loading means the name matched no set, so the user is
           // sent to a dialog whose message carries the set name.
           if (rSetDetRow != null)
           {
              String userRequesetSetName =(String)rSetDetRow.getAttribute("UserRequestSetName");
              if (userRSerName != null)
                  userRSerName.setText(pageContext, 
                                       userRequesetSetName);
           }
           else
           {
               
               MessageToken[] tokens = { new MessageToken("RSET_NAME", rSetName) };
               OAException descriptionMessage =  
               new OAException("FND","SSWA-RSET RSET NAME NOT FOUND", tokens);
              
               pageContext.redirectToDialogPage((byte) 0, 
                                                descriptionMessage, 
                                                null, 
                                                null, 
                                                null);
           }
      
        }
        else if (applName != null && rSetName == null || applName == null && rSetName != null)
        {
            throw new OAException("FND", "SSWA_RSET BOTH ARGS REQUIRED");
        }
    }
    catch(OAException ex)
    {
        pageContext.redirectToDialogPage((byte) 0, 
                                                ex, 
                                                null, 
                                                null, 
                                                null);
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processFormRequest(pageContext, webBean);
     OAApplicationModule am = pageContext.getApplicationModule(webBean);

     String slectedVal = pageContext.getParameter("copySetRadioGroup");

     pageContext.getParameter("event");

     // Only N selects that mode. Any other value, including a missing parameter, is treated as Y.
     if ("N".equals(slectedVal))
     {
        
         Serializable[] param = {"N"}; 
        
         am.invokeMethod("handleCopySetChangeEvent", param);

         pageContext.putTransactionValue("CopySetMode" ,"N"); 

        
     }
     else
     {
        
         Serializable[] param = {"Y"}; 
         am.invokeMethod("handleCopySetChangeEvent", param);
         pageContext.putTransactionValue("CopySetMode" ,"Y"); 
        
     }

  }
}
