/*
 * Builds a collapsible notification section at render time: a stack layout holds a hide-show
 * control wrapping the Fndcpreqnotifystring child region. The open or closed state is kept in the
 * tnotifyHideShow transaction value, updated only when the source parameter is notifyHideShow. The
 * toggle's destination comes from viewReqPageURL, and every post redirects to the current URL so
 * processRequest rebuilds the section.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class RequestDetailNotifyCO
  extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RequestDetailNotifyCO.java 120.1 2005/08/16 11:04:07 developer2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Create a stack layout bean.
    OAStackLayoutBean stackLayout = (OAStackLayoutBean)this.createWebBean(pageContext,
                                                                          "STACK_LAYOUT", null,
                                                                          null);
    // Create a hide-show bean

    OAHideShowBean notifyHS = (OAHideShowBean)this.createWebBean(pageContext,
                                                                 "HIDE_SHOW_BEAN", null,
                                                                 null);
    // Only this control's own events change the stored state; the event parameter is saved
    // unchanged.
    if ("notifyHideShow".equals(pageContext.getParameter("source")))
    {
      pageContext.putTransactionValue("tnotifyHideShow", pageContext.getParameter("event"));
    }

    // Set up the hide-show bean
    notifyHS.setID("notifyHideShow");
    // viewReqPageURL must already be in the transaction; it becomes the toggle's destination.
    String dest = (String)(pageContext.getTransactionValue("viewReqPageURL"));
    OAUrl destURL = new OAUrl(dest);
    notifyHS.setDestination(destURL.createURL(pageContext.getRenderingContext()));
    // Any stored value other than show, or no value at all, keeps the section collapsed.
    notifyHS.setDisclosed("show".equals(pageContext.getTransactionValue("tnotifyHideShow")));


    // A form-submitting toggle posts the page, so processFormRequest's redirect follows each
    // click.
    notifyHS.setFormSubmitted(true);
    notifyHS.addIndexedChild(this.createWebBean(pageContext, webBean, "Fndcpreqnotifystring"));

    stackLayout.addIndexedChild(notifyHS);

    webBean.addIndexedChild(stackLayout);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // After a post the redirect makes the browser request the page again, so the section is
    // redrawn from tnotifyHideShow.
    pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true, "Y");
  }
}
