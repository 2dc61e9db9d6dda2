package oracle.apps.fnd.cp.rset.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;

/**
 * Sets the default choice of the FndcpschsdateradioGrp radio group from the Repeattype of the
 * first ScheduleVO row.
 */
public class SchRepeatIntervalCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SchRepeatIntervalCO.java 120.0.12010000.3 2009/08/28 08:06:58 devuser noship $";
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

    OAViewObjectImpl vo =
(OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("SchRepeatIntervalVO1");
   // initQuery is invoked on every request before the page renders.
   vo.invokeMethod("initQuery");

    //this code is to set the default value of repeat end date
    OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
    OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();
    OAMessageRadioGroupBean intervalRadioGrp = (OAMessageRadioGroupBean)
webBean.findChildRecursive("FndcpschsdateradioGrp");

    if(schRow!=null)
    {
      String repeatType = (String)schRow.getAttribute("Repeattype");
      // Only a Repeattype of exactly "END" selects 'C'. Null or any other value selects 'S'.
      if(repeatType!=null &&  repeatType.equals("END"))
        intervalRadioGrp.setValue(pageContext,"C");
      else
        intervalRadioGrp.setValue(pageContext,"S");
    }
    else if(intervalRadioGrp!=null)
      intervalRadioGrp.setValue(pageContext,"S");

    // Runs only after the default has been read, so the cached ScheduleVO rows are dropped once
    // the radio value is set.
    schVO.clearCache();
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
