package oracle.apps.fnd.profile.category.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;

/**
 * This class will generally show the page that will allow the rank of the
 * profile options in a category to be changed.
 *
 */

public class ReorderCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ReorderCO.java 120.0 2005/05/07 08:34:07 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Disable the List Cache
    OADefaultListBean profileListBean = (OADefaultListBean) webBean.findChildRecursive("ProfileList");
    // Caching is off so the shuttle list is built fresh each time, rather than reusing a list
    // built for an earlier category.
    profileListBean.setListCacheEnabled(false);
 }

  /**
   * Handles the Apply and Cancel buttons of the reorder page.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Only "C" returns to the create flow. Any other value, null included, returns to the update
    // page.
    String UpdateOrCreate = (String) pageContext.getTransactionValue("CreateORUpdate");

    //Getting the category name to remain in that page
    OAFormValueBean formBean = (OAFormValueBean) webBean.findChildRecursive("categoryName");
    // The category name is passed on so the target page shows the same category again.
    String categoryName = (String) formBean.getValue(pageContext);

    //Parameters for the target page
    HashMap pageParams = new HashMap(2);
    pageParams.put("categoryName", categoryName);
    pageParams.put("fromReorderPage", "Y");

    if (pageContext.getParameter("Apply") != null)
    {

      // The leading list arrives as ids separated by semicolons, in display order, and that order
      // becomes the new rank. For example, "1021;1005;1300" gives [1021, 1005, 1300].
      String items = pageContext.getParameter("ShuttleRN:leading:items");

      ArrayList profileOptionIds = new ArrayList();

      StringTokenizer tokenizer = new StringTokenizer(items, ";");

      // The first token that fails to parse ends the loop. Ids parsed before it are kept, later
      // ones are dropped, and the reorder still runs with the shorter list.
      try //Just in Case
      {
        while (tokenizer.hasMoreTokens())
        {
          profileOptionIds.add(new oracle.jbo.domain.Number(tokenizer.nextToken()));
        }
      } catch (Exception e)
      {}

      OAApplicationModule am = pageContext.getRootApplicationModule();

      Serializable[] paramsArr = {profileOptionIds};
      // The AM method is looked up by this exact class, so its parameter must be this collections
      // ArrayList type.
      Class[] paramClasses = {profileOptionIds.getClass()};

      //Calling the reorder profileCategoryOptions method in the AM
      am.invokeMethod("reorderProfileCategoryOptions", paramsArr, paramClasses);

      //If update/create is set, proceed to the right page with category name filled
      if ("C".equals(UpdateOrCreate))
      {
        // The flag is removed before forwarding because nothing after forwardImmediately runs.
        pageContext.removeTransactionValue("CreateORUpdate");
        // Step 2 puts the user back into the second page of the create flow.
        pageParams.put("createStep", "2");
        pageContext.forwardImmediately("FA_PROFILE_CAT_CREATE_2_PAGE", // targetPageFunctionName
                                       (byte) 0, "",
                                       pageParams, true, // retainAM
                                       "N"); // addBreadCrumb

      } else
      {
 
        pageContext.removeTransactionValue("CreateORUpdate");
        pageContext.forwardImmediately("FA_PROFILE_CAT_UPDATE_PAGE", // targetPageFunctionName
                                       (byte) 0, "",
                                       pageParams, true, // retainAM
                                       "N"); // addBreadCrumb

      }

    }

    // Cancel goes to the same page as Apply but does not reorder anything.
    if (pageContext.getParameter("Cancel") != null)
    {
      //If update/create is set, proceed to the right page with category name filled
      if ("C".equals(UpdateOrCreate))
      {
        pageContext.removeTransactionValue("CreateORUpdate");
        pageParams.put("createStep", "2");
        pageContext.forwardImmediately("FA_PROFILE_CAT_CREATE_2_PAGE", // targetPageFunctionName
                                       (byte) 0, "",
                                       pageParams, true, // retainAM
                                       "N"); // addBreadCrumb

      } else
      {
        
        pageContext.removeTransactionValue("CreateORUpdate");
        pageContext.forwardImmediately("FA_PROFILE_CAT_UPDATE_PAGE", // targetPageFunctionName
                                       (byte) 0, "",
                                       pageParams, true, // retainAM
                                       "N"); // addBreadCrumb

      }

    }

  }
}
