/*
 * Fills the schedule name and description fields from the first row of ScheduleCopyVO, but only
 * when the request parameter update or viewOnly is "Y". In that case both fields become read-only
 * and use the OraDataText style, and in update mode the session flag isUpdate is set to "Y".
 * SearchScheduleCO resets that flag to "N". processFormRequest only delegates to the superclass.
 */
package oracle.apps.fnd.cp.schedule.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class ScheduleNameCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleNameCO.java 120.0.12010000.1 2009/08/12 09:43:46 jdoe noship $";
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

    String isUpdate = pageContext.getParameter("update");
    String isView = pageContext.getParameter("viewOnly");
    if ("Y".equals(isUpdate) || "Y".equals(isView)) {
        String scheduleName = null;
        String scheduleDesc = null;
        OAViewObject schCopyVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleCopyVO");
        // A missing view object raises the FND_VIEWOBJECT_NOT_FOUND message, with the VO name
        // passed as the VONAME token.
        if (schCopyVO == null)
            throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", new MessageToken[]{new MessageToken("VONAME","ScheduleCopyVO" )});
        OAViewRowImpl schCopyRow = (OAViewRowImpl)schCopyVO.first();
        // With no current row, name and description stay null, so both fields are still made
        // read-only but get null text.
        if(schCopyRow != null)
        {
            scheduleName = (String)schCopyRow.getAttribute("ScheduleName");
            scheduleDesc = (String)schCopyRow.getAttribute("ScheduleDesc");
        }
        // Both item lookups assume the region contains FndCPSimpleScheduleName and
        // FNDCPSimpleScheduleDesc.
        OAMessageTextInputBean schNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndCPSimpleScheduleName");
        schNameBean.setReadOnly(true);
        schNameBean.setText(scheduleName);
        schNameBean.setStyleClass("OraDataText");
        OAMessageTextInputBean schDescBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FNDCPSimpleScheduleDesc");
        schDescBean.setReadOnly(true);
        schDescBean.setStyleClass("OraDataText");
        schDescBean.setText(scheduleDesc);
        // viewOnly alone leaves the isUpdate session value unchanged.
        if ("Y".equals(isUpdate)) {
            pageContext.putSessionValue("isUpdate","Y");
        }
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
  }

}
