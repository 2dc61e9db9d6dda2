package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Page controller for interface details of class type BPEL. It reads the first row of
 * InterfaceDetailsUIVO and sends other class types to their own details page.
 */
public class CompositeServiceDetailsPGCO extends OAControllerImpl 
{
  public static final String RCS_ID="$Header: CompositeServiceDetailsPGCO.java 120.4.12010000.2 2009/04/17 10:32:34 mlee ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Procedure to handle layout and page setup logic for a OA page
   * @param pageContext OAPageContext object, the environment object which provides
   * access to the request context and the utility methods for creating Web Beans
   * @param webBean the web bean corresponding to the region for this controller
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    
    // This controller must sit on the page layout bean, or the cast fails.
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;

    OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();

    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    // If the view object was never executed, there is nothing to show. A dialog message replaces
    // the content and no beans are changed.
    if (!vo.isExecuted())
     {
       pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
       return;
     }
     
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();

    if (intRow!=null)
    {
      if(!"BPEL".equals(intRow.getClassType()))
      {
        //this row does not match context of this page, forward to proper page
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, true);
        return;
      }else
      {
        String lastPageObject = (String)am.getValue("LastPageObject");
        // A null LastPageObject means no earlier object was recorded, and the row is used as
        // found.
        if (lastPageObject!=null && !lastPageObject.equals(intRow.getClassName()))        
        {
          //object differs from the last page visited, forward again and reload the row
          PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, false);
          vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
          // Fetched again after the forward call, so the title and links use the current row.
          intRow = (InterfaceDetailsUIVORowImpl)vo.first();
        }
        
        // Appends the interface name to the declared titles. For example, "Interface Details"
        // becomes "Interface Details : Order Service".
        pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " + intRow.getDisplayName());
        pageLayout.setTitle(pageLayout.getTitle() + " : " + intRow.getDisplayName());
      }
      
      
      //display warning if interface was loaded with errors
      if ("Y".equals(intRow.getLoadErr()))
      {
        OAException error = null;
        // The stored load messages are shown when present; otherwise a generic warning is used.
        if (intRow.getLoadErrMsgs()!=null)
          error = new OAException(intRow.getLoadErrMsgs());
        else
          error = new OAException("This interface was loaded with errors and may contain omissions.");
          
        pageContext.putDialogMessage(error);
      }
      
      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
        
      //set links to xml and wsdl details
      OALinkBean xmlLink = (OALinkBean)webBean.findChildRecursive("XMLLink");
      OALinkBean wsdlLink = (OALinkBean)webBean.findChildRecursive("WSDLLink");
      oracle.jbo.domain.Number classId = intRow.getClassId();
      String wsdlUrl = "";
      String xmlUrl = "";
      
      xmlUrl = IrepUtil.getBPELXML(pageContext, classId.intValue());
      xmlLink.setText(xmlUrl);
      xmlLink.setDestination(xmlUrl);
      xmlLink.setTargetFrame("_new");
      wsdlUrl = IrepUtil.getBPELWSDL(pageContext, classId.intValue());
      
      //hide the wsdl row when no wsdl file exists
      OARowLayoutBean wsdlRow = (OARowLayoutBean) webBean.findChildRecursive("WSDLRow");
      
      // The marker value is compared ignoring case. When it matches, the whole WSDL row is hidden
      // rather than showing an empty link.
      if (wsdlUrl.equalsIgnoreCase("FND_SOA_NO_FILE_EXISTS"))
      {
        wsdlRow.setRendered(false);
      }else
      {
        wsdlLink.setText(wsdlUrl);
        wsdlLink.setDestination(wsdlUrl);
        wsdlLink.setTargetFrame("_new");
      }
    }else
    {
      throw new OAException("Details not initialized.");
    }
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
    
    //handle Browse button
    if (pageContext.getParameter("BrowseButton")!=null)
    {
      //switch to browse mode and reload the current page
      OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
          // Stored on the root application module. The reload below keeps that module, so the next
          // processRequest sees browse mode.
          am.putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);
    }

    //for download link
    if(pageContext.getParameter("downloadFile")!=null)
    {
      handleDownload(pageContext, webBean);
    }  
  }
  
 /*
   * Downloads the file of the current interface from the location
   * resolved by IrepUtil.
   */
  private void handleDownload(OAPageContext pageContext, OAWebBean webBean)
  {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();  
      InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
      InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
      
      // The class id must be a whole number within int range, or parseInt throws
      // NumberFormatException.
      String location =
        IrepUtil.getDownloadLocation(pageContext,
                                     Integer.parseInt(intRow.getClassId().toString()));
  
      // A null or blank location raises the IREP_SOA_ERR_LOC message instead of attempting a
      // download.
      if (location != null && !location.trim().equals("")) 
      {
        try
        {
            IrepUtil.downloadFile(pageContext, location);
        }catch (Exception ex)
        {
            // Any failure from the download is passed to IrepUtil.handleException under the
            // DOWNLOADBPELFILE key rather than rethrown.
            IrepUtil.handleException(pageContext, "DOWNLOADBPELFILE", ex);
        }
      }
      else
      {
        throw new OAException("FND", "IREP_SOA_ERR_LOC");
      }
  
   }  
}
