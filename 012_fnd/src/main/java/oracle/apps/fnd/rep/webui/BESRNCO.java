/*
 * Renders and handles the business event subscription controls of an interface details page. On
 * render it reads the first row of the root application module's InterfaceDetailsUIVO, stores that
 * row's id and name as session values, and shows either the Subscribe or the UnSubscribe button
 * depending on IrepUtil.isEventSubscribed. On submit it reads the interface name back from the
 * "BESInterfaceName" session value, so it depends on processRequest having stored that value
 * earlier. It then calls IrepUtil to subscribe or unsubscribe, posts a confirmation message and
 * forwards to the current page so the button choice is computed again.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

/**   Controller for Interface Details Page
*/
public class BESRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: BESRNCO.java 120.6 2008/04/30 15:21:22 devuser noship $";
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
    
    // Both buttons are found by item id anywhere under this region, and each is cast to a submit
    // button.
    OASubmitButtonBean subscribeButtonBean = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Subscribe");
    OASubmitButtonBean unSubscribeButtonBean = (OASubmitButtonBean)webBean.findIndexedChildRecursive("UnSubscribe");

    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    // Stops before any rendered flag is touched, so on an unexecuted view object both buttons keep
    // whatever visibility the region defines.
    if (!vo.isExecuted()) {
        pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
        return;
    }
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)(vo.first());
    
    oracle.jbo.domain.Number InterfaceId = intRow.getClassId();
    String InterfaceName = intRow.getIrepName();
    // The id is stored as a string and the name under "BESInterfaceName", which is the key
    // processFormRequest reads after a submit.
    pageContext.putSessionValue("InterfaceId",InterfaceId.toString());
    pageContext.putSessionValue("BESInterfaceName",InterfaceName);
    boolean subscribed = false;
    // Both buttons are hidden first, and the branch below then turns exactly one of them back on.
    subscribeButtonBean.setRendered(false);
    unSubscribeButtonBean.setRendered(false);
   
    // A subscribed interface shows only UnSubscribe, and an unsubscribed one shows only Subscribe.
    subscribed = IrepUtil.isEventSubscribed(pageContext,InterfaceName);
    if (subscribed) {
      subscribeButtonBean.setRendered(false);
      unSubscribeButtonBean.setRendered(true);
    } else {
      unSubscribeButtonBean.setRendered(false);
      subscribeButtonBean.setRendered(true);
    }    
    // The printable-page setup runs after the button visibility has been decided.
    if (LafUtils.isPrintableFacet(pageContext)) {
        IrepUtil.printablePageSetUpForBES(pageContext,webBean);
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
     // A submit button's name comes back as a request parameter only when that button was pressed,
     // so a non-null value identifies the action.
     String subscribe= pageContext.getParameter("Subscribe");
     String unSubscribe = pageContext.getParameter("UnSubscribe");
       
     if (subscribe != null || unSubscribe != null) {
       // The name comes from the session value written during render, not from the view object.
       String interfaceName = (String)pageContext.getSessionValue("BESInterfaceName");
       // Subscribe is tested first, so if both parameters were present only the subscribe call
       // would run.
       if (subscribe != null) {
         IrepUtil.subscribeEvent(pageContext,interfaceName);
         OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
         InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
         // This check comes after the subscription call, so an unexecuted view object skips only
         // the confirmation message and the forward.
         if (!vo.isExecuted()) {
           pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
           return;
         }
         InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)(vo.first());
         // INTERFACENAME is filled from the current row and AGENTNAME from a fixed string.
         MessageToken[] messageToken = {new MessageToken("INTERFACENAME", intRow.getIrepName()),new MessageToken("AGENTNAME","WF_BPEL_QAGENT")};
         pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_SUBSCRIBE",messageToken, (byte) 3, null));
       } else if (unSubscribe != null) {
         // This branch mirrors the subscribe branch above, apart from the IrepUtil call and the
         // message name.
         IrepUtil.unSubscribeEvent(pageContext,interfaceName);
         OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
         InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
         if (!vo.isExecuted()) {
           pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
           return;
         }
         InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)(vo.first());
         MessageToken[] messageToken = {new MessageToken("INTERFACENAME", intRow.getIrepName()),new MessageToken("AGENTNAME","WF_BPEL_QAGENT")};
         pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_UNSUBSCRIBE",messageToken, (byte) 3, null));
       }
       // Re-entering the current page runs processRequest again, so the visible button reflects
       // the new subscription state.
       pageContext.forwardImmediatelyToCurrentPage(null,true,"Y");
     }
  }
}
