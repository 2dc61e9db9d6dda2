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
 * Controller that filters PrinterLOVVO by the program and print style held in the first
 * PrinterReqVO row.
 */
public class PrinterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PrinterCO.java 120.0 2005/05/07 07:00:02 appldev noship $";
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
    // Only the first row of PrinterReqVO is read, the same row the print-style controller uses.
    Row rw = vo1.first ();
    Number concProgramId = (Number)rw.getAttribute("ConcurrentProgramId");
    Number progApplId = (Number)rw.getAttribute("ProgramApplicationId");
    String userPrintStyle = (String)rw.getAttribute("UserPrintStyle");
    String printStyle = (String)rw.getAttribute("PrintStyle");

    // The ids are passed as strings, followed by the user print style and then the print style, in
    // the order initQuery receives them.
    Serializable[] params =
    {
      concProgramId.toString(),
      progApplId.toString(),
      userPrintStyle,
      printStyle
    };

    OAViewObject vo = (OAViewObject)am.findViewObject("PrinterLOVVO");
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
