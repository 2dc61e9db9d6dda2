/*
 * Fills the region with the Fndcpschasaphelp help region inside a new stack layout, then hides the
 * whole region unless the reqScheduleType request parameter equals "A".
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class ScheduleASAPCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleASAPCO.java 120.1 2005/08/17 13:18:16 cwhite ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OASpacerBean spacer = (OASpacerBean)createWebBean(pageContext,"SPACER",null,null);
    spacer.setHeight("5");

    OAStackLayoutBean stackLayout = (OAStackLayoutBean)
                      createWebBean(pageContext,"STACK_LAYOUT",null,null);

    // The stack and its help region are built on every request, even when the region ends up
    // hidden.
    webBean.addIndexedChild(stackLayout);
    stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpschasaphelp"));
    String defPop = pageContext.getParameter("reqScheduleType");
    // The comparison is case-sensitive, so "a" or a missing parameter hides the region.
    if (defPop == null || ! defPop.equals("A"))
    {
       //hide unless the ASAP schedule type was requested
       webBean.setRendered(false);
    }
  }


}
