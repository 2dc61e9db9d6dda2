/*
 * Lists the rows of the region's BusinessEventsVO as a vertical stack of links. Each link's client
 * action fires a "BusinessEventDetails" event that carries the trimmed row value as EventName.
 * processFormRequest catches that event and forwards to the business event details page for that
 * name. The prompt is singular for one row and plural for more, and the region is hidden when
 * there are none.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.BusinessEventsVOImpl;
import oracle.apps.fnd.rep.server.BusinessEventsVORowImpl;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;

/**
 *  Controller for Business Events
 */
public class BusinessEventsRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: BusinessEventsRNCO.java 120.0 2005/05/07 08:48:46 appsbuild noship $";
  /**
   * Evaluated once at class load, registering RCS_ID with VersionInfo.
   */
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    BusinessEventsVOImpl beVO = (BusinessEventsVOImpl)am.findViewObject("BusinessEventsVO");
    // Returning here happens before the layout is touched, so the stack keeps whatever children
    // and prompt the region defines.
    if (!beVO.isExecuted())
        return;
    OAMessageLayoutBean beLayout = (OAMessageLayoutBean)webBean.findChildRecursive("BusinessEventsLayout");
    beLayout.setVAlign("top");
    OAStackLayoutBean beStack = (OAStackLayoutBean)beLayout.findChildRecursive("BusinessEventsStack"); 
    // The stack is emptied so links from an earlier render are not added a second time.
    beStack.clearIndexedChildren();
    BusinessEventsVORowImpl row = (BusinessEventsVORowImpl)beVO.first();
    int cntr = 0;
    while(row !=null) {
      OALinkBean beLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "BusinessEventLink" + cntr);
      // The event name must match the string tested in processFormRequest, or the click is ignored
      // there.
      FireAction action = new FireAction("BusinessEventDetails", true);
      Parameter param = new Parameter();
      param.setKey("EventName");
      // The trimmed value is sent while the untrimmed value is displayed, so " Foo " shows with
      // its spaces but forwards as "Foo".
      param.setValue(row.getValue().trim());
      action.setParameters(new Parameter[] {param});
      beLink.setPrimaryClientAction(action);
      beLink.setText(row.getValue());
      beLink.setCSSClass("OraLinkText");
      beStack.addIndexedChild(beLink);
      // The counter gives unique bean ids, such as BusinessEventLink0, and ends equal to the row
      // count.
      ++cntr;
      row= (BusinessEventsVORowImpl)beVO.next();
    }
    // Zero rows hide the whole region, one row gets "Business Event", and two or more get
    // "Business Events".
    if ( cntr > 0) {
      if (cntr == 1)
        beLayout.setPrompt("Business Event");
      else
        beLayout.setPrompt("Business Events");
    } else {
      webBean.setRendered(false);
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
    // The "event" parameter names the fired event, and EventName is the parameter the link
    // attached to it.
    String event = pageContext.getParameter("event");
    if ( event!= null && "BusinessEventDetails".equals(event)){
      String eventName = pageContext.getParameter("EventName");
      PageForwarderUtil.forwardToBusinessEventDetailsPage(eventName,pageContext);
    }
  }
}
