package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Hides its region unless reqScheduleType is exactly "P". This is the same rule SchedulePeriCO
 * applies to the periodic panel.
 */
public class SchedulePeriDS2CO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SchedulePeriDS2CO.java 120.0 2005/05/07 06:58:00 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.SchedulePeriDS2CO.java");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // A missing parameter counts as not "P", so the region is hidden.
    String defPop = pageContext.getParameter("reqScheduleType");
    if (! ((defPop != null) && (defPop.equals("P"))))
    {
      webBean.setRendered(false);
    }
  }
}
