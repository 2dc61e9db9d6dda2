package oracle.apps.fnd.profile.category.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/******************************************************************************************
 * This is the controller class which is used for searching profile categories
 ********************************************************************************************/ 

public class ProfileCategorySearchCO  extends OAControllerImpl
{
  public ProfileCategorySearchCO()
  {
  }
  /**
   * This method is used for creating the components in the request processing
   * cycle. Components like Region, table etc are created and set as per the
   * requirement.
   */   
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    /**
     * Retaining the reference of the parent class method in order to inherit
     * all the functionality of the parent class method.
     */
    super.processRequest(pageContext, webBean);
       
    /**
     * Check whether there is any transaction unit in progress. If so then 
     * rollback and end the transaction unit. This will happen in 2 scenarios 
     * 1. The user starts creating new category and
     *    before he could press the final button re directs to a different page.
     *
     * 2. The user initiates updation of a category and before he could 
     *    press the final button re directs to a differnt page.
     */
    if (TransactionUnitHelper.isTransactionUnitInProgress(pageContext, 
                                                          "catgCreateTxn", 
                                                          false))
    {
      // If both units are open, only catgCreateTxn is rolled back and ended on this render. The
      // else branch leaves catgUpdateTxn for a later render.
      OAApplicationModule am = pageContext.getRootApplicationModule();
      am.invokeMethod("rollbackCategoryCreation");

      /*
       * End the transaction unit.
       */
      TransactionUnitHelper.endTransactionUnit(pageContext, "catgCreateTxn");            
    }
    /**
     * Roll back a pending update and end its transaction unit
     */
    else if (TransactionUnitHelper.isTransactionUnitInProgress(pageContext, 
                                               "catgUpdateTxn", false))
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      // An update in progress is also undone through rollbackCategoryCreation. No separate update
      // rollback is called.
      am.invokeMethod("rollbackCategoryCreation");

      /*
       * End the transaction unit.
       */
      TransactionUnitHelper.endTransactionUnit(pageContext, "catgUpdateTxn");            
    }
  }

  /**
   * This method is used for capturing the events happening on the components and writing the
   * event related data. This controller contains the following events
   * -->User can Delete the catagory
   * -->User can Duplicate/copy an existing category
   * -->User can Update an existing category
   * -->User can Create new category
   */    
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    /**
     * Retaining the reference of the parent class method in order to inherit
     * all the functionality of the parent class method.
     */
    super.processFormRequest(pageContext, webBean);

    /**
     * if the Delete button is clicked, then delete the category after confirming by staying on the
     * same page.
    */
    if ("DELETE".equals(pageContext.getParameter("categoryEvent")))
    {
      // Both values arrive URL-encoded. They are decoded before they go into the warning text and
      // the dialog's form parameters.
      String categoryName = OAUrl.decode(pageContext, pageContext.getParameter("categoryName"));
      String applicationId = OAUrl.decode(pageContext, pageContext.getParameter("applicationId"));
      /*
       * Display the warning message and offer Yes and No buttons to the user.
       * Yes would lead to Deletion and No would lead to dismissal of the message.
       */

      MessageToken[] tok = {new MessageToken("CATEGORY_NAME",categoryName)};
      OAException mainMessage = new OAException("FND", "FA_PROFILE_CAT_DELETE_WARN", tok);
      // The dialog posts back to this calling page, so choosing Yes returns here as the
      // DeleteYesButton parameter handled below.
      OADialogPage dialogPage = new OADialogPage((byte) 1,
                                                 mainMessage,
                                                 null,
                                                 "",
                                                 "");
      String yes = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_YES", null);
      String no = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_NO", null);
      dialogPage.setOkButtonItemName("DeleteYesButton");
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonLabel(yes);
      dialogPage.setNoButtonLabel(no);
      // The selected name and id ride along as form parameters so that they come back with the Yes
      // post as categoryName and applicationId.
      Hashtable formParams = new Hashtable(2);
      formParams.put("categoryName", categoryName);      
      formParams.put("applicationId", applicationId);      
      dialogPage.setFormParameters(formParams);
      pageContext.redirectToDialogPage(dialogPage);
   
    }
    /**
     * If Create button is pressed, redirect to the category Create Page
     */
    else if (pageContext.getParameter("CreateButton") != null)
    {
      // The forward carries no parameters, so the create page finds no categoryName and renders a
      // blank create with the generic title.
      pageContext.setForwardURL("FA_PROFILE_CAT_CREATE_PAGE"
                               ,(byte) 0
                               ,null
                               ,null
                               ,true //retain AM
                               ,"N" // no adds to bread-crumbs
                               ,(byte) 99);      
    }
    /**
     * The following block code is executed after the user clicks the yes button for confirmation of 
     * the deletion of the category
     */
    else if (pageContext.getParameter("DeleteYesButton") != null)
    {
      /*
       * Get the name of the category to be deleted
       */   
      String categoryName = pageContext.getParameter("categoryName");

      /*
       * Get the application id of the category to be deleted
       */   
      String applicationId = pageContext.getParameter("applicationId");
      // These are read without decoding, because the dialog's form parameters were filled with
      // values that were already decoded.
      Serializable[] parameters = { categoryName,applicationId};

      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("deleteProfileCategory",parameters);
      MessageToken[] tok = {new MessageToken("CATEGORY_NAME",categoryName)};
      // There is no forward here, so the delete confirmation shows on this same page.
      OAException message = new OAException("FND", "FA_PROFILE_CAT_DELETE_CONFIRM", tok, (byte) 3, null);
      pageContext.putDialogMessage(message);

    }

    /**
     * If the Duplicate/Copy button is clicked, go to the create page with the selected category
     */
    else  if ("DUPLICATE".equals(pageContext.getParameter("categoryEvent")))
    {
      /*
       * Get the selected category and pass it on to the create page.
       */
      String categoryName = OAUrl.decode(pageContext, pageContext.getParameter("categoryName"));
      // Duplicate passes the id under applicationId, the key the create page reads. Update uses
      // ClickedAppId instead.
      String applicationId = OAUrl.decode(pageContext, pageContext.getParameter("applicationId"));

      HashMap pageParams = new HashMap(2);

      pageParams.put("categoryName", categoryName);
      pageParams.put("applicationId", applicationId);

      pageContext.setForwardURL("FA_PROFILE_CAT_CREATE_PAGE"
                               ,(byte) 0
                               ,null
                               ,pageParams
                               ,true // retain AM
                               ,"N" // no adds to breadcrumbs
                               ,(byte) 99);
    }
    /**
     * If the Update button is clicked, go to the update page with the selected category
     */
    else  if ("UPDATE".equals(pageContext.getParameter("categoryEvent")))
    {
      /*
       * Get the selected category and pass it on to the update page.
       */
      String categoryName = OAUrl.decode(pageContext, pageContext.getParameter("categoryName"));
      // For UPDATE the application id is read from ClickedAppId, not applicationId, and forwarded
      // under that same key to match the update page.
      String applicationId = OAUrl.decode(pageContext, pageContext.getParameter("ClickedAppId"));

      HashMap pageParams = new HashMap(2);

      pageParams.put("categoryName", categoryName );
      pageParams.put("ClickedAppId", applicationId );

      pageContext.setForwardURL("FA_PROFILE_CAT_UPDATE_PAGE"
                               ,(byte) 0
                               ,null
                               ,pageParams
                               ,true // retain AM
                               ,"N" // no adds to breadcrumbs
                               ,(byte) 99);
    }
  }
  public static final String  RCS_ID = "$Header: ProfileCategorySearchCO.java 120.1 2005/08/09 13:00:43 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.webui");     
}
