/*
 * Sets up the details page for an interface-table object read from the root application module's
 * ObjectDetailsUIVO, and switches the session to browse mode when the Browse button is pressed.
 * processRequest takes the first row of that view object and sends any other object type to the
 * general object details page. It also forwards again when the module's "LastPageObject" value
 * names a different object. It then appends the display name to both titles, shows any load-error
 * message, publishes the interface and document names as page parameters and may reveal the MiscRN
 * region.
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
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class InterfaceTableDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: InterfaceTableDetailsPGCO.java 120.2 2008/02/05 04:58:47 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public InterfaceTableDetailsPGCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);
	  
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    ObjectDetailsUIVOImpl vo = (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
    // When the view object was never executed, only a dialog message is shown and setup stops, so
    // titles, parameters and navigation mode are left untouched.
    if (!vo.isExecuted()) 
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));	
      return;
    }
    ObjectDetailsUIVORowImpl objRow = (ObjectDetailsUIVORowImpl)vo.first();
    
    if (objRow != null)
    {
      String type = objRow.getIrepObjectType();
      // The comparison is exact and case-sensitive, so a null or differently cased type also
      // redirects.
      if (!"INTERFACETABLE".equals(type)) 
      {
        // User is directly trying to open one of the other page types.  Redirect to the obj details page.
        PageForwarderUtil.forwardToObjectDetailsPage(objRow.getObjectId(), pageContext);
        return;
      }
      
      String lastPageObject = (String)am.getValue("LastPageObject");
      // A null LastPageObject skips this step. After the forward, the view object and its first
      // row are looked up again so the rest of setup reads the row current at that point.
      if (lastPageObject != null && !lastPageObject.equals(objRow.getObjName())) 
      {
        PageForwarderUtil.forwardToObjectDetailsPage(objRow.getObjectId(), pageContext, false);
        vo = (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
        objRow = (ObjectDetailsUIVORowImpl)vo.first();
      }
      
      // For example, a title "Interface Details" and display name "Orders" gives "Interface
      // Details : Orders".
      pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " + objRow.getDisplayName());
      pageLayout.setTitle(pageLayout.getTitle() + " : " + objRow.getDisplayName());
       
      // Only the exact flag "Y" counts. Stored load-error text is preferred, and the generic
      // warning is used only when it is null.
      if ("Y".equals(objRow.getLoadErr())) 
      {
        OAException error = null;
        if (objRow.getLoadErrMsgs() != null) {
          error = new OAException(objRow.getLoadErrMsgs());
        } else {
          error = new OAException("This interface was loaded with errors and may contain omissions.");
        }
        pageContext.putDialogMessage(error);
      }
      
      pageContext.putParameter("InterfaceNameParam", objRow.getIrepName());
      pageContext.putParameter("FullDocumentNameParam", objRow.getObjName());
    
      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
       String categoryValue = null; 
        categoryValue = pageContext.getParameter("CategoryValue");
        OAStackLayoutBean stackBean = 
      (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
      // MiscRN is only switched on for "Y-INTERFACE"; for any other value, including null, its
      // rendered state is left as defined.
      if ("Y-INTERFACE".equals(categoryValue))
      {
         stackBean.setRendered(true);
      }
      NavigationUtil.changeGuestGlobalBar(pageContext, false);     
    }
    else 
    {
      // An executed view object with no first row is treated as a failure rather than a message.
      throw new OAException("Details not initialized.");
    }
    
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  
    if (pageContext.getParameter("BrowseButton") != null)
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      // The mode is stored on the root module and the current page is reloaded with the module
      // retained, so the "B" value is still there on the next request.
      am.putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);    
    }    
  }
}
