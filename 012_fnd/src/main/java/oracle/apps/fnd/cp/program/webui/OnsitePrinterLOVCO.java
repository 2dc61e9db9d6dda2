package oracle.apps.fnd.cp.program.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.domain.Number;

public class OnsitePrinterLOVCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: OnsitePrinterLOVCO.java 120.0 2005/05/07 07:00:50 appldev noship $";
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
    // Style, columns and rows come from transaction values, and any of them may be null.
    String printerStyle=(String)pageContext.getTransactionValue("tPrinterStyleName");
    Number styleWidth=(Number)pageContext.getTransactionValue("tColumns");
    Number styleLength=(Number)pageContext.getTransactionValue("tRows");
    OAViewObject onsitePrinterLovVo=(OAViewObject)pageContext.
                  getApplicationModule(webBean).findViewObject("OnsitePrinterLOVVO");
    // Clear the clause and its binds together so the view object never pairs the new clause with
    // bind values left from an earlier render.
    onsitePrinterLovVo.setWhereClause(null);
    onsitePrinterLovVo.setWhereClauseParams(null);
    // Printers supporting the chosen style, or, without a style, printers
    // having a style at least as wide and long as requested
    String whereClause = " (:1 is not null  and printer_type in  " + 
                          "(select i.printer_type  from fnd_printer_information i,  fnd_printer_styles s  " +
                          "where i.printer_style = :2  and s.printer_style_name = i.printer_style))  or " +
                          "(:3 is null  and printer_type in  "+ 
                          "(select i.printer_type  from fnd_printer_information i,  fnd_printer_styles s  " +
                          "where i.printer_style = s.printer_style_name  " +
                          "and s.width >= nvl(:4, s.width)  and s.length >= nvl(:5, s.length))) ";
    onsitePrinterLovVo.setWhereClause(whereClause);
    // The binds are positional, so the style fills :1, :2 and :3 separately. With a style, only
    // the first branch can match. Without one, a null width or length turns its nvl test into
    // s.width >= s.width, which drops that bound.
    Object[ ] params = new Object[5];
    params[0] = printerStyle;
    params[1] = printerStyle;
    params[2] = printerStyle;
    params[3] = styleWidth;
    params[4] = styleLength;
    onsitePrinterLovVo.setWhereClauseParams(params);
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
