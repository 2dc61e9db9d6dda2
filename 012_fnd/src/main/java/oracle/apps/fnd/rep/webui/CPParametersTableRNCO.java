package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;

/**
 * Controller for the concurrent program parameters table
 */
public class CPParametersTableRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CPParametersTableRNCO.java 120.0 2005/05/07 08:48:50 appsbuild noship $";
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
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("CPParametersTable");
    
    // The cast requires this region's application module to be a ParametersTableAMImpl.
    ParametersTableAMImpl am = (ParametersTableAMImpl)pageContext.getApplicationModule(webBean);
    ParametersTableUIVOImpl vo = (ParametersTableUIVOImpl)am.findViewObject("ParametersTableUIVO");
    //Set the rows displayed to the total number of rows
    //in the VO.
    vo.setMaxFetchSize(vo.getRowCount());
    table.setNumberOfRowsDisplayed(vo.getRowCount());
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
  }
}
