package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;

/***************************************************************************
 * $Header: ProfileCategoryOptionsPageCO.java 120.0 2005/05/07 10:46:13 appldev noship $
 * This class is the controller for the Profile Category Options page. It handles customizing
 * the header of the page and it handles the method invocation (delete) associated with the
 * removal of rows from the category.
 *
 */

public class ProfileCategoryOptionsPageCO extends OAControllerImpl
{

  public static final String  RCS_ID="$Header: ProfileCategoryOptionsPageCO.java 120.0 2005/05/07 10:46:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OADefaultSingleColumnBean scBean = (OADefaultSingleColumnBean)webBean.findIndexedChildRecursive("REGION1_NestedItem");
   // CatName fills the PROFILECATEGORY token of message FND_PROFILE_CAT_OPT_HEADER. The result
   // becomes the region label.
   MessageToken mtkn[] = {new MessageToken("PROFILECATEGORY", pageContext.getParameter("CatName"))};
scBean.setLabel(pageContext.getMessage("FND", "FND_PROFILE_CAT_OPT_HEADER", mtkn));

    // The hidden catOptRowID parameter carries the category option row chosen for deletion.
    OAFormParameterBean deleteParamBean =
    (OAFormParameterBean)createWebBean(pageContext, "FORM_PARAMETER_BEAN", null, "catOptRowID");
    webBean.addIndexedChild(deleteParamBean);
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

    // A null and an empty catOptRowID both mean no delete was requested.
    if(pageContext.getParameter("catOptRowID") != null && pageContext.getParameter("catOptRowID").length() > 0)
    {
      Serializable params[] = {pageContext.getParameter("catOptRowID")};
      ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CategoryOptionsVO")).invokeMethod("deleteRow", params);
      // The delete is committed in the same request it was made.
      pageContext.getApplicationModule(webBean).getTransaction().commit();
      // Removing the parameter keeps later code in this request from seeing a pending delete.
      pageContext.removeParameter("catOptRowID");
    }
  }
}
