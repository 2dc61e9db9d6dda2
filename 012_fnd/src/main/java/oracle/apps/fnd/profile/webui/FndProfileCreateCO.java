/*
 * Runs the create-profile page inside a transaction unit named profCreateTxn and routes its
 * buttons and events to the application module. processRequest starts the unit on normal requests
 * and, on first render, creates a new profile option row and calls init; a back navigation after
 * the unit has ended gets a dialog page instead. processFormRequest handles at most one action per
 * post: Apply commits through apply and forwards to the search page with a confirmation message,
 * Cancel rolls back and forwards there too, and each named event calls its matching handler
 * method.
 */
package oracle.apps.fnd.profile.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the Create Profile page
 */
public class FndProfileCreateCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FndProfileCreateCO.java 120.6.12010000.1 2008/07/25 10:25:56 buildusr ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.webui");

 
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    if(!pageContext.isBackNavigationFired(false)) 
    { 
       // Started on every request that is not a back navigation. The Apply and Cancel branches end it, which
       // sends a later back navigation to the dialog below.
       TransactionUnitHelper.startTransactionUnit(pageContext,"profCreateTxn"); 
       
      
      // Only the first render creates the row; posts back to this page keep the row already held
      // by the application module.
      if (!pageContext.isFormSubmission()) 
      {
         OAApplicationModule am = pageContext.getApplicationModule(webBean);
         String pageReadOnly = pageContext.getParameter("ReadOnly");
         // Any ReadOnly value other than "False" in any case, including null or "True", is
         // replaced with "False", so the page opens editable; for example ReadOnly=TRUE becomes
         // False, while ReadOnly=false is left as is.
         if(!"False".equalsIgnoreCase(pageReadOnly)){
           pageContext.putParameter("ReadOnly","False");
         }
         am.invokeMethod("createProfileOption",null);
         am.invokeMethod("init");
      }
    }
    
    
    else if (!TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "profCreateTxn", true))
    {
      // back navigation into a transaction that is no longer in progress
      OADialogPage dialogPage = new OADialogPage((byte) 3);
      pageContext.redirectToDialogPage(dialogPage);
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
    // Checked in the order Apply, Cancel, then the event parameter, so a post carrying both a
    // button and an event runs only the button branch.
    if (pageContext.getParameter("Apply") != null) 
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       OAViewObject vo = (OAViewObject)am.findViewObject("FndProfileCreateVO1");
      
       // The display name is read from the current row before apply runs and is used only as the
       // message token below.
       String profileOptionName = (String)vo.getCurrentRow().getAttribute("UserProfileOptionName");
       am.invokeMethod("apply");
       // Ended only after apply returns; if apply throws, the unit stays in progress and the
       // forward below does not run.
       TransactionUnitHelper.endTransactionUnit(pageContext, "profCreateTxn");
       
       // These four names are the ones FndProfileSummaryCO reads to build a message:
       // FND_PROFILE_OPTION_CREATED from application FND, with its PROF_NAME token set to the
       // profile name.
       pageContext.putParameter("appShortName", "FND");
       pageContext.putParameter("messageName", "FND_PROFILE_OPTION_CREATED");
       pageContext.putParameter("tokenName", "PROF_NAME");
       pageContext.putParameter("tokenValue", profileOptionName);
       
       pageContext.forwardImmediately("FA_PROFILE_SEARCH_PAGE",
                                      (byte) 0,
                                      null,
                                      null, true, 
                                      "N");

    }
    else if (pageContext.getParameter("Cancel") != null) 
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       // Rollback comes before ending the unit, so pending changes are discarded before leaving
       // for the search page.
       am.invokeMethod("rollbackProfile");
       TransactionUnitHelper.endTransactionUnit(pageContext, "profCreateTxn");
       pageContext.forwardImmediately("FA_PROFILE_SEARCH_PAGE",
                                      (byte) 0,
                                      null,
                                      null, true, 
                                      "N");
    }
    else if ("hierarchyTypeChange".equals(pageContext.getParameter("event")))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("handleHierarchyTypeChangeEvent");
    }
    else if ("siteEnabled".equals(pageContext.getParameter("event")))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("handleSiteEnabledChangeEvent");
    }
    else if ("applEnabled".equals(pageContext.getParameter("event")))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("handleApplEnabledChangeEvent");
    }
    else if ("respEnabled".equals(pageContext.getParameter("event")))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("handleRespEnabledChangeEvent");
    }
    else if ("serverEnabled".equals(pageContext.getParameter("event")))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("handleServerEnabledChangeEvent");
    }
    else if ("orgEnabled".equals(pageContext.getParameter("event")))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("handleOrgEnabledChangeEvent");
    }
    else if ("servrespEnabled".equals(pageContext.getParameter("event")))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("handleServRespEnabledChangeEvent");
    }
    else if ("userEnabled".equals(pageContext.getParameter("event")))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("handleUserEnabledChangeEvent");
    }
    else if ("userChangeable".equals(pageContext.getParameter("event")))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("handleUserAccessChangeEvent");
    }
  }
}
