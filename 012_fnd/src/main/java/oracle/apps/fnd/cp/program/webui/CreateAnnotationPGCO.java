/*
 * Controls the annotation page for a concurrent program, choosing its behaviour from the program
 * state kept in the transaction. In new-creation mode it inserts one blank annotation row. In
 * update mode it queries the selected program's annotation and inserts a row only if none exists.
 * In any other mode it shows the annotation with a link back to the program page. The transaction
 * flag tIfAnnotRowInserted persists across renders so the insert happens at most once, and on
 * Apply the controller forwards back to the program page with the function that matches the mode.
 */
package oracle.apps.fnd.cp.program.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class CreateAnnotationPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CreateAnnotationPGCO.java 120.0 2005/05/07 07:00:30 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
                 VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, 
                             OAWebBean      webBean)
  {
    super.processRequest(pageContext, webBean);
    String programMode = (String)pageContext.getTransactionValue("tProgramState");
    if ("NewCreation".equals(programMode))
    {
      // The flag is set before inserting, so a re-render of the page in the same transaction skips
      // the insert and shows the update title instead.
      if (!("true".equals((String)pageContext.getTransactionValue("tIfAnnotRowInserted"))))
      {
        pageContext.putTransactionValue("tIfAnnotRowInserted", "true");
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CPAnnotationVO")).invokeMethod("insertNewRow");
        String pageTitle = pageContext.getMessage("FND", "FND_CP_CREATE_ANNOTATION", null);
        (pageContext.getPageLayoutBean()).setTitle(pageTitle);
      }
      else 
      {
        String pageTitle = pageContext.getMessage("FND", "FND_CP_UPDATE_ANNOTATION", null);
        (pageContext.getPageLayoutBean()).setTitle(pageTitle);
      }
    }
    else 
    {
      // The application id and program id are read from the transaction and passed, in that order,
      // to the view object's initQuery.
      String applicationId = (String)pageContext.getTransactionValue("tSelectedApplicationId");
      String concProgId = (String)pageContext.getTransactionValue("tSelectedConcProgId");
      Serializable[] params =  { applicationId, concProgId };
      OAViewObject annotationVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CPAnnotationVO");
      annotationVO.invokeMethod("initQuery", params);
      String cancelURL = null;
      if ("Updation".equals(programMode))
      {
        // No annotation exists yet, so one is created once. If the flag is already set, this
        // branch adds neither a row nor a title.
        if (annotationVO.getRowCount() == 0)
        {
          if (!("true".equals((String)pageContext.getTransactionValue("tIfAnnotRowInserted"))))
          {
            pageContext.putTransactionValue("tIfAnnotRowInserted", "true");
            annotationVO.invokeMethod("insertNewRow");
            String pageTitle = pageContext.getMessage("FND", "FND_CP_CREATE_ANNOTATION", null);
            (pageContext.getPageLayoutBean()).setTitle(pageTitle);
          }
        }
        else 
        {
          String pageTitle = pageContext.getMessage("FND", "FND_CP_UPDATE_ANNOTATION", null);
          (pageContext.getPageLayoutBean()).setTitle(pageTitle);
        }
        // retainAM=Y keeps the application module state when cancelling back to the program page,
        // and OAFunc selects the update function there.
        cancelURL = "OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG"
                          + "&retainAM=Y"
                          + "&addBreadCrumb=Y"
        + "&OAFunc=FND_CP_UPDATE_CONC_PROG";
      }
      else 
      {
        String pageTitle = pageContext.getMessage("FND", "FND_CP_VIEW_ANNOTATION", null);
        (pageContext.getPageLayoutBean()).setTitle(pageTitle);
        cancelURL = "OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG"
                          + "&retainAM=Y"
                          + "&addBreadCrumb=Y"
        + "&OAFunc=FND_CP_VIEW_CONC_PROG";
        // Only view mode gets a return link. The cast below requires the controller's web bean to
        // be the page layout.
        OALinkBean returnLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "returnLink");
        returnLink.setDestination(cancelURL);
        String linkText = pageContext.getMessage("FND", "FND_CP_RET_TO_PROGRAM", null);
        returnLink.setText(linkText);
        ((OAPageLayoutBean)webBean).setReturnNavigation(returnLink);
      }
      // Update and view modes point Cancel at the program page, while new-creation mode leaves the
      // button as defined. A CancelButton child must exist, or this call fails with a
      // NullPointerException.
      OAButtonBean canceButton = (OAButtonBean)webBean.findChildRecursive("CancelButton");
      canceButton.setDestination(cancelURL);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean      webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Only the Apply submission is handled; any other submit gets nothing beyond the default
    // processing.
    if (pageContext.getParameter("ApplyButton") != null)
    {
      String programMode = (String)pageContext.getTransactionValue("tProgramState");
      HashMap pageParams = new HashMap(2);
      // Update and view modes pass OAFunc so the program page opens in the matching mode. Any
      // other state, such as new creation, forwards with no parameters.
      if ("Updation".equals(programMode))
      {
        pageParams.put("OAFunc", "FND_CP_UPDATE_CONC_PROG");
        pageContext.setForwardURL("FND_CP_CREATE_CONC_PROG", 
                                  (byte) 0,
                                  null, 
                                  pageParams,
                                  true, 
                                  "Y",
                                  (byte) 99);
      }
      else if ("View".equals(programMode))
      {
        pageParams.put("OAFunc", "FND_CP_VIEW_CONC_PROG");
        pageContext.setForwardURL("FND_CP_CREATE_CONC_PROG", 
                                  (byte) 0,
                                  null, 
                                  pageParams,
                                  true, 
                                  "Y",
                                  (byte) 99);
      }
      else 
      {
        pageContext.setForwardURL("FND_CP_CREATE_CONC_PROG", 
                                  (byte) 0,
                                  null, 
                                  null,
                                  true, 
                                  "Y",
                                  (byte) 99);
      }
    }
  }

}
