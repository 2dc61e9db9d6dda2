package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;

/**
 * Controller for the PL/SQL parameters table region.
 */
public class PLSQLParametersTableRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PLSQLParametersTableRNCO.java 120.0 2005/05/07 08:50:37 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("PLSQLParametersTable");
    // The application module here is the one attached to this region's web bean. It is expected to
    // be a ParametersTableAMImpl.
    ParametersTableAMImpl am = (ParametersTableAMImpl)pageContext.getApplicationModule(webBean);
    ParametersTableUIVOImpl vo = (ParametersTableUIVOImpl)am.findViewObject("ParametersTableUIVO");
    // Fetch size and displayed rows both equal the current row count, so every parameter appears
    // in a single table page. For example, 12 parameters give a 12-row table, and 0 gives 0.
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
