package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/**
 * Manages the FTP delivery table: it keeps the table unqueried while empty and handles add and
 * delete.
 */
public class CPFtpDeliveryCO extends OAControllerImpl
{
  public static final String RCS_ID=
		"$Header: CPFtpDeliveryCO.java 120.0.12010000.1 2010/04/12 12:52:02 bjones noship $";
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
   
   OAApplicationModule am = pageContext.getApplicationModule(webBean);
   OAViewObject deliveryVO = (OAViewObject) am.findViewObject("CPFtpDeliveryVO");
   // With nothing fetched yet, a max fetch size of 0 stops the view object from querying, so the
   // table starts empty.
   if (deliveryVO.getFetchedRowCount() == 0)
   deliveryVO.setMaxFetchSize(0);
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    OAAdvancedTableBean tableBean =
            (OAAdvancedTableBean)webBean.findIndexedChildRecursive("FNDCPFtpTableRG");
    String event = pageContext.getParameter("event");

        // Delete is checked first. A request carrying "deleteFTP" never also adds a row.
        if (pageContext.getParameter("deleteFTP") != null)
        {
			am.invokeMethod("deleteFTPServer");
        }
    else if (tableBean.getName().equals(pageContext.getParameter("source"))
        && "addRows".equals(event))
        {
            ((OAViewObject)pageContext.getApplicationModule(webBean).
            findViewObject("CPFtpDeliveryVO")).
             invokeMethod("handleInsertRow");
        }
   }
  
  
}
