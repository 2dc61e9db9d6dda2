/*
 * Assembles the request submission summary by stacking child regions in a fixed order: program,
 * parameters, schedule, layout, notifications, delivery. The program and layout regions are always
 * added. Parameters, schedule, notifications and delivery are skipped when their transaction value
 * is exactly "Hide". DEFERRED request mode always brings in the parameters region.
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

/*
**  RequestSubSummaryRegCO.java
**
**  Controller that assembles the request submission summary regions,
**  skipping the ones marked as hidden in the transaction.
**
*/


public class RequestSubSummaryRegCO extends OAControllerImpl
{
  /**
   * Version header string, recorded with VersionInfo when the class loads.
   */
  public static final String RCS_ID="$Header: RequestSubSummaryRegCO.java 120.1.12010000.2 2010/04/01 12:16:14 devuser5 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)

  {
    super.processRequest(pageContext, webBean);

    // These values are read from the transaction. A missing value is null, which does not equal
    // "Hide", so its region is shown.
    String parameterReg  = (String)pageContext.getTransactionValue("tPARAMETERREGION");
    String scheduleReg   = (String)pageContext.getTransactionValue("tSCHEDULEREGION");
    String notifyReg     = (String)pageContext.getTransactionValue("tNOTIFICATIONREGION");
    String printReg      = (String)pageContext.getTransactionValue("tPRINTREGION");
    String defMode       = (String)pageContext.getTransactionValue("tREQUESTMODE");


    // The stack layout shows the regions top to bottom in the order they are added below.
    OAStackLayoutBean stackLayout = 
        (OAStackLayoutBean)createWebBean(pageContext,"STACK_LAYOUT",null,null);    
    webBean.addIndexedChild(stackLayout);

    stackLayout.addIndexedChild(
        (OAWebBean)createWebBean(pageContext,webBean,"Fndcpreqsubsumprogram"));

    // In DEFERRED mode the parameters region is added even when tPARAMETERREGION is "Hide".
    if ("DEFERRED".equals(defMode))
    {
      stackLayout.addIndexedChild(
          (OAWebBean)createWebBean(pageContext,webBean,"Fndcpreqsubsumparameter"));
    }
    else if (!"Hide".equals(parameterReg))
    {
      stackLayout.addIndexedChild(
          (OAWebBean)createWebBean(pageContext,webBean,"Fndcpreqsubsumparameter"));
    }

    // The test is case-sensitive: "hide" or "HIDE" still shows the region.
    if (!"Hide".equals(scheduleReg))
    {
      stackLayout.addIndexedChild(
          (OAWebBean)createWebBean(pageContext,webBean,"Fndcpreqsubsumschedule"));
    }

    // The layout region is added in every case; its own controller decides what it displays.
    stackLayout.addIndexedChild(
        (OAWebBean)createWebBean(pageContext,webBean,"Fndcpreqsubsumlayout"));

    if (!"Hide".equals(notifyReg))
    {
      stackLayout.addIndexedChild(
          (OAWebBean)createWebBean(pageContext,webBean,"Fndcpreqsubsumnotifications"));
    }

    // Delivery is the last region in the stack when it is not hidden.
    if (!"Hide".equals(printReg))
    {
      stackLayout.addIndexedChild(
          (OAWebBean)createWebBean(pageContext,webBean,"Fndcpreqsubsumdelivery"));
    }
  }   
}
