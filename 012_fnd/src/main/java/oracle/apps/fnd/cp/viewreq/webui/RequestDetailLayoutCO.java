/*
 * Wraps the Fndcplayoutinner child region in a hide-show control inside a stack layout at render
 * time. The open or closed state lives in the tlayoutHideShow transaction value, updated only when
 * the source parameter is layoutHideShow. Posts redirect back to the current URL so the section is
 * rebuilt from that stored state.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class RequestDetailLayoutCO
  extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RequestDetailLayoutCO.java 120.1 2005/08/16 11:01:33 developer2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean){
  
    super.processRequest(pageContext, webBean);
    
    OAStackLayoutBean stackLayout = (OAStackLayoutBean)this.createWebBean(pageContext, "STACK_LAYOUT", null, null);

    OAHideShowBean layoutHS = (OAHideShowBean)this.createWebBean(pageContext, "HIDE_SHOW_BEAN", null, null);
                
    // Events from other hide-show controls on the page leave this section's stored state
    // untouched.
    if ("layoutHideShow".equals(pageContext.getParameter("source")))
    {
              pageContext.putTransactionValue("tlayoutHideShow", pageContext.getParameter("event"));
    }
           
              layoutHS.setID("layoutHideShow");
              String dest = (String)(pageContext.getTransactionValue("viewReqPageURL"));
              OAUrl destURL = new OAUrl(dest);
              // The toggle's target is the viewReqPageURL transaction value, which must be set
              // before this runs.
              layoutHS.setDestination(destURL.createURL(pageContext.getRenderingContext()));
              String eventShow = null;
              // Only the stored value show opens the section; a missing value keeps it collapsed.
              layoutHS.setDisclosed("show".equals(pageContext.getTransactionValue("tlayoutHideShow")));
              
              layoutHS.setFormSubmitted(true);
              layoutHS.addIndexedChild(this.createWebBean(pageContext, webBean, "Fndcplayoutinner"));
              
              stackLayout.addIndexedChild(layoutHS);
              
              webBean.addIndexedChild(stackLayout);
    
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
              super.processFormRequest(pageContext, webBean);
              // The redirect after any post makes the next render a fresh request that re-reads
              // tlayoutHideShow.
              pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true, "Y");
              
  }
}
