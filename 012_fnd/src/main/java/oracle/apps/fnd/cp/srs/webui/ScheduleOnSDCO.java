/*
 * Places the Fndcpscheduleload item of the region inside a new stack layout, which is appended as
 * a child of the region so the item renders in a vertical column.
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class ScheduleOnSDCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleOnSDCO.java 120.1 2005/08/17 13:28:26 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OASpacerBean spacer = (OASpacerBean)createWebBean(pageContext, "SPACER", null, null);
    spacer.setHeight("5");

    OAStackLayoutBean stackLayout = 
      (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT", null, null);
    // The stack is the only child this controller adds to the region.
    webBean.addIndexedChild(stackLayout);

    // Passing the region as parent builds the bean from the item named Fndcpscheduleload in the
    // region's own definition, so that name must exist there.
    stackLayout.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpscheduleload"));
  }
}
