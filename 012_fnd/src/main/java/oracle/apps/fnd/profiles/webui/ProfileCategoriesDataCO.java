package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.jbo.RemoveWithDetailsException;

/***************************************************************************
 * $Header: ProfileCategoriesDataCO.java 120.0 2005/05/07 10:46:10 appldev noship $
 * This class corresponds to the bean below the field which should have a delete link for the values
 *
 */

public class ProfileCategoriesDataCO extends OAControllerImpl
{

  public static final String  RCS_ID="$Header: ProfileCategoriesDataCO.java 120.0 2005/05/07 10:46:10 appldev noship $";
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

    // The hidden catRowID parameter carries the row chosen for deletion. An empty value means
    // nothing is to be deleted.
    OAFormParameterBean deleteParamBean =
    (OAFormParameterBean)createWebBean(pageContext, "FORM_PARAMETER_BEAN", null, "catRowID");
    webBean.addIndexedChild(deleteParamBean);


    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject categoryVO = (OAViewObject)am.findViewObject("categoryVO");
    // The category list is queried again on every render, so committed deletions and edits show at
    // once.
    categoryVO.executeQuery();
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

    // A null and an empty catRowID both mean no delete was requested.
    if(pageContext.getParameter("catRowID") != null && pageContext.getParameter("catRowID").length() > 0)
    {
      Serializable params[] = {pageContext.getParameter("catRowID")};
      // The delete and its commit sit in one try block. If deleteRow throws
      // RemoveWithDetailsException, the commit is skipped and a dialog message is shown instead.
      try{
      ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("categoryVO")).invokeMethod("deleteRow", params);
      pageContext.getApplicationModule(webBean).getTransaction().commit();
      }
      catch(RemoveWithDetailsException e)
      {
        OAException detailsError = new OAException("This category cannot be deleted because it still has option details attached.");
        pageContext.putDialogMessage(detailsError);
      }
      finally
      {
      // catRowID is cleared whether or not the delete worked, so the same request never deletes
      // twice.
      pageContext.removeParameter("catRowID");
      }

    }
    if(pageContext.getParameter("Submit") != null)
    {
      pageContext.getApplicationModule(webBean).getTransaction().commit();
      pageContext.removeParameter("Submit");
    }

    if(pageContext.getParameter("GoButton") != null)
    {
      // The name and description search fields are passed to initQuery in that order.
      Serializable goParams[] = {pageContext.getParameter("ProfileCategoryNameSearch"), pageContext.getParameter("ProfileCategoryDescription")};
      ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("categoryVO")).invokeMethod("initQuery", goParams);
      pageContext.removeParameter("Submit");
    }
  }
}
