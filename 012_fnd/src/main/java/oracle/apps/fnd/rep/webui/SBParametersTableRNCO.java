package oracle.apps.fnd.rep.webui;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.SBParametersVOImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * This class is for setting attribute set on parameters table. 
 */ 

public class SBParametersTableRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SBParametersTableRNCO.java 120.2 2005/11/02 22:35:20 jdoe noship $";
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
    
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("SBParametersTable");
  
    ParametersTableAMImpl am = (ParametersTableAMImpl)pageContext.getApplicationModule(webBean);
    SBParametersVOImpl vo = (SBParametersVOImpl)am.findViewObject("SBParametersVO");
    
    // The fetch size and the displayed row count both equal the full row count, so every parameter
    // is shown on one page without paging.
    vo.setMaxFetchSize(vo.getRowCount());
    
    table.setNumberOfRowsDisplayed(vo.getRowCount());
    IrepUtil.setAttributeSetValue(pageContext, vo, "Y");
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
    
    String event = pageContext.getParameter("event");
    if (event!=null && (("SDODetails".equals(event))))
     {
       // A DocumentId that does not parse as a number is not reported to the user; the page simply
       // renders again without forwarding.
       String objectIdParam = pageContext.getParameter("DocumentId");
       
       try
       {
         oracle.jbo.domain.Number objectId = new oracle.jbo.domain.Number(objectIdParam);
         PageForwarderUtil.forwardToObjectDetailsPage(objectId, pageContext);
       }
       catch(SQLException exp)
       {
         // forwardToObjectDetailsPage will be called only when you get a valid
         // documentId. 
       }
     }      
  }
}
