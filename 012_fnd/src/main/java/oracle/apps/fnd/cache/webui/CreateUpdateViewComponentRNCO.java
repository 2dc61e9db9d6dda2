package oracle.apps.fnd.cache.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Shared controller for the create, update and view component region. The Update request parameter
 * decides which fields are locked.
 */
public class CreateUpdateViewComponentRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CreateUpdateViewComponentRNCO.java 120.3 2006/06/12 11:14:50 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAMessageChoiceBean timeOutAfterMC = (OAMessageChoiceBean)webBean.findChildRecursive("TimeOutAfterMC");
    // A blank timeout choice is disallowed, so a value is always submitted.
    timeOutAfterMC.setAllowBlankValue(false);

    String isUpdate = pageContext.getParameter("Update");

    // Only "Y" locks fields. Any other value, or none, leaves them editable.
    if ("Y".equals(isUpdate))
    {

      // Set the ApplicationName bean non updateable when doing an update
      OAMessageLovInputBean AppChoiceBean = (OAMessageLovInputBean)
                                 webBean.findIndexedChildRecursive("ApplicationName");
      AppChoiceBean.setReadOnly(true);
      // Read-only fields are styled as plain data text rather than as disabled inputs.
      AppChoiceBean.setCSSClass("OraDataText");

      // Set the ComponentIdentifier bean non-updateable when doing an update
      OAMessageTextInputBean CompIdentifier= (OAMessageTextInputBean)
                        webBean.findIndexedChildRecursive("ComponentIdentifier");
       CompIdentifier.setReadOnly(true);
       CompIdentifier.setCSSClass("OraDataText");

      // Set DistributedModeFlag non-updateable when doing an update
      OAMessageChoiceBean DistFlag = (OAMessageChoiceBean)
                 webBean.findIndexedChildRecursive("DistributedModeFlag");
       // On update the distributed mode flag is shown read-only. The create controller hides it
       // instead.
       DistFlag.setReadOnly(true);
       DistFlag.setCSSClass("OraDataText");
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
    // Submissions are handled only by the page-level controllers.
    super.processFormRequest(pageContext, webBean);
  }
}
