/*
 * Fills SDOMethodVO with two generated method rows for each member in
 * ServiceDocumentTypeMembersVO, taking status and flags from the first ObjectDetailsUIVO row. For
 * ordinary documents each member gets a set row and a get row. When the document is both a filter
 * and an expression, each member gets two add rows with Sequence 1 and 2. Rows are inserted as
 * initialized rows, and both view objects are reset at the end.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ServiceDocumentTypeMembersVOImpl;
import oracle.jbo.Row;

/**
 * This controller class is for pupulating method summary table.
 */

public class SBOMethodsSummaryRNCO extends OAControllerImpl
{
   public static final String RCS_ID="$Header: SBOMethodsSummaryRNCO.java 120.4 2006/09/18 16:00:53 mlee noship $";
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
    
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();     
    ObjectDetailsUIVOImpl vo = (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
    // Expects the view object to hold a row already; this first row supplies the flags and the
    // lifecycle status used for every generated row.
    ObjectDetailsUIVORowImpl objRow = (ObjectDetailsUIVORowImpl)vo.first();
    String isFilter = objRow.getIrepIsFilter();
    String isExpression = objRow.getIrepIsExpression();
    String status = objRow.getLifecycleDisplay();
        
    OAViewObject  sdoMethodVO = (OAViewObject)am.findViewObject("SDOMethodVO");        
    // With no fetched rows, a fetch size of zero keeps the view object from querying, so it holds
    // only the rows inserted below.
    if (sdoMethodVO.getFetchedRowCount() == 0) {
        sdoMethodVO.setMaxFetchSize(0);           
    }         
     // Drops rows cached from an earlier request so the generated rows are not added twice.
     sdoMethodVO.clearCache();  
     

    
    ServiceDocumentTypeMembersVOImpl  sdoFieldVO = (ServiceDocumentTypeMembersVOImpl)am.findViewObject("ServiceDocumentTypeMembersVO");     
     // Moves the member cursor before the first row so the loop visits every member.
     sdoFieldVO.reset();    
     
     
    while(sdoFieldVO.hasNext())
    {
        sdoFieldVO.next();   
         
        // Moving past the last row makes insertRow append the new row at the end.
        sdoMethodVO.last();  
        sdoMethodVO.next();    
        
        Row newRow = sdoMethodVO.createRow();
        sdoMethodVO.insertRow(newRow);
        // Initialized rows are not treated as pending changes, so the generated rows do not dirty
        // the transaction.
        newRow.setNewRowState(Row.STATUS_INITIALIZED);
        if ("Y".equals(isExpression) && "Y".equals(isFilter)){
          newRow.setAttribute("MethodName", "add" + (String)sdoFieldVO.getCurrentRow().getAttribute("MemberName"));
          newRow.setAttribute("Status", status);
          newRow.setAttribute("Description", "Adds a ValueExpression for " + (String)sdoFieldVO.getCurrentRow().getAttribute("MemberName") + " attribute.");
          // For a member named Amount, this gives addAmount, described as adding a ValueExpression
          // for the Amount attribute.
          newRow.setAttribute("Sequence", "1");
        } else {
          // For a member named Amount, this gives setAmount here and getAmount in the second row.
          newRow.setAttribute("MethodName", "set" + (String)sdoFieldVO.getCurrentRow().getAttribute("MemberName"));
          newRow.setAttribute("Status", status);
          newRow.setAttribute("Description", "Sets " + (String)sdoFieldVO.getCurrentRow().getAttribute("MemberName") + ".");
        }
        
                           
        // Repositions again because the insert made the new row current, and the next row must
        // also go at the end.
        sdoMethodVO.last();  
        sdoMethodVO.next();
            
        Row newRow1 = sdoMethodVO.createRow();
        sdoMethodVO.insertRow(newRow1);
        newRow1.setNewRowState(Row.STATUS_INITIALIZED);
        if ("Y".equals(isExpression) && "Y".equals(isFilter)){
          newRow1.setAttribute("MethodName", "add" + (String)sdoFieldVO.getCurrentRow().getAttribute("MemberName"));
          newRow1.setAttribute("Status", status);
          newRow1.setAttribute("Description", "Adds a ValueExpression for " + (String)sdoFieldVO.getCurrentRow().getAttribute("MemberName") + " attribute.");
          newRow1.setAttribute("Sequence", "2");
        } else {
          newRow1.setAttribute("MethodName", "get" + (String)sdoFieldVO.getCurrentRow().getAttribute("MemberName"));
          newRow1.setAttribute("Status", status);
          newRow1.setAttribute("Description", "Gets " + (String)sdoFieldVO.getCurrentRow().getAttribute("MemberName") + ".");
        }
        
             
        
    }
    
    // Leaves both cursors before their first rows, so later users start from the top.
    sdoFieldVO.reset();     
    sdoMethodVO.reset();   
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
  }
}
