package oracle.apps.fnd.cp.schedule.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Controller for the repeat interval and repeat unit fields, filled from the first ScheduleVO row.
 */
public class ScheduleRecurrenceCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleRecurrenceCO.java 120.0.12010000.1 2009/08/12 09:43:47 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext,webBean);
    // Get the view object and the row instance
    OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
    OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();

    OAMessageTextInputBean schInc = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Fndcpschperin");
    String repInterval = null;
    String schedType = null;
    // DAYS applies only when there is no row or no interval field. A row replaces it with its own
    // Repeatunit, which may be null.
    String repeatUnit = new String("DAYS");
    if(schRow != null && schInc != null)
    {
    repInterval = (String)schRow.getAttribute("Repeatinterval");
    schedType = (String)schRow.getAttribute("Scheduletype");
    repeatUnit =(String)schRow.getAttribute("Repeatunit");
     // A null type becomes "XX" so the equalsIgnoreCase call below always has a value.
     if(schedType == null)
       schedType = "XX";
    // The interval is stored as text and parsed to a Double, and non-numeric text throws
    // NumberFormatException. An empty interval or type "X" shows 1 instead.
    if(repInterval != null && !"".equals(repInterval) && !schedType.equalsIgnoreCase("X"))
    schInc.setValue(pageContext,new Double(repInterval));
    else
    schInc.setValue(pageContext,new Double(1));
    }
    else
    schInc.setValue(pageContext,new Double(1));


    OAMessageChoiceBean intrLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpschperiint");
    // Selects the entry whose value equals the unit string.
    intrLB.setSelectedValue(repeatUnit);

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
