package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

/**  Controller for Concurrent Program flavor of Interface Details Page
*/
public class CPRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CPRNCO.java 120.6 2008/03/28 10:44:52 devuser noship $";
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
    // Set before anything else, so code that runs later in this request sees this as the
    // concurrent program flavor, not a web service.
    pageContext.putParameter("isWebService","N");  
    
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    // The early return also skips storing InterfaceId and the SOA layout handling.
    if (!vo.isExecuted()) {
        pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
        return;
    }
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)(vo.first());
    oracle.jbo.domain.Number InterfaceId = intRow.getClassId();
    // Stored as a string in the session so it is still available after this request.
    pageContext.putSessionValue("InterfaceId",InterfaceId.toString());
    // Printable setup runs only for the printable view and always before the general SOA layout
    // handling.
    if (LafUtils.isPrintableFacet(pageContext)) {
        IrepUtil.printablePageSetUpForSOA(pageContext,webBean);
    }
    // The SOA layout handling runs on every render, printable or not.
    IrepUtil.handleSOALayout(pageContext,webBean);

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
  }
}
