package oracle.apps.fnd.profile.category.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/******************************************************************************************
 * This is the controller class which is used for creating new categories
 ********************************************************************************************/ 

public class ProfileCategoryCreateCO  extends OAControllerImpl
{
  public ProfileCategoryCreateCO()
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
     * Checking whether the request is BackNavigation or not. If it is BackNavigation
     * and no create transaction unit is in progress, show a dialog page to
     * inform the user that he cannot continue with the operation after going back.
     */        
    if (pageContext.isBackNavigationFired(false))
    {
      // Back navigation is allowed only while catgCreateTxn is still open. Once Apply or Cancel
      // has ended the unit, the user is sent to a dialog page instead of the form.
      if (!(TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "catgCreateTxn", true)))
      {
           pageContext.redirectToDialogPage(new OADialogPage((byte) 3));
      }
    }
    else
    {
      /*
       * Start the transaction unit.
       */
      TransactionUnitHelper.startTransactionUnit(pageContext, "catgCreateTxn");
      /**
       * Get the request parameters and assign to local variables
       */      
      String categoryName = pageContext.getParameter("categoryName");
      String applicationId = pageContext.getParameter("applicationId");

      /*
       * Set the Page Header text
       */
      String pageHeaderText;
      // A non-empty categoryName means the page was reached through DUPLICATE on the search page,
      // so the title names the source category. A plain Create forwards no name.
      if(categoryName != null && !categoryName.equals(""))
      {
        // The name is uppercased before it is used for both the title and
        // insertNewProfileCategoryInVO, so "my_cat" reaches the application module as "MY_CAT".
        categoryName = categoryName.toUpperCase();
        MessageToken[] tok = {new MessageToken("CATEGORY_NAME",categoryName)};
        pageHeaderText = pageContext.getMessage("FND","FA_PROFILE_CAT_DUPLICATE_TEXT", tok);      
      }
      else
      {
        // With no name, the generic create title is used, and the insert below receives a null
        // categoryName.
        pageHeaderText = pageContext.getMessage("FND","FA_PROFILE_CAT_CREATE",null);      
      }
      ((OAPageLayoutBean)webBean).setTitle(pageHeaderText);

      /**
       * Setting the transaction value saying this is a Create transaction.
       */
      pageContext.putTransactionValue("CreateORUpdate", "C");
      
      /**
       * Only insert a new row when the page is first rendered, not on a
       * form submission.
       */
      if (!pageContext.isFormSubmission())
      {
        /**
         * Insert one new row in the VO using insertNewProfileCategoryInVO.
         */
        OAApplicationModule am = pageContext.getRootApplicationModule();
        // The application module method takes the name first, then the application id. Both may be
        // null on a plain create.
        Serializable[] params = {
                                 categoryName,
                                 applicationId
                                };
        // The insert runs only on first render. A re-render after a form submission keeps the row
        // already being edited instead of adding another.
        am.invokeMethod("insertNewProfileCategoryInVO", params) ;
      }
    }    
  }
  /**
   * This method is used for writing the controller specific code for
   * event handling of the pageFacets
   */    
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    /**
     * Retaining the reference of the parent class method in order to inherit
     * all the functionality of the parent class method.
     */
    super.processFormRequest(pageContext, webBean);
    
    /**
     * If Cancel button is pressed, re-direct the user to the search page
     */
    if (pageContext.getParameter("Cancel") != null)
    {
      // The rollback runs before the unit is ended, so no half-created category stays in the
      // application module, which is retained across the forward.
      OAApplicationModule am = pageContext.getRootApplicationModule();

      /**
       * Roll back the category creation
       */
      am.invokeMethod("rollbackCategoryCreation");

      /*
       * End the transaction unit.
       */
      TransactionUnitHelper.endTransactionUnit(pageContext, "catgCreateTxn");            

      /*
       * Redirect to the category search page.
       */
      pageContext.setForwardURL("FA_PROFILE_CAT_SEARCH_PAGE"
                               ,(byte) 0
                               ,null
                               ,null
                               ,true // retain AM
                               ,"N" // no adds to bread-crumbs
                               ,(byte) 99);
    }
    /**
     * If the Apply button is pressed, save the modified data.
     */   
    else if (pageContext.getParameter("Apply") != null)
    {
      /**
       * Get the Application Module
       */
      OAApplicationModule am = pageContext.getRootApplicationModule();

      /*
       * Call the appropriate application module method. This method returns the category name 
       * of the category just created.
       */
      String categoryName = (String)am.invokeMethod("createUpdateProfileCategory");

      /*
       * End the transaction unit.
       */
      TransactionUnitHelper.endTransactionUnit(pageContext, "catgCreateTxn");            

      /*
       * Set the confirmation message and redirect to the search page.
       */

      MessageToken[] tok = {new MessageToken("CATEGORY_NAME",categoryName)};
      // The confirmation is queued before the forward so it appears on the search page.
      OAException  msg = new OAException("FND", "FA_PROFILE_CAT_CREATE_CONFIRM", tok, (byte) 3, null);
      pageContext.putDialogMessage(msg);

      // forwardImmediately ends processing of this request, so no code placed after this call
      // runs.
      pageContext.forwardImmediately("FA_PROFILE_CAT_SEARCH_PAGE"
                                    ,(byte) 3
                                    ,null
                                    ,null
                                    ,true // retain AM 
                                    ,"N" // no add to bread-crumbs
                                    );
    }
    else if ("convertCodeToUpperCase".equals(pageContext.getParameter("event")))
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      // This branch is raised by the "event" parameter, not by a button. It leaves catgCreateTxn
      // open, so the create stays in progress.
      am.invokeMethod("convertCodeToUpperCase");
    }
  }
  public static final String  RCS_ID = "$Header: ProfileCategoryCreateCO.java 120.1 2005/08/09 10:54:02 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");   
}
