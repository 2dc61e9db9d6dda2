package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class PrinterDynamicLOVCO extends OAControllerImpl
{
  public static final String RCS_ID=
        "$Header: PrinterDynamicLOVCO.java 120.1 2008/01/15 08:27:07 devthree ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.PrinterDynamicLOVCO");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);




  //The Print style name  and the Printer name value  is obtained from the LOV CriteriaItems Dictionary.
    Dictionary itemList = pageContext.getLovCriteriaItems();

    String printStyleName = (String)itemList.get("Fndcpprintstylename");
    String printerName = (String)itemList.get("Fndcpprintername");

    Serializable[] initParams = {printStyleName,printerName};

    //The initQuery method executes the PrinterLOVVO query .
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("PrinterLOVVO");
    vo.invokeMethod("initQuery", initParams);


  }
}
