/*
 * Controller for the interface list page. On each render, processRequest first appends any Title
 * parameter to the window and page titles. It then builds the scope picklist once per root
 * application module and clears the Scope and Source choices unless Retain is Y. Last, it runs the
 * interface search and sets up navigation and the guest global bar. processFormRequest handles the
 * Browse and Go buttons by forwarding to the same page with the application module kept, so values
 * stored in it survive the round trip.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfacesTableAMImpl;
import oracle.apps.fnd.rep.util.IrepSearchExecutor;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;

/**
 *
 * The Interfaces List Main Page Controller
 */
public class InterfaceListMainCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: InterfaceListMainCO.java 120.4 2008/02/05 05:47:19 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * Constructor
   */
  public InterfaceListMainCO()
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

    NavigationUtil.timeoutRedirectForGuest(pageContext);
    
    String pageTitle = pageContext.getParameter("Title");

    OAPageLayoutBean pageLayout = (OAPageLayoutBean) webBean;

    // Set the page title
    if(!(pageTitle==null || pageTitle.equals("")))
    {
      // A non-empty Title is joined with " : ", e.g. Title "HR" turns heading "Interfaces" into
      // "Interfaces : HR"; a null or empty Title leaves both titles unchanged.
      pageLayout.setWindowTitle(pageLayout.getWindowTitle() +
                                " : " + pageTitle);
      pageLayout.setTitle(pageLayout.getTitle() + " : " + pageTitle);
    }

    IntegrationRepositoryUIAMImpl am =
      (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();

    // The flag is kept in the root application module, so initScopesPicklist runs once per module
    // instance; null or any value other than "TRUE" triggers it.
    String initPicklist =
      (String)am.getValue("ARE_PICKLISTS_INITIALIZED");

    if(initPicklist == null || !initPicklist.equals("TRUE"))
    {
      // All three scopes start as PUBLIC and permissions may raise the second and third, e.g. a
      // user allowed private but not internal gets {PUBLIC, PRIVATE, PUBLIC}.
      String scope1 = "PUBLIC";

      String scope2 = "PUBLIC";

      String scope3 = "PUBLIC";

      if(PermissionsUtil.getIsPrivateAllowed(pageContext, am))
      {
        scope2 = "PRIVATE";
      }

      if(PermissionsUtil.getIsInternalAllowed(pageContext, am))
      {
        scope3 = "INTERNAL";
      }

      Serializable[] params = {scope1,scope2,scope3};

      am.invokeMethod("initScopesPicklist",params);

      initPicklist = "TRUE";

      am.putValue("ARE_PICKLISTS_INITIALIZED",initPicklist);
    }

    String retain  = pageContext.getParameter("Retain");
    // The comparison ignores case, so "y" also keeps the choices; a missing or other value resets
    // both to empty.
    if (!"Y".equalsIgnoreCase(retain))
    {
      OAMessageChoiceBean scope = (OAMessageChoiceBean)webBean.findChildRecursive("Scope");
      OAMessageChoiceBean source = (OAMessageChoiceBean)webBean.findChildRecursive("Source");
      String strNull = "";
      source.setValue(pageContext, strNull);
      scope.setValue(pageContext, strNull);
    }

    OAStackLayoutBean interfacesRN = (OAStackLayoutBean)webBean.findChildRecursive("InterfacesRN");
    // The search uses the application module attached to the InterfacesRN region, not the root
    // module.
    InterfacesTableAMImpl intfTablesam = (InterfacesTableAMImpl)pageContext.getApplicationModule(interfacesRN);
    IrepSearchExecutor searchExecutor = new IrepSearchExecutor(pageContext, true, false);
    searchExecutor.execute(pageContext, intfTablesam);    
    
    NavigationUtil.initializeNavigationMode(pageContext, (OAPageLayoutBean) webBean,
                                            (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule(), this);

    pageContext.putParameter("HideExport", "F");
    
    NavigationUtil.changeGuestGlobalBar(pageContext, false);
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

    if(pageContext.getParameter("BrowseButton") != null)
    {
      // Simulate activating the change navigation mode function
      // explicitly since the user took the browser route
      OAApplicationModuleImpl am =
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    
      // Stored in the root application module, which the forward below keeps because its retain
      // flag is true.
      am.putValue("NAVIGATION_MODE","B");
    
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte)99);
    }
    else if(pageContext.getParameter("Go") != null)
    {
      // Retain=Y is what processRequest checks before clearing the Scope and Source choices.
      pageContext.putParameter("Retain", "Y");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte)99);
    }
  }    
}
