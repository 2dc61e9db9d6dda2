package oracle.apps.fnd.cp.viewreq.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * Controller that filters PrintStyleLOVVO by the program and printer held in the first
 * PrinterReqVO row.
 */
public class PrintStyleCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PrintStyleCO.java 120.0 2005/05/07 06:59:59 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo1 = (OAViewObject)am.findViewObject("PrinterReqVO");
    // Only the first row of PrinterReqVO is read. Its ids and printer name drive the print-style
    // list.
    Row rw = vo1.first ();
    Number concProgramId = (Number)rw.getAttribute("ConcurrentProgramId");
    Number progApplId = (Number)rw.getAttribute("ProgramApplicationId");
    String printerName = (String)rw.getAttribute("Printer");

    // The ids are passed as strings in the order program id, application id, printer name.
    // initQuery receives them in this order.
    Serializable[] params =
    {
      concProgramId.toString(),
      progApplId.toString(),
      printerName
    };

    OAViewObject vo = (OAViewObject)am.findViewObject("PrintStyleLOVVO");
    vo.invokeMethod("initQuery",params);

  }

  /**
   * Procedure for handling events on a region for a form submission
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }
}
