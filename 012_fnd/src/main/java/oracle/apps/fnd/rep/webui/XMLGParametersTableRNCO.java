package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;

/**************************************************************************
 * This is the Controller class for a OA table that shows the parameters
 * corresponding to a given function.
 ***************************************************************************
 */
public class XMLGParametersTableRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: XMLGParametersTableRNCO.java 120.0 2005/05/07 08:51:52 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // The parameters table and the children are rendered within
        // same page. So we need to set the number of rows to be 
        // displayed same as number of parameters in the table,
        // and the max fetch size to be the row count.

        OAAdvancedTableBean table = (OAAdvancedTableBean) webBean.findChildRecursive("XMLGParametersTable");
        // This is the region's own application module, not the root one.
        ParametersTableAMImpl am = (ParametersTableAMImpl)pageContext.getApplicationModule(webBean);
        ParametersTableUIVOImpl vo = (ParametersTableUIVOImpl)am.findViewObject("ParametersTableUIVO");
        // The fetch size and the displayed rows both equal the row count, so every parameter
        // appears at once without paging. For example, 7 parameters fetch and show 7 rows.
        vo.setMaxFetchSize(vo.getRowCount());
        table.setNumberOfRowsDisplayed(vo.getRowCount());

    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // No form events are handled beyond the framework's default.
        super.processFormRequest(pageContext, webBean);
    }

}
