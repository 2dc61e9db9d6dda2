/*
 * Sets up the print-style list of values. It reads the program id, program application id and
 * printer name from the LOV criteria items, and uses the PRINTER profile when no printer name was
 * given. It then passes the three values to initQuery on PrinterStyleLOVVO.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class PrinterStyleDynamicLOVCO extends OAControllerImpl
{
  public static final String RCS_ID=
        "$Header: PrinterStyleDynamicLOVCO.java 120.1 2008/01/15 08:27:57 devthree ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.PrinterStyleDynamicLOVCO");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    Dictionary itemList = pageContext.getLovCriteriaItems();

    // Each criteria value is cast straight to String, so a criteria item missing from the
    // dictionary gives null here, not an error.
    String programId = (String)itemList.get("Fndcpprogramid");
    String programApplId = (String)itemList.get("Fndcpprogramapplid");
    String printerName = (String)itemList.get("Fndcpprintername");

    // Fall back to the user's default printer
    if(printerName == null || printerName.equals(""))
      printerName = pageContext.getProfile("PRINTER");

    // The arguments are positional, in the order application id, program id, printer name, so
    // reordering them changes which query argument gets each value.
    Serializable[] initParms = {programApplId,programId,printerName};

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("PrinterStyleLOVVO");
    vo.invokeMethod("initQuery", initParms);


  }
}
