package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**   Controller for Business Event Details Page
*/
public class BusinessEventDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: BusinessEventDetailsPGCO.java 120.5 2008/03/13 02:46:34 builder ship $";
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
    // The guest timeout redirect runs before any interface data is read.
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    // The cast requires this controller to be attached to the page layout bean itself.
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    if (!vo.isExecuted()) {
        pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
        return;
    }
    InterfaceDetailsUIVORowImpl intRow= (InterfaceDetailsUIVORowImpl)vo.first();

    // do we have an intRow, if so, is it a business event
    if (intRow != null )   
    {
      // not business event
      if (!"BUSINESSEVENT".equals(intRow.getClassType())){
         // Rows that are not business events go to the general interface details page, and the
         // return skips setting titles on a page that is being left.
         PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(),pageContext,true);
         return;
      }
      String lastPageObject = (String)am.getValue("LastPageObject");
      // not last same page object
      if (lastPageObject != null && !lastPageObject.equals(intRow.getClassName())){
         // When the last page object differs from this row's class name, the forward happens and
         // processing continues, so the first row is read again from the view object.
         PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(),pageContext,false);
           vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
          intRow= (InterfaceDetailsUIVORowImpl)vo.first();
      }
   } else {
      // A missing row is thrown as an error rather than shown as a dialog message.
      throw new OAException("Details not initialized.");
   }
    // window / page title
    pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " + intRow.getDisplayName());
    // The display name is appended to the existing titles, giving for example "Details : MyEvent".
    pageLayout.setTitle(pageLayout.getTitle() + " : " + intRow.getDisplayName());
    // any load errors ? 
    if ("Y".equals(intRow.getLoadErr())) {
      OAException error  = null;
	  if( intRow.getLoadErrMsgs()!=null)
		  error = new OAException(intRow.getLoadErrMsgs());
	  else 
		 error = new OAException("This interface was loaded with errors and may contain omissions.");
      // Stored load messages are shown when present, otherwise a generic warning.
      pageContext.putDialogMessage(error);

    }
    // Exposes the interface name as a request parameter for the code that runs later in this
    // request.
    pageContext.putParameter("InterfaceNameParam",intRow.getIrepName());
    // navigation mode
    NavigationUtil.initializeNavigationMode(pageContext, (OAPageLayoutBean)webBean, am, this);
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

    if ((pageContext.getParameter("BrowseButton")) != null) {
        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        // Navigation mode "B" is stored on the root application module, which is kept across the
        // re-render of the current page.
        am.putValue("NAVIGATION_MODE","B");
        pageContext.setForwardURLToCurrentPage(null,true,"Y",(byte) 99);
    }
  }
}
