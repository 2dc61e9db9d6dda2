/*
 * Drives the details page for a concurrent-program open interface, using the first row of
 * InterfaceDetailsUIVO in the root application module. processRequest forwards to the general
 * interface details page when the row is not an open interface, and forwards again when the AM
 * value LastPageObject differs from the row's class name. It then sets the titles, error and
 * warning messages, request parameters for the page's regions and the row count of the tables
 * table. processFormRequest forwards to object details for the InterfaceTableDetails event and
 * reloads the page in browse mode when the browse button is pressed.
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
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.OpenInterfaceTablesVOImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Page controller for the open interface details page.
 */

public class OpenInterfaceDetailsPGCO extends OAControllerImpl
{
  
  public static final String RCS_ID="$Header: OpenInterfaceDetailsPGCO.java 120.4 2008/02/22 14:51:16 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public OpenInterfaceDetailsPGCO()
  {
  }

  /**
   * Sets up the page for the currently selected open interface.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The guest timeout redirect runs before any view object is read.
    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pageLayout = (OAPageLayoutBean) webBean;
    
    OAApplicationModuleImpl am = 
      (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    
    // An unqueried view object produces only a dialog message, not an exception, and skips the
    // rest of the setup.
    if(!vo.isExecuted()) 
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }
    
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first(); 

    if ( intRow != null) 
    {
      
      //don't show open interfaces unless they are actually open interfaces
      if ( !"CONCURRENTPROGRAM".equals(intRow.getClassType()) || !"Y".equals(intRow.getOpenInterfaceFlag()) )
      {
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, true); 
        return;
      }
      
      String lastPageObject = (String) am.getValue("LastPageObject");
            
      // A null LastPageObject skips the check; any other value that differs from the row's class
      // name triggers the forward below.
      if ( lastPageObject != null && !lastPageObject.equals(intRow.getClassName()) ) 
      {
        //row has changed, reexecute vo
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, false);
        
        // The view object and its first row are looked up again so the titles and parameters below
        // read the row as it stands after the forward.
        vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        intRow = (InterfaceDetailsUIVORowImpl)vo.first();
      }
      
      pageLayout.setWindowTitle( pageLayout.getWindowTitle() + " : " + intRow.getDisplayName() );
      pageLayout.setTitle( pageLayout.getTitle() + " : " + intRow.getDisplayName() );
      
      // A load error shows the row's own error text when present, otherwise a generic warning
      // about omissions.
      if ("Y".equals(intRow.getLoadErr())) 
      {
        OAException error = null;
        
        if ( intRow.getLoadErrMsgs() != null )
        {
          error = new OAException(intRow.getLoadErrMsgs());
        }
        else
        {
          error = new OAException("This interface was loaded with errors and may contain omissions.");
        }
        
        pageContext.putDialogMessage(error); 
      }

      // These request parameters carry the short and full interface names to code that runs later
      // in the same request.
      pageContext.putParameter("InterfaceNameParam", intRow.getIrepName());
      pageContext.putParameter("FullInterfaceNameParam", intRow.getClassName());

      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
      
      String value =  pageContext.getParameter("Value");
      if ( value != null && !value.equals("") ) 
      {
        // The referenced-table list comes straight from the request, so it is passed through
        // escapeHtml before being placed in the message text.
        OAException message = new OAException("The following tables/views are referenced but " +
        "don't exist in the Integration Repository: " + escapeHtml(value),OAException.WARNING);
        pageContext.putDialogMessage(message);
      }

      String categoryValue = null;
      categoryValue = pageContext.getParameter("CategoryValue");
      
      OAStackLayoutBean stackBean = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
      // MiscRN is switched on only for category "Y-INTERFACE"; for any other value its rendered
      // state is left as the page defines it.
      if("Y-INTERFACE".equals(categoryValue)) 
      {
        stackBean.setRendered(true);
      }
      
      OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("Tables");
      
      OpenInterfaceTablesVOImpl oiVO = (OpenInterfaceTablesVOImpl)am.findViewObject("OpenInterfaceTablesVO");
      
      // Setting the displayed row count to the full row count shows every table on one page; an
      // unqueried view object leaves the table's default.
      if ( oiVO.isExecuted() )
        table.setNumberOfRowsDisplayed(oiVO.getRowCount());
      
      NavigationUtil.changeGuestGlobalBar(pageContext, false); 

    }
    else 
    {
      // An executed view object with no first row is treated as an uninitialized page.
      throw new OAException("Details not initialized.");
    }
  }

  /**
   * Replaces the five HTML-special characters with entities, so "a<b" becomes "a&lt;b". The caller
   * passes non-null text only.
   */
  private static String escapeHtml(String text)
  {
    // The buffer starts at the input length and grows as entities lengthen the output.
    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': buffer.append("&amp;"); break;
        case '<': buffer.append("&lt;"); break;
        case '>': buffer.append("&gt;"); break;
        case '"': buffer.append("&quot;"); break;
        case '\'': buffer.append("&#39;"); break;
        default: buffer.append(c);
      }
    }
    return buffer.toString();
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String event = pageContext.getParameter("event");
    
    // The object id is parsed from the request; a value that fails to parse leaves objectId null,
    // and the forward is still made with that null.
    if(event != null && "InterfaceTableDetails".equals(event)) 
    {
      String objectIdString = pageContext.getParameter("ObjectIdParam");
      
      pageContext.putParameter("TableViews", "tableviews");
      oracle.jbo.domain.Number objectId = null;
      try
      {
        objectId = new oracle.jbo.domain.Number(objectIdString);
      }
      catch(Exception e)
      {
        //not a numeric
      }
      PageForwarderUtil.forwardToObjectDetailsPage(objectId,pageContext);
    }
    
    // Storing "B" as NAVIGATION_MODE in the root application module and then requesting the
    // current page again makes the next processRequest run with that value set.
    if( pageContext.getParameter("BrowseButton") != null ) 
    {
      OAApplicationModuleImpl am = 
        (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
      am.putValue("NAVIGATION_MODE","B");
      pageContext.setForwardURLToCurrentPage(null,true,"Y",(byte) 99);
    }    
  }
}
