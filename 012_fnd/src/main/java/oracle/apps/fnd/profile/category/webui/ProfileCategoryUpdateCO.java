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
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 *  Controller class for profile category option update
 *
 */

public class ProfileCategoryUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProfileCategoryUpdateCO.java 120.1 2005/08/09 13:30:44 stadepal noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Controller's processRequest method
   *
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Clean up if a category creation transaction was in progress
    if (TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "catgCreateTxn", false))
    {
      // A category-creation unit left open is rolled back and ended before the update unit starts,
      // so the two units are never open at the same time.
      OAApplicationModule am = pageContext.getRootApplicationModule();
      am.invokeMethod("rollbackCategoryCreation");
      TransactionUnitHelper.endTransactionUnit(pageContext, "catgCreateTxn");
    }

    // On back navigation the dialog page is shown instead, and no update unit is started.
    if (pageContext.isBackNavigationFired(true))
    {
      //Back navigation: show the dialog page
      pageContext.redirectToDialogPage( new OADialogPage( (byte) 3 ));
    } else
    {
      //Begin transaction
      TransactionUnitHelper.startTransactionUnit(pageContext, "catgUpdateTxn");

      //Set Transaction Value
      pageContext.putTransactionValue("CreateORUpdate", "U");

      // Both parameters come only with the Update menu entry. The Remove link's round trip sends
      // action, profileId and profileAppId instead, which leads to the else branch.
      String categoryName = pageContext.getParameter("categoryName");
      String applicationId = pageContext.getParameter("ClickedAppId");

      //getting capitalized category name
      if (categoryName != null)
      {
        // The uppercased name is the one passed to both the page title and the AM lookup.
        categoryName = categoryName.toUpperCase();
      }

      if ((categoryName != null) && (applicationId != null))
      {
        MessageToken[] tokens = { new MessageToken("CATEGORY_NAME", categoryName) };
        String pageHeaderText = pageContext.getMessage("FND",
                                                       "FA_PROFILE_CAT_UPDATE_TEXT",
                                                       tokens);
        //Setting the title of the page
        OAPageLayoutBean pageLayoutBean =(OAPageLayoutBean) webBean;
        // The cast requires this controller to sit on the page layout bean.
        pageLayoutBean.setTitle(pageHeaderText);

        //Setting the delete image properly putting the application id and the profile id
        OAImageBean deleteImage =
            (OAImageBean) webBean.findChildRecursive("Remove");
        // The {@...} tokens are filled in for each table row from that row's attributes. The link
        // points back to this page function, so the DELETE branch below handles it, and retainAM=Y
        // keeps pending changes across that round trip.
        deleteImage.setDestination("OA.jsp?OAFunc=FA_PROFILE_CAT_UPDATE_PAGE&profileId={@ProfileOptionId}&profileAppId={@ProfileOptionApplicationId}&action=DELETE&retainAM=Y");

        //"Update" Menu item clicked
        OAApplicationModule am = pageContext.getRootApplicationModule();
        Serializable[] paramsArr = {categoryName, applicationId};
        am.invokeMethod("findProfileCategoryForUpdate", paramsArr);
      } else
      {
        String action = pageContext.getParameter("action");
        // When action is null or any other value, nothing is loaded or deleted.
        if ("DELETE".equals(action))
        {
          String profileId = pageContext.getParameter("profileId");
          String profileAppId = pageContext.getParameter("profileAppId");

          OAApplicationModule am = pageContext.getRootApplicationModule();

          Serializable[] paramsArr = {profileId, profileAppId};

          //Calling the deleteProfileCategoryOption method in AM
          am.invokeMethod("deleteProfileCategoryOption", paramsArr);
        }
      }

    }
  }

  /**
   * Controller's processFormRequest method
   *
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("Apply") != null)
    {

      OAApplicationModule am = pageContext.getRootApplicationModule();

      //Calling createUpdateProfileCategory method in the App. Module to
      //update the category
      String categoryName = (String)am.invokeMethod("createUpdateProfileCategory");

      //End transaction
      TransactionUnitHelper.endTransactionUnit(pageContext, "catgUpdateTxn");

      //Message for confirmation
      MessageToken[] tokens = { new MessageToken("CATEGORY_NAME", categoryName) };
      // This must be queued before forwardImmediately, which ends request processing, so that the
      // message appears on the search page.
      OAException confirmMessage =
          new OAException("FND", "FA_PROFILE_CAT_UPDATE_CONFIRM", tokens,
                          (byte) 3, null);
      pageContext.putDialogMessage(confirmMessage);

      //Returning to the Search page
      pageContext.forwardImmediately("FA_PROFILE_CAT_SEARCH_PAGE", // targetPageFunctionName
                                     (byte) 3,
                                     null, // menuName
                                     null, // parameters
                                     true, // retainAM
                                     "N"); // addBreadCrumb
    } 
    else if (pageContext.getParameter("Cancel") != null)
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();

      //Changes are to be rolled back
      am.getTransaction().removeChangeSet(1);
      // Pending changes are discarded before the unit is ended, so nothing from this visit stays
      // pending in the retained AM.
      am.getTransaction().rollback();

      //End transaction
      TransactionUnitHelper.endTransactionUnit(pageContext, "catgUpdateTxn");

      //Returning to the search page
      pageContext.setForwardURL("FA_PROFILE_CAT_SEARCH_PAGE",
                                (byte) 0,
                                null, // menuName
                                null, // parameters
                                true, // retainAM
                                "N", // addBreadCrumb
                                (byte) 99);

    }

  }
}
