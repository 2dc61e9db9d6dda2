package oracle.apps.fnd.cp.program.webui;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class RequestPrintStyleLOVCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: RequestPrintStyleLOVCO.java 120.2 2006/04/25 05:07:47 cpdev noship $";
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

    // Width and length come from the LOV's passive criteria as strings. A null one drops its bound
    // through nvl.
    Dictionary passiveCriteriaItems = pageContext.getLovCriteriaItems();
    String styleWidth = (String) passiveCriteriaItems.get("StyleWidth");
    String styleLength = (String) passiveCriteriaItems.get("StyleLength");
    String printerName=(String)pageContext.getTransactionValue("tPrinterName");
    // Restrict styles by size and, if a printer is set, to the styles it supports
    OAViewObject reqPrintStyleLovVo=(OAViewObject)pageContext.
                   getApplicationModule(webBean).findViewObject("RequestPrintStyleLOVVO");
 
     // Clear the clause and its binds together so stale bind values never meet the new clause.
     reqPrintStyleLovVo.setWhereClause(null);
     reqPrintStyleLovVo.setWhereClauseParams(null);
     String whereClause = " (width >= nvl(:1,width) and length >= nvl(:2,length)"+
                          "and (:3 is null or printer_style_name in "+
                          "(select i.printer_style from fnd_printer p, fnd_printer_information i"+
		          "\t\t where p.printer_name = :4 and p.printer_type = i.printer_type)))";
     // Binds are positional, so the printer name fills both :3 and :4. With no printer, every
     // style within the size bounds is listed.
     Object[ ] params = new Object[4];
     params[0] = styleWidth;
     params[1] = styleLength;
     params[2] = printerName;
     params[3] = printerName;
    reqPrintStyleLovVo.setWhereClause(whereClause);
    reqPrintStyleLovVo.setWhereClauseParams(params);
  
    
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
