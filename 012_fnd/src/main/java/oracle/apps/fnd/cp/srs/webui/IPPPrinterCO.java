package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class IPPPrinterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: IPPPrinterCO.java 120.0.12010000.1 2010/04/12 12:57:04 devone noship $";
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

    Serializable[] parameters = {"IPP_ORIENTATION_TYPE"};

    // Initialize the orientation lookup query
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject lookupVO = (OAViewObject)am.findViewObject("DeliveryLookupVO");
    lookupVO.invokeMethod("initQuery",parameters);

    // Do not fetch any rows on report load, but still display the column header
    OAViewObject deliveryVO= (OAViewObject)am.findViewObject("CPIPPDeliveryVO");

    if (deliveryVO.getFetchedRowCount() == 0)
    {
      deliveryVO.setMaxFetchSize(0);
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

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Delete the selected row
    if (pageContext.getParameter("deleteIPPPrinter") != null)
    {  
        am.invokeMethod("deleteIPPPrinter");
    }

    OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("FNDCPIPPTableRG");

    if(tableBean.getName().equals(pageContext.getParameter("source")) && "addRows".equals(pageContext.getParameter("event")))
    {
        OAViewObject deliveryVO= (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CPIPPDeliveryVO");
        deliveryVO.invokeMethod("handleInsertRow");
    } 

  }
}
