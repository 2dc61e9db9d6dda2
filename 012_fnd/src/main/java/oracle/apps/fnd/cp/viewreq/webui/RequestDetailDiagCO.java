/*
 * Builds a collapsible diagnostics section at render time: a stack layout holds a hide-show
 * control, which wraps an 80%-wide table whose single cell contains the Fndcpreqdiagnostics child
 * region. The open or closed state is kept in the tdiagnosticsHideShow transaction value and
 * updated only when the source parameter is diagHideShow, so the state carries over to later page
 * loads. Any form post to this region redirects back to the current URL.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class RequestDetailDiagCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RequestDetailDiagCO.java 120.1 2005/08/16 10:59:23 developer2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Create a stack layout bean to add hide-show bean to.
    OAStackLayoutBean stackLayout = (OAStackLayoutBean)this.createWebBean(pageContext,
                                                                          "STACK_LAYOUT", null,
                                                                          null);
    // Create a hide-show bean

    OAHideShowBean diagHS = (OAHideShowBean)this.createWebBean(pageContext,
                                                               "HIDE_SHOW_BEAN", null,
                                                               null);
    // Only events raised by this hide-show bean update the stored state; the event parameter is
    // stored as-is.
    if ("diagHideShow".equals(pageContext.getParameter("source")))
    {
      pageContext.putTransactionValue("tdiagnosticsHideShow", pageContext.getParameter("event"));
    }

    // Set up the hide-show bean
    diagHS.setID("diagHideShow");
    // viewReqPageURL must already be in the transaction, since it becomes the toggle's
    // destination.
    String dest = (String)(pageContext.getTransactionValue("viewReqPageURL"));
    OAUrl destURL = new OAUrl(dest);
    diagHS.setDestination(destURL.createURL(pageContext.getRenderingContext()));
    // Only a stored value of show opens the section; any other value, or none at all, leaves it
    // collapsed.
    diagHS.setDisclosed("show".equals(pageContext.getTransactionValue("tdiagnosticsHideShow")));

    // Create table layout bean to hold diagnostics info.              
    OATableLayoutBean tableBean =
      (OATableLayoutBean)this.createWebBean(pageContext, "TABLE_LAYOUT", null,
                                            null);
    tableBean.setWidth("80%");

    // Create cell format bean to add to table layout bean.
    OACellFormatBean diagCell =
      (OACellFormatBean)this.createWebBean(pageContext, "CELL_FORMAT", null,
                                           null);
    // With wrapping enabled, long diagnostic text wraps inside the 80% table instead of widening
    // it.
    diagCell.setWrappingDisabled(false);
    diagCell.addIndexedChild(this.createWebBean(pageContext, webBean, "Fndcpreqdiagnostics"));
    tableBean.addIndexedChild(diagCell);


    // A form-submitting toggle posts the page, which reaches processFormRequest and its redirect.
    diagHS.setFormSubmitted(true);
    diagHS.addIndexedChild(tableBean);

    stackLayout.addIndexedChild(diagHS);
    webBean.addIndexedChild(stackLayout);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Redirecting to the current URL after a post turns the round trip into a fresh request, so
    // processRequest rebuilds the section from the stored state.
    pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true, "Y");
  }
}
