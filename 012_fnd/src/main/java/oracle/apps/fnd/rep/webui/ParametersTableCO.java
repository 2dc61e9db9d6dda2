package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.ObjectTypeMembersUIVOImpl;

/**
 * Controller for the columns table of object type members.
 * It sizes the table to show all rows before rendering.
 */
public class ParametersTableCO extends OAControllerImpl
{
  public static final String RCS_ID=
        "$Header: ParametersTableCO.java 120.0 2005/05/07 08:50:44 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 *  This method is called when the table is about to be rendered.
 *  It sets the fetch size and displayed rows to the row count.
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAAdvancedTableBean table = (OAAdvancedTableBean)
      webBean.findChildRecursive("ColumnsTable");
    IntegrationRepositoryUIAMImpl am =
      (IntegrationRepositoryUIAMImpl)pageContext.getApplicationModule(webBean);
    // The object type members view object is looked up on this region's application module, not
    // the root one.
    ObjectTypeMembersUIVOImpl vo =(ObjectTypeMembersUIVOImpl)
      am.findViewObject("ObjectTypeMembersUIVO");
    // Fetch size and displayed rows both equal the current row count, so all members show in one
    // table page. For example, 7 members give 7 rows.
    vo.setMaxFetchSize(vo.getRowCount());
    table.setNumberOfRowsDisplayed(vo.getRowCount());
  }

  /**
   * Handles form submissions for the region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
