/*
 * Controls the service bean method details page. processRequest reads the first row of
 * MethodDetailsUIVO from the root application module. Rows whose function name lacks the
 * SERVICEBEAN prefix are forwarded to the general method details page. Otherwise it sets the
 * titles, shows or hides the derived method region, puts request parameters for other regions and
 * prepares the data source tables. renderDataSourceRN chooses which of two data source tables to
 * show from a code returned by the application module, hides columns by method name, and fills
 * FilterDataObject through setFDOLinkforSBDS. processFormRequest handles jumps to a derived method
 * and the Browse button.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.rep.server.DerivedMethodVOImpl;
import oracle.apps.fnd.rep.server.DerivedMethodVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.Row;

public class ServiceBeanMethodDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ServiceBeanMethodDetailsPGCO.java 120.8 2008/02/05 05:12:25 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // If the session has timed out, redirect the user to the guest area.
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    
    OAPageLayoutBean pageLayout = (OAPageLayoutBean) webBean;

    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();  
    MethodDetailsUIVOImpl vo = 
      (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
    if (!vo.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This method has not been initialized."));
      return;
    }    
    MethodDetailsUIVORowImpl row = (MethodDetailsUIVORowImpl) vo.first();
    if (row != null) 
    {          
      // Any function name without the SERVICEBEAN prefix leaves this page through the forwarder,
      // using the interface type extracted from the name, and none of the code below runs.
      if (!row.getFunctionName().startsWith("SERVICEBEAN"))
      {
        //Forward to non service bean method details page
        PageForwarderUtil.forwardToMethodDetailsPage(row.getFunctionId(), row.getIrepOverloadSequence(), PageForwarderUtil.extractInterfaceType(row.getFunctionName()), pageContext);
        return;
      } else {
        // Re-initialize the details when another page object was shown last
        String lastPageObject=(String) am.getValue("LastPageObject");
        // LastPageObject holds the function name of the page object shown earlier. When it names a
        // different object, the method details are initialized again, and the view object and its
        // first row are fetched anew so the code below uses the re-initialized data. A null value
        // skips this step.
        if ((lastPageObject!=null)
            &&(!lastPageObject.equals(row.getFunctionName())))
        {
          PageForwarderUtil.forwardToMethodDetailsPage(row.getFunctionId(), row.getIrepOverloadSequence(), "SERVICEBEAN", pageContext, false);
          vo = (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
          row = (MethodDetailsUIVORowImpl) vo.first();          
        }
              
      
      
        pageLayout.setWindowTitle(pageLayout.getWindowTitle()+" : "+
          row.getIrepMethodName());
        pageLayout.setTitle(pageLayout.getTitle()+" : "+
          row.getIrepMethodName());
      
        OAMessageComponentLayoutBean derivedRN = 
          (OAMessageComponentLayoutBean)webBean.findChildRecursive("DerivedMethodRN");
        DerivedMethodVOImpl derivedVO = 
          (DerivedMethodVOImpl)am.findViewObject("DerivedMethodVO");
      
        DerivedMethodVORowImpl derivedRow = 
          (DerivedMethodVORowImpl)derivedVO.first();
        // The derived methods region is rendered exactly when DerivedMethodVO has at least one
        // row.
        if (derivedRow == null)
        {
          derivedRN.setRendered(false);
        } else {
          derivedRN.setRendered(true);
        }
      
        InterfaceDetailsUIVOImpl detailsVO = 
          (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
          
        // The current row of InterfaceDetailsUIVO is used, not its first row, so this code depends
        // on that view object's currency already being set.
        InterfaceDetailsUIVORowImpl detailsRow = 
          (InterfaceDetailsUIVORowImpl)detailsVO.getCurrentRow();  
        detailsRow.getIrepName();
        // These parameter names match the ones SeeAlsoRNCO reads; that controller builds no links
        // unless InterfaceNameParam is non-blank.
        pageContext.putParameter("InterfaceNameParam", 
          detailsRow.getIrepName());

        pageContext.putParameter("MethodNameParam", 
          row.getIrepMethodName());
      
        pageContext.putParameter("InterfaceType", detailsRow.getClassType());
      
        pageContext.putParameter("IsBusinessEntityRequired",
          "No");    
  
        pageContext.putParameter("FullFunctionNameParam",
        row.getFunctionName());
      
        // Render DataSourceRN
        renderDataSourceRN(pageContext, row.getIrepMethodName(), am, webBean.findChildRecursive("DataSourceRN"), webBean.findChildRecursive("DomDataSourceRN"));

        NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
      }
    } else {
      throw new OAException("Details not initialized.");
    }   
  }
  
  private void renderDataSourceRN(OAPageContext pageContext, String methodName, OAApplicationModuleImpl am, OAWebBean dataSourceRN, OAWebBean domDataSourceRN)
  {
    // Data source tables apply only to the queryDataSource and processDataSource methods; for any
    // other method both tables are hidden.
    if (( "queryDataSource".equals(methodName)) 
         || ("processDataSource".equals(methodName)))
    {
      // invoke a method to execute sb datasource ucpBean/DomBean vos query    
      String dsResult = (String)am.invokeMethod("executeSBDataSourceVO");  
      // The application module returns the code as a string, and a null or non-numeric value makes
      // parseInt throw NumberFormatException. Code 1 shows only the SBDataSourceVO table, 2 only
      // the SBDomDataSourceVO table, 3 both, and any other value neither.
      int dsIntResult = Integer.parseInt(dsResult);
      switch(dsIntResult)
      {
        case 1:
        {
          // Render the sbDataSourceVO
          populateDataSourceCol(methodName, dataSourceRN);

          setFDOLinkforSBDS(pageContext.getRenderingContext(), am , (OAViewObject)am.findViewObject("SBDataSourceVO"));
          
          // hide the DomDataSourceRN
          domDataSourceRN.setRendered(false);
          break;
        }
        case 2:
        {
          // Render the sbDomDataSourceVO
          populateDomDataSourceCol(methodName, domDataSourceRN);
          
          setFDOLinkforSBDS(pageContext.getRenderingContext(), am , (OAViewObject)am.findViewObject("SBDomDataSourceVO"));
          
          // hide the SBDataSourceRN
          dataSourceRN.setRendered(false);
          break;
        }
        case 3:
        {
          // Render the both table
          populateDataSourceCol(methodName, dataSourceRN);
          setFDOLinkforSBDS(pageContext.getRenderingContext(), am , (OAViewObject)am.findViewObject("SBDataSourceVO"));
          setFDOLinkforSBDS(pageContext.getRenderingContext(), am , (OAViewObject)am.findViewObject("SBDomDataSourceVO"));
          populateDomDataSourceCol(methodName, domDataSourceRN);
          break;
        }
        default:
        {
          // hide the both table
          dataSourceRN.setRendered(false);
          domDataSourceRN.setRendered(false);        
          break;
        }
      }
    }
    else{
      // hide the table
      dataSourceRN.setRendered(false);
      domDataSourceRN.setRendered(false);
    }
  }

  private void populateDataSourceCol(String methodName, OAWebBean dataSourceRN)
  {
    // Callers pass only queryDataSource or processDataSource, so the else branch means
    // processDataSource. Example: for "queryDataSource" the producer columns (ProConProperty,
    // create, update, merge, delete) are hidden and GetDataListTip is shown. For
    // "processDataSource", QuConProperty and FDOCol are hidden and ProDataListTip is shown.
    if ("queryDataSource".equals(methodName))
    {
      // hide the Producer Columns
      dataSourceRN.findIndexedChildRecursive("ProConProperty").setRendered(false);
      dataSourceRN.findIndexedChildRecursive("DSCreate").setRendered(false);
      dataSourceRN.findIndexedChildRecursive("DSUpdate").setRendered(false); 
      dataSourceRN.findIndexedChildRecursive("DSMerge").setRendered(false);
      dataSourceRN.findIndexedChildRecursive("DSDelete").setRendered(false);
      dataSourceRN.findIndexedChildRecursive("GetDataListTip").setRendered(true);
 
    }else{
      // hide query related columns
      dataSourceRN.findIndexedChildRecursive("QuConProperty").setRendered(false);       
      dataSourceRN.findIndexedChildRecursive("FDOCol").setRendered(false);  
      dataSourceRN.findIndexedChildRecursive("ProDataListTip").setRendered(true);
    }
  } 
  
  private void populateDomDataSourceCol(String methodName, OAWebBean domDataSourceRN)
  {
    // Mirrors populateDataSourceCol for the DOM table, whose child names carry a Dom prefix.
    if ("queryDataSource".equals(methodName))
    {
      // hide the Producer Columns
      domDataSourceRN.findIndexedChildRecursive("DomProConProperty").setRendered(false);
      domDataSourceRN.findIndexedChildRecursive("DomDSCreate").setRendered(false);
      domDataSourceRN.findIndexedChildRecursive("DomDSUpdate").setRendered(false); 
      domDataSourceRN.findIndexedChildRecursive("DomDSMerge").setRendered(false);
      domDataSourceRN.findIndexedChildRecursive("DomDSDelete").setRendered(false);
      domDataSourceRN.findIndexedChildRecursive("DomGetDataListTip").setRendered(true);
 
    }else{
      // hide query related columns
      domDataSourceRN.findIndexedChildRecursive("DomQuConProperty").setRendered(false);       
      domDataSourceRN.findIndexedChildRecursive("DomFDOCol").setRendered(false);  
      domDataSourceRN.findIndexedChildRecursive("DomProDataListTip").setRendered(true);
    }
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    String event = pageContext.getParameter("event");
    if ((event != null) && 
      "DerivedMethodDetails".equals(event))
    {
      String interfaceIdString = pageContext.getParameter("DerivedInterfaceId");
      String methodIdString = pageContext.getParameter("DerivedMethodId");
      oracle.jbo.domain.Number interfaceId = null;
      oracle.jbo.domain.Number methodId = null;
      // If a string fails to parse, the exception is dropped and any ID not yet built stays null.
      // A failure on the interface ID therefore also leaves the method ID null, and both
      // forwarders run anyway.
      try {
        interfaceId = new oracle.jbo.domain.Number(interfaceIdString);
        methodId = new oracle.jbo.domain.Number(methodIdString);
      }
      catch (Exception e)
      {
        
      }
      // The interface forwarder runs first, with its false flag, and the method forwarder then
      // runs with the method ID alone.
      PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, pageContext, false);
      PageForwarderUtil.forwardToMethodDetailsPage(methodId, pageContext);
    }     

    if (pageContext.getParameter("BrowseButton") != null)
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();    
      am.putValue("NAVIGATION_MODE", "B");
      // Reloads this page with the root application module kept, so the NAVIGATION_MODE value just
      // stored survives into processRequest.
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);
    }
  }
  
  private void setFDOLinkforSBDS(OARenderingContext renderingContext, OAApplicationModuleImpl am ,OAViewObject vo)
  {
      String lbf_doclass = null;
      Row cr = null;

      // Resetting before the loop makes the walk start at the first row regardless of the current
      // position. The reset after the loop puts the iterator back before the first row for whoever
      // reads the view object next. Each row's Dsdefclass is converted into its FilterDataObject
      // attribute, and a view object with no rows is left unchanged.
      vo.reset();
      while (vo.hasNext())
      {

        cr = vo.next();
        lbf_doclass = (String) cr.getAttribute("Dsdefclass"); 
        cr.setAttribute("FilterDataObject", 
          IrepUtil.getFilterDataObject(renderingContext, am, lbf_doclass));
      }

      vo.reset();
  }
}
