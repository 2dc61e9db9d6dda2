package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/**
 * Manages the e-mail recipient table: it keeps the table unqueried while empty and handles add and
 * delete.
 */
public class EmailDeliveryCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: EmailDeliveryCO.java 120.0.12010000.1 2010/04/12 12:55:48 bjones noship $";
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
    OAViewObject deliveryVO = (OAViewObject) am.findViewObject("CPEmailDeliveryVO");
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
    String event = pageContext.getParameter("event");
    OAAdvancedTableBean tableBean =
            (OAAdvancedTableBean)webBean.findIndexedChildRecursive("FNDEmailTableRG");
        // Add Row is checked first. A matching "addRows" event wins over a "deleteEmail" parameter
        // in the same request. FNDEmailTableRG must exist, or this throws.
        if (tableBean.getName().equals(pageContext.getParameter("source"))
            && "addRows".equals(event))
        {
            ((OAViewObject)pageContext.getApplicationModule(webBean).
             findViewObject("CPEmailDeliveryVO")).
             invokeMethod("handleInsertRow");
        }
        else if (pageContext.getParameter("deleteEmail") != null)
        {
			// Runs only when no add-row event from this table came with the request.
			am.invokeMethod("deleteEmailRecipients");
        }
  }
}
