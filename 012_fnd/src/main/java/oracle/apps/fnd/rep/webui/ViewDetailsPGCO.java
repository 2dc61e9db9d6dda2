/*
 * Sets up the details page for an interface view from the first row of ObjectDetailsUIVO on the
 * root application module. processRequest first applies the guest timeout redirect. It forwards
 * through PageForwarderUtil when the object is of another type, and also when the object's name
 * differs from the module's LastPageObject value. For an interface view it then appends the
 * display name to the window and page titles, shows any load error as a dialog message, publishes
 * the interface names as parameters and starts navigation mode. processFormRequest handles
 * BrowseButton by setting NAVIGATION_MODE to "B" on the root module and redisplaying the current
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
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/*
 * ViewDetailsPGCO controller
 * ---------------------------------------------------------------------------
 */
public class ViewDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ViewDetailsPGCO.java 120.4 2008/02/22 14:59:13 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processRequest(pageContext, webBean);

     // Runs before any view object is read, so a guest whose session has timed out is redirected
     // before the page is built.
     NavigationUtil.timeoutRedirectForGuest(pageContext);

     OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
     // The root module is used because the view object and the LastPageObject and NAVIGATION_MODE
     // values are all kept on it.
     OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
     ObjectDetailsUIVOImpl vo = (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");

     // An unexecuted view object means no interface has been loaded; a dialog message is shown and
     // the rest of the setup is skipped.
     if (!vo.isExecuted())
     {
       pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
       return;
     }

     // An executed query with no rows gives null here and ends in the "Details not initialized."
     // exception instead of a dialog message.
     ObjectDetailsUIVORowImpl objRow = (ObjectDetailsUIVORowImpl)vo.first();

     if (objRow != null)
     {
       /* Objects other than interface views are shown on their own
          details page */
       if (!"INTERFACEVIEW".equals(objRow.getIrepObjectType()))
       {
         // Returning right after the forward keeps the interface view setup below from running.
         PageForwarderUtil.forwardToObjectDetailsPage(objRow.getObjectId(), pageContext);
         return;
       }

       // A null value means no name was recorded, so no second forward takes place.
       String lastPageObject = (String)am.getValue("LastPageObject");

       // After the three-argument forward, the view object and its first row are fetched again, so
       // the code below works on the state that call left behind.
       if (lastPageObject != null && !lastPageObject.equals(objRow.getObjName()))
       {
         PageForwarderUtil.forwardToObjectDetailsPage(objRow.getObjectId(), pageContext, false);
         vo = (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
         objRow = (ObjectDetailsUIVORowImpl)vo.first();
       }

       // For example, a title "Details" and display name "Orders" give "Details : Orders"; the
       // window title and page title are extended the same way.
       pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " + objRow.getDisplayName());
       pageLayout.setTitle(pageLayout.getTitle() + " : " + objRow.getDisplayName());

       // Only the exact value "Y" marks a load error; the stored messages are shown when present,
       // otherwise a fixed warning.
       if ("Y".equals(objRow.getLoadErr()))
       {
         OAException error = null;

         if (objRow.getLoadErrMsgs() != null)
         {
           error = new OAException(objRow.getLoadErrMsgs());
         }
         else
         {
           error = new OAException("This interface was loaded with errors and may contain omissions.");
         }

         pageContext.putDialogMessage(error);
       }

       // Makes both names available as request parameters under these keys for the rest of the
       // page's processing.
       pageContext.putParameter("InterfaceNameParam", objRow.getIrepName());
       pageContext.putParameter("FullDocumentNameParam", objRow.getObjName());

       NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);

       String categoryValue = null;
       categoryValue=pageContext.getParameter("CategoryValue");

       OAStackLayoutBean stackBean = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
       // MiscRN is shown only when CategoryValue is exactly "Y-INTERFACE"; for any other value,
       // including null, its rendering is left as declared.
       if ("Y-INTERFACE".equals(categoryValue))
       {
           stackBean.setRendered(true);
       }

       /* disable global bar links */
       NavigationUtil.changeGuestGlobalBar(pageContext, false);

     }
     else
       throw new OAException("Details not initialized.");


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

     // The button's parameter is non-null only when that button submitted the form.
     if (pageContext.getParameter("BrowseButton") != null)
     {
       OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
       // Stored on the root module before the redisplay, so processRequest can read it when it
       // runs again.
       am.putValue("NAVIGATION_MODE", "B");
       // Passing true keeps the root application module, so its stored values and executed view
       // objects carry over to the redisplayed page.
       pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte)99);
     }


  }
}
