package oracle.apps.fnd.profile.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Layout and page setup logic for a region.
 */
public class FndProfileCatTableCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FndProfileCatTableCO.java 120.2 2005/12/19 04:51 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    
    String pageReadOnly = pageContext.getParameter("ReadOnly");
    OATableBean tableBean = (OATableBean)webBean.findChildRecursive("FndProfileCatNameRN");
    OAMessageLovInputBean CategoryLov = (OAMessageLovInputBean) webBean.findChildRecursive("FndProfileCatName");
    
    if(tableBean != null)
    {
      // Only "False", in any letter case, makes the table insertable. A missing ReadOnly parameter
      // or any other value takes the read-only branch.
      if ("False".equalsIgnoreCase(pageReadOnly))
      {
        tableBean.setInsertable(true);
      }
      else
      {
        // Assumes the FndProfileCatName LOV and the Remove item exist whenever the table does;
        // neither lookup is null-checked.
        CategoryLov.setReadOnly(true);
        webBean.findChildRecursive("Remove").setRendered(false);
      }
      // Runs after the insertable or read-only settings so they apply to this render.
      tableBean.prepareForRendering(pageContext);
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
    super.processFormRequest(pageContext, webBean);
  
  }
}
