package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;

public class SchRepeatIntervalCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SchRepeatIntervalCO.java 120.0.12010000.1 2008/07/25 07:57:49 bjones ship $";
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

    //execute initQuery
    ((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("SchRepeatIntervalVO")).invokeMethod("initQuery");

    //select the end date radio option matching the schedule's repeat type
    OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
    OAViewRowImpl schRow = (OAViewRowImpl) schVO.first();

      if (schRow!=null)
      {
        String repeatType = (String)schRow.getAttribute("Repeattype");
        OAMessageRadioGroupBean intervalRadioGrp = (OAMessageRadioGroupBean)webBean.findChildRecursive("FndcpschsdateradioGrp");
        if (repeatType !=null && repeatType.equals("END"))
        {
        intervalRadioGrp.setValue(pageContext,"C");
        }
        else
        intervalRadioGrp.setValue(pageContext,"S");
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
