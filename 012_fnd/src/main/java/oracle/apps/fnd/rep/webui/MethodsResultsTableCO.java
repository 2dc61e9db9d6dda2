package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.MethodsTableAMImpl;
import oracle.apps.fnd.rep.server.MethodsTableUIVOImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;
import oracle.jbo.domain.Number;

public class MethodsResultsTableCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MethodsResultsTableCO.java 120.2 2008/05/05 08:44:45 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
      
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("MethodsTable");
    MethodsTableAMImpl am = (MethodsTableAMImpl)pageContext.getApplicationModule(webBean);
    MethodsTableUIVOImpl vo = (MethodsTableUIVOImpl)am.findViewObject("MethodsTableUIVO");
    // Sets the page size to the VO row count, so all methods show on one page without table
    // paging.
    table.setNumberOfRowsDisplayed(vo.getRowCount());

    /*
     *  If the interface is an inbound service, show the admin columns.
     */

    OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    
    InterfaceDetailsUIVOImpl intVO = (InterfaceDetailsUIVOImpl) rootAM.findViewObject("InterfaceDetailsUIVO");
    // Returns before first() is called. The admin columns then stay hidden and only the dialog
    // message is shown.
    if(!intVO.isExecuted()){
      
        /**
         * The VO has not been executed, so no interface has been selected:
         * display an error message to the user.
         */
        OAException oaException = new OAException("This interface has not been initialized.");
        pageContext.putDialogMessage(oaException);
        return;
        
    }
    
    // Only the first row is read. The details VO is expected to hold the single selected
    // interface.
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)intVO.first();
    
    String interfaceType = intRow.getClassType();
    Number interfaceId = intRow.getClassId();
    
    /*
       |Get the Admin Permissions, if the Service is Enabled and InBound  + scope is exposed for display
       */
      String scopeType = intRow.getScopeType();
      // All four checks must pass. Because && short-circuits, the inbound and grant checks run
      // only for service-enabled interface types.
      if(IrepUtil.isServiceEnabled(pageContext,interfaceType) &&
         IrepUtil.isInbound(rootAM,interfaceId.intValue()) &&
         (PermissionsUtil.performsMethodGrant(pageContext,rootAM)) &&
         ("PUBLIC".equalsIgnoreCase(scopeType))
        ) {
        /**
         * Interface_type may contain trailing/leading whitespace
         */
        if (!(interfaceType.trim().equalsIgnoreCase("XMLGATEWAY"))) {
          addAdminMethodColumns(pageContext, webBean);
        } else {
          // XML Gateway interfaces get admin columns only when the FND_SOA_SERVICE_PROVIDER
          // profile, trimmed and case-insensitive, is not WSP. All other types get them without
          // this check.
          String serviceProvider = pageContext.getProfile("FND_SOA_SERVICE_PROVIDER");
          if(serviceProvider == null || !(serviceProvider.trim().equalsIgnoreCase("WSP"))) {
            addAdminMethodColumns(pageContext, webBean);
          }
        }
      }
  }

  /**
   * Shows the selection column and the admin header without null checks, so both beans must exist
   * in the region. The two tables are checked for null and skipped if absent.
   */
  private void addAdminMethodColumns(OAPageContext pageContext, OAWebBean webBean) {
    // Show permissions and grants related regions for admins
    OAHeaderBean adminHeaderBean = (OAHeaderBean) webBean.findChildRecursive("AdminRN");
    OAWebBean selector = webBean.findChildRecursive("multipleSelection");
    selector.setRendered(true);  
    adminHeaderBean.setRendered(true);
              
    OAWebBean outerTable = webBean.findChildRecursive("MethodsTable");
    OAWebBean innerTable = webBean.findChildRecursive("grantsTableRN");
    
    if(outerTable != null){
      // The same child attribute and view link go on both tables, so each method row's grants are
      // joined on PermissionSetName through MethodToGrantsVL1.
      outerTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, "PermissionSetName");
      outerTable.setAttributeValue(VIEW_LINK_NAME, "MethodToGrantsVL1");
    }
    if (innerTable != null) {
      innerTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, "PermissionSetName");
      innerTable.setAttributeValue(VIEW_LINK_NAME, "MethodToGrantsVL1");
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

    String event = pageContext.getParameter("event");
        
    if (event != null && event.equals("MethodDetails")) {
        
        String methodIdString =pageContext.getParameter("MethodIdParam");
        String overloadIdString=pageContext.getParameter("OverloadIdParam");
        Number overloadId=null;
        Number methodId =null;
        // Both ids are parsed in one try block, so any exception from either becomes the same
        // user-facing error and the caller cannot tell which parameter was bad.
        try{
            methodId =new Number(methodIdString);
            overloadId = new Number(overloadIdString);
        }
        catch(Exception e){
            throw new OAException("Method id or Overlaod Id is not numeric.");
        }
        // Reached only when both ids parsed.
        PageForwarderUtil.forwardToMethodDetailsPage(methodId,overloadId,pageContext);
    }
  }
}
