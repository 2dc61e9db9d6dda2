package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;

// This controller is used for implementing the Method Description
// region in the MethodDetailsPG page.  It is primarily used in
// decoding the description to allow references to links and code
// examples as part of the plain text description.

public class MethodDescriptionRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: MethodDescriptionRNCO.java 120.0 2005/05/07 08:50:07 appldev noship $";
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
 
    OAHideShowHeaderBean hideShow = (OAHideShowHeaderBean) webBean.findChildRecursive("DescriptionHeader");
    // "self" refreshes only this header when it is toggled.
    hideShow.setPartialRenderMode("self");

    OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule(); 

    // Each time we change to a new page (change the method), the disclosed state is
    // still the one that was set by the user in the previous display. We leave that
    // as is, but disclose the region when the selected method changes.
    String lastFullFunctionName = (String) am.getValue("FullFunctionNameParam");
    String currentFullFunctionName = pageContext.getParameter("FullFunctionNameParam");
    // True on the first visit (nothing stored), when either name is missing, or when the method
    // changed. Only then is the region disclosed by default and SetUndisclosed passed as "T".
    boolean setUndisclosed = (lastFullFunctionName == null)                             ||
                             (currentFullFunctionName == null)                          ||
                             (!currentFullFunctionName.equals(lastFullFunctionName));
    // The current name is stored even when null, so the next request compares against this one.
    am.putValue("FullFunctionNameParam", currentFullFunctionName);
    if (setUndisclosed)
    {
      hideShow.setDefaultDisclosed(pageContext, new Boolean(true));
      pageContext.putParameter("SetUndisclosed", "T");
    } // end if
    else
    {
      pageContext.putParameter("SetUndisclosed", "F");
    } // end else

    // The description is built only while the region is disclosed; a collapsed region skips this
    // work.
    boolean isDisclosed = hideShow.isDisclosed(pageContext);
    if (isDisclosed)
    {
      InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
      // If either view object has not run, FullDescFlow is left empty. Only the first row of each
      // is used.
      if (!vo.isExecuted()) return;
      InterfaceDetailsUIVORowImpl row = (InterfaceDetailsUIVORowImpl) vo.first();

      MethodDetailsUIVOImpl methodVO = (MethodDetailsUIVOImpl) am.findViewObject("MethodDetailsUIVO");
      if (!methodVO.isExecuted()) return;
      MethodDetailsUIVORowImpl methodRow = (MethodDetailsUIVORowImpl) methodVO.first();

      OAFlowLayoutBean flowLayout = (OAFlowLayoutBean) webBean.findChildRecursive("FullDescFlow");  
      TextConversionUtil.generateDescription(methodRow.getIrepDescription(), row.getIrepName(),
                          row.getClassType(), flowLayout, pageContext, this);
    } // end if
  } // end processRequest

  /**
   * ADF BC call back method to process any form submission requests.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Disclose --> show description
    // Hide     --> hide description
    String hideShowEvent = pageContext.getParameter("event");
    // On show or hide the page is reloaded with the application module retained, so processRequest
    // runs again and builds or skips the description.
    if ("show".equals(hideShowEvent) || "hide".equals(hideShowEvent)) 
    { 
      // Reload the current page, retaining the AM.
      pageContext.setForwardURLToCurrentPage(null,
                                             true,                // retain AM
                                             "Y",                 // add breadcrumb
                                             (byte) 99);
    } // end if
  } // end processFormRequest
} // MethodDescriptionRNCO
