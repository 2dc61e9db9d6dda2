/*
 * Controls an interface search results table. processRequest shows or hides the CSV export button
 * from the HideExport parameter. processFormRequest handles only the "InterfaceDetails" event by
 * parsing the row's id and forwarding according to its source table. Rows from FND_IREP_CLASSES go
 * to interface details, with the "WEBSERVICE" lookup code when LookupCode says so or the displayed
 * type is "Web Service". Rows from FND_OBJECTS go to object details.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAExportBean;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class InterfacesResultsTableCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: InterfacesResultsTableCO.java 120.0 2005/05/07 08:49:33 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public InterfacesResultsTableCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
    super.processRequest(pageContext, webBean);
    
    String hideExport = pageContext.getParameter("HideExport");
    OAExportBean exportButton = (OAExportBean)webBean.findChildRecursive("CSVButton");
    // Only the exact value "T" hides the button. Any other value, including null, renders it, and
    // both branches set the state explicitly.
    if ("T".equals(hideExport)) {
      exportButton.setRendered(false);
    }
    else {
      exportButton.setRendered(true);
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
    
    String lookupCode = pageContext.getParameter("LookupCode");
    String event = pageContext.getParameter("event");
    // A null event, or any event other than "InterfaceDetails", leaves the request to the
    // framework default.
    if (event != null) 
    {
      if ("InterfaceDetails".equals(event)) {
        String interfaceIdString = pageContext.getParameter("InterfaceIdParam");
        String srcTable = pageContext.getParameter("SrcTableParam");
        String classType = pageContext.getParameter("DisplayInterfaceType");
        oracle.jbo.domain.Number interfaceId = null;
        String nextClassType= null;
        // Any exception while parsing the id string is replaced by one fixed message, so a value
        // such as "12a" stops the forward.
        try {
          interfaceId = new oracle.jbo.domain.Number(interfaceIdString);
        }
        catch (Exception e) {
          throw new OAException("Interface id is not numeric.");
        }
        // A source table that is neither FND_IREP_CLASSES nor FND_OBJECTS, including null, results
        // in no forward.
        if ("FND_IREP_CLASSES".equals(srcTable)) {
          if (lookupCode != null && "WEBSERVICE".equals(lookupCode)) 
		   {
             PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, pageContext,true, lookupCode);
          } 
		   else 
		   {
		   	     // The displayed type is trimmed but compared case-sensitively, so " Web Service "
		   	     // matches and "web service" falls through to the plain forward.
		   	     if (classType != null && "Web Service".equals(classType.trim()))
				 {
                    lookupCode = "WEBSERVICE";
					PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, pageContext, true, lookupCode);
                 } 
				 else 
				 {
                    // This forward passes no lookup code, unlike the two web-service branches.
                    PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, pageContext, true);  
                 }
          }
        } 
		else if ("FND_OBJECTS".equals(srcTable)) 
		{
          // Ids from FND_OBJECTS are passed as object ids, not interface ids.
          PageForwarderUtil.forwardToObjectDetailsPage(interfaceId, pageContext);
        }
      }
    }    
  }
}
