package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/**
 * Manages the fax delivery table and prepares the printer list it uses.
 */
public class FaxDeliveryCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: FaxDeliveryCO.java 120.0.12010000.2 2010/04/28 09:43:45 bjones noship $";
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
      OAViewObject deliveryVO = (OAViewObject) am.findViewObject("CPFaxDeliveryVO");
      // With nothing fetched yet, a max fetch size of 0 stops the view object from querying, so
      // the table starts empty.
      if (deliveryVO.getFetchedRowCount() == 0) {
          deliveryVO.setMaxFetchSize(0);
      }
      OAViewObject faxVO = (OAViewObject) am.findViewObject("CPIPPPrinterLOVVO1");
      // The list's query is initialised on every render, not only on the first.
      faxVO.invokeMethod("initQuery");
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
    // There is no else, so delete and add-row can both run in one request, with delete first.
    if (pageContext.getParameter("deleteFax") != null) {
        am.invokeMethod("deleteFaxServer");
    }

    OAAdvancedTableBean tableBean =
            (OAAdvancedTableBean)webBean.findIndexedChildRecursive("FNDCPFaxTableRG");
    // Add Row fires only when the event is "addRows" and its source is this table. FNDCPFaxTableRG
    // must exist, or this throws.
    if (tableBean.getName().equals(pageContext.getParameter("source"))
        && "addRows".equals(pageContext.getParameter("event"))) {
        ((OAViewObject)pageContext.getApplicationModule(webBean).
                 findViewObject("CPFaxDeliveryVO")).
                     invokeMethod("handleInsertRow");
    }       
  }
}
