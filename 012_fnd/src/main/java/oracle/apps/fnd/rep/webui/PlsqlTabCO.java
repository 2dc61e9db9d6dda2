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
import oracle.jbo.domain.Number;

/**
 * Controller for the PL/SQL tab. It records the interface id in the session and applies the SOA
 * layout on every request.
 */
public class PlsqlTabCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PlsqlTabCO.java 120.5 2008/05/05 08:36:37 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Marks this request as not a web service view before any other setup runs, including on the
    // early return below.
    pageContext.putParameter("isWebService", "N");
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    if (!vo.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }

    // Gets the details row for this interface
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
    // Expects the queried view object to have at least one row, because the first row's class id
    // is used directly.
    Number InterfaceId = intRow.getClassId();
    // Stored as a string in the session so the id stays available beyond this request.
    pageContext.putSessionValue("InterfaceId", InterfaceId.toString());
    // Printable setup runs only for the printable facet, and before the layout handling that runs
    // in every case.
    if (LafUtils.isPrintableFacet(pageContext))
    {   
      IrepUtil.printablePageSetUpForSOA(pageContext,webBean);
    }
   IrepUtil.handleSOALayout(pageContext,webBean); 
  }

  /**
   * Handles form submissions for the region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
