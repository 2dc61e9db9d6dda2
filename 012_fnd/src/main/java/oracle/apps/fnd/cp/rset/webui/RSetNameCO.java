package oracle.apps.fnd.cp.rset.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.profiles.Profiles;

/**
 * Controller for the request set name page. It loads a named set or copies one from a request,
 * keeps the RSP_ID and REQUEST_SET_NAME transaction values in step, and forwards back to
 * RSetNamePG after each load.
 */
public class RSetNameCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RSetNameCO.java 120.13.12010000.4 2009/09/22 07:46:28 satukuri ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.webui");
  private String oldRSetId = null;

  /**
   * Initializes the request set name page.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    try
     {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // The application module init runs before the lookup view object is queried.
      am.invokeMethod("init");
      /**
      *  Init the lookup view object of the Request Set Name page
      **/
      OAViewObject vo = (OAViewObject)am.findViewObject("RSetMainLookupVO1")  ;
      if (vo == null)
      {
        MessageToken[] errTokens = { new MessageToken("VONAME","RSetMainLookupVO")};
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
      }
      vo.clearCache();
      vo.invokeMethod("initQuery");

      /*
      *  Show the selected program name in the options region
      */
      OADefaultSingleColumnBean optBean = (OADefaultSingleColumnBean)webBean.findIndexedChildRecursive("OptionsRN");

      OAViewObject rSetPropsVO = (OAViewObject)am.findViewObject("RSetPVO1");
      OARow row =(OARow) rSetPropsVO.first() ;
      Object prgName =  row.getAttribute("UserConcurrentProgramName");
      if(prgName != null)
      {
        optBean.setText((String)prgName) ;
        oracle.jbo.domain.Number oldRspId = (oracle.jbo.domain.Number)pageContext.getTransactionValue("RSP_ID");
        oracle.jbo.domain.Number newRspId = (oracle.jbo.domain.Number)row.getAttribute("RequestSetProgramId");

        // RSP_ID remembers the last program shown. A change, including the first display, resets
        // the sub tabs to index 0. The same program keeps the user's current tab.
        if((oldRspId == null ) || (!oldRspId.equals(newRspId)))
        {
          // another program is selected, go back to the first sub tab
          pageContext.putTransactionValue("RSP_ID", newRspId);
          OASubTabLayoutBean subTab = (OASubTabLayoutBean)webBean.findIndexedChildRecursive("SubTabsRN");
          subTab.setSelectedIndex(pageContext,0);
        }
      }
    }

    catch (OAException ex)
    {
      // The error is shown as a dialog, but the steps below still run.
      pageContext.redirectToDialogPage((byte) 0, ex,null,null,null);
    }

    // Only the first URL in the session is kept as the return target.
    if ( pageContext.getSessionValue("returnToRequest") == null )
    {
      pageContext.putSessionValue("returnToRequest", pageContext.getCurrentUrlForRedirect());
    }

    OAViewObjectImpl applyVO = (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("ApplySchTypeVO");
    applyVO.invokeMethod("initQuery");

    // Set Schedule Type default to 'N' - Never run
    String schMode = (String)pageContext.getTransactionValue("tSCHEDULETYPE");
    if ( (schMode == null) || ("".equals(schMode)) )
    {
      // The copy paths below set this to "", so the next render resets it to "N".
      pageContext.putTransactionValue("tSCHEDULETYPE", "N");
    }
  }

  /**
   *
   * Procedure to handle form submissions for form elements in
   * a page.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String applicationId  = pageContext.getParameter("applId");
    String requestSetID   = pageContext.getParameter("rSetId");
    pageContext.getParameter("rSetDesc");
    String rSetName         = pageContext.getParameter("rSetName");
    String applName = pageContext.getParameter("applName");
    String requestId = pageContext.getParameter("reqId");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String eventName = pageContext.getParameter("event");
    String sourceName = pageContext.getParameter("source");
    String justifyMsg;

    /**
     * Validate Request Set Criticals to see if applicable before loading
     * into the request set table if application short name and request set
     * name are specified in the parameters
     *
     */
    if ((applName != null && !"".equals(applName)) &&
        (rSetName != null && !"".equals(rSetName))
       )
    {
      Serializable[] rSetParameters = { applName,rSetName};
      // The returned message carries a severity in its first character and program text from index
      // 2 on. For example, "E,XX" gives the token "XX".
      justifyMsg = (String) am.invokeMethod("justifyPrograms", rSetParameters);

      if(justifyMsg != null)
      {
        int len = justifyMsg.length();
        MessageToken[] errTokens = { new MessageToken("PROGRAM", justifyMsg.substring(2,len))};

        // if first char is E it is critical
        if(justifyMsg.substring(0,1).equals("E"))
          throw new OAException("FND","CONC-RS-CRITICAL DISABLED", errTokens, (byte) 0, null);
          //else it is Warning Message;
          //Ignore in the flow.

      }
    }

     /**
      * calls handlePrgSelectionChange to handle add, move up, move down, delete,
      * addPrg from GSC events on the sub tabs in RsetSubTabsPG
      * **/
      
     if("prgSelectionChange".equals(eventName)) {
        // Add, move, delete and addPrg events on the sub tabs all arrive as prgSelectionChange.
        am.invokeMethod("handlePrgSelectionChange");

        HashMap parameters = new HashMap();
        parameters.put("loaded", "Y"); //programs are loaded
  	// The true argument retains the application module, so the programs just handled survive the
  	// forward. loaded=Y marks them as already present.
  	pageContext.setForwardURL(
          "OA.jsp?page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG",
          null,
          (byte) 0,
          null,
          parameters,
          true, 
          "Y",
          (byte) 99);
      
      }
      
      /**
       * If source is copyRsetRadio group then the request id and 
       * user request set name should be cleared.
       * **/
      
      else if("copySetRadioGroup".equals(sourceName)) {
        
        OAMessageLovInputBean userRSerName = (OAMessageLovInputBean)
                                              webBean.findIndexedChildRecursive("userRSetName");                    
        // Choosing a copy mode clears both LOVs and drops the loaded programs. loaded=N tells the
        // page nothing is loaded.
        userRSerName.setText(pageContext,null);
        
        OAMessageLovInputBean copyRset = (OAMessageLovInputBean)
                                          webBean.findIndexedChildRecursive("copyRSet");
        copyRset.setText(pageContext,null);
        
        Serializable[] reqParams = {requestId};
        am.invokeMethod("updateRSetPVO", reqParams);                          
        pageContext.putTransactionValue("tSCHEDULETYPE", "");
        am.invokeMethod("deletePrograms");
        
        HashMap parameters = new HashMap();
        parameters.put("loaded", "N");
  	pageContext.setForwardURL(
          "OA.jsp?page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG",
          null,
          (byte) 0,
          null,
          parameters,
          true, 
          "Y",
          (byte) 99);
      }

      /**
       * Copy request set
       **/
      else if("copyRSet".equals(sourceName) &&
        ("lovUpdate".equals(eventName) || "lovValidate".equals(eventName)) ) {
        
        /**
         * Copying the programs is done in following steps
         *  1. Update the request id
         *  2. Delete all the programs
         *  3. Update request set
         *  4. Copy the programs
        **/

        if (requestId!=null && !"".equals(requestId))
        {
          Serializable[] reqParams = {requestId};
          am.invokeMethod("updateRSetPVO", reqParams);
          pageContext.putTransactionValue("tSCHEDULETYPE", "");
          am.invokeMethod("deletePrograms");
          Serializable[] rSetParams = { applName,rSetName};
          am.invokeMethod("loadRSet", rSetParams);
          Serializable[] copyParams = {requestId,applName,rSetName};
          am.invokeMethod("copyPrograms", copyParams);
          /* the following line sets the field we can use to determine if the
           * request set we are using is dirty or not.
           */
          pageContext.putTransactionValue("REQUEST_SET_NAME",rSetName);
      
      
          //calls handlePrgSelectionChange to handle add, move up, move down, delete,
          //addPrg from GSC events on the sub tabs in RsetSubTabsPG

          am.invokeMethod("handlePrgSelectionChange");

          HashMap parameters = new HashMap();
          parameters.put("loaded", "Y"); //programs are loaded
          parameters.put("Fndcpschnewradio","N");  //set resubmit option to NO, and hide submit date/time
          pageContext.setForwardURL(
          "OA.jsp?page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG",
          null,
          (byte) 0,
          null,
          parameters,
          true, 
          "Y",
          (byte) 99);

        }
      }


      /**
       * User Defined Request Set
       **/
      else if("userRSetName".equals(sourceName) &&
        ("lovUpdate".equals(eventName) || "lovValidate".equals(eventName)) ) {

        // Without both the request set id and application id, the LOV event is ignored without an
        // error, unlike the NavBar path below.
        if ((requestSetID != null) && !("".equals(requestSetID)) &&
            (applicationId != null) &&!("".equals(applicationId))     )
        {
          //Step 1. Update the request id.
          Serializable[] reqParams = {requestId};
          // The steps run in this order: set the request id, drop the old programs, load the set
          // header, then load its programs.
          am.invokeMethod("updateRSetPVO", reqParams);

          //Step 2. Delete existing set of programs
          am.invokeMethod("deletePrograms");

          //Step 3. load request set information into the Vo.
          Serializable[] rSetParams = { applName,rSetName};
          am.invokeMethod("loadRSet", rSetParams);
          
          /**
           * The user's language and the ICX_NUMERIC_CHARACTERS and ICX_TERRITORY
           * profile values are passed to loadPrograms() for converting the
           * argument values to the user's language setting.
           * **/
           
          String nlsLang =   NLSMapper.getLanguage(13, 10, pageContext.getCurrentLanguage());
           
          // Profiles are read through the Apps context of the current transaction.
          WebAppsContext wctx = (WebAppsContext)((OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction()).getAppsContext();
          Profiles profiles = new Profiles(wctx);
          String nlsNumChar = profiles.getProfile("ICX_NUMERIC_CHARACTERS");
          String nlsTerr    = profiles.getProfile("ICX_TERRITORY");
          
          Serializable[] rSetLoadParams = { applName,rSetName,nlsLang,nlsTerr,nlsNumChar };
          
          //Load the programs every time the user changes the named Request Set lov.
          
          am.invokeMethod("loadPrograms", rSetLoadParams);

          /* the following line sets the field we can use to determine if the
           * request set we are using is dirty or not.
           */
          pageContext.putTransactionValue("REQUEST_SET_NAME",rSetName);
          
          //calls handlePrgSelectionChange to handle add, move up, move down, delete,
          //addPrg from GSC events on the sub tabs in RsetSubTabsPG
          am.invokeMethod("handlePrgSelectionChange");

          HashMap parameters = new HashMap();
          parameters.put("loaded", "Y"); //programs are loaded
          parameters.put("Fndcpschnewradio","N");  //set resubmit option to NO, and hide submit date/time

          pageContext.setForwardURL(
          "OA.jsp?page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG",
          null,
          (byte) 0,
          null,
          parameters,
          true, 
          "Y",
          (byte) 99);
        }
      }

    // On navigation, the set is reloaded only when its name differs from the one last loaded.
    // Unlike the LOV path, existing programs are not deleted first.
    if("goto".equals(eventName) && "NavBar".equals(sourceName))
    {
      /**
       * If the request_set_name is not matching than we need to reload the request set
      **/
      String loadedRSetName = (String)pageContext.getTransactionValue("REQUEST_SET_NAME");
      if(loadedRSetName == null || !loadedRSetName.equals(rSetName))
      {
        // Else check if both the short name and request set name is specifies
        if ((requestSetID != null) && !("".equals(requestSetID)) && (applicationId != null) &&!("".equals(applicationId)))
        {
          Serializable[] reqParams = {requestId};
          // This reload is skipped when the name matches, so the programs edited on the sub tabs
          // are kept.
          am.invokeMethod("updateRSetPVO", reqParams);

          //Load request set information into the AM.
          Serializable[] rSetParams = { applName,rSetName};
          am.invokeMethod("loadRSet", rSetParams);

          String nlsLang =   NLSMapper.getLanguage(13, 10, pageContext.getCurrentLanguage());
           
          WebAppsContext wctx = (WebAppsContext)((OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction()).getAppsContext();
          Profiles profiles = new Profiles(wctx);
          String nlsNumChar = profiles.getProfile("ICX_NUMERIC_CHARACTERS");
          String nlsTerr    = profiles.getProfile("ICX_TERRITORY");
          
          Serializable[] rSetLoadParams = { applName,rSetName,nlsLang,nlsTerr,nlsNumChar };
          
          am.invokeMethod("loadPrograms", rSetLoadParams);
          pageContext.putTransactionValue("REQUEST_SET_NAME",rSetName);
        }
        else
        {
          /**
           * Throw an exception indicating that both arguments should exist
           *
           */
          throw new OAException("FND","SSWA_RSET BOTH ARGS REQUIRED");
        }
      }

     /**
      * we come here oly if both request set and application short are specified or
      * when user requested same request set more than once (because of the check previously)
      **/
      Serializable rParam =  pageContext.getApplicationModule(webBean).invokeMethod("validateMandatoryParams");
      //validate request set params before moving forward
      Vector mParams = (Vector)rParam;
      // Each missing mandatory parameter becomes its own message, raised together so the user sees
      // all of them at once.
      com.sun.java.util.collections.ArrayList  exceptions = new com.sun.java.util.collections.ArrayList();

      if (mParams != null && mParams.size() > 0)
        for(int i=0; i<mParams.size(); i++)
        {
          MessageToken[] tokens = { new MessageToken("PARAM_NAME", (String)mParams.elementAt(i))};
          exceptions.add(new OAException("FND","CONC-RSET NULL REQD PARAM LIST",tokens));
        }
      mParams = null;
      if (exceptions != null && exceptions.size() > 0)
      {
        OAException.raiseBundledOAException(exceptions);
      }
    }
  }
}
