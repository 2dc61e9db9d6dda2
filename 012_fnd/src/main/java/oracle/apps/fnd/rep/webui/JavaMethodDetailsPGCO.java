/*
 * Runs the details page for a Java method held in the root application module's MethodDetailsUIVO.
 * It follows the same steps as the interface details page: require an executed view object, take
 * its first row, forward non-Java functions to the page for their interface type, and forward
 * again when LastPageObject names a different function. It then sets the titles, publishes method
 * parameters and may show MiscRN. The browse button stores navigation mode "B" and reloads the
 * page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class JavaMethodDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: JavaMethodDetailsPGCO.java 120.2 2008/02/04 11:41:06 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);
  
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    MethodDetailsUIVOImpl vo = (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
    // If the view object was never queried, only a dialog message is shown and no page setup
    // happens.
    if (!vo.isExecuted()){
      pageContext.putDialogMessage(new OAException("This method has not been initialized."));
      return;
    }
    // Only the first row is used; an executed view object with no rows raises an exception.
    MethodDetailsUIVORowImpl row = (MethodDetailsUIVORowImpl)vo.first();
    if (row == null){
      throw new OAException("Details not initialized.");
    }
    else{
      // A function counts as Java only when its name starts with "JAVA". Other names go to the
      // page for the interface type that PageForwarderUtil extracts from the name.
      if (!row.getFunctionName().startsWith("JAVA")){
        PageForwarderUtil.forwardToMethodDetailsPage(row.getFunctionId(),
                                                     row.getIrepOverloadSequence(), 
                                                     PageForwarderUtil.extractInterfaceType(row.getFunctionName()),
                                                     pageContext);
        return;
      }
      
      // check to make sure we're not either going somewhere different.
      String lastPageObject = (String)am.getValue("LastPageObject");
      // The type "JAVA" is passed directly because the prefix check has already passed. The view
      // object and its first row are then read again so that the titles and parameters below
      // describe the forwarded method.
      if (lastPageObject!=null && !lastPageObject.equals(row.getFunctionName())){
        // forward to the new method and reload its row
        PageForwarderUtil.forwardToMethodDetailsPage(row.getFunctionId(), 
                                                     row.getIrepOverloadSequence(), 
                                                     "JAVA",pageContext,false);
        vo = (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
        row = (MethodDetailsUIVORowImpl)vo.first();
      }
      // Both titles get " : " plus the user flavor name.
      pageLayout.setTitle(pageLayout.getTitle() + " : " + row.getUserFlavorName());
      pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " + row.getUserFlavorName());
      pageContext.putParameter("InterfaceNameParam", row.getIrepName());
      pageContext.putParameter("InterfaceType", row.getClassType());
      pageContext.putParameter("MethodNameParam", row.getIrepMethodName());
      // Business entity display is always requested as "No" for Java methods.
      pageContext.putParameter("IsBusinessEntityRequired","No");
      pageContext.putParameter("FullFunctionNameParam", row.getFunctionName());
      
      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
      
      String categoryValue = pageContext.getParameter("CategoryValue");
      OAStackLayoutBean stackBean = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
      // Only the exact value "Y" shows MiscRN, unlike the "Y-INTERFACE" value used by the
      // interface page; any other value, null included, leaves the region unchanged.
      if("Y".equals(categoryValue)){
          stackBean.setRendered(true);
      }
      
      // This runs only on the path that reaches the end of the Java branch.
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
  }
  
/**
 *
 * Procedure to handle form submissions for form elements in
 * a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // The parameter is present only when the browse button submitted the form; the reload keeps
    // the application module so that mode "B" persists.
    if (pageContext.getParameter("BrowseButton")!=null){
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      // reset navigation mode
      am.putValue("NAVIGATION_MODE", "B");
      // reload the current page
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);

    }
  }

}
