package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;

/**
 *
 * The Interface Description region controller
 */
public class InterfaceDescriptionRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: InterfaceDescriptionRNCO.java 120.1 2008/02/05 05:54:39 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * Constructor
   */
  public InterfaceDescriptionRNCO()
  {
  }

  /**
   * Procedure to handle presentation data processing for a page or a region
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region or page layout
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    String lastFullInterfaceName = (String)(am.getValue("FullInterfaceNameParam"));

    String currentFullInterfaceName = (String)pageContext.getParameter("FullInterfaceNameParam");

    boolean setUndisclosed = ((lastFullInterfaceName == null) ||
                              (currentFullInterfaceName == null) ||
                              !currentFullInterfaceName.equals(lastFullInterfaceName));

    // The name is stored on every request, including null when the parameter is absent, so the
    // root module always holds the previous request's name.
    am.putValue("FullInterfaceNameParam", currentFullInterfaceName);

    // get the Description attribute
    InterfaceDetailsUIVOImpl vo =
      (InterfaceDetailsUIVOImpl) am.findViewObject("InterfaceDetailsUIVO");

    // Until the details view object has been executed there is no row to describe, and
    // FullDescFlow is left as it is.
    if(!vo.isExecuted()) return;

    // The first row is taken as the interface being shown.
    InterfaceDetailsUIVORowImpl row =
       (InterfaceDetailsUIVORowImpl) vo.first();

    OAFlowLayoutBean flowLayout =
          (OAFlowLayoutBean)webBean.findChildRecursive("FullDescFlow");

    // flow layout is set
    oracle.apps.fnd.rep.util.TextConversionUtil.generateDescription( row.getDescription(),
                                                                     row.getIrepName(),
                                                                    row.getClassType(),
                                                                    flowLayout,
                                                                    pageContext,
                                                                    this);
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
    String hideShowEvent = pageContext.getParameter("event");
    // Only the show and hide disclosure events reload the page. Other submits are left to the
    // framework.
    if ("show".equals(hideShowEvent) || "hide".equals(hideShowEvent))
    {
      // The parameter is set before the forward is requested.
      pageContext.putParameter("isWebService", "N");
      // The forward keeps the root module, so the executed view object and the stored interface
      // name survive the reload.
      pageContext.setForwardURLToCurrentPage(null,
                                           true,   // retain AM
                                           "Y",    // add breadcrumb
                                           (byte)99);

    }
  }


}
