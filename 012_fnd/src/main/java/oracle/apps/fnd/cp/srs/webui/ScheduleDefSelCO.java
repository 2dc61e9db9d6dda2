package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Adds nothing to its region beyond the superclass's request processing.
 */
public class ScheduleDefSelCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleDefSelCO.java 120.0 2005/05/07 06:57:52 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Any layout changes for this region belong after this call.
    super.processRequest(pageContext, webBean);

  }
}
