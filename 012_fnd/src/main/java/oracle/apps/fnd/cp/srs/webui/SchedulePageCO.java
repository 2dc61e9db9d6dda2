package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

/**
 * Stacks Fndcpscheduledef above Fndcpscheduledefreg. The order of the two addIndexedChild calls is
 * their display order.
 */
public class SchedulePageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SchedulePageCO.java 120.1 2005/08/17 13:30:34 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAStackLayoutBean stackLayout = 
      (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT", null, null);
    webBean.addIndexedChild(stackLayout);

    stackLayout.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpscheduledef"));
    stackLayout.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpscheduledefreg"));
  }
}
