package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/***************************************************************************
 * $Header: ProfileCatOptionsTableCO.java 120.0 2005/05/07 10:46:06 appldev noship $
 * Controller for the Profile Category Options table.
 ***************************************************************************/

public class ProfileCatOptionsTableCO extends OAControllerImpl
{

  public static final String  RCS_ID="$Header: ProfileCatOptionsTableCO.java 120.0 2005/05/07 10:46:06 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profiles.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The category name from the request is handed to setContextRow before the table is set up.
    Serializable params[] = {pageContext.getParameter("CatName")};
    pageContext.getApplicationModule(webBean).invokeMethod("setContextRow", params);

    ((OATableBean)webBean).setWidth("100%");
    ((OATableBean)webBean).setInsertable(true);

    // set read only
    OAMessageLovInputBean textInput =
        (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndprofileoptionname");
    // The option name LOV takes its read-only state from each row's ReadOnly attribute, so
    // editability can differ from row to row.
    OADataBoundValueViewObject dbvo = new OADataBoundValueViewObject(textInput, "ReadOnly");
    textInput.setAttributeValue(READ_ONLY_ATTR, dbvo);
  }

  /**
   * Procedure to handle form data for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormData(pageContext, webBean);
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


   // Rows added from the table come without a CategoryName, so they get the current category. Rows
   // that already have one are left unchanged. The loop leaves the current row of the view object
   // moved.
   if("addRows".equals(pageContext.getParameter("event")))
   {
      OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CategoryOptionsVO");

      for( OARow row = (OARow)vo.first(); row != null;row= (OARow)vo.next())
      {
        if(row.getAttribute("CategoryName") == null)
        {
          row.setAttribute("CategoryName", pageContext.getParameter("CatName"));
        }
      }

    }
    // FndNew inserts a single empty row. CategoryName is not set here.
    if(pageContext.getParameter("FndNew") != null)
    {
      OAViewObject vo =
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CategoryOptionsVO");
      OARow row;
      row = (OARow)vo.createRow();
      vo.insertRow(row);
    }

    if(pageContext.getParameter("Submit") != null)
    {
      // The commit covers every pending change in the transaction, including inserted rows.
      // Removing Submit keeps later code in this request from seeing it again.
      pageContext.getApplicationModule(webBean).getTransaction().commit();
      pageContext.removeParameter("Submit");
    }
  }
}
